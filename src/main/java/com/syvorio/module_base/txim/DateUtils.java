package com.syvorio.module_base.txim;

import android.content.Context;

import com.syvorio.module_base.utils.DLHDateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Time labels of chat messages.
 */
public class DateUtils {

    /**
     * "HH:mm" for today, "昨天 HH:mm" for yesterday, "MM-dd HH:mm" within this year, else
     * "yyyy-MM-dd HH:mm".
     */
    public static String getTimestampString(Context context, Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (isSameDay(now, then)) {
            return DLHDateUtils.getAppointmentStr2(date);
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(yesterday, then)) {
            return "昨天 " + DLHDateUtils.getAppointmentStr2(date);
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return DLHDateUtils.getAppointmentStr(date);
        }
        return DLHDateUtils.date2Str(date, "yyyy-MM-dd HH:mm");
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
