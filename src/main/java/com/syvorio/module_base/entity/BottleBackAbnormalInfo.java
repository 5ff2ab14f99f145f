/*
 * Carries the details of one empty cylinder whose return was marked abnormal: a cylinder code, an
 * integer reason type, a reason text, a joined photo string and the list of photo paths, and moves
 * them between Android components as a Parcel. The photo list is filled first and assemblyData
 * then overwrites abnormalUrl from it, so call it after the last photo change and before the
 * object is parceled or its URL is read. The parcel constructor, readFromParcel and writeToParcel
 * must keep the same field order.
 */
package com.syvorio.module_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvorio.module_base.utils.FileUtil;

import java.util.ArrayList;

/**
 * 空瓶退回异常信息(用于表示该瓶退空为异常)
 */
public class BottleBackAbnormalInfo implements Parcelable {


    /**
     * Android calls createFromParcel to rebuild an instance written by writeToParcel, and newArray
     * when it needs a typed array.
     */
    public static final Creator<BottleBackAbnormalInfo> CREATOR = new Creator<BottleBackAbnormalInfo>() {
        @Override
        public BottleBackAbnormalInfo createFromParcel(Parcel source) {
            return new BottleBackAbnormalInfo(source);
        }

        @Override
        public BottleBackAbnormalInfo[] newArray(int size) {
            return new BottleBackAbnormalInfo[size];
        }
    };

    private String gpbm;
    private int reasonType;
    private String reason;
    private String abnormalUrl;
    /**
     * Begins empty, but setPhotoPathList or a parcel holding a null list can leave it null;
     * getPhotoPathList then returns a new list that is not stored, so items added to that result
     * are lost.
     */
    private ArrayList<String> photoPathList = new ArrayList<>();

    public BottleBackAbnormalInfo() {
    }

    protected BottleBackAbnormalInfo(Parcel in) {
        this.gpbm = in.readString();
        this.reasonType = in.readInt();
        this.reason = in.readString();
        this.abnormalUrl = in.readString();
        this.photoPathList = in.createStringArrayList();
    }

    public String getGpbm() {
        return gpbm == null ? "" : gpbm;
    }

    public void setGpbm(String gpbm) {
        // Null is stored as "", so the field is null only before the first set or after a parcel
        // read of null.
        this.gpbm = gpbm == null ? "" : gpbm;
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason == null ? "" : reason;
    }

    public String getAbnormalUrl() {
        return abnormalUrl == null ? "" : abnormalUrl;
    }

    public void setAbnormalUrl(String abnormalUrl) {
        this.abnormalUrl = abnormalUrl == null ? "" : abnormalUrl;
    }

    public ArrayList<String> getPhotoPathList() {
        return photoPathList == null ? new ArrayList<>() : photoPathList;
    }

    public void setPhotoPathList(ArrayList<String> photoPathList) {
        this.photoPathList = photoPathList;
    }

    /**
     * 组装照片地址，以";"分隔
     */
    public void assemblyData() {
        // Replaces whatever setAbnormalUrl stored; the joined text comes from
        // FileUtil.getFileNames over the current photoPathList.
        this.abnormalUrl = FileUtil.getFileNames(photoPathList, ";");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gpbm);
        dest.writeInt(this.reasonType);
        dest.writeString(this.reason);
        dest.writeString(this.abnormalUrl);
        dest.writeStringList(this.photoPathList);
    }

    public void readFromParcel(Parcel source) {
        this.gpbm = source.readString();
        this.reasonType = source.readInt();
        this.reason = source.readString();
        this.abnormalUrl = source.readString();
        this.photoPathList = source.createStringArrayList();
    }

}
