/*
 * Shows a list of MultiChoiceItem rows, each drawn as a name and a checkbox taken from
 * item.checked, with cancel and OK buttons. Tapping a row reports its position through
 * OnMultiChoiceClickListener. The dialog never changes item.checked itself, so callers must update
 * the items. The isMuiltSelect flag is read once in onCreate. When it is true, which is the
 * default, the OK button is hidden and any row tap closes the dialog. When it is false, the dialog
 * stays open on row taps and OK calls OnOkClickListener before closing. Set the flag and the
 * listeners before the first show.
 */
package com.syvorio.module_base.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvorio.module_base.R;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.entity.MultiChoiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选列表对话框
 */
@SuppressWarnings("unused")
public class MultiChoiceItemsDialog extends AlertDialog implements View.OnClickListener {

    private final Context mContext;
    private Button cancel_btn;
    private Button ok_btn;
    /**
     * Holds the list reference passed to the constructor, which replaces this initial empty list;
     * the adapter reads that same list.
     */
    private List<MultiChoiceItem> data = new ArrayList<>();
    private OnMultiChoiceClickListener listener;
    /**
     * Defaults to true and changes only through setSingleSelecte. It takes effect on the buttons
     * only if set before onCreate runs.
     */
    private boolean isMuiltSelect = true;
    private OnOkClickListener okClickListener;

    public MultiChoiceItemsDialog(Context context, List<MultiChoiceItem> data) {
        // Theme id 0 lets AlertDialog use the context's default alert dialog theme.
        this(context, 0, data);
    }

    public MultiChoiceItemsDialog(Context context, int themeResId, List<MultiChoiceItem> data) {
        super(context, themeResId);
        this.mContext = context;
        this.data = data;
    }

    /**
     * Stores b as isMuiltSelect unchanged, so passing true gives the layout that closes on tap and
     * hides OK.
     */
    public void setSingleSelecte(boolean b) {
        this.isMuiltSelect = b;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_choice_items_dialog_layout);
        ListView listview = findViewById(R.id.listview);
        cancel_btn = findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(this);
        ok_btn = findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(this);

        // Once OK is gone, cancel gets a fixed width of 300 pixels and keeps its current layout
        // height.
        if (isMuiltSelect) {
            ok_btn.setVisibility(View.GONE);
            ViewGroup.LayoutParams para = new LinearLayout.LayoutParams(300, cancel_btn.getLayoutParams().height);
            cancel_btn.setLayoutParams(para);
        }
        CommonAdapter<MultiChoiceItem> adapter = new CommonAdapter<MultiChoiceItem>(
                mContext, data, R.layout.multi_choice_item) {

            @Override
            public void convert(ViewHolder helper, MultiChoiceItem item) {
                helper.setText(R.id.textview, item.name);
                CheckBox ckBox = helper.getView(R.id.checkbox);
                ckBox.setChecked(item.checked);
            }

        };
        listview.setAdapter(adapter);
        // Keeps focus on the rows rather than on the checkbox inside them, so taps reach the item
        // click listener.
        listview.setItemsCanFocus(false);
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listview.setOnItemClickListener(new ItemClickListener());
    }

    // 列表点击事件
    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (listener != null)
                listener.onClick(position);
            // Calls the listener first and closes second, so the callback runs while the dialog is
            // still showing.
            if (isMuiltSelect)
                close();
        }
    }

    @Override
    public void onClick(View v) {
        if (cancel_btn == v) {
            close();
        } else if (ok_btn == v) {
            // The OK listener is optional; the dialog closes whether or not one is set.
            if (okClickListener != null) {
                okClickListener.onClick();
            }
            close();
        }
    }

    private void close() {
        this.dismiss();
    }

    public void setOnMultiChoiceClickListener(OnMultiChoiceClickListener listener) {
        this.listener = listener;
    }

    public void setOnOkClickListener(OnOkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public interface OnMultiChoiceClickListener {
        void onClick(int position);
    }

    public interface OnOkClickListener {
        void onClick();
    }

}
