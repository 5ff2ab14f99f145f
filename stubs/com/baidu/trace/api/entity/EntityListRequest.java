/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.api.entity;

import com.baidu.trace.model.BaseRequest;

public class EntityListRequest extends BaseRequest {
    public EntityListRequest(int tag, long serviceId) {
        super(tag, serviceId);
    }
}
