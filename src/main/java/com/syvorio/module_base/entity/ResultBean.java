package com.syvorio.module_base.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Envelope of every server reply: {"status":int,"message":string,"data":any,"hasErrors":bool}.
 * data is whatever fastjson made of the JSON value (JSONObject, JSONArray, String or number);
 * callers usually parse data.toString() again. resultContent carries the raw body and is set by
 * the HTTP layer, never read from or written to JSON.
 */
public class ResultBean {

    private boolean hasErrors;
    private String message;
    private Object data;
    private int status;
    @JSONField(serialize = false, deserialize = false)
    private String resultContent;

    public ResultBean() {
    }

    public boolean isHasErrors() {
        return hasErrors;
    }

    public void setHasErrors(boolean hasErrors) {
        this.hasErrors = hasErrors;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @JSONField(serialize = false, deserialize = false)
    public String getResultContent() {
        return resultContent;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setResultContent(String resultContent) {
        this.resultContent = resultContent;
    }
}
