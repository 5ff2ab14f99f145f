package com.syvorio.module_base.views.scrollpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.syvorio.module_base.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date picker with year, month and day wheels (30 years back to 10 ahead). OK reports the chosen
 * day (00:00) to the listener; the today button jumps to today.
 */
public class DateScrollPickerDialog extends Dialog {
    private static final int YEARS_BACK = 30;
    private static final int YEARS_AHEAD = 10;

    private final int firstYear;
    private final int yearCount;
    private final Calendar date = Calendar.getInstance();
    private OnSelectDateListener listener;

    private TextView titleTv;
    private StringScrollPicker viewYear, viewMonth, viewDay;

    public DateScrollPickerDialog(Context context) {
        super(context, R.style.boxDialog);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        firstYear = thisYear - YEARS_BACK;
        yearCount = YEARS_BACK + YEARS_AHEAD + 1;
    }

    /**
     * The date the wheels start at (today when not set).
     */
    public void initDate(Date initDate) {
        if (initDate != null) date.setTime(initDate);
        if (viewYear != null) showDate();
    }

    public void setOnSelectDateListener(OnSelectDateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_scrollpicker_layout);
        titleTv = findViewById(R.id.title_tv);
        viewYear = findViewById(R.id.view_year);
        viewMonth = findViewById(R.id.view_month);
        viewDay = findViewById(R.id.view_day);

        List<String> years = new ArrayList<>();
        for (int i = 0; i < yearCount; i++) years.add((firstYear + i) + "年");
        viewYear.setData(years);
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) months.add(String.format(Locale.ROOT, "%02d月", i));
        viewMonth.setData(months);

        viewYear.setOnSelectedListener((picker, position) -> {
            setDay(firstYear + position, date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            showDate();
        });
        viewMonth.setOnSelectedListener((picker, position) -> {
            setDay(date.get(Calendar.YEAR), position, date.get(Calendar.DAY_OF_MONTH));
            showDate();
        });
        viewDay.setOnSelectedListener((picker, position) -> {
            date.set(Calendar.DAY_OF_MONTH, position + 1);
            showTitle();
        });

        findViewById(R.id.today_img).setOnClickListener(v -> {
            date.setTime(new Date());
            showDate();
        });
        // The layout has no OK button: a tap on the title confirms.
        titleTv.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.OnSelect(getSelectedDate());
        });

        showDate();
    }

    /** Sets year and month, keeping the day within that month. */
    private void setDay(int year, int month, int day) {
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Puts the wheels on the current date (the year clamped to the wheel's range). */
    private void showDate() {
        int year = Math.max(firstYear, Math.min(firstYear + yearCount - 1, date.get(Calendar.YEAR)));
        if (year != date.get(Calendar.YEAR)) {
            setDay(year, date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
        List<String> days = new ArrayList<>();
        int dayCount = date.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= dayCount; i++) days.add(String.format(Locale.ROOT, "%02d日", i));
        viewDay.setData(days);
        viewYear.setSelectedPosition(year - firstYear);
        viewMonth.setSelectedPosition(date.get(Calendar.MONTH));
        viewDay.setSelectedPosition(date.get(Calendar.DAY_OF_MONTH) - 1);
        showTitle();
    }

    private void showTitle() {
        titleTv.setText(String.format(Locale.ROOT, "%d年%02d月%02d日", date.get(Calendar.YEAR),
                date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)));
    }

    private Date getSelectedDate() {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return day.getTime();
    }

    public interface OnSelectDateListener {
        void OnSelect(Date date);
    }
}
