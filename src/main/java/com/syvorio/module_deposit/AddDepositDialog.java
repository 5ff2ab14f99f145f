/*
 * Runs a dialog that adds or edits one deposit line. The user picks an empty-bottle goods type
 * from a drop list loaded over HTTP, adjusts rent, deposit and count, and sees a total deposit of
 * deposit times count. Text watchers clamp rent and deposit to the goods' upper limit, or to
 * 10000.00 when none is set, while the user types. The OK path checks both bounds again before
 * building a DepositDetailInfo and handing it to the add listener along with the old line, which
 * is null for a new one. Fees stored on the goods as integers become two-decimal amounts through
 * getFee or a halving shift.
 */
package com.syvorio.module_deposit;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.BaseDialog;
import com.syvorio.module_base.entity.DepositDetailInfo;
import com.syvorio.module_base.entity.GoodsInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.Money;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_base.views.dropchoose.DropItem;
import com.syvorio.module_base.views.dropchoose.ICheckedDisplay;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the boxDialog style. Its state lives in its views and in fields set once by a constructor,
 * and a non-null oldInfo marks edit mode.
 */
class AddDepositDialog extends BaseDialog implements View.OnClickListener {
    protected static final String TAG = "AddDepositDialog";

    /**
     * Supplies localized strings and shows every toast, because showToast delegates to it.
     */
    private final BaseActivity baseActivity;

    private EditText single_rent_et;// 租瓶费用
    private EditText single_deposit_et;// 押金费用

    private EditText count_et;// 数量
    private TextView item_total_deposit_tv; // 订单总押金

    private DropButton goodstype_dropb;// 货物类型
    private TextView quit_service_fee_tv;

    private DepositDetailInfo oldInfo = null;
    private int calcType = 0;

    /**
     * Bound to the thread that builds the dialog. Posted runnables run after the current touch or
     * text event has returned.
     */
    private final Handler handler = new Handler();

    /**
     * Chooses which stored service fee becomes the quit service fee: 1, 2 and 4 map to the first
     * three, and any other value, including the default -1, maps to the base fee.
     */
    private int csmType = -1;
    /**
     * csmAddressId and orgId are used only as parameters of the goods query.
     */
    private long csmAddressId;

    private int orgId;

    /**
     * Builds the dialog for a new line. oldInfo stays null, so the delete button stays hidden and
     * the add listener receives null as the old line.
     */
    public AddDepositDialog(BaseActivity context, int calcType, int csmType, int orgId, long csmAddressId) {
        super(context, R.style.boxDialog);
        this.baseActivity = context;
        this.calcType = calcType;
        this.csmType = csmType;
        this.csmAddressId = csmAddressId;
        this.orgId = orgId;
    }

