/*
 * Stand-in for the Baidu map SDK (vendor SDK, not served): something drawn on the map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
