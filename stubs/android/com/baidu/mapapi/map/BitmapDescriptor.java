// Stand-in for Baidu map's BitmapDescriptor (com.baidu.mapapi): a marker icon (nothing is drawn).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
