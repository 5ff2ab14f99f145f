/*
 * Stand-in for the Baidu geocoding search (a vendor server, not available). It answers from
 * android.location.Geocoder (in a Robolectric run: ShadowGeocoder) with the context given to
 * SDKInitializer.initialize, converting between Baidu's BD-09 and the Geocoder's WGS-84. Results
 * arrive on the main thread; nothing found (or no initialised SDK) gives RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        main.post(() -> {
            Address found = first(true, option.city + option.address, 0, 0);
            GeoCodeResult result = found == null || !found.hasLatitude()
                    ? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                    : new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR,
                    CoordinateConverter.wgsToBd09(found.getLatitude(), found.getLongitude()));
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        main.post(() -> {
            ReverseGeoCodeResult result;
            if (option.location == null) {
                result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, "");
            } else {
                LatLng wgs = CoordinateConverter.bd09ToWgs(option.location.latitude, option.location.longitude);
                Address found = first(false, null, wgs.latitude, wgs.longitude);
                result = found == null
                        ? new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, "")
                        : new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, text(found));
            }
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    private static Address first(boolean byName, String name, double lat, double lon) {
        Context context = SDKInitializer.getContext();
        if (context == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            Geocoder geocoder = new Geocoder(context, Locale.CHINA);
            List<Address> list = byName ? geocoder.getFromLocationName(name, 1) : geocoder.getFromLocation(lat, lon, 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(Address a) {
        if (a.getMaxAddressLineIndex() >= 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                sb.append(a.getAddressLine(i));
            }
            return sb.toString();
        }
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                a.getThoroughfare(), a.getSubThoroughfare(), a.getFeatureName()}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
