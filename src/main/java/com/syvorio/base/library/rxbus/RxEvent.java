/*
 * Event carrying a function name and a string argument. Both stay mutable after construction
 * through the setters.
 */
package com.syvorio.base.library.rxbus;

/**
 * 定义事件
 */
public class RxEvent {

    /**
     *定义方法名称
     */
    private String funName;

    /**
     * 参数
     */
    private String data;

    /**
     * With no argument given, data is "" rather than null.
     */
    public RxEvent(String funName){
        this.funName = funName;
        this.data = "";
    }

    public RxEvent(String funName,String data){
        this.funName = funName;
        this.data = data;
    }


    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
