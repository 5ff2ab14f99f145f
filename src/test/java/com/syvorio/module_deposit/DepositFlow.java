package com.syvorio.module_deposit;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.views.scrollpicker.StringScrollPicker;
import com.syvorio.server.ReplacementServer;

import java.util.Calendar;
import java.util.Date;

import org.robolectric.util.ReflectionHelpers;

/**
 * The deposit-area screens' own steps (the common ones are in Flow): the wheel date picker and a
 * company setting of an account set on the server as the back office does.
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

    /** Sets a bit of a company setting of the account on the server (before its login), as the back office does. */
    public static void setting(ReplacementServer server, String userCode, String field, int bit) {
        for (JSONObject u : server.rows("users")) {
            if (userCode.equals(u.getString("userCode")) && u.getIntValue("corpSN") == 1001) {
                u.put(field, u.getIntValue(field) | (1 << bit));
            }
        }
    }
}
