// Stand-in for Baidu map's Polyline (com.baidu.mapapi): a line overlay (nothing is drawn).
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
}
