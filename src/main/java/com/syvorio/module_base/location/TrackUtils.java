/*
 * Wraps a trace SDK client for one entity: it queries history, cached and latest track points and
 * the entity list, registers or updates the entity with the logged-in user's details, and reacts
 * to service and gather lifecycle callbacks. The client and entity name are package-visible so
 * TrackLocationListener can upload points through them, and trackAttrs is shared with
 * TrackAttributeListener. Request tags come from one atomic sequence through getTag. Each query
 * method returns without sending anything while mTraceClient is null, and query and entity results
 * are only logged.
 */
package com.syvorio.module_base.location;

import android.content.Context;
import android.util.Log;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.AddEntityRequest;
import com.baidu.trace.api.entity.AddEntityResponse;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.entity.UpdateEntityRequest;
import com.baidu.trace.api.entity.UpdateEntityResponse;
import com.baidu.trace.api.track.CacheTrackInfo;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.QueryCacheTrackRequest;
import com.baidu.trace.api.track.QueryCacheTrackResponse;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.log.DLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TrackUtils {
    private static final String TAG = "TrackUtils";

    private final static boolean isEnabled = false;
    /**
     * Entity name sent with every query, entity request and uploaded point.
     */
    String                 entityName;
    /**
     * Refreshed from DLHEnvironment on each addEntity or updateEntity call, not kept between them.
     */
    private LoginUserInfo userInfo;

    private Context mContext;

    /**
     * service id
     */
    private static final long serviceId = 155206L;
    /**
     * 序列生成器
     */
    private AtomicInteger mSequenceGenerator = new AtomicInteger();
    /**
     * 轨迹服务客户端
     */
    private Trace                       mTrace = null;
    /**
     * 鹰眼轨迹客户端
     */
    LBSTraceClient                mTraceClient = null;
    /**
     * 采集周期（单位 : 秒）
     */
    private int                   gatherInterval = 5*60;
    /**
     * 打包周期（单位 : 秒）
     */
    private int                    packInterval = 10*60;
    /**
     * 轨迹自定义属性
     */
    Map<String, String>       trackAttrs = new HashMap<>();

    /**
     * Set true when the service start callback reports 0 or 10006, and false on other codes or
     * when the service stops.
     */
    private boolean isStartTrace  = false;
    /**
     * Set true when gathering starts with code 0 or 12003, and false on other codes or when
     * gathering stops.
     */
    private boolean isStartGather = false;
    /**
     * When this is set before the service starts, the start callback performs one updateEntity and
     * clears the flag.
     */
    private boolean isUpdateEntity = false;
    /**
     * The context is kept to look up the current user when registering or updating the entity.
     */
    public TrackUtils(Context mContext) {
        this.mContext=mContext;
    }

    public void initTrack() {
    }

    public void clearTrack() {
    }

    /**
     * Returns the next value of the shared sequence, starting at 1; AtomicInteger keeps the values
     * distinct across concurrent callers.
     */
    final int getTag() {
        return mSequenceGenerator.incrementAndGet();
    }

    public void startTrace() {
    }

    /**
     * Only takes effect on the next successful service start, where the flag is consumed.
     */
    public void setUpdateEntity(boolean updateEntity) {
        isUpdateEntity = updateEntity;
    }

    public void stopTrace() {
    }

    /**
     * 开始服务和采集请求
     */
    private final OnTraceListener mTraceListener = new OnTraceListener() {

        /**
         * 绑定服务回调接口
         * @param errorNo  状态码
         * @param message  消息
         */
        @Override
        public void onBindServiceCallback(int errorNo, String message) {
            // The binding result is only logged; no state changes.
            DLog.d(TAG, String.format("%s, status:%s, message:%s ", "绑定服务回调接口", errorNo, message));
        }

        /**
         * 开启服务回调接口
         * @param errorNo 状态码
         * @param message 消息
         */
        @Override
        public void onStartTraceCallback(int errorNo, String message) {
            DLog.d(TAG, String.format("%s, status:%s, message:%s ", "开启服务回调", errorNo, message));
            // Only code 0 triggers the pending entity update and starts gathering; the same
            // listener is passed so gather callbacks land in this object.
            if (errorNo == 0) {
                isStartTrace = true;
                if(isUpdateEntity) {
                    updateEntity();
                    // Cleared after the request, so one setUpdateEntity(true) causes a single
                    // update.
                    isUpdateEntity=false;
                }
                /**
                 * 开启服务成功后，需手动调用startGather()开启采集
                 */
                mTraceClient.startGather(mTraceListener);

            }
            else if (errorNo == 10006) {
                // Code 10006 counts as started but does not start gathering here.
                isStartTrace = true;
            }
            else {
                isStartTrace = false;
            }
        }

        /**
         * 停止服务回调接口
         * @param errorNo 状态码
         * @param message  消息
         */
        @Override
        public void onStopTraceCallback(int errorNo, String message) {
            DLog.d(TAG, String.format("%s, status:%s, message:%s ", "停止服务回调", errorNo, message));
            // Any stop callback clears the flag regardless of its code.
            isStartTrace = false;
        }

        /**
         * 开启采集回调接口
         * @param errorNo 状态码
         * @param message 消息
         */
        @Override
        public void onStartGatherCallback(int errorNo, String message) {
            DLog.d(TAG, String.format("%s, status:%s, message:%s ", "开启采集回调", errorNo, message));
            // Code 12003 is treated the same as success.
            if (errorNo == 0 || errorNo == 12003) {
                isStartGather = true;
            }
            else {
                isStartGather = false;
            }
        }

        /**
         * 停止采集回调接口
         * @param errorNo 状态码
         * @param message 消息
         */
        @Override
        public void onStopGatherCallback(int errorNo, String message) {
            // Cleared before logging and regardless of errorNo.
            isStartGather = false;
            DLog.d(TAG, String.format("%s, status:%s, message:%s ", "停止采集回调", errorNo, message));
        }

        /**
         * 推送回调接口
         * @param messageNo 消息编号
         * @param pushMessage 消息
         */
        @Override
        public void onPushCallback(byte messageNo, PushMessage pushMessage) {

            // The push message number and content are not inspected.
            DLog.d(TAG, String.format("%s", "推送回调"));
        }

        /**
         * 初始化存储服务回调接口
         * @param errorNo 状态码
         * @param message 消息
         */
        @Override
        public void onInitBOSCallback(int errorNo, String message) {
            DLog.d(TAG, String.format("%s, status:%s, message:%s ", "初始化对象存储服务回调", errorNo, message));
        }
    };

    /**
     * 查询历史轨迹
     */
    public void queryHistory() {
        // Without a client no request is sent and nothing is logged.
        if (mTraceClient == null)
            return;
        // Uses a fixed tag of 1 instead of getTag, so the sequence is not advanced.
        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(1, serviceId, entityName);
        // The window covers the last 60 units after dividing by 1000: if getCurrentTime returns
        // 500000, start is 440 and end is 500. The two calls may return slightly different times,
        // so end can fall a little after start plus 60.
        long startTime = DLHDateUtils.getCurrentTime() / 1000-60;
        long endTime   = DLHDateUtils.getCurrentTime() / 1000;

        // 设置轨迹查询起止时间
        historyTrackRequest.setStartTime(startTime);
        historyTrackRequest.setEndTime(endTime);
        OnTrackListener mTrackListener = new OnTrackListener() {

            /**
             * 轨迹查询历史轨迹回调
             * @param historyTrackResponse 历史轨迹响应
             */
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
                // A response without points logs nothing; otherwise the total and each point are
                // written as one log entry.
                if (historyTrackResponse.getTrackPoints() != null) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("查询历史轨迹:" + historyTrackResponse.getTotal() + "个：\n");
                    for (TrackPoint trackPoint : historyTrackResponse.getTrackPoints()) {
                        sb.append(trackPoint.toString() + "\r\n");
                    }
                    DLog.d(TAG, sb.toString());
                }
            }
        };
        mTraceClient.queryHistoryTrack(historyTrackRequest, mTrackListener);
    }

    public void queryCacheTrack() {
        if (mTraceClient == null)
            return;
        // Tag fixed at 1, as in queryHistory.
        QueryCacheTrackRequest request = new QueryCacheTrackRequest(1, serviceId, entityName);

        OnTrackListener onTrackListener = new OnTrackListener() {

            /**
             * 查询缓存轨迹
             * @param queryCacheTrackResponse 响应内容
             */
            @Override
            public void onQueryCacheTrackCallback(QueryCacheTrackResponse queryCacheTrackResponse) {
                // Logs the count of cached entries and each entry only when the result list is
                // non-null.
                if (queryCacheTrackResponse.getResult() != null) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("查询缓存轨迹" + queryCacheTrackResponse.getResult().size() + "个：\n");
                    for (CacheTrackInfo trackPoint : queryCacheTrackResponse.getResult()) {
                        sb.append(trackPoint.toString() + "\r\n");
                    }
                    DLog.d(TAG, sb.toString());
                }
            }
        };

        mTraceClient.queryCacheTrack(request, onTrackListener);

    }

    public void queryLatestPoint() {
        if (mTraceClient == null)
            return;
        // Tag fixed at 1 rather than taken from the sequence.
        LatestPointRequest latestPointRequest = new LatestPointRequest(1, serviceId, entityName);
        mTraceClient.queryLatestPoint(latestPointRequest, new OnTrackListener() {

            /**
             * 轨迹查询最新位置回调
             * @param latestPointResponse 最新位置响应
             */
            @Override
            public void onLatestPointCallback(LatestPointResponse latestPointResponse) {
                // A missing latest point is ignored.
                if (latestPointResponse.getLatestPoint() != null) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("查询最新轨迹点：\n");
                    sb.append(latestPointResponse.getLatestPoint().toString() + "\r\n");
                    DLog.d(TAG, sb.toString());
                }
            }
        });
    }

    public void queryEntityList() {
        if (mTraceClient == null)
            return;
        // Unlike the track queries, this draws a fresh tag from the sequence.
        EntityListRequest entityListRequest = new EntityListRequest(getTag(), serviceId);

        mTraceClient.queryEntityList(entityListRequest, new OnEntityListener() {
            @Override
            public void onEntityListCallback(EntityListResponse entityListResponse) {
                // Both the response and its entity list are null-checked; the total is logged even
                // when the list is null.
                if (entityListResponse != null) {
                    Log.d(TAG, "entityInfo 个数: " + entityListResponse.getTotal());
                    if (entityListResponse.getEntities() != null) {
                        for (EntityInfo entityInfo : entityListResponse.getEntities()) {
                            Log.d(TAG, entityInfo.toString());
                        }
                    }
                }
            }
        });
    }

    /**
     * Registers the entity with the user name as its description and the corp code and account as
     * custom columns; getCurrentUserInfo must return a user, since its getters are called
     * directly.
     */
    private void addEntity(){
        if (mTraceClient == null)
            return;
        userInfo = DLHEnvironment.getCurrentUserInfo(
          mContext);
        // The service id is set explicitly because this request is built without constructor
        // arguments.
        AddEntityRequest request = new AddEntityRequest();
        request.setServiceId(serviceId);
        request.setEntityName(entityName);
        request.setEntityDesc(userInfo.getUserName());
        Map<String, String> columns = new HashMap<>();
        columns.put("entity_corp", userInfo.getCorpCode());
        columns.put("entity_code", userInfo.getUserAccount());
        request.setColumns(columns);
        mTraceClient.addEntity(request, new OnEntityListener() {
            @Override
            public void onAddEntityCallback(AddEntityResponse response){
                DLog.d(TAG, "addEntity : " + response.toString());                 //返回结果
            }
        });
    }

    /**
     * Sends the same description and columns as addEntity, but through an UpdateEntityRequest
     * tagged from the sequence; called from the start callback when isUpdateEntity is set.
     */
    private void updateEntity() {
        if (mTraceClient == null)
            return;
        userInfo = DLHEnvironment.getCurrentUserInfo(
          mContext);
        UpdateEntityRequest request = new UpdateEntityRequest(getTag(), serviceId);
        request.setEntityName(entityName);
        request.setEntityDesc(userInfo.getUserName());
        Map<String, String> columns = new HashMap<>();
        columns.put("entity_corp", userInfo.getCorpCode());
        columns.put("entity_code", userInfo.getUserAccount());
        request.setColumns(columns);
        mTraceClient.updateEntity(request, new OnEntityListener() {
            @Override
            public void onUpdateEntityCallback(UpdateEntityResponse response){
                DLog.d(TAG, "updateEntity : " + response.toString());                 //返回结果
            }
        });
    }

    public void addPoint(final Map<String, String> map) {
    }

    public void persistentTrack() {
    }

    /**
     * Returns the client field as is, which is null until it has been assigned.
     */
    public LBSTraceClient getTraceClient() {
        return mTraceClient;
    }

    /**
     * Each call consumes a new tag; the entity name and time range are left for the caller to set.
     */
    public HistoryTrackRequest getHistoryTrackRequest(){
        return new HistoryTrackRequest(getTag(), serviceId);
    }
}