    /**
     * Builds the dialog for editing. oldInfo supplies the values filled in after the goods list
     * loads, and the goods id reported on delete.
     */
    public AddDepositDialog(BaseActivity context, int calcType, DepositDetailInfo oldInfo, int csmType, int orgId, long csmAddressId) {
        super(context, R.style.boxDialog);
        this.baseActivity = context;
        this.calcType = calcType;
        this.oldInfo = oldInfo;
        this.csmType = csmType;
        this.csmAddressId = csmAddressId;
        this.orgId = orgId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.dialog_adddeposit);
        count_et = findViewById(R.id.count_et);
        // Any change to the count, typed or set by the plus and minus buttons, recomputes the
        // total.
        count_et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                setTotalDeposit();
            }
        });
        single_rent_et = findViewById(R.id.single_rent_et);
        single_deposit_et = findViewById(R.id.single_deposit_et);

        item_total_deposit_tv = findViewById(R.id.item_total_deposit_tv);
        quit_service_fee_tv = findViewById(R.id.quit_service_fee_tv);

        single_rent_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        single_rent_et.setSelectAllOnFocus(true);// 设置单击时selectAll
                    }
                });
                return false;// 若返回true，则click事件无法触发
            }
        });

        Money.setPricePoint(single_rent_et);
        single_rent_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edt) {
                // Clamps typed rent to the goods' maximum rent, or to 10000.00 when that maximum
                // is not positive. Setting the clamped text fires this watcher again, and the
                // check then passes because the value equals the limit. Nothing is checked until a
                // goods type is selected, and text that BigDecimal cannot parse ends in the silent
                // catch. Rent is not part of the total, so this watcher never updates it.
                try {
                    ICheckedDisplay igoodsTypeInfo = goodstype_dropb.selectItem();
                    if (null == igoodsTypeInfo) {
                        return;
                    }
                    BigDecimal zpMin;
                    if (TextUtils.isEmpty(edt)) {
                        // Empty text counts as zero, so clearing the field never trips the limit.
                        zpMin = new BigDecimal(0f);
                    } else {
                        zpMin = new BigDecimal(edt.toString());
                    }
                    GoodsInfo gInfo = (GoodsInfo) igoodsTypeInfo.getTag();
                    if (gInfo.getMaxZpFee() > 0) {
                        // Example: a maximum rent stored as 5001 becomes (5001 - 1) / 2 / 100 =
                        // 25.00, so typing 30 resets the field to 25.00.
                        BigDecimal zpMax = getFee(gInfo.getMaxZpFee());
                        if (zpMin.doubleValue() > zpMax.doubleValue()) {
                            showToast(baseActivity.getString(R.string.deposit_rent_upper_limit)
                                    + Utils.getScaleStr(zpMax, 2));
                            single_rent_et.setText(Utils.getScaleStr(zpMax, 2));
                            selectAll_single_rent_et();
                            return;
                        }
                    } else {
                        // 默认上限
                        if (zpMin.doubleValue() > 10000.0) {
                            showToast(baseActivity.getString(R.string.deposit_rent_upper_limit)
                                    + "10000.00");
                            single_rent_et.setText("10000.00");
                            selectAll_single_rent_et();
                            return;
                        }
                    }
                } catch (Exception e) {
                    // NOP
                }
            }
        });

        single_deposit_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        single_deposit_et.setSelectAllOnFocus(true);// 设置单击时selectAll
                    }
                });
                return false;// 若返回true，则click事件无法触发
            }
        });

        Money.setPricePoint(single_deposit_et);
        single_deposit_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edt) {
                // Clamps the deposit the same way as the rent watcher, but also refreshes the
                // total. After a clamp, setText runs this watcher again, which then reaches
                // setTotalDeposit with the clamped value.
                try {
                    ICheckedDisplay igoodsTypeInfo = goodstype_dropb.selectItem();
                    if (null == igoodsTypeInfo) {
                        return;
                    }

                    BigDecimal ypMin;
                    if (TextUtils.isEmpty(edt)) {
                        ypMin = new BigDecimal(0f);
                    } else {
                        ypMin = new BigDecimal(edt.toString());
                    }
                    GoodsInfo gInfo = (GoodsInfo) igoodsTypeInfo.getTag();
                    if (gInfo.getMaxYpFee() > 0) {
                        BigDecimal ypMax = getFee(gInfo.getMaxYpFee());
                        if (ypMin.doubleValue() > ypMax.doubleValue()) {
                            showToast(baseActivity.getString(R.string.deposit_deposit_upper_limit)
                                    + Utils.getScaleStr(ypMax, 2));
                            single_deposit_et.setText(Utils.getScaleStr(ypMax, 2));
                            selectAll_single_deposit_et();
                            return;
                        }
                    } else {
                        // 默认上限
                        if (ypMin.doubleValue() > 10000.0) {
                            showToast(baseActivity.getString(R.string.deposit_deposit_upper_limit)
                                    + "10000.00");
                            single_deposit_et.setText("10000.00");
                            selectAll_single_deposit_et();
                            return;
                        }
                    }
                    // Reached only when a goods type is selected and the deposit is within its
                    // limit.
                    setTotalDeposit();
                } catch (Exception e) {
                    // NOP
                }
            }
        });

        findViewById(R.id.refresh_btn).setOnClickListener(this);
        findViewById(R.id.minus_btn).setOnClickListener(this);
        findViewById(R.id.add_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.del_btn).setOnClickListener(this);

        goodstype_dropb = findViewById(R.id.goodstype_dropb);
        // Choosing a goods type fills rent and deposit from the goods' first fee pair when both
        // are set. Otherwise it sets rent to 0.00 and takes the deposit from the cash pledge. A
        // disabled rent field keeps its text in the first case. The quit service fee shown always
        // comes from the goods.
        goodstype_dropb.setOnSelectedChangedListener(new DropButton.SelectedChangedListener() {
            @Override
            public void selectedChanged(ICheckedDisplay item) {
                if (null == item) {
                    return;
                }
                try {
                    GoodsInfo gInfo = (GoodsInfo) item.getTag();
                    if (isSetDepositFee(gInfo)) {
                        if (single_rent_et.isEnabled()) {
                            single_rent_et.setText(Utils.getScaleStr(getFee(gInfo.getZpFee1()), 2));
                        }
                        single_deposit_et.setText(Utils.getScaleStr(getFee(gInfo.getYpFee1()), 2));
                    } else {
                        single_rent_et.setText("0.00");
                        single_deposit_et.setText(Utils.getScaleStr(gInfo.getCashPledge(), 2));
                    }
                    quit_service_fee_tv.setText(Utils.getScaleStr(gInfo.getQuitServiceFee(), 2));
                } catch (Exception e) {
                    // NOP
                }
            }
        });
        // Only edit mode shows the delete button, which guarantees oldInfo is non-null in the
        // delete branch of onClick.
        if (oldInfo != null) {
            findViewById(R.id.del_btn).setVisibility(View.VISIBLE);
        }
        // Called after every listener is attached, so the drop list and the watchers are ready
        // when the asynchronous response fills them.
        loadGoodsData();
    }

    /**
     * Runs after the current text change completes. Moving the cursor to the end and then
     * selecting everything leaves the whole clamped amount highlighted, so the next keystroke
     * replaces it.
     */
    private void selectAll_single_rent_et() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                single_rent_et.setSelection(single_rent_et.getText().length());
                single_rent_et.selectAll();
            }
        });
    }

    /**
     * Same posted cursor-then-select-all sequence as for the rent field, applied to the deposit
     * field.
     */
    private void selectAll_single_deposit_et() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                single_deposit_et.setSelection(single_deposit_et.getText().length());
                single_deposit_et.selectAll();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any button branch runs.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.refresh_btn) {
            loadGoodsData();
        } else if (i == R.id.minus_btn) {
            // Minus and plus keep the count between 1 and 99. For example, at 1 minus computes 0
            // and only shows a toast. An unparsable count reads as 0, so plus sets it to 1.
            int count = getCount() - 1;
            if (count < 1) {
                showToast(baseActivity.getString(R.string.add_at_least_one_item_text));
                return;
            }
            count_et.setText(count + "");
            setTotalDeposit();
        } else if (i == R.id.add_btn) {
            int count = getCount() + 1;
            if (count > 99) {
                showToast(baseActivity.getString(R.string.add_too_much_goods_text));
                return;
            }
            count_et.setText(count + "");
            setTotalDeposit();
        } else if (i == R.id.cancel_btn) {
            // Closes without calling either listener.
            hideSoftInput();
            cancel();
        } else if (i == R.id.ok_btn) {
            alter();
        } else if (i == R.id.del_btn) {
            // Closes first and then reports the old goods id. oldInfo is non-null here because
            // only edit mode shows this button.
            hideSoftInput();
            cancel();
            if (null != dellistener) {
                dellistener.OnDel(oldInfo.getGoodsId());
            }
        }
    }

    // 设置总价
    private void setTotalDeposit() {
        // Multiplies deposit by count and rounds half up to two places, treating either field as
        // zero when it fails to parse. Example: deposit 12.50 and count 3 show 37.50.
        BigDecimal count;
        try {
            count = new BigDecimal(count_et.getText().toString());
        } catch (Exception e) {
            count = new BigDecimal("0");
        }
        BigDecimal totalDeposit;
        try {
            totalDeposit = new BigDecimal(single_deposit_et.getText().toString());
        } catch (Exception e) {
            totalDeposit = new BigDecimal("0.00");
        }
        item_total_deposit_tv.setText(totalDeposit.multiply(count).setScale(2, RoundingMode.HALF_UP)
                .toString());
    }

    /**
     * Returns 0 for empty or non-numeric text, which minus, plus and alter all treat as having no
     * items.
     */
    private int getCount() {
        int count = 0;
        try {
            count = Integer.parseInt(count_et.getText().toString().trim());
        } catch (Exception e) {
            // NOP
        }
        return count;
    }

    /**
     * Validates in a fixed order: goods selected, count positive, rent (only when its field is
     * enabled), then deposit. Bounds from the goods apply only when the goods has both first fees
     * set. A failing bound rewrites the field to the limit and stops, so the user must confirm
     * again.
     */
    private void alter() {
        ICheckedDisplay igoodsTypeInfo = goodstype_dropb.selectItem();
        if (null == igoodsTypeInfo) {
            showToast(getContext().getString(R.string.select_goods_type_text));
            return;
        }

        if (getCount() <= 0) {
            showToast(baseActivity.getString(R.string.add_at_least_one_item_text));
            return;
        }
        GoodsInfo gInfo = (GoodsInfo) igoodsTypeInfo.getTag();
        String strJs = single_rent_et.getText().toString().trim();
        BigDecimal zp;
        // A disabled rent field skips all rent checks and records rent as zero.
        if (single_rent_et.isEnabled()) {
            if (TextUtils.isEmpty(strJs)) {
                showToast(baseActivity.getString(R.string.deposit_fill_in_rent));
                single_rent_et.requestFocus();
                return;
            }

            // Non-numeric rent lands in the catch, which asks for a legal amount and selects the
            // text.
            try {
                zp = new BigDecimal(strJs);
                if (isSetDepositFee(gInfo)) {
                    if (gInfo.getMaxZpFee() > 0) {
                        BigDecimal zpMax = getFee(gInfo.getMaxZpFee());
                        if (zp.doubleValue() > zpMax.doubleValue()) {
                            showToast(baseActivity.getString(R.string.deposit_rent_upper_limit)
                                    + Utils.getScaleStr(zpMax, 2));
                            single_rent_et.setText(Utils.getScaleStr(zpMax, 2));
                            selectAll_single_rent_et();
                            return;
                        }
                    }
                    if (gInfo.getMinZpFee() > 0) {
                        // Minimums also pass through getFee. For example, a stored 201 gives (201
                        // - 1) / 2 / 100 = 1.00, so rent of 0.50 is raised to 1.00.
                        BigDecimal zpMin = getFee(gInfo.getMinZpFee());
                        if (zp.doubleValue() < zpMin.doubleValue()) {
                            showToast(baseActivity.getString(R.string.deposit_rent_lower_limit)
                                    + Utils.getScaleStr(zpMin, 2));
                            single_rent_et.setText(Utils.getScaleStr(zpMin, 2));
                            selectAll_single_rent_et();
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                showToast(getContext().getString(R.string.please_input_legal_amount_text));
                selectAll_single_rent_et();
                return;
            }
        } else {
            zp = new BigDecimal(0);
        }

        strJs = single_deposit_et.getText().toString().trim();
        BigDecimal yp;
        if (TextUtils.isEmpty(strJs)) {
            showToast(baseActivity.getString(R.string.deposit_fill_in_deposit));
            single_deposit_et.requestFocus();
            return;
        }

        try {
            yp = new BigDecimal(strJs);
        } catch (Exception e) {
            showToast(getContext().getString(R.string.please_input_legal_amount_text));
            selectAll_single_deposit_et();
            return;
        }
        // Unlike the deposit watcher, this has no 10000.00 fallback, and the checks run only for
        // goods with configured fees.
        if (isSetDepositFee(gInfo)) {
            if (gInfo.getMaxYpFee() > 0) {
                BigDecimal ypMax = getFee(gInfo.getMaxYpFee());
                if (yp.doubleValue() > ypMax.doubleValue()) {
                    showToast(baseActivity.getString(R.string.deposit_deposit_upper_limit)
                            + Utils.getScaleStr(ypMax, 2));
                    single_deposit_et.setText(Utils.getScaleStr(ypMax, 2));
                    selectAll_single_deposit_et();
                    return;
                }
            }
            if (gInfo.getMinYpFee() > 0) {// 设置下限
                BigDecimal ypMin = getFee(gInfo.getMinYpFee());
                if (yp.doubleValue() < ypMin.doubleValue()) {
                    showToast(baseActivity.getString(R.string.deposit_deposit_lower_limit)
                            + Utils.getScaleStr(ypMin, 2));
                    single_deposit_et.setText(Utils.getScaleStr(ypMin, 2));
                    selectAll_single_deposit_et();
                    return;
                }
            }
        }

        hideSoftInput();
        DepositDetailInfo deInfo = new DepositDetailInfo();
        deInfo.setGoodsId(gInfo.getGoodsId());
        deInfo.setGoodsCode((gInfo.getGoodsCode()));
        deInfo.setGoodsName(gInfo.getGoodsName());
        deInfo.setGoodsCount((getCount()));
        deInfo.setRental((zp));
        deInfo.setDeposit((yp));
        // Reads the total back from the shown text, so it reflects the last setTotalDeposit or the
        // edit prefill rather than a new multiplication.
        deInfo.setTotalDeposit(new BigDecimal(item_total_deposit_tv.getText().toString()));
        deInfo.setSpecCode((gInfo.getSpecCode()));
        deInfo.setSpecName(gInfo.getSpecName());
        deInfo.setQuitServiceFee(gInfo.getQuitServiceFee());
        // Passing oldInfo, null when adding, lets the listener replace an edited line. The dialog
        // closes after the listener returns.
        if (null != addlistener) {
            addlistener.OnAdd(oldInfo, deInfo);
        }
        cancel();
    }

    /**
     * Tests the bit with value 4 in the goods status. loadGoodsData keeps only goods where this
     * bit is set.
     */
    private static boolean isEmptyBottle(int gdStatus) {
        return ((gdStatus & 4) > 0);
    }

    /**
     * Queries the goods list for orgId and csmAddressId. On success it sets quit service fees,
     * fills the drop list and selects an initial item. A server-reported error, a parse failure or
     * a transport failure each ends in a toast, and the last two are also passed to BugUtils.
     */
    private void loadGoodsData() {
        HttpUtils.get(getContext(), ApiUrl.queryGoodsList(getContext(), orgId, csmAddressId),
                baseActivity.getString(R.string.deposit_querying), new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        if (rb.isHasErrors()) {
                            AddDepositDialog.this.showToast(rb.getMessage());
                            return;
                        }
                        try {
                            List<GoodsInfo> gList = JSON.parseArray(rb.getData().toString(),
                                    GoodsInfo.class);
                            // 按客户类型计算退瓶服务费
                            for (GoodsInfo i : gList) {
                                // The shift halves and drops the low bit, then 0.01 scales to
                                // currency. Example: 1001 and 1000 both become 500, giving 5.00
                                // after rounding half up to two places, which also absorbs the
                                // binary error of the double product.
                                if (csmType == 1) {
                                    i.setQuitServiceFee(new BigDecimal((i.getSpFee1() >> 1) * 0.01)
                                            .setScale(2, RoundingMode.HALF_UP));
                                } else if (csmType == 2) {
                                    i.setQuitServiceFee(new BigDecimal((i.getSpFee2() >> 1) * 0.01)
                                            .setScale(2, RoundingMode.HALF_UP));
                                } else if (csmType == 4) {
                                    i.setQuitServiceFee(new BigDecimal((i.getSpFee3() >> 1) * 0.01)
                                            .setScale(2, RoundingMode.HALF_UP));
                                } else {
                                    i.setQuitServiceFee(new BigDecimal((i.getSpFee0() >> 1) * 0.01)
                                            .setScale(2, RoundingMode.HALF_UP));
                                }
                            }

                            // Each entry shows the name and code and carries its GoodsInfo as the
                            // tag that the other methods cast back.
                            List<DropItem> dropItems = new ArrayList<DropItem>();
                            for (GoodsInfo i : gList) {
                                if (i.getGdProperty() == 3) { // 电子券
                                    continue;
                                }
                                if (!AddDepositDialog.isEmptyBottle(i.getGdStatus())) { // 只保留空瓶
                                    continue;
                                }
                                String name = i.getGoodsName();
                                String code = i.getGoodsCode();
                                dropItems.add(new DropItem(name, code, i));
                            }

                            goodstype_dropb.setDateSource(dropItems);
                            // Prefills only when the server returned at least one goods, counted
                            // before filtering.
                            if (gList.size() > 0) {
                                // The old line's values are written after its goods code is
                                // checked, so they are the last values set in the fields and not
                                // the goods defaults.
                                if (oldInfo != null) {// 编辑时回填原有数据
                                    goodstype_dropb.setCheckedValue(oldInfo.getGoodsCode());
                                    single_rent_et.setText(Utils.getScaleStr(oldInfo.getRental(), 2));
                                    single_deposit_et.setText(Utils.getScaleStr(oldInfo.getDeposit(),
                                            2));
                                    count_et.setText(oldInfo.getGoodsCount() + "");
                                    item_total_deposit_tv.setText(Utils.getScaleStr(oldInfo.getTotalDeposit(),
                                            2));
                                    quit_service_fee_tv.setText(Utils.getScaleStr(oldInfo.getQuitServiceFee(),
                                            2));
                                } else if (dropItems.size() > 0) {
                                    // For a new line, checks the first remaining entry and fills
                                    // its default fees with the same rules as the selection
                                    // listener.
                                    GoodsInfo i = (GoodsInfo) dropItems.get(0).getTag();
                                    goodstype_dropb.setCheckedValue(i.getGoodsCode());
                                    if (isSetDepositFee(i)) {
                                        if (single_rent_et.isEnabled()) {
                                            single_rent_et.setText(Utils.getScaleStr(getFee(i.getZpFee1()), 2));
                                        }
                                        single_deposit_et.setText(Utils.getScaleStr(getFee(i.getYpFee1()), 2));
                                    } else {
                                        single_rent_et.setText("0.00");
                                        single_deposit_et.setText(Utils.getScaleStr(i.getCashPledge(), 2));
                                    }
                                    quit_service_fee_tv.setText(Utils.getScaleStr(i.getQuitServiceFee(), 2));
                                }
                            }
                        } catch (Exception e) {
                            AddDepositDialog.this.showToast(baseActivity.getString(R.string.deposit_query_failure_retry));
                            BugUtils.postCatchedException(e);
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        AddDepositDialog.this.showToast(baseActivity.getString(R.string.deposit_query_failure_retry));
                        BugUtils.postCatchedException(t);
                    }
                });
    }

    /**
     * Receives a confirmed line: oldInfo is the edited line or null, and deInfo holds the new
     * values.
     */
    public interface OnAddDepositListener {
        void OnAdd(DepositDetailInfo oldInfo, DepositDetailInfo deInfo);
    }

    private OnAddDepositListener addlistener;

    public void setOnAddDepositListener(OnAddDepositListener listener) {
        addlistener = listener;
    }

    /**
     * Receives the goods id of the line being deleted.
     */
    public interface OnDelDepositListener {
        void OnDel(int goodsId);
    }

    private OnDelDepositListener dellistener;

    public void setOnDelDepositListener(OnDelDepositListener listener) {
        dellistener = listener;
    }

    private void showToast(String s) {
        baseActivity.showToast(s);
    }

    /**
     * Goods count as having configured fees only when both the first deposit fee and the first
     * rent fee are positive. This chooses where default fees come from and turns on the minimum
     * and maximum checks in alter.
     */
    private boolean isSetDepositFee(GoodsInfo i) {
        return (i.getYpFee1() > 0 && i.getZpFee1() > 0);
    }

    private BigDecimal getFee(int f) {
        // Converts a stored integer fee by subtracting one, halving, dividing by 100 and scaling
        // to two places. Example: 2001 gives 2000, then 1000.0, then 10.00, and the double
        // divisors keep odd values from truncating.
        return Utils.getScale(new BigDecimal((f - 1) / 2d / 100d), 2);
    }
}
