/*
 * Stand-in for the Baidu trace SDK client (a native, server-backed vendor SDK, not served): an
 * in-memory track store shared by the clients of this process. Entities and points are kept per
 * service id; the queries answer from them. Points are stored at once, so the client cache is
 * always empty. Status 0 means success, 3003 an unknown entity, 2 a bad request. Callbacks run on
 * the main thread.
 */
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.entity.AddEntityRequest;
import com.baidu.trace.api.entity.AddEntityResponse;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.entity.UpdateEntityRequest;
import com.baidu.trace.api.entity.UpdateEntityResponse;
import com.baidu.trace.api.track.AddPointRequest;
import com.baidu.trace.api.track.AddPointResponse;
import com.baidu.trace.api.track.CacheTrackInfo;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.QueryCacheTrackRequest;
import com.baidu.trace.api.track.QueryCacheTrackResponse;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.OnTraceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LBSTraceClient {
    private static final Map<Long, Map<String, EntityInfo>> ENTITIES = new HashMap<>();
    private static final Map<Long, Map<String, List<TrackPoint>>> POINTS = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    public void startGather(final OnTraceListener listener) {
        main.post(() -> listener.onStartGatherCallback(0, "开启采集成功"));
    }

    public void addEntity(AddEntityRequest request, final OnEntityListener listener) {
        final int status;
        synchronized (ENTITIES) {
            Map<String, EntityInfo> entities = entities(request.getServiceId());
            if (request.getEntityName() == null || request.getEntityName().isEmpty()) {
                status = 2;
            } else if (entities.containsKey(request.getEntityName())) {
                status = 3005;
            } else {
                entities.put(request.getEntityName(),
                        new EntityInfo(request.getEntityName(), request.getEntityDesc(), request.getColumns()));
                status = 0;
            }
        }
        final AddEntityResponse response = new AddEntityResponse(request.getTag(), status, message(status));
        main.post(() -> listener.onAddEntityCallback(response));
    }

    public void updateEntity(UpdateEntityRequest request, final OnEntityListener listener) {
        final int status;
        synchronized (ENTITIES) {
            EntityInfo info = entities(request.getServiceId()).get(request.getEntityName());
            if (info == null) {
                status = 3003;
            } else {
                info.update(request.getEntityDesc(), request.getColumns());
                status = 0;
            }
        }
        final UpdateEntityResponse response = new UpdateEntityResponse(request.getTag(), status, message(status));
        main.post(() -> listener.onUpdateEntityCallback(response));
    }

    public void queryEntityList(EntityListRequest request, final OnEntityListener listener) {
        final List<EntityInfo> list;
        synchronized (ENTITIES) {
            list = new ArrayList<>(entities(request.getServiceId()).values());
        }
        final EntityListResponse response = new EntityListResponse(request.getTag(), 0, message(0), list);
        main.post(() -> listener.onEntityListCallback(response));
    }

    public void addPoint(AddPointRequest request, final OnTrackListener listener) {
        final int status;
        synchronized (ENTITIES) {
            if (request.getPoint() == null || request.getPoint().getLocation() == null) {
                status = 2;
            } else if (!entities(request.getServiceId()).containsKey(request.getEntityName())) {
                status = 3003;
            } else {
                points(request.getServiceId(), request.getEntityName())
                        .add(new TrackPoint(request.getPoint(), request.getColumns()));
                status = 0;
            }
        }
        final AddPointResponse response = new AddPointResponse(request.getTag(), status, message(status));
        main.post(() -> listener.onAddPointCallback(response));
    }

    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        final List<TrackPoint> found = new ArrayList<>();
        synchronized (ENTITIES) {
            for (TrackPoint p : points(request.getServiceId(), request.getEntityName())) {
                long t = p.getPoint().getLocTime();
                if (t >= request.getStartTime() && (request.getEndTime() == 0 || t <= request.getEndTime())) {
                    found.add(p);
                }
            }
        }
        final HistoryTrackResponse response = new HistoryTrackResponse(request.getTag(), 0, message(0), found);
        main.post(() -> listener.onHistoryTrackCallback(response));
    }

    public void queryCacheTrack(QueryCacheTrackRequest request, final OnTrackListener listener) {
        final QueryCacheTrackResponse response = new QueryCacheTrackResponse(request.getTag(), 0, message(0),
                new ArrayList<CacheTrackInfo>());
        main.post(() -> listener.onQueryCacheTrackCallback(response));
    }

    public void queryLatestPoint(LatestPointRequest request, final OnTrackListener listener) {
        final LatestPointResponse response;
        synchronized (ENTITIES) {
            List<TrackPoint> list = points(request.getServiceId(), request.getEntityName());
            response = list.isEmpty()
                    ? new LatestPointResponse(request.getTag(), 3003, message(3003), null)
                    : new LatestPointResponse(request.getTag(), 0, message(0), new LatestPoint(list.get(list.size() - 1)));
        }
        main.post(() -> listener.onLatestPointCallback(response));
    }

    private static Map<String, EntityInfo> entities(long serviceId) {
        Map<String, EntityInfo> map = ENTITIES.get(serviceId);
        if (map == null) {
            map = new LinkedHashMap<>();
            ENTITIES.put(serviceId, map);
        }
        return map;
    }

    private static List<TrackPoint> points(long serviceId, String entityName) {
        Map<String, List<TrackPoint>> map = POINTS.get(serviceId);
        if (map == null) {
            map = new HashMap<>();
            POINTS.put(serviceId, map);
        }
        List<TrackPoint> list = map.get(entityName);
        if (list == null) {
            list = new ArrayList<>();
            map.put(entityName, list);
        }
        return list;
    }

    private static String message(int status) {
        switch (status) {
            case 0:
                return "成功";
            case 2:
                return "参数错误";
            case 3003:
                return "entity不存在";
            case 3005:
                return "entity已存在";
            default:
                return "未知错误";
        }
    }
}
