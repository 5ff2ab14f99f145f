/*
 * Dialog for adding or editing one recycled-goods line. It loads goods for orgId and csmAddressId,
 * lets the user pick a goods type, a production date and a count, derives a unit price from the
 * goods' age-banded fees and hands a DepositDetailInfo to the add listener. Passing oldInfo
 * switches it to edit mode: loaded fields are restored from that entry and the delete button is
 * shown. The price flows from getPrice into single_rent_et, and setTotalDeposit writes rent times
 * count into item_total_deposit_tv, which alter later parses back as the line total.
 */
package com.syvorio.module_deposit;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.BaseDialog;
import com.syvorio.module_base.entity.DepositDetailInfo;
import com.syvorio.module_base.entity.GoodsInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Money;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_base.views.dropchoose.DropItem;
import com.syvorio.module_base.views.dropchoose.ICheckedDisplay;
import com.syvorio.module_base.views.scrollpicker.DateScrollPickerDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class AddRecycGoodsDialog extends BaseDialog implements View.OnClickListener {
    protected static final String TAG = "AddDepositDialog";
    private final BaseActivity baseActivity;
    private DropButton goodstype_dropb;
    private OnAddDepositListener addlistener;
    private EditText count_et;
    private EditText single_rent_et;
    private EditText single_deposit_et;
    /**
     * Entry being edited. Null means add mode, which keeps del_btn hidden and makes OnAdd receive
     * null as old.
     */
    private DepositDetailInfo oldInfo = null;
    /**
     * Production date picked in the dialog or restored from oldInfo. getPrice does nothing while
     * it is null.
     */
    private Date createDate = null;
    private int calcType = 0;
    private long csmAddressId;
    private int orgId;

    public AddRecycGoodsDialog(BaseActivity baseActivity, int calcType, DepositDetailInfo oldInfo, int orgId, long csmAddressId) {
        super(baseActivity, R.style.boxDialog);
        this.baseActivity = baseActivity;
        this.calcType = calcType;
        this.oldInfo = oldInfo;
        this.csmAddressId = csmAddressId;
        this.orgId = orgId;
    }

    /**
     * Add-mode constructor, so oldInfo stays null.
     */
    public AddRecycGoodsDialog(BaseActivity baseActivity, int calcType, int orgId, long csmAddressId) {
        super(baseActivity, R.style.boxDialog);
        this.baseActivity = baseActivity;
        this.calcType = calcType;
        this.csmAddressId = csmAddressId;
        this.orgId = orgId;
    }

    private TextView beginDt_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the dialog opens, even though it holds several edit
        // texts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.dialog_add_recyc_goods);
        count_et = findViewById(R.id.count_et);
        beginDt_tv = findViewById(R.id.beginDt_tv);
        beginDt_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateScrollPickerDialog dateDialog = new DateScrollPickerDialog(getContext());
                dateDialog.setOnSelectDateListener(new DateScrollPickerDialog.OnSelectDateListener() {
                    @Override
                    public void OnSelect(Date date) {
                        // Only dates giving a non-negative day difference against now are
                        // accepted. Any other choice leaves createDate and the price unchanged and
                        // shows a toast.
                        int dateDiff = DLHDateUtils.differentDaysByMillisecond(date, DLHDateUtils.nowDateTime());
                        if (dateDiff >= 0) {
                            createDate = date;
                            beginDt_tv.setText(DLHDateUtils.date2Str(date, "yyyy-MM-dd"));
                            getPrice();
                        } else {
                            ToastUtils.show("请选择正确的日期");
                        }
                    }
                });
                dateDialog.show();
            }
        });
        count_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //计算总押金
                setTotalDeposit();

            }
        });
        // The rent field has no text watcher, so editing it directly does not refresh the total
        // until the count changes or getPrice runs.
        single_rent_et = findViewById(R.id.single_rent_et);
        single_deposit_et = findViewById(R.id.single_deposit_et);
        item_total_deposit_tv = findViewById(R.id.item_total_deposit_tv);
        // Returns false so the EditText still handles the touch itself. The select-all-on-focus
        // flag is set from a posted message rather than during this touch.
        single_rent_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        single_rent_et.setSelectAllOnFocus(true);

                    }
                });
                return false;
            }


        });
        Money.setPricePoint(single_rent_et);
        Money.setPricePoint(single_deposit_et);
        findViewById(R.id.refresh_btn).setOnClickListener(this);
        findViewById(R.id.minus_btn).setOnClickListener(this);
        findViewById(R.id.add_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.del_btn).setOnClickListener(this);

        goodstype_dropb = findViewById(R.id.goodstype_dropb);
        goodstype_dropb.setOnSelectedChangedListener(new DropButton.SelectedChangedListener() {
            @Override
            public void selectedChanged(ICheckedDisplay item) {
                // Any exception from the cast or from getPrice is swallowed here, leaving the
                // dialog open.
                if (item == null) return;
                try {
                    GoodsInfo tag = (GoodsInfo) item.getTag();
                    getPrice();
                } catch (Exception ex) {

                }

            }
        });

        // Delete is offered only in edit mode, which also means oldInfo is non-null whenever
        // del_btn fires.
        if (oldInfo != null) {
            findViewById(R.id.del_btn).setVisibility(View.VISIBLE);
        }
        // Goods are loaded on every open. The form fields are filled only after the request
        // returns.
        loadGoodsData();
    }

    /**
     * Posts the cursor move and the select-all so they run after the current event has been
     * handled. selectAll_single_deposit_et does the same for the deposit field.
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

    private void selectAll_single_deposit_et() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                single_deposit_et.setSelection(single_deposit_et.getText().length());
                single_deposit_et.selectAll();
            }
        });
    }

    /**
     * Created together with the dialog, so posted runnables run on the looper of the thread that
     * built it.
     */
    private final Handler handler = new Handler();
    private TextView item_total_deposit_tv;

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped before any button is handled.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.refresh_btn) {
            loadGoodsData();
        } else if (id == R.id.minus_btn) {

            // A count below 1 is rejected. An unparseable count reads as 0, so minus then shows
            // the same toast.
            int count = getCount() - 1;
            if (count < 1) {
                showToast(baseActivity.getString(R.string.add_at_least_one_item_text));
                return;
            }
            count_et.setText("" + count);
            setTotalDeposit();
        } else if (id == R.id.add_btn) {

            // The upper limit is 99. An unparseable count reads as 0, so plus turns it into 1.
            int count = getCount() + 1;
            if (count > 99) {
                showToast(baseActivity.getString(R.string.add_too_much_goods_text));
                return;
            }
            count_et.setText("" + count);
            setTotalDeposit();
        } else if (id == R.id.cancel_btn) {
            hideSoftInput();
            cancel();
        } else if (id == R.id.ok_btn) {
            alter();
        } else if (id == R.id.del_btn) {
            // The dialog closes before the delete callback, which receives the goods id of the
            // edited entry.
            hideSoftInput();
            cancel();
            if (dellistener != null) {
                dellistener.OnDel(oldInfo.getGoodsId());
            }
        }
    }

    private int getCount() {
        int count = 0;
        // Text that is not an integer, including empty text, yields 0.
        try {
            count = Integer.parseInt(count_et.getText().toString().trim());
        } catch (Exception ex) {

        }
        return count;
    }


    /**
     * Validates the date, the goods type and the count in that order and stops at the first
     * failure with a toast. It then builds the result from the selected GoodsInfo and the form
     * fields.
     */
    private void alter() {
        if (TextUtils.isEmpty(beginDt_tv.getText().toString().trim())) {
            showToast("请选择生产日期");
            return;
        }
        ICheckedDisplay igoodsTypeInfo = goodstype_dropb.selectItem();
        if (igoodsTypeInfo == null) {
            showToast(getContext().getString(R.string.select_goods_type_text));
            return;
        }
        if (getCount() <= 0) {
            showToast(baseActivity.getString(R.string.add_at_least_one_item_text));
            return;
        }
        GoodsInfo goodsInfo = (GoodsInfo) igoodsTypeInfo.getTag();
        hideSoftInput();
        DepositDetailInfo deInfo = new DepositDetailInfo();
        deInfo.setGoodsId(goodsInfo.getGoodsId());
        deInfo.setGoodsCode(goodsInfo.getGoodsCode());
        deInfo.setGoodsName(goodsInfo.getGoodsName());
        deInfo.setRecycleCount(getCount());
        String priceStr = single_rent_et.getText().toString().trim();
        // An empty rent field is stored as 0.00.
        deInfo.setRecyclePrice(TextUtils.isEmpty(priceStr) ? new BigDecimal("0.00") : new BigDecimal(priceStr));
        // The total is taken from the displayed text, so it is whatever setTotalDeposit or
        // loadGoodsData last wrote, e.g. 37.50 for 3 items at 12.50.
        deInfo.setRecycleTotal(new BigDecimal(item_total_deposit_tv.getText().toString()));
        deInfo.setSpecCode(goodsInfo.getSpecCode());
        deInfo.setSpecName(goodsInfo.getSpecName());
        deInfo.setUnitName(goodsInfo.getUnitName());
        // createTime gets the yyyy-MM-dd text, while productionDate gets the Date itself.
        deInfo.setCreateTime(beginDt_tv.getText().toString().trim());
        deInfo.setProductionDate(createDate);
        deInfo.setCorpSN(goodsInfo.getCorpSN());

        if (addlistener != null) {
            // When adding, oldInfo is null, so the listener receives null as old.
            addlistener.OnAdd(oldInfo, deInfo);
        }
        cancel();
    }

    /**
     * True when bit 2 (value 4) of gdStatus is set. For example, status 5 gives true and status 3
     * gives false.
     */
    private static boolean isEmptyBottle(int gdStatus) {
        boolean isReturn = (gdStatus & (0x01 << 2)) > 0;
        return isReturn;
    }

    private void loadGoodsData() {
        DLHEnvironment.getCurrentUserInfo(getContext());
        HttpUtils.get(getContext(), ApiUrl.queryGoodsList(getContext(), orgId, csmAddressId), baseActivity.getString(R.string.deposit_querying), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                // Server-reported errors are shown and leave the form untouched.
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }
                try {
                    List<GoodsInfo> list = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
                    List<GoodsInfo> gList = new ArrayList<GoodsInfo>();
                    List<DropItem> dropItems = new ArrayList<>();
                    // The first pass keeps only goods with a positive fourYpFee.
                    for (GoodsInfo goodsInfo : list) {
                        if (goodsInfo.getFourYpFee() > 0) {
                            gList.add(goodsInfo);
                        }
                    }
                    // The second pass drops goods whose gdProperty is 3 and goods without bit 2 of
                    // gdStatus. Each remaining item becomes a drop item built from its name, its
                    // code and the GoodsInfo itself, which later casts read back through getTag.
                    for (GoodsInfo item : gList) {
                        if (item.getGdProperty() != 3) {

                            if (!isEmptyBottle(item.getGdStatus())) {
                                continue;
                            }
                        } else {
                            continue;
                        }

                        dropItems.add(new DropItem(item.getGoodsName(), item.getGoodsCode(), item));
                    }

                    goodstype_dropb.setDateSource(dropItems);
                    // If every goods is filtered out of dropItems, new-entry mode preselects
                    // nothing.
                    if (gList.size() > 0) {
                        // Edit mode restores the saved values. The count is set after the rent so
                        // the count watcher computes a total, which the next line then replaces
                        // with the stored total.
                        if (oldInfo != null) {
                            // 变更界面
                            goodstype_dropb.setCheckedValue(oldInfo.getGoodsCode());
                            beginDt_tv.setText(oldInfo.getCreateTime());
                            single_rent_et.setText(Utils.getScaleStr(oldInfo.getRecyclePrice(), 2));
                            count_et.setText(oldInfo.getRecycleCount() + "");
                            item_total_deposit_tv.setText(Utils.getScaleStr(oldInfo.getRecycleTotal(), 2));
                            createDate=oldInfo.getProductionDate();
                        } else if (dropItems.size() > 0) {
                            GoodsInfo i = (GoodsInfo) dropItems.get(0).getTag();
                            goodstype_dropb.setCheckedValue(i.getGoodsCode());
                            createDate = null;
                            count_et.setText("1");
                            beginDt_tv.setText("");
                            single_rent_et.setText("0.00");
                            item_total_deposit_tv.setText("0.00");
                            getPrice();
                        }
                    }
                } catch (Exception ex) {
                    // Parse or cast failures show a retry toast and are reported through BugUtils.
                    showToast(baseActivity.getString(R.string.deposit_query_failure_retry));
                    BugUtils.postCatchedException(ex);
                }
            }

            @Override
            public void failure(Throwable t) {
                // Request failures get the same toast and reporting as parse failures.
                showToast(baseActivity.getString(R.string.deposit_query_failure_retry));
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * Receives the replaced entry (null when adding) and the newly built one.
     */
    public interface OnAddDepositListener {
        public void OnAdd(DepositDetailInfo old, DepositDetailInfo newInfo);
    }

    public void setOnAddDepositListener(OnAddDepositListener addlistener) {
        this.addlistener = addlistener;
    }

    private OnDelDepositListener dellistener;

    public interface OnDelDepositListener {
        public void OnDel(int id);
    }

    public void setOnDelDepositListener(OnDelDepositListener dellistener) {
        this.dellistener = dellistener;
    }


    private void showToast(String str) {
        baseActivity.showToast(str);
    }

    /**
     * True only when both ypFee1 and zpFee1 are positive.
     */
    private boolean isSetDepositFee(GoodsInfo goodsInfo) {
        return goodsInfo.getYpFee1() > 0 && goodsInfo.getZpFee1() > 0;
    }

    /**
     * Decodes a fee into a two-decimal amount by subtracting 1, halving and dividing by 100. For
     * example, 2501 gives 12.50.
     */
    private BigDecimal getFee(int feeInt) {
        BigDecimal eightfee = null;
        eightfee = new BigDecimal(((double) (feeInt - 1)) / 2 / 100);
        eightfee = Utils.getScale(eightfee, 2);
        return eightfee;
    }

    /**
     * Multiplies the count by the unit rent at scale 2 with HALF_UP, e.g. 3 × 12.50 = 37.50.
     * Either field that fails to parse counts as zero, and unlike getCount the count text is
     * parsed without trimming.
     */
    private void setTotalDeposit() {
        BigDecimal count = null;
        try {
            count = new BigDecimal(count_et.getText().toString());
        } catch (Exception ex) {
            count = new BigDecimal("0");
        }
        BigDecimal totalDeposit;
        try {
            totalDeposit = new BigDecimal(single_rent_et.getText().toString());
        } catch (Exception ex) {
            totalDeposit = new BigDecimal("0.00");
        }
        item_total_deposit_tv.setText(String.valueOf(totalDeposit.multiply(count).setScale(2, RoundingMode.HALF_UP)));
    }

    /**
     * Picks a fee band from the production date's age in days, writes the decoded fee into
     * single_rent_et, then refreshes the total. With no date it returns 0 without touching any
     * field.
     */
    private double getPrice() {
        double price = 0.00D;
        if (createDate == null) {
            return price;
        }
        int dateDiff = DLHDateUtils.differentDaysByMillisecond(createDate, DLHDateUtils.nowDateTime());
        ICheckedDisplay igoodsTypeInfo = goodstype_dropb.selectItem();
        GoodsInfo goodsInfo = (GoodsInfo) igoodsTypeInfo.getTag();
        Log.e("dateDiff", dateDiff + "");
        // Under 1460 days uses fourYpFee, 1460 to 2920 days inclusive uses fourToEightYpFee, and
        // anything beyond uses eightYpFee. A band whose flag bit is clear leaves the price at
        // 0.00.
        long fourYpFee = goodsInfo.getFourYpFee();
        long fourToEightYpFee = goodsInfo.getFourToEightYpFee();
        long eightYpFee = goodsInfo.getEightYpFee();

        // Fees are stored as (cents << 1) with the lowest bit marking the fee as set
        if (dateDiff < 365 * 4) {
            // For example, a fourYpFee of 2501 has the flag set, shifts to 1250 and gives 12.50.
            if ((fourYpFee & 0x01) > 0) {
                fourYpFee = fourYpFee >> 1;
                price = 0.01 * fourYpFee;
            }
        } else if (dateDiff >= 365 * 4 && dateDiff <= 365 * 8) {
            if ((fourToEightYpFee & 0x01) > 0) {
                fourToEightYpFee = fourToEightYpFee >> 1;
                price = 0.01 * fourToEightYpFee;
            }
        } else {
            if ((eightYpFee & 0x01) > 0) {
                eightYpFee = eightYpFee >> 1;
                price = 0.01 * eightYpFee;
            }
        }
        // The double price is shown at two decimals through Utils.getScaleStr before the total is
        // recomputed from it.
        single_rent_et.setText(Utils.getScaleStr(new BigDecimal(price), 2));
        setTotalDeposit();
        return price;

    }
}
