/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.api.entity;

import com.baidu.trace.model.BaseResponse;

public class AddEntityResponse extends BaseResponse {
    public AddEntityResponse(int tag, int status, String message) {
        super(tag, status, message);
    }
}
