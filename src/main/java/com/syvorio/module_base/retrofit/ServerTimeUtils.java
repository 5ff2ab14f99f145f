package com.syvorio.module_base.retrofit;

import android.text.TextUtils;

import com.syvorio.module_base.enums.MessageType;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.rxbus.RxBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps the offset between the server clock (HTTP "Date" header of every response) and the device
 * clock, so that "now" follows the server. com.syvorio.base.library.retrofit.ServerTimeUtils
 * forwards here, so both share one offset.
 */
public class ServerTimeUtils {

    /** Offset beyond which the device clock is reported as wrong (MainActivity forces a re-login). */
    public static final long MAX_DELTA_MILLIS = 8 * 60 * 60 * 1000L;

    /** serverMillis - deviceMillis, 0 until the first response. */
    private static volatile long delta = 0;

    /**
     * httpDate is an RFC 1123 date such as "Tue, 15 Nov 1994 08:12:31 GMT"; null or an unparsable
     * value leaves the offset as it is.
     */
    public static void updateDeltaBetweenServerAndClientTime(String httpDate) {
        if (TextUtils.isEmpty(httpDate)) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date serverDate;
        try {
            serverDate = format.parse(httpDate);
        } catch (ParseException e) {
            return;
        }
        if (serverDate == null) {
            return;
        }
        delta = serverDate.getTime() - System.currentTimeMillis();
        if (Math.abs(delta) > MAX_DELTA_MILLIS) {
            RxBus.getInstance().post(new IMEvent(MessageType.Phone_Time_Error, String.valueOf(delta)));
        }
    }

    /**
     * Device time corrected by the last known server offset.
     */
    public static Date getServerTime() {
        return new Date(System.currentTimeMillis() + delta);
    }
}
