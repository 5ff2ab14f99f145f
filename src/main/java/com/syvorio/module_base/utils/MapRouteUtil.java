/*
 * Launches external map apps for route planning by building each app's deep-link URI and starting
 * an ACTION_VIEW intent with it, and offers two helpers: a check for an installed package and a
 * conversion of Baidu coordinates to Gaode ones. Each public route method logs the target and
 * hands a fixed travel mode to its private builder with no origin (null name and zero
 * coordinates), so the map app chooses the starting point. Throughout, a latitude or longitude of
 * exactly 0 counts as missing, and one zero drops the whole pair. startActivity throws
 * ActivityNotFoundException when no app handles the URI, and nothing here catches it, so
 * isInstalled is the check to run first.
 */
package com.syvorio.module_base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvorio.module_base.utils.log.DLog;

import java.util.List;

public class MapRouteUtil {
    private final static String TAG = "MapRouteUtil";

    /** 高德地图 */
    public static String GAODE_MAP = "com.autonavi.minimap";
    /** 百度地图 */
    public static String BAIDU_MAP = "com.baidu.BaiduMap";
    /** 腾讯 地图*/
    public static String TENXUN_MAP = "com.tencent.map";
    /** 谷歌 地图*/
    public static String GOOGLE_MAP = "com.google.android.apps.maps";

    /**
     * 判断是否安装某应用
     * @param context
     * @param packagePath
     * @return
     */
    public static boolean isInstalled(Context context, String packagePath) {
        // An empty or null package name is never reported as installed; otherwise the method scans
        // every application PackageManager returns and compares package names exactly.
        if (TextUtils.isEmpty(packagePath)) {
            return false;
        }
        List<ApplicationInfo> packages;
        PackageManager pm;
        boolean isInstall;

        pm = context.getPackageManager();
        packages = pm.getInstalledApplications(0);
        isInstall = false;
        for (ApplicationInfo packageInfo : packages) {
            if (packagePath.equals(packageInfo.packageName)) {
                isInstall = true;
                break;
            }
        }
        return isInstall;
    }

    /**
     * 把百度坐标转为高德经纬度坐标
     * @param bd_lat 百度 lat
     * @param bd_lon 百度 lon
     * @return 高德经纬度
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // The result holds latitude at index 0 and longitude at index 1, matching the lat-then-lon
        // argument order.
        double[] gd_lat_lon = new double[2];
        // PI here holds pi scaled by 3000/180, not pi itself; it only scales the small correction
        // terms below.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        // Shifts the input by fixed offsets, computes radius z and angle theta of the shifted
        // point with small sine and cosine corrections, then projects back with cos for longitude
        // and sin for latitude.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gd_lat_lon[1] = z * Math.cos(theta);//高德经度
        gd_lat_lon[0] = z * Math.sin(theta);//高德纬度
        return gd_lat_lon;
    }

    /**
     * 百度地图 - 路径规划
     * @param context
     * @param toName 目标地址名称
     * @param toLat 目标地址纬度
     * @param toLon 目标地址经度
     */
    public static void openBaiduMapRoute(final Context context,
                                         final String toName,
                                         final double toLat, final double toLon) {
        DLog.d(TAG, String.format("百度路径规划：%s [%s,%s]", toName, toLat, toLon));
        // Passes mode "riding" and an empty origin, so the URI carries only a destination.
        openBaiduMap(context, "riding", null, 0, 0, toName, toLat, toLon);
    }

