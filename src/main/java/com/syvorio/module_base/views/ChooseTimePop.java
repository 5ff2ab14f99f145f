/*
 * Shows a popup with a spinner DatePicker where the user picks either one date or a start and end
 * date, then passes the result to an OnChooseTimeCallback when OK is pressed. Callers first pick
 * the mode and dates through a setDateInfo overload, which stores them and runs initData to show
 * the matching radio buttons. Checking a button loads its date into the picker, and the picker's
 * change listener writes each edit back into startDate or endDate. In span mode the day difference
 * is checked against MMAX_DATE_SPAN after each edit: a hint shows while the user is editing, and a
 * warning box blocks OK once the limit is reached.
 */
package com.syvorio.module_base.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.syvorio.module_base.R;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择时间相关pop
 * 时间单选的返回
 */
public class ChooseTimePop extends BasePopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = ChooseTimePop.class.getSimpleName();
    /**
     * Filled by onCreatePopupView. It has no initializer, so a value assigned while the superclass
     * constructor runs is not reset by field initialization before initView reads it.
     */
    private View popupView;
    /**
     * hint carries the span-limit warning and gets its text once, in initView. choose_type_tv
     * switches between single and span mode when ALL is allowed.
     */
    private TextView hint, choose_type_tv;
    // 近作为选择类型的前提
    private RadioButton time_rb;// 单日期选择按钮
    private LinearLayout date_span_ll;// 日期跨度显示linearlayout
    private RadioButton start_time_rb;// 起始时间选择按钮
    private RadioButton end_time_rb;// 终止时间选择框


    private DatePicker datepicker1;
    /**
     * Both dates are shared by initData, the radio listener, the picker listener and onClick.
     * Picker edits store startDate through getStartDate and endDate through getEndDate.
     */
    private Date startDate;// 用户选择的初始日期
    private Date endDate;


    private Context context;
    //最大日期跨度，单位：天
    private int MMAX_DATE_SPAN = 90;// 90天的跨度
    /**
     * When false, the limit is ignored throughout: initView sets no hint text, the hint is never
     * made visible and OK never blocks.
     */
    private boolean isEnabledMaxDateSpanLimit = true;


    /**
     * 用户选择完时间点击“确定”后的回调函数,都传递数据起始时间在前
     */
    private OnChooseTimeCallback chooseTimeCallback;


    // 默认时间格式是YYYY_MM_DD
    private ChooseTimeFormatType defaultFormatType = ChooseTimeFormatType.YYYY_MM_DD;
    /**
     * When true, setDatePicker caps the picker at the current time, but only on API 24 and above.
     */
    private boolean isSetMaxDate = true;// 是否设置最大日期为当天日期
    /**
     * The current mode. It is set by setDateInfo and flipped by choose_type_tv, and it picks the
     * OK branch and the callback's last argument.
     */
    private boolean isDateSpan = false;// 默认勾选的是单时间

    private int defaultChooseType;// 默认的选择属性值

    /*
     * 初始化时间选择模式，是选择日期跨度还是单日期时间
     */
    public static final int ALL = 0;// 支持单日期与日期跨度切换
    /**
     * These are the values of supportChooseType. With ALL the choose_type_tv toggle is shown; with
     * the other two, the setDateInfo call fixes the mode.
     */
    public static final int SINGLE_DATE = 1;// 强制日期单选
    public static final int DATE_SPAN = 2;// 强制日期跨度


    /**
     * Keeps the field defaults: the picker is capped at today and an enforced 90-day span limit.
     */
    public ChooseTimePop(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * The limit must be assigned before initView runs, because initView formats it into the hint
     * text.
     */
    public ChooseTimePop(Context context,
                         boolean isSetMaxDate, int maxDateSpan) {
        super(context);
        this.context = context;
        this.isSetMaxDate = isSetMaxDate;
        this.MMAX_DATE_SPAN = maxDateSpan;
        initView();
    }

    /**
     * Keeps the 90-day limit but lets the caller switch its check off. The flag is set before
     * initView so the hint text is skipped when the check is disabled.
     */
    public ChooseTimePop(Context context,
                         boolean isSetMaxDate, boolean isEnabledMaxDateSpanLimit) {
        super(context);
        this.context = context;
        this.isSetMaxDate = isSetMaxDate;
        this.isEnabledMaxDateSpanLimit = isEnabledMaxDateSpanLimit;
        initView();
    }


    //控件初始化
    private void initView() {
        // Without an inflated layout no view is bound, and later methods such as initData
        // dereference these views.
        if (popupView == null) {
            return;
        }

        choose_type_tv = popupView.findViewById(R.id.choose_type_tv);
        // The toggle, the single-date button and the span row all start hidden; initData decides
        // which of them to show for the chosen mode.
        choose_type_tv.setVisibility(View.GONE);

        time_rb = popupView.findViewById(R.id.time_rb);
        time_rb.setVisibility(View.GONE);
        date_span_ll = popupView.findViewById(R.id.date_span_ll);
        date_span_ll.setVisibility(View.GONE);
        start_time_rb = popupView.findViewById(R.id.start_time_rb);
        end_time_rb = popupView.findViewById(R.id.end_time_rb);

        hint = popupView.findViewById(R.id.hint);
        if (isEnabledMaxDateSpanLimit) {
            hint.setText(String
                    .format("目前仅支持查找%s天的跨度", MMAX_DATE_SPAN));
        }

        // One listener serves all three buttons. It loads the selected date into the picker and
        // keeps start and end mutually exclusive.
        time_rb.setOnCheckedChangeListener(this);
        start_time_rb.setOnCheckedChangeListener(this);
        end_time_rb.setOnCheckedChangeListener(this);

        datepicker1 = (DatePicker) popupView
                .findViewById(R.id.datepicker1);

        // Recolours the spinner dividers through reflection before any date is set.
        setDatePickerDividerColor(datepicker1, R.color.c_d8d8dc);
        // FOCUS_BLOCK_DESCENDANTS stops the spinners' child views from taking focus.
        datepicker1.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        choose_type_tv = popupView.findViewById(R.id.choose_type_tv);
        choose_type_tv.setOnClickListener(this);

        popupView.findViewById(R.id.ok_btn).setOnClickListener(this);
        popupView.findViewById(R.id.exit_iv).setOnClickListener(this);
    }

    /**
     * 设置是否展示详细的列内容
     */
    private void setColumnVisibility() {
        // Columns are reached by position: child 0 of child 0 holds the spinners. Indexes 1 and 2
        // are made visible first so an earlier format cannot leave them hidden.
        if (datepicker1 != null) {
            ((ViewGroup) ((ViewGroup) datepicker1.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
            ((ViewGroup) ((ViewGroup) datepicker1.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.VISIBLE);
            // YYYY hides both columns and YYYY_MM hides only the third; YYYY_MM_DD and YYYY_MM_DD2
            // keep all three.
            if (defaultFormatType == ChooseTimeFormatType.YYYY) {
                // 设置月份、时间不展示
                ((ViewGroup) ((ViewGroup) datepicker1.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
                ((ViewGroup) ((ViewGroup) datepicker1.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
            } else if (defaultFormatType == ChooseTimeFormatType.YYYY_MM) {
                // 设置时间不展示
                ((ViewGroup) ((ViewGroup) datepicker1.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 进行初始化显示
     */
    @SuppressLint("SetTextI18n")
    private void initData() {

        // Missing dates default to DLHDateUtils.getYMDDate(). Single-date overloads pass a null
        // endDate, so it receives this default, which is used if the user later toggles to span
        // mode.
        if (startDate == null) {
            startDate = DLHDateUtils.getYMDDate();
        }
        if (endDate == null) {
            endDate = DLHDateUtils.getYMDDate();
        }

        // Both blocks are hidden again so that a repeated call does not leave the previous mode's
        // views visible.
        date_span_ll.setVisibility(View.GONE);
        time_rb.setVisibility(View.GONE);

        setColumnVisibility();
        // An unset supportChooseType is 0, which equals ALL.
        if (supportChooseType == ALL) {
            choose_type_tv.setVisibility(View.VISIBLE);
            if (isDateSpan) {
                date_span_ll.setVisibility(View.VISIBLE);
                start_time_rb.setText(DLHDateUtils.date2Str(startDate, defaultFormatType.getName()));
                end_time_rb.setText(DLHDateUtils.date2Str(endDate, defaultFormatType.getName()));
                start_time_rb.setChecked(true);

                choose_type_tv.setText("按日期跨度选择");
                // The order matters here. Checking end first makes its listener uncheck start, and
                // checking start again then fires the start listener. Start ends up selected, blue
                // and loaded into the picker, even if it was already checked above.
                time_rb.setChecked(false);
                end_time_rb.setChecked(true);
                start_time_rb.setChecked(true);
            } else {
                time_rb.setVisibility(View.VISIBLE);
                time_rb.setText(DLHDateUtils.date2Str(startDate, defaultFormatType.getName()));
                time_rb.setChecked(true);

                choose_type_tv.setText("按日期选择");
                time_rb.setChecked(true);
                start_time_rb.setChecked(false);
                end_time_rb.setChecked(false);
            }
        } else if (supportChooseType == SINGLE_DATE) {
            // Fixed modes make no toggle visible. Checking the button loads startDate into the
            // picker through the listener.
            time_rb.setVisibility(View.VISIBLE);
            time_rb.setText(DLHDateUtils.date2Str(startDate, defaultFormatType.getName()));
            time_rb.setChecked(true);
        } else if (supportChooseType == DATE_SPAN) {
            date_span_ll.setVisibility(View.VISIBLE);
            start_time_rb.setText(DLHDateUtils.date2Str(startDate, defaultFormatType.getName()));
            end_time_rb.setText(DLHDateUtils.date2Str(endDate, defaultFormatType.getName()));
            start_time_rb.setChecked(true);
        }

        //datepicker显示内容放最后
        setDatePicker(startDate);
    }


    /**
     * Single-date mode with no end date; initData sets endDate to today.
     */
    public void setDateInfo(Date startDate) {
        setDateInfo(SINGLE_DATE, false, startDate, null);
    }

    /**
     * An unknown or null format name falls back to YYYY_MM_DD. The chosen format stays in effect
     * for later calls that pass no format.
     */
    public void setDateInfo(Date startDate, String format) {
        defaultFormatType = ChooseTimeFormatType.getEnumTypeByName(format);
        setDateInfo(startDate);
    }

    /**
     * Fixed span mode. The dates may come in either order, because OK sorts them.
     */
    public void setDateInfo(Date startDate, Date endDate) {
        setDateInfo(DATE_SPAN, true, startDate, endDate);
    }

    public void setDateInfo(Date startDate, Date endDate, String format) {
        defaultFormatType = ChooseTimeFormatType.getEnumTypeByName(format);
        setDateInfo(startDate, endDate);
    }

    /**
     * ALL mode lets the user toggle, and isDateSpan picks which mode is shown first.
     */
    public void setDateInfo(boolean isDateSpan, Date startDate, Date endDate) {
        setDateInfo(ALL, isDateSpan, startDate, endDate);
    }

    public void setDateInfo(boolean isDateSpan, Date startDate, Date endDate, String format) {
        defaultFormatType = ChooseTimeFormatType.getEnumTypeByName(format);
        setDateInfo(isDateSpan, startDate, endDate);
    }

    /**
     * Every overload ends here. This method overwrites all four fields and rebuilds the display
     * through initData, so a popup can be reconfigured by calling it again.
     */
    public void setDateInfo(int supportChooseType, boolean isDateSpan, Date startDate, Date endDate) {
        this.supportChooseType = supportChooseType;
        this.isDateSpan = isDateSpan;
        this.startDate = startDate;
        this.endDate = endDate;
        initData();
    }

    public void setDateInfo(int supportChooseType, boolean isDateSpan, Date startDate, Date endDate, String format) {
        defaultFormatType = ChooseTimeFormatType.getEnumTypeByName(format);
        setDateInfo(supportChooseType, isDateSpan, startDate, endDate);
    }

    /**
     * 动画加载时候显示
     */
    @Override
    protected Animation initShowAnimation() {
        // Show and exit use mirrored vertical translations with the same third argument, so the
        // popup leaves along the path it entered by.
        return getTranslateVerticalAnimation(1, 0, 100);
    }

    /**
     * 动画退出时候显示
     */
    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 100);
    }

    /**
     * 当点击pop之外的地方，pop会消失，该方法指定了一个dismiss点击区域
     */
    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    /**
     * 返回你需要创建的PopupWindow的contentView
     */
    @Override
    public View onCreatePopupView() {
        // The layout is inflated without a parent. The returned view becomes popupView, which
        // initView, getClickToDismissView and initAnimaView all search.
        popupView = LayoutInflater.from(getContext())
                .inflate(R.layout.pop_choose_time, null);
        return popupView;
    }

    /**
     * 用于BasePopupWindow内部查询使用，通常与onCreateContentView填充的view相同
     */
    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }


    /**
     * 控件点击事件
     *
     * @param v 被点击的View对象
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // Taps that Utils.isFastDoubleClick reports as too fast are ignored.
        if (Utils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.choose_type_tv) {
            if (isDateSpan) {
                time_rb.setVisibility(View.VISIBLE);
                date_span_ll.setVisibility(View.GONE);

                isDateSpan = false;

                choose_type_tv.setText("按日期选择");
                time_rb.setChecked(true);
                start_time_rb.setChecked(false);
                end_time_rb.setChecked(false);

                // Single mode has no span limit, so the hint is hidden.
                hint.setVisibility(View.INVISIBLE);
            } else {
                time_rb.setVisibility(View.GONE);
                date_span_ll.setVisibility(View.VISIBLE);

                // Switching to span checks end and then start, the same order as initData, so
                // start ends selected with startDate in the picker.
                isDateSpan = true;

                choose_type_tv.setText("按日期跨度选择");
                time_rb.setChecked(false);
                end_time_rb.setChecked(true);
                start_time_rb.setChecked(true);

                // 查看当前的时间跨度是否超过要求
                long times = (endDate.getTime() - startDate.getTime()) / (1000 * 3600 * 24);
                // Days are the millisecond difference divided by 86,400,000, truncated, and taken
                // as an absolute value so reversed dates count too. For example, 89 days and 23
                // hours gives 89, which is under a limit of 90, while exactly 90 days gives 90 and
                // shows the hint.
                if (Math.abs(times) >= MMAX_DATE_SPAN && isEnabledMaxDateSpanLimit) {
                    hint.setVisibility(View.VISIBLE);
                } else {
                    hint.setVisibility(View.INVISIBLE);
                }
            }
        } else if (v.getId() == R.id.ok_btn) {
            if (isDateSpan) {
                // 查看跨度是否在当前的范围内
                long times = (endDate.getTime() - startDate.getTime()) / (1000 * 3600 * 24);
                // Same test as the toggle. A span at or over the limit shows a non-cancelable
                // warning whose button listener is empty, then returns before dismiss so the user
                // can keep editing.
                if (Math.abs(times) >= MMAX_DATE_SPAN && isEnabledMaxDateSpanLimit) {
                    String msg = String.format(
                            "选择的时间范围超过了%s天，请缩小范围后重试",
                            MMAX_DATE_SPAN);

                    MessageBox box = new MessageBox(context);
                    box.setOnLastButtonClickListener(context.getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                        @Override
                        public void onClick(MessageBox messageBox, View view) {

                        }
                    });
                    box.setBoxCancelable(false);

                    box.show(MessageBox.MessageType.Warn, msg);
                    return;
                }

                // 一切合格的情况下，回调传出对应的数据
                dismiss();
                // The popup is dismissed before the callback runs; without a callback, OK only
                // closes it.
                if (chooseTimeCallback != null) {
                    // 判断大小，调整返回的顺序
                    if (startDate.getTime() > endDate.getTime()) {
                        // If the chosen start is after the end, the two are swapped: the earlier
                        // date goes through getStartDate and the later through getEndDate, so the
                        // callback gets the earlier bound first.
                        chooseTimeCallback.onChooseTime(DLHDateUtils.getStartDate(endDate), DLHDateUtils.getEndDate(startDate), isDateSpan);
                    } else {
                        chooseTimeCallback.onChooseTime(DLHDateUtils.getStartDate(startDate), DLHDateUtils.getEndDate(endDate), isDateSpan);
                    }
                }
            } else {
                // 回调传出对应的数据
                dismiss();
                if (chooseTimeCallback != null) {
                    // Single mode passes the getStartDate value of startDate as both bounds, with
                    // false as the span flag.
                    chooseTimeCallback.onChooseTime(DLHDateUtils.getStartDate(startDate), DLHDateUtils.getStartDate(startDate), isDateSpan);
                }
            }
        } else if (v.getId() == R.id.exit_iv) {
            dismiss();
        }
    }


    /**
     * 单选框的切换事件
     *
     * @param buttonView 被切换选中状态的View对象
     * @param isChecked  最后的状态是否选中
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 1、选择单日期，更新时间按钮的显示到最后//2、列表切换，将用户选择的内容进行还原// 3、如果用户手动改变了时间的内容，需要联动改变组件上的显示
        if (buttonView == time_rb) {
            // Unchecking is ignored. Only the newly checked button refreshes its colour and text
            // and loads its date into the picker.
            if (isChecked) {
                time_rb.setTextColor(context.getResources().getColor(R.color.c_0f81ef));

                time_rb.setText(DLHDateUtils.date2Str(startDate, defaultFormatType.getName()));
                setDatePicker(startDate);
            }
        } else if (buttonView == start_time_rb) {
            if (isChecked) {
                // Start and end are kept exclusive by hand. Checking one unchecks the other, which
                // re-enters this method with isChecked false and does nothing.
                end_time_rb.setChecked(false);

                start_time_rb.setTextColor(context.getResources().getColor(R.color.c_0f81ef));
                end_time_rb.setTextColor(context.getResources().getColor(R.color.c_000000));

                start_time_rb.setText(DLHDateUtils.date2Str(startDate, defaultFormatType.getName()));
                setDatePicker(startDate);
            }
        } else if (buttonView == end_time_rb) {
            if (isChecked) {
                start_time_rb.setChecked(false);

                start_time_rb.setTextColor(context.getResources().getColor(R.color.c_000000));
                end_time_rb.setTextColor(context.getResources().getColor(R.color.c_0f81ef));

                end_time_rb.setText(DLHDateUtils.date2Str(endDate, defaultFormatType.getName()));
                setDatePicker(endDate);
            }
        }
    }

    /**
     * 初始化日期选择列表的数据，根据不同的内容进行展示
     *
     * @param mDate 待展示的日期
     */
    private void setDatePicker(Date mDate) {

        // A null date falls back to today's date, so the picker always gets a value.
        if (mDate == null) {
            mDate = DLHDateUtils.getYMDDate();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(mDate);
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, the same base that DatePicker.init expects, so the value
        // is passed unchanged.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);

        // Each call to init replaces the previous listener. The new listener writes each edit into
        // the date of whichever button is currently checked.
        datepicker1.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {

                Date mDate = DLHDateUtils.ymd2Date(year, monthOfYear, dayOfMonth);

                if (time_rb.isChecked()) {
                    // Single mode stores the getStartDate value and hides any hint left from span
                    // mode.
                    startDate = DLHDateUtils.getStartDate(mDate);
                    time_rb.setText(DLHDateUtils.date2Str(startDate, defaultFormatType.getName()));

                    hint.setVisibility(View.INVISIBLE);
                } else if (start_time_rb.isChecked()) {

                    // Start edits go through getStartDate and end edits through getEndDate. Both
                    // branches recheck the span on every change so the hint follows the picker.
                    startDate = DLHDateUtils.getStartDate(mDate);
                    // 选择起始时间时，存储一下用户选择的日期
                    start_time_rb.setText(DLHDateUtils.date2Str(startDate, defaultFormatType.getName()));

                    // 查看跨度是否在当前的范围内
                    long times = (endDate.getTime() - startDate.getTime()) / (1000 * 3600 * 24);
                    if ((Math.abs(times) >= MMAX_DATE_SPAN) && isEnabledMaxDateSpanLimit) {
                        hint.setVisibility(View.VISIBLE);
                    } else {
                        hint.setVisibility(View.INVISIBLE);
                    }
                } else if (end_time_rb.isChecked()) {
                    endDate = DLHDateUtils.getEndDate(mDate);
                    // 选择终止时间时，存储一下用户选择的日期
                    end_time_rb.setText(DLHDateUtils.date2Str(endDate, defaultFormatType.getName()));
                    // 查看跨度是否在当前的范围内
                    long times = (endDate.getTime() - startDate.getTime()) / (1000 * 3600 * 24);
                    if ((Math.abs(times) >= MMAX_DATE_SPAN) && isEnabledMaxDateSpanLimit) {
                        hint.setVisibility(View.VISIBLE);
                    } else {
                        hint.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // 仅支持安卓版本7.0以上配置时间选择不能超过当前的时间范围
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isSetMaxDate) {
            // The cap is applied after init, only on API 24 and above; older versions get no upper
            // bound here.
            datepicker1.setMaxDate(DLHDateUtils.getCurrentTime());
        }
    }

    /**
     * 传出调用处的回调
     */
    public interface OnChooseTimeCallback {
        /**
         * In span mode startDate is never after endDate. In single mode both are the same
         * getStartDate value.
         */
        void onChooseTime(Date startDate,
                          Date endDate, boolean isChooseTimeSpan);
    }

    /**
     * Without a callback, OK only dismisses the popup.
     */
    public void setOnChooseTimeCallback(OnChooseTimeCallback chooseTimeCallback) {
        this.chooseTimeCallback = chooseTimeCallback;
    }


    /**
     * 时间格式显示类型
     * <p>
     * 暂时设定一下几种类型吧，后期如有更改可在此进行修改 yyyy yyyy-MM yyyy-MM-dd yyyy年MM月dd日
     */
    public enum ChooseTimeFormatType {
        /**
         * Each constant pairs a numeric type with the date pattern used for button text, and it
         * decides which picker columns show.
         */
        YYYY(1, "yyyy"),
        YYYY_MM(2, "yyyy-MM"),
        YYYY_MM_DD(3, "yyyy-MM-dd"),
        YYYY_MM_DD2(4, "yyyy年MM月dd日");

        private int type;
        private String name;

        private ChooseTimeFormatType(int type, String name) {
            this.type = type;
            this.name = name;
        }

        public int getType() {
            return type;
        }

        /**
         * Enum constants are shared, so these setters change the value for every user of that
         * constant.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static ChooseTimeFormatType getEnumTypeByType(int type) {
            final ChooseTimeFormatType[] types = ChooseTimeFormatType.values();
            for (int i = 0; i < types.length; i++) {
                if (types[i].getType() == type) {
                    return types[i];
                }
            }
            // An unknown type falls back to YYYY_MM_DD.
            return ChooseTimeFormatType.YYYY_MM_DD;
        }

        public static ChooseTimeFormatType getEnumTypeByName(String name) {
            final ChooseTimeFormatType[] types = ChooseTimeFormatType.values();
            for (int i = 0; i < types.length; i++) {
                // A null name matches nothing, since equals(null) is false, so it falls back to
                // YYYY_MM_DD like any other unknown name.
                if (types[i].getName().equals(name)) {
                    return types[i];
                }
            }
            return ChooseTimeFormatType.YYYY_MM_DD;
        }
    }

    /**
     * Defaults to 0, which is ALL, until a setDateInfo overload assigns it.
     */
    private int supportChooseType;
    /**
     * A source-only IntDef that limits annotated ints to ALL, SINGLE_DATE and DATE_SPAN for lint
     * checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ALL, SINGLE_DATE, DATE_SPAN})
    public @interface Type {
    }

    /**
     * Uses the same child-0-of-child-0 path as setColumnVisibility and casts each spinner to
     * NumberPicker.
     */
    private void setDatePickerDividerColor(DatePicker datePicker,
                                           int color) {
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
            // 通过反射修改分割线颜色
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            // Looks up NumberPicker's declared field mSelectionDivider by name. If the field is
            // absent nothing changes, and errors are printed rather than thrown.
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker,
                                new ColorDrawable(context.getResources()
                                        .getColor(color)));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Stops scanning fields once the divider field has been handled.
                    break;
                }
            }
        }
    }
}
