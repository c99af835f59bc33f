// Stand-in for Baidu map's PolylineOptions (com.baidu.mapapi): only what the app calls; the style and points
// are accepted, nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        return this;
    }

    @Override
    Overlay create() {
        return new Polyline();
    }
}
