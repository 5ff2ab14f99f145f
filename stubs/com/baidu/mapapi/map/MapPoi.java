/*
 * Stand-in for the Baidu map SDK (vendor SDK, not served): a named point of the base map. The
 * stand-in map has no base-map data, so it never reports POI taps.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {
    private final LatLng position;

    public MapPoi(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
