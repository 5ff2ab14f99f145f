/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.Point;

import java.util.Map;

public class AddPointRequest extends BaseRequest {
    private String entityName;
    private Point point;
    private Map<String, String> columns;

    public AddPointRequest() {
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public void setColumns(Map<String, String> columns) {
        this.columns = columns;
    }

    public String getEntityName() {
        return entityName;
    }

    public Point getPoint() {
        return point;
    }

    public Map<String, String> getColumns() {
        return columns;
    }

    @Override
    public String toString() {
        return "AddPointRequest[tag=" + tag + ", serviceId=" + serviceId + ", entityName=" + entityName + ", point="
                + point + ", columns=" + columns + "]";
    }
}
