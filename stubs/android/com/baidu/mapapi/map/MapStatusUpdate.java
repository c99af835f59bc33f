// Stand-in for Baidu map's MapStatusUpdate (com.baidu.mapapi): the status a map moves to.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
