/*
 * A compound input widget for entering a chip or cylinder code, either typed, read by a built-in
 * hardware scanner, or read by a camera scan through ZXing. initView inflates the layout, applies
 * the XML attributes and checks the initial chip or cylinder radio button. The radio group
 * listener then sets isXP, the hint and the input row visibility, and stores the choice in the
 * "dlh" preferences. The submit button, the Enter key, hardware scans and camera results all end
 * in setInputDate, which normalises the code, validates it against the user's schema for the
 * current type and hands it to the OnInputTextListener. The host must call setOnInputTextListener
 * before scanning and must forward onResume, onPause and onActivityResult.
 */
package com.syvorio.module_base.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.R;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.pda.scan.HdheScan;
import com.syvorio.module_base.pda.scan.HdheScanUtils;
import com.syvorio.module_base.ui.ScanActivity;
import com.syvorio.module_base.utils.InputViewUtils;
import com.syvorio.module_base.utils.PlayerUtil;
import com.syvorio.module_base.utils.RegExpValidator;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil;
import com.syvorio.module_base.utils.permissions.PermissionUtil;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;
import java.util.Locale;

public class InputView extends LinearLayout {

    public static final int INPUT_CODE = 9527;
    private static final String TAG = "InputView";
    /**
     * Whether the code being submitted counts as typed; each entry path sets it just before
     * calling setInputDate, which passes it on to the listener.
     */
    private boolean isManual = true;
    /**
     * True while the chip radio button is checked; it decides which schema and which error message
     * setInputDate uses.
     */
    private boolean isXP = true;
    /**
     * Taken from the is_default_chip attribute; it picks the radio button checked at startup
     * unless a corp code rule below overrides it.
     */
    private boolean is_default_chip = true;
    private boolean isInputChipCode = true;//是否需要手动输入芯片编码
    private EditText input_et;
    private Button scan_btn;
    private Button input_btn;
    private RadioButton xp_rb;
    private RadioButton gpb_rb;
    private TextView tipsTv;
    private RadioGroup genderGroup;
    private OnInputTextListener listener;
    private OnXPCheckedChangeListener xpCheckedlistener;
    private Context context;
    private BaseActivity baseActivity;
    private HdheScanUtils hdheScanUtils;
    private LoginUserInfo userInfo;
    private SharedPreferences dlh;
    private LinearLayout inputLl;

