/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.api.entity;

import com.baidu.trace.model.BaseResponse;

public class UpdateEntityResponse extends BaseResponse {
    public UpdateEntityResponse(int tag, int status, String message) {
        super(tag, status, message);
    }
}
