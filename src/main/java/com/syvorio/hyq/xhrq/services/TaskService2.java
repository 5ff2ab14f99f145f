/*
 * Keeps a foreground Android service that, on each start, uploads queued offline requests and
 * pending photos, then polls the server for several kinds of work orders and refreshes their
 * counts and cached rows. Callers start it with an optional QueryType extra: 0 or no extra runs
 * the full task(), while a positive value refreshes only one order type once a user is loaded.
 * Each loader stores its request in a Disposable field, disposes the previous one first, writes
 * results to the local DB or a static count cache, and posts an IMEvent on RxBus so screens can
 * redraw. Queued requests are retried with an error count that decides when they are resent,
 * delayed or archived to a log file. Static flags (isManual, lastTime) are shared by every
 * instance in the process.
 */
package com.syvorio.hyq.xhrq.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.consulting.ConsultingCache;
import com.syvorio.consulting.OrderAdvisoryInfo;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.base.App;
import com.syvorio.hyq.xhrq.receiver.XHMsgReceiver;
import com.syvorio.module_back_order.BackOrderCache;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.BillsCountCache;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.db.DLHGiveBack;
import com.syvorio.module_base.db.DLHOrderService;
import com.syvorio.module_base.db.DLHRepairs;
import com.syvorio.module_base.db.DLHTaskService;
import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.entity.GivebackInfo;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.entity.Paging;
import com.syvorio.module_base.entity.RepairInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.qiniu.UploadFileUtils;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.utils.ACache;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.NotificationUtils;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.PlayerUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.log.LogFileUtils;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_customer_complaint.ComplaintCache;
import com.syvorio.module_customer_complaint.entity.ComplainInfo;
import com.syvorio.module_security_check.entity.GasCheckPlanDetailInfo;
import com.syvorio.module_security_check.pipeline.OrderChannelGasCheckPlanDetailBillStatus;
import com.qiniu.android.http.ResponseInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Started-only service: nothing binds to it, and it restarts itself from onDestroy, so it keeps
 * running until the process ends.
 */
public class TaskService2 extends Service {
    private static final String TAG = "TaskService2";
    /**
     * Set to the service itself in onCreate and passed to every helper that needs a Context.
     */
    private Context mContext;
    //用户信息
    private LoginUserInfo userInfo;
    //最大错误数
    private static final int MAX_Error_Count = 10;


    /**
     * 上次时间
     */
    private static long lastTime = 0;

    //上传数据及图片
    private UploadDataTask uploadDataTask;
    /**
     * Static so it outlives a restart of the service; while true, uploadData() returns at once and
     * a running UploadDataTask stops at its next item.
     */
    private static boolean isManual = false;

    /**
     * Upload progress per file key, as a whole percent; the whole map is sent as JSON on each
     * progress event, so it must only hold files still in flight.
     */
    private final Map<String, Integer> mapKeys = new HashMap<>();
    /**
     * Created in onCreate with the app temp dir; uploadImage() cancels it, then restarts it and
     * hands it a fresh token before queueing files.
     */
    private UploadFileUtils ufu = null;
    /**
     * Built in onCreate; this path is also the ACache key that is removed when an image upload
     * gets HTTP 401.
     */
    private String uploadTokenUrlPath; //获取token的url
    private String uploadLogTokenUrlPath; //获取日志token的url

    /**
     * Kept so onDestroy can drop the subscription registered under this service.
     */
    private RxBus rxBus;
    /**
     * The "dlh" prefs; updatePermissions() reads and rewrites the "userinfo" JSON stored here.
     */
    private SharedPreferences dlhSp;

    /**
     * Full class name, handy for checks that compare running service names.
     */
    public static String taskService2Name = TaskService2.class.getName();

    //region 自检订单请求
    private Disposable loadComplaint;//投诉单
    /**
     * Each of these holds the last in-flight request for one order type, so a new poll can dispose
     * the old one and only the newest response updates the caches.
     */
    private Disposable loadBackOrder;//退单申请
    private Disposable loadNewOrder;//新订单
    private Disposable loadRepair;//新报修
    private Disposable loadNewGiveback;//新退瓶单
    private Disposable loadConsulting;//新咨询单
    private Disposable loadSecurityCheckTask;//新安检任务
    //endregion

    Disposable pipeRepairWorkOrder;//报修预约单数量
    /**
     * Like the request fields above, but package-private; read and written only by their own
     * loaders here.
     */
    Disposable ventilationWorkOrder;//通气预约单数量

    /******************************************服务生命周期start**************************************************/

