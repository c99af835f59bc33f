// Stand-in for Baidu map's BitmapDescriptorFactory (com.baidu.mapapi): needs no Context or SDK init.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }
}
