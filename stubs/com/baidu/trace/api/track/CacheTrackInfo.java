/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.api.track;

/** Points of an entity still waiting in the client cache to be sent. */
public class CacheTrackInfo {
    private final String entityName;
    private final int total;

    public CacheTrackInfo(String entityName, int total) {
        this.entityName = entityName;
        this.total = total;
    }

    public String getEntityName() {
        return entityName;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "CacheTrackInfo[entityName=" + entityName + ", total=" + total + "]";
    }
}
