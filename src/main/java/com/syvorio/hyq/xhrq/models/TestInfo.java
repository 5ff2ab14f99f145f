package com.syvorio.hyq.xhrq.models;

/**
 * 接口测速项
 */
public class TestInfo {
    private final String name;
    private final String url;
    /**
     * "GET" 或其它（按POST发送）
     */
    private final String method;
    /**
     * 0 未测试 1 测试中 100 测试完成
     */
    private int state;
    /**
     * 平均耗时（毫秒），0表示未知
     */
    private int time;

    public TestInfo(String name, String url, String method) {
        this.name = name;
        this.url = url;
        this.method = method;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
