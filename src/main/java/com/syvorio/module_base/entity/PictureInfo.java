package com.syvorio.module_base.entity;

/**
 * A photo slot: what it shows and the local path of the photo taken ("" while none).
 */
public class PictureInfo {

    private String name;
    private String path;

    public PictureInfo(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
