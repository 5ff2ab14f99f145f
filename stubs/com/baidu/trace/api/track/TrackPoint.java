/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.api.track;

import com.baidu.trace.model.Point;

import java.util.Map;

/** A stored track point with the columns sent with it. */
public class TrackPoint {
    private final Point point;
    private final Map<String, String> columns;

    public TrackPoint(Point point, Map<String, String> columns) {
        this.point = point;
        this.columns = columns;
    }

    public Point getPoint() {
        return point;
    }

    public Map<String, String> getColumns() {
        return columns;
    }

    @Override
    public String toString() {
        return "TrackPoint[" + point + ", columns=" + columns + "]";
    }
}
