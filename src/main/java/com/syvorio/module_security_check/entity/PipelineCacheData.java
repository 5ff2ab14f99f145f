package com.syvorio.module_security_check.entity;

import java.util.List;

/**
 * One row of the local table pipe_line_info: an unfinished pipeline check form (answers, photo
 * paths and remark) of one customer address.
 */
public class PipelineCacheData {

    private long id;
    private String remark;
    private List<GascheckItem> items;
    private List<String> photos;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<GascheckItem> getItems() {
        return items;
    }

    public void setItems(List<GascheckItem> items) {
        this.items = items;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
