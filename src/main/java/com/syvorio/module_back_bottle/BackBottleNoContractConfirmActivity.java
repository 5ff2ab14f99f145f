/*
 * Confirms the return of bottles for a customer without a contract and submits it to the server.
 * init reads the goods list, remark, customer type, return record and abnormal records from the
 * Intent, then getGoodsData fetches the organisation's goods catalogue and copies deposit and
 * service-fee prices onto each goods item. initTotal turns those prices into the total deposit,
 * service fee and refund shown on screen. The switch and two input dialogs then let the user
 * change the fee and refund, and the OK button confirms and calls backBottle, which posts
 * everything and closes the page on success.
 */
package com.syvorio.module_back_bottle;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫桶(无合同)退瓶确认Activity
 */
public class BackBottleNoContractConfirmActivity extends BaseActivity {
	private final static String TAG="BackBottleConfirmActivity";
	
	private TextView totaldeposit_tv;//退押总金额
	private EditText accreturndeposit_et;//本次应退金额
	private EditText service_charge_tv;//服务费金额
	private SwitchLayout serviceChargeSl;//收取或不收取服务费
	private ListScrollView lsv;
	/**
	 * Registrations used for the monthly rent calculation in init, the refund check before
	 * submitting, and depositReturnApply; every entry needs a non-null refund before OK can
	 * submit.
	 */
	private final List<DepositRgInfo> depositRgInfos = new ArrayList<>();//登记信息集合
	/**
	 * Rows shown by the adapter. It holds the same objects as backBottleGoodsInfos2, so the prices
	 * written onto them in getGoodsData also go into the submitted "details".
	 */
	private List<BackBottleGoodsInfo> goodsList=new ArrayList<>();
	/**
	 * Goods catalogue from the server, cleared and refilled on each successful query and used only
	 * to match goods by id and spec code.
	 */
	private List<GoodsInfo> gList = new ArrayList<>();
	private LoginUserInfo userInfo;
	private GivebackInfo givebackinfo;
	/**
	 * These totals start at zero and initTotal adds to them, so each ends up as a sum over
	 * goodsList of unit amount times goods count.
	 */
	private BigDecimal totalDeposit = new BigDecimal(0);//总押金金额
	private BigDecimal accReturnDeposit = new BigDecimal(0);//本次应退总押金金额
	private BigDecimal totalQuitServiceFee = new BigDecimal(0);//总服务费金额
	/**
	 * Snapshot of the computed service fee, so turning the switch back on restores it; a fee typed
	 * into the dialog is not stored here, so off then on returns to the computed value.
	 */
	private BigDecimal baseTotalQuitServiceFee= new BigDecimal(0);//收取服务费基量
	
