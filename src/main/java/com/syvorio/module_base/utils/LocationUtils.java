/*
 * Validates longitude/latitude pairs, given as doubles or as strings, and turns a Baidu location
 * fix into a LatLng. The fix is converted from GPS coordinates only when it is reported outside
 * China, and otherwise its raw latitude and longitude pass through unchanged. The string check
 * parses both values and then applies the same rule as the double check, and conversionCoordinates
 * needs a non-null location because it reads it at once.
 */
package com.syvorio.module_base.utils;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.syvorio.module_base.utils.log.DLog;

public class LocationUtils {

    private final static String TAG = "LocationUtils";
    /**
     * isValidLonLat treats this value like zero, so a coordinate equal to it marks the whole pair
     * invalid.
     */
    public static final double DEFAULTlt_LON_LAT = 5e-324;


    /**
     * 判断经纬度是否有效
     */
    public static boolean isValidLonLat(double longitude, double latitude) {
        // 判断两个数值都不为0，返回
        return longitude != 0 && latitude != 0 &&
                longitude != DEFAULTlt_LON_LAT &&
                latitude != DEFAULTlt_LON_LAT;
    }

    public static boolean isValidLonLat(String longitude, String latitude) {
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            return false;
        }
        // Any parse failure, such as "abc", yields false instead of an exception; for example "0"
        // and "31.2" both parse but then fail the zero check.
        try {
            double lon = Double.parseDouble(longitude);
            double lat = Double.parseDouble(latitude);
            return isValidLonLat(lon, lat);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 转换经纬度
     *
     * @param loc :百度定位
     * @return :经纬度
     */
    public static LatLng conversionCoordinates(BDLocation loc) {
        if (loc.getLocationWhere() == BDLocation.LOCATION_WHERE_IN_CN) {
            DLog.d(TAG, "当前定位点在国内");
            return new LatLng(loc.getLatitude(), loc.getLongitude());
        } else if (loc.getLocationWhere() == BDLocation.LOCATION_WHERE_OUT_CN) {
            DLog.d(TAG, "当前定位点在海外");
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(new LatLng(loc.getLatitude(), loc.getLongitude()));
            return converter.convert();
        }
        LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        return latLng;
    }

}
