package com.syvorio.module_base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.syvorio.module_base.retrofit.ServerTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the small utilities carry for the screens: amounts in capital numerals and in input
 * fields, upper-case display, the "no date" sentinel, "now" following the server's clock, and
 * the input checks.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void moneyAndDateConversions() {
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", ConvertMoney.convert(1234.56));
        assertEquals("壹仟零伍元零柒分", ConvertMoney.convert(1005.07));
        assertEquals("壹拾万元整", ConvertMoney.convert(100000));
        assertEquals("壹万零壹拾元伍角整", ConvertMoney.convert(10010.5));
        assertEquals("伍分", ConvertMoney.convert(0.05));
        assertEquals("零元整", ConvertMoney.convert(0));

        EditText price = new EditText(RuntimeEnvironment.getApplication());
        Money.setPricePoint(price);
        price.setText("12.345");
        assertEquals("12.34", price.getText().toString());
        price.setText(".5");
        assertEquals("0.5", price.getText().toString());
        price.setText("05");
        assertEquals("5", price.getText().toString());

        assertEquals("AB12", new A2bigA().getTransformation("ab12", price).toString());

        // bills without a sign date carry MIN_DATE, which must read as "no date"
        assertTrue(DLHDateUtils.isDefaultTime(DLHDateUtils.MIN_DATE));
        assertTrue(DLHDateUtils.isDefaultTime(null));
        assertFalse(DLHDateUtils.isDefaultTime(new Date()));

        // "now" follows the Date header of the server's replies; a missing header changes nothing
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            ServerTimeUtils.updateDeltaBetweenServerAndClientTime(http.format(new Date(System.currentTimeMillis() + 3_600_000)));
            ServerTimeUtils.updateDeltaBetweenServerAndClientTime(null);
            long ahead = DLHDateUtils.getCurrentTime() - System.currentTimeMillis();
            assertTrue(String.valueOf(ahead), Math.abs(ahead - 3_600_000) < 5_000);
        } finally {
            ServerTimeUtils.updateDeltaBetweenServerAndClientTime(http.format(new Date()));
        }
    }

    @Test
    public void inputChecks() {
        assertTrue(RegExpValidator.isMobile("13812345678"));
        assertFalse(RegExpValidator.isMobile("12812345678"));
        assertTrue(RegExpValidator.isMobileSimple("12812345678"));
        assertFalse(RegExpValidator.isMobile("1381234567"));
        assertTrue(RegExpValidator.isWildMobile("+86 138-1234-5678"));
        assertTrue(RegExpValidator.isTel("010-12345678"));
        assertTrue(RegExpValidator.isWildTel("87654321"));
        assertFalse(RegExpValidator.isTel("12345"));

        assertTrue(RegExpValidator.isIDCardNumber("11010519491231002X"));
        assertTrue(RegExpValidator.isIDCardNumber("11010519491231002x"));
        assertFalse(RegExpValidator.isIDCardNumber("110105194912310021"));
        assertTrue(RegExpValidator.isIDCardNumber("110105491231002"));
        assertFalse(RegExpValidator.isIDCardNumber("110105491331002"));

        assertTrue(RegExpValidator.isMoney("12.34"));
        assertTrue(RegExpValidator.isMoney("0.5"));
        assertFalse(RegExpValidator.isMoney("12.345"));
        assertFalse(RegExpValidator.isMoney("012"));

        assertTrue(RegExpValidator.isHttpUrl("http://127.0.0.1:8090/qiniu-files/a.jpg"));
        assertFalse(RegExpValidator.isHttpUrl("/sdcard/DLH/a.jpg"));
        assertTrue(RegExpValidator.isLicitScanCode("E5001001"));
        assertFalse(RegExpValidator.isLicitScanCode("E500 1001"));
        assertTrue(RegExpValidator.match("^G\\d{4}$", "G1001"));
        assertFalse(RegExpValidator.match("^G\\d{4}$", null));
    }
}
