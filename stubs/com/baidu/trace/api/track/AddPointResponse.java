/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

public class AddPointResponse extends BaseResponse {
    public AddPointResponse(int tag, int status, String message) {
        super(tag, status, message);
    }
}