    @Override
    public void onCreate() {
        // Order matters: the service must call startForeground early, and every field below is
        // ready before any onStartCommand arrives.
        super.onCreate();
        mContext = this;
        // The notification built here keeps the service in the foreground; the id 9001 lets the
        // same notification be replaced or removed later.
        NotificationUtils notificationUtils = new NotificationUtils(mContext);
        notificationUtils.setInfo("运气到家通信服务", "", R.drawable.yqdj_logo);
        startForeground(9001, notificationUtils.getNotification());

        // Upload helper writes to the app temp dir; it only starts sending after a token is set in
        // uploadImage().
        ufu = new UploadFileUtils(App.getInstance().getTempDir());
        // The two paths share one base and differ only in the last segment: one for image tokens,
        // one for log tokens.
        uploadTokenUrlPath = String.format("%s/%s", "http://api.upload-service.example/open-api/auth/qn/uploadToken", "dlh-images");
        uploadLogTokenUrlPath = String.format("%s/%s", "http://api.upload-service.example/open-api/auth/qn/uploadToken", "dlh-ts");

        // Events are matched by funName, case-insensitively; unknown names are ignored.
        rxBus = RxBus.getInstance();
        // The subscription is stored under this service so onDestroy can remove it and a dead
        // instance gets no more events.
        rxBus.addSubscription(this, rxBus.doSubscribe(new Consumer<IMEvent>() {
            @Override
            public void accept(IMEvent imEvent) throws Exception {
                // A permissions event re-reads company settings right away instead of waiting for
                // the next full task().
                if (imEvent.getFunName().equalsIgnoreCase("update_permissions")) {
                    updatePermissions();
                } else if (imEvent.getFunName().equalsIgnoreCase("upload-1")) {
                    //上传数据
                    if (Utils.hasNetwork(mContext)) {
                        DLog.i(TAG, "手动触发上传数据");
                        uploadData();
                    } else {
                        DLog.i(TAG, "手动触发上传数据,无网络");
                    }
                } else if (imEvent.getFunName().equalsIgnoreCase("upload-2")) {
                    //上传图片
                    if (Utils.hasNetwork(mContext)) {
                        DLog.i(TAG, "手动触发上传图片");
                        uploadImage();
                    } else {
                        DLog.i(TAG, "手动触发上传图片,无网络");
                    }
                } else if (imEvent.getFunName().equalsIgnoreCase("upload-manual")) {
                    //设置自动上传数据标记
                    if (uploadDataTask != null) {
                        // Cancel only interrupts a running task; doInBackground checks
                        // isCancelled() between items, so a request already sent still completes.
                        if (uploadDataTask.getStatus() == AsyncTask.Status.RUNNING) {
                            uploadDataTask.cancel(true);
                        }
                    }
                    // Boolean.valueOf gives true only for the text "true" in any case; null or any
                    // other data clears the flag, e.g. "yes" turns manual mode off.
                    if (Boolean.valueOf(imEvent.getData())) {
                        isManual = true;
                    } else {
                        isManual = false;
                    }
                }
            }
        }));
        // Read last in onCreate; updatePermissions() returns early while this is still null.
        dlhSp = mContext.getSharedPreferences("dlh", MODE_PRIVATE);
    }

