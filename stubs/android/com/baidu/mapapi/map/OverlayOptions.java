// Stand-in for Baidu map's OverlayOptions (com.baidu.mapapi): builds the overlay BaiduMap.addOverlay adds.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
