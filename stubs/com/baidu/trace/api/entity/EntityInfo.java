/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.api.entity;

import java.util.HashMap;
import java.util.Map;

public class EntityInfo {
    private final String entityName;
    private String entityDesc;
    private final Map<String, String> columns = new HashMap<>();

    public EntityInfo(String entityName, String entityDesc, Map<String, String> columns) {
        this.entityName = entityName;
        update(entityDesc, columns);
    }

    public void update(String entityDesc, Map<String, String> columns) {
        if (entityDesc != null) {
            this.entityDesc = entityDesc;
        }
        if (columns != null) {
            this.columns.putAll(columns);
        }
    }

    @Override
    public String toString() {
        return "EntityInfo[entityName=" + entityName + ", entityDesc=" + entityDesc + ", columns=" + columns + "]";
    }
}
