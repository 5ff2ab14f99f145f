/*
 * Wraps one map-SDK GeoCoder that runs two kinds of asynchronous lookup: address to coordinates,
 * and coordinates to address. The listener set in the constructor sends each result to the
 * callback stored by the latest search call of that kind. Each kind keeps only one callback field.
 * A second search of the same kind, started before the first result arrives, replaces the callback
 * that both results will reach.
 */
package com.syvorio.module_base.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class GeoCoderUtil {

    public interface OnGeoCodeResult {
        void onGeoCode(double lat, double lon);
    }

    public interface OnReverseGeoCodeResult {
        void onReverseGeoCode(ReverseGeoCodeResult result, String address);
    }

    private GeoCoder mSearch = null;
    private OnGeoCodeResult codeResult;
    private OnReverseGeoCodeResult reversecodeResult;

    public GeoCoderUtil() {
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The address stays "" when result is null or has an error. The callback still
                // fires with the raw result, so callers can check result.error.
                String address = "";
                if (result != null) {
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        address = result.getAddress();
                    }
                }
                if (reversecodeResult != null) reversecodeResult.onReverseGeoCode(result, address);
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // For a null result or one with an error, the callback receives 0 and 0.
                double lat = 0;
                double lon = 0;
                if (result != null) {
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        lat = result.getLocation().latitude;
                        lon = result.getLocation().longitude;
                    }
                }
                if (codeResult != null) {
                    codeResult.onGeoCode(lat, lon);
                }
            }
        });
    }


    /**
     * 根据经纬度反向地理编码，结果通过回调返回
     *
     * @param lat
     * @param lng
     * @param codeResult
     */
    public void searchLatLon(double lat, double lng, OnReverseGeoCodeResult codeResult) {
        // The callback is stored before the request is sent, so the listener can find it when the
        // result arrives.
        reversecodeResult = codeResult;
        // Geo搜索
        LatLng ptCenter = new LatLng(lat, lng);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }

    /**
     * @param city city: 地址所在的城市名
     * @param address 地址名（行政区 或者 地址）
     * @param codeResult 异步回调
     */
    public void searchAddress(String city, String address, OnGeoCodeResult codeResult) {
        this.codeResult = codeResult;
        // Geo搜索
        mSearch.geocode(new GeoCodeOption().city(city).address(address));
    }




}
