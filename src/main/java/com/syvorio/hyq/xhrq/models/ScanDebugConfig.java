package com.syvorio.hyq.xhrq.models;

// 下载测试数据参数
public class ScanDebugConfig {
    private String packageName;//是否查询特定包名应用
    private String dateStr;//日期
    private String urlStr;//回传URL
    /**
     * openHx starts true while debug and writeLog start false, so a config whose setters are never
     * called keeps those values.
     */
    private boolean openHx = true;//是否启用好香
    private boolean debug = false;//是否启用调试模式
    private boolean writeLog = false;//是否直接截取扫码日志写入手机

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public boolean isOpenHx() {
        return openHx;
    }

    public void setOpenHx(boolean openHx) {
        this.openHx = openHx;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isWriteLog() {
        return writeLog;
    }

    public void setWriteLog(boolean writeLog) {
        this.writeLog = writeLog;
    }
}
