/*
 * Pairs a chip code (xpbm) with a cylinder code (gpbm), optionally with the abnormal-return
 * details for that cylinder, and carries all three through a Parcel in the order xpbm, gpbm,
 * abnormalInfo. Getters turn null codes into "", and both display methods show the cylinder code
 * when it is non-empty and fall back to the chip code otherwise.
 */
package com.syvorio.module_base.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syvorio.module_base.R;

/**
 * 钢瓶号与芯片号
 */
public class BottleCode implements Parcelable {


    public static final Creator<BottleCode> CREATOR = new Creator<BottleCode>() {
        @Override
        public BottleCode createFromParcel(Parcel source) {
            return new BottleCode(source);
        }

        @Override
        public BottleCode[] newArray(int size) {
            return new BottleCode[size];
        }
    };

    private String xpbm;
    private String gpbm;
    private BottleBackAbnormalInfo abnormalInfo;

    public BottleCode() {
    }

    /**
     * @param isXp 芯片标记(true表示index为芯片号，false表示index为钢瓶号)
     */
    public BottleCode(boolean isXp, String index) {
        // For example new BottleCode(true, "X1") gives xpbm "X1" and gpbm "", so the display
        // methods use the chip code.
        if (isXp) {
            this.xpbm = index;
            this.gpbm = "";
        } else {
            this.xpbm = "";
            this.gpbm = index;
        }
    }

    /**
     * No null check here; the getters still return "" for a null code.
     */
    public BottleCode(String xpbm, String gpbm) {
        this.xpbm = xpbm;
        this.gpbm = gpbm;
    }

    public String getXpbm() {
        return xpbm == null ? "" : xpbm;
    }

    public void setXpbm(String xpbm) {
        this.xpbm = xpbm;
    }

    public String getGpbm() {
        return gpbm == null ? "" : gpbm;
    }

    public void setGpbm(String gpbm) {
        this.gpbm = gpbm;
    }

    public BottleBackAbnormalInfo getAbnormalInfo() {
        return abnormalInfo;
    }

    public void setAbnormalInfo(BottleBackAbnormalInfo abnormalInfo) {
        this.abnormalInfo = abnormalInfo;
    }

    public String getShowCodeInfo() {
        // With gpbm "" and xpbm "A7" the result is "芯片号：A7"; with both empty the chip label is
        // shown with an empty code.
        return !TextUtils.isEmpty(getGpbm()) ? String.format("钢瓶号：%s", getGpbm()) : String.format("芯片号：%s", getXpbm());
    }

    public String getDeletePrompt(Context mContext) {
        // Each resource string is used as a format pattern with the chosen code as its one
        // argument.
        return !TextUtils.isEmpty(getGpbm()) ? String.format(mContext.getString(R.string.are_you_sure_to_delete_the_cylinder_number), getGpbm()) :
                String.format(mContext.getString(R.string.are_you_sure_to_delete_the_chip_number), getXpbm());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.xpbm);
        dest.writeString(this.gpbm);
        dest.writeParcelable(this.abnormalInfo, flags);
    }

    public void readFromParcel(Parcel source) {
        this.xpbm = source.readString();
        this.gpbm = source.readString();
        // Uses BottleBackAbnormalInfo's class loader so its CREATOR can be found; a null written
        // by writeParcelable reads back as null.
        this.abnormalInfo = source.readParcelable(BottleBackAbnormalInfo.class.getClassLoader());
    }

    protected BottleCode(Parcel in) {
        this.xpbm = in.readString();
        this.gpbm = in.readString();
        this.abnormalInfo = in.readParcelable(BottleBackAbnormalInfo.class.getClassLoader());
    }

}
