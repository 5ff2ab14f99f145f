/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.model;

/** A fix gathered by the trace client; time is "yyyy-MM-dd HH:mm:ss". */
public class TraceLocation {
    private final CoordType coordType;
    private final double latitude;
    private final double longitude;
    private final String time;
    private final float direction;
    private final double altitude;
    private final float radius;
    private final float speed;

    public TraceLocation(CoordType coordType, double latitude, double longitude, String time, float direction,
                         double altitude, float radius, float speed) {
        this.coordType = coordType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.direction = direction;
        this.altitude = altitude;
        this.radius = radius;
        this.speed = speed;
    }

    public CoordType getCoordType() {
        return coordType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    public float getDirection() {
        return direction;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }
}
