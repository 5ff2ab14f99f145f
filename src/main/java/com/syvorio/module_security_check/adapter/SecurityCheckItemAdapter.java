/*
 * Shows the detail rows of one check group. Each row's layout comes from the detail's itemType: 1
 * is a single-choice box, 3 a multiple-choice box, 5 plain text and 7 an input field. The box
 * states are drawn from isCheckedhelper, and a tap only reports the position, the detail and the
 * new box state to the listener, which sets the flags and rebinds. Only NORMAL mode attaches click
 * handlers; RECTIFY mode swaps the box drawable. Text entered through InputDialog is written
 * straight into the detail.
 */
package com.syvorio.module_security_check.adapter;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvorio.module_base.views.InputDialog;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.entity.GascheckItemDetail;
import com.syvorio.module_security_check.enums.ShowType;

import java.util.List;

public class SecurityCheckItemAdapter extends BaseDelegateMultiAdapter<GascheckItemDetail, BaseViewHolder> {

    private ShowType showType = ShowType.NORMAL;

    public SecurityCheckItemAdapter(ShowType showType) {
        this.showType = showType;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<GascheckItemDetail>() {
            @Override
            public int getItemType(List<? extends GascheckItemDetail> data, int position) {
                // The detail's itemType is used directly as the view type; unlisted values map to
                // 0.
                switch (data.get(position).getItemType()) {
                    //单选框
                    case 1:
                        return 1;
                    //多选框
                    case 3:
                        return 3;
                    //输入框
                    case 7:
                        return 7;
                    //展示字段
                    case 5:
                        return 5;
                }
                return 0;
            }
        });
        getMultiTypeDelegate()
                .addItemType(1, R.layout.item_sc_item_radio)
                .addItemType(3, R.layout.item_sc_item_multiple_choice)
                .addItemType(5, R.layout.item_sc_item_show)
                .addItemType(7, R.layout.item_sc_item_input);
        // rb and cb are registered as child click views only in NORMAL mode.
        if (showType == ShowType.NORMAL)
            addChildClickViewIds(R.id.rb, R.id.cb);
    }

    @Override
    protected void convert(BaseViewHolder helper, GascheckItemDetail item) {
        // The position is captured at bind time and sent with each tap.
        final int position = getItemPosition(item);
        int viewType = getDefItemViewType(position);
        //单选框
        if (viewType == 1) {
            CheckBox rb = helper.getView(R.id.rb);
            if (showType == ShowType.RECTIFY) rb.setButtonDrawable(R.drawable.black_garden_bg);
            rb.setText(item.getItemDetailName());
            // The box state is set from the model on every bind, so after the parent rebinds, any
            // toggle the widget made itself is replaced by the stored flag.
            rb.setChecked(item.isCheckedhelper());
            if (showType == ShowType.NORMAL) {
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By the time the click listener runs, the CheckBox has already toggled,
                        // so isChecked() gives the state after the tap.
                        if (clickListener != null)
                            clickListener.onClick(position, item, rb.isChecked());
                    }
                });
            }
        }
        //多选框
        else if (viewType == 3) {
            CheckBox cb = helper.getView(R.id.cb);
            if (showType == ShowType.RECTIFY) cb.setButtonDrawable(R.drawable.black_garden_bg);
            cb.setText(item.getItemDetailName());
            cb.setChecked(item.isCheckedhelper());
            if (showType == ShowType.NORMAL) {
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null)
                            clickListener.onClick(position, item, cb.isChecked());
                    }
                });
            }

        }
        //展示字段
        else if (viewType == 5) {
            helper.setText(R.id.tv, item.getItemDetailName());
        }
        //输入框
        else if (viewType == 7) {
            helper.setText(R.id.prefixItemNameTv, item.getPrefixItemName());
            helper.setText(R.id.suffixItemNameTv, item.getSuffixItemName());
            // Tapping the field opens a dialog instead of editing inline; the field only shows the
            // stored inputContent.
            TextView et = helper.getView(R.id.et);
            et.setText(item.getInputContent());
            if (showType == ShowType.NORMAL) {
                et.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disposeInput(item);
                    }
                });
            }
        }
    }

    /**
     * The dialog opens with the current content, a length setting of 40 and the item name. onCheck
     * returns true for every value, and onInput stores the value and rebinds so the field shows
     * it.
     */
    private void disposeInput(GascheckItemDetail itemDetail) {
        new InputDialog(getContext())
                .setName(itemDetail.getItemName())
                .setEditText(itemDetail.getInputContent())
                .setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .setSingleLine(true)
                .setInputLength(40)
                .setOnInputListener(new InputDialog.OnInputListener() {
                    @Override
                    public boolean onCheck(EditText input_et) {
                        return true;
                    }

                    @Override
                    public void onInput(String value) {
                        itemDetail.setInputContent(value);
                        notifyDataSetChanged();
                    }
                }).show();
    }

    //接口回调
    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onClick(int pos, GascheckItemDetail item, boolean isChecked);
    }
}
