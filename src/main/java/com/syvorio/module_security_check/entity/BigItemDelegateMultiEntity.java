/*
 * Models one row of a list that mixes two row kinds chosen by type: TYPE_0 rows carry a
 * GascheckItem, and TYPE_1 rows carry photo paths with a maxCount. isShow starts true, and
 * setTitle(int, String) stores a numbered title built by getItemTitle.
 */
package com.syvorio.module_security_check.entity;

import com.syvorio.module_base.utils.Utils;

import java.util.List;
import java.util.Locale;

public class BigItemDelegateMultiEntity {
    public static final int TYPE_0 = 0;//是大项细项
    public static final int TYPE_1 = 1;//是拍照项

    private int type;
    private String title;
    private GascheckItem gascheckItem;
    private List<String> photoPathList;
    private int maxCount;

    private boolean isShow = true;//是否显示

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GascheckItem getGascheckItem() {
        return gascheckItem;
    }

    public void setGascheckItem(GascheckItem gascheckItem) {
        this.gascheckItem = gascheckItem;
    }

    public List<String> getPhotoPathList() {
        return photoPathList;
    }

    public void setPhotoPathList(List<String> photoPathList) {
        this.photoPathList = photoPathList;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTitle(int pos, String title) {
        this.title = getItemTitle(pos, title);
    }

    /**
     * Numbers the row from pos + 1, so pos 2 gives "3、name" when the default locale's language is
     * not zh. A negative pos returns the bare name, and so does Integer.MAX_VALUE, because adding
     * 1 wraps it negative. The locale is read on each call, so a stored title keeps the locale
     * that was current when setTitle ran.
     */
    public String getItemTitle(int pos, String itemName) {
        int orderNo = pos + 1;
        if (orderNo < 1) {
            return itemName;
        } else {
            if (Locale.getDefault().getLanguage().equals("zh")) {
                return String.format("%s、%s", Utils.num2Chinese(orderNo), itemName);
            } else {
                return String.format("%s、%s", orderNo, itemName);
            }
        }
    }
}
