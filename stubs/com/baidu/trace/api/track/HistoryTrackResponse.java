/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class HistoryTrackResponse extends BaseResponse {
    private final List<TrackPoint> trackPoints;

    public HistoryTrackResponse(int tag, int status, String message, List<TrackPoint> trackPoints) {
        super(tag, status, message);
        this.trackPoints = trackPoints;
    }

    public int getTotal() {
        return trackPoints == null ? 0 : trackPoints.size();
    }

    public List<TrackPoint> getTrackPoints() {
        return trackPoints;
    }
}
