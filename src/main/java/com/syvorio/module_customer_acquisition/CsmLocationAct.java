/*
 * Lets the user pick a point on a Baidu map and returns it to the caller. The marker starts at the
 * coordinates held in LicationTemp. Map load, map or POI taps, and a location fix from the base
 * class each set currentPt and then call setWorkLocation. That method redraws the single marker,
 * shows the coordinates, starts a reverse geocode that fills address asynchronously, and recentres
 * the map. The right top-bar button packs address, longitude and latitude into an Intent and
 * closes the page with it, while the left button closes without data; MapView lifecycle calls are
 * forwarded from the activity.
 */
package com.syvorio.module_customer_acquisition;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.syvorio.module_base.LicationTemp;
import com.syvorio.module_base.base.BaseLocationActivity;
import com.syvorio.module_base.utils.GeoCoderUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;

import java.math.BigDecimal;

public class CsmLocationAct extends BaseLocationActivity {

    private BaiduMap mBaiduMap = null;
    private MapView mMapView = null;
    /**
     * Point shown by the marker and returned on confirm; every path that changes it calls
     * setWorkLocation afterwards, which keeps the marker, coordinate text and map centre in step
     * with it.
     */
    private LatLng currentPt; // 当前选择的位置
    private BitmapDescriptor mCurrentMarker;
    /**
     * Last reverse-geocoded address; it starts empty and is replaced only when a geocode callback
     * arrives, so it can lag behind currentPt while a lookup is pending.
     */
    private String address = "";

    //界面所有UI
    private TextView lonlat_text;
    private TextView addr_text;

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * Looper and posted work runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csm_location);
        setWindowBackground();
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });
        topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                // Sends whatever address currently holds, which is still empty, or the previous
                // point's address, if the lookup for the latest point has not returned yet.
                // Coordinates go through Utils.getScale with 7, the same as the on-screen text.
                Intent data = new Intent();
                data.putExtra("csmAddress", address);
                data.putExtra("lon", Utils.getScale(new BigDecimal(currentPt.longitude), 7).doubleValue());
                data.putExtra("lat", Utils.getScale(new BigDecimal(currentPt.latitude), 7).doubleValue());
                closePage(2, data);
            }
        });

        // Seeds the marker position; nothing is drawn until onMapLoaded calls setWorkLocation.
        currentPt = new LatLng(LicationTemp.latitude, LicationTemp.longitude);
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);

        lonlat_text = findViewById(R.id.lonlat_text);
        addr_text = findViewById(R.id.addr_text);

        Button me_btn = findViewById(R.id.me_btn);

        // 地图初始化
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        MapStatus.Builder builder = new MapStatus.Builder();
        // Only the zoom is set here; the centre is applied later by screenMiddle.
        builder.zoom(18f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // 开启地图的定位图层
        mMapView.showZoomControls(true);
        mBaiduMap.setMyLocationEnabled(true);

        // 地图加载完毕监听
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Draws the initial marker once the map is ready for overlays.
                setWorkLocation();
            }
        });
        // 地图点击事件处理
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            public boolean onMapPoiClick(MapPoi poi) {
                currentPt = poi.getPosition();
                setWorkLocation();
                return false;
            }

            // Plain taps and POI taps both move the marker to the tapped position.
            public void onMapClick(LatLng point) {
                currentPt = point;
                setWorkLocation();
            }
        });
        // 回到我的位置
        me_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so several location requests are not started at once.
                if (Utils.isFastDoubleClick()) return;
                showProgress(getString(R.string.customer_acquisition_getting_location), true);
                // The result arrives through onLocation, which dismisses this progress dialog.
                startLocation();
            }
        });
    }

    @Override
    protected void onLocation(LatLng desLatLng) {
        dismissProgress();
        currentPt = desLatLng;
        stopLocation();
        handler.post(new Runnable() {
            public void run() {
                // 显示位置信息
                setWorkLocation();
            }
        });
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Turns off the location layer before the MapView is torn down.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }

    // 设置工作点
    private void setWorkLocation() {
        // Guards against calls made before the map is set up or with no point chosen.
        if (mMapView == null || mBaiduMap == null) return;
        if (currentPt == null) return;

        MarkerOptions ooA = new MarkerOptions().position(currentPt).icon(mCurrentMarker);

        // clear() removes every overlay, so only one marker is ever on the map.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(ooA);

        lonlat_text.setText(Utils.getScale(new BigDecimal(currentPt.longitude), 7).doubleValue() + "," + Utils.getScale(new BigDecimal(currentPt.latitude), 7).doubleValue());

        // A fresh geocoder per call, and earlier lookups are not cancelled here; each callback
        // overwrites address, so the last one to arrive wins.
        GeoCoderUtil geoCode = new GeoCoderUtil();
        geoCode.searchLatLon(currentPt.latitude, currentPt.longitude, new GeoCoderUtil.OnReverseGeoCodeResult() {
            @Override
            public void onReverseGeoCode(ReverseGeoCodeResult reverseGeoCodeResult, String addr) {
                address = addr;
                addr_text.setText(address);
            }
        });
        // screenMiddle reads currentPt, which the check above has already ensured is non-null.
        screenMiddle();
    }

    // 地图中心屏幕
    private void screenMiddle() {
        // Animates the map centre to currentPt.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(currentPt);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }
}
