package com.syvorio.module_order.dispatch;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.LicationTemp;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.BaseApp;
import com.syvorio.module_base.business.QrToXjTool;
import com.syvorio.module_base.db.DLHOrderService;
import com.syvorio.module_base.db.DLHTaskService;
import com.syvorio.module_base.db.scanchip.ScanChipUtils;
import com.syvorio.module_base.entity.BottleBackAbnormalInfo;
import com.syvorio.module_base.entity.CouponInfo;
import com.syvorio.module_base.entity.DCustomerInfo;
import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OrderDetailInfo;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.entity.OweBottleCsmInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.print.PrintBill;
import com.syvorio.module_base.print.PrinterUtils;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.services.InstantLocationService;
import com.syvorio.module_base.take_pictures.BitmapUtils;
import com.syvorio.module_base.ui.ScanActivity;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.BusinessUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.FileSizeUtil;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.LocationUtils;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.SecurityCheckUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.InputDialog;
import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.WritePadDialog;
import com.syvorio.module_deposit.DepositRegisterActivity;
import com.syvorio.module_order.CouponsUtil2;
import com.syvorio.module_order.R;
import com.syvorio.module_order.entity.BottleNumber;
import com.syvorio.module_owe_bottle.entity.CsmUserGasRecordInfo;
import com.syvorio.module_owe_bottle.OweBottleRegisterActivity;
import com.syvorio.module_real_name.RealNameBaseActivity;
import com.syvorio.module_real_name.entity.IDCardInfo;
import com.syvorio.module_security_check.entity.SecurityCheckCsmInfo;
import com.syvorio.module_security_check.enums.SecurityCheckType;
import com.syvorio.module_security_check.lpg.LpgSecurityCheckCacheUtils;
import com.syvorio.module_security_check.lpg.SecurityCheck3Activity;
import com.syvorio.open.print.Print;
import com.syvorio.open.print.PrinterHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Extends RealNameBaseActivity, which supplies readIDCard, setEnabledReadIDCard and the
 * onReadSucceed callback that feed the ID-card section; closePage, goTo, getMessageBox, showToast,
 * playWarnSound and the progress dialogs used below are not declared in this class and are
 * inherited as well.
 */
public class ScanSignActivity extends RealNameBaseActivity {
    /**
     * Log tag for DLog, which records the security-button decisions made in setCsmInfo,
     * onActivityResult, gotoSecurity and gasCheckBillByOrderCode.
     */
    private final static String TAG = "ScanSignActivity";
    /**
     * Used both as the request code and as the result code the owe-bottle screen must return;
     * onActivityResult acts only when both equal 10, so any other result from that screen,
     * including a cancel, leaves the owe-bottle count and records unchanged.
     */
    private final static int OWE_BOTTLE_REGISTER = 10;
    /**
     * Same pairing for the deposit screen: request and result must both be 11 before the returned
     * deposit codes and count are taken.
     */
    private final static int DEPOSIT_REGISTER = 11;
    // 拍照
    private final static int TAKING_PICTURES = 101;
    /**
     * Created during field initialisation on the main thread, so runnables posted to it run later
     * on the UI thread rather than inside the current call; setIdCardInfo uses it to scroll once
     * the ID block is visible.
     */
    private final Handler mHandler = new Handler();
    /**
     * JSON strings of CsmUserGasRecordInfo, one per record id returned by the owe-bottle screen,
     * each carrying status -1; DelOweBottleTask posts every entry back to the server and clears
     * the list only when no post failed.
     */
    private final List<String> recordInfo = new ArrayList<>();
    /**
     * How many owe-bottle and deposit registrations came back from their screens; both add to the
     * returned-bottle side of the bottle check in checkData, and a nonzero value turns the
     * matching button into a delete action.
     */
    private int oweBottleCount = 0;
    private int depositCount = 0;
    private TextView name_tv;
    private TextView num_tv;
    private TextView address_tv;
    private String photosPath;                // 拍照图片路径

    /**
     * Number of detail lines priced in mode 1 and mode 2, counted once in initData; a nonzero
     * goodsPricingMode2 turns on the weight checks in checkData and getBottleCode and locks the
     * two total weight fields.
     */
    private int goodsPricingMode1 = 0;
    private int goodsPricingMode2 = 0;
    /**
     * Order total actually received, recomputed by totalAll and rounded to two places; the
     * total-received dialog restores it when its field is cleared on an order that has a code or a
     * nonzero receivable.
     */
    private BigDecimal lastTacc = new BigDecimal(0.0);

    private TextView order_number_tv;
    private TextView csm_info_tv;
    private TextView bottle_info_tv;
    private TextView owebottle_info_tv;
    private TextView deposit_info_tv;
    private TextView security_info_tv;
    private EditText etTaccReceivable;
    private EditText etTrecReceivable;
    private EditText sendWeight;
    private EditText collectWeight;
    private EditText remark_et;
    private ListScrollView data_lv;
    private LinearLayout idcard_info_ll;
    private LinearLayout pay_ll;//支付方式
    private ScrollView info_sl;
    private RadioButton cash_rb, monthly_rb, swiftpass_rb;
    private TextView payStatus_tv;

    private Button owebottle_btn;
    private Button deposit_btn;
    private Button security_btn;
    private Button print_btn;
    private Button ok_btn;
    private TextView discounts_hint;//活动打折提醒

    /**
     * Order being signed, parsed from the param extra in onCreate. Views, dialogs, totals and
     * every submission read and write this single object, and the valet-order cache in BaseApp can
     * point at it after submitValetOrderCreateOrder succeeds.
     */
    private SignOrderInfo _signOrderInfo;
    /**
     * Adapter for detailList, created in initData; setAnniversaryCelebrationInfo, clearCoupons and
     * the coupon handlers notify it, so they rely on initData having run first, which the call
     * order in onCreate provides.
     */
    private CommonAdapter<OrderDetailInfo> adapter;

    /**
     * Filled with addAll from the order's own detail list, which copies references, so a change
     * made to a row's OrderDetailInfo is also a change to _signOrderInfo.getDetailList() and
     * therefore to the JSON that gets submitted.
     */
    private final List<OrderDetailInfo> detailList = new ArrayList<>();
    private List<String> securityList;

    /**
     * Holds the GPS prompt while it is showing; the dismiss listener sets it back to null, and
     * openGPSHint builds a prompt only while it is null, so a second call cannot stack another
     * prompt on top.
     */
    private MessageBox gpsBox;
    /**
     * Bluetooth printing helper created at the end of onCreate; onActivityResult hands it every
     * result before the barcode check.
     */
    private PrinterHelper printerHelper;

    /**
     * Adapter over the order's coupon list itself; adding to or removing from getCouponList()
     * followed by notifyDataSetChanged keeps the list view and the submitted order in step.
     */
    private CommonAdapter<CouponInfo> couponsAdapter;
    private ListScrollView coupons_lsv;
    private LinearLayout coupons_ll;
    private LinearLayout coupons_money_ll;
    private ImageView scan_coupons_iv;
    private TextView coupons_money_tv;

    /**
     * Decides whether this order is free. For a free order setAnniversaryCelebrationInfo zeroes
     * the received amounts and hides the coupons, and checkData skips its warning about received
     * differing from receivable.
     */
    private AnniversaryCelebration anniversaryCelebration;

    /**
     * Display size in pixels taken in onCreate and passed to the signature pad in
     * checkBeforeSigning.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Logged-in user read in onCreate; its corp code selects the real-name and photo rules, and
     * its id and name are written into the order and into the owe-bottle request.
     */
    private LoginUserInfo userInfo;
    private TextView take_pictures_tv;
    //位置获取
    private InstantLocationService instantLocationService;//定位服务

    /**
     * Listener registered with the shared location service between onStart and onStop. A fix is
     * stored only when its coordinates pass isValidLonLat; otherwise a crash report is sent and a
     * new fix requested, so the order keeps whatever coordinates it already had.
     */
    private final BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location or a location type of 167 is ignored outright, without requesting a
            // new fix.
            if (location != null && location.getLocType() != 167) {
                if (!LocationUtils.isValidLonLat(location.getLongitude(), location.getLatitude())) {
                    BugUtils.postCatchedException(new Throwable("签收定位坐标获取失败"));
                    if (instantLocationService != null) {
                        // 坐标无效时重新定位
                        instantLocationService.getClient().requestLocation();
                    }
                    return;
                }
                // A valid fix goes to two places: the static LicationTemp cache, which initData
                // reads to seed a newly opened order, and this order's lat and lon as strings,
                // which the OK button's coordinate check reads.
                LicationTemp.latitude = location.getLatitude();
                LicationTemp.longitude = location.getLongitude();
                LicationTemp.locationTime = location.getTime();
                LicationTemp.locationDes = location.getLocationDescribe();
                _signOrderInfo.setLat("" + location.getLatitude());
                _signOrderInfo.setLon("" + location.getLongitude());
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    };

    /**
     * Bottle codes converted by the server in getBottleCode and handed to the printed bill; both
     * are emptied and refilled on each successful conversion.
     */
    private List<String> sendGPBMs = new ArrayList<>();
    private List<String> recGPBMs = new ArrayList<>();

