/*
 * Keeps the last known location in static fields, and getAddress joins its non-empty name parts.
 */
package com.syvorio.module_base;

import android.text.TextUtils;

public class LicationTemp {

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative one, so an unset coordinate
     * reads as a tiny positive number.
     */
    public static Double longitude = Double.MIN_VALUE;

    public static Double latitude = Double.MIN_VALUE;


    public static String locationTime = "";
    public static String locationDes = "";

    public static String provinceName = "";
    public static String cityName = "";
    public static String districtName = "";
    public static String streetName = "";

    /**
     * Parts are joined with no separator. Null or empty parts are skipped, so all-empty fields
     * give "".
     */
    public static String getAddress() {
        StringBuilder stringBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(provinceName)) {
            stringBuilder.append(provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            stringBuilder.append(cityName);
        }
        if (!TextUtils.isEmpty(districtName)) {
            stringBuilder.append(districtName);
        }
        if (!TextUtils.isEmpty(streetName)) {
            stringBuilder.append(streetName);
        }

        return stringBuilder.toString();
    }
}
