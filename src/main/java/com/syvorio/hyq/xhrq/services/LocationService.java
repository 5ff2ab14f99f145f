package com.syvorio.hyq.xhrq.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.LicationTemp;
import com.syvorio.module_base.ServerUrl;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.DLHThreadPoolManager;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.LocationUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * 定位后台服务
 * 1.GPS上传服务，将定位数据通过UDP上传至服务器
 */
public class LocationService extends Service {
    private static final String TAG = "LocationService";

    private static final String RequestLocation_Action = "com.syvorio.hyq.xhrq.services.LocationUtils.requestLocation";

    private final BDAbstractLocationListener myListener = new MyLocationListener();
    private LocationClient mLocClient;
    private Context applicationContext;
    private RxBus rxBus;
    /**
     * This field is static, so the one-minute upload throttle is shared by every instance and
     * outlives a service restart in the same process. 0 means nothing has been sent yet.
     */
    private static long lastsendGPSTime = 0;
    private String locationID;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DLog.d(TAG, "onStartCommand");
        // This only restarts a client that was built in onCreate but has since stopped. The first
        // start happens in onCreate.
        if ((mLocClient != null) && (!mLocClient.isStarted())) {
            mLocClient.start();
            DLog.d(TAG, "onStartCommand -> start");
        }
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        // initLocationClient must run first, because locationClientStart does nothing while
        // mLocClient is null.
        initLocationClient();
        locationClientStart();
        rxBus = RxBus.getInstance();
        rxBus.addSubscription(this, rxBus.doSubscribe(new Consumer<IMEvent>() {
            @Override
            public void accept(IMEvent imEvent) throws Exception {
                // request_location resets lastsendGPSTime to 0. The next valid fix is then
                // uploaded at once, bypassing the one-minute throttle.
                if (imEvent.getFunName().equalsIgnoreCase("request_location")) {
                    if (mLocClient != null) {
                        lastsendGPSTime = 0;
                        mLocClient.requestLocation();
                    }
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        locationClientStop();
        rxBus.unSubscribe(this);
        super.onDestroy();
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // When Utils.checkTime is false, the fix is dropped with no retry and no log.
            if(!Utils.checkTime()){
                return;
            }
            // A null or server-error fix calls requestLocation at once instead of waiting for the
            // two-minute scan span.
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                mLocClient.requestLocation();
                LocationServiceHelp.writeCrashFile(applicationContext, "定位失败：location==null 或者 TypeServerError");
                return;
            }
            locationID = location.getLocationID();
            DLog.d(TAG, "当前坐标:" + location.getLongitude() + "," + location.getLatitude());
            // An invalid longitude or latitude is logged and retried the same way. LicationTemp
            // keeps its previous values.
            if (!LocationUtils.isValidLonLat(location.getLongitude(), location.getLatitude())) {
                //定位失败
                LocationServiceHelp.writeCrashFile(applicationContext, "经纬度不合法："+location.getLongitude()+","+location.getLatitude());
                DLog.d(TAG, "定位坐标获取失败");
                mLocClient.requestLocation();
                return;
            }
            parseLatLon(location);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType,
                                           String diagnosticMessage) {
            // Only type 4 posts an RxBus event and only type 8 files a crash report. Type 9
            // silently restarts the client, and types not listed do nothing.
            if (diagnosticType == 1) {
                Toast.makeText(getApplicationContext(), "建议打开GPS", Toast.LENGTH_SHORT).show();//"定位注意: 打开GPS开关，建议打开
            } else if (diagnosticType == 2) {
                Toast.makeText(getApplicationContext(), "建议打开wifi，有助于提高网络定位精度！",
                        Toast.LENGTH_SHORT).show();//定位注意: 打开WIFI开关，建议打开
            } else if (diagnosticType == 4) {
                Toast.makeText(getApplicationContext(), "定位权限受限，请授予APP定位权限！",
                        Toast.LENGTH_SHORT).show();//客户端授权信息，权限受限
                RxBus.getInstance().post(new IMEvent("LocationServerError", ""));
            } else if (diagnosticType == 3) {
                Toast.makeText(getApplicationContext(), "网络异常造成定位失败，请确认网络状态是否异常！",
                        Toast.LENGTH_SHORT).show();//网络异常，通信失败
            } else if (diagnosticType == 7) {
                Toast.makeText(getApplicationContext(), "手机飞行模式造成定位失败，请关闭飞行模式！",
                        Toast.LENGTH_SHORT).show();//手机处于飞行模式
            } else if (diagnosticType == 6) {
                Toast.makeText(getApplicationContext(), "无法获取任何定位依据，请打开wifi或者插入sim卡重试！",
                        Toast.LENGTH_SHORT).show();//无法获取任何感应数据
            } else if (diagnosticType == 5) {
                Toast.makeText(getApplicationContext(), "无法获取有效定位依据，请打开手机设置里的定位开关后重试！",
                        Toast.LENGTH_SHORT).show();//无法获取有效定位数据
            } else if (diagnosticType == 8) {
                Toast.makeText(getApplicationContext(), "百度定位服务端定位失败！", Toast.LENGTH_SHORT).show();//百度定位服务端定位失败
                BugUtils.postCatchedException(new Exception("百度定位服务端定位失败！id=" + locationID));
            } else if (diagnosticType == 9) {
                mLocClient.restart();
            }
        }
    }
    /**
     * 开始定位
     */
    private void locationClientStart() {
        if (mLocClient != null) {
            mLocClient.start();
        }
    }
    /**
     * 结束定位
     */
    private void locationClientStop() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    /**
     * 初始化定位客户端相关属性
     */
    private void initLocationClient() {
        mLocClient = new LocationClient(applicationContext);
        mLocClient.registerLocationListener(myListener);
        // 1000 * 60 * 2 = 120000 ms between periodic fixes.
        LocationClientOption option = createLocationClientOption(1000 * 60 * 2);// 2分钟
        mLocClient.setLocOption(option);
    }

    /**
     * 创建定位客户端参数
     *
     * @param scanSpan 定位间隔时间
     * @return 定位客户端参数
     */
    private LocationClientOption createLocationClientOption(int scanSpan) {
        LocationClientOption mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        mOption.setCoorType("bd09ll");// 返回百度经纬度坐标系
        mOption.setScanSpan(scanSpan);// 扫描间隔时间，毫秒
        mOption.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        mOption.setIsNeedLocationDescribe(true);// 可选，设置是否需要地址描述
        mOption.setNeedDeviceDirect(false);// 可选，设置是否需要设备方向结果
        mOption.setOpenGps(true);// 可选，默认false,设置是否使用gps
        mOption.setLocationNotify(false);// 可选，默认false，设置是否当GPS有效时按照1S1次频率输出GPS结果
        mOption.setIgnoreKillProcess(true);
        mOption.setIsNeedLocationDescribe(true);// 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation
        mOption.setIsNeedLocationPoiList(true);// 可选，默认false，设置是否需要POI结果，可以在BDLocation
        mOption.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
        return mOption;
    }

    // 百度定位
    private void parseLatLon(BDLocation location) {
        // LicationTemp is updated for every valid fix, even when logged out or throttled. Only the
        // upload below is gated.
        LicationTemp.locationTime = location.getTime();
        LicationTemp.latitude = location.getLatitude();
        LicationTemp.longitude = location.getLongitude();
        LicationTemp.locationDes = StringUtil.isEmpty(location.getLocationDescribe(), "");
        LicationTemp.provinceName = StringUtil.isEmpty(location.getProvince(), "");
        LicationTemp.cityName = StringUtil.isEmpty(location.getCity(), "");
        LicationTemp.districtName = StringUtil.isEmpty(location.getDistrict(), "");
        LicationTemp.streetName = StringUtil.isEmpty(location.getStreet(), "")
                + StringUtil.isEmpty(location.getStreetNumber(), "");
        TextUtils.isEmpty(location.getTime());
        TextUtils.isEmpty(location.getLocationDescribe());
        if(!TxImUtils.getInstance().isLogined()){
            return ;
        }
        try {
            long time = DLHDateUtils.getCurrentTime();
            // Example: a fix 30000 ms after the last send gives timeD 30000 and is skipped. At
            // 60000 ms or more it is sent. A zero or negative timeD is also sent.
            long timeD = time - lastsendGPSTime;
            if (0 < timeD && timeD < 60000) {
                return;
            }
            // The time is recorded before sending, so a failed upload still blocks uploads for the
            // next minute.
            lastsendGPSTime = time;
            JSONObject jsonParams = new JSONObject();
            // lat and lng go out as strings, not JSON numbers.
            jsonParams.put("lat", "" + LicationTemp.latitude);
            jsonParams.put("lng", "" + LicationTemp.longitude);
            LoginUserInfo loginUserInfo = DLHEnvironment.getCurrentUserInfo(applicationContext);
            jsonParams.put("loginname", loginUserInfo == null ? "" : loginUserInfo.getUserAccount());
            jsonParams.put("name", loginUserInfo == null ? "" : loginUserInfo.getUserName());
            // userId is the string "" when there is no user. Otherwise it is whatever getUserId
            // returns.
            jsonParams.put("userId", loginUserInfo == null ? "" : loginUserInfo.getUserId());
            jsonParams.put("tenantcode", loginUserInfo == null ? "" : loginUserInfo.getCorpCode());
            LocationServiceHelp.writeCrashFile(applicationContext, jsonParams.toString());
            sendGPS(jsonParams);
        } catch (Exception e) {
            LocationServiceHelp.writeCrashFile(applicationContext, e.getMessage());
            BugUtils.postCatchedException(e);
        }
    }

    /**
     * synchronized only covers queuing the task. The send itself runs later on a pool thread
     * without this lock.
     */
    private synchronized void sendGPS(final JSONObject jsonParams) {
        DLHThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                // With no network the payload is discarded and never retried.
                if (!Utils.hasNetwork(applicationContext)) {
                    return;
                }
                DLog.d(TAG, "sendGPS:" + jsonParams.toString());
                DatagramSocket socket = null;
                try {
                    byte[] data = jsonParams.toString().getBytes("UTF-8");
                    if (socket == null) {
                        socket = new DatagramSocket(null);
                        // setReuseAddress must come before bind, which is why the socket is
                        // created unbound. The local port is any free one: GPS_PORT is the
                        // server's port, and a socket bound to it on the server's own machine
                        // would receive the datagram itself.
                        socket.setReuseAddress(true);
                        socket.bind(new InetSocketAddress(0));
                        socket.setSoTimeout(1000 * 5);
                    }
                    InetAddress serverAddr = InetAddress.getByName(ServerUrl.getGpsUrl());
                    DatagramPacket packet;
                    // An empty payload returns without sending. finally still closes the socket.
                    if (data.length != 0) {
                        packet = new DatagramPacket(data, data.length, serverAddr, ServerUrl.GPS_PORT);
                    } else {
                        return;
                    }
                    socket.send(packet);
                    socket.close();
                } catch (Exception e) {
                    LocationServiceHelp.writeCrashFile(applicationContext, "坐标上传失败。" + e.getMessage());
                    BugUtils.postCatchedException(e);
                    DLog.e(TAG,"坐标上传失败", e);
                } finally {
                    // A second close on an already closed DatagramSocket has no effect, so closing
                    // here after the close in try is harmless.
                    if (socket != null) {
                        socket.close();
                    }
                }
            }
        });
    }

    /**
     * 开启定位服务
     **/
    public static void startLocationService(Context context) {
        DLog.d(TAG, "开启定位");
        Intent intent = new Intent(context, LocationService.class);
        context.startService(intent);
    }

    /**
     * 内部的关闭服务
     */
    public static void stopLocationService(Context context) {
        // stopService is only called when the service is found running. Otherwise this does
        // nothing.
        boolean serviceRunning = Utils.isServiceRunning(context,
                LocationService.class.getName());
        if (serviceRunning) {
            DLog.d(TAG, "关闭定位");
            Intent intent=new Intent(context,LocationService.class);
            context.stopService(intent);
        }
    }
}
