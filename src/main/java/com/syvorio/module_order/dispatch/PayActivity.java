/*
 * Shows a QR code for collecting payment on an order, polls the server until the payment is
 * recorded, then submits the order sign-off. loadData reads the intent extras, requests the QR
 * payload through getPayInfo and builds a five-minute CountDownTimer. The timer starts only once
 * the QR is drawn, and each tick calls getPayreCord unless the previous poll is still pending. A
 * recorded payment stops the timer, closes any open dialog, opens PaymentDetailsActivity and calls
 * orderSignWZF, while switching to cash calls orderSignWZF directly. orderSignWZF picks the
 * endpoint and then either posts the order at once or queues it locally when offline.
 */
package com.syvorio.module_order.dispatch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.BaseApp;
import com.syvorio.module_base.business.QrToXjTool;
import com.syvorio.module_base.db.DLHOrderService;
import com.syvorio.module_base.db.scanchip.ScanChipUtils;
import com.syvorio.module_base.entity.BottleBackAbnormalInfo;
import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.DisplayUtil;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.QRUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;
import com.syvorio.module_order.entity.AccPaymentRecordInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayActivity extends BaseActivity {
	private static final String TAG="PayActivity";
	/**
	 * Built in loadData for positive amounts and started only after the QR image is set; it is
	 * cancelled when a payment is recorded, on the switch to cash, and on destroy.
	 */
	private CountDownTimer cdTimer = null;
	/**
	 * True while a payment-record request is in flight, so a tick skips polling until success or
	 * failure clears it.
	 */
	private boolean lock = false;
	/**
	 * Set once the user confirms cash collection, so a pending payment-record result is ignored.
	 */
	private boolean cashSelected = false;
	private ImageView wxqr_img;
	private TopBar topbar;
	private TextView hint_tv;
	private TextView money_tv;
	/**
	 * The QR bitmap is drawn as a square with half this value as both width and height.
	 */
	private int screenHeight = 0;
	private AccPaymentRecordInfo mAccPaymentRecordInfo;
	private SignOrderInfo orderInfo;
	/**
	 * Parsed from the "money" extra; an empty or unparsable value becomes zero, which sends
	 * loadData to the invalid-amount dialog.
	 */
	private BigDecimal money = new BigDecimal("0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay);
		setWindowBackground();
		topbar = (TopBar) findViewById(R.id.topbar);
		topbar.setOnLeftClickListener(view -> close());
		DisplayUtil.getScreenWidth(getContext());
		screenHeight = DisplayUtil.getScreenHeight(getContext());
		findViewById(R.id.tocash_btn).setOnClickListener(v -> toCashPay());
		wxqr_img = (ImageView) findViewById(R.id.wxqr_img);
		hint_tv = (TextView) findViewById(R.id.hint_tv);
		money_tv = (TextView) findViewById(R.id.money_tv);
		loadData();
	}

	private void refresh() {
		if (cdTimer != null) {
			cdTimer.cancel();
			cdTimer = null;
		}
		loadData();
	}

	private String orderCode = "";
	private String goodsDes = "";
	private String csmAddress = "";

	private void loadData() {
		Intent intent = getIntent();
		// Extras are read again on every call, so the retry buttons rebuild the screen from the
		// same intent.
		goodsDes = intent.getStringExtra("goodsDes");
		orderCode = intent.getStringExtra("orderCode");
		csmAddress = intent.getStringExtra("csmAddress");
		String signOrderInfoJson = getIntent().getStringExtra("signOrderInfoJson");
		orderInfo = JSON.parseObject(signOrderInfoJson, SignOrderInfo.class);

		String moneyStr = intent.getStringExtra("money");
		if (TextUtils.isEmpty(moneyStr)) {
			money = new BigDecimal(0);
		} else {
			try {
				money = new BigDecimal(moneyStr);
			} catch (Exception e) {
				money = new BigDecimal(0);
			}
		}
		// Only a strictly positive amount goes on. "12.50" shows ¥12.50 and requests the QR, while
		// "0", "-3" or "abc" (set to 0 by the catch) show the invalid-amount dialog, whose OK
		// closes the page.
		if (money.doubleValue() > 0) {
			money_tv.setText("¥" + moneyStr);
			getPayInfo(orderCode, Utils.yuanToFen(money));
			// Runs for 300 seconds with a 990 ms interval; it is not started here but in
			// getPayInfo, once the QR bitmap is shown.
			cdTimer = new CountDownTimer(300 * 1000, 990) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Adding 15 ms before dividing keeps the shown seconds from dropping early
					// when a tick lands just under a whole second: 298985 ms gives 299000 / 1000 =
					// 299.
					hint_tv.setText(((millisUntilFinished + 15) / 1000) + getString(R.string.qr_failure_time_text));
					// Polling rides on the tick, so a poll is tried about once a second but never
					// overlaps one that has not finished.
					if (!lock) {
						lock = true;
						getPayreCord(orderCode);
					}
				}

				@Override
				public void onFinish() {
					hint_tv.setText(R.string.qr_failure_text);
					// Kept in mbox so cancelMessageBox can dismiss this timeout dialog if a late
					// poll reports the payment.
					mbox = getMessageBox();
					mbox
							.setBoxCancelable(false)
							.setOnMiddleButtonClickListener(getString(R.string.back), new MessageBox.onMiddleButtonClickListener() {
								@Override
								public void onClick(MessageBox messageBox, View view) {
									// Back records the QR-to-cash state for this order code
									// through QrToXjTool before closing.
									QrToXjTool.saveQrToXj(mContext,orderCode);
									closePage();
								}
							})
							.setOnLastButtonClickListener(getString(R.string.retry), new MessageBox.onLastButtonClickListener() {
								@Override
								public void onClick(MessageBox messageBox, View view) {
									// Retry calls loadData directly, which requests a new QR and
									// builds a new timer.
									loadData();
								}
							}).show(MessageBox.MessageType.Warn, getString(R.string.pay_timeout_hint));
				}
			};
		} else {
			getMessageBox()
					.setBoxCancelable(false)
					.setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
						@Override
						public void onClick(MessageBox messageBox, View view) {
							closePage();
						}
					}).show(MessageBox.MessageType.Warn, getString(R.string.invalid_money_text));
		}
	}

	private void getPayInfo(final String orderCode, long money) {
		// The order code and the amount as returned by Utils.yuanToFen go into the request URL.
		String url = ApiUrl.getSwiftpassPayUrl(mContext, orderCode, money);
		HttpUtils.get(getContext(), url, getString(R.string.get_qr_text), new IHttpCallback() {
			@Override
			public void success(ResultBean rb, String message) {
				if (rb.isHasErrors()) {
					// Status 800 skips the error dialog and queries the payment record straight
					// away; any other error offers back or retry.
					if (rb.getStatus() == 800) {
						getPayreCord(orderCode);
					} else {
						getMessageBox()
								.setBoxCancelable(false)
								.setOnMiddleButtonClickListener(getString(R.string.back), new MessageBox.onMiddleButtonClickListener() {
									@Override
									public void onClick(MessageBox messageBox, View view) {
										closePage();
									}
								})
								.setOnLastButtonClickListener(getString(R.string.retry), new MessageBox.onLastButtonClickListener() {
									@Override
									public void onClick(MessageBox messageBox, View view) {
										loadData();
									}
								}).show(MessageBox.MessageType.Warn, getString(R.string.get_qr_failure_text));
					}
				} else {
					try {
						// The response data must carry a code_url string, which is encoded into
						// the square QR bitmap. Only after that does the countdown, and with it
						// polling, begin; a parse or encode failure is shown as a toast and the
						// timer stays idle.
						JSONObject jsonObject = JSONObject.parseObject(rb.getData().toString());
						String payInfo = jsonObject.getString("code_url");
						Bitmap qrBitmap = QRUtils.getQR(payInfo, screenHeight / 2, screenHeight / 2);
						wxqr_img.setImageBitmap(qrBitmap);
						cdTimer.start();
					} catch (Exception e) {
						showToast(e.getMessage());
					}
				}
			}

			@Override
			public void failure(Throwable t) {
				// A request failure is reported and gets the same back/retry dialog as a server
				// error.
				BugUtils.postCatchedException(t);
				getMessageBox()
						.setBoxCancelable(false)
						.setOnMiddleButtonClickListener(getString(R.string.back), new MessageBox.onMiddleButtonClickListener() {
							@Override
							public void onClick(MessageBox messageBox, View view) {
								closePage();
							}
						})
						.setOnLastButtonClickListener(getString(R.string.retry), new MessageBox.onLastButtonClickListener() {
							@Override
							public void onClick(MessageBox messageBox, View view) {
								loadData();
							}
						}).show(MessageBox.MessageType.Warn, getString(R.string.get_qr_failure_text));
			}
		});
	}

	private void getPayreCord(String orderCode) {
		String url = ApiUrl.getSwiftpassPayrecord(mContext, orderCode);
		HttpUtils.get(getContext(), url, new IHttpCallback() {
			@Override
			public void success(ResultBean rb, String message) {
				// Cleared first so that both an error result and the cashSelected early return let
				// the next tick poll again.
				lock = false;
				try {
					// An error result means no payment is recorded yet, and the timer keeps
					// polling.
					if (rb.isHasErrors()) {
						return;
					}
					// Cash collection was already chosen, so this result is not used.
					if (cashSelected) {
						return;
					}
					// Stopping the timer ends further polls before the order is signed.
					if (cdTimer != null) {
						cdTimer.cancel();
					}
					// Any confirm-exit, timeout or cash dialog is dismissed because the payment
					// has gone through.
					cancelMessageBox();
					mAccPaymentRecordInfo = JSON.parseObject(rb.getData().toString(), AccPaymentRecordInfo.class);
					signSuccessfully();
					// A QR payment is submitted with payment method 64 and pay status 3; cashPay
					// uses 1 with the same status.
					orderSignWZF(64,3);
				} catch (Exception e) {
				}
			}

			@Override
			public void failure(Throwable t) {
				// allow the next tick to poll again
				lock = false;
			}
		});
	}

	private MessageBox mbox = null;

	/**
	 * Fills the receipt screen from the parsed payment record, plus the amount (scaled to 2 by
	 * Utils.getScaleStr), description and address taken from the launch intent.
	 */
	private void signSuccessfully() {
		Intent intent = new Intent(this, PaymentDetailsActivity.class);
		intent.putExtra("billCode", mAccPaymentRecordInfo.getBillCode());
		intent.putExtra("moneyStr", String.format("¥%s", Utils.getScaleStr(money, 2)));
		intent.putExtra("goodsDes", goodsDes);
		intent.putExtra("csmAddress", csmAddress);
		intent.putExtra("createTime", DLHDateUtils.date2Str(mAccPaymentRecordInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
		intent.putExtra("transactionId", mAccPaymentRecordInfo.getTransactionId());
		goTo(intent,BaseActivity.Activity_Result_CLOSE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cdTimer != null) {
			cdTimer.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through the same exit confirmation as the top-bar button instead of
		// finishing directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private MessageBox close_Mbox = null;

	/**
	 * Asks before leaving an unpaid order; confirming records the QR-to-cash state for the order
	 * code and closes. Both buttons clear close_Mbox so cancelMessageBox does not touch a dialog
	 * that is already gone.
	 */
	private void close() {
		close_Mbox = getMessageBox();
		close_Mbox.setOnPreButtonClickListener("取消", (messageBox, view) -> close_Mbox = null);
		close_Mbox.setOnLastButtonClickListener("确定", (messageBox, view) -> {
			close_Mbox = null;
			QrToXjTool.saveQrToXj(mContext,orderCode);
			closePage();
		});
		close_Mbox.show(MessageBox.MessageType.What, "订单尚未支付成功，确认退出吗？");
	}

	/**
	 * Each dialog field is cancelled and nulled only if it is set, so calling this with nothing
	 * open does nothing.
	 */
	private void cancelMessageBox() {
		if (close_Mbox != null) {
			close_Mbox.cancel();
			close_Mbox = null;
		}
		if (mbox != null) {
			mbox.cancel();
			mbox = null;
		}
		if (toCashMbox != null) {
			toCashMbox.cancel();
			toCashMbox = null;
		}
	}

	/**
	 * Writes the payment fields onto orderInfo, then chooses the endpoint. An existing order code
	 * uses signOrder; without one, newsignOrder is used unless preOrderCode equals both codes of
	 * the app's cached signValetOrderInfo, in which case preOrderCode becomes the order code and
	 * signOrder is used. Serializing after these changes puts them into the posted or queued JSON.
	 */
	private void orderSignWZF(int paymentMethod, int payStatus) {
		orderInfo.setPaymentMethod(paymentMethod);
		orderInfo.setPayStatus(payStatus);
		String urlPath = "";
		if (StringUtil.isEmpty(orderInfo.getOrderCode())) {
			urlPath = ApiUrl.newsignOrder(getContext());
			if (!TextUtils.isEmpty(orderInfo.getPreOrderCode())) {
				BaseApp App = (BaseApp) getApplication();
				SignOrderInfo signValetOrderInfoCache = App.signValetOrderInfo;
				if (signValetOrderInfoCache != null && orderInfo.getPreOrderCode().equals(signValetOrderInfoCache.getOrderCode())
						&& orderInfo.getPreOrderCode().equals(signValetOrderInfoCache.getPreOrderCode())) {
					orderInfo.setOrderCode(orderInfo.getPreOrderCode());
					urlPath = ApiUrl.signOrder(getContext());
				}
			}
		} else {
			urlPath = ApiUrl.signOrder(getContext());
		}
		String json = JSON.toJSONString(orderInfo);
		// Without network the sign-off is saved locally as a task; with network it is posted right
		// away.
		if (!Utils.hasNetwork(getContext())) {
			orderSignWait(urlPath, json, orderInfo);
		} else {
			orderSignInstant(urlPath, json, orderInfo);
		}
	}

	private void orderSignWait(final String urlPath, final String json, final SignOrderInfo orderInfo) {
		// Orders with coupons are refused while offline. This method is also reached after an
		// online failure, where the network check passes and the order is queued.
		if (orderInfo.getCouponList().size() > 0 && !Utils.hasNetwork(getContext())) {
			showToast("网络不可用，请检查网络后再签收提交");
		} else {
			showLoadingDialog("正在保存");
			Observable.create((ObservableOnSubscribe<Boolean>) e -> {
				// 从新保存任务和订单，改变其状态
				DLHTaskInfo taskInfo = new DLHTaskInfo();
				// The task keeps the endpoint and the JSON so it can be sent later. The order is
				// updated to status 10 together with the task, and then the order and any
				// status-10 orders are removed from the local store.
				taskInfo.setPType(5);
				taskInfo.setSType(2);
				taskInfo.setDesc("配送信息确认签收提交");
				taskInfo.setSUrl(urlPath);
				taskInfo.setParamContent(json);
				DLHOrderService.updateOrderAndSaveTask(mContext, String.valueOf(orderInfo.getOrderCode()), 10, taskInfo);
				DLHOrderService.deleteOrderByOrderId(getContext(), orderInfo.getOrderCode());
				DLHOrderService.deleteOrderByOrderStatus(getContext(), 10);
				e.onNext(true);
				e.onComplete();
			})
					.flatMap(aBoolean -> {
						// The local cleanup matches orderSignInstant: photos are moved, upload
						// events posted, the cached valet order and the QR-to-cash state cleared,
						// and the scanned chip items saved, whose result ends the chain.
						movingPicture(orderInfo);//移动照片
						// 发送签收提交单的IM消息处理图片
						RxBus.getInstance().post(new IMEvent("upload-1", ""));
						RxBus.getInstance().post(new IMEvent("upload-2", ""));
						((BaseApp) getApplication()).signValetOrderInfo = null;
						QrToXjTool.emptyQrToXj(mContext);
						return ScanChipUtils.saveScanChipRx(mContext, orderInfo.getSenItems(), orderInfo.getSendGPBMItems(), orderInfo.getRecItems(), orderInfo.getRecGPBMItems());
					})
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(aBoolean -> {
						dismissLoadingDialog();
						showToast(getString(R.string.save_successful_text));
						addOrderCodeToBaiduTrack(orderInfo);
						closePage(BaseActivity.Activity_Result_CLOSE);
					}, throwable -> {
						dismissLoadingDialog();
						ToastUtils.show("保存失败，请重试");
					});
		}
	}

	/**
	 * 提示再次发起签收失败的消息
	 */
	private void showOrderSignInstantMsg(String msg, final String urlPath, final String json, final SignOrderInfo orderInfo) {
		// Each failure is reported, and OK falls back to orderSignWait, which queues the order
		// locally.
		BugUtils.postCatchedException(new Exception(msg));
		getMessageBox()
				.setOnLastButtonClickListener(getString(R.string.ok), (messageBox, view) -> orderSignWait(urlPath, json, orderInfo))
				.setBoxCancelable(false)
				.show(MessageBox.MessageType.Warn, msg);
	}

	/**
	 * 签收提交至服务器
	 */
	private void orderSignInstant(final String urlPath, final String json, final SignOrderInfo orderInfo) {
		showLoadingDialog(getString(R.string.is_submitted_text));

		// On an io thread, a server error result is turned into a DLHException carrying the server
		// message, so it reaches the error handler the same way a network failure does.
		HttpUtils.postRb(urlPath, json)
				.flatMap(rb -> {
					if (rb.isHasErrors()) {//签收失败抛出详细错误异常
						throw new ExceptionHandle.DLHException(rb.getMessage());
					}
					movingPicture(orderInfo);
					DLHOrderService.deleteOrderByOrderId(getContext(), orderInfo.getOrderCode());
					DLHOrderService.deleteOrderByOrderStatus(getContext(), 10);
					// 发送签收提交单的IM消息处理图片
					RxBus.getInstance().post(new IMEvent("upload-1", ""));
					RxBus.getInstance().post(new IMEvent("upload-2", ""));
					((BaseApp) getApplication()).signValetOrderInfo = null;
					QrToXjTool.emptyQrToXj(mContext);
					return ScanChipUtils.saveScanChipRx(mContext, orderInfo.getSenItems(), orderInfo.getSendGPBMItems(), orderInfo.getRecItems(), orderInfo.getRecGPBMItems());
				})
				.subscribeOn(Schedulers.io())//指定网络请求的执行线程
				.observeOn(AndroidSchedulers.mainThread())//指定回调的执行线程
				.subscribe(aBoolean -> {
					dismissLoadingDialog();
					showToast(getString(R.string.sign_successful_text));
					addOrderCodeToBaiduTrack(orderInfo);
					closePage(BaseActivity.Activity_Result_CLOSE);
				}, throwable -> {
					//发生异常 请求完成后会回调到次，请在次更新UI等操作
					dismissLoadingDialog();
					// The throwable is mapped to a message for display before the local-save
					// fallback is offered.
					ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(throwable);
					showOrderSignInstantMsg(responseThrowable.msg, urlPath, json, orderInfo);
				});
	}


	/**
	 * Uses the order code, or the pre-order code when the order code is empty; with neither, no
	 * tracking point is added.
	 */
	private void addOrderCodeToBaiduTrack(SignOrderInfo orderInfo) {//添加订单到百度追踪系统
		String orderCode;
		if (!TextUtils.isEmpty(orderInfo.getOrderCode())) {
			orderCode = orderInfo.getOrderCode();
		} else {
			orderCode = orderInfo.getPreOrderCode();
		}
		if (TextUtils.isEmpty(orderCode)) {
			return;
		}
		Map<String, String> trackAttrs = new HashMap<>();
		trackAttrs.put("order_id", orderCode);
		((BaseApp) getApplication()).trackUtils.addPoint(trackAttrs);
	}

	private MessageBox toCashMbox = null;

	/**
	 * Asks for cash confirmation; the dialog is kept in toCashMbox so that a payment recorded in
	 * the meantime can dismiss it.
	 */
	private void toCashPay() {
		String content = "（若客户已扫描支付，返回后将退还货款）";
		toCashMbox = getMessageBox();
		toCashMbox.setBoxCancelable(false);
		toCashMbox.setOnPreButtonClickListener(getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
			@Override
			public void onClick(MessageBox messageBox, View view) {
				toCashMbox = null;
			}
		});
		toCashMbox.setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
			@Override
			public void onClick(MessageBox messageBox, View view) {
				toCashMbox = null;
				cashPay();
			}
		});
		toCashMbox.show(MessageBox.MessageType.Warn, "本单将转成现金收款结单，请确认是否已收现金？", content);
	}

	private void cashPay() {
		if (cdTimer != null) {
			cdTimer.cancel();
		}
		// Setting this before signing means a poll already in flight that later reports the
		// payment is ignored instead of signing the order a second time.
		cashSelected = true;
		DLog.d(TAG,"二维码支付转转现金支付");
		QrToXjTool.saveQrToXj(mContext,orderCode);
		orderInfo.setQrToXj(true);
		orderSignWZF(1, 3);
	}
	/**
	 * For each abnormal-bottle entry, every photo path is moved into PhotoUtil.getQSDir() and the
	 * source is then deleted; a null or empty list does nothing.
	 */
	private void movingPicture (SignOrderInfo OrderInfo) {
		//轻剂下单判断是否有继损图片，有则转存本地
		List<BottleBackAbnormalInfo> lightBottleBackAbnormalInfoList = OrderInfo.getLightBottleBackAbnormalInfoList();
		if (lightBottleBackAbnormalInfoList != null && lightBottleBackAbnormalInfoList.size() > 0) {
			for (BottleBackAbnormalInfo lightBottleBackAbnormalInfo : lightBottleBackAbnormalInfoList) {
				List<String> mPhotoPathList = lightBottleBackAbnormalInfo.getPhotoPathList();
				for (String photo : mPhotoPathList) {
					FileUtil.movefileToDir(photo, PhotoUtil.getQSDir());
					FileUtil.deleteFile(photo);
				}
			}
		}
	}
}