    /**
     * recCount and senCount add the plain item list and the GPBM list of the returned and sent
     * sides, set once in initData; checkData compares them together with the owe-bottle and
     * deposit counts.
     */
    private int recCount;
    private int senCount;
    /**
     * Number of detail lines whose gdProperty is 3, counted in initData.
     */
    private int xianChongCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_sign);
        setWindowBackground();
        // The user is read before any init method because initIdCard and initData branch on its
        // corp code.
        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());

        // The top bar's back control goes through the same leave confirmation as the hardware back
        // key.
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                close();
            }
        });

        // Created before the order exists; setAnniversaryCelebrationInfo hands it the order at the
        // end of onCreate.
        anniversaryCelebration = new AnniversaryCelebration(mContext);

        //获取手机尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //得到宽度
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        //参数
        String params = getIntent().getStringExtra("param");
        // Without the param extra there is no order to sign, so the page closes with
        // Activity_Result_CLOSE before any view is bound; onResume guards against the null order
        // this leaves behind.
        if (params == null) {
            showToast(getString(R.string.order_no_order_info));
            closePage(BaseActivity.Activity_Result_CLOSE);
            return;
        }
        // Any parse failure, including a param that is not JSON at all, also closes the page,
        // showing the exception text.
        try {
            _signOrderInfo = JSON.parseObject(params, SignOrderInfo.class);
            // setT is stamped with the time the screen opened, before any edit is made.
            _signOrderInfo.setT(DLHDateUtils.nowDateTime());
            if (_signOrderInfo.getDetailList() != null) {
                // Each parsed detail recomputes its detail amount straight away, the same call
                // calculationItem makes after a weight edit.
                for (OrderDetailInfo detailInfo : _signOrderInfo.getDetailList()) {
                    detailInfo.setDetailAmount();
                }
            }
        } catch (Exception ex) {
            showToast(ex.getMessage());
            closePage(BaseActivity.Activity_Result_CLOSE);
            return;
        }

        // The order matters: initView and initIdCard bind the views that initData fills,
        // initCouponsView wires the coupon list, initData builds the detail adapter that
        // setAnniversaryCelebrationInfo later notifies, and getLimitDaysCheckOption starts the
        // network queries that may redraw the customer block and hide the security button.
        initView();
        initIdCard();
        initCouponsView();
        initData();
        openGPSHint();
        getLimitDaysCheckOption();

        printerHelper = new PrinterHelper(this);
        setAnniversaryCelebrationInfo();
    }

    /**
     * Applies the free-order rule once the amounts are known; it runs at the end of onCreate and
     * again after every weight edit. For a free order the received total and every line's received
     * amount become zero and coupons are hidden; otherwise only the coupon section is shown again,
     * the amounts being left to totalAll.
     */
    private void setAnniversaryCelebrationInfo() {
        anniversaryCelebration.setSignOrderInfo(_signOrderInfo);
        if (anniversaryCelebration.isFreeOrder()) {
            discounts_hint.setVisibility(View.VISIBLE);
            discounts_hint.setText(anniversaryCelebration.getFreeOrderHint());
            // Only the received total is zeroed in the order and its field; the receivable total
            // stays as computed, so the difference tested in checkData is nonzero, and that test
            // skips free orders.
            _signOrderInfo.setTaccReceivable(new BigDecimal(0));
            etTaccReceivable.setText(Utils.getScaleStr(_signOrderInfo.getTaccReceivable(), 2));

            coupons_ll.setVisibility(View.GONE);
            coupons_money_ll.setVisibility(View.GONE);

            if (detailList.size() > 0) {
                // Zeroing the rows also zeroes the order's own details because the objects are
                // shared; a later totalAll therefore still sums the received total to zero.
                for (OrderDetailInfo detailInfo : detailList) {
                    detailInfo.setAccReceivable(new BigDecimal(0));
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            discounts_hint.setVisibility(View.GONE);
            coupons_ll.setVisibility(View.VISIBLE);
            coupons_money_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the summary views and sends every button, the photo and ID rows and the weight fields
     * through the shared onClickListener, which dispatches on the view id.
     */
    private void initView() {
        info_sl = findViewById(R.id.info_sl);
        order_number_tv = findViewById(R.id.order_number_tv);
        csm_info_tv = findViewById(R.id.csm_info_tv);
        payStatus_tv = findViewById(R.id.payStatus_tv);
        bottle_info_tv = findViewById(R.id.bottle_info_tv);
        owebottle_info_tv = findViewById(R.id.owebottle_info_tv);
        deposit_info_tv = findViewById(R.id.deposit_info_tv);
        security_info_tv = findViewById(R.id.security_info_tv);
        pay_ll = findViewById(R.id.pay_ll);
        data_lv = findViewById(R.id.data_lv);
        // The detail list stays hidden until initData has given it an adapter.
        data_lv.setVisibility(View.GONE);
        sendWeight = findViewById(R.id.edt_send_weight);
        collectWeight = findViewById(R.id.edt_collect_weight);
        etTrecReceivable = findViewById(R.id.edt_sign_trec_receivable);
        etTaccReceivable = findViewById(R.id.edt_sign_tacc_receivable);
        remark_et = findViewById(R.id.remark_et);
        owebottle_btn = findViewById(R.id.owebottle_btn);
        owebottle_btn.setOnClickListener(onClickListener);
        deposit_btn = findViewById(R.id.deposit_btn);
        deposit_btn.setOnClickListener(onClickListener);
        security_btn = findViewById(R.id.security_btn);
        security_btn.setOnClickListener(onClickListener);
        print_btn = findViewById(R.id.print_btn);
        print_btn.setOnClickListener(onClickListener);
        ok_btn = findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(onClickListener);
        RadioGroup pay_rg = findViewById(R.id.pay_rg);
        cash_rb = findViewById(R.id.cash_rb);
        monthly_rb = findViewById(R.id.monthly_rb);
        swiftpass_rb = findViewById(R.id.swiftpass_rb);
        discounts_hint = findViewById(R.id.discounts_hint);
        // Checking a payment button only relabels OK: cash and monthly show the finish text, QR
        // payment shows the pay text. The checked button itself is read later by selectPay.
        pay_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.cash_rb) {//现金支付
                    ok_btn.setText(R.string.finished_text);
                } else if (checkedId == R.id.monthly_rb) {//月结支付
                    ok_btn.setText(R.string.finished_text);
                } else if (checkedId == R.id.swiftpass_rb) {
                    ok_btn.setText(R.string.qr_pay_text);
                }
            }
        });
    }

    /**
     * Binds the coupon section: a list over the order's coupons with a delete button per row, and
     * a scan icon whose result returns through onActivityResult to queryCoupons.
     */
    private void initCouponsView() {
        this.coupons_ll = findViewById(R.id.coupons_ll);
        this.coupons_money_ll = findViewById(R.id.coupons_money_ll);
        this.coupons_lsv = findViewById(R.id.coupons_lsv);
        this.scan_coupons_iv = findViewById(R.id.scan_coupons_iv);
        this.coupons_money_tv = findViewById(R.id.coupons_money_tv);
        couponsAdapter = new CommonAdapter<CouponInfo>(getContext(), _signOrderInfo.getCouponList(), R.layout.item_coupon_detail) {
            @Override
            public void convert(com.syvorio.module_base.adapter.ViewHolder helper, final CouponInfo item) {
                helper.setText(R.id.coupons_name_tv, item.getCname());

                helper.getView(R.id.del_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        // Removing a coupon runs the same sequence as adding one in queryCoupons:
                        // recompute the discount total shown, write the coupon data back into the
                        // order, re-total the lines and redraw them.
                        _signOrderInfo.getCouponList().remove(item);
                        couponsAdapter.notifyDataSetChanged();

                        BigDecimal reductionAmount = CouponsUtil2.totalAllCoupons(_signOrderInfo.getCouponList());
                        coupons_money_tv.setText(String.format("%s元", Utils.getScaleStr(reductionAmount, 2)));

                        //票据减金额
                        CouponsUtil2.setCouponInfoToSignOrderInfo(_signOrderInfo);

                        totalAll();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        coupons_lsv.setAdapter(couponsAdapter);

        scan_coupons_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Starts the barcode scanner for any code type; IntentIntegrator delivers the
                // result to this activity's onActivityResult, where a non-empty content becomes a
                // coupon lookup.
                new IntentIntegrator(ScanSignActivity.this).setCaptureActivity(ScanActivity.class).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setPrompt("请扫描优惠券二维码").setOrientationLocked(false).setCameraId(0).setBeepEnabled(true).setBarcodeImageEnabled(false).initiateScan();
            }
        });
    }

    /**
     * Removes every coupon and recomputes the totals. calculationItem calls it after each weight
     * edit, so any changed line amount leaves the order with no coupons and a discount shown as
     * the total of an empty list.
     */
    private void clearCoupons() {
        _signOrderInfo.getCouponList().clear();
        couponsAdapter.notifyDataSetChanged();

        BigDecimal totalCouponAmount = CouponsUtil2.totalAllCoupons(_signOrderInfo.getCouponList());
        coupons_money_tv.setText(String.format("%s元", Utils.getScaleStr(totalCouponAmount, 2)));

        //票据减金额
        CouponsUtil2.setCouponInfoToSignOrderInfo(_signOrderInfo);

        totalAll();
        adapter.notifyDataSetChanged();
    }

    private void initIdCard() {
        LinearLayout real_name_ll = findViewById(R.id.real_name_ll);
        LinearLayout take_ll = findViewById(R.id.take_ll);
        // With real-name mode off the whole section is hidden and card reading disabled, and
        // signIn goes straight to checkData.
        if (DLHEnvironment.enableRealName()) {
            setEnabledReadIDCard(true);
            real_name_ll.setVisibility(View.VISIBLE);
            // Only corp codes 33709 and 65011 get the photo row; take_pictures_tv is bound only
            // here, and signIn and checkBeforeSigning read it only under real-name mode on those
            // two codes.
            if ("33709".equals(userInfo.getCorpCode()) || "65011".equals(userInfo.getCorpCode())) {
                take_ll.setVisibility(View.VISIBLE);
                LinearLayout take_pictures_ll = findViewById(R.id.take_pictures_ll);
                take_pictures_ll.setOnClickListener(onClickListener);
                take_pictures_tv = findViewById(R.id.take_pictures_tv);
            }
        } else {
            setEnabledReadIDCard(false);
            real_name_ll.setVisibility(View.GONE);
        }
        // A temp file path is reserved for the camera even when the photo row is hidden;
        // checkBeforeSigning later moves that file into the sign-in directory.
        photosPath = PhotoUtil.getFilePathNameTemp(getContext());
        LinearLayout read_idcard_ll = findViewById(R.id.read_idcard_ll);
        idcard_info_ll = findViewById(R.id.idcard_info_ll);
        name_tv = findViewById(R.id.name_tv);
        num_tv = findViewById(R.id.num_tv);
        address_tv = findViewById(R.id.address_tv);
        read_idcard_ll.setOnClickListener(onClickListener);
        // The ID block starts empty and hidden; initData may refill it from the order for corp
        // 33709, and a card read replaces it.
        setIdCardInfo(null);
    }

    /**
     * Shows or clears the ID block. The number text set here is what signIn tests and what
     * checkData copies into the order as the signer's ID, so clearing it also clears the signer.
     */
    private void setIdCardInfo(IDCardInfo info) {
        if (info != null) {
            idcard_info_ll.setVisibility(View.VISIBLE);
            name_tv.setText(info.getName());
            num_tv.setText(info.getCardNo());
            address_tv.setText(info.getAddress());
            // The scroll is posted rather than run now, so it happens after this call returns and
            // can take in the block just made visible.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    info_sl.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        } else {
            idcard_info_ll.setVisibility(View.GONE);
            name_tv.setText("");
            num_tv.setText("");
            address_tv.setText("");
        }
    }

    @Override
    protected void onReadSucceed(IDCardInfo info) {
        // Keeps only name, number and address from the read card by building a new IDCardInfo from
        // those three fields.
        setIdCardInfo(new IDCardInfo(info.getName(), info.getCardNo(), info.getAddress()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks, through RxBus, for a fresh location, then refreshes the order's
        // QR-to-cash flag.
        RxBus.getInstance().post(new IMEvent("request_location", ""));

        // The order is null when onCreate closed the page early. A paid order clears the flag and
        // empties QrToXjTool's store; otherwise the flag is looked up by the formal order code, or
        // by the pre-order code when there is no formal one.
        if (_signOrderInfo != null) {
            if (_signOrderInfo.getPayStatus() == 3) {
                _signOrderInfo.setQrToXj(false);
                QrToXjTool.emptyQrToXj(mContext);
            } else {
                if (!TextUtils.isEmpty(_signOrderInfo.getOrderCode())) {
                    _signOrderInfo.setQrToXj(QrToXjTool.isQrToXj(mContext, _signOrderInfo.getOrderCode()));
                } else if (!TextUtils.isEmpty(_signOrderInfo.getPreOrderCode())) {
                    _signOrderInfo.setQrToXj(QrToXjTool.isQrToXj(mContext, _signOrderInfo.getPreOrderCode()));
                }
            }
        }
    }

    private void initData() {
        // The formal order code wins over the pre-order code for display; with neither code the
        // number row is hidden.
        if (!TextUtils.isEmpty(_signOrderInfo.getOrderCode())) {
            order_number_tv.setText(getString(R.string.order_order_number) + _signOrderInfo.getOrderCode());
        } else if (!TextUtils.isEmpty(_signOrderInfo.getPreOrderCode())) {
            order_number_tv.setText(getString(R.string.order_order_number) + _signOrderInfo.getPreOrderCode());
        } else {
            order_number_tv.setVisibility(View.GONE);
        }
        //设置坐标
        if (LocationUtils.isValidLonLat(LicationTemp.longitude, LicationTemp.latitude)) {
            // A cached fix seeds the order's coordinates as strings, so the OK check can pass
            // before this screen's own first fix arrives.
            _signOrderInfo.setLat(LicationTemp.latitude + "");
            _signOrderInfo.setLon(LicationTemp.longitude + "");
        }
        // For corp 33709 a signer already stored in the order fills the ID block; because signIn
        // and checkData read num_tv, this counts as real-name data without a new card read.
        if ("33709".equals(userInfo.getCorpCode()) && !TextUtils.isEmpty(_signOrderInfo.getSignUserIdNumber())) {
            idcard_info_ll.setVisibility(View.VISIBLE);
            name_tv.setText(_signOrderInfo.getSignUserName());
            num_tv.setText(_signOrderInfo.getSignUserIdNumber());
            address_tv.setText(_signOrderInfo.getSignUserAddress());
        }
        // Missing item lists become empty lists so the size sums below and the later scan-chip
        // save and bottle-code lookup work on lists rather than null.
        if (_signOrderInfo.getRecItems() == null) {
            _signOrderInfo.setRecItems(new ArrayList<String>());
        }
        if (_signOrderInfo.getRecGPBMItems() == null) {
            _signOrderInfo.setRecGPBMItems(new ArrayList<String>());
        }
        if (_signOrderInfo.getSenItems() == null) {
            _signOrderInfo.setSenItems(new ArrayList<String>());
        }
        if (_signOrderInfo.getSendGPBMItems() == null) {
            _signOrderInfo.setSendGPBMItems(new ArrayList<String>());
        }
        // An order with a pre-order code gets a transaction time of now; setCsmInfo uses the later
        // of that time and now as the date for the security-check cycle.
        if (!TextUtils.isEmpty(_signOrderInfo.getPreOrderCode())) {
            _signOrderInfo.setTransactTime(DLHDateUtils.nowDateTime());
        }

        // The print button exists only when printing before signing is enabled; checkBeforeSigning
        // adds its printing reminder under the same switch.
        if (DLHEnvironment.enablePrintBeforeSign()) {
            print_btn.setVisibility(View.VISIBLE);
        } else {
            print_btn.setVisibility(View.GONE);
        }
        // Rebuilt from the order's own list, holding the same objects; the order's list is created
        // first when missing so the addAll has a source.
        detailList.clear();
        if (_signOrderInfo.getDetailList() == null) {
            _signOrderInfo.setDetailList(new ArrayList<OrderDetailInfo>());
        }
        detailList.addAll(_signOrderInfo.getDetailList());
        // Every row starts collapsed. Mode 2 lines also get their received amount recomputed from
        // net weight, discounted price and fees, while their receivable stays as parsed until a
        // weight edit.
        for (int i = 0; i < detailList.size(); i++) {
            detailList.get(i).setClick(false);
            if (detailList.get(i).getPricingMode() == 1) {
                goodsPricingMode1++;
            } else if (detailList.get(i).getPricingMode() == 2) {
                goodsPricingMode2++;
                detailList.get(i).setAccReceivable(computeTrec(detailList.get(i)));
            }
        }

        // Example: 2 returned items and 1 returned GPBM against 3 sent items and 1 sent GPBM give
        // recCount 3 and senCount 4, so the owe-bottle row below is shown.
        recCount = _signOrderInfo.getRecItems().size() + _signOrderInfo.getRecGPBMItems().size();
        senCount = _signOrderInfo.getSenItems().size() + _signOrderInfo.getSendGPBMItems().size();

        for (OrderDetailInfo info : _signOrderInfo.getDetailList()) {
            if (info.getGdProperty() == 3) {//鲜充
                xianChongCount++;
            }
        }

        if (recCount < senCount) {
            findViewById(R.id.owebottle_ll).setVisibility(View.VISIBLE);
        }
        ImageView urge_img = findViewById(R.id.urge_img);
        // Payment method 16 shows the urge image and, further down, pre-checks the monthly button;
        // selectPay writes 16 when the monthly button is chosen.
        if (_signOrderInfo.getPaymentMethod() == 16) {
            urge_img.setVisibility(View.VISIBLE);
        } else {
            urge_img.setVisibility(View.GONE);
        }
        setCsmInfo(_signOrderInfo);

        // Pay status 3 marks the order as paid here, in onResume and in selectPay.
        if (_signOrderInfo.getPayStatus() == 3) {
            payStatus_tv.setText(R.string.order_paid);
            payStatus_tv.setTextColor(getResources().getColor(R.color.blue));
        } else {
            payStatus_tv.setText(R.string.order_unpaid);
            payStatus_tv.setTextColor(getResources().getColor(R.color.red));
        }
        // The bottle summary goes through Html.fromHtml, as the customer block does.
        StringBuffer str2 = new StringBuffer();

        str2.append(String.format(getString(R.string.back_empty_bottles_sum), recCount));
        str2.append(String.format(getString(R.string.send_heavy_bottles_sum), senCount));
        bottle_info_tv.setText(Html.fromHtml(str2.toString()));
        data_lv.setVisibility(View.VISIBLE);
        // Binds one detail line. Row edits write straight into the shared OrderDetailInfo and then
        // re-total: weight edits through calculationItem, received-amount edits through totalAll,
        // while the tacc row toggles the money details.
        adapter = new CommonAdapter<OrderDetailInfo>(getContext(), detailList, R.layout.item_sign_order_detail_layout2) {
            @Override
            public void convert(com.syvorio.module_base.adapter.ViewHolder helper, final OrderDetailInfo item) {
                final EditText collect_et = helper.getView(R.id.collect_et);
                final EditText send_et = helper.getView(R.id.send_et);
                final EditText netWeight_et = helper.getView(R.id.netWeight_et);
                helper.setText(R.id.goods_tv, item.getGoodsName());
                // The send and collect fields show sendWeight and fee3 to two places;
                // calculationItem parses these same texts back, so what is displayed is what gets
                // stored.
                helper.setText(R.id.send_et, Utils.getScaleStr(item.getSendWeight(), 2));
                helper.setText(R.id.collect_et, Utils.getScaleStr(item.getFee3(), 2));
                netWeight_et.setText(Utils.getScaleStr(item.getNetWeight(), 2));
                helper.setText(R.id.gcount_tv, "" + item.getGcount());

                helper.setText(R.id.gprince_tv, Utils.getScaleStr(item.getDiscountsGprince(), 2));
                helper.setText(R.id.fee2_tv, Utils.getScaleStr(item.getFee2(), 2));
                helper.setText(R.id.fee1_tv, Utils.getScaleStr(item.getFee1(), 2));
                helper.setText(R.id.trec_tv, Utils.getScaleStr(item.getTreceivable(), 2));

                // The fee4 row appears only for a nonzero fee.
                if (item.getFee4().doubleValue() == 0) {
                    helper.setVisibility(R.id.fee4_ll, View.GONE);
                } else {
                    helper.setVisibility(R.id.fee4_ll, View.VISIBLE);
                    helper.setText(R.id.fee4_tv, Utils.getScaleStr(item.getFee4(), 2));
                }
                final EditText accRec_et = helper.getView(R.id.accRec_et);
                accRec_et.setText(Utils.getScaleStr(item.getAccReceivable(), 2));
                final LinearLayout netWeight_ll = helper.getView(R.id.netWeight_ll);
                // Net weight is hidden on every bind and shown only for mode 2 lines with
                // gdProperty 3, so each bind sets its own visibility instead of relying on a
                // previous one.
                netWeight_ll.setVisibility(View.GONE);

                if (item.getPricingMode() == 2) {
                    helper.setVisibility(R.id.mode2_ll, View.VISIBLE);
                    LinearLayout send_ll = helper.getView(R.id.send_ll);
                    LinearLayout collect_ll = helper.getView(R.id.collect_ll);
                    // For these lines the user types the net weight, which is written into the
                    // send field as well; calculationItem then stores net as send minus the hidden
                    // collect value, so with collect 0 an entry of 12 gives net 12, and with
                    // collect 2 it gives 10.
                    if (item.getGdProperty() == 3) {//鲜充
                        send_ll.setVisibility(View.GONE);
                        collect_ll.setVisibility(View.GONE);
                        netWeight_ll.setVisibility(View.VISIBLE);
                        netWeight_et.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.isFastDoubleClick()) {
                                    return;
                                }
                                new InputDialog(mContext).setInputLength(7).setName(getString(R.string.order_net_weight)).setEditText(netWeight_et.getText().toString()).setInputType(netWeight_et.getInputType()).setOnInputListener(new InputDialog.OnInputListener() {
                                    @Override
                                    public void onInput(String value) {
                                        netWeight_et.setText(value);
                                        send_et.setText(value);
                                        calculationItem(collect_et, send_et, item);
                                    }

                                    @Override
                                    public boolean onCheck(EditText input_et) {
                                        // Weight validation shared by the row dialogs: text above
                                        // 9999.99 is refused with a toast, other text is rewritten
                                        // to two places, and an empty entry becomes 0.0 and is
                                        // accepted.
                                        String et = input_et.getText().toString();
                                        if (!TextUtils.isEmpty(et)) {
                                            BigDecimal bigd = new BigDecimal(et);
                                            if (bigd.doubleValue() > 9999.99) {
                                                showToast(getString(R.string.order_max_weight_does_not_exceed));
                                                return false;
                                            }
                                            input_et.setText(Utils.getScaleStr(bigd, 2));
                                        } else {
                                            input_et.setText("0.0");
                                        }
                                        return true;
                                    }
                                }).show();
                            }
                        });
                    } else {
                        // The net-weight listener is cleared here, so a row view last bound to a
                        // gdProperty 3 line does not keep that dialog.
                        netWeight_et.setOnClickListener(null);
                        send_ll.setVisibility(View.VISIBLE);
                        collect_ll.setVisibility(View.VISIBLE);
                    }
                } else {
                    helper.setVisibility(R.id.mode2_ll, View.GONE);
                }
                // Tapping a line's received amount only shows a toast once the order is paid, and
                // opens an editor only when enableEditSignAccRec is on.
                accRec_et.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        if (_signOrderInfo.getPayStatus() == 3) {//已支付
                            showToast(getString(R.string.order_has_been_paid_not_allowed_to_modify));
                        } else {//未支付
                            if (DLHEnvironment.enableEditSignAccRec()) {
                                new InputDialog(getContext()).setName(getString(R.string.order_amount_received)).setInputMoney().setEditText(accRec_et.getText().toString()).setInputType(accRec_et.getInputType()).setOnInputListener(new InputDialog.OnInputListener() {
                                    @Override
                                    public void onInput(String value) {
                                        accRec_et.setText(value);
                                        // Only this line's received amount and the order totals
                                        // change; unlike weight edits, coupons are not cleared and
                                        // the free-order rule is not re-applied.
                                        item.setAccReceivable(new BigDecimal(value));
                                        adapter.notifyDataSetChanged();
                                        totalAll();
                                    }

                                    @Override
                                    public boolean onCheck(EditText input_et) {
                                        String et = input_et.getText().toString();
                                        // An empty entry restores the amount already shown; other
                                        // text must pass isMoney, so negatives and more than two
                                        // decimals are refused.
                                        if (TextUtils.isEmpty(et)) {
                                            input_et.setText(Utils.getScaleStr(new BigDecimal(accRec_et.getText().toString()), 2));
                                            return true;
                                        } else if (isMoney(et)) {
                                            input_et.setText(Utils.getScaleStr(new BigDecimal(et), 2));
                                            return true;
                                        } else {
                                            showToast(R.string.please_input_legal_amount_text);
                                            return false;
                                        }
                                    }
                                }).show();
                            }
                        }
                    }
                });
                final LinearLayout money_ll = helper.getView(R.id.money_ll);
                // isClick lives on the item, not on the view, so the expanded state survives
                // redraws; the tacc row below flips it.
                if (item.isClick()) {
                    money_ll.setVisibility(View.VISIBLE);
                } else {
                    money_ll.setVisibility(View.GONE);
                }
                collect_et.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        // Collect and send dialogs use the same weight limits as the net-weight
                        // dialog; an accepted value recalculates the line through calculationItem.
                        new InputDialog(mContext).setInputLength(7).setName(getString(R.string.collect_weight)).setEditText(collect_et.getText().toString()).setInputType(collect_et.getInputType()).setOnInputListener(new InputDialog.OnInputListener() {
                            @Override
                            public void onInput(String value) {
                                collect_et.setText(value);
                                calculationItem(collect_et, send_et, item);
                            }

                            @Override
                            public boolean onCheck(EditText input_et) {
                                String et = input_et.getText().toString();
                                if (!TextUtils.isEmpty(et)) {
                                    BigDecimal bigd = new BigDecimal(et);
                                    if (bigd.doubleValue() > 9999.99) {
                                        showToast(R.string.order_max_weight_does_not_exceed);
                                        return false;
                                    }
                                    input_et.setText(Utils.getScaleStr(bigd, 2));
                                } else {
                                    input_et.setText("0.0");
                                }
                                return true;
                            }
                        }).show();
                    }
                });

                send_et.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        new InputDialog(mContext).setInputLength(7).setName(getString(R.string.send_weight)).setEditText(send_et.getText().toString()).setInputType(send_et.getInputType()).setOnInputListener(new InputDialog.OnInputListener() {
                            @Override
                            public void onInput(String value) {
                                send_et.setText(value);
                                calculationItem(collect_et, send_et, item);
                            }

                            @Override
                            public boolean onCheck(EditText input_et) {
                                String et = input_et.getText().toString();
                                if (!TextUtils.isEmpty(et)) {
                                    BigDecimal bigd = new BigDecimal(et);
                                    if (bigd.doubleValue() > 9999.99) {
                                        showToast(R.string.order_max_weight_does_not_exceed);
                                        return false;
                                    }
                                    input_et.setText(Utils.getScaleStr(bigd, 2));
                                } else {
                                    input_et.setText("0.0");
                                }
                                return true;
                            }
                        }).show();
                    }
                });
                helper.getView(R.id.tacc_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isClick()) {
                            item.setClick(false);
                        } else {
                            item.setClick(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        data_lv.setAdapter(adapter);
        // A paid order hides the payment choice and coupons; selectPay then takes the paid route
        // whatever button is checked.
        if (_signOrderInfo.getPayStatus() == 3) {//已支付
            pay_ll.setVisibility(View.GONE);
            coupons_ll.setVisibility(View.GONE);
            coupons_money_ll.setVisibility(View.GONE);
        }
        // QR payment is offered only when enabled and the order has a formal or pre-order code,
        // the two keys selectPay's QR branch routes on.
        if (DLHEnvironment.enableSwiftpass()) {
            swiftpass_rb.setVisibility(View.VISIBLE);
        } else {
            swiftpass_rb.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(_signOrderInfo.getOrderCode()) && TextUtils.isEmpty(_signOrderInfo.getPreOrderCode())) {
            swiftpass_rb.setVisibility(View.GONE);
        }
        // 月结订单默认勾选月结
        if (_signOrderInfo.getPaymentMethod() == 16) {
            monthly_rb.setChecked(true);
        }

        collectWeight.setOnClickListener(onClickListener);
        sendWeight.setOnClickListener(onClickListener);
        etTaccReceivable.setHint(getString(R.string.input_income_amount));
        // An order with a formal code or a nonzero receivable has its received total locked to the
        // receivable; only a codeless order with zero receivable lets the user type a total, and
        // only that case wires the field's click.
        if (!TextUtils.isEmpty(_signOrderInfo.getOrderCode()) || _signOrderInfo.getTreceivables().doubleValue() != 0) {
            etTaccReceivable.setEnabled(false);
            etTaccReceivable.setBackgroundResource(R.color.c_FFFFFF);
            _signOrderInfo.setTaccReceivable(_signOrderInfo.getTreceivables());
            etTaccReceivable.setText(Utils.getScaleStr(_signOrderInfo.getTaccReceivable(), 2));
        } else {
            etTaccReceivable.setText("");
            etTaccReceivable.setOnClickListener(onClickListener);
        }

        if (DLHEnvironment.mustHQL()) {
            collectWeight.setText("");
        }

        // With weighed lines the total weight fields are locked because totalAll fills them from
        // the lines.
        if (goodsPricingMode2 > 0) {
            collectWeight.setEnabled(false);
            sendWeight.setEnabled(false);
            collectWeight.setBackgroundResource(R.color.c_FFFFFF);
        }
        etTrecReceivable.setBackgroundResource(R.color.c_FFFFFF);
        // First total: sums the lines into the order and the total fields, which replaces the
        // received total chosen just above with the sum of the lines' received amounts.
        totalAll();
        //校验订单状态
        if (Utils.hasNetwork(getContext()) && !TextUtils.isEmpty(_signOrderInfo.getOrderCode())) {
            // Asked only with a network and a formal order code. A false isError leaves the screen
            // as it is; a true one shows a warning whose button and dismissal both close the page,
            // while the back key is swallowed by the key listener.
            BusinessUtils.getUserOrderStatus(getContext(), _signOrderInfo.getOrderCode(), 5, new BusinessUtils.OrderStatusCallback() {
                @Override
                public void onCallback(boolean isError, String strMsg) {
                    if (!isError) {
                        return;
                    }
                    MessageBox mBox = new MessageBox(getContext());
                    mBox.setOnMiddleButtonClickListener(getString(R.string.ok), new MessageBox.onMiddleButtonClickListener() {
                        @Override
                        public void onClick(MessageBox box, View v) {
                            closePage(BaseActivity.Activity_Result_CLOSE);
                        }
                    });
                    mBox.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            closePage(BaseActivity.Activity_Result_CLOSE);
                        }
                    });
                    mBox.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return keyCode == KeyEvent.KEYCODE_BACK;
                        }
                    });
                    mBox.show(MessageBox.MessageType.Warn, getString(R.string.friendship_remind_text), strMsg);
                }
            });
        }
    }

    /**
     *  客户信息
     */
    private void setCsmInfo(SignOrderInfo _signOrderInfo) {
        // Rebuilds the customer block and decides the security button: shown by default, hidden
        // when security checks are not required, when the order is a pick-up order, or when the
        // last check is inside its cycle and repeats are not allowed. It runs again whenever cycle
        // data arrives from the server or the cache.
        security_btn.setVisibility(View.VISIBLE);

        DLog.toFile(TAG, "登录信息：" + JSON.toJSONString(userInfo));
        if (!DLHEnvironment.mustAJ()) {
            security_btn.setVisibility(View.GONE);
            DLog.toFile(TAG, "没有启用安检单，");
        }
        if (_signOrderInfo.getIsPickUp() == 1) {
            security_btn.setVisibility(View.GONE);
            DLog.toFile(TAG, "自提单，不做安检");
        }

        StringBuffer str = new StringBuffer();
        String csmName = _signOrderInfo.getCsmName();
        // A missing name shows as '-'; the customer code is appended in brackets when present.
        str.append(getString(R.string.yqdj_custome_name)).append(csmName == null ? "-" : csmName);
        if (!TextUtils.isEmpty(_signOrderInfo.getCsmCode())) {
            str.append("(").append(_signOrderInfo.getCsmCode()).append(")");
        }

        str.append("<br/>");
        str.append(getString(R.string.yqdj_custome_phone)).append(_signOrderInfo.getCsmRgPhone());
        str.append("<br/>");
        str.append(getString(R.string.yqdj_custome_address)).append(_signOrderInfo.getCsmRgAddress());
        str.append("<br/>");

        // A default last-check time counts as never checked and, like a lapsed cycle, sets
        // isWithinTheTimeLimit and may add the red overdue mark.
        if (!DLHDateUtils.isDefaultTime(_signOrderInfo.getDateTimeSpare2())) {
            str.append(String.format(getString(R.string.last_security_time), DLHDateUtils.date2Str(_signOrderInfo.getDateTimeSpare2(), "yyyy-MM-dd")));

            // The reference date is the later of now and the transaction time, e.g. a transaction
            // time one day ahead is used instead of now; with no transaction time it is now.
            Date currentDate;
            if (_signOrderInfo.getTransactTime() != null) {
                if (DLHDateUtils.nowDateTime().getTime() >= _signOrderInfo.getTransactTime().getTime()) {
                    currentDate = DLHDateUtils.nowDateTime();
                } else {
                    currentDate = _signOrderInfo.getTransactTime();
                }
            } else {
                currentDate = DLHDateUtils.nowDateTime();
            }


            // 是否在安检周期内
            if (SecurityCheckUtils.isSecurityCycleInside(_signOrderInfo.getLimitDays(), _signOrderInfo.getDateTimeSpare2(), currentDate)) {
                // isWithinTheTimeLimit is false inside the cycle and true outside it or with no
                // check at all; isSignOrderMustBeChecked reads it for the overdue rule.
                isWithinTheTimeLimit = false;
                // 周期内不可重复安检
                if (!SecurityCheckUtils.isPermissionRepetitiveSecurityCheck(_signOrderInfo.getCheckOption())) {
                    DLog.toFile(TAG, "不可重复安检，隐藏安检按钮");
                    security_btn.setVisibility(View.GONE);
                }
            } else {
                isWithinTheTimeLimit = true;
                if (SecurityCheckUtils.enableHintSecurityCheckTimeout(_signOrderInfo.getCheckOption())) {
                    // 是否提示安检超期
                    str.append("&emsp <strong><font color=\"#FF0000\">超期未安检</font><strong>");
                }
            }
        } else {
            isWithinTheTimeLimit = true;
            if (SecurityCheckUtils.enableHintSecurityCheckTimeout(_signOrderInfo.getCheckOption())) {
                // 是否提示安检超期
                str.append("&emsp <strong><font color=\"#FF0000\">超期未安检</font><strong>");
            }
        }
        csm_info_tv.setText(Html.fromHtml(str.toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Owe-bottle result: every comma-separated id becomes a copy of the returned record with
        // that id and status -1. For IdList '5,7' two JSON records with recordId 5 and 7 are
        // stored; an id that fails to parse is skipped without a message.
        if (requestCode == OWE_BOTTLE_REGISTER && resultCode == OWE_BOTTLE_REGISTER) {
            String[] ids = data.getStringExtra("IdList").split(",");
            String json = data.getStringExtra("CsmUserGasRecordInfo");
            recordInfo.clear();
            for (int i = 0; i < ids.length; i++) {
                try {
                    CsmUserGasRecordInfo info = JSON.parseObject(json, CsmUserGasRecordInfo.class);
                    info.setRecordId(Integer.parseInt(ids[i]));
                    info.setStatus(-1);
                    recordInfo.add(JSON.toJSONString(info));
                } catch (Exception ex) {
                }
            }
            // The count comes from the screen's own Count extra, not from the number of ids, and a
            // missing extra gives 0.
            this.oweBottleCount = data.getIntExtra("Count", 0);
            setViewOweBottleInfo();
        } else if (requestCode == DEPOSIT_REGISTER && resultCode == DEPOSIT_REGISTER) {
            // Codes stay comma-separated as returned; DelDepositTask splits them to void each one.
            this.depositCode = data.getStringExtra("DepositCode");
            this.depositCount = data.getIntExtra("Count", 0);
            setViewDepositInfo();
        } else if (requestCode == 120 & resultCode == 120) {//安检
            // The security screen returned with 120, so the check counts as done: the button is
            // hidden and its signature file name becomes signPictureUrl, which checkBeforeSigning
            // then uses instead of asking for a signature.
            security_btn.setVisibility(View.GONE);
            DLog.toFile(TAG, "已做安检，隐藏安检按钮");
            signPictureUrl = data.getStringExtra("signFileName");
        } else if (requestCode == TAKING_PICTURES && resultCode == RESULT_OK) {
            // The taken photo is compressed with Luban into its own folder, files under 100 KB
            // being left as they are; a compressed copy at another path is copied over photosPath
            // and deleted, so photosPath ends up naming the final photo.
            final File file = new File(photosPath);
            Luban.with(this).load(photosPath).ignoreBy(100).setTargetDir(file.getParent()).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    showProgress(getString(R.string.order_compressing_picture), false);
                }

                @Override
                public void onSuccess(File file) {
                    if (file.exists() && !file.getAbsolutePath().equals(new File(photosPath).getAbsolutePath())) {
                        BitmapUtils.fileChannelCopy(file, new File(photosPath));
                        // 删除压缩后的临时文件
                        file.delete();
                    }
                    if (AppConfig.isDebug) {
                        showToast("图片大小:" + FileSizeUtil.getAutoFileOrFilesSize(photosPath));
                    }
                    // The label text doubles as the 'photo taken' flag: signIn and
                    // checkBeforeSigning compare it with the same string.
                    take_pictures_tv.setText(R.string.order_already_photographed);
                    dismissProgress();
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgress();
                    showToast(getString(R.string.order_picture_compression_failed) + e.getMessage());
                }
            }).launch();
        }
        // Every result also reaches the printer helper and then the barcode parser, even after a
        // branch above has handled it.
        printerHelper.onActivityResult(requestCode, resultCode, data);

        // 获取二维码返回 结果
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes other than the scanner's, so other
        // results end here; an empty content, as from a cancelled scan, is ignored too.
        if (intentResult != null) {
            String result = intentResult.getContents();
            if (!TextUtils.isEmpty(result)) {
                queryCoupons(result);
            }
        }
    }

    /**
     * Shows the count and names the button after the action onClickListener will take: delete when
     * nonzero, register when zero.
     */
    private void setViewOweBottleInfo() {
        owebottle_info_tv.setText("" + oweBottleCount);
        if (oweBottleCount > 0) {
            owebottle_btn.setText(R.string.order_delete_the_bottle);
        } else {
            owebottle_btn.setText(R.string.order_bottle_registration);
        }
    }

    /**
     * Same rule for deposits: a nonzero count makes the button void the registered deposits.
     */
    private void setViewDepositInfo() {
        deposit_info_tv.setText("" + depositCount);
        if (depositCount > 0) {
            deposit_btn.setText(R.string.order_remove_the_betting_bottle);
        } else {
            deposit_btn.setText(R.string.order_deposit_registration);
        }
    }

    /**
     * 去欠瓶登记页面
     */
    private void gotoOweBottle() {
        // Sends the operator and the customer with address as JSON; the screen's answer is used
        // only if it comes back with result code OWE_BOTTLE_REGISTER.
        OweBottleCsmInfo csmInfo = new OweBottleCsmInfo();
        csmInfo.setOrgId(userInfo.getOrgId());
        csmInfo.setUserId(userInfo.getUserId());
        csmInfo.setUserName(userInfo.getUserName());
        csmInfo.setCsmId(_signOrderInfo.getCsmId());
        csmInfo.setCsmCode(_signOrderInfo.getCsmCode());
        csmInfo.setCsmType(_signOrderInfo.getCsmType());
        csmInfo.setCsmName(_signOrderInfo.getCsmName());
        csmInfo.setCsmPhone(_signOrderInfo.getCsmRgPhone());
        csmInfo.setCsmAddress(_signOrderInfo.getCsmRgAddress());
        csmInfo.setCsmAddressId(_signOrderInfo.getCsmAddressId());
        String jsonParam = JSON.toJSONString(csmInfo);
        Intent intent = new Intent(getContext(), OweBottleRegisterActivity.class);
        intent.putExtra("OweBottleCsmInfo", jsonParam);
        intent.putExtra("requestCode", OWE_BOTTLE_REGISTER);
        goTo(intent, OWE_BOTTLE_REGISTER);
    }

    /**
     * 删除欠瓶登记
     */
    private void delOweBottle() {
        // Needs a network because every stored record is posted back; on any failure the task
        // keeps the list and the count.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        DelOweBottleTask task = new DelOweBottleTask();
        task.execute();
    }

    /**
     * Comma-separated deposit codes from the deposit screen, cleared after all of them are voided.
     */
    private String depositCode;

    /**
     * 去储值登记页面
     */
    private void gotoDeposit() {
        // Sends the customer and address to the deposit screen; only a result code of
        // DEPOSIT_REGISTER is accepted on return.
        DCustomerInfo customerInfo = new DCustomerInfo();
        customerInfo.setCsmId(_signOrderInfo.getCsmId());
        customerInfo.setCsmCode(_signOrderInfo.getCsmCode());
        customerInfo.setCsmName(_signOrderInfo.getCsmName());
        customerInfo.setCsmRgPhone(_signOrderInfo.getCsmRgPhone());
        customerInfo.setCsmRgAddress(_signOrderInfo.getCsmRgAddress());
        customerInfo.setCsmAddressId(_signOrderInfo.getCsmAddressId());
        Intent intent = new Intent(getContext(), DepositRegisterActivity.class);
        intent.putExtra("DCustomerInfo", JSON.toJSONString(customerInfo));
        intent.putExtra("requestCode", DEPOSIT_REGISTER);
        goTo(intent, DEPOSIT_REGISTER);
    }

    /**
     * 删除储值登记
     */
    private void delDeposit() {
        // Like delOweBottle, refuses to start without a network.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        DelDepositTask task = new DelDepositTask();
        task.execute();

    }

    /**
     * 去安检
     */
    private void gotoSecurity() {
        // Opens the security check for this order's customer with the current coordinates; the
        // result comes back with request and result code 120.
        Intent intent = new Intent(getContext(), SecurityCheck3Activity.class);
        SecurityCheckCsmInfo csminfo = new SecurityCheckCsmInfo();
        csminfo.setCheckType(SecurityCheckType.ORDER_SECURITY_CHECK.getType());
        csminfo.setCsmType(_signOrderInfo.getCsmType());
        csminfo.setCsmId(_signOrderInfo.getCsmId());
        csminfo.setCsmCode(_signOrderInfo.getCsmCode());
        csminfo.setCsmName(_signOrderInfo.getCsmName());
        csminfo.setCsmPhone(_signOrderInfo.getCsmRgPhone());
        csminfo.setCsmAddress(_signOrderInfo.getCsmRgAddress());
        csminfo.setCsmAddressId(_signOrderInfo.getCsmAddressId());
        // The order code given to the check is the bill code, the same key gasCheckBillByOrderCode
        // uses to learn whether a check already exists.
        csminfo.setOrderCode(_signOrderInfo.getBillCode());
        csminfo.setOrderLat(_signOrderInfo.getLat());
        csminfo.setOrderLon(_signOrderInfo.getLon());
        // 订单客户地址
        csminfo.setOrderCsmAddress(_signOrderInfo.getCsmRgAddress());
        String dataJson = JSON.toJSONString(csminfo);
        intent.putExtra("SecurityCheckCsmInfo", dataJson);
        intent.putExtra("requestCode", 120);
        goTo(intent, 120);
        DLog.toFile(TAG, "去做安检：" + dataJson);
    }

    /**
     * Real-name gate before checkData: corp 33709 accepts an ID number or a photo, corp 65011
     * needs both, other corps need the ID number, and with real-name mode off nothing is asked.
     */
    private void signIn() {
        if (DLHEnvironment.enableRealName()) {//启用实名制
            if ("33709".equals(userInfo.getCorpCode())) {
                // Example for 33709: an empty ID number with the photo label showing the taken
                // text passes; with both missing a toast stops the sign-off.
                if (!TextUtils.isEmpty(num_tv.getText().toString().trim()) || take_pictures_tv.getText().toString().equals(getString(R.string.order_already_photographed))) {
                    checkData();
                } else {
                    showToast(getString(R.string.order_enter_real_name_info_or_take_photos));
                }
            } else if ("65011".equals(userInfo.getCorpCode())) {//需要证件信息和拍照
                if (TextUtils.isEmpty(num_tv.getText().toString().trim())) {
                    showToast(getString(R.string.order_please_enter_ID_info));
                    return;
                }
                if (!take_pictures_tv.getText().toString().equals(getString(R.string.order_already_photographed))) {
                    showToast(getString(R.string.order_please_take_a_picture));
                    return;
                }
                checkData();
            } else {
                if (!TextUtils.isEmpty(num_tv.getText().toString().trim())) {
                    checkData();
                } else {
                    showToast(getString(R.string.order_please_enter_ID_info));
                }
            }
        } else {
            checkData();
        }
    }

    /**
     * Applies one row's weight edit. Both fields are parsed, unreadable text counting as 0; the
     * line gets send weight, fee3 and net weight, and its receivable and received amounts both
     * become computeTrec. Example: send 15 and collect 3 give net 12; at price 8 with no fees both
     * amounts become 96.
     */
    private void calculationItem(EditText collect_et, EditText send_et, OrderDetailInfo item) {
        BigDecimal collect; //回收重量
        try {
            collect = new BigDecimal(collect_et.getText().toString());
        } catch (Exception e) {
            collect = new BigDecimal(0);
        }
        BigDecimal send; //配送重量
        try {
            send = new BigDecimal(send_et.getText().toString());
        } catch (Exception e) {
            send = new BigDecimal(0);
        }

        item.setSendWeight(send);//配送重量
        item.setFee3(collect);//实收重量

        item.setNetWeight(send.subtract(collect));//实充重量=配送重量-实收重量

        BigDecimal trec = computeTrec(item);//应收金额
        item.setTreceivable(trec);//应收金额
        item.setAccReceivable(trec);//实收金额

        item.setDetailAmount();//明细金额

        // After the line: redraw and re-total, clear every coupon (which re-totals once more), and
        // apply the free-order rule last so a free order's amounts are zeroed after the new
        // totals.
        adapter.notifyDataSetChanged();
        totalAll();

        clearCoupons(); // 清空已选用优惠券
        setAnniversaryCelebrationInfo();
    }

    /**
     * Receivable of a weighed line: net weight times discounted price, plus fee2 and fee1,
     * unrounded, since totalAll rounds only the sums. Example: 12 × 8.5 + 5 + 0 = 107.0. A net
     * weight of 0 leaves just the two fees.
     */
    private BigDecimal computeTrec(OrderDetailInfo item) {
        //实充重量*商品单价+其他费用2+其他费用1
        return item.getNetWeight().multiply(item.getDiscountsGprince()).add(item.getFee2()).add(item.getFee1());
    }

    /**
     * Recomputes the order totals from detailList. Weights are summed for mode 2 lines only, while
     * receivable and received are summed over all lines, rounded to two places and written into
     * the order and the total fields. Example: a mode 1 line at 50 and 45 and a mode 2 line at 96
     * and 96 give receivable 146.00 and received 141.00. Weight totals overwrite anything typed
     * into those fields.
     */
    private void totalAll() {
        BigDecimal totaTreceivable_1 = new BigDecimal(0);
        BigDecimal totaAccReceivable_1 = new BigDecimal(0);

        BigDecimal totaTreceivable_2 = new BigDecimal(0);
        BigDecimal totaAccReceivable_2 = new BigDecimal(0);
        BigDecimal totalSendWeight = new BigDecimal(0);
        BigDecimal totalFee3 = new BigDecimal(0);
        BigDecimal totaNetWeight = new BigDecimal(0);

        for (int i = 0; i < detailList.size(); i++) {
            if (detailList.get(i).getPricingMode() == 2) {
                totalSendWeight = totalSendWeight.add(detailList.get(i).getSendWeight());
                totalFee3 = totalFee3.add(detailList.get(i).getFee3());
                totaNetWeight = totaNetWeight.add(detailList.get(i).getNetWeight());

                totaTreceivable_2 = totaTreceivable_2.add(detailList.get(i).getTreceivable());
                totaAccReceivable_2 = totaAccReceivable_2.add(detailList.get(i).getAccReceivable());
            } else {
                totaTreceivable_1 = totaTreceivable_1.add(detailList.get(i).getTreceivable());
                totaAccReceivable_1 = totaAccReceivable_1.add(detailList.get(i).getAccReceivable());
            }
        }
        sendWeight.setText(Utils.getScaleStr(totalSendWeight, 2));
        collectWeight.setText(Utils.getScaleStr(totalFee3, 2));
        BigDecimal lastTrece = totaTreceivable_1.add(totaTreceivable_2);
        lastTrece = Utils.getScale(lastTrece, 2);
        lastTacc = totaAccReceivable_1.add(totaAccReceivable_2);
        lastTacc = Utils.getScale(lastTacc, 2);
        _signOrderInfo.setTreceivables(lastTrece);
        _signOrderInfo.setTaccReceivable(lastTacc);
        etTrecReceivable.setText(Utils.getScaleStr(lastTrece, 2));
        etTaccReceivable.setText(Utils.getScaleStr(lastTacc, 2));
    }

    /**
     * 校验重量录入
     *
     * @return boolean
     */
    private boolean isInputSendWeight() {
        // Fails as soon as one mode 2 line has a send weight of 0 or less; other modes are ignored
        // and an empty list passes.
        for (int i = 0; i < detailList.size(); i++) {
            if (detailList.get(i).getPricingMode() == 2 && detailList.get(i).getSendWeight().doubleValue() <= 0d) {
                return false;
            }
        }
        return true;
    }

    /**
     * 校验重量是否合法
     *
     * @return boolean
     */
    private boolean isWeightLegal() {
        // A mode 2 line fails when its collected weight (fee3) is equal to or above its send
        // weight, e.g. send 10 and collect 10; every weighed line that passes therefore has a
        // positive net weight.
        for (int i = 0; i < detailList.size(); i++) {
            if (detailList.get(i).getPricingMode() == 2 && detailList.get(i).getFee3().doubleValue() >= detailList.get(i).getSendWeight().doubleValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符串是否是金额（最多两位小数）
     *
     * @param str 比较的字符串
     * @return boolean
     */
    private boolean isMoney(String str) {
        // Accepts a whole part without leading zeros, or a lone 0, followed by an optional point
        // and at most two digits: '0.5', '12.' and '120.05' match, while '012', '-1', '.5' and
        // '1.234' do not.
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$"); // 判断小数点后2位的数字的正则表达式
        Matcher match = pattern.matcher(str);
        return match.matches();
    }

    /**
     * Validates the form and writes it into the order. Each rule stops with a toast: bottle
     * balance, weighed-line weights, required received total and collect weight, total weight
     * limits and a negative received total. Fields copied before a later rule fails stay in the
     * order for the next attempt.
     */
    private void checkData() {
        //校验瓶子
        if (DLHEnvironment.enableSignCheckNumberOfBottles()) {
            // Example: 3 returned, 1 owe-bottle and 0 deposits against 5 sent give 4 < 5, so
            // signing stops.
            if (recCount + oweBottleCount + depositCount < senCount) {
                showToast(getString(R.string.order_bottles_number_comparing_hint));
                return;
            }
        }
        // 计重商品配送重量必填且大于0
        if (goodsPricingMode2 > 0) {
            if (!isInputSendWeight()) {
                showToast(getString(R.string.order_please_enter_the_weight));
                return;
            }
            if (!isWeightLegal()) {
                showToast(getString(R.string.order_sent_more_than_recovered));
                return;
            }
        }
        if (DLHEnvironment.mustSS() && StringUtil.isEmpty(etTaccReceivable.getText().toString())) {
            showToast(R.string.input_income_amount);
            etTaccReceivable.requestFocus();
            return;
        }
        if (DLHEnvironment.mustHQL() && StringUtil.isEmpty(collectWeight.getText().toString())) {
            showToast(getString(R.string.please_input_recycling_weight));
            collectWeight.requestFocus();
            return;
        }

        // Signer, remark, sign time and operator are written now, before the remaining checks run.
        _signOrderInfo.setSignUserIdNumber(num_tv.getText().toString().trim());
        _signOrderInfo.setSignUserName(name_tv.getText().toString().trim());

        String remark = remark_et.getText().toString().trim();
        _signOrderInfo.setRemark(remark);
        // 签收时间
        _signOrderInfo.setSignDt(DLHDateUtils.nowDateTime());
        // 操作人
        _signOrderInfo.setUserId(userInfo.getUserId());
        // 总配送重量
        if (!StringUtil.isEmpty(sendWeight.getText().toString())) {
            // Total weights are parsed from the fields that totalAll or the weight dialogs fill; a
            // value above 9999.99 stops signing.
            BigDecimal generalGas = new BigDecimal(sendWeight.getText().toString());
            if (generalGas.doubleValue() > 9999.99) {
                showToast(getString(R.string.order_sent_total_weight_does_not_exceed));
                return;
            }
            _signOrderInfo.setGeneralGas(generalGas);
        }
        // 总回收重量
        if (!StringUtil.isEmpty(collectWeight.getText().toString())) {
            BigDecimal relBackGas = new BigDecimal(collectWeight.getText().toString());
            if (relBackGas.doubleValue() > 9999.99) {
                showToast(getString(R.string.order_recover_total_weight_does_not_exceed));
                return;
            }
            _signOrderInfo.setRelBackGas(relBackGas);
        }
        //实收金额
        if (!StringUtil.isEmpty(etTaccReceivable.getText().toString())) {
            // The received total is rounded to two places before the negative check and is then
            // written into the order, replacing the value totalAll set.
            BigDecimal taccReceivable = new BigDecimal(etTaccReceivable.getText().toString());
            taccReceivable = Utils.getScale(taccReceivable, 2);
            if (taccReceivable.doubleValue() < 0) {
                showToast(getString(R.string.please_input_effective_amount));
                etTaccReceivable.requestFocus();
                return;
            }
            _signOrderInfo.setTaccReceivable(taccReceivable);
        }

        //票据
        if (!StringUtil.isEmpty(_signOrderInfo.getBillCode())) {
            //检查签收金额与应收金额之差
            double difference = _signOrderInfo.getTreceivables().subtract(_signOrderInfo.getTaccReceivable()).doubleValue();
            // Only orders with a bill code compare receivable and received; any difference, unless
            // the order is free, plays a warning and asks for confirmation. Example: receivable
            // 100.00 and received 95.00 give 5.0, so the box appears.
            if (difference != 0 && !anniversaryCelebration.isFreeOrder()) {
                playWarnSound();
                alertDialogOrderSign();
                return;
            }
        }

        checkBeforeSigning();
    }

    /**
     * OK continues to checkBeforeSigning; Back only closes the box and leaves the form as it is.
     */
    private void alertDialogOrderSign() {
        getMessageBox().setOnPreButtonClickListener(getString(R.string.ok), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                checkBeforeSigning();
            }
        }).setOnLastButtonClickListener(getString(R.string.back), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {

            }
        }).show(MessageBox.MessageType.Warn, getString(R.string.paidin_unequal_receivable_hint));
    }

    /**
     * Shows the final confirmation and chooses what its buttons do. The reminder lines depend on
     * the switches; the buttons depend on real-name mode first, then on signature mode. Every
     * choice that submits goes through selectPay, the drawing choice only after a signature is
     * saved.
     */
    private void checkBeforeSigning() {
        List<String> msgList = new ArrayList<>();
        // User type 4 gets no reminder lines, only the closing question.
        if (DLHEnvironment.getUserType() != 4) {
            if (DLHEnvironment.mustAJ()) {
                msgList.add("<br/>");
                msgList.add(getString(R.string.order_complete_security_checklist_hint));
            }
            if (DLHEnvironment.enablePrintBeforeSign()) {
                msgList.add("<br/>");
                msgList.add(getString(R.string.order_complete_receipt_printing_hint));
            }
            if (DLHEnvironment.enableRealName()) {//实名制填充
                msgList.add("<br/>");
                msgList.add(getString(R.string.order_real_name_info_hint));
            } else if (DLHEnvironment.enableSignInSignature()) { // 签名
                msgList.add("<br/>");
                msgList.add(getString(R.string.order_customer_signature));
            }
        }

        // The heading is inserted only when at least one reminder was added.
        if (msgList.size() > 0) {
            msgList.add(0, getString(R.string.order_before_submission));
        }
        msgList.add("<br/>");
        msgList.add(getString(R.string.order_are_you_sure_to_submit));

        StringBuffer sb = new StringBuffer();
        for (String message : msgList) {
            sb.append(message);
        }

        MessageBox mBox = getMessageBox();
        mBox.setOnPreButtonClickListener(getContext().getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                box.cancel();
            }
        });
        if (DLHEnvironment.enableRealName()) {
            mBox.setOnLastButtonClickListener(getContext().getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                @Override
                public void onClick(MessageBox box, View v) {
                    // Under real-name mode only corps 33709 and 65011 attach the photo; other
                    // corps, and those two without a photo, submit with an empty sign URL.
                    if ("33709".equals(userInfo.getCorpCode()) || "65011".equals(userInfo.getCorpCode())) {
                        // 判断拍照图片是否存在
                        if (take_pictures_tv.getText().toString().equals(getString(R.string.order_already_photographed))) {
                            // The photo is moved into the sign-in directory and the temp path
                            // deleted; only the file name goes into the order, e.g.
                            // '/tmp/a/123.jpg' becomes '123.jpg'.
                            FileUtil.movefileToDir(photosPath, PhotoUtil.getQSDir());
                            FileUtil.deleteFile(photosPath);
                            String signFileName = photosPath.substring(photosPath.lastIndexOf("/") + 1);
                            _signOrderInfo.setSignUrl(signFileName);
                            selectPay();
                        } else {
                            _signOrderInfo.setSignUrl("");
                            selectPay();
                        }
                    } else {
                        _signOrderInfo.setSignUrl("");
                        selectPay();
                    }
                }
            });
        } else if (DLHEnvironment.enableSignInSignature()) { // 电子签名
            // With no signature from the security check the box offers two choices: sign on the
            // customer's behalf with an empty sign URL, or draw a signature that is saved and
            // named the same way as the photo.
            if (TextUtils.isEmpty(signPictureUrl)) {
                mBox.setOnMiddleButtonClickListener(getString(R.string.order_signed_on_behalf_of), new MessageBox.onMiddleButtonClickListener() {
                    @Override
                    public void onClick(MessageBox box, View v) {
                        _signOrderInfo.setSignUrl("");
                        selectPay();
                    }
                });
                mBox.setOnLastButtonClickListener(getString(R.string.order_signature), new MessageBox.onLastButtonClickListener() {
                    @Override
                    public void onClick(MessageBox box, View v) {
                        final String signPictureTempPath = PhotoUtil.getFilePathNameTemp(getContext());
                        WritePadDialog writeTabletDialog = new WritePadDialog(getContext(), signPictureTempPath, new WritePadDialog.WritePadDialogListener() {
                            @Override
                            public void onWrite(Bitmap b) {
                                // A null bitmap means nothing was drawn: the user is asked to sign
                                // and nothing is submitted.
                                if (b != null) {
                                    // 判断签名图片路径是否存在
                                    if (!TextUtils.isEmpty(signPictureTempPath)) {

                                        FileUtil.movefileToDir(signPictureTempPath, PhotoUtil.getQSDir());
                                        FileUtil.deleteFile(signPictureTempPath);
                                        String signFileName = signPictureTempPath.substring(signPictureTempPath.lastIndexOf("/") + 1);
                                        _signOrderInfo.setSignUrl(signFileName);
                                        selectPay();
                                    }
                                } else {
                                    showToast(getString(R.string.please_sign_text));
                                }
                            }
                        });
                        // The pad is sized to the whole screen measured in onCreate.
                        writeTabletDialog.setWidthHeight(screenWidth, screenHeight);
                        writeTabletDialog.show();
                    }
                });
            } else {
                // A signature already taken at the security check is reused as the sign URL.
                mBox.setOnLastButtonClickListener(getContext().getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                    @Override
                    public void onClick(MessageBox box, View v) {
                        _signOrderInfo.setSignUrl(signPictureUrl);
                        selectPay();
                    }
                });
            }
        } else {
            mBox.setOnLastButtonClickListener(getContext().getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                @Override
                public void onClick(MessageBox box, View v) {
                    selectPay();
                }
            });
        }
        mBox.show(MessageBox.MessageType.What, getContext().getString(R.string.friendship_remind_text), sb.toString());
    }

    private void selectPay() {
        // A paid order goes straight to orderSignYZF whichever button is checked. Otherwise cash
        // sets method 1 and monthly method 16, both set pay status 3 before orderSignWZF, and QR
        // payment sets method 64 and routes on the codes. With no button checked nothing is
        // submitted.
        if (_signOrderInfo.getPayStatus() == 3) {//已付款（不管付款方式）
            orderSignYZF(_signOrderInfo);
        } else {
            if (cash_rb.isChecked()) {
                _signOrderInfo.setPaymentMethod(1);
                _signOrderInfo.setPayStatus(3);
                orderSignWZF(_signOrderInfo);
            } else if (monthly_rb.isChecked()) {
                _signOrderInfo.setPaymentMethod(16);
                _signOrderInfo.setPayStatus(3);
                orderSignWZF(_signOrderInfo);
            } else if (swiftpass_rb.isChecked()) {
                _signOrderInfo.setQrToXj(false);

                _signOrderInfo.setPaymentMethod(64);
                // Formal and collision orders only need their payment updated; an after-the-fact
                // order, which has only a pre-order code, is created on the server first. With
                // neither code nothing happens, and initData hides the QR button in that case.
                if (!TextUtils.isEmpty(_signOrderInfo.getOrderCode()) && TextUtils.isEmpty(_signOrderInfo.getPreOrderCode()))//正式单
                {
                    updatePayOrder();
                } else if (TextUtils.isEmpty(_signOrderInfo.getOrderCode()) && !TextUtils.isEmpty(_signOrderInfo.getPreOrderCode()))//事后
                {
                    submitValetOrderCreateOrder();
                } else if (!TextUtils.isEmpty(_signOrderInfo.getOrderCode()) && !TextUtils.isEmpty(_signOrderInfo.getPreOrderCode()))//碰撞单
                {
                    updatePayOrder();
                }
            }
        }
    }

    /**
     * 签收之前跳转支付界面
     *
     * @param orderInfo
     */
    private void swiftpassPay(SignOrderInfo orderInfo) {
        // Opens the payment screen with the amount to collect: the receivable when already paid,
        // otherwise the received total, e.g. receivable 100 and received 95 on an unpaid order
        // sends '95.00'. The whole order goes along as JSON.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("orderCode", orderInfo.getOrderCode());
        String f2;
        if (_signOrderInfo.getPayStatus() == 3) {//已付款
            f2 = Utils.getScaleStr(orderInfo.getTreceivables(), 2);
        } else {
            f2 = Utils.getScaleStr(orderInfo.getTaccReceivable(), 2);
        }
        intent.putExtra("money", f2);
        intent.putExtra("goodsDes", orderInfo.getGoodsDesc());
        intent.putExtra("csmAddress", orderInfo.getCsmRgAddress());
        intent.putExtra("signOrderInfoJson", JSON.toJSONString(_signOrderInfo));
        goTo(intent, BaseActivity.Activity_Result_CLOSE);
    }

    /**
     * 签收提交（未支付）
     *
     * @param orderInfo
     */
    private void orderSignWZF(SignOrderInfo orderInfo) {
        // Chooses the endpoint: a formal code uses signOrder; a codeless order uses newsignOrder,
        // unless the BaseApp cache holds this pre-order as created by submitValetOrderCreateOrder,
        // in which case the pre-order code becomes the order code and signOrder is used.
        String urlPath;
        if (StringUtil.isEmpty(orderInfo.getOrderCode())) {
            urlPath = ApiUrl.newsignOrder(getContext());
            if (!TextUtils.isEmpty(orderInfo.getPreOrderCode())) {
                SignOrderInfo signValetOrderInfoCache = ((BaseApp) getApplication()).signValetOrderInfo;
                // The cache matches only when both its order code and its pre-order code equal
                // this pre-order code, which is the state submitValetOrderCreateOrder leaves after
                // copying the code across.
                if (signValetOrderInfoCache != null && orderInfo.getPreOrderCode().equals(signValetOrderInfoCache.getOrderCode()) && orderInfo.getPreOrderCode().equals(signValetOrderInfoCache.getPreOrderCode())) {
                    orderInfo.setOrderCode(orderInfo.getPreOrderCode());
                    urlPath = ApiUrl.signOrder(getContext());
                }
            }
        } else {
            urlPath = ApiUrl.signOrder(getContext());
        }
        // The body is serialised after the possible code change, so both the posted and the queued
        // request carry it; without a network the request is queued instead of posted.
        final String json = JSON.toJSONString(orderInfo);
        if (!Utils.hasNetwork(getContext())) {
            orderSignWait(urlPath, json, orderInfo);
        } else {
            orderSignInstant(urlPath, json, orderInfo);
        }
    }

    //事后签收
    private void submitValetOrderCreateOrder() {
        if (TextUtils.isEmpty(_signOrderInfo.getOrderCode()))//事后
        {
            // The pre-order code serves as the order code for the create request; it is cleared
            // again if the server reports an error.
            _signOrderInfo.setOrderCode(_signOrderInfo.getPreOrderCode());
        }
        // Round-tripping through fastjson gives a separate JSONObject, so the remark can be
        // dropped from the body without touching the order.
        JSONObject tempJson = JSONObject.parseObject(JSON.toJSONString(_signOrderInfo));
        tempJson.remove("remark");
        DLog.d(TAG, "submitValetOrderCreateOrder-tempJson:" + tempJson.toJSONString());
        HttpUtils.post(getContext(), ApiUrl.valetOrderSaveOrder(getContext()),
                tempJson.toJSONString(), getString(R.string.is_submitted_text), new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        try {
                            if (rb.isHasErrors()) {
                                _signOrderInfo.setOrderCode("");
                                showToast(rb.getMessage());
                            } else {
                                ((BaseApp) getApplication()).signValetOrderInfo = _signOrderInfo;
                                // On success the order is also cached in BaseApp for orderSignWZF;
                                // the cache holds the same object, so the detail ids set below are
                                // visible through it too.
                                OrderInfo orderList = JSON.parseObject(rb.getData().toString(), OrderInfo.class);
                                List<OrderDetailInfo> signOrderDetailInfos = _signOrderInfo.getDetailList();
                                for (int i = 0; i < signOrderDetailInfos.size(); i++) {
                                    OrderDetailInfo info = signOrderDetailInfos.get(i);
                                    // Each line takes the server's detail id by matching gtId,
                                    // gtFlag, goodsId and goodsCode; an unmatched line gets 0.
                                    // Only after all lines are matched is the payment record
                                    // updated.
                                    info.setOrdDetailId(getOrdDetailId(info, orderList.getDetailList()));
                                }
                                updatePayOrder();
                            }
                        } catch (Exception e) {
                            BugUtils.postCatchedException(e);
                            showToast(getString(R.string.order_submit_order_details_failed));
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        BugUtils.postCatchedException(t);
                        showToast(getString(R.string.order_submit_order_details_failed));
                    }
                });
    }


    /**
     * 根据返回的订单得到订单详情ID
     *
     * @param signDetailInfo
     * @param orderDetailInfos
     * @return
     */
    private long getOrdDetailId(OrderDetailInfo signDetailInfo, List<OrderDetailInfo> orderDetailInfos) {
        // Returns the first returned line matching on all four keys, so with duplicates the
        // earliest wins; 0 means no match.
        for (OrderDetailInfo info : orderDetailInfos) {
            if (info.getGtId() == signDetailInfo.getGtId()
                    && info.getGtFlag() == signDetailInfo.getGtFlag()
                    && info.getGoodsId() == signDetailInfo.getGoodsId()
                    && info.getGoodsCode().equals(signDetailInfo.getGoodsCode())) {
                return info.getOrdDetailId();
            }
        }
        return 0;
    }

    /**
     * Stamps the operator name and posts the order without its remark. An error reading exactly
     * '订单已支付!' goes to haveToPay, any other error is only shown, and success opens the payment
     * screen.
     */
    private void updatePayOrder() {
        _signOrderInfo.setUserName(userInfo.getUserName());
        JSONObject tempJson = JSONObject.parseObject(JSON.toJSONString(_signOrderInfo));
        tempJson.remove("remark");
        DLog.d(TAG, "updatePayOrder-tempJson:" + tempJson.toJSONString());
        HttpUtils.post(getContext(), ApiUrl.updatePayOrder(getContext()),
                tempJson.toJSONString(), getString(R.string.is_submitted_text), new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        try {
                            if (rb.isHasErrors()) {
                                String msg = rb.getMessage();
                                if ("订单已支付!".equals(msg)) {
                                    haveToPay(msg);
                                } else {
                                    updatePayOrderMsg(msg);
                                }
                            } else {//没有支付
                                swiftpassPay(_signOrderInfo);
                            }
                        } catch (Exception e) {
                            BugUtils.postCatchedException(e);
                            showToast(getString(R.string.order_submit_order_details_failed));
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        BugUtils.postCatchedException(t);
                        showToast(getString(R.string.order_submit_order_details_failed));
                    }
                });
    }

    /**
     * Non-cancelable warning whose OK only closes it; the user stays on the form and can pick
     * another payment.
     */
    private void updatePayOrderMsg(String meg) {
        getMessageBox().setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
            }
        }).setBoxCancelable(false).show(MessageBox.MessageType.Warn, meg);
    }

    /**
     * When the server says the order is already paid, OK signs it through signOrder directly,
     * posting it with a network and queueing it otherwise, without opening the payment screen.
     */
    private void haveToPay(String meg) {
        getMessageBox().setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                String urlPath = ApiUrl.signOrder(getContext());
                final String json = JSON.toJSONString(_signOrderInfo);
                if (!Utils.hasNetwork(getContext())) {
                    orderSignWait(urlPath, json, _signOrderInfo);
                } else {
                    orderSignInstant(urlPath, json, _signOrderInfo);
                }
            }
        }).setBoxCancelable(false).show(MessageBox.MessageType.Warn, meg);
    }

    /**
     * 签收提交（在线）
     */
    private void orderSignInstant(final String urlPath, final String json, final SignOrderInfo orderInfo) {
        // Posts the sign request. Only a body without errors reaches the clean-up inside flatMap:
        // photos moved, this order and every status 10 order deleted locally, both upload events
        // posted, the valet cache and QR-to-cash store emptied, then the scanned chips saved. Any
        // error, from the server or the clean-up, leads to a box whose OK saves the request as a
        // local task.
        showLoadingDialog(getString(R.string.is_submitted_text));
        HttpUtils.postRb(urlPath, json).flatMap(rb -> {
            if (rb.isHasErrors()) {
                throw new ExceptionHandle.DLHException(rb.getMessage());
            } else {
                movingPicture(orderInfo);

                DLHOrderService.deleteOrderByOrderId(getContext(), orderInfo.getOrderCode());
                // 全部删除
                DLHOrderService.deleteOrderByOrderStatus(getContext(), 10);

                RxBus.getInstance().post(new IMEvent("upload-1", ""));
                RxBus.getInstance().post(new IMEvent("upload-2", ""));

                ((BaseApp) getApplication()).signValetOrderInfo = null;
                QrToXjTool.emptyQrToXj(mContext);
                return ScanChipUtils.saveScanChipRx(mContext, orderInfo.getSenItems(),
                        orderInfo.getSendGPBMItems(), orderInfo.getRecItems(),
                        orderInfo.getRecGPBMItems());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // Success tags the order code for tracking and closes the page with
                    // Activity_Result_CLOSE.
                    dismissLoadingDialog();
                    showToast(getString(R.string.sign_successful_text));
                    addOrderCodeToBaiduTrack(orderInfo);
                    closePage(BaseActivity.Activity_Result_CLOSE);
                }, throwable -> {
                    dismissLoadingDialog();
                    showOrderSignInstantMsg(ExceptionHandle.handleException(throwable).msg, urlPath, json, orderInfo);
                });
    }

    /**
     * 在线签收失败后提示并转为本地保存
     */
    private void showOrderSignInstantMsg(String msg, final String urlPath, final String json, final SignOrderInfo orderInfo) {
        // Reports the failure, then offers only an OK that falls back to orderSignWait with the
        // same URL and body; the box is not cancelable.
        BugUtils.postCatchedException(new Exception(msg));
        getMessageBox().setOnLastButtonClickListener(getString(R.string.ok), (box, v) -> orderSignWait(urlPath, json, orderInfo))
                .setBoxCancelable(false)
                .show(MessageBox.MessageType.Warn, msg);
    }

    /**
     * 签收保存为待上传任务
     */
    private void orderSignWait(final String urlPath, final String json, final SignOrderInfo orderInfo) {
        // Orders with coupons are not queued without a network. Reached after an online failure
        // while the network is still up, this check passes and the task is saved.
        if (orderInfo.getCouponList().size() > 0 && !Utils.hasNetwork(getContext())) {
            showToast("网络不可用，请检查网络后再签收提交");
            return;
        }
        showLoadingDialog("正在保存");
        Observable.<Boolean>create(emitter -> {
            // The task stores the URL and body for a later replay, with the fixed pType 5 and
            // sType 2 this screen uses.
            DLHTaskInfo taskInfo = new DLHTaskInfo();
            taskInfo.setPType(5);
            taskInfo.setSType(2);
            taskInfo.setDesc("配送信息确认签收提交");
            taskInfo.setSUrl(urlPath);
            taskInfo.setParamContent(json);
            int result;
            // A codeless order only adds the task; an order with a code updates the stored order
            // to status 10 and saves the task in one call. A result of 0 or less aborts with a
            // retry message before any clean-up.
            if (StringUtil.isEmpty(orderInfo.getOrderCode())) {
                result = DLHTaskService.saveTaskInfo(mContext, taskInfo);
            } else {
                result = DLHOrderService.updateOrderAndSaveTask(mContext, String.valueOf(orderInfo.getOrderCode()), 10, taskInfo);
            }
            if (result <= 0) {
                throw new ExceptionHandle.DLHException("保存失败，请重试");
            }
            if (!TextUtils.isEmpty(orderInfo.getOrderCode())) {
                DLHOrderService.deleteOrderByOrderId(getContext(), orderInfo.getOrderCode());
            }
            emitter.onNext(true);
            emitter.onComplete();
        }).flatMap(aBoolean -> {
            // The same clean-up as the online path follows, except the bulk delete of status 10
            // orders.
            movingPicture(orderInfo);

            RxBus.getInstance().post(new IMEvent("upload-1", ""));
            RxBus.getInstance().post(new IMEvent("upload-2", ""));

            ((BaseApp) getApplication()).signValetOrderInfo = null;
            QrToXjTool.emptyQrToXj(mContext);
            return ScanChipUtils.saveScanChipRx(mContext, orderInfo.getSenItems(),
                    orderInfo.getSendGPBMItems(), orderInfo.getRecItems(),
                    orderInfo.getRecGPBMItems());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    dismissLoadingDialog();
                    showToast(getString(R.string.save_successful_text));
                    addOrderCodeToBaiduTrack(orderInfo);
                    closePage(BaseActivity.Activity_Result_CLOSE);
                }, throwable -> {
                    dismissLoadingDialog();
                    ToastUtils.show(ExceptionHandle.handleException(throwable).msg);
                });
    }

    /**
     * 签收提交（已支付）
     *
     * @param orderInfo
     */
    private void orderSignYZF(final SignOrderInfo orderInfo) {
        // Paid orders go to signOrder online only: the same clean-up runs on success, but an error
        // just shows a toast and nothing is queued.
        String url = ApiUrl.signOrder(getContext());
        String json = JSON.toJSONString(orderInfo);
        showLoadingDialog(getString(R.string.is_submitted_text));
        HttpUtils.postRb(url, json).flatMap(rb -> {
            if (rb.isHasErrors()) {
                throw new ExceptionHandle.DLHException(rb.getMessage());
            } else {
                movingPicture(orderInfo);

                DLHOrderService.deleteOrderByOrderId(getContext(), orderInfo.getOrderCode());
                // 全部删除
                DLHOrderService.deleteOrderByOrderStatus(getContext(), 10);

                RxBus.getInstance().post(new IMEvent("upload-1", ""));
                RxBus.getInstance().post(new IMEvent("upload-2", ""));

                ((BaseApp) getApplication()).signValetOrderInfo = null;
                QrToXjTool.emptyQrToXj(mContext);
                return ScanChipUtils.saveScanChipRx(mContext, orderInfo.getSenItems(),
                        orderInfo.getSendGPBMItems(), orderInfo.getRecItems(),
                        orderInfo.getRecGPBMItems());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    dismissLoadingDialog();
                    showToast(getString(R.string.sign_successful_text));
                    addOrderCodeToBaiduTrack(orderInfo);
                    closePage(BaseActivity.Activity_Result_CLOSE);
                }, throwable -> {
                    dismissLoadingDialog();
                    showToast(ExceptionHandle.handleException(throwable).msg);
                });
    }

    /**
     * 获取电子标签瓶子编码
     *
     * @param orderInfo
     */
    private void getBottleCode(SignOrderInfo orderInfo) {

        // 计重商品配送重量必填且大于0
        if (goodsPricingMode2 > 0) {
            if (!isInputSendWeight()) {
                showToast(R.string.order_please_enter_the_weight);
                return;
            }
            if (!isWeightLegal()) {
                showToast(R.string.order_sent_more_than_recovered);
                return;
            }
        }
        if (DLHEnvironment.mustSS() && StringUtil.isEmpty(etTaccReceivable.getText().toString())) {
            showToast(R.string.input_income_amount);
            etTaccReceivable.requestFocus();
            return;
        }


        // The same weight and amount checks as checkData come first, then the sent and returned
        // item codes are joined with commas. With both lists empty the bill is printed at once;
        // otherwise the server converts the codes first.
        List<String> senItems = orderInfo.getSenItems();
        List<String> recItems = orderInfo.getRecItems();
        String weight = listToString(senItems);
        String light = listToString(recItems);
        if (TextUtils.isEmpty(weight) && TextUtils.isEmpty(light)) {
            printSignInfo();
            return;
        }
        String corpCode = DLHEnvironment.getCurrentUserInfo(getContext()).getCorpCode();
        JSONObject job = new JSONObject();
        job.put("corpCode", corpCode);
        job.put("weight", weight);
        job.put("light", light);
        // A server error or an unparsable answer shows a retry toast and prints nothing.
        HttpUtils.post(getContext(), ApiUrl.xpbmToGpbm(getContext()), job.toJSONString(), getString(R.string.is_the_query_bottle_code_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // The converted lists are emptied before filling, so printing twice does not
                    // duplicate codes.
                    sendGPBMs.clear();
                    recGPBMs.clear();
                    BottleNumber bn = JSONObject.parseObject(rb.getData().toString(), BottleNumber.class);
                    if (bn.getWgpbmList() != null) {
                        sendGPBMs.addAll(bn.getWgpbmList());
                    }
                    if (bn.getLgpbmList() != null) {
                        // Returned-side codes are kept only when there were returned items;
                        // sent-side codes are taken whenever the server lists them.
                        if (recItems != null && recItems.size() > 0) {//配送和回收（瓶码）
                            recGPBMs.addAll(bn.getLgpbmList());
                        }
                    }
                    printSignInfo();
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    showToast(getString(R.string.order_query_cylinder_number_failed_retry));
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.order_query_cylinder_number_failed_retry));
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * 打印销售单
     */
    private void printSignInfo() {
        // Initialises Bluetooth; once it is on, print either asks for a bonded device or calls
        // asyncPrint with a connected printer, where the bill is built from the order,
        // securityList and the converted bottle codes.
        printerHelper.init(new PrinterHelper.OnBluetoothCallback() {
            @Override
            public void nonsupport(String msg) {
                showToast(msg);
            }

            @Override
            public void bluetoothEnabled(String msg) {
                showToast(msg);
                printerHelper.print(new PrinterHelper.OnPrintTaskCallback() {
                    @Override
                    public void configBondedDevice(String msg) {
                        PrinterUtils.showConfigBondedDeviceDialog(getBaseActivity(), msg);
                    }

                    @Override
                    public void error(String er) {
                        showToast(er);
                    }

                    @Override
                    public void asyncPrint(String printerAddress, Print printer, int oneLineOfWords) {
                        PrintBill printBill = new PrintBill(getContext(), printer, oneLineOfWords);
                        printBill.printSignOrder(_signOrderInfo, securityList, sendGPBMs, recGPBMs, "");
                    }

                    @Override
                    public void printComplete(String msg) {
                        showToast(msg);
                    }
                });
            }
        });
    }

    /**
     * Joins with commas and drops the trailing one: [A, B] gives 'A,B' and an empty list gives an
     * empty string.
     */
    private String listToString(List<String> list) {
        String str = "";
        for (String item : list) {
            str += item + ",";
        }
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the leave confirmation; super is not called for it, so the activity only
        // leaves through that box.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks before leaving an unfinished sign-off; OK calls the no-argument closePage, unlike the
     * Activity_Result_CLOSE used after a successful sign.
     */
    private void close() {
        getMessageBox().setOnPreButtonClickListener(getContext().getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                box.cancel();
            }
        }).setOnLastButtonClickListener(getContext().getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                closePage();
            }
        }).show(MessageBox.MessageType.What, getContext().getString(R.string.friendship_remind_text), getString(R.string.order_not_been_completed_is_return));
    }

    /**
     * 打开GPS提示
     */
    private void openGPSHint() {
        // 有GPS硬件
        if (Utils.hasGPSDevice(getContext())) {
            // Prompts only when the device has GPS, it is switched off and no prompt is already
            // up; OK opens the system location settings, Cancel just closes.
            if (!Utils.isOpenGPS(getContext()) && gpsBox == null) {
                gpsBox = getMessageBox();
                gpsBox.setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                    @Override
                    public void onClick(MessageBox box, View v) {
                    }
                });
                gpsBox.setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                    @Override
                    public void onClick(MessageBox box, View v) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });
                gpsBox.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        gpsBox = null;

                    }
                });
                gpsBox.show(MessageBox.MessageType.Warn, getString(R.string.order_open_GPS), getString(R.string.order_open_GPS_hint));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The location service belongs to the application; registering here and unregistering in
        // onStop means fixes reach mListener only while the screen is started.
        instantLocationService = ((BaseApp) getApplication()).instantLocationService;
        if (instantLocationService != null) {
            instantLocationService.registerListener(mListener);  //注册监听函数
            instantLocationService.setLocationOption(instantLocationService.getDefaultLocationClientOption());
            instantLocationService.start();
        }
    }

    @Override
    protected void onStop() {
        if (instantLocationService != null) {
            instantLocationService.unregisterListener(mListener); //注销掉监听
            instantLocationService.stop(); //停止定位服务
        }
        super.onStop();
    }

    // -----------------------------------------------------------------------------------
    // click method
    // -----------------------------------------------------------------------------------

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener for every clickable view on the page, debounced by isFastDoubleClick
            // and dispatched on the view id.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            int i = v.getId();
            if (i == R.id.owebottle_btn) {//欠瓶登记
                // A nonzero count means a registration exists, so the same button deletes it
                // instead of opening the screen again.
                if (oweBottleCount > 0) {
                    delOweBottle();
                } else {
                    gotoOweBottle();
                }
            } else if (i == R.id.deposit_btn) {//储值登记
                if (depositCount > 0) {
                    delDeposit();
                } else {
                    gotoDeposit();
                }
            } else if (i == R.id.edt_sign_tacc_receivable) {//实收金额
                // Total received dialog: an empty entry stays empty for a codeless order with zero
                // receivable and otherwise falls back to lastTacc; other text must pass isMoney.
                // The chosen text reaches the order only when checkData parses the field.
                new InputDialog(getContext()).setName(getString(R.string.total_tacc_receivable)).setInputMoney().setEditText(etTaccReceivable.getText().toString()).setInputType(etTaccReceivable.getInputType()).setOnInputListener(new InputDialog.OnInputListener() {
                    @Override
                    public void onInput(String value) {
                        etTaccReceivable.setText(value);
                    }

                    @Override
                    public boolean onCheck(EditText input_et) {
                        String et = input_et.getText().toString();
                        if (TextUtils.isEmpty(et)) {
                            if (TextUtils.isEmpty(_signOrderInfo.getOrderCode()) && _signOrderInfo.getTreceivables().doubleValue() == 0) {
                                input_et.setText("");
                            } else {
                                input_et.setText(Utils.getScaleStr(lastTacc, 2));
                            }
                            return true;
                        } else if (isMoney(et)) {
                            input_et.setText(Utils.getScaleStr(new BigDecimal(et), 2));
                            return true;
                        } else {
                            showToast(R.string.please_input_legal_amount_text);
                            return false;
                        }
                    }
                }).show();
            } else if (i == R.id.edt_collect_weight) {
                // Typed weight totals also reach the order only through checkData; an empty entry
                // becomes 0.00, and a later totalAll overwrites them.
                new InputDialog(getContext()).setInputLength(7).setName(getString(R.string.total_collect_weight)).setInputFloat().setEditText(collectWeight.getText().toString()).setInputType(collectWeight.getInputType()).setOnInputListener(new InputDialog.OnInputListener() {
                    @Override
                    public void onInput(String value) {
                        collectWeight.setText(value);
                    }

                    @Override
                    public boolean onCheck(EditText input_et) {
                        String et = input_et.getText().toString();
                        if (!TextUtils.isEmpty(et)) {
                            BigDecimal bigd = new BigDecimal(et);
                            if (bigd.doubleValue() > 9999.99) {
                                showToast(R.string.order_max_weight_does_not_exceed);
                                return false;
                            }
                            input_et.setText(Utils.getScaleStr(bigd, 2));
                        } else {
                            input_et.setText("0.00");
                        }
                        return true;
                    }
                }).show();
            } else if (i == R.id.edt_send_weight) {
                new InputDialog(getContext()).setInputLength(7).setName(getString(R.string.total_send_weight)).setInputFloat().setEditText(sendWeight.getText().toString()).setInputType(sendWeight.getInputType()).setOnInputListener(new InputDialog.OnInputListener() {
                    @Override
                    public void onInput(String value) {
                        sendWeight.setText(value);
                    }

                    @Override
                    public boolean onCheck(EditText input_et) {
                        String et = input_et.getText().toString();
                        if (!TextUtils.isEmpty(et)) {
                            BigDecimal bigd = new BigDecimal(et);
                            if (bigd.doubleValue() > 9999.99) {
                                showToast(R.string.order_max_weight_does_not_exceed);
                                return false;
                            }
                            input_et.setText(Utils.getScaleStr(bigd, 2));
                        } else {
                            input_et.setText("0.00");
                        }
                        return true;
                    }
                }).show();
            } else if (i == R.id.security_btn) {
                gotoSecurity();//去安检
            } else if (i == R.id.print_btn) {
                getBottleCode(_signOrderInfo);
            } else if (i == R.id.ok_btn) {
                // The security gate comes first: when the rules require a check and the security
                // button is still visible, signing is refused with a warning sound.
                if (isSignOrderMustBeChecked()) {
                    ToastUtils.show("签收订单前请先安检");
                    playWarnSound();
                    return;
                }

                // 没有有效坐标时提示继续提交或重新定位
                if (!LocationUtils.isValidLonLat(_signOrderInfo.getLon(), _signOrderInfo.getLat())) {
                    // Without valid coordinates the user can continue anyway or request a new fix;
                    // a new fix updates the order only through mListener, so OK has to be pressed
                    // again.
                    getMessageBox().setOnPreButtonClickListener(getString(R.string.order_continue_to_submit), new MessageBox.onPreButtonClickListener() {
                                @Override
                                public void onClick(MessageBox box, View v) {
                                    signIn();
                                }
                            })
                            .setOnLastButtonClickListener(getString(R.string.order_get_location), new MessageBox.onLastButtonClickListener() {
                                @Override
                                public void onClick(MessageBox box, View v) {
                                    if (instantLocationService != null) {
                                        instantLocationService.getClient().requestLocation();
                                    }
                                }
                            }).show(MessageBox.MessageType.Warn, getString(R.string.order_no_valid_location));
                } else {
                    signIn();
                }
            } else if (i == R.id.read_idcard_ll) {
                readIDCard();
            } else if (i == R.id.take_pictures_ll) {
                // The camera writes straight to photosPath; from API 24 the file is shared through
                // a FileProvider content URI, before that through a plain file URI.
                File file = new File(photosPath);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(getContext(), "com.syvorio.hyq.xhrq.fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, TAKING_PICTURES);
            }
        }
    };

    /**
     * Signature image name taken from the security check, set by its result or by
     * gasCheckBillByOrderCode; an empty value makes checkBeforeSigning offer its own signing
     * choices.
     */
    private String signPictureUrl = "";
    private boolean isWithinTheTimeLimit = false; //安检超期

    /**
     * 获取安检周期和检查项
     */

    private void getLimitDaysCheckOption() {
        // A formal order without pre-order code first loads the customer's cycle settings, which
        // then chain to the bill check; other orders only run the bill check.
        if (!TextUtils.isEmpty(_signOrderInfo.getOrderCode()) && TextUtils.isEmpty(_signOrderInfo.getPreOrderCode())) {
            queryCustomerDataByCsmCode();
        } else {
            gasCheckBillByOrderCode();
        }
    }

    /**
     * Finds the customer entry for the order's address id, copies its last check date, limit days
     * and check option into the order and redraws the customer block, then runs the bill check. An
     * error body, an empty list or a parse failure leads to retry.
     */
    private void queryCustomerDataByCsmCode() {
        String url = ApiUrl.queryCustomerByCsmcode(getContext(), _signOrderInfo.getCsmCode());
        HttpUtils.get(getContext(), url, getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    List<DCustomerInfo> customerList = JSON.parseArray(rb.getData().toString(), DCustomerInfo.class);
                    if (customerList != null && customerList.size() != 0) {
                        //按地址匹配客户信息
                        for (DCustomerInfo info : customerList) {
                            // Several entries may share the address id; each match overwrites the
                            // fields and redraws, so the last match wins.
                            if (info.getCsmAddressId() == _signOrderInfo.getCsmAddressId()) {
                                _signOrderInfo.setDateTimeSpare2(info.getLastSCheckDt());
                                _signOrderInfo.setLimitDays(info.getLimitDays());
                                _signOrderInfo.setCheckOption(info.getCheckOption());
                                setCsmInfo(_signOrderInfo);
                            }
                        }
                        gasCheckBillByOrderCode();
                    } else {
                        throw new Exception(getString(R.string.no_data_text));
                    }
                } catch (Exception e) {
                    retry();
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);

                // On a network failure an order without pre-order code falls back to the cycle
                // data read through LpgSecurityCheckCacheUtils; other orders go to retry.
                if (TextUtils.isEmpty(_signOrderInfo.getPreOrderCode())) {
                    getCacheGascheckItem();
                } else {
                    retry();
                }
            }
        });
    }

    /**
     * Does nothing once the page is finishing. Cancel opens the leave confirmation and OK repeats
     * the customer query; the box is not cancelable.
     */
    private void retry() {
        if (isFinishing()) {
            return;
        }
        getMessageBox().setOnPreButtonClickListener(getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                close();
            }
        }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                queryCustomerDataByCsmCode();
            }
        }).setBoxCancelable(false).show(MessageBox.MessageType.Warn, getString(R.string.order_failed_to_get_security_cycle_settings));
    }

    /**
     * Reads the security-check cache for this order; its cycle JSON supplies lastSCheckDt,
     * limitDays and checkOption. A missing cache or missing JSON becomes an error so the retry
     * prompt appears.
     */
    private void getCacheGascheckItem() {
        showLoadingDialog(getString(com.syvorio.module_security_check.R.string.is_the_query_text));
        LpgSecurityCheckCacheUtils.getLpgSecurityCheckCacheRx(mContext, _signOrderInfo.getOrderCode())
                .flatMap(lpgSecurityCheckCacheInfo -> {
                    if (lpgSecurityCheckCacheInfo != null && !TextUtils.isEmpty(lpgSecurityCheckCacheInfo.getCycleConfigJson())) {
                        JSONObject jo = JSON.parseObject(lpgSecurityCheckCacheInfo.getCycleConfigJson());
                        _signOrderInfo.setDateTimeSpare2(jo.getDate("lastSCheckDt"));
                        _signOrderInfo.setLimitDays(jo.getInteger("limitDays"));
                        _signOrderInfo.setCheckOption(jo.getInteger("checkOption"));
                        return Observable.just(true);
                    } else {
                        return Observable.just(false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(aBoolean -> {
                    dismissLoadingDialog();
                    // RxJava's lambda subscriber hands this throw to the error consumer below,
                    // which shows the message and offers retry.
                    if (!aBoolean) {
                        throw new ExceptionHandle.DLHException("网络连接失败");
                    }
                    setCsmInfo(_signOrderInfo);
                }, throwable -> {
                    dismissLoadingDialog();
                    ToastUtils.show(ExceptionHandle.handleException(throwable).msg);

                    retry();
                });
    }

    /**
     * Takes back owe-bottle registrations by posting each stored record to updateCsmUserGasRecord
     * off the main thread, with a progress dialog around the work. The count and records are reset
     * only when failMsg is still null at the end.
     */
    public class DelOweBottleTask extends AsyncTask<Void, Void, Void> {
        // The message of a failed post; null while every post succeeds.
        private String failMsg;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(getString(R.string.is_submitted_text), false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Every record is posted even after an earlier failure; a later failure overwrites
            // failMsg.
            for (String json : recordInfo) {
                HttpUtils.post_excute(getContext(), ApiUrl.updateCsmUserGasRecord(getContext()), json
                        , new IHttpCallback() {
                            @Override
                            public void success(ResultBean rb, String body) {
                                if (rb.isHasErrors()) {
                                    failMsg = StringUtil.isEmpty(rb.getMessage(), getString(R.string.owe_bottle_modify_record_failed));
                                }
                            }

                            @Override
                            public void failure(Throwable t) {
                                failMsg = getString(R.string.owe_bottle_modify_record_failed);
                            }
                        });
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dismissProgress();
            if (failMsg != null) {
                // The count and the records stay, so taking them back can be tried again.
                showToast(failMsg);
                return;
            }
            showToast(getString(R.string.submitted_successfully_text));
            oweBottleCount = 0;
            recordInfo.clear();
            setViewOweBottleInfo();
        }
    }

    /**
     * Voids each registered deposit code in the background; as with DelOweBottleTask, the codes
     * and count are reset only when no void failed.
     */
    public class DelDepositTask extends AsyncTask<Void, Void, Void> {
        // The message of a failed void; null while every void succeeds.
        private String failMsg;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(getString(R.string.is_submitted_text), false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Example: 'D1,D2' voids D1 then D2; a single code without commas gives one request.
            String[] depositCodeArray = depositCode.split(",");
            for (String s : depositCodeArray) {
                HttpUtils.get_excute(getContext(), ApiUrl.voidDeposit(getContext(), s), new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        if (rb.isHasErrors()) {
                            failMsg = StringUtil.isEmpty(rb.getMessage(), getString(R.string.deposit_invalid_deposit_failure_retry));
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        failMsg = getString(R.string.deposit_invalid_deposit_failure_retry);
                    }
                });
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dismissProgress();
            if (failMsg != null) {
                // The codes and the count stay, so the void can be tried again.
                showToast(failMsg);
                return;
            }
            showToast(getString(R.string.order_successful_operation));
            depositCode = "";
            depositCount = 0;
            setViewDepositInfo();
        }
    }


    /**
     * Looks up a scanned coupon for this customer and address. A coupon passing
     * isConformUsingThreshold is appended and the totals redone in the same order as a deletion; a
     * coupon that fails the threshold is not added, and a server error shows in a warning box.
     */
    private void queryCoupons(String sid) {
        String url = ApiUrl.queryCouponDetail(getContext(), sid, _signOrderInfo.getCsmCode(), _signOrderInfo.getCsmAddressId());
        HttpUtils.get(getContext(), url, getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        // An empty server message is replaced so the warning box has text to show.
                        if (TextUtils.isEmpty(rb.getMessage())) {
                            rb.setMessage("优惠券查询失败，请重试");
                        }
                        throw new Exception(rb.getMessage());
                    }
                    CouponInfo couponDetail = JSON.parseObject(rb.getData().toString(), CouponInfo.class);
                    if (CouponsUtil2.isConformUsingThreshold(ScanSignActivity.this, couponDetail, _signOrderInfo)) {
                        _signOrderInfo.getCouponList().add(couponDetail);
                        couponsAdapter.notifyDataSetChanged();

                        BigDecimal reductionAmount = CouponsUtil2.totalAllCoupons(_signOrderInfo.getCouponList());
                        coupons_money_tv.setText(String.format("%s元", Utils.getScaleStr(reductionAmount, 2)));

                        //票据减金额
                        CouponsUtil2.setCouponInfoToSignOrderInfo(_signOrderInfo);

                        totalAll();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    DLog.e(TAG, "优惠券添加", e);
                    playWarnSound();
                    getMessageBox().setOnLastButtonClickListener("确定", new MessageBox.onLastButtonClickListener() {
                        @Override
                        public void onClick(MessageBox box, View v) {

                        }
                    }).show(MessageBox.MessageType.Warn, e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
                showToast("优惠券查询失败，请重试");
            }
        });
    }


    /**
     * Adds a tracking point under order_id with the formal code, or the pre-order code when there
     * is none; with neither code nothing is added.
     */
    private void addOrderCodeToBaiduTrack(SignOrderInfo orderInfo) {
        String orderCode;
        if (!TextUtils.isEmpty(orderInfo.getOrderCode())) {
            orderCode = orderInfo.getOrderCode();
        } else {
            orderCode = orderInfo.getPreOrderCode();
        }

        if (TextUtils.isEmpty(orderCode)) {
            return;
        }
        Map<String, String> attrObjs = new HashMap<>();
        attrObjs.put("order_id", orderCode);
        ((BaseApp) getApplication()).trackUtils.addPoint(attrObjs);
    }

    /**
     * 签收前是否必须先安检
     */
    private boolean isSignOrderMustBeChecked() {
        // A visible security button stands for 'no check yet'. With the every-order rule any
        // visible button blocks signing; with the overdue rule it blocks only when setCsmInfo
        // found the cycle lapsed or no check at all.
        if (DLHEnvironment.enableEveryOrderMustBeChecked()) {
            if (security_btn.getVisibility() == View.VISIBLE) {
                return true;
            }
        } else {
            DLog.toFile(TAG, "每单必须安检-关");
        }
        if (DLHEnvironment.enableOverdueMustBeChecked()) {
            if (isWithinTheTimeLimit && security_btn.getVisibility() == View.VISIBLE) {
                return true;
            }
        } else {
            DLog.toFile(TAG, "超期必须安检-关");
        }
        return false;
    }

    /**
     * 按单号是否安检
     */
    private void gasCheckBillByOrderCode() {
        // Asks the server whether the bill code already has a check. Any non-empty data counts as
        // a check: the button is hidden and a cmSignPict value becomes signPictureUrl. Errors lead
        // to a non-cancelable retry prompt.
        String url = ApiUrl.getCsmCode(getContext(), _signOrderInfo.getBillCode());
        DLog.toFile(TAG, url);
        HttpUtils.post(getContext(), url, "{}", getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    if (!TextUtils.isEmpty(rb.getData().toString())) {
                        String cmSignPict = JSON.parseObject(rb.getData().toString()).getString("cmSignPict");
                        if (!TextUtils.isEmpty(cmSignPict)) {
                            signPictureUrl = cmSignPict;
                        }
                        security_btn.setVisibility(View.GONE);
                        DLog.toFile(TAG, "接口查询已做安检，隐藏安检按钮");

                    }
                } catch (Exception e) {
                    retryGasCheckBillByOrderCode();
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
                retryGasCheckBillByOrderCode();
            }
        });

    }

    /**
     * Same retry pattern as retry, repeating only the bill check.
     */
    private void retryGasCheckBillByOrderCode() {
        if (isFinishing()) {
            return;
        }
        getMessageBox().setOnPreButtonClickListener(getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                close();
            }
        }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                gasCheckBillByOrderCode();
            }
        }).setBoxCancelable(false).show(MessageBox.MessageType.Warn, "订单对应的安检状态查询失败，请重试");
    }


    /**
     * 签收时移动重空图片
     *
     * @param orderInfo 订单信息
     */
    private void movingPicture(SignOrderInfo orderInfo) {
        //图片移动
        List<BottleBackAbnormalInfo> list = orderInfo.getLightBottleBackAbnormalInfoList();
        // Moves every photo of each abnormal returned-bottle record into the sign-in directory and
        // deletes the source path; the submission chains call it after a successful post or save.
        if (list != null && list.size() > 0) {
            for (BottleBackAbnormalInfo info : list) {
                for (String path : info.getPhotoPathList()) {
                    FileUtil.movefileToDir(path, PhotoUtil.getQSDir());
                    FileUtil.deleteFile(path);
                }
            }
        }
    }
}
