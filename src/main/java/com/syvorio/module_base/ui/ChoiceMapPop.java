/*
 * Shows a popup that opens a route to one address in the Baidu, Gaode or Tencent map app. The
 * constructor stores the address and coordinate strings, then initView wires the buttons. initView
 * hides the Gaode and Tencent options when a coordinate is empty or the app is not installed. On a
 * tap, onClick drops fast repeats, checks that the app is installed, and parses the coordinates
 * only when LocationUtils accepts them. It then hands them to MapRouteUtil and dismisses the
 * popup; Gaode and Tencent first get the pair converted by bdToGaoDe.
 */
package com.syvorio.module_base.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.syvorio.module_base.R;
import com.syvorio.module_base.utils.LocationUtils;
import com.syvorio.module_base.utils.MapRouteUtil;
import com.syvorio.module_base.utils.Utils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 跳转地图
 */
public class ChoiceMapPop extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private Context context;
    private TextView addressTv;
    //目标实际地址
    private String address;
    //目标实际经纬度
    private String lat;
    private String lon;

    public ChoiceMapPop(Context context, String address, String lat, String lon) {
        // initView runs after super(context) and does nothing unless onCreatePopupView has already
        // set popupView.
        super(context);
        this.context = context;
        this.address = address;
        this.lat = lat;
        this.lon = lon;
        initView();
    }

    private void initView() {
        if (null == popupView) {
            return;
        }
        popupView.findViewById(R.id.exit_iv).setOnClickListener(this);
        TextView baidu_tv = (TextView) popupView.findViewById(R.id.baidu_tv);
        baidu_tv.setOnClickListener(this);
        TextView gaode_tv = (TextView) popupView.findViewById(R.id.gaode_tv);
        gaode_tv.setOnClickListener(this);
        TextView tengxun_tv = (TextView) popupView.findViewById(R.id.tengxun_tv);
        tengxun_tv.setOnClickListener(this);
        addressTv = (TextView) popupView.findViewById(R.id.address_tv);
        addressTv.setText(address);

        // An empty coordinate hides Gaode and Tencent. Baidu stays visible, since it can still be
        // opened with the address and 0, 0.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            gaode_tv.setVisibility(View.GONE);
            tengxun_tv.setVisibility(View.GONE);
        }

        // Baidu has no check at this point; for Baidu, whether the app is installed is tested only
        // on tap, where a toast is shown.
        if (!MapRouteUtil.isInstalled(context, MapRouteUtil.GAODE_MAP)) {
            gaode_tv.setVisibility(View.GONE);
        }
        if (!MapRouteUtil.isInstalled(context, MapRouteUtil.TENXUN_MAP)) {
            tengxun_tv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exit_iv) {
            dismiss();
        } else if (v.getId() == R.id.baidu_tv) {//百度地图
            // Utils.isFastDoubleClick drops a repeated tap, so the map app is not started twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }

            if (!MapRouteUtil.isInstalled(context, MapRouteUtil.BAIDU_MAP)) {
                showToast("请先安装装百度地图");
                return;
            }

            // isValidLonLat takes longitude first. Double.parseDouble runs only after it accepts
            // the pair.
            if (LocationUtils.isValidLonLat(lon, lat)) {// 坐标不为空
                double bd_lat = Double.parseDouble(lat);
                double bd_lon = Double.parseDouble(lon);
                //若有经纬度数
                MapRouteUtil.openBaiduMapRoute(context, address, bd_lat, bd_lon);
            } else {//经纬度为空
                //若无经纬度数
                MapRouteUtil.openBaiduMapRoute(context, address, 0, 0);
            }
            dismiss();
        } else if (v.getId() == R.id.gaode_tv) {//高德地图
            if (Utils.isFastDoubleClick()) {
                return;
            }

            // Checked again on tap, even though initView hid this button when the app was missing.
            if (!MapRouteUtil.isInstalled(context, MapRouteUtil.GAODE_MAP)) {
                showToast("请先安装装高德地图");
                return;
            }

            if (LocationUtils.isValidLonLat(lon, lat)) {// 坐标不为空
                // The converted array is read as latitude at index 0 and longitude at index 1. The
                // Tencent branch reuses the same conversion.
                double[] lat_lon = bdToGaoDe(lat, lon);
                //若有经纬度数
                MapRouteUtil.openGaodeMapRoute(context, address, lat_lon[0], lat_lon[1]);
            } else {//经纬度为空
                //若无经纬度数
                MapRouteUtil.openGaodeMapRoute(context, address, 0, 0);
            }
            dismiss();
        } else if (v.getId() == R.id.tengxun_tv) {//腾讯地图
            if (Utils.isFastDoubleClick()) {
                return;
            }

            if (!MapRouteUtil.isInstalled(context, MapRouteUtil.TENXUN_MAP)) {
                showToast("请先安装装腾讯地图");
                return;
            }

            if (LocationUtils.isValidLonLat(lon, lat)) {// 坐标不为空
                double[] lat_lon = bdToGaoDe(lat, lon);
                //若有经纬度数
                MapRouteUtil.openTencentMapRoute(context, address, lat_lon[0], lat_lon[1]);
            } else {//经纬度为空
                //若无经纬度数
                MapRouteUtil.openTencentMapRoute(context, address, 0, 0);
            }
            dismiss();
        }
    }

    @Override
    protected Animation initShowAnimation() {
        // Moves the popup vertically from offset 1f to 0f over 500 ms; initExitAnimation runs the
        // reverse.
        return getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 500);
    }

    @Override
    public View getClickToDismissView() {
        // This and initAnimaView read from popupView, so they rely on onCreatePopupView having run
        // first.
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // Inflated without a parent; the returned view is what BasePopupWindow shows.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_choice_map, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    /**
     * 百度经纬度装高德经纬度
     */
    private double[] bdToGaoDe(String lat, String lon) {
        // Double.parseDouble throws NumberFormatException for non-numeric text, so both callers
        // check with isValidLonLat first.
        double bd_lat = Double.parseDouble(lat);
        double bd_lon = Double.parseDouble(lon);
        return MapRouteUtil.bdToGaoDe(bd_lat, bd_lon);
    }

    private void showToast(String txt) {
        Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
    }
}