	//是否可改动服务费
	private boolean isChangeServiceCharge=true;
	/**
	 * Replaced in init by the list parsed from the Intent and sent as "details" in backBottle.
	 */
	private List<BackBottleGoodsInfo> backBottleGoodsInfos2=new ArrayList<>();
	private String remark=null;//备注
	/**
	 * Picks which fee column becomes the service fee; the -1 default, like any value other than 1,
	 * 2 or 4, falls through to spFee0.
	 */
	private int csmType=-1;//客户类型
	/**
	 * Null when the Intent has no such extra; in that case the request leaves out the abnormal
	 * list and no photos are moved.
	 */
	private ArrayList<BottleBackAbnormalInfo> abnormalInfoList = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back_bottle_no_contract_confirm);
		setWindowBackground();
		TopBar topbar = findViewById(R.id.topbar);
		lsv = findViewById(R.id.detailinfo_lv);
		totaldeposit_tv = findViewById(R.id.totaldeposit_tv);
		service_charge_tv=findViewById(R.id.service_charge_tv);
		accreturndeposit_et = findViewById(R.id.accreturndeposit_et);
		serviceChargeSl=findViewById(R.id.service_charge_sl);
		topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
			@Override
			public void onTopBarClick(View view) {
				closePage();
			}
		});
		 // Supplies userId, sent as both userId and transactorId, and userName for the submit
		 // request.
		 userInfo = DLHEnvironment.getCurrentUserInfo(this);
		Button back_btn = findViewById(R.id.back_btn);
		back_btn.setOnClickListener(onClickListener);
		Button ok_btn = (Button) findViewById(R.id.ok_btn);
		ok_btn.setOnClickListener(onClickListener);
		serviceChargeSl.setOnSwitchCheckedChangeListener(new SwitchLayout.OnSwitchCheckedChangeListener() {
			@Override
			public void OnSwitchCheckedChange(View v, boolean isOn) {
				// Stored so that the service-fee dialog only opens while the fee is being charged.
				isChangeServiceCharge=isOn;
				if(isOn){//收取服务费
					totalQuitServiceFee = baseTotalQuitServiceFee;
					serviceChargeSl.setText("收取");
				}else{//不收取服务费
					serviceChargeSl.setText("不收取");
					totalQuitServiceFee=new BigDecimal("0.00");
				}
				// Example: deposit 50.00 and fee 3.00 give a refund of 47.00, and turning the
				// switch off gives 50.00; a fee above the deposit gives 0.00, not a negative
				// refund.
				accReturnDeposit = totalDeposit.subtract(totalQuitServiceFee);//本次应退押金
				if (accReturnDeposit.doubleValue() < 0) {
					accReturnDeposit = new BigDecimal(0);//如果计算本次应退押金小于0，则等于0
				}
				service_charge_tv.setText(totalQuitServiceFee.setScale(2, RoundingMode.HALF_UP).toString());
				accreturndeposit_et.setText(accReturnDeposit.setScale(2, RoundingMode.HALF_UP).toString());
			}
		});
		// Each row shows the goods name and "x" plus the count; the adapter wraps goodsList, which
		// init fills.
		CommonAdapter<BackBottleGoodsInfo> adapter = new CommonAdapter<BackBottleGoodsInfo>(getContext(), goodsList, R.layout.item_backbottle_deposit_detail_layout2) {
			@Override
			public void convert(ViewHolder helper, BackBottleGoodsInfo item) {
				helper.setText(R.id.goodsName_tv, item.getGoodsName());
				helper.setText(R.id.goodscount_tv, "x" + item.getGoodsCount());
			}
		};
		lsv.setAdapter(adapter);
		// Runs after all views and listeners exist, because init writes into those views and
		// starts the goods query.
		init();
	}

	/*计算总租金(单个登记)*/
	private void setTotalRentalCompute(DepositRgInfo item, EditText totalrental_et, EditText accreturndeposit_et, BigDecimal zpFee) {
		totalrental_et.setText(Utils.getScaleStr(zpFee, 2));
		item.setTotalRental(zpFee);//总租金
		BigDecimal bd = item.getTotalDeposit().subtract(item.getTotalRental());//本次应退总押金
		if (bd.doubleValue() >= 0) {//如果计算本次应退押金大于等于0
			accreturndeposit_et.setText(Utils.getScaleStr(bd, 2));
			item.setAccReturnDeposit(bd);
		} else {
			accreturndeposit_et.setText("0.00");
			item.setAccReturnDeposit(new BigDecimal(0));
		}
	}

	private void init() {
		try {
			// Customer type defaults to -1 when the caller sent none.
			csmType=getIntent().getIntExtra("csmType", -1);

			String backBottleStr=	 getIntent().getStringExtra("BackBottleGoodsInfos2");
			remark = getIntent().getStringExtra("remark");
			backBottleGoodsInfos2=JSON.parseArray(backBottleStr,BackBottleGoodsInfo.class);
			String infoJson= getIntent().getStringExtra("GivebackInfo");
			givebackinfo = JSON.parseObject(infoJson, GivebackInfo.class);
			// Abnormal data is cleared from each goods item, so it is sent only through the
			// separate lightBottleBackAbnormalInfoList; because details share these objects, the
			// cleared value reaches the request too.
			for (BackBottleGoodsInfo item:backBottleGoodsInfos2){
				item.setAbnormalInfo(null);
				goodsList.add(item);
			}
			abnormalInfoList = getIntent().getParcelableArrayListExtra("AbnormalInfoList");

		} catch (Exception ignored) {
		}
		TextView tv = findViewById(R.id.csmname_tv);
		tv.setText(givebackinfo.getCsmName());
		tv = findViewById(R.id.csmcode_tv);
		tv.setText(givebackinfo.getCsmCode());
		tv = findViewById(R.id.contactphone_tv);
		tv.setText(givebackinfo.getContactPhone());
		tv = findViewById(R.id.contactaddress_tv);
		tv.setText(givebackinfo.getContactAddress());
		for (DepositRgInfo item : depositRgInfos) {
			// The end date is set to now, so rent counts from the registration's begin date up to
			// this moment.
			item.setEndDt(DLHDateUtils.nowDateTime());//结束日期
			List<DepositDetailInfo> depositDetails = item.getDepositDetails();
			BigDecimal totalRental = new BigDecimal(0);
			if (item.getCalcType() == 3) {//月结时
				int months = DLHDateUtils.getMonthsAdd1(item.getBeginDt(), item.getEndDt());
				if (DLHEnvironment.isMonthlyCharges()){
					BigDecimal totalDetailRental = new BigDecimal(0);
					for (DepositDetailInfo info : depositDetails) {
						// The monthly rent sums each detail's rental times its goods count.
						// Example: 10.00×2 plus 5.00×1 is 25.00, which over 3 months gives 75.00.
						totalDetailRental = totalDetailRental.add(info.getRental().multiply(new BigDecimal(info.getGoodsCount())));
					}
					totalRental = totalDetailRental.multiply(new BigDecimal(months));
				}
				item.setTotalRental(totalRental);
				//最大最小月租计算
				TotalZpFee totalZpFee = new TotalZpFee(item.getDepositDetails());
				// Only the upper cap is applied here. With the 75.00 example and a cap of 60.00,
				// the rent becomes 60.00.
				if (totalZpFee.maxTotalZpFee != null && totalRental.doubleValue() > totalZpFee.maxTotalZpFee.doubleValue()) {// 总租金超过上限时按上限计
					item.setTotalRental(totalZpFee.maxTotalZpFee);
				}
				// The refund is deposit minus capped rent minus service fee, set to zero if the
				// result is negative.
				BigDecimal accreturndeposit = item.getTotalDeposit().subtract(item.getTotalRental()).subtract(item.getQuitServiceFee());//本次应退金额
				if (accreturndeposit.doubleValue() < 0) {
					accreturndeposit = new BigDecimal(0);
				}
				item.setAccReturnDeposit(accreturndeposit);
			} else if (item.getCalcType() == 0) {//0:免费 不包括租金 则总租金是0 本次应退金额是扣除 退租金 与总押金的差值
				item.setTotalRental(totalRental);
				BigDecimal accreturndeposit = item.getTotalDeposit().subtract(item.getTotalRental()).subtract(item.getQuitServiceFee());//本次应退金额
				item.setAccReturnDeposit(accreturndeposit);
			}
		}
		accreturndeposit_et.setOnClickListener(v -> {
			if (Utils.isFastDoubleClick()) return;
			// Refund dialog: onCheck validates the typed amount, and only on success does onInput
			// store and show it.
			new InputDialog(getContext()).setName(getString(R.string.return_money)).setInputMoney().setEditText(accreturndeposit_et.getText().toString()).setInputType(accreturndeposit_et.getInputType()).setOnInputListener(new InputDialog.OnInputListener() {
				@Override
				public void onInput(String value) {
					BigDecimal temp = new BigDecimal(value);
					accreturndeposit_et.setText(Utils.getScaleStr(temp, 2));
					// The field is updated, but backBottle reads the refund from the displayed
					// text, so the text is what gets sent.
					accReturnDeposit = temp;
				}

				@Override
				public boolean onCheck(EditText input_et) {
					String et = input_et.getText().toString();
					if (RegExpValidator.isMoney(et)) {
						BigDecimal b = new BigDecimal(et);
						// The upper bound is the total deposit minus the current service fee, and
						// never less than zero. Example: 60.00 and 3.00 allow 0.00 to 57.00, and
						// typing 70.00 puts 57.00 back in the field.
						BigDecimal temp = totalDeposit.subtract(totalQuitServiceFee);
						if (temp.doubleValue() < 0) {
							temp = new BigDecimal(0);
						}
						if (b.doubleValue() < 0) {//本次应退总押金不能小于
							showToast(getString(R.string.back_bottle_return_money_not_less_than) + "0.00");
							return false;
						} else if (b.doubleValue() > temp.doubleValue()) {//本次应退总押金不能大于
							showToast(getString(R.string.back_bottle_return_money_not_greater_than) + Utils.getScaleStr(temp, 2));
							input_et.setText(Utils.getScaleStr(temp, 2));
							return false;
						}
					} else {
						showToast(getString(R.string.back_bottle_legitimate_money));
						return false;
					}
					return true;
				}
			}).show();
		});
		service_charge_tv.setOnClickListener(v -> {
			if (Utils.isFastDoubleClick()) return;
			// The fee can be edited only while the switch is on.
			if(!isChangeServiceCharge)return;
			new InputDialog(getContext()).setName("服务费金额:").setInputMoney().setEditText(service_charge_tv.getText().toString()).setInputType(service_charge_tv.getInputType()).setOnInputListener(new InputDialog.OnInputListener() {
				@Override
				public void onInput(String value) {
					BigDecimal temp = new BigDecimal(value);
					service_charge_tv.setText(Utils.getScaleStr(temp, 2));
					 // Overrides the current fee without touching baseTotalQuitServiceFee, then
					 // recomputes the refund the same way the switch does.
					 totalQuitServiceFee = temp;
					accReturnDeposit = totalDeposit.subtract(totalQuitServiceFee);//本次应退押金
					if (accReturnDeposit.doubleValue() < 0) {
						accReturnDeposit = new BigDecimal(0);//如果计算本次应退押金小于0，则等于0
					}
					service_charge_tv.setText(totalQuitServiceFee.setScale(2, RoundingMode.HALF_UP).toString());
					accreturndeposit_et.setText(accReturnDeposit.setScale(2, RoundingMode.HALF_UP).toString());
				}

				@Override
				public boolean onCheck(EditText input_et) {
					String et = input_et.getText().toString();
					if (RegExpValidator.isMoney(et)) {
						BigDecimal b = new BigDecimal(et);
						if (b.doubleValue() < 0) {
							showToast("服务费用金额不能小于: 0.00");
							return false;
						}else if(b.doubleValue()>99999){
							showToast("服务费金额不能大于:99999.00");
							input_et.setText("99999.00");
							return false;
						}
					} else {
						showToast(getString(R.string.back_bottle_legitimate_money));
						return false;
					}
					return true;
				}
			}).show();
		});
		// Started last; the totals appear only after this asynchronous query returns and initTotal
		// runs.
		getGoodsData();
	}

	/**
	 * 检查应退金额后退瓶
	 *
	 */
	private void scanBottle() {
		// Stops at the first registration with no refund set and shows a toast; otherwise it
		// submits.
		for (DepositRgInfo item : depositRgInfos) {
			if (item.getAccReturnDeposit() == null) {
				showToast(getString(R.string.back_bottle_return_money_not_empty));
				return;
			}
		}
		backBottle();
	}

	private void backBottle() {
		// Without a network connection nothing is built or sent.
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
		jsonParams.put("transactorId", userInfo.getUserId());
		jsonParams.put("userName", userInfo.getUserName());
		jsonParams.put("details", backBottleGoodsInfos2);
		jsonParams.put("accQuitServiceFee", totalQuitServiceFee.doubleValue());
		// The refund is parsed from the text box and rounded HALF_UP to two places, while the
		// service fee is sent as a double from the field.
		jsonParams.put("accReturnDeposit", new BigDecimal(accreturndeposit_et.getText().toString().trim()).setScale(2, RoundingMode.HALF_UP));
		jsonParams.put("isSign", 1);
		jsonParams.put("remark",remark);
		if (abnormalInfoList!=null){
			jsonParams.put("lightBottleBackAbnormalInfoList", abnormalInfoList);
		}
		DLog.d(TAG, jsonParams.toJSONString());
		showLoadingDialog(getString(R.string.back_in_bottle_text));
		String url = ApiUrl.signGiveback2(getContext());
		// The HTTP call and the flatMap body run on the io scheduler, and the result is delivered
		// on the main thread.
		HttpUtils.postRb(url, jsonParams.toJSONString()).flatMap(rb -> {
					// A server-side error is turned into an exception, so it goes to the error
					// consumer below instead of the success path.
					if (rb.isHasErrors()) {
						throw new ExceptionHandle.DLHException(rb.getMessage());
					}
					// Runs only after the server accepts the return and before the success
					// callback: it moves the photos, deletes the local return record by backCode,
					// and posts an "upload-2" event.
					movingPicture(abnormalInfoList);
					DLHGiveBack.deleteGivebackByBackCode(getContext(), givebackinfo.getBackCode());
					RxBus.getInstance().post(new IMEvent("upload-2", ""));
					return Observable.just(true);
				}
		).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						aBoolean -> {
							dismissLoadingDialog();
							showToast(getString(R.string.back_bottle_successful));
							closePage(BaseActivity.Activity_Result_CLOSE);
						}
						,
						throwable -> {
							dismissLoadingDialog();
							// Retry calls backBottle again with the same screen values; cancel
							// does nothing and leaves the page open.
							operationFailedRetry(ExceptionHandle.handleException(throwable).msg, () -> {

							}, () -> backBottle());
						}
				);
	}
	
	/**
	 * 归还押金
	 *
	 */
	private void depositReturnApply() {
		// Builds one JSON object per registration with its code, rent, end date, refund and stored
		// json. A server error shows a long toast and keeps the page open; success closes it after
		// the confirmation message.
		JSONArray jsonArray = new JSONArray();
		for (DepositRgInfo info : depositRgInfos) {
			JSONObject jo = new JSONObject();
			jo.put("depositCode", info.getDepositCode());
			jo.put("totalRental", info.getTotalRental());
			jo.put("endDt", info.getEndDt());
			jo.put("accReturnDeposit", info.getAccReturnDeposit());
			jo.put("json", info.getJson());
			jsonArray.add(jo);
		}
		HttpUtils.post(getContext(), ApiUrl.depositReturnApply(getContext()), jsonArray.toJSONString(), getString(R.string.back_in_bottle_deposit), new IHttpCallback() {
			@Override
			public void success(ResultBean rb, String body) {
				if (rb.isHasErrors()) {
					Toast.makeText(getContext(), getString(R.string.back_bottle_deposit_failure) + "," + rb.getMessage() + ",请联系门店管理员", Toast.LENGTH_LONG).show();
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
				showToast(getString(R.string.back_bottle_eliminate_order_retry));
				BugUtils.postCatchedException(t);
			}
		});
	}

	private void getGoodsData() {
		DLHEnvironment.getCurrentUserInfo(getContext());
		// Queries the catalogue for the return record's organisation; each success replaces gList
		// and reprices goodsList.
		HttpUtils.get(getContext(), ApiUrl.queryGoodsList(getContext(), givebackinfo.getOrgId(), 0), getString(R.string.deposit_querying), new IHttpCallback() {
			@Override
			public void success(ResultBean rb, String body) {
				if (rb.isHasErrors()) {
					showToast(rb.getMessage());
				} else {
					try {
						List<GoodsInfo> list = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
						gList.clear();
						gList.addAll(list);
						for (BackBottleGoodsInfo item : goodsList) {
							for (GoodsInfo g : gList) {
								// Goods match on id and on a spec code compared without case; a
								// later matching catalogue entry overwrites an earlier one.
								if (item.getGoodsId() == g.getGoodsId() && item.getSpecCode().equalsIgnoreCase(g.getSpecCode())) {
									// The raw deposit is stored doubled in whole cents: shifting
									// right by one halves it and 0.01 turns cents into yuan, e.g.
									// 5001 >> 1 = 2500, times 0.01 gives 25.00 after rounding
									// HALF_UP to two places.
									double deposit = g.getWithoutContractYpFee() >> 1;
									deposit = 0.01 * deposit;
									item.setWithoutContractYpFee(new BigDecimal(deposit).setScale(2, RoundingMode.HALF_UP));
									item.setSpFee0(g.getSpFee0());
									item.setSpFee1(g.getSpFee1());
									item.setSpFee2(g.getSpFee2());
									item.setSpFee3(g.getSpFee3());
									// The service fee is halved and scaled the same way as the
									// deposit, using the column for the customer type. Example:
									// 301 >> 1 = 150, which gives 1.50.
									if (csmType==1){
										double quitServiceFee=item.getSpFee1()>>1;
										quitServiceFee=0.01*quitServiceFee;
										item.setQuitServiceFee(new BigDecimal(quitServiceFee).setScale(2, RoundingMode.HALF_UP));

									}else if(csmType==2){
										double quitServiceFee=item.getSpFee2()>>1;
										quitServiceFee=0.01*quitServiceFee;
										item.setQuitServiceFee(new BigDecimal(quitServiceFee).setScale(2, RoundingMode.HALF_UP));
									}else if(csmType==4){
										double quitServiceFee=item.getSpFee3()>>1;
										quitServiceFee=0.01*quitServiceFee;
										item.setQuitServiceFee(new BigDecimal(quitServiceFee).setScale(2, RoundingMode.HALF_UP));
									}else {
										double quitServiceFee = item.getSpFee0() >> 1;
										quitServiceFee = 0.01 * quitServiceFee;
										item.setQuitServiceFee(new BigDecimal(quitServiceFee).setScale(2, RoundingMode.HALF_UP));
									}
								}
							}
						}
						// Totals are computed only after prices are on every matched item; a parse
						// failure skips this and shows a retry toast.
						initTotal();
					}catch (Exception e){
						showToast(getString(R.string.deposit_query_failure_retry));
						BugUtils.postCatchedException(e);
					}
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
	 * Adds each goods item's deposit and fee times its count to the running totals. Example:
	 * 25.00×2 plus 10.00×1 gives a deposit of 60.00, fees of 1.50×2 give 3.00, and the refund is
	 * 57.00.
	 */
	private void initTotal() {
		Log.e("goodsList", goodsList.toString());
		for (BackBottleGoodsInfo item : goodsList) {
			totalDeposit =totalDeposit.add(item.getWithoutContractYpFee().multiply(new BigDecimal(item.getGoodsCount())));//总押金	押金
			 totalQuitServiceFee=totalQuitServiceFee.add(item.getQuitServiceFee().multiply(new BigDecimal(item.getGoodsCount())));//总服务费
		}
		accReturnDeposit = totalDeposit.subtract(totalQuitServiceFee);//本次应退押金
		if (accReturnDeposit.doubleValue() < 0) {
			accReturnDeposit = new BigDecimal(0);//如果计算本次应退押金小于0，则等于0
		}

		totaldeposit_tv.setText(totalDeposit.setScale(2, RoundingMode.HALF_UP).toString());
		// Keeps the computed fee, so the switch can restore it later.
		baseTotalQuitServiceFee=totalQuitServiceFee;
		service_charge_tv.setText(baseTotalQuitServiceFee.setScale(2, RoundingMode.HALF_UP).toString());
		accreturndeposit_et.setText(accReturnDeposit.setScale(2, RoundingMode.HALF_UP).toString());
	}

	/**
	 * Sums the per-detail rent caps and floors for one registration, each multiplied by the goods
	 * count. A field stays null when no detail has a positive value for it, and init treats null
	 * as having no cap.
	 */
	private class TotalZpFee {//max: 上限封顶；min: 下限
		private static final String TAG="TotalZpFee";
		private List<DepositDetailInfo> depositDetails;
		public BigDecimal maxTotalZpFee = null;//总月租上限
		public BigDecimal minTotalZpFee = null;//总月租下限

		public TotalZpFee(List<DepositDetailInfo> depositDetails) {
			this.depositDetails = depositDetails;
			compute();
			if (maxTotalZpFee == null) {
				DLog.d(TAG, "无总租金上限");
			} else {
				DLog.d(TAG, "总租金上限：" + maxTotalZpFee.doubleValue());
			}
			if (minTotalZpFee == null) {
				DLog.d(TAG, "无总租金下限");
			} else {
				DLog.d(TAG, "总租金下限:" + minTotalZpFee.doubleValue());
			}
		}

		private void compute() {
			if (depositDetails != null && depositDetails.size() > 0) {
				for (int i = 0; i < depositDetails.size(); i++) {
					DepositDetailInfo info = depositDetails.get(i);
					// Only positive values are counted. Example: caps of 60.00 on 2 goods and 0 on
					// another give a total cap of 120.00.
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

		private BigDecimal getFee(int fee) {
			// Subtracts one, halves, and converts cents to yuan, then scales to two places with
			// Utils.getScale. Example: 5001 gives 2500 / 100 = 25.00.
			return Utils.getScale(new BigDecimal((fee - 1) / 2.0 / 100.0), 2);
		}
	}
	private void movingPicture(ArrayList<BottleBackAbnormalInfo> abnormalInfoList) {
		// For each abnormal record, each photo is moved into PhotoUtil.getQSDir() and then deleted
		// from its original path; this runs on the io thread inside backBottle.
		if (abnormalInfoList != null && abnormalInfoList.size() > 0) {
			for (BottleBackAbnormalInfo abnormalInfo : abnormalInfoList) {
				for (String path : abnormalInfo.getPhotoPathList()) {
					FileUtil.movefileToDir(path, PhotoUtil.getQSDir());
					FileUtil.deleteFile(path);
				}
			}
		}
	}
	private final View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Ignores quick repeated taps, so one tap opens at most one confirm dialog.
			if (Utils.isFastDoubleClick()) return;
			final int id = v.getId();
			if (id == R.id.back_btn) {
				closePage();
			} else if (id == R.id.ok_btn) {
				// Applies the same null-refund check as scanBottle before asking for confirmation.
				for (DepositRgInfo info : depositRgInfos) {
					if(info.getAccReturnDeposit()==null){
						showToast(getString(R.string.back_bottle_return_money_not_empty));
						return;
					}
				}
				// The request is sent only after the user confirms this dialog.
				showMessageBoxOfCancelOrConfirm("确定提交吗？", (box, view) -> {
					box.dismiss();
					backBottle();
				});
			}
		}
	};
}