    public InputView(Context context) {
        super(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // The same preferences are used by setState and getState, which keep the last chip or
        // cylinder choice under the key isInputXP.
        dlh = context.getSharedPreferences("dlh", Context.MODE_PRIVATE);
        userInfo = DLHEnvironment.getCurrentUserInfo(context);
        LayoutInflater.from(context).inflate(R.layout.input_view_layout, this, true);
        input_et = (EditText) findViewById(R.id.input_et);
        scan_btn = (Button) findViewById(R.id.scan_btn);
        input_btn = (Button) findViewById(R.id.input_btn);
        xp_rb = (RadioButton) findViewById(R.id.xp_rb);
        gpb_rb = (RadioButton) findViewById(R.id.gpb_rb);
        genderGroup = (RadioGroup) findViewById(R.id.genderGroup);
        inputLl = (LinearLayout) findViewById(R.id.inputLl);
        tipsTv = (TextView) findViewById(R.id.tipsTv);
        scan_btn.setOnClickListener(onClickListener);
        input_btn.setOnClickListener(onClickListener);
        // In QR bottle mode the scan button shows first, and the text watcher swaps it for the
        // submit button once text is typed; otherwise only the submit button is shown.
        if (DLHEnvironment.enableQRBottle()) {
            input_btn.setVisibility(GONE);
            scan_btn.setVisibility(VISIBLE);
            input_et.addTextChangedListener(textWatcher);
        } else {
            input_btn.setVisibility(VISIBLE);
            scan_btn.setVisibility(GONE);
        }
        input_et.setOnEditorActionListener(onEditorActionListener);
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.InuptView);
        if (ty != null) {
            is_default_chip = ty.getBoolean(R.styleable.InuptView_is_default_chip, true);
            final boolean is_show_type = ty.getBoolean(R.styleable.InuptView_is_show_type, true);
            if (is_show_type) {
                genderGroup.setVisibility(VISIBLE);
            } else {
                genderGroup.setVisibility(GONE);
            }
            String edit_hint = ty.getString(R.styleable.InuptView_edit_hint);
            if (!TextUtils.isEmpty(edit_hint)) {
                input_et.setHint(edit_hint);
            }
            int edit_background = ty.getResourceId(R.styleable.InuptView_edit_background, 0);
            if (edit_background > 0) {
                input_et.setBackgroundResource(edit_background);
            }
            // getDimensionPixelSize already returns pixels, so the size is applied with
            // COMPLEX_UNIT_PX rather than being scaled again as sp.
            float edit_textSize = ty.getDimensionPixelSize(R.styleable.InuptView_edit_textSize, 0);
            if (edit_textSize > 0) {
                input_et.setTextSize(TypedValue.COMPLEX_UNIT_PX, edit_textSize);
            }
            int scan_btn_background = ty.getResourceId(R.styleable.InuptView_scan_btn_background, 0);
            if (scan_btn_background > 0) {
                scan_btn.setBackgroundResource(scan_btn_background);
            }
            int input_btn_background = ty.getResourceId(R.styleable.InuptView_input_btn_background, 0);
            if (input_btn_background > 0) {
                input_btn.setBackgroundResource(input_btn_background);
            }
            String input_btn_text = ty.getString(R.styleable.InuptView_input_btn_text);
            if (!TextUtils.isEmpty(input_btn_text)) {
                input_btn.setHint(input_btn_text);
            }
            float input_btn_textSize = ty.getDimensionPixelSize(R.styleable.InuptView_input_btn_textSize, 0);
            if (input_btn_textSize > 0) {
                input_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, input_btn_textSize);
            }
            ty.recycle();
        }
        // The layout editor preview stops here, before the radio selection that reads stored state
        // and the user's corp code.
        if (isInEditMode()) return;
        // Read before the listener is attached and before any setChecked call, because each
        // checked change runs setState and would overwrite the stored choice.
        final boolean storedXP = getState();
        genderGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        if (is_default_chip) {
            xp_rb.setChecked(true);
        } else {
            gpb_rb.setChecked(true);
        }
        // For this corp code the last stored choice wins over the attribute default; for example,
        // a stored false checks the cylinder button even when is_default_chip is true.
        if ("65011".equals(userInfo.getCorpCode())) {
            if (storedXP)
                xp_rb.setChecked(true);
            else
                gpb_rb.setChecked(true);
        }
        // For this corp code the chip type is forced and the selector is hidden, so the user
        // cannot switch to cylinder.
        if ("33709".equals(userInfo.getCorpCode())) {
            xp_rb.setChecked(true);
            setTypeVisibility(false);
        }
        InputViewUtils.setInputEt(userInfo.getCorpCode(), input_et);
    }

    /**
     * 是否需要手动输入芯片编码
     *
     * @param inputChipCode
     */
    public void setInputChipCode(boolean inputChipCode) {
        isInputChipCode = inputChipCode;
        // The input row is hidden only when chip mode is active and manual chip entry is off; in
        // cylinder mode it is always shown.
        if (inputChipCode || !isXP) {
            inputLl.setVisibility(VISIBLE);
        } else {
            inputLl.setVisibility(GONE);
        }
    }

    /**
     * 设置输入框获取焦点
     */
    public void setInputEtFocus() {
        // Posted to the handler so the focus request runs in a later message on the handler's
        // looper rather than during the current call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (input_et != null)
                    input_et.requestFocus();
            }
        });
    }

    /**
     * 设置输入框自定义字体大小
     *
     * @param hintText
     * @param hintTextSize
     */
    private void setHint(CharSequence hintText, int hintTextSize) {
        SpannableString ss = new SpannableString(hintText);
        // The true flag makes the size density-independent pixels; the span covers the whole hint,
        // so only the hint is resized, not typed text.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(hintTextSize, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        input_et.setHint(new SpannedString(ss));
    }

    /**
     * 设置输入框自定义字体大小
     *
     * @param resid
     * @param hintTextSize
     */
    private void setHint(int resid, int hintTextSize) {
        setHint(context.getResources().getText(resid), hintTextSize);
    }

    /**
     * 设置输入框提示文字
     *
     * @param hintText
     */
    public void setHint(CharSequence hintText) {
        input_et.setHint(hintText);
    }

    /**
     * 设置输入框提示文字
     *
     * @param resid
     */
    public void setHint(int resid) {
        setHint(context.getResources().getText(resid));
    }

    /**
     * 清空输入框
     */
    public void clearText() {
        input_et.setText("");
    }

    /**
     * 设置输入框内容
     *
     * @param hintText
     */
    public void setText(String hintText) {
        input_et.setText(hintText);
    }

    /**
     * 设置输入框字体大小
     *
     * @param size
     */
    public void setTextSize(float size) {
        input_et.setTextSize(size);
    }

    /**
     * 设置输入框输入类型
     *
     * @param inputType
     */
    public void setInputType(int inputType) {
        input_et.setInputType(InputType.TYPE_NULL);
        input_et.setInputType(inputType);
    }

    /**
     * 设置输入框可输入的内容
     *
     * @param digits
     */
    public void setDigits(String digits) {
        if (!TextUtils.isEmpty(digits)) {
            // An empty or null string leaves the current key listener in place.
            input_et.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    /**
     * 设置输入框可输入的最大字符
     *
     * @param length
     */
    public void setInputLength(int length) {
        // Replaces every existing filter on the edit text with this single length filter.
        input_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * 设置是否芯片还是钢瓶
     */
    public void selectInputXp(boolean isXpChecked) {
        // For this corp code the argument is ignored and the stored choice is used instead.
        if ("65011".equals(userInfo.getCorpCode())) {
            isXpChecked = getState();
        }
        // RadioGroup fires onCheckedChangeListener only when the checked button actually changes,
        // and that listener updates isXP, the hint and the stored state.
        if (isXpChecked)
            xp_rb.setChecked(true);
        else
            gpb_rb.setChecked(true);
    }

    /**
     * 设置芯片钢瓶类型选择是否显示
     *
     * @param isshow
     */
    public void setTypeVisibility(boolean isshow) {
        if (isshow) {
            genderGroup.setVisibility(VISIBLE);
        } else {
            genderGroup.setVisibility(GONE);
        }
    }

    /**
     * 是否显示提示消息
     *
     * @param isShow
     */
    public void setShowTips(boolean isShow) {
        if (isShow) {
            tipsTv.setVisibility(VISIBLE);
        } else {
            tipsTv.setVisibility(GONE);
        }
    }

    /**
     * 设置提示消息
     *
     * @param tips
     */
    public void setTipsInfo(String tips) {
        tipsTv.setText(tips);
    }

    /**
     * 选择芯片、钢瓶切换监听
     */
    public interface OnXPCheckedChangeListener {
        /**
         * Called after every chip or cylinder switch with the new type and the edit text, so
         * callers can adjust the field's input settings.
         */
        void onChange(boolean isXP, EditText input_et);
    }

    public void setOnXPCheckedChangeListener(OnXPCheckedChangeListener xpCheckedlistener) {
        this.xpCheckedlistener = xpCheckedlistener;
    }

    /**
     * 芯片、钢瓶切换
     */
    private final RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Hints are 25dp in a Chinese locale and 16dp otherwise; the size is applied through
            // setHint with an AbsoluteSizeSpan.
            boolean iszh = Locale.getDefault().getLanguage().equals("zh");
            int hintTextSize = iszh ? 25 : 16;
            if (checkedId == xp_rb.getId()) {
                isXP = true;
                if (DLHEnvironment.enableQRBottle()) {
                    setHint(R.string.scan_or_input_chip_coding, hintTextSize);
                } else {
                    setHint(R.string.Input_eight_zero, hintTextSize);
                }
                // Manual chip entry can be turned off with setInputChipCode, which hides the row
                // while chip mode is active.
                if (isInputChipCode) {
                    inputLl.setVisibility(VISIBLE);
                } else {
                    inputLl.setVisibility(GONE);
                }
            } else if (checkedId == gpb_rb.getId()) {
                isXP = false;
                if (DLHEnvironment.enableQRBottle()) {
                    setHint(R.string.scan_or_input_bottle_code, hintTextSize);
                } else {
                    setHint(R.string.input_bottle_code_text, hintTextSize);
                }
                inputLl.setVisibility(VISIBLE);
            }
            // Saved on every change, including the initial checks made in initView, so getState
            // can restore it later.
            setState(isXP);
            if (xpCheckedlistener != null)
                xpCheckedlistener.onChange(isXP, input_et);
            input_et.requestFocus();
        }

    };

    /**
     * Registered only in QR bottle mode; for example, typing "A" shows the submit button, and
     * deleting back to empty brings the scan button back.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = input_et.getText().toString();
            if (str.length() > 0) {
                input_btn.setVisibility(VISIBLE);
                scan_btn.setVisibility(GONE);
            } else {
                input_btn.setVisibility(GONE);
                scan_btn.setVisibility(VISIBLE);
            }
        }
    };


    /**
     * 手机自带扫描与相机扫描监听
     */
    public interface OnInputTextListener {
        /**
         * Receives a code that passed validation, and only after onCheck returned true for the
         * same values.
         */
        void onInputData(boolean isXP, boolean isManual, String code);

        /**
         * Acts as a gate: returning false drops the code without calling onInputData; the field is
         * cleared either way.
         */
        boolean onCheck(boolean isXP, boolean isManual, String code);
    }

    /**
     * Must run before any scanning. It supplies the activity used for the camera intent and the
     * permission check, and it creates the hardware scanner helper, whose callback submits scans
     * as non-manual input.
     */
    public void setOnInputTextListener(BaseActivity baseActivity, OnInputTextListener listener) {
        this.baseActivity = baseActivity;
        this.listener = listener;
        input_et.requestFocus();
        hdheScanUtils = new HdheScanUtils(baseActivity);
        hdheScanUtils.setOnScanBarcodeCallBack(new HdheScanUtils.OnScanBarcodeCallBack() {
            @Override
            public void OnScanBarcode(String content) {
                isManual = false;
                setInputDate(isManual, content);
            }
        });
    }

    /**
     * 启动扫描
     */
    public void onResume() {
        // Reopens the hardware scanner; this does nothing until setOnInputTextListener has created
        // the helper.
        if (hdheScanUtils != null)
            hdheScanUtils.openScan();
        setInputEtFocus();
    }

    /**
     * 停止扫描
     */
    public void onPause() {
        if (hdheScanUtils != null)
            hdheScanUtils.closeScan();
    }


    /**
     * 手机自带扫码
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // ZXing returns null for results with other request codes, so this can be called from any
        // onActivityResult; a cancelled scan has empty contents and is ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            String content = result.getContents();
            if (!TextUtils.isEmpty(content)) {
                isManual = false;
                setInputDate(false, content);
            }
        }
    }

    private void goToScan() {
        if (baseActivity != null) {
            // The hardware scanner is closed before the camera opens; onResume reopens it when the
            // host activity returns.
            HdheScan.close();
            input_et.requestFocus();
            input_et.setText("");
            IntentIntegrator intentIntegrator = new IntentIntegrator(baseActivity);
            intentIntegrator.setCaptureActivity(ScanActivity.class);
            // Corp codes listed in InputViewUtils.corpCodes may scan any format ZXing supports;
            // all others are limited to one-dimensional barcodes.
            if (!InputViewUtils.corpCodes.contains(userInfo.getCorpCode())) {
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
            }
            intentIntegrator.setPrompt("请对准条码");
            intentIntegrator.setOrientationLocked(true);
            intentIntegrator.setCameraId(0);
            intentIntegrator.setBeepEnabled(true);
            intentIntegrator.setBarcodeImageEnabled(false);
            // The result arrives in the host activity's onActivityResult, which must pass it on to
            // this view's onActivityResult.
            intentIntegrator.initiateScan();
        } else {
            Toast.makeText(context, "activity is null", Toast.LENGTH_SHORT).show();
        }
    }


    private void setInputDate(boolean isManual, String content) {
        // Normalised first, so validation and the listener both see the filtered code.
        content = InputViewUtils.filtrationCode(userInfo.getCorpCode(), content);
        if (isXP) {
            // A non-empty schema from the user's info is a regex, adjusted by getNRegex for the
            // dash position; without one, the generic scan-code check applies.
            if (!TextUtils.isEmpty(userInfo.getXpSchema())) {
                String regex = getNRegex(userInfo.getXpSchema(), content);
                if (!RegExpValidator.match(regex, content)) {
                    Toast.makeText(context, "请输入合法的芯片编码", Toast.LENGTH_SHORT).show();
                    PlayerUtil.playSound("warn.mp3");
                    input_et.requestFocus();
                    // A rejected code is cleared and the field refocused, so the next scan or
                    // typed entry starts on an empty field.
                    input_et.setText("");
                    DLog.d(TAG, "芯片编码不合法：" + content + ",校验规则：" + userInfo.getXpSchema());
                    return;
                }
            } else if (!RegExpValidator.isLicitScanCode(content)) {
                Toast.makeText(context, "请输入合法的芯片编码", Toast.LENGTH_SHORT).show();
                PlayerUtil.playSound("warn.mp3");
                input_et.requestFocus();
                input_et.setText("");
                DLog.d(TAG, "芯片编码不合法：" + content);
                return;
            }
        } else {
            if (!TextUtils.isEmpty(userInfo.getGpSchema())) {
                String regex = getNRegex(userInfo.getGpSchema(), content);
                if (!RegExpValidator.match(regex, content)) {
                    Toast.makeText(context, "请输入合法的钢瓶编码", Toast.LENGTH_SHORT).show();
                    PlayerUtil.playSound("warn.mp3");
                    input_et.requestFocus();
                    input_et.setText("");
                    DLog.d(TAG, "钢瓶编码不合法：" + content + ",校验规则：" + userInfo.getGpSchema());
                    return;
                }
            } else if (!RegExpValidator.isLicitScanCode(content)) {
                Toast.makeText(context, "请输入合法的钢瓶编码", Toast.LENGTH_SHORT).show();
                PlayerUtil.playSound("warn.mp3");
                input_et.requestFocus();
                input_et.setText("");
                DLog.d(TAG, "钢瓶编码不合法：" + content);
                return;
            }
        }
        // onCheck is evaluated first, and onInputData runs only if it returns true; with no
        // listener the code is discarded.
        if (listener != null && listener.onCheck(isXP, isManual, content)) {
            listener.onInputData(isXP, isManual, content);
        }
        // Cleared after every code that passes validation, whether or not the listener accepted
        // it.
        input_et.setText("");
        input_et.requestFocus();
        hideSoftEditInput();
    }

    private final View.OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.scan_btn) {
                // Uses the activity from setOnInputTextListener; the camera scan starts only after
                // camera permission is granted, and a denial does nothing.
                baseActivity.permissionUtil.checkPermision(PermissionGroupUtil.cameraPermissions, new PermissionUtil.RequestPermissionCallback() {
                    @Override
                    public void onSuccessful(List<String> grantedList) {
                        goToScan();
                    }

                    @Override
                    public void onFailure(List<String> failureList) {

                    }
                });
            } else if (id == R.id.input_btn) {
                // Only the submit button path marks the code as manual.
                isManual = true;
                String content = input_et.getText().toString();
                setInputDate(isManual, content);
            }
        }
    };

    private final TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Handles only a key event with Enter pressed down and submits it as non-manual;
            // editor actions arriving with a null event fall through and return false.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                isManual = false;
                String content = input_et.getText().toString();
                setInputDate(isManual, content);
                return true;
            }
            return false;
        }
    };

    private void hideSoftEditInput() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
    }


    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * this view; setInputEtFocus uses it.
     */
    private final Handler handler = new Handler();

    /**
     * 正则表达式传进来的n位需要变成固定数
     */
    private String getNRegex(String scheme, String content) {
        // Rewrites a scheme whose second brace group uses n, the length of the code before its
        // dash. For example, the scheme ^[A-Z]{n}-[0-9]{10-n,12-n}$ with the content AB-123 gives
        // a dash index of 2. The first group becomes {2} and the bounds become 8 and 10, giving
        // ^[A-Z]{2}-[0-9]{8,10}$.
        if (scheme.indexOf("n}") >= 0) {
            int strl = content.indexOf("-");
            // With no dash, or a dash at index 0, the scheme is returned unchanged.
            if (strl > 0) {
                try {
                    // Spaces are removed before splitting on the opening brace, so the rebuilt
                    // regex contains none.
                    String[] Str_1 = scheme.replace(" ", "").split("\\{");
                    String[] Str_2 = Str_1[2].split("}");
                    String a = Str_2[0].replace("-n", "");
                    String[] n = a.split(",");
                    int n1 = Integer.parseInt(n[0]) - strl;
                    int n2 = Integer.parseInt(n[1]) - strl;
                    Str_1[1] = Str_1[1].replace("n", strl + "");
                    String you = Str_1[0] + "{" + Str_1[1] + "{" + n1 + "," + n2 + "}" + Str_2[1];
                    return you;
                } catch (Exception e) {
                    return scheme;
                }
            } else {
                return scheme;
            }
        }
        return scheme;
    }

    private void setState(boolean state) {
        // commit writes synchronously, so the choice is stored before this returns.
        dlh.edit().putBoolean("isInputXP", state).commit();
    }

    private boolean getState() {
        // Defaults to chip when nothing has been stored yet.
        return dlh.getBoolean("isInputXP", true);
    }

}
