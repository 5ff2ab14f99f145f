package com.syvorio.module_base.entity;

/**
 * A key and its display text.
 */
public class KV {

    private String k;
    private String v;

    public KV(String k, String v) {
        this.k = k;
        this.v = v;
    }

    public String getK() {
        return k;
    }

    public String getV() {
        return v;
    }
}
