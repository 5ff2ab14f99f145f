/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.api.entity;

import com.baidu.trace.model.BaseRequest;

import java.util.Map;

public class AddEntityRequest extends BaseRequest {
    private String entityName;
    private String entityDesc;
    private Map<String, String> columns;

    public AddEntityRequest() {
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setEntityDesc(String entityDesc) {
        this.entityDesc = entityDesc;
    }

    public void setColumns(Map<String, String> columns) {
        this.columns = columns;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getEntityDesc() {
        return entityDesc;
    }

    public Map<String, String> getColumns() {
        return columns;
    }
}
