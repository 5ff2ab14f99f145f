/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.model;

public class Point {
    private CoordType coordType = CoordType.bd09ll;
    private int direction;
    private double height;
    private LatLng location;
    private long locTime;
    private double radius;
    private double speed;

    public void setCoordType(CoordType coordType) {
        this.coordType = coordType;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setLocTime(long locTime) {
        this.locTime = locTime;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public LatLng getLocation() {
        return location;
    }

    public long getLocTime() {
        return locTime;
    }

    @Override
    public String toString() {
        return "Point[" + location + ", coordType=" + coordType + ", locTime=" + locTime + ", direction=" + direction
                + ", height=" + height + ", radius=" + radius + ", speed=" + speed + "]";
    }
}
