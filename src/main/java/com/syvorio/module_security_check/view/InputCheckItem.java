/*
 * Fill-in-the-blank check item. setGascheckItem takes the item's first detail, shows its prefix
 * and suffix around an EditText, and keeps that detail for the answer getters. The answer code
 * always ends in 0, and the entered text is returned separately by getDataStr and combined with
 * the prefix and suffix for display. setOnlyRead depends on the stored detail, so it must follow
 * setGascheckItem.
 */
package com.syvorio.module_security_check.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.entity.GascheckItem;
import com.syvorio.module_security_check.entity.GascheckItemDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 填空
 */
public class InputCheckItem extends BaseCheckItem {
    public Context context;
    private GascheckItem gascheckItem;
    private GascheckItemDetail detail;//数据源
    private TextView title_tv;
    private TextView prefixItemNameTv;
    private TextView suffixItemNameTv;
    private EditText inputEt;

    public InputCheckItem(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public InputCheckItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public void initView(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_input_check,
                this, true);
        title_tv = mView.findViewById(R.id.title_tv);
        prefixItemNameTv = mView.findViewById(R.id.prefixItemNameTv);
        suffixItemNameTv = mView.findViewById(R.id.suffixItemNameTv);
        inputEt = mView.findViewById(R.id.inputEt);
    }

    //设置数据
    @Override
    public void setGascheckItem(int index, GascheckItem gascheckItem) {
        this.gascheckItem = gascheckItem;
        if (gascheckItem == null) {
            return;
        }

        // Only the first detail is used, so the item must have at least one detail or get(0)
        // throws.
        detail = gascheckItem.getDetailList().get(0);
        setText(index, gascheckItem.getItemName(), title_tv);

        prefixItemNameTv.setText(detail.getPrefixItemName());
        suffixItemNameTv.setText(detail.getSuffixItemName());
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
        // The selection value is fixed at 0; the typed text is carried by getDataStr, not by this
        // code.
        return String.format("%s-%s-0", detail.getItemId(), detail.getItemDetailId());
    }

    @Override
    public List<String> getCheckedStrList() {
        String details = inputEt.getText().toString();

        List<String> list = new ArrayList<>();
        // The display string is prefix + processed input + suffix, and it is always a one-element
        // list, even when the input is empty.
        list.add(String.format("%s%s%s", detail.getPrefixItemName(), StringUtil.replaceBlank(details), detail.getSuffixItemName()));

        return list;
    }

    @Override
    public boolean isLegal() {
        String details = inputEt.getText().toString();
        // The raw text is checked, so text that StringUtil.replaceBlank would change still counts
        // as filled.
        return !TextUtils.isEmpty(details);
    }

    @Override
    public void emptyChecked() {
        inputEt.setText("");
    }

    @Override
    public String getDataStr() {
        String details = inputEt.getText().toString();
        return StringUtil.replaceBlank(details);
    }

    /**
     * Disables editing and fills in the saved inputContent when there is any. It dereferences
     * detail, so it must follow setGascheckItem with a non-null item.
     */
    public void setOnlyRead() {
        inputEt.setEnabled(false);
        if (!TextUtils.isEmpty(detail.getInputContent())) {
            inputEt.setText(detail.getInputContent());
        }
    }
}
