package com.syvorio.module_base.entity;

/**
 * One page of a list reply: data = {"total":n,"rows":[...]}. rows keeps the JSON text of the
 * array, which callers parse into their own item class.
 */
public class Paging {

    private int total; // 记录总数
    private String rows; // 本页记录 (JSON 数组)

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
