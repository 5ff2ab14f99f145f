/*
 * Renders a single-choice (type 1) or multiple-choice (type 3) check item as a list of checkboxes.
 * setGascheckItem copies the item's details into detailList, which the adapter shows. Taps flip
 * each detail's checkedhelper flag and then refresh the list. The answer getters read those flags
 * back, so detailList and the detail objects it holds are the shared state between setup, taps and
 * results.
 */
package com.syvorio.module_security_check.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.entity.GascheckItem;
import com.syvorio.module_security_check.entity.GascheckItemDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选、多选
 */
public class CBCheckItem extends BaseCheckItem {
    private String TAG = "CBCheckItem";

    public Context context;
    private GascheckItem gascheckItem;
    private TextView title_tv;
    private ListScrollView cb_lsv;
    private CommonAdapter<GascheckItemDetail> adapter;
    private List<GascheckItemDetail> detailList = new ArrayList<>();//数据源

    /**
     * Set only by setGascheckItem: true for type 1, false for type 3.
     */
    private boolean isSingleselection = false;//是否单选
    /**
     * With this on, tapping the already-selected option in single mode leaves every option
     * unchecked.
     */
    private boolean isClearSingleselection = false;//是否重复单选清空当前项
    /**
     * Holds the tapped option's flag from just before the single-mode reset, so that a repeated
     * tap can be detected.
     */
    private boolean itemLastState = false;//重复选择上次状态
    /**
     * When true, taps are ignored but the getters still report the loaded state.
     */
    private boolean isOnlyRead = false;//是否只可获取不可修改

    public void setClearSingleselection(boolean clearSingleselection) {
        isClearSingleselection = clearSingleselection;
    }

    public CBCheckItem(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public CBCheckItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public void initView(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_cb_check,
                this, true);
        title_tv = mView.findViewById(R.id.title_tv);
        cb_lsv = mView.findViewById(R.id.cb_lsv);

        // convert reads gascheckItem, which is safe only because detailList is filled after
        // setGascheckItem stores the item.
        adapter = new CommonAdapter<GascheckItemDetail>(context, detailList, R.layout.item_cb_check_item) {
            @Override
            public void convert(ViewHolder helper, GascheckItemDetail item) {
                CheckBox cb_check = helper.getView(R.id.cb_check);
                // Type 1 options get the single-choice drawable; every other type gets the second
                // selector.
                if (gascheckItem.getItemType() == 1) {
                    cb_check.setButtonDrawable(R.drawable.checkbox_selector_securitycheck);
                } else {
                    cb_check.setButtonDrawable(R.drawable.checkbox_selector_securitycheck2);
                }
                cb_check.setText(item.getItemDetailName());
                cb_check.setChecked(item.isCheckedhelper());
            }
        };
        cb_lsv.setAdapter(adapter);
        cb_lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isOnlyRead) {
                    return;
                }

                GascheckItemDetail curDetail = detailList.get(position);
                if (isSingleselection) {//单选
                    // Trace with clear enabled: tapping a checked option stores true, unchecks
                    // all, then sets !true, so nothing stays selected. Tapping an unchecked option
                    // ends with only that option checked.
                    itemLastState = curDetail.isCheckedhelper();

                    for (GascheckItemDetail gascheckItemDetail : detailList) {
                        gascheckItemDetail.setCheckedhelper(false);
                    }

                    if (isClearSingleselection) {//重复单选清空当前项
                        curDetail.setCheckedhelper(!itemLastState);
                    } else {
                        curDetail.setCheckedhelper(true);
                    }
                } else {//多选
                    // Multiple-choice mode simply toggles the tapped option and leaves the others
                    // alone.
                    if (curDetail.isCheckedhelper()) {//已选中
                        curDetail.setCheckedhelper(false);
                    } else {
                        curDetail.setCheckedhelper(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    //设置数据
    @Override
    public void setGascheckItem(int index, GascheckItem gascheckItem) {
        this.gascheckItem = gascheckItem;
        if (gascheckItem == null) {
            return;
        }

        // Types other than 1 and 3 return early, so the title and list stay as they were even
        // though gascheckItem was replaced.
        if (gascheckItem.getItemType() == 1) {//单选
            isSingleselection = true;
        } else if (gascheckItem.getItemType() == 3) {//多选

            isSingleselection = false;
        } else {
            return;
        }
        setText(index, gascheckItem.getItemName(), title_tv);

        detailList.clear();
        for (GascheckItemDetail gascheckItemDetail : gascheckItem.getDetailList()) {
            // Only isChecked values above 1 mark an option as checked. Lower values leave whatever
            // flag the detail object already carries.
            if (gascheckItemDetail.getIsChecked() > 1) {//已选中的子项
                gascheckItemDetail.setCheckedhelper(true);
            }
            detailList.add(gascheckItemDetail);
        }
        adapter.notifyDataSetChanged();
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
        // Example: details 7 (checked) and 8 of item 5 give "5-7-1,5-8-0". Every option is listed,
        // including unchecked ones.
        StringBuffer item_state_sb = new StringBuffer();
        for (GascheckItemDetail obj : detailList) {
            // A comma goes before every entry except the first, because the buffer is empty only
            // at the start.
            if (!TextUtils.isEmpty(item_state_sb)) {
                item_state_sb.append(",");
            }

            item_state_sb.append(String.format("%s-%s-%s", obj.getItemId(), obj.getItemDetailId(), obj.isCheckedhelper() ? 1 : 0));
        }

        return item_state_sb.toString();
    }

    @Override
    public List<String> getCheckedStrList() {
        // Returns the display names of checked options in list order. It is empty when none are
        // checked.
        List<String> checkedStrList = new ArrayList<>();
        for (GascheckItemDetail obj : detailList) {
            if (obj.isCheckedhelper()) {
                checkedStrList.add(obj.getItemDetailName());
            }
        }
        return checkedStrList;
    }

    @Override
    public boolean isLegal() {
        // Single choice is legal only with at least one option checked; multiple choice is always
        // legal, even with none checked.
        if (isSingleselection) {
            // This local shadows the field and only means "found a checked option".
            boolean isSingleselection = false;
            for (GascheckItemDetail gascheckItemDetail : detailList) {
                if (gascheckItemDetail.isCheckedhelper()) {
                    isSingleselection = true;
                    break;
                }
            }

            if (!isSingleselection) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void emptyChecked() {
        for (GascheckItemDetail gascheckItemDetail : detailList) {
            gascheckItemDetail.setCheckedhelper(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getDataStr() {
        // Choice items carry no typed text.
        return "";
    }

    public void setOnlyRead(boolean onlyRead) {
        isOnlyRead = onlyRead;
    }
}
