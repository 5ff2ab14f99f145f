/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.api.track;

public class LatestPoint extends TrackPoint {
    public LatestPoint(TrackPoint point) {
        super(point.getPoint(), point.getColumns());
    }
}
