/*
 * Stand-in for the Baidu map SDK (vendor SDK, not served): a marker image, from a drawable resource.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
