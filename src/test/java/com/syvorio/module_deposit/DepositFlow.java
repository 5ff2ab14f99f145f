package com.syvorio.module_deposit;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.views.scrollpicker.StringScrollPicker;
import com.syvorio.server.ReplacementServer;

import java.util.Calendar;
import java.util.Date;

import org.robolectric.util.ReflectionHelpers;

/**
 * The deposit-area screens' own steps (the common ones are in Flow): the wheel date picker, goods
 * added to a slip, its contract signed and saved, and a company setting of an account set on the
 * server as the back office does.
 */
public final class DepositFlow {

    private DepositFlow() {
    }

    /** Turns the three wheels of the date picker dialog to the day and confirms. */
    public static void pickDate(Dialog picker, Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        int firstYear = Calendar.getInstance().get(Calendar.YEAR) - 30;
        turn(picker.findViewById(R.id.view_year), c.get(Calendar.YEAR) - firstYear);
        turn(picker.findViewById(R.id.view_month), c.get(Calendar.MONTH));
        turn(picker.findViewById(R.id.view_day), c.get(Calendar.DAY_OF_MONTH) - 1);
        View ok = picker.findViewById(R.id.ok_btn);
        Flow.tap(ok != null ? ok : picker.findViewById(R.id.title_tv));
    }

    private static void turn(StringScrollPicker wheel, int position) {
        wheel.setSelectedPosition(position);
        StringScrollPicker.OnSelectedListener l = ReflectionHelpers.getField(wheel, "listener");
        l.onSelected(wheel, position);
    }

    /** Adds the first empty-bottle goods with its default fees, count raised to the given value. */
    public static void addGoods(DepositRegisterActivity register, int count) {
        Flow.tap(register, R.id.addgoods_ll);
        Dialog d = Flow.dialog();
        Host.waitUntil(() -> "100.00".equals(Flow.text(d.getWindow().getDecorView(), R.id.single_deposit_et)));
        Flow.type(d.getWindow().getDecorView(), R.id.count_et, String.valueOf(count));
        Flow.tap(d.findViewById(R.id.ok_btn));
    }

    /** Signs the contract on its preview, submits it and confirms that the slip was saved. */
    public static void signAndSave(ContractPreviewActivity preview) {
        Flow.tap(preview, R.id.signatureBtn);
        Flow.sign(Flow.dialog());
        Flow.tap(preview, R.id.submitBtn);
        Flow.answer(R.id.right_btn);
        Flow.tap(Flow.dialogWith("押金单保存成功").findViewById(R.id.right_btn));
    }

    /** Sets a bit of a company setting of the account on the server (before its login), as the back office does. */
    public static void setting(ReplacementServer server, String userCode, String field, int bit) {
        for (JSONObject u : server.rows("users")) {
            if (userCode.equals(u.getString("userCode")) && u.getIntValue("corpSN") == 1001) {
                u.put(field, u.getIntValue(field) | (1 << bit));
            }
        }
    }
}
