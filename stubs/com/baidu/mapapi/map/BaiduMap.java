/*
 * Stand-in for the Baidu map SDK's map (a native, server-backed vendor SDK, not served). It holds
 * the centre, the zoom and the overlays it is given, and reports taps on its MapView as positions
 * computed with Web-Mercator maths (256 px tiles, world = 256 * 2^zoom px). Initial status: centre
 * 39.915, 116.404 (Beijing), zoom 12.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final MapView view;
    private LatLng center = new LatLng(39.915, 116.404);
    private float zoom = 12f;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null || update.status == null) {
            return;
        }
        if (update.status.target != null) {
            center = update.status.target;
        }
        if (!Float.isNaN(update.status.zoom)) {
            zoom = update.status.zoom;
        }
        view.invalidate();
    }

    /** The stand-in shows no own-position layer. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (callback != null && view.isLoaded()) {
            view.post(callback::onMapLoaded);
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    public void addOverlay(OverlayOptions options) {
        if (options != null) {
            overlays.add(options);
            view.invalidate();
        }
    }

    /** The overlays on the map, in the order they were added. */
    public List<OverlayOptions> getOverlays() {
        return new ArrayList<>(overlays);
    }

    void loaded() {
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    void clicked(float x, float y, int width, int height) {
        if (clickListener != null) {
            clickListener.onMapClick(fromScreen(x, y, width, height));
        }
    }

    private double worldSize() {
        return 256.0 * Math.pow(2, zoom);
    }

    /** Screen pixel of a position, with the centre in the middle of a width x height view. */
    float[] toScreen(LatLng p, int width, int height) {
        double world = worldSize();
        double[] c = project(center, world);
        double[] q = project(p, world);
        return new float[]{(float) (q[0] - c[0] + width / 2.0), (float) (q[1] - c[1] + height / 2.0)};
    }

    LatLng fromScreen(float x, float y, int width, int height) {
        double world = worldSize();
        double[] c = project(center, world);
        double px = c[0] + (x - width / 2.0);
        double py = c[1] + (y - height / 2.0);
        double lon = px / world * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / world))));
        return new LatLng(lat, lon);
    }

    private static double[] project(LatLng p, double world) {
        double x = (p.longitude + 180.0) / 360.0 * world;
        double sin = Math.sin(Math.toRadians(p.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        return new double[]{x, y};
    }
}
