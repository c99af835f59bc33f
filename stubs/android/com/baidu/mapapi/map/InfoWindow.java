// Stand-in for Baidu map's InfoWindow (com.baidu.mapapi): a view shown over the map (the point and offset are
// accepted; the stand-in map has no projection).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
    }
}
