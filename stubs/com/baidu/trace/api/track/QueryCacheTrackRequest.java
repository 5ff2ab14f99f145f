/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;

public class QueryCacheTrackRequest extends BaseRequest {
    private final String entityName;

    public QueryCacheTrackRequest(int tag, long serviceId, String entityName) {
        super(tag, serviceId);
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }
}
