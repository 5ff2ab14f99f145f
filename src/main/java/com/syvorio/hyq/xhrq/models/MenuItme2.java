package com.syvorio.hyq.xhrq.models;

import android.content.Intent;

/**
 * 首页菜单项
 */
public class MenuItme2 {
    /**
     * 图标资源
     */
    private final int ico;
    /**
     * 菜单名称（空字符串为占位格）
     */
    private final String name;
    /**
     * 点击打开的页面，占位格为null
     */
    private final Intent intent;
    /**
     * 角标数量
     */
    private String msgCount = "";
    /**
     * 是否显示角标
     */
    private boolean showHint = false;

    public MenuItme2(int ico, String name, Intent intent) {
        this.ico = ico;
        this.name = name == null ? "" : name;
        this.intent = intent;
    }

    public int getIco() {
        return ico;
    }

    public String getName() {
        return name;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public boolean isShowHint() {
        return showHint;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }
}
