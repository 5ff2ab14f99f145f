/*
 * Turns numeric goods-status values into localized names and fills DropButton pickers with them or
 * with the two allocation types. getStatusName maps one code 1–6 to a string, and getGoodsStatess
 * decodes a bit mask in which bit i marks status i. The setdropBtn* methods wrap the resulting
 * entries as DropItems and preselect one. getGoodsStates instead returns a static list cached
 * across calls.
 */
package com.syvorio.module_inventory_management;

import android.content.Context;

import com.syvorio.module_base.entity.GoodsState;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_base.views.dropchoose.DropItem;
import com.syvorio.module_inventory_management.entity.AllocationType;

import java.util.ArrayList;
import java.util.List;

public class Common {
    /**
     * Filled only while empty, on the first getGoodsStates call, then the same mutable list is
     * returned to every caller; names come from the first Context's resources.
     */
    private static List<GoodsState> gss = new ArrayList<>();

    public static List<GoodsState> getGoodsStates(Context mContext) {
        if (gss.size() == 0) {
            gss.add(new GoodsState(mContext.getString(R.string.im_heavy_bottle), "1"));
            gss.add(new GoodsState(mContext.getString(R.string.im_light_bottle), "2"));
            gss.add(new GoodsState(mContext.getString(R.string.im_recycling), "3"));
            gss.add(new GoodsState(mContext.getString(R.string.im_malfunction), "4"));
            gss.add(new GoodsState(mContext.getString(R.string.im_damaged), "5"));
            gss.add(new GoodsState(mContext.getString(R.string.im_normal), "6"));
        }
        return gss;
    }

    /**
     * 获取物品状态值对应的描述,状态值只有一位十进制数
     *
     * @param mContext 上下文
     * @param gdStatus 状态值0-6
     * @return 返回物品状态描述
     */
    public static String getStatusName(Context mContext, int gdStatus) {
        switch (gdStatus) {
            case 1:
                return mContext.getString(R.string.im_heavy_bottle);
            case 2:
                return mContext.getString(R.string.im_light_bottle);
            case 3:
                return mContext.getString(R.string.im_recycling);
            case 4:
                return mContext.getString(R.string.im_malfunction);
            case 5:
                return mContext.getString(R.string.im_damaged);
            case 6:
                return mContext.getString(R.string.im_normal);
            default:
                // Any code outside 1–6, including 0, yields an empty string rather than an
                // exception.
                return "";
        }
    }

    /**
     * 获取物品状态集合
     * @param mContext 上下文
     * @param gdStatus 状态值可以代表多个状态位,每一位0与1表示关闭或开启该状态
     * @return 返回物品状态集合
     */
    public static List<GoodsState> getGoodsStatess(Context mContext, int gdStatus) {
        List<GoodsState> statusList = new ArrayList<>();
        int k;
        // Bit i stands for status i and bit 0 is ignored; e.g. gdStatus 6 (binary 110) sets bits 1
        // and 2, giving the im_heavy_bottle entry with code "1", then im_light_bottle with code
        // "2".
        for (int i = 1; i < 7; i++) {
            k = 1 << i;
            if ((k&gdStatus)>0) {
                statusList.add(new GoodsState(getStatusName(mContext, i), "" + i));
            }
        }
        return statusList;
    }

    /**
     * 根据物品状态值判断物品是否空瓶
     *
     * @param gdStatus 物品状态值
     * @return true为空瓶, false非空瓶
     */
    public static boolean isEmptyBottle(int gdStatus) {
       // Value 4 is bit 2, the same bit that getGoodsStatess decodes as the im_light_bottle entry.
       return (gdStatus&4)>0;
    }

    public static void setdropBtnState(Context mContext, DropButton dropBtn_state, int gdStatus) {
        List<GoodsState> goodsStatess = getGoodsStatess(mContext, gdStatus);

        List<DropItem> dropStateItems = new ArrayList<>();

        for (GoodsState gs : goodsStatess) {
            dropStateItems.add(new DropItem(gs.getName(), gs.getCode(), gs));
        }

        dropBtn_state.setDateSource(dropStateItems);

        // Preselects the lowest status present; gdStatus must set one of bits 1–6, or the list is
        // empty and get(0) throws IndexOutOfBoundsException.
        dropBtn_state.setCheckedValue(goodsStatess.get(0).getCode());
    }

    public static void setdropBtnType(Context mContext, DropButton dropBtn_type) {
        List<AllocationType> allocationtype = new ArrayList<>();
        // The fill transfer, type "2", is added first, so it becomes the preselected choice.
        allocationtype.add(new AllocationType(mContext.getString(R.string.im_fill_transfer), "2"));
        allocationtype.add(new AllocationType(mContext.getString(R.string.im_internal_transfer), "1"));

        List<DropItem> dropStateItems = new ArrayList<>();

        for (AllocationType at : allocationtype) {
            dropStateItems.add(new DropItem(at.getName(), at.getType(), at));
        }

        dropBtn_type.setDateSource(dropStateItems);

        dropBtn_type.setCheckedValue(allocationtype.get(0).getType());

    }

    public static void setdropBtnState(Context mContext, DropButton dropBtn_state, int gdStatus, int def) {
        List<GoodsState> goodsStatess = getGoodsStatess(mContext, gdStatus);

        List<DropItem> dropStateItems = new ArrayList<>();
        String defStr = String.valueOf(def);
        for (GoodsState gs : goodsStatess) {
            dropStateItems.add(new DropItem(gs.getName(), gs.getCode(), gs));
        }

        dropBtn_state.setDateSource(dropStateItems);

        dropBtn_state.clearSelected();
        // The preset comes from def, not from the first decoded state, so an empty mask does not
        // throw here.
        dropBtn_state.setCheckedValue(defStr);
    }

    /**
     * Linear search returning the first matching name, or an empty string when no entry has that
     * code.
     */
    public static String getStateName(List<GoodsState> list, String code) {
        for (GoodsState goodsState : list) {
            if (goodsState.getCode().equals(code)) return goodsState.getName();
        }
        return "";
    }


}
