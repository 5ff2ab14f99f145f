/*
 * Read-only check item that shows the item's details as a bulleted text list under a numbered
 * title. setGascheckItem replaces the backing list and asks the FullListView to rebuild. No
 * control here changes any selection, so the answer code reports 0 for every detail, isLegal is
 * always true, and emptyChecked does nothing.
 */
package com.syvorio.module_security_check.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvorio.module_base.adapter.FullListViewAdapter;
import com.syvorio.module_base.adapter.FullViewHolder;
import com.syvorio.module_base.views.FullListView;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.entity.GascheckItem;
import com.syvorio.module_security_check.entity.GascheckItemDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本列表
 */
public class TVCheckItem extends BaseCheckItem {
    public Context context;
    private GascheckItem gascheckItem;
    private TextView title_tv;
    private FullListView tv_flv;
    private FullListViewAdapter<GascheckItemDetail> flv_adapter;
    private List<GascheckItemDetail> detailList = new ArrayList<>();//数据源

    public TVCheckItem(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TVCheckItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public void initView(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_tv_check,
                this, true);
        title_tv = mView.findViewById(R.id.title_tv);
        tv_flv = mView.findViewById(R.id.tv_flv);

        // Each row shows the detail name after a "● " bullet, for example "● Valve closed".
        flv_adapter = new FullListViewAdapter<GascheckItemDetail>(detailList, R.layout.item_tv_check_item) {
            @Override
            public void onBind(FullViewHolder holder, GascheckItemDetail item, int position) {
                holder.setText(R.id.content_tv, String.format("● %s", item.getItemDetailName()));
            }
        };

        tv_flv.setAdapter(flv_adapter);
    }

    //设置数据
    @Override
    public void setGascheckItem(int index, GascheckItem gascheckItem) {
        this.gascheckItem = gascheckItem;
        if (gascheckItem == null) {
            return;
        }

        setText(index, gascheckItem.getItemName(), title_tv);

        // The list is cleared and refilled rather than reassigned, because the adapter holds this
        // same list instance.
        detailList.clear();
        detailList.addAll(gascheckItem.getDetailList());
        // updateUI is called after the list changes so that the FullListView rebuilds its rows
        // from the new contents.
        tv_flv.updateUI();
    }

    @Override
    public GascheckItem getGascheckItem() {
        return gascheckItem;
    }

    //子项类别
    @Override
    public int getItemType() {
        return gascheckItem.getItemType();
    }

    //获取答案
    @Override
    public String getCheckedStateStr() {
        StringBuffer item_state_sb = new StringBuffer();
        for (GascheckItemDetail obj : detailList) {
            if (!TextUtils.isEmpty(item_state_sb)) {
                item_state_sb.append(",");
            }

            // Each entry is reported as "itemId-detailId-0", for example "3-8-0,3-9-0".
            item_state_sb.append(String.format("%s-%s-0", obj.getItemId(), obj.getItemDetailId()));
        }

        return item_state_sb.toString();
    }

    @Override
    public List<String> getCheckedStrList() {
        List<String> checkedStrList = new ArrayList<>();
        for (GascheckItemDetail obj : detailList) {
            // This class never sets checkedhelper, so the result reflects only flags already
            // present on the detail objects when they were loaded.
            if (obj.isCheckedhelper()) {
                checkedStrList.add(obj.getItemDetailName());
            }
        }
        return checkedStrList;
    }

    @Override
    public boolean isLegal() {
        // Plain text needs no answer, so this item never blocks validation.
        return true;
    }

    /**
     * No selection or input exists here, so there is nothing to clear.
     */
    @Override
    public void emptyChecked() {

    }

    @Override
    public String getDataStr() {
        // This item collects no typed text.
        return "";
    }
}
