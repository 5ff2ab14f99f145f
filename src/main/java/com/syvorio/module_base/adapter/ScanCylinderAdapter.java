package com.syvorio.module_base.adapter;

import android.content.Context;
import android.view.View;

import com.syvorio.module_base.R;
import com.syvorio.module_base.entity.BottleCode;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.MessageBox;

import java.util.List;

/**
 * Binds scanned BottleCode items into item_bottle_code rows through CommonAdapter2's convert hook,
 * numbering each row from 1. In bottle-return mode, a row also shows the reason from the item's
 * abnormal info when that info is present. Tapping a row's delete icon opens a confirmation
 * MessageBox, and only its confirm button passes the position and item on to OnDelClickListener.
 */
public class ScanCylinderAdapter extends CommonAdapter2<BottleCode> {
    /**
     * Set only by the three-argument constructor; enables the reason line.
     */
    private boolean isBottleBack = false;

    public ScanCylinderAdapter(Context context, List<BottleCode> mDatas) {
        super(context, mDatas, R.layout.item_bottle_code);
    }

    public ScanCylinderAdapter(Context context, List<BottleCode> mDatas, boolean isBottleBack) {
        super(context, mDatas, R.layout.item_bottle_code);
        this.isBottleBack = isBottleBack;
    }

    @Override
    public void convert(ViewHolder helper, final int position, final BottleCode item) {
        // Numbering is 1-based: position 0 reads "1、" followed by getShowCodeInfo().
        helper.setText(R.id.xpbm_tv, String.format("%s、%s", position + 1, item.getShowCodeInfo()));
        // The reason line appears only when both conditions hold; otherwise it is hidden
        // explicitly, so a reused row does not keep an earlier item's reason.
        if (isBottleBack && item.getAbnormalInfo() != null) {
            helper.setVisibility(R.id.reasonTv, View.VISIBLE);
            helper.setText(R.id.reasonTv,String.format("原因：%s",item.getAbnormalInfo().getReason()));
        } else {
            helper.setVisibility(R.id.reasonTv, View.GONE);
        }
        helper.getView(R.id.del_img).setOnClickListener(v->{
            // Taps that Utils.isFastDoubleClick() reports as too quick are dropped, so a double
            // tap does not open two dialogs.
            if (Utils.isFastDoubleClick()){
                return;
            }
            MessageBox box = new MessageBox(mContext);
            // The cancel handler is empty; no callback fires.
            box.setOnPreButtonClickListener(mContext.getString(R.string.cancel), (bx, w) -> {
            });
            box.setOnLastButtonClickListener(mContext.getString(R.string.ok), (bx, w) -> {
                // Without a registered listener, confirming does nothing.
                if (delClickListener != null) {
                    delClickListener.onDel(position, item);
                }
            });
            box.setBoxCancelable(false);
            box.show(MessageBox.MessageType.What, item.getDeletePrompt(mContext));

        });
    }

    private OnDelClickListener delClickListener;

    public void setOnDelClickListener(OnDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    public interface OnDelClickListener {
        void onDel(int position, BottleCode bean);
    }
}
