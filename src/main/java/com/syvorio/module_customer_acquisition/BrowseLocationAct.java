/*
 * Shows one customer position on a Baidu map, with the coordinates and title taken from the
 * launching intent. Once the map finishes loading, setWorkLocation places a single marker, prints
 * the coordinates, reverse-geocodes the address and centres the view. The MapView's lifecycle is
 * forwarded from the activity's own lifecycle methods.
 */
package com.syvorio.module_customer_acquisition;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.utils.GeoCoderUtil;
import com.syvorio.module_base.utils.LocationUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;

import java.math.BigDecimal;

public class BrowseLocationAct extends BaseActivity {
    private BaiduMap mBaiduMap = null;
    private MapView mMapView = null;
    private BitmapDescriptor mCurrentMarker;
    private LatLng currentPt;
    private TextView addr_text;
    private TextView lonlat_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_location);
        setWindowBackground();

        Intent intent = getIntent();
        // Missing extras fall back to Double.MIN_VALUE, which setWorkLocation checks with
        // LocationUtils.isValidLonLat before drawing anything.
        double lat = intent.getDoubleExtra("lat", Double.MIN_VALUE);
        double lon = intent.getDoubleExtra("lon", Double.MIN_VALUE);
        String csmName = intent.getStringExtra("csmName");

        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        if (!TextUtils.isEmpty(csmName))
            topbar.setTitle(csmName);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        currentPt = new LatLng(lat, lon);
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);

        lonlat_text = (TextView) findViewById(R.id.lonlat_text);
        addr_text = (TextView) findViewById(R.id.addr_text);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        //设置缩放级别
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18 is applied now; the centre is moved separately in screenMiddle after the map has
        // loaded.
        builder.zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //展示缩放控件
        mMapView.showZoomControls(true);

        //允许使用定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 地图加载完成回调函数
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setWorkLocation();
            }
        });
    }

    /**
     * 设置地图动态中心点
     */
    private void setWorkLocation() {
        // Returns quietly if onDestroy has already nulled mMapView or no point exists; an invalid
        // pair shows the positioning-failure toast instead of a marker.
        if ((mMapView == null) || mBaiduMap == null
                || currentPt == null)
            return;
        if (!LocationUtils.isValidLonLat(currentPt.longitude,currentPt.latitude)){
            showToast(getString(R.string.customer_acquisition_positioning_failure_retry));
            return;
        }

        // 在此添加地图图标
        MarkerOptions oo = new MarkerOptions().position(currentPt)
                .icon(mCurrentMarker);

        // Clearing first keeps exactly one marker if this runs again.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(oo);

        // Shows latitude then longitude, each at scale 7, joined by a full-width comma.
        lonlat_text.setText(Utils.getScale(new BigDecimal(currentPt.latitude), 7).doubleValue() + "，"
                + Utils.getScale(new BigDecimal(currentPt.longitude), 7).doubleValue());

        GeoCoderUtil geoCode = new GeoCoderUtil();
        geoCode.searchLatLon(currentPt.latitude, currentPt.longitude, new GeoCoderUtil.OnReverseGeoCodeResult() {
            @Override
            public void onReverseGeoCode(ReverseGeoCodeResult result, String _address) {
                // Filled asynchronously, so the address may appear after the marker.
                BrowseLocationAct.this.addr_text.setText(_address);
            }
        });

        screenMiddle();
    }

    /**
     * 地图动态中心点移动
     */
    private void screenMiddle() {
        // Animates the camera so currentPt sits in the middle of the screen.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(currentPt);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                .build()));
    }

    /**
     * The map view must receive onResume, onPause and onDestroy alongside the activity; after
     * destroy it is nulled, so a late setWorkLocation call stops early.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location layer is switched off before the view is destroyed and dropped.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }


}
