/*
 * Public-field holder tying an itemId to a linkItemId and the detail ids it links to; the
 * constructor keeps the list reference without copying it.
 */
package com.syvorio.module_security_check.entity;

import java.util.List;

public class LinkItemInfo {
    public int itemId;
    public int linkItemId;
    public List<Integer> linkItemDetailIdList;

    public LinkItemInfo(int itemId, int linkItemId, List<Integer> linkItemDetailIdList) {
        this.itemId = itemId;
        this.linkItemId = linkItemId;
        this.linkItemDetailIdList = linkItemDetailIdList;
    }
}