    /**
     * 打开百度地图
     * @param context
     * @param type
     * @param fromName 出发地名称
     * @param fromLat 出发地纬度(可0)
     * @param fromLon 出发地经度(可0)
     * @param toName 目标地名称
     * @param toLat 目标地纬度(可0)
     * @param toLon 目标地经度(可0)
     */
    private static void openBaiduMap(final Context context,
                                     final String type,
                                     final String fromName,final double fromLat,final double fromLon,
                                     final String toName, final double toLat, final double toLon) {

        // Origin and destination each take one of three forms: "name:N|latlng:lat,lon" when both a
        // name and nonzero coordinates exist, the name alone, or "lat,lon" alone.
        StringBuilder originStr = new StringBuilder();
        StringBuilder desStr = new StringBuilder();
        if (!TextUtils.isEmpty(fromName)) {
            if (fromLat != 0 && fromLon != 0) {
                originStr.append("name:");
                originStr.append(fromName);
                originStr.append("|");
                originStr.append("latlng:");
                originStr.append(fromLat);
                originStr.append(",");
                originStr.append(fromLon);
            } else {
                originStr.append(fromName);
            }
        } else if (fromLat != 0 && fromLon != 0) {
            originStr.append(fromLat);
            originStr.append(",");
            originStr.append(fromLon);
        }
        if (!TextUtils.isEmpty(toName)) {
            if (toLat != 0 && toLon != 0) {
                desStr.append("name:");
                desStr.append(Uri.encode(toName));
                desStr.append("|");
                desStr.append("latlng:");
                desStr.append(toLat);
                desStr.append(",");
                desStr.append(toLon);
            } else {
                desStr.append(Uri.encode(toName));
            }
        } else {
            // With no destination name and a zero coordinate there is nothing to route to, so the
            // method returns without launching anything.
            if (toLat == 0 || toLon == 0) {
                return;
            }
            desStr.append(toLat);
            desStr.append(",");
            desStr.append(toLon);
        }
        StringBuilder uri = new StringBuilder("baidumap://map/direction");
        uri.append("?src=");
        uri.append(context.getPackageName());
        uri.append("&mode=");
        uri.append(type);
        if (originStr.length() > 0) {
            uri.append("&origin=");
            uri.append(originStr.toString());
        }
        uri.append("&destination=");
        uri.append(desStr.toString());
        uri.append("&coord_type=bd09ll");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(uri.toString()));
        context.startActivity(intent);
    }

    /**
     * 高德地图 - 路径规划
     * @param context
     * @param toName 目标地址名称
     * @param toLat 目标地址纬度
     * @param toLon 目标地址经度
     */
    public static void openGaodeMapRoute(final Context context,
                                         final String toName,
                                         final double toLat, final double toLon) {
        DLog.d(TAG, String.format("高德路径规划：%s [%s,%s]", toName, toLat, toLon));
        // Passes travel type 3 and no origin, so the URI carries only destination parameters.
        openGaodeMap(context, 3, null, 0, 0, toName, toLat, toLon);
    }

    /**
     * 打开高德地图
     * @param context
     * @param fromName 出发地名称
     * @param fromLat 出发地纬度(可0)
     * @param fromLon 出发地经度(可0)
     * @param toName 目标地名称
     * @param toLat 目标地纬度(可0)
     * @param toLon 目标地经度(可0)
     * @param type 出行方式
     */
    private static void openGaodeMap(final Context context,final int type,
                                     final String fromName, final double fromLat, final double fromLon,
                                     final String toName, final double toLat,final double toLon) {
        // Unlike the Baidu builder, this one never aborts: start coordinates, start name,
        // destination coordinates and destination name are each appended only when present, so a
        // call with no name and zero coordinates still launches a URI with no destination.
        StringBuilder uri = new StringBuilder(); // "amapuri://route/plan/"
        uri.append("amapuri");
        uri.append("://");
        uri.append("route");
        uri.append("/");
        uri.append("plan/");

        uri.append("?sourceApplication=");
        uri.append(context.getPackageName());

        if (fromLat != 0 && fromLon != 0) {
            uri.append("&slat=");
            uri.append(fromLat);
            uri.append("&slon=");
            uri.append(fromLon);
        }
        if (!TextUtils.isEmpty(fromName)) {
            uri.append("&sname=");
            uri.append(fromName);
        }
        if (toLat != 0 && toLon != 0) {
            uri.append("&dlat=");
            uri.append(toLat);
            uri.append("&dlon=");
            uri.append(toLon);
        }
        if (!TextUtils.isEmpty(toName)) {
            uri.append("&dname=");
            uri.append(Uri.encode(toName));
        }
        // dev and t are always appended; t carries the caller's type unchanged.
        uri.append("&dev=");
        uri.append(0);
        uri.append("&t=");
        uri.append(type);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(uri.toString()));
        context.startActivity(intent);
    }

    /**
     * 腾讯地图 - 路径规划
     * @param context
     * @param toName 目标地址名称
     * @param toLat 目标地址纬度
     * @param toLon 目标地址经度
     */
    public static void openTencentMapRoute(final Context context,
                                         final String toName,
                                         final double toLat, final double toLon) {
        DLog.d(TAG, String.format("腾讯路径规划：%s [%s,%s]", toName, toLat, toLon));
        // Uses type "bike" and no origin, so the builder asks for the current location as the
        // start.
        openTencentMap(context, "bike",null, 0, 0, toName, toLat, toLon);
    }

    /**
     *  打开腾讯地图
     * @param context
     * @param type 出行方式(为空时用drive)
     * @param fromName 出发地名称
     * @param fromLat 出发地纬度(可0)
     * @param fromLon 出发地经度(没有给0)
     * @param toName 目标地名称(没有给null)
     * @param toLat 目标地纬度
     * @param toLon 目标地经度
     */
    private static void openTencentMap(final Context context, final String type,
                                       String fromName, final double fromLat, final double fromLon,
                                       String toName, final double toLat, final double toLon) {
        StringBuilder uri = new StringBuilder();// "qqmap://map/routeplan?";
        uri.append("qqmap");
        uri.append("://");
        uri.append("map");
        uri.append("/");
        uri.append("routeplan");

        uri.append("?type=" + (TextUtils.isEmpty(type) ? "drive" : type));

        // 起点:
        if (!TextUtils.isEmpty(fromName)) {
            uri.append("&from=");
            uri.append(fromName);
        }
        // fromcoord is always present: the given coordinates as "lat,lon", otherwise the literal
        // CurrentLocation; e.g. openTencentMapRoute always sends fromcoord=CurrentLocation.
        if (fromLat != 0 && fromLon != 0) {
            uri.append("&fromcoord=");
            uri.append(fromLat);
            uri.append(",");
            uri.append(fromLon);
        } else {
            //fromcoord：出发点经纬度，格式为”纬度,经度”
            uri.append("&fromcoord=CurrentLocation");
        }
        //终点:
        if (!TextUtils.isEmpty(toName)) {
            uri.append("&to=");
            uri.append(Uri.encode(toName));
        }
        // tocoord is added only when both coordinates are nonzero; with neither a name nor
        // coordinates the URI still launches without any destination.
        if (toLat != 0 && toLon != 0) {
            //tocoord：目的点经纬度，格式为”纬度,经度”
            uri.append("&tocoord=");
            uri.append(toLat);
            uri.append(",");
            uri.append(toLon);
        }

        //referer 应用的申请KEY
        uri.append("&referer=");
        uri.append("YOUR_TENCENT_MAP_KEY");

        DLog.d(TAG, uri.toString());
        Intent loc_intent = new Intent(Intent.ACTION_VIEW);
        // Pinning the package sends the intent to that app only, never to a chooser, and
        // startActivity throws when it is not installed.
        loc_intent.setPackage(TENXUN_MAP);// 只用腾讯地图打开
        loc_intent.setData(android.net.Uri.parse(uri.toString()));
        context.startActivity(loc_intent);
    }

    private static void showToast(Context context,String txt) {
        Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
    }

}
