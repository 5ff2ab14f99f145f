/*
 * Shows a bottle-return confirmation screen and submits it. init reads the customer, returned
 * goods and deposit records from intent extras, then sets each record's end date to now and
 * computes its rent and refund. The outer list adapter lets the user change the end date, rent,
 * refund and service fee per record, capping rent with TotalZpFee and keeping refund at or above
 * zero. When the first record's service fee is null or zero, getGoodsData derives a fee per goods
 * item from the server catalogue by customer type, and intTotalQuitServiceFee puts the total on
 * that first record. The OK button requires a refund on every record, asks for confirmation, and
 * backBottle posts everything; on success it moves abnormal photos, deletes the local giveback
 * record and posts an upload event.
 */
package com.syvorio.module_back_bottle;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_back_bottle.entity.BackBottleGoodsInfo;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.LicationTemp;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.db.DLHGiveBack;
import com.syvorio.module_base.entity.BottleBackAbnormalInfo;
import com.syvorio.module_base.entity.DepositDetailInfo;
import com.syvorio.module_base.entity.DepositRgInfo;
import com.syvorio.module_base.entity.GivebackInfo;
import com.syvorio.module_base.entity.GoodsInfo;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.enums.TypeMap;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.RegExpValidator;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.InputDialog;
import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.SwitchLayout;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.scrollpicker.DateScrollPickerDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BackBottleConfirmActivity extends BaseActivity {

    /**
     * Log tag for the activity; TotalZpFee uses its own tag.
     */
    private static final String TAG = "BackBottleConfirmActivity";

    /**
     * Records behind the outer list, filled once in init. The row callbacks change them in place,
     * and backBottle serializes them, so edits on screen are what gets submitted.
     */
    private final List<DepositRgInfo> depositRgInfos = new ArrayList<>();
    private CommonAdapter<DepositRgInfo> adapter;
    private LoginUserInfo userInfo;

    /**
     * Holds the same objects as backBottleGoodsInfos2 (see init), so fee fields that getGoodsData
     * writes here also appear in the "details" sent by backBottle.
     */
    private List<BackBottleGoodsInfo> goodsList = new ArrayList<>();
    /**
     * Goods catalogue from the last getGoodsData response; cleared before each refill so matches
     * use only the latest data.
     */
    private List<GoodsInfo> gList = new ArrayList<>();
    /**
     * Goods list parsed from the intent; sent as "details" in the submission.
     */
    private List<BackBottleGoodsInfo> backBottleGoodsInfos2 = new ArrayList<>();//退瓶
	/**
	 * Set false by init when the first record already carries a nonzero service fee; the fee field
	 * then ignores taps.
	 */
	private boolean isEditServiceCharge = true;
	/**
	 * Records whose fee switch is off; the fee field of a record in this set ignores taps until
	 * the switch is turned back on.
	 */
	private final Set<DepositRgInfo> noServiceChargeInfos = new HashSet<>();
    /**
     * Customer type from the intent; -1 when absent, which getGoodsData treats like any unmatched
     * type and maps to spFee0.
     */
    private int csmType = -1;
    private GivebackInfo givebackinfo;
    /**
     * Passed through the intent as parcelables; sent with the request when non-null and its photo
     * files moved after success.
     */
    private ArrayList<BottleBackAbnormalInfo> abnormalInfoList = null;//异常信息列表

    /**
     * Sums the rent limits of a record's details, each weighted by goods count. A limit stays null
     * when no detail has a positive encoded value for it, and callers read null as "no limit". The
     * constructor computes the limits at once and logs them.
     */
    private class TotalZpFee {

        private static final String TAG = "TotalZpFee";
        public BigDecimal maxTotalZpFee = null;
        public BigDecimal minTotalZpFee = null;
        private List<DepositDetailInfo> depositDetails;

        public TotalZpFee(List<DepositDetailInfo> depositDetails) {
            this.depositDetails = depositDetails;
            compute();

            if (maxTotalZpFee == null) {
                DLog.d(TAG, "无租金上限");
            } else {
                DLog.d(TAG, "租金上限：" + maxTotalZpFee.doubleValue());
            }
            if (minTotalZpFee == null) {
                DLog.d(TAG, "无租金下限");
            } else {
                DLog.d(TAG, "租金下限:" + minTotalZpFee.doubleValue());
            }
        }

        /**
         * Details with an encoded limit of zero or less add nothing. Example: two details with
         * encoded max 2001 (count 3) and 401 (count 1) give 10.00×3 + 2.00×1 = 32.00.
         */
        private void compute() {
            if (depositDetails != null && depositDetails.size() > 0) {
                for (int i = 0; i < depositDetails.size(); i++) {
                    DepositDetailInfo info = depositDetails.get(i);
                    if (info.getMaxTotalZpFee() > 0) {
                        if (maxTotalZpFee == null) {
                            maxTotalZpFee = new BigDecimal(0);
                        }
                        BigDecimal max = getFee(info.getMaxTotalZpFee());
                        maxTotalZpFee = maxTotalZpFee.add(max.multiply(new BigDecimal(info.getGoodsCount())));
                    }
                    if (info.getMinTotalZpFee() > 0) {
                        if (minTotalZpFee == null) {
                            minTotalZpFee = new BigDecimal(0);
                        }
                        BigDecimal min = getFee(info.getMinTotalZpFee());

                        minTotalZpFee = minTotalZpFee.add(min.multiply(new BigDecimal(info.getGoodsCount())));
                    }
                }
            }
        }

        /**
         * 租金上下限的编码值换算为金额：(n-1)/2/100
         */
        private BigDecimal getFee(int feeInt) {
            // Division is done in double, so odd codes map to whole cents: 2001 → 2000/2/100 =
            // 10.00, and 201 → 1.00; the result is then scaled to two decimals.
            BigDecimal bigDecimal = new BigDecimal((feeInt - 1) / 2d / 100);
            return Utils.getScale(bigDecimal, 2);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before any findViewById below.
        setContentView(R.layout.activity_back_bottle_confirm);

	    setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        // Top-bar back arrow closes the page without submitting.
        topbar.setOnLeftClickListener(view -> closePage());

        // Logged-in user, read later by backBottle for userId, transactorId and userName.
        userInfo = DLHEnvironment.getCurrentUserInfo(this);
        Button back_btn = (Button) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(onClickListener);

        Button ok_btn = (Button) findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(onClickListener);

        final ListView deposit_lsv = (ListView) findViewById(R.id.deposit_lsv);
        // Each row is one deposit record; every editable field writes straight into its
        // DepositRgInfo item.
        adapter = new CommonAdapter<DepositRgInfo>(getContext(), depositRgInfos, R.layout.item_backbottle_deposit_total_layout) {

		    @Override
            public void convert(ViewHolder helper, final DepositRgInfo item) {
                // The same detail list feeds the nested goods list and the rent cap in TotalZpFee.
                List<DepositDetailInfo> depositDetails = item.getDepositDetails();

                helper.setText(R.id.depositcode_tv, item.getDepositCode());
                //整个租金计算方式
                helper.setText(R.id.calctype_tv, TypeMap.getDisplay(TypeMap.getCalcTypeList(), item.getCalcType() + ""));

                helper.setText(R.id.begindt_tv, DLHDateUtils.date2Str(item.getBeginDt(), "yyyy-MM-dd"));

                final EditText enddt_et = (EditText) helper.getView(R.id.enddt_et);
                // init sets the end date to the current time, so the row first shows today.
                enddt_et.setText(DLHDateUtils.date2Str(item.getEndDt(), "yyyy-MM-dd"));//退瓶日期
                // A picked date is stored on the record and the list redrawn, which recomputes the
                // day or month prompt below; stored rent and refund keep their values.
                enddt_et.setOnClickListener(v -> {
                    if (Utils.isFastDoubleClick())
                        return;

                    DateScrollPickerDialog dateDialog = new DateScrollPickerDialog(getContext());
                    dateDialog.setOnSelectDateListener(new DateScrollPickerDialog.OnSelectDateListener() {
                        @Override
                        public void OnSelect(Date date) {
                            item.setEndDt(date);
                            enddt_et.setText(DLHDateUtils.date2Str(date, "yyyy-MM-dd"));
                            adapter.notifyDataSetChanged();
                        }
                    });
                    dateDialog.show();
                });

                helper.setText(R.id.totaldeposit_tv, Utils.getScaleStr(item.getTotalDeposit(), 2));
                helper.setText(R.id.service_charge_tv, Utils.getScaleStr(item.getQuitServiceFee(), 2));
                // Rent and refund fields are click targets that open dialogs, not free-typed
                // inputs.
                final EditText totalrental_et = (EditText) helper.getView(R.id.totalrental_et);//总租金
                final EditText accreturndeposit_et = (EditText) helper.getView(R.id.accreturndeposit_et);
                final EditText service_charge_tv = (EditText) helper.getView(R.id.service_charge_tv);

                SwitchLayout serviceChargeSl = (SwitchLayout) helper.getView(R.id.service_charge_sl);
                // Turning the switch on restores the base fee and turning it off sets the fee to
                // 0. The refund is then recomputed and floored at 0. The switch state is kept per
                // record.
                serviceChargeSl.setOnSwitchCheckedChangeListener((compoundButton, isChecked) -> {
                    if (isChecked) {
						serviceChargeSl.setText("收取");
						item.setQuitServiceFee(item.getBaseQuitServiceFee());
                    } else {
						serviceChargeSl.setText("不收取");
						item.setQuitServiceFee(new BigDecimal("0.00"));
                    }
	                // Set membership is what blocks the fee dialog below while the switch is off.
	                if (isChecked) {
	                    noServiceChargeInfos.remove(item);
	                } else {
	                    noServiceChargeInfos.add(item);
	                }
					// Refund = deposit − fee − rent, floored at zero. Example: 300 − 20 − 120 =
					// 160; with rent 400 it would be −120 and becomes 0.
					BigDecimal bigDecimal = item.getTotalDeposit().subtract(item.getQuitServiceFee())
							.subtract(item.getTotalRental());
					if (bigDecimal.doubleValue() < 0)//不能小于0
						bigDecimal = new BigDecimal(0);
					item.setAccReturnDeposit(bigDecimal);
					notifyDataSetChanged();
                });

                // Natural-month records show the rent and refund computed in init and a month
                // count that includes both start and end months.
                if (item.getCalcType() == 3) {// 自然月计租
                    totalrental_et.setText(Utils.getScaleStr(item.getTotalRental(), 2));
                    accreturndeposit_et.setText(Utils.getScaleStr(item.getAccReturnDeposit(), 2));
                    int months = DLHDateUtils.getMonthsAdd1(item.getBeginDt(), item.getEndDt());//自然月数
                    helper.setText(R.id.prompt_tv, String.format(getString(R.string.back_bottle_natural_month), months + ""));

                    // In monthly-charge mode the rent comes from the per-month calculation in
                    // init, so it can't be edited here.
                    if (DLHEnvironment.isMonthlyCharges()) {
                        totalrental_et.setEnabled(false);
                        totalrental_et.setBackgroundColor(getResources().getColor(R.color.c_FFFFFF));
                    } else {
                        totalrental_et.setEnabled(true);
                    }
                } else {//其它计租
	                // Only calc type 0 refreshes the rent and refund text; other non-monthly types
	                // leave these fields as the view already holds them.
	                if (item.getCalcType() == 0) {
		                totalrental_et.setText(Utils.getScaleStr(item.getTotalRental(), 2));
		                accreturndeposit_et.setText(Utils.getScaleStr(item.getAccReturnDeposit(), 2));
	                }
                    // Day count between begin and end date, shown in the prompt.
                    long days = DLHDateUtils.getDays(item.getBeginDt(), item.getEndDt());
                    helper.setText(R.id.prompt_tv, String.format(getString(R.string.back_bottle_total_days), days + ""));
                    totalrental_et.setEnabled(true);
                }

                // Opens a money dialog; onCheck validates and caps the value, and onInput stores
                // it and recomputes the refund.
                totalrental_et.setOnClickListener(v -> {
                    if (Utils.isFastDoubleClick())
                        return;

                    new InputDialog(getContext())
                            .setName(getString(R.string.total_rent))
                            .setInputMoney()
                            .setEditText(totalrental_et.getText().toString())
                            .setInputType(totalrental_et.getInputType())
                            .setOnInputListener(new InputDialog.OnInputListener() {
                                @Override
                                public void onInput(String value) {
                                    // The value has already passed onCheck, which also rewrote it
                                    // to two decimals.
                                    BigDecimal zpFee = new BigDecimal(value);
                                    totalrental_et.setText(Utils.getScaleStr(zpFee, 2));
                                    item.setTotalRental(zpFee);

                                    // Refund = deposit − rent − fee, and a negative result is
                                    // shown and stored as 0. Example: 300 − 120 − 20 = 160.
                                    BigDecimal bd = item.getTotalDeposit().subtract(item.getTotalRental())
                                            .subtract(item.getQuitServiceFee());

                                    if (bd.doubleValue() >= 0) {
                                        accreturndeposit_et.setText(Utils.getScaleStr(bd, 2));
                                        item.setAccReturnDeposit(bd);
                                    } else {
                                        accreturndeposit_et.setText("0.00");
                                        item.setAccReturnDeposit(new BigDecimal(0));
                                    }
                                }

                                @Override
                                public boolean onCheck(EditText input_et) {
                                    String et = input_et.getText().toString();
                                    if (RegExpValidator.isMoney(et)) {
                                        BigDecimal zpFee = new BigDecimal(et);
                                        // Only the upper limit is checked here; a null upper limit
                                        // lets any valid amount through.
                                        TotalZpFee totalZpFee = new TotalZpFee(item.getDepositDetails());
                                        // Example: cap 32.00 and input 45 → toast, field reset to
                                        // 32.00, and false returned so the dialog keeps the
                                        // corrected text.
                                        if (totalZpFee.maxTotalZpFee != null && zpFee.doubleValue() > totalZpFee.maxTotalZpFee.doubleValue()) {
                                            showToast(getString(R.string.back_bottle_total_rent_does_not_exceed_the_upper_limit) + Utils.getScaleStr(totalZpFee.maxTotalZpFee, 2));
                                            input_et.setText(Utils.getScaleStr(totalZpFee.maxTotalZpFee, 2));
                                            return false;
                                        } else {
                                            // Normalizes accepted input to two decimals, e.g. "50"
                                            // becomes "50.00".
                                            input_et.setText(Utils.getScaleStr(new BigDecimal(et), 2));
                                        }
                                        return true;
                                    } else {
                                        showToast(getString(R.string.back_bottle_legitimate_money));
                                        return false;
                                    }
                                }
                            })
                            .show();
                });

                // Lets the user lower the refund below the computed amount; the rent is not
                // changed by this dialog.
                accreturndeposit_et.setOnClickListener(v -> {
                    if (Utils.isFastDoubleClick())
                        return;

                    new InputDialog(getContext())
                            .setName(getString(R.string.return_money))
                            .setInputMoney()
                            .setEditText(accreturndeposit_et.getText().toString())
                            .setInputType(accreturndeposit_et.getInputType())
                            .setOnInputListener(new InputDialog.OnInputListener() {
                                @Override
                                public void onInput(String value) {
                                    BigDecimal temp = new BigDecimal(value);
                                    accreturndeposit_et.setText(Utils.getScaleStr(temp, 2));
                                    // Stored as entered, with no recomputation of rent or fee.
                                    item.setAccReturnDeposit(temp);
                                }

                                @Override
                                public boolean onCheck(EditText input_et) {
                                    // When no rent has been entered, the check returns false after
                                    // the toast.
                                    if (item.getTotalRental() == null) {
                                        showToast(getString(R.string.back_bottle_please_enter_the_total_rent));
                                        return false;
                                    } else {
                                        String et = input_et.getText().toString();
                                        if (RegExpValidator.isMoney(et)) {
                                            BigDecimal b = new BigDecimal(et);
                                            // Highest allowed refund, the same formula as
                                            // elsewhere floored at zero. Example: deposit 300,
                                            // rent 120, fee 20 → max 160, so 170 is rejected and
                                            // the field reset to 160.00.
                                            BigDecimal temp = item.getTotalDeposit().subtract(item.getTotalRental()).subtract(item.getQuitServiceFee());

                                            if (temp.doubleValue() < 0)
                                                temp = new BigDecimal(0);

                                            if (b.doubleValue() < 0) {//不能小于0
                                                showToast(getString(R.string.back_bottle_return_money_not_less_than) + "0.00");
                                                return false;
                                            }
                                            if (b.doubleValue() > temp.doubleValue()) {
                                                showToast(getString(R.string.back_bottle_return_money_not_greater_than) + Utils.getScaleStr(temp, 2));
                                                input_et.setText(Utils.getScaleStr(temp, 2));
                                                return false;
                                            } else {
                                                return true;
                                            }
                                        } else {
                                            showToast(getString(R.string.back_bottle_legitimate_money));
                                            return false;
                                        }
                                    }
                                }
                            })
                            .show();
                });

                // Fee edit is ignored on a fast double tap, while this record's switch is off, or
                // when init locked the fee.
                service_charge_tv.setOnClickListener(v -> {
                    if (Utils.isFastDoubleClick())
                        return;

                    if(noServiceChargeInfos.contains(item)){
                    	return;
                    }
                    if(!isEditServiceCharge){
                    	return;
                    }

                    new InputDialog(getContext())
                            .setName("服务费金额")
                            .setInputMoney()
                            .setEditText(service_charge_tv.getText().toString())
                            .setInputType(service_charge_tv.getInputType())
                            .setOnInputListener(new InputDialog.OnInputListener() {
                                @Override
                                public void onInput(String value) {
                                    BigDecimal temp = new BigDecimal(value);
                                    service_charge_tv.setText(Utils.getScaleStr(temp, 2));
                                    item.setQuitServiceFee(temp);

									// Changing the fee recomputes the refund with the same floor
									// at zero, overwriting any refund entered by hand.
									BigDecimal bigDecimal = item.getTotalDeposit().subtract(item.getQuitServiceFee())
											.subtract(item.getTotalRental());
									if (bigDecimal.doubleValue() < 0)//不能小于0
										bigDecimal = new BigDecimal(0);
									item.setAccReturnDeposit(bigDecimal);

									notifyDataSetChanged();
                                }

                                @Override
                                public boolean onCheck(EditText input_et) {

                                    // Accepted range is 0 to 99999; values above it reset the
                                    // field to the maximum and are rejected.
                                    String str = input_et.getText().toString();
                                    if(!RegExpValidator.isMoney(str)){
                                        showToast(getString(R.string.back_bottle_legitimate_money));
                                        return false;
                                    }
                                    BigDecimal b = new BigDecimal(str);

                                    if (b.doubleValue() < 0) {//不能小于0
                                        showToast("服务费用金额不能小于: 0.00");
                                        return false;
                                    }
                                    if (b.doubleValue() > 99999d) {
                                        showToast("服务费金额不能大于:99999.00");
                                        input_et.setText("99999.00");
                                        return false;
                                    }
                                    return true;
                                }
                            })
                            .show();
                });
                // Nested read-only list of the record's goods, each shown as name and "x" plus
                // count.
                CommonAdapter<DepositDetailInfo> adapter1 = new CommonAdapter<DepositDetailInfo>(getContext(), depositDetails, R.layout.item_backbottle_deposit_detail_layout2) {
                    @Override
                    public void convert(ViewHolder helper, DepositDetailInfo info) {
                        helper.setText(R.id.goodsName_tv, info.getGoodsName());
                        helper.setText(R.id.goodscount_tv, "x" + info.getGoodsCount());
                    }
                };

                ListScrollView lsv = (ListScrollView) helper.getView(R.id.detailinfo_lv);
                lsv.setAdapter(adapter1);
            }
        };
        deposit_lsv.setAdapter(adapter);

        // Must run after the adapter exists, because init and the fee lookup it may start call
        // notifyDataSetChanged.
        init();
    }

	//设置计算的总租金，以及退押租金
	private void setTotalRentalCompute(DepositRgInfo item, EditText totalrental_et, EditText accreturndeposit_et, BigDecimal zpFee) {

		totalrental_et.setText(Utils.getScaleStr(zpFee, 2));
		item.setTotalRental(zpFee);

		BigDecimal bd = item.getTotalDeposit().subtract(item.getTotalRental());


		if (bd.doubleValue() >= 0) {
			accreturndeposit_et.setText(Utils.getScaleStr(bd, 2));
			item.setAccReturnDeposit(bd);
		} else {
			accreturndeposit_et.setText("0.00");
			item.setAccReturnDeposit(new BigDecimal(0));
		}
	}

    private void init() {

	    // Any exception while reading or parsing extras is caught with no action, and the code
	    // below runs with whatever was assigned before the failure.
	    try{
		    csmType = getIntent().getIntExtra("csmType", -1);
		    String backBottleStr = getIntent().getStringExtra("BackBottleGoodsInfos2");

		    backBottleGoodsInfos2 = JSON.parseArray(backBottleStr, BackBottleGoodsInfo.class);

		    String infoJson = getIntent().getStringExtra("GivebackInfo");
		    givebackinfo = JSON.parseObject(infoJson, GivebackInfo.class);

		    // Abnormal data is cleared on each goods item, so "details" carries none; the
		    // list-level abnormalInfoList is sent separately.
		    for (BackBottleGoodsInfo item : backBottleGoodsInfos2) {
			    item.setAbnormalInfo(null);
			    goodsList.add(item);
		    }

		    final String depositRgInfosJson = getIntent().getStringExtra("DepositRgInfos");
		    depositRgInfos.addAll(JSON.parseArray(depositRgInfosJson, DepositRgInfo.class));
		    for (DepositRgInfo mDepositRgInfo : depositRgInfos) {
			    // Keeps the incoming fee as the base so the fee switch can restore it after being
			    // turned off.
			    mDepositRgInfo.setBaseQuitServiceFee(mDepositRgInfo.getQuitServiceFee());
		    }

		    abnormalInfoList = getIntent().getParcelableArrayListExtra("AbnormalInfoList");
	    } catch (Exception e){

	    }

        TextView tv = (TextView) findViewById(R.id.csmname_tv);
        tv.setText(givebackinfo.getCsmName());

        tv = (TextView) findViewById(R.id.csmcode_tv);
        tv.setText(givebackinfo.getCsmCode());

        tv = (TextView) findViewById(R.id.contactphone_tv);
        tv.setText(givebackinfo.getContactPhone());

        tv = (TextView) findViewById(R.id.contactaddress_tv);
        tv.setText(givebackinfo.getContactAddress());
        // Every record is settled up to the current time, and its rent and refund are computed
        // from that end date.
        for (DepositRgInfo item : depositRgInfos) {
            item.setEndDt(DLHDateUtils.nowDateTime());
            List<DepositDetailInfo> depositDetails = item.getDepositDetails();
            BigDecimal totalRental = new BigDecimal(0d);

	        // Natural month: with monthly charges, rent = Σ(rental × count) × months. Example:
	        // 5.00×2 + 3.00×1 = 13.00 per month, and 4 months give 52.00. Without monthly charges
	        // the rent starts at 0.
	        if (item.getCalcType() == 3) {//自然月
		        int months = DLHDateUtils.getMonthsAdd1(item.getBeginDt(), item.getEndDt());
		        if (DLHEnvironment.isMonthlyCharges()) {
			        BigDecimal totalDetailRental = new BigDecimal(0d);
			        for (DepositDetailInfo info : depositDetails) {
				        totalDetailRental = totalDetailRental.add(info.getRental().multiply(new BigDecimal(info.getGoodsCount())));
			        }

			        totalRental = totalDetailRental.multiply(new BigDecimal(months));
		        }

		        item.setTotalRental(totalRental);
		        TotalZpFee totalZpFee = new TotalZpFee(item.getDepositDetails());
		        // Rent above the summed upper limit is cut to the limit; the lower limit is not
		        // applied.
		        if (totalZpFee.maxTotalZpFee != null && totalRental.doubleValue() > totalZpFee.maxTotalZpFee.doubleValue()) {
			        item.setTotalRental(totalZpFee.maxTotalZpFee);
		        }
		        // A null fee counts as zero here, and the refund is floored at zero below.
		        BigDecimal accreturndeposit = item.getTotalDeposit().subtract(item.getTotalRental())
		          .subtract(item.getQuitServiceFee() == null ? BigDecimal.ZERO : item.getQuitServiceFee());

		        if (accreturndeposit.doubleValue() < 0) {//不能小于0
			        accreturndeposit = new BigDecimal(0d);
		        }

		        item.setAccReturnDeposit(accreturndeposit);
	        } else {//其它计算方式

		        // Calc type 0 starts with zero rent, so refund = deposit − fee, stored without a
		        // floor. Other types keep the rent and refund parsed from the intent.
		        if (item.getCalcType() == 0) {

			        item.setTotalRental(totalRental);
			        BigDecimal accreturndeposit = item.getTotalDeposit().subtract(item.getTotalRental())
					        .subtract(item.getQuitServiceFee() == null ? BigDecimal.ZERO : item.getQuitServiceFee());

			        item.setAccReturnDeposit(accreturndeposit);
		        }

	        }
        }
		// Only the first record is checked. A null or zero fee leaves the fee editable and fetches
		// per-goods fees; a nonzero fee locks editing and just redraws. At least one record is
		// required.
		if(depositRgInfos.get(0).getQuitServiceFee()!=null){
			if(depositRgInfos.get(0).getQuitServiceFee().doubleValue()==0d){
				isEditServiceCharge = true;
				getGoodsData();
			}else{
				isEditServiceCharge = false;
				adapter.notifyDataSetChanged();
			}
		}else{
			isEditServiceCharge = true;
			getGoodsData();
		}
    }

	private void getGoodsData() {
		// Catalogue query for the giveback's organisation; the last argument is passed as 0.
		String url = ApiUrl.queryGoodsList(getContext(), givebackinfo.getOrgId(), 0l);
		HttpUtils.get(getContext(), url, getString(R.string.deposit_querying), new IHttpCallback() {
			@Override
			public void success(ResultBean rb, String body) {
				if (rb.isHasErrors()) {
					showToast(rb.getMessage());
					return;
				}
				try {
					List<GoodsInfo> list = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
					gList.clear();
					gList.addAll(list);

					for (BackBottleGoodsInfo item : goodsList) {
						for (GoodsInfo info : gList) {
							// A catalogue entry matches by goods id and by spec code compared
							// case-insensitively; every matching entry overwrites the item's fees.
							if (item.getGoodsId() == info.getGoodsId()
							  && item.getSpecCode().equalsIgnoreCase(info.getSpecCode())) {
								// Encoded fees are halved by a right shift, which drops the low
								// bit, then turned into currency: 2001 >> 1 = 1000 → 10.00,
								// rounded half-up to two places.
								double ypFee = (double) (info.getWithoutContractYpFee() >> 1) * 0.01;
								item.setWithoutContractYpFee(new BigDecimal(ypFee).setScale(2, RoundingMode.HALF_UP));
								item.setSpFee0(info.getSpFee0());
								item.setSpFee1(info.getSpFee1());
								item.setSpFee2(info.getSpFee2());
								item.setSpFee3(info.getSpFee3());

								//按客户类型取退瓶服务费
								long quitFeeLong = 0;
								// Customer type picks the fee column: 1 → spFee1, 2 → spFee2, 4 →
								// spFee3, and anything else, including -1 and 3, → spFee0.
								if (csmType == 1) {
									quitFeeLong = item.getSpFee1();
								} else if(csmType == 2){
									quitFeeLong = item.getSpFee2();
								}
								else if(csmType == 4){
									quitFeeLong = item.getSpFee3();
								}
								else {
									quitFeeLong = item.getSpFee0();
								}

								// Same halve-and-scale decoding as the no-contract fee, e.g. 501
								// >> 1 = 250 → 2.50.
								double quitFee = (double) (quitFeeLong >> 1) * 0.01;
								item.setQuitServiceFee(new BigDecimal(quitFee).setScale(2, RoundingMode.HALF_UP));
							}
						}
					}
					// Runs even if some items found no match; those keep whatever quitServiceFee
					// they arrived with.
					intTotalQuitServiceFee();

				} catch (Exception e) {
					// Parse or matching errors show a retry hint and are reported; the fees on
					// screen stay as init set them.
					showToast(getString(R.string.deposit_query_failure_retry));
					BugUtils.postCatchedException(e);
				}
			}

			@Override
			public void failure(Throwable t) {
				showToast(getString(R.string.deposit_query_failure_retry));
				BugUtils.postCatchedException(t);
			}
		});
	}

	/**
	 * Puts the whole return's service fee on the first record. Example: items at 5.00×3 and 2.50×2
	 * give 20.00, set as both current and base fee so the switch can restore it. The refund is
	 * then recomputed and floored at zero.
	 */
	private void intTotalQuitServiceFee(){
		BigDecimal bigDecimal = new BigDecimal("0.00");
		for (BackBottleGoodsInfo item : goodsList) {
			bigDecimal=bigDecimal.add(item.getQuitServiceFee().multiply(new
			  BigDecimal(item.getGoodsCount())));
		}
		depositRgInfos.get(0).setQuitServiceFee(bigDecimal);
		depositRgInfos.get(0).setBaseQuitServiceFee(bigDecimal);

		BigDecimal b = new BigDecimal("0.00");

		b = depositRgInfos.get(0).getTotalDeposit().subtract(depositRgInfos.get(0).getQuitServiceFee())
				.subtract(depositRgInfos.get(0).getTotalRental());

		if (b.doubleValue() < 0)//不能小于0
			b = new BigDecimal("0.00");

		depositRgInfos.get(0).setAccReturnDeposit(b);

		adapter.notifyDataSetChanged();
	}

    /**
     * Joins deposit codes with commas, e.g. "D1,D2"; an empty list gives an empty string.
     */
    private String getDepositCodes() {
        StringBuffer sb = new StringBuffer();
        for (DepositRgInfo info : depositRgInfos) {
            if (sb.length() > 0)
                sb.append(",");

            sb.append(info.getDepositCode());
        }
        return sb.toString();
    }

    private void backBottle() {
        // Without a network the submission stops before any request is built.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        JSONObject jsonParams = DLHNetUtil.newJSONParams();

        jsonParams.put("lat", LicationTemp.latitude);
        jsonParams.put("lon", LicationTemp.longitude);
        jsonParams.put("backCode", givebackinfo.getBackCode());
        jsonParams.put("csmCode", givebackinfo.getCsmCode());
        jsonParams.put("userId", userInfo.getUserId());
        jsonParams.put("transactorId", userInfo.getUserId());//业务办理人
        jsonParams.put("userName", userInfo.getUserName());
        // Goods items carry the fees set by getGoodsData, because goodsList shares these objects.
        jsonParams.put("details", backBottleGoodsInfos2);
        // Sum of every record's fee, currently held on the first record after
        // intTotalQuitServiceFee.
        jsonParams.put("accQuitServiceFee", getAccQuitServiceFee().doubleValue());
        jsonParams.put("depositCodes", getDepositCodes());
        jsonParams.put("isSign", 2);//是否签名

        // Per-record settlement values, exactly as last edited on screen.
        JSONArray jsonArray = new JSONArray();
        for (DepositRgInfo info : depositRgInfos) {
            JSONObject jo = new JSONObject();
            jo.put("depositCode", info.getDepositCode());
            jo.put("totalRental", info.getTotalRental());//总租金
            jo.put("endDt", info.getEndDt());//结算终止日期
            jo.put("accReturnDeposit", info.getAccReturnDeposit());//退押租金
            jo.put("json", info.getJson());
            jsonArray.add(jo);
        }
        jsonParams.put("depositRgInfos", jsonArray);
	    if(abnormalInfoList!=null)
		    jsonParams.put("lightBottleBackAbnormalInfoList", abnormalInfoList);

        DLog.d(TAG, jsonParams.toJSONString());

        showLoadingDialog(getString(R.string.back_in_bottle_text));
        String url = ApiUrl.signGiveback2(getContext());
        // A server-side error is thrown so it reaches the error handler below. The follow-up steps
        // (moving photos, deleting the local giveback, signalling upload) run on the io thread,
        // and only after the server accepted the return.
        HttpUtils.postRb(url, jsonParams.toJSONString()).flatMap(rb -> {
            if (rb.isHasErrors()) {
                throw new ExceptionHandle.DLHException(rb.getMessage());
            }
            movingPicture(abnormalInfoList);//把图片从异常目录移到青松的目录
            DLHGiveBack.deleteGivebackByBackCode(getContext(), givebackinfo.getBackCode());
            RxBus.getInstance().post(new IMEvent("upload-2", ""));//通知上传
            return Observable.just(true);
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(aBoolean -> {
				dismissLoadingDialog();
				showToast(getString(R.string.back_bottle_successful));
				closePage(BaseActivity.Activity_Result_CLOSE);
	          }, throwable ->{
				dismissLoadingDialog();
				// The second action on the failure dialog retries backBottle, which rebuilds the
				// request from the current screen state.
				operationFailedRetry(ExceptionHandle.handleException(throwable).msg, () -> {
 				}, () -> {
					backBottle();
				});
	          }
          );


    }

    /**
     * Posts each record's settlement values to the deposit-return endpoint. A server error shows a
     * long toast and keeps the page open; success shows a message, then closes the page with the
     * close result.
     */
    private void depositReturnApply() {
        JSONArray jsonArray = new JSONArray();
        for (DepositRgInfo info : depositRgInfos) {
            JSONObject jo = new JSONObject();
            jo.put("depositCode", info.getDepositCode());
            jo.put("totalRental", info.getTotalRental());//总租金
            jo.put("endDt", info.getEndDt());//结算终止日期
            jo.put("accReturnDeposit", info.getAccReturnDeposit());//退押租金
            jo.put("json", info.getJson());
            jsonArray.add(jo);
        }

        HttpUtils.post(getContext(), ApiUrl.depositReturnApply(getContext()), jsonArray.toJSONString(), getString(R.string.back_in_bottle_deposit), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                if (rb.isHasErrors()) {
                    Toast.makeText(getContext(), getString(R.string.back_bottle_deposit_failure)
                      + "," + rb.getMessage() + ",请联系门店管理员", Toast.LENGTH_LONG).show();
                } else {
                    operationSuccessful(getString(R.string.back_bottle_deposit_successful_text), new OnSuccessfullyCallBack() {
                        @Override
                        public void onSuccess() {
                            closePage(BaseActivity.Activity_Result_CLOSE);
                        }
                    });
                }
            }

            @Override
            public void failure(Throwable t) {
                // Network failures ask for a retry and report the error.
                showToast(getString(R.string.back_bottle_eliminate_order_retry));
                BugUtils.postCatchedException(t);
            }
        });
    }


    /**
     * 计算总服务费用
     */
    private BigDecimal getAccQuitServiceFee() {
        // Adds each record's current fee, so records with the switch off contribute 0.00. Example:
        // 20.00 + 0.00 = 20.00.
        BigDecimal bigDecimal = new BigDecimal("0.00");
        for (DepositRgInfo mDepositRgInfo : depositRgInfos) {
            bigDecimal = bigDecimal.add(mDepositRgInfo.getQuitServiceFee());
        }
        return bigDecimal;
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClick())
                return;

            int id = v.getId();
            if (id == R.id.back_btn) {
                closePage();
            } else if (id == R.id.ok_btn) {

                // Submission is blocked if any record has no refund; the first such record stops
                // the loop with a toast.
                for (DepositRgInfo info : depositRgInfos) {
                    if (info.getAccReturnDeposit() == null) {
                        showToast(getString(R.string.back_bottle_return_money_not_empty));
                        return;
                    }
                }
                // Submission starts only after the user confirms, and the dialog is dismissed
                // first.
                showMessageBoxOfCancelOrConfirm("确定提交吗？", (box, v1) -> {
	                box.dismiss();
	                backBottle();
                });
            }
        }
    };


    /**
     * 把异常图片移到青松的目录
     */
	private void movingPicture(ArrayList<BottleBackAbnormalInfo> abnormalInfoList) {
		// A null or empty list does nothing. Each photo path is handed to movefileToDir with the
		// PhotoUtil.getQSDir target directory and then deleted at its old path.
		if (abnormalInfoList != null && abnormalInfoList.size() > 0) {
            for (BottleBackAbnormalInfo abnormalInfo : abnormalInfoList) {
                List<String> photoPathList = abnormalInfo.getPhotoPathList();
                for (String path : photoPathList) {
                    FileUtil.movefileToDir(path, PhotoUtil.getQSDir());
                    FileUtil.deleteFile(path);
                }
            }
        }
	}
}
