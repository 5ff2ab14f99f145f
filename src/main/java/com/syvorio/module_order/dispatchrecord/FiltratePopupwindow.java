/*
 * Shows a bottom-anchored filter panel whose radio groups are preset from a RecordFiltrateInfo and
 * written back into that same object when the OK button is pressed. The constructor stores its
 * arguments and then calls initView, which binds click listeners and radio buttons and runs
 * setInfo to check one button per group. onClick routes the three buttons: OK runs getInfo,
 * dismisses and hands the updated object to the optional OnFiltrateCallBack; the close icon only
 * dismisses; the advanced-query button dismisses and opens AdvancedQueryActivity with status, arg
 * and dateStr. setInfo and getInfo must keep the same value-to-button mapping so that a round trip
 * returns the same values.
 */
package com.syvorio.module_order.dispatchrecord;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;

import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_order.R;
import com.syvorio.module_order.entity.RecordFiltrateInfo;

import razerdp.basepopup.BasePopupWindow;

/****************************************************************
 * Description: 查询筛选popupwindow
 *
 ****************************************************************
 */
class FiltratePopupwindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * Root of the inflated layout, assigned inside onCreatePopupView; getClickToDismissView,
     * initAnimaView and initView all look up their views through it.
     */
    private View popupView;

    private final Context mContext;
    private final RecordFiltrateInfo filtrateInfo;
    private final String dateStr;

    private RadioButton paymentMethod_0_rb;
    private RadioButton paymentMethod_1_rb;
    private RadioButton paymentMethod_2_rb;
    private RadioButton paymentMethod_3_rb;
    private RadioButton csmType_0_rb;
    private RadioButton csmType_1_rb;
    private RadioButton csmType_2_rb;
    private RadioButton csmType_3_rb;
    private RadioButton orderFlag_0_rb;
    private RadioButton orderFlag_1_rb;
    private RadioButton orderFlag_2_rb;
    private RadioButton sort_0_rb;
    private RadioButton sort_1_rb;

    /**
     * status and arg are not used by the filter itself; they are only forwarded as extras when the
     * advanced query screen is opened.
     */
    private int status = 0;
    private String arg = "";


    /**
     * filtrateInfo and dateStr are assigned before initView runs, because setInfo reads
     * filtrateInfo straight away.
     */
    public FiltratePopupwindow(Context context, RecordFiltrateInfo info, int status, String arg, String dateStr) {
        super(context);
        this.arg = arg;
        this.status = status;
        mContext = context;
        filtrateInfo = info;
        this.dateStr = dateStr;
        initView();
    }

    @Override
    protected Animation initShowAnimation() {
        // Vertical translate from offset 1f to 0f over 500 ms; the exit animation runs the same
        // move in reverse.
        return getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 500);
    }


    @Override
    public View getClickToDismissView() {
        // Supplies the view with id click_to_dismiss to the base class as the tap-to-dismiss area.
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {

        // Keeps the inflated root in popupView as well as returning it, so that later findViewById
        // calls have a root to search.
        return popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_dispatchrecord_filtrate, null);
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }


    @Override
    public void onClick(View v) {
        // Returns without doing anything when Utils.isFastDoubleClick reports true, so a rapid
        // second tap does not apply the filter or start the activity twice.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // getInfo runs before dismiss and before the callback, so the listener always receives the
        // selections that were on screen when OK was pressed.
        if (v.getId() == R.id.ok_btn) {
            getInfo();
            this.dismiss();
            if (onFiltrateCallBack != null) {
                onFiltrateCallBack.onFiltrate(filtrateInfo);
            }
        } else if (v.getId() == R.id.exit_iv) {
            this.dismiss();
        } else if (v.getId() == R.id.advancedquery_btn) {
            this.dismiss();
            Intent intent = new Intent(mContext, AdvancedQueryActivity.class);
            intent.putExtra("dateStr", dateStr);
            intent.putExtra("status", status);
            intent.putExtra("arg", arg);
            mContext.startActivity(intent);

        }
    }


    private void initView() {
        // If popupView has not been set, no listeners are bound and setInfo is skipped, so the
        // radio fields stay null.
        if (popupView == null) {
            return;
        }

        popupView.findViewById(R.id.advancedquery_btn).setOnClickListener(this);
        popupView.findViewById(R.id.exit_iv).setOnClickListener(this);
        popupView.findViewById(R.id.ok_btn).setOnClickListener(this);

        paymentMethod_0_rb = popupView.findViewById(R.id.paymentMethod_0_rb);
        paymentMethod_1_rb = popupView.findViewById(R.id.paymentMethod_1_rb);
        paymentMethod_2_rb = popupView.findViewById(R.id.paymentMethod_2_rb);
        paymentMethod_3_rb = popupView.findViewById(R.id.paymentMethod_3_rb);

        csmType_0_rb = popupView.findViewById(R.id.csmType_0_rb);
        csmType_1_rb = popupView.findViewById(R.id.csmType_1_rb);
        csmType_2_rb = popupView.findViewById(R.id.csmType_2_rb);
        csmType_3_rb = popupView.findViewById(R.id.csmType_3_rb);

        orderFlag_0_rb = popupView.findViewById(R.id.orderFlag_0_rb);
        orderFlag_1_rb = popupView.findViewById(R.id.orderFlag_1_rb);
        orderFlag_2_rb = popupView.findViewById(R.id.orderFlag_2_rb);

        sort_0_rb = popupView.findViewById(R.id.sort_0_rb);
        sort_1_rb = popupView.findViewById(R.id.sort_1_rb);

        setInfo();
    }

    private void setInfo() {
        // Maps stored codes to radio buttons: 1 and 2 map to the buttons with the same index, 16
        // maps to button 3, and any other value, 0 included, checks button 0. For example, a
        // stored paymentMethod of 5 shows button 0 and is saved back as 0 by getInfo.
        switch (filtrateInfo.getPaymentMethod()) {
            case 1:
                paymentMethod_1_rb.setChecked(true);
                break;
            case 2:
                paymentMethod_2_rb.setChecked(true);
                break;
            case 16:
                paymentMethod_3_rb.setChecked(true);
                break;
            default:
                paymentMethod_0_rb.setChecked(true);
                break;
        }

        // Same scheme for csmType, except that the code for button 3 is 4 rather than 16.
        switch (filtrateInfo.getCsmType()) {
            case 1:
                csmType_1_rb.setChecked(true);
                break;
            case 2:
                csmType_2_rb.setChecked(true);
                break;
            case 4:
                csmType_3_rb.setChecked(true);
                break;
            default:
                csmType_0_rb.setChecked(true);
        }

        switch (filtrateInfo.getOrderFlag()) {
            case 1:
                orderFlag_1_rb.setChecked(true);
                break;
            case 2:
                orderFlag_2_rb.setChecked(true);
                break;
            default:
                orderFlag_0_rb.setChecked(true);
        }

        // Only 0 selects sort_0_rb; any other value, such as 7, selects sort_1_rb and is written
        // back as 1.
        if (filtrateInfo.getSort() == 0) {
            sort_0_rb.setChecked(true);
        } else {
            sort_1_rb.setChecked(true);
        }
    }

    /**
     * Inverse of setInfo: each group is checked in order and the first checked button decides the
     * code, with button 0 as the fallback. The values are written into the same RecordFiltrateInfo
     * the caller passed in, so the caller's object changes even when no callback is set.
     */
    private void getInfo() {
        if (paymentMethod_1_rb.isChecked()) {
            filtrateInfo.setPaymentMethod(1);
        } else if (paymentMethod_2_rb.isChecked()) {
            filtrateInfo.setPaymentMethod(2);
        } else if (paymentMethod_3_rb.isChecked()) {
            // Button 3 maps back to 16, matching the case 16 branch in setInfo.
            filtrateInfo.setPaymentMethod(16);
        } else {
            filtrateInfo.setPaymentMethod(0);
        }

        if (csmType_1_rb.isChecked()) {
            filtrateInfo.setCsmType(1);
        } else if (csmType_2_rb.isChecked()) {
            filtrateInfo.setCsmType(2);
        } else if (csmType_3_rb.isChecked()) {
            filtrateInfo.setCsmType(4);
        } else {
            filtrateInfo.setCsmType(0);
        }

        if (orderFlag_1_rb.isChecked()) {
            filtrateInfo.setOrderFlag(1);
        } else if (orderFlag_2_rb.isChecked()) {
            filtrateInfo.setOrderFlag(2);
        } else {
            filtrateInfo.setOrderFlag(0);
        }

        if (sort_1_rb.isChecked()) {
            filtrateInfo.setSort(1);
        } else {
            filtrateInfo.setSort(0);
        }
    }


    /**
     * Optional listener; while it is null, OK still updates filtrateInfo and closes the popup but
     * notifies no one.
     */
    private OnFiltrateCallBack onFiltrateCallBack;

    public interface OnFiltrateCallBack {
        void onFiltrate(RecordFiltrateInfo info);
    }

    public void setOnFiltrateCallBack(OnFiltrateCallBack onFiltrateCallBack) {
        this.onFiltrateCallBack = onFiltrateCallBack;
    }
}
