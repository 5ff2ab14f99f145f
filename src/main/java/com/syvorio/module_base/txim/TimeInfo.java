/*
 * Plain holder for a start and end time stored as longs; nothing here checks their units or that
 * start precedes end.
 */
package com.syvorio.module_base.txim;

public class TimeInfo {

    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

}