    @Override
    public void onDestroy() {
        // Removes the notification before shutdown so no stale foreground entry remains.
        stopForeground(true);
        // Unsubscribe before super.onDestroy so no event reaches a service that is being torn
        // down.
        rxBus.unSubscribe(this);

        super.onDestroy();
        // Restarts the service with QueryType 0, which runs a full task() in the new instance;
        // stopService() therefore does not keep it stopped.
        startService(mContext, 0);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * @param intent
     * @param flags  START_FLAG_REDELIVERY==1
     * @param startId
     * @return
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 0 is the default when the intent is null (a system restart) or lacks the extra, and it
        // means a full run.
        int QueryType = 0;
        if (intent != null) {
            QueryType = intent.getIntExtra("QueryType", 0);
            DLog.i(TAG, "QueryType=" + QueryType);
        }

        // A single-type refresh needs userInfo, which only task() loads; e.g. QueryType 1 on a
        // fresh instance has userInfo null and so runs the full task() instead.
        if (QueryType > 0 && userInfo != null) {
            //根据QueryType执行不同的动作
            switch (QueryType) {
                case 1: //新订单
                    loadNewOrderData(false);
                    break;
                case 2: //新报修单
                    loadRepairData(false);
                    break;
                case 3://新退瓶单
                    loadNewGivebackData(false);
                    break;
                case 8://投诉单
                    // Complaint and back-order types are skipped when the environment switch is
                    // off, and the request is then dropped, not queued.
                    if (DLHEnvironment.enableComplaint()) {
                        loadComplaintData(false);
                    }
                    break;
                case 9://退单申请
                    if (DLHEnvironment.enableBackOrderDispose()) {
                        loadBackOrderData(false);
                    }
                    break;
                case 11://新咨询单
                    loadConsultingData(false);
                    break;
                case 13://新安检任务单
                    loadSecurityCheckTaskData(false);
                    break;
                default:
                    break;
            }
        } else {
            // Full run: reloads the user, uploads pending data and photos, then polls every
            // enabled order type.
            task();
        }
        // The return value tells the system how to handle a restart after the process is killed.
        return super.onStartCommand(intent, START_FLAG_REDELIVERY, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is driven only through startService
        // intents and RxBus events.
        return null;
    }

    /**
     * 默认启动服务
     *
     * @param mContext
     */
    public static void startService(Context mContext) {
        // No QueryType extra, so onStartCommand treats this as a full run.
        Intent i = new Intent(mContext, TaskService2.class);
        mContext.startService(i);
    }

    /**
     * @param mContext
     * @param QueryType 0:执行全部任务 1:新订单 2:新报修单 3:新退瓶单 8:投诉单 9:退单申请 11:新咨询单 13:新安检任务单
     */
    public static void startService(Context mContext, int QueryType) {
        // Values 1, 2, 3, 8, 9, 11 and 13 pick one loader; anything else above 0 falls into the
        // default branch and does nothing.
        Intent i = new Intent(mContext, TaskService2.class);
        i.putExtra("QueryType", QueryType);
        mContext.startService(i);
    }

    public static void stopService(Context mContext) {
        // Only sends a stop when the service is running; onDestroy will still start it again.
        if (Utils.isServiceRunning(mContext, TaskService2.class.getName())) {
            Intent i = new Intent(mContext, TaskService2.class);
            mContext.stopService(i);
        }
    }
    /******************************************服务生命周期end**************************************************/

    /**
     * 任务
     */
    private void task() {
        // Loaded again on every full run so later loaders see the current login and a logout shows
        // up as null.
        userInfo = DLHEnvironment.getCurrentUserInfo(mContext);
        DLog.i(TAG, "闹钟触发task:" + DLHDateUtils.getYMDHMS());
        // Without network nothing is done, including the uploads, since every step below needs the
        // server.
        if (!Utils.hasNetwork(mContext)) {
            DLog.i(TAG, "网络已断开");
            return;
        }
        //上传数据
        uploadData();
        //上传图片
        uploadImage();

        //检查登录状态
        if (userInfo == null) {
            return;
        }
        // Outside debug builds, polling is skipped until TxImUtils reports a login; each loader
        // repeats this check because onStartCommand can call it directly.
        if (!AppConfig.isDebug && !TxImUtils.getInstance().isLogined()) {
            return;
        }

        //更新权限
        updatePermissions();
        //新订单数据更新
        loadNewOrderData(true);
        //退瓶订单数据更新
        loadNewGivebackData(true);
        //报修单数据
        loadRepairData(true);

        if (DLHEnvironment.enableBackOrderDispose()) {
            //退单申请数量
            loadBackOrderData(true);
        }
        if (DLHEnvironment.enableComplaint()) {
            //投诉单数量
            loadComplaintData(true);
        }

        //咨询单数量
        loadConsultingData(true);

        //安检任务单数量
        loadSecurityCheckTaskData(true);

        //管道气安检任务单数量
        if (DLHEnvironment.enableRealPipelineCheck()) {
            // Pipeline check plans, ventilation bookings and repair bookings are only polled when
            // their environment switch is on; their counts keep the last value otherwise.
            loadChannelGasCheckPlanDetailTaskData(true);
        }

        //通气预约单数量
        if (DLHEnvironment.enablePipeVentilationOrder()) {
            loadVentilationWorkOrderTaskData(true);
        }

        //报修预约单数量
        if (DLHEnvironment.enablePipeRepair()) {
            loadPipeRepairWorkOrderTaskCount(true);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Asks for the log upload token; the result is only checked for errors, which go to
        // BugUtils.
        HttpUtils.getQiNiuToken(mContext, uploadLogTokenUrlPath, false, (3600), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });
        // Stops any upload still running from an earlier call before a new token is fetched.
        ufu.cancell();
        // Token lifetime is passed as 3600 seconds, an hour.
        HttpUtils.getQiNiuToken(mContext, uploadTokenUrlPath, false, (3600), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                // The helper is restarted before the token checks, so it is running even when this
                // call returns early with no token.
                ufu.start();
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // The data object must carry an "uptoken" field; an empty or missing value
                    // ends the run with nothing uploaded.
                    JSONObject ojb = JSONObject.parseObject(rb.getData().toString());
                    String token = ojb.getString("uptoken");
                    if (TextUtils.isEmpty(token)) {
                        return;
                    }
                    ufu.setToken(token);
                    // Every file in this folder is treated as a pending photo; a missing folder or
                    // a plain file means nothing to send.
                    File file = new File(PhotoUtil.getQSDir());
                    if (!file.exists()) {
                        return;
                    }
                    if (!file.isDirectory()) {
                        return;
                    }
                    // Progress from an earlier run is dropped so the map holds only this run's
                    // files.
                    mapKeys.clear();
                    // listFiles() gives null on an I/O error, which ends the run.
                    File[] children = file.listFiles();
                    if (children == null) {
                        return;
                    }
                    for (int i = 0; i < children.length; i++) {
                        DLog.i(TAG, "上传图片：" + children[i].getAbsolutePath());
                        // The file name is the upload key, and onComplete uses that key to find
                        // the local file to delete.
                        ufu.uploadFile(children[i], children[i].getName(), new UploadFileUtils.UploadCallback() {
                            @Override
                            public void onProgress(String key, double percent) {
                                // percent is a fraction, so 0.456 becomes 45 after the cast drops
                                // the decimals.
                                mapKeys.put(key, (int) (percent * 100));
                                RxBus.getInstance().post(new IMEvent("upload-2-percent", JSON.toJSONString(mapKeys)));
                            }

                            @Override
                            public void onComplete(String key, ResponseInfo info, org.json.JSONObject response) {
                                // On 200 the local copy is deleted so the next run does not send
                                // it again; other statuses keep the file for a retry.
                                if (info.statusCode == 200) {
                                    File file = new File(PhotoUtil.getQSDir(), key);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    RxBus.getInstance().post(new IMEvent("upload-2-complete", key));
                                    mapKeys.remove(key);
                                    DLog.d(TAG, "ResponseInfo:" + info.toString());
                                    if (response != null) {
                                        DLog.d(TAG, "JSONObject:" + response.toString());
                                    }
                                } else if (info.statusCode == 401) {
                                    // On 401 the cached entry keyed by the image token path is
                                    // removed; the file stays on disk for the next run.
                                    ACache aCache = ACache.get(mContext);
                                    aCache.remove(uploadTokenUrlPath);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * 播放新订单提示
     */
    private void playNewOrder() {
        // Throttle shared by all order types: sounds less than 60000 ms apart are skipped, e.g.
        // calls 30 s apart give one sound.
        long currentTime = DLHDateUtils.getCurrentTime();
        if (currentTime - lastTime < 60 * 1000) {
            DLog.i(TAG, "不播放声音，间隔" + (currentTime - lastTime) + "ms，小于1分钟");
            return;
        }
        // The window restarts here, before the login and speaker checks, so a skipped sound still
        // blocks the next minute.
        lastTime = currentTime;

        if (!AppConfig.isDebug && !TxImUtils.getInstance().isLogined()) {
            DLog.i(TAG, "未登录，不播放声音");
            return;
        }
        // Plays only when the user's speaker setting is on.
        if (TxImUtils.getInstance().getSettingMsgSpeaker()) {
            DLog.i(TAG, "播放新订单提示");
            PlayerUtil.playSound("neworder.mp3");
        }
    }
    /**********************************************获取订单开始*****************************************************/
    /**
     * 新订单数据
     */
    private void loadNewOrderData(final boolean isPlay) {
        // All loaders share this guard order: network, then login outside debug, then dispose the
        // old request.
        if (!Utils.hasNetwork(mContext)) {
            return;
        }
        if (!AppConfig.isDebug && !TxImUtils.getInstance().isLogined()) {
            return;
        }
        // Disposing the older request keeps a slow reply from overwriting the newer one.
        if (loadNewOrder != null && !loadNewOrder.isDisposed()) {
            loadNewOrder.dispose();
        }
        // Status 2 selects the orders this loader mirrors, and only rows with that status are
        // replaced below.
        String urlPath = ApiUrl.queryOrderByStatus(mContext, 2);
        loadNewOrder = HttpUtils.get(mContext, urlPath, new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    //删除原有数据
                    DLHOrderService.deleteOrderByOrderStatus(mContext, 2);
                    List<OrderInfo> orderList = JSON.parseArray(rb.getData().toString(), OrderInfo.class);
                    if (orderList == null || orderList.isEmpty()) {
                        DLog.i(TAG, "下拉新订单无数据");
                    } else {
                        //插入DB
                        DLHOrderService.saveOrderList(mContext, orderList, 2);
                        // 锁屏时弹出新订单提示页
                        for (OrderInfo order : orderList) {
                            // Each new order is broadcast on its own so the lock-screen prompt can
                            // show it.
                            XHMsgReceiver.sendXHMsgReceiver(mContext, "callA-1", JSON.toJSONString(order));
                        }
                        // Any non-empty list plays the sound here, with no read check, unlike the
                        // repair and complaint loaders.
                        if (isPlay) {
                            playNewOrder();
                        }
                    }
                    //更新界面数量
                    RxBus.getInstance().post(new IMEvent("query-1", ""));
                } catch (Exception e) {
                    // Parse or DB errors are reported but not retried; the next poll tries again.
                    BugUtils.postCatchedException(e);
                    DLog.e(TAG, "下拉新订单数据失败：" + e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                // Network failures leave the local DB as it was.
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * 退瓶订单
     */
    private void loadNewGivebackData(final boolean isPlay) {
        if (!Utils.hasNetwork(mContext)) {
            return;
        }
        if (!AppConfig.isDebug && !TxImUtils.getInstance().isLogined()) {
            return;
        }
        if (loadNewGiveback != null && !loadNewGiveback.isDisposed()) {
            loadNewGiveback.dispose();
        }
        // Same flow as new orders: status 2 rows are replaced and "query-3" tells the screen to
        // recount.
        String urlPath = ApiUrl.queryGivebackByStatus(mContext, 2);
        loadNewGiveback = HttpUtils.get(mContext, urlPath, new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    //删除原有数据
                    DLHGiveBack.deleteGivebackByRStatus(mContext, 2);
                    List<GivebackInfo> givebackList = JSON.parseArray(rb.getData().toString(), GivebackInfo.class);
                    if (givebackList == null || givebackList.isEmpty()) {
                        DLog.i(TAG, "下拉退瓶单无数据");
                    } else {
                        DLHGiveBack.saveGivebackList(mContext, givebackList, 2);
                        if (isPlay) {
                            playNewOrder();
                        }
                    }
                    //更新界面数量
                    RxBus.getInstance().post(new IMEvent("query-3", ""));
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    DLog.e(TAG, "下拉退瓶单数据失败：" + e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });
    }


    /**
     * 报修单数据
     */
    private void loadRepairData(final boolean isPlay) {
        if (!Utils.hasNetwork(mContext)) {
            return;
        }
        if (!AppConfig.isDebug && !TxImUtils.getInstance().isLogined()) {
            return;
        }
        // userInfo must be set; task() loads it and onStartCommand only calls here when it is
        // present.
        JSONObject jsonParams = DLHNetUtil.newJSONParams(mContext);
        jsonParams.put("userId", userInfo.getUserId());
        jsonParams.put("rstatus", 2);
        // Limits the query to the day range set in the environment.
        jsonParams.put("dateSub", DLHEnvironment.getOrderOfDay());

        if (loadRepair != null && !loadRepair.isDisposed()) {
            loadRepair.dispose();
        }

        loadRepair = HttpUtils.post(mContext, ApiUrl.queryRepair(mContext), jsonParams.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    //删除原有数据
                    DLHRepairs.deleteRepairsByRStatus(mContext, 2);
                    List<RepairInfo> repairsList = JSON.parseArray(rb.getData().toString(), RepairInfo.class);
                    if (repairsList == null || repairsList.size() == 0) {
                        DLog.i(TAG, "下拉报修单无数据");
                    } else {
                        DLHRepairs.saveRepairsList(mContext, repairsList, 2);

                        if (isPlay) {
                            // The sound plays only when at least one repair has isRead equal to 1.
                            if (!isAllReadOfRepairInfo(repairsList)) {
                                playNewOrder();
                            }
                        }
                    }
                    //更新界面数量
                    RxBus.getInstance().post(new IMEvent("query-2", ""));
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    DLog.e(TAG, "下拉报修单数据失败：" + e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * Returns false on the first item whose isRead is 1, and true for an empty list or when none
     * match.
     */
    private boolean isAllReadOfRepairInfo(List<RepairInfo> repairsList) {
        for (RepairInfo repairInfo : repairsList) {
            if (repairInfo.getIsRead() == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 退单申请
     */
    private void loadBackOrderData(final boolean isPlay) {
        if (!Utils.hasNetwork(mContext)) {
            return;
        }
        if (!AppConfig.isDebug && !TxImUtils.getInstance().isLogined()) {
            return;
        }
        if (loadBackOrder != null && !loadBackOrder.isDisposed()) {
            loadBackOrder.dispose();
        }
        // Plain JSONObject here, not newJSONParams, so this body has only the four fields below.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("auditorId", userInfo.getUserId());
        jsonParams.put("refundStatus", 1);
        jsonParams.put("pageIndex", 1);
        // Page size 0 with page 1; only the total from the reply is used.
        jsonParams.put("pageSize", 0);

        loadBackOrder = HttpUtils.post(mContext, ApiUrl.queryUserOrderRefund(mContext), jsonParams.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // Reset first so a reply that fails to parse leaves the count at 0 instead of
                    // a stale value.
                    BackOrderCache.backOrderInfosCount = 0;
                    Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);
                    int total = pan.getTotal();

                    // Any positive total sets the count and may play the sound; 0 or less keeps
                    // the count at 0.
                    if (total > 0) {
                        BackOrderCache.backOrderInfosCount = pan.getTotal();
                        if (isPlay) {
                            playNewOrder();
                        }
                    } else {
                        DLog.i(TAG, "下拉退单申请无数据");
                    }
                    //更新界面数量
                    RxBus.getInstance().post(new IMEvent("query-9", ""));
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    DLog.e(TAG, "下拉退单申请数据失败：" + e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });
    }


    /**
     * 投诉单
     */
    private void loadComplaintData(final boolean isPlay) {
        if (!Utils.hasNetwork(mContext)) {
            return;
        }
        if (!AppConfig.isDebug && !TxImUtils.getInstance().isLogined()) {
            return;
        }

        if (loadComplaint != null && !loadComplaint.isDisposed()) {
            loadComplaint.dispose();
        }

        JSONObject jsonParams = DLHNetUtil.newJSONParams(mContext);
        jsonParams.put("userId", userInfo.getUserId());
        jsonParams.put("cstatus", 1);
        jsonParams.put("pageIndex", 1);
        // Only the first 20 rows come back, but the count uses the server total, e.g. 35 open
        // complaints give a count of 35 from 20 rows.
        jsonParams.put("pageSize", 20);

        loadComplaint = HttpUtils.post(mContext, ApiUrl.queryUserComplain(mContext), jsonParams.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // Cleared before parsing; it stays 0 when rows are empty even if the total is
                    // not.
                    ComplaintCache.complainInfosCount = 0;
                    Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);
                    List<ComplainInfo> complainList = JSON.parseArray(pan.getRows(), ComplainInfo.class);
                    if (complainList == null || complainList.size() == 0) {
                        DLog.i(TAG, "下拉投诉单无数据");
                    } else {
                        ComplaintCache.complainInfosCount = pan.getTotal();
                        if (isPlay) {
                            // The sound plays only when some complaint on the first page has
                            // isRead 1.
                            if (!isAllReadOfComplainInfo(complainList)) {
                                playNewOrder();
                            }
                        }
                    }
                    //更新界面数量
                    RxBus.getInstance().post(new IMEvent("query-8", ""));
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    DLog.e(TAG, "下拉投诉单无数据失败：" + e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });
    }


    /**
     * Same rule as the repair check: false once any item has isRead 1.
     */
    private boolean isAllReadOfComplainInfo(List<ComplainInfo> complainList) {
        for (ComplainInfo complainInfo : complainList) {
            if (complainInfo.getIsRead() == 1) {
                return false;
            }

        }
        return true;
    }

    /**
     * 咨询单
     */
    private void loadConsultingData(final boolean isPlay) {
        if (!Utils.hasNetwork(mContext)) {
            return;
        }
        if (!AppConfig.isDebug && !TxImUtils.getInstance().isLogined()) {
            return;
        }

        if (loadConsulting != null && !loadConsulting.isDisposed()) {
            loadConsulting.dispose();
        }

        JSONObject jsonParams = DLHNetUtil.newJSONParams(mContext);
        jsonParams.put("userId", userInfo.getUserId());
        // Status 1 and a first page of 20 select the advisory orders counted here.
        jsonParams.put("rstatus", 1);
        jsonParams.put("pageIndex", 1);
        jsonParams.put("pageSize", 20);

        loadConsulting = HttpUtils.post(mContext, ApiUrl.queryAdvisory(mContext), jsonParams.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // Same reset-then-fill pattern as complaints, posted to the screen as
                    // "query-11".
                    ConsultingCache.consultingInfosCount = 0;
                    Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);
                    List<OrderAdvisoryInfo> orderAdvisoryInfos = JSON.parseArray(pan.getRows(), OrderAdvisoryInfo.class);
                    if (orderAdvisoryInfos == null || orderAdvisoryInfos.size() == 0) {
                        DLog.i(TAG, "下拉咨询单无数据");
                    } else {
                        ConsultingCache.consultingInfosCount = pan.getTotal();
                        if (isPlay) {
                            if (!isAllReadOfOrderAdvisoryInfo(orderAdvisoryInfos))
                                playNewOrder();
                        }
                    }
                    //更新界面数量
                    RxBus.getInstance().post(new IMEvent("query-11", ""));
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    DLog.e(TAG, "下拉咨询单无数据失败：" + e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * False if any advisory order has isRead 1, true otherwise or for an empty list.
     */
    private boolean isAllReadOfOrderAdvisoryInfo(List<OrderAdvisoryInfo> orderAdvisoryInfos) {
        for (OrderAdvisoryInfo orderAdvisoryInfo : orderAdvisoryInfos) {
            if (orderAdvisoryInfo.getIsRead() == 1) {
                return false;
            }
        }
        return true;
    }


    /**
     * 安检任务单
     */
    private void loadSecurityCheckTaskData(final boolean isPlay) {
        if (!Utils.hasNetwork(mContext)) {
            return;
        }
        if (!AppConfig.isDebug && !TxImUtils.getInstance().isLogined()) {
            return;
        }

        if (loadSecurityCheckTask != null && !loadSecurityCheckTask.isDisposed()) {
            loadSecurityCheckTask.dispose();
        }

        JSONObject jsonParams = DLHNetUtil.newJSONParams(mContext);
        jsonParams.put("checkUserId", userInfo.getUserId());
        // Plan detail status 3 selects the check tasks counted for the current user.
        jsonParams.put("planDetailStatus", 3);
        jsonParams.put("pageIndex", 1);
        jsonParams.put("pageSize", 20);

        loadSecurityCheckTask = HttpUtils.post(mContext, ApiUrl.gasCheckPlanDetail(mContext), jsonParams.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // Reset first; set to the server total only when the first page has rows.
                    BillsCountCache.securityCheckTaskCount = 0;
                    Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);
                    List<GasCheckPlanDetailInfo> list = JSON.parseArray(pan.getRows(), GasCheckPlanDetailInfo.class);
                    if (list == null || list.size() == 0) {
                        DLog.i(TAG, "下拉安检任务单无数据");
                    } else {
                        BillsCountCache.securityCheckTaskCount = pan.getTotal();
                        if (isPlay) {
                            if (!isAllReadOfSecurityCheckTask(list))
                                playNewOrder();
                        }
                    }
                    //更新界面数量
                    RxBus.getInstance().post(new IMEvent("query-13", ""));
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    DLog.e(TAG, "下拉安检任务单无数据失败：" + e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * False when any check task has isRead 1; an empty list returns true.
     */
    private boolean isAllReadOfSecurityCheckTask(List<GasCheckPlanDetailInfo> list) {
        for (GasCheckPlanDetailInfo gasCheckPlanDetailInfo : list) {
            if (gasCheckPlanDetailInfo.getIsRead() == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Holds the in-flight pipeline check request, disposed when a new one starts.
     */
    Disposable channelGasCheckPlanDetail;

    /**
     * 管道气安检任务单
     */
    private void loadChannelGasCheckPlanDetailTaskData(final boolean isPlay) {
        if (!Utils.hasNetwork(mContext)) {
            return;
        }
        if (!AppConfig.isDebug && !TxImUtils.getInstance().isLogined()) {
            return;
        }
        if (channelGasCheckPlanDetail != null && !channelGasCheckPlanDetail.isDisposed()) {
            channelGasCheckPlanDetail.dispose();
        }
        // Page 1 with size 1, as only the total count is read from the reply.
        String url = ApiUrl.channelGasCheckPlanDetail(mContext, 1, 1);
        JSONObject js = DLHNetUtil.newJSONParams(mContext);
        js.put("ownerId", userInfo.getUserId());
        // Filters by the DCL bill status of the pipeline plan enum.
        js.put("billStatus", OrderChannelGasCheckPlanDetailBillStatus.DCL.getValue());
        channelGasCheckPlanDetail = HttpUtils.post(mContext, url, js.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    BillsCountCache.pipeGasCheckPlanDetailTaskCount = 0;
                    Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);
                    // Unlike the paged loaders, the count comes from the total alone, so any
                    // nonzero total can play the sound.
                    BillsCountCache.pipeGasCheckPlanDetailTaskCount = pan.getTotal();

                    if (BillsCountCache.pipeGasCheckPlanDetailTaskCount == 0) {
                        DLog.i(TAG, "下拉管道气- 安检任务单无数据");
                    } else {
                        if (isPlay) {
                            playNewOrder();
                        }
                    }
                    //更新界面数量
                    RxBus.getInstance().post(new IMEvent("query-16", ""));
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    DLog.e(TAG, "下拉管道气-安检任务单失败：" + e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * 通气预约单
     */
    private void loadVentilationWorkOrderTaskData(final boolean isPlay) {
        if (!Utils.hasNetwork(mContext)) {
            return;
        }
        if (!AppConfig.isDebug && !TxImUtils.getInstance().isLogined()) {
            return;
        }
        if (ventilationWorkOrder != null && !ventilationWorkOrder.isDisposed()) {
            ventilationWorkOrder.dispose();
        }
        // Page 1, size 1: only the total is needed; bill status 1 selects the bookings counted.
        String url = ApiUrl.queryVentilationWorkOrder(mContext, 1, 1);
        JSONObject js = DLHNetUtil.newJSONParams(mContext);
        js.put("ownerId", userInfo.getUserId());
        js.put("billStatus", 1);
        ventilationWorkOrder = HttpUtils.post(mContext, url, js.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // Reset to 0 and then set to the total, posted to the screen as "query-14".
                    BillsCountCache.pipeVentilationWorkOrderTaskCount = 0;
                    Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);
                    BillsCountCache.pipeVentilationWorkOrderTaskCount = pan.getTotal();

                    if (BillsCountCache.pipeVentilationWorkOrderTaskCount == 0) {
                        DLog.i(TAG, "下拉管道气-通气预约单无数据");
                    } else {
                        if (isPlay) {
                            playNewOrder();
                        }
                    }
                    //更新界面数量
                    RxBus.getInstance().post(new IMEvent("query-14", ""));
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    DLog.e(TAG, "下拉管道气-通气预约单失败：" + e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * 报修预约单
     */
    private void loadPipeRepairWorkOrderTaskCount(final boolean isPlay) {
        if (!Utils.hasNetwork(mContext)) {
            return;
        }
        if (!AppConfig.isDebug && !TxImUtils.getInstance().isLogined()) {
            return;
        }
        if (pipeRepairWorkOrder != null && !pipeRepairWorkOrder.isDisposed()) {
            pipeRepairWorkOrder.dispose();
        }
        // Same pattern as ventilation bookings, with its count in pipeRepairWorkOrderTaskCount.
        String url = ApiUrl.queryRepairingWorkOrder(mContext, 1, 1);
        JSONObject js = DLHNetUtil.newJSONParams(mContext);
        js.put("ownerId", userInfo.getUserId());
        js.put("billStatus", 1);
        pipeRepairWorkOrder = HttpUtils.post(mContext, url, js.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    BillsCountCache.pipeRepairWorkOrderTaskCount = 0;
                    Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);
                    BillsCountCache.pipeRepairWorkOrderTaskCount = pan.getTotal();

                    // A total of 0 only logs; any other total may play the sound when isPlay is
                    // set.
                    if (BillsCountCache.pipeRepairWorkOrderTaskCount == 0) {
                        DLog.i(TAG, "下拉管道气-报修预约单无数据");
                    } else {
                        if (isPlay) {
                            playNewOrder();
                        }
                    }
                    //更新界面数量
                    RxBus.getInstance().post(new IMEvent("query-15", ""));
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    DLog.e(TAG, "下拉管道气-报修预约单失败：" + e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**********************************************获取订单end*****************************************************/

    /**********************************************上传数据（后台线程执行）开始*****************************************************/
    private void uploadData() {
        // Manual mode turns off all automatic uploads of queued requests.
        if (isManual) {
            return;
        }

        // Only one UploadDataTask at a time: a running or pending task makes this call a no-op,
        // and a finished one is replaced.
        if (uploadDataTask != null) {
            if (uploadDataTask.getStatus() == AsyncTask.Status.RUNNING) {
                DLog.i(TAG, "任务正在执行");
                return;
            } else if (uploadDataTask.getStatus() == AsyncTask.Status.PENDING) {
                DLog.i(TAG, "任务等待执行");
                return;
            } else {
                DLog.i(TAG, "任务已经完成");
            }
        }
        // An AsyncTask can run only once, so each run needs a new instance.
        uploadDataTask = new UploadDataTask();
        uploadDataTask.execute();
    }

    /**
     * Sends queued requests from the local task table in the background, deciding per row by its
     * error count.
     */
    public class UploadDataTask extends AsyncTask<Void, Void, Void> {

        /**
         * Holds no state of its own; it reads the service fields and mContext directly.
         */
        public UploadDataTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A cancel before the task starts skips the DB query entirely.
            if (isCancelled()) {
                return null;
            }
            //查询
            List<DLHTaskInfo> dataList = DLHTaskService.getTaskListByWhere(mContext, null);
            // An empty queue also skips the log upload at the end.
            if (dataList == null || dataList.size() == 0) {
                return null;
            }
            for (DLHTaskInfo taskInfo : dataList) {
                if (isCancelled()) {
                    return null;
                }
                // Checked per row so switching to manual mode stops the loop between requests.
                if (isManual) {
                    return null;
                }
                // Error count bands with MAX_Error_Count 10: below 10 sends now, 10 to 19 sends
                // only when entry time and now differ by more than 30 minutes, 20 and up never
                // sends.
                long errorCount = taskInfo.getErrorCount();
                if (errorCount < TaskService2.MAX_Error_Count) {
                    //小于10次，直接传数据
                    submitTaskInfo(taskInfo);
                } else if (errorCount >= TaskService2.MAX_Error_Count && errorCount < (TaskService2.MAX_Error_Count * 2)) {//errorCount>=10&& errorcount<20,
                    //大于10,并且现在时间-录入时间,>30分钟
                    long enterTime = taskInfo.getEnterTime().getTime();
                    long phoneTime = DLHDateUtils.getCurrentTime();
                    // abs() means a clock set back also counts, e.g. an entry 20 minutes old with
                    // 12 errors is skipped, one 40 minutes old is resent.
                    if (Math.abs(enterTime - phoneTime) > 30 * 60 * 1000) {
                        submitTaskInfo(taskInfo);
                    }
                } else {
                    // Rows in the top band stay in the DB until their entry time falls before the
                    // start of the day seven days back; then they are written to the log file and
                    // deleted.
                    Date ago7 = DLHDateUtils.dayAddOrSub(DLHDateUtils.nowDateTime(), -7);
                    if (taskInfo.getEnterTime().getTime() < DLHDateUtils.getStartDate(ago7).getTime()) {
                        //写入日志文件，删除库中数据
                        LogFileUtils.writeFailedTaskFile(taskInfo);
                        DLHTaskService.deleteTaskInfoById(mContext, taskInfo.getTaskId());
                    }
                }
            }
            //上传日志文件
            LogFileUtils.uploadFailedTaskFile(mContext);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Clears the field so the next uploadData() builds a new task without checking a stale
            // one; a cancelled task skips onPostExecute, and the next call finds it FINISHED
            // instead.
            uploadDataTask = null;
        }
    }

    /**
     * Sends one queued request by its type: 1 as GET, 2 and 3 as POST with the stored body; other
     * types send nothing and the row keeps its error count.
     */
    private void submitTaskInfo(final DLHTaskInfo taskInfo) {
        DLog.i(TAG, "正在执行任务：" + JSON.toJSONString(taskInfo));
        //1:GET 2、3:POST
        if (taskInfo.getSType() == 1) {
            HttpUtils.get_excute(mContext, taskInfo.getSUrl(), new IHttpCallback() {
                @Override
                public void success(ResultBean rb, String body) {
                    // Both success paths go to updateLocalTask, which deletes or marks the row.
                    updateLocalTask(rb, taskInfo);
                }

                @Override
                public void failure(Throwable t) {
                    // A transport failure only reports; the row keeps its error count, so it is
                    // resent on the next pass.
                    BugUtils.postCatchedException(t);
                }
            });
        } else if (taskInfo.getSType() == 2) {
            HttpUtils.post_excute(mContext, taskInfo.getSUrl(), taskInfo.getParamContent(), new IHttpCallback() {
                @Override
                public void success(ResultBean rb, String body) {
                    updateLocalTask(rb, taskInfo);
                }

                @Override
                public void failure(Throwable t) {
                    BugUtils.postCatchedException(t);
                }
            });
        } else if (taskInfo.getSType() == 3) {
            HttpUtils.post_excute(mContext, taskInfo.getSUrl(), taskInfo.getParamContent(), new IHttpCallback() {
                @Override
                public void success(ResultBean rb, String body) {
                    updateLocalTask(rb, taskInfo);
                }

                @Override
                public void failure(Throwable t) {
                    BugUtils.postCatchedException(t);
                }
            });
        }
    }

    /**
     * 处理后端返回的数据
     *
     * @param rb
     * @param taskInfo
     */
    private void updateLocalTask(ResultBean rb, DLHTaskInfo taskInfo) {
        // A reply without errors deletes the queued row; any error raises the row's error count,
        // which feeds the bands in doInBackground.
        try {
            if (rb.isHasErrors()) {
                throw new Exception(rb.getMessage());
            }
            //执行成功后删除数据
            DLHTaskService.deleteTaskInfoById(mContext, taskInfo.getTaskId());
        } catch (Exception e) {
            taskInfo.setErrorMsg(e.getMessage());
            // The count is raised in memory first and then saved, so the checks below see the new
            // value, e.g. 10 becomes 11.
            taskInfo.setErrorCount(taskInfo.getErrorCount() + 1);
            DLHTaskService.UpdateError(mContext, taskInfo.getErrorCount(), taskInfo.getErrorMsg(), taskInfo.getTaskId());
            if (rb != null) {
                //状态码100时删除任务
                if (rb.getStatus() == 100) {
                    DLHTaskService.deleteTaskInfoById(mContext, taskInfo.getTaskId());
                    return;
                }
                //订单已被他人受理时删除任务
                if ("此订单已被他人受理,请刷新".equals(rb.getMessage()))
                {
                    DLHTaskService.deleteTaskInfoById(mContext, taskInfo.getTaskId());
                    return;
                }
            }
            //把TaskInfo对象写入文本文件
            if (taskInfo.getErrorCount() > MAX_Error_Count) {
                //写入日志文件
                LogFileUtils.writeFailedTaskFile(taskInfo);
                //上传日志文件
                LogFileUtils.uploadFailedTaskFile(mContext);
            }
            // Every failure is reported to BugUtils and both log sinks as the row's JSON.
            String taskInfoJson = JSON.toJSONString(taskInfo);
            BugUtils.postCatchedException(new Throwable(taskInfoJson));
            DLog.e(TAG, taskInfoJson);
            DLog.toFile(TAG, taskInfoJson);
        }
    }
    /**********************************************上传数据（后台线程执行）end*****************************************************/

    private void updatePermissions() {
        // The prefs are needed to read and rewrite the stored user; before onCreate sets them this
        // does nothing.
        if (dlhSp == null) {
            return;
        }
        HttpUtils.get(mContext, ApiUrl.getCorpsetting(mContext), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                if (rb == null) {
                    return;
                }
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // With no stored user there is nothing to compare, so the reply is ignored.
                    String userInfoJson = dlhSp.getString("userinfo", null);
                    if (TextUtils.isEmpty(userInfoJson)) {
                        return;
                    }
                    LoginUserInfo loginUserInfo = JSON.parseObject(userInfoJson, LoginUserInfo.class);
                    // The old values come from the stored JSON, not from the field userInfo, so
                    // the prefs are the source of truth.
                    int old_optionScope = loginUserInfo.getOptionScope();
                    int old_optionScope2 = loginUserInfo.getOptionScope2();
                    int old_optionScope3 = loginUserInfo.getOptionScope3();
                    int old_settingSp1 = loginUserInfo.getSettingSp1();
                    int old_settingSp2 = loginUserInfo.getSettingSp2();
                    int old_sp4 = loginUserInfo.getSp4();
                    String old_bottleStatusOrgIds = loginUserInfo.getBottleStatusOrgIds();
                    //数据解析
                    JSONObject newJson = JSONObject.parseObject(rb.getData().toString());
                    int new_optionScope = newJson.getIntValue("optionScope");
                    int new_optionScope2 = newJson.getIntValue("optionScope2");
                    int new_optionScope3 = newJson.getIntValue("optionScope3");
                    int new_settingSp1 = newJson.getIntValue("settingSp1");
                    int new_settingSp2 = newJson.getIntValue("settingSp2");
                    int new_sp4 = newJson.getIntValue("sp4");
                    String new_bottleStatusOrgIds4 = newJson.getString("bottleStatusOrgIds");

                    // Any single change, e.g. settingSp1 going from 0 to 1, rewrites all seven
                    // fields; the string field compares null and text safely through
                    // TextUtils.equals.
                    if (old_optionScope != new_optionScope ||
                            old_optionScope2 != new_optionScope2 ||
                            old_optionScope3 != new_optionScope3 ||
                            old_settingSp1 != new_settingSp1 ||
                            old_settingSp2 != new_settingSp2 ||
                            old_sp4 != new_sp4 ||
                            !TextUtils.equals(old_bottleStatusOrgIds, new_bottleStatusOrgIds4)

                            ) {
                        loginUserInfo.setOptionScope(new_optionScope);
                        loginUserInfo.setOptionScope2(new_optionScope2);
                        loginUserInfo.setOptionScope3(new_optionScope3);
                        loginUserInfo.setSettingSp1(new_settingSp1);
                        loginUserInfo.setSettingSp2(new_settingSp2);
                        loginUserInfo.setSp4(new_sp4);
                        loginUserInfo.setBottleStatusOrgIds(new_bottleStatusOrgIds4);
                        // The environment copy and the prefs are both updated before the event, so
                        // listeners read the new values.
                        DLHEnvironment.setLoginUserInfo(loginUserInfo);
                        dlhSp.edit().putString("userinfo", JSON.toJSONString(loginUserInfo)).apply();
                        // Posted only when something changed, so screens redraw just on a real
                        // permission change.
                        RxBus.getInstance().post(new IMEvent("permissions_change", ""));
                    }
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                }
            }
            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });
    }


}
