/*
 * Shows a read-only preview of an LPG safety inspection built from JSON passed in the launching
 * Intent, collects the customer's signature, and submits the inspection. onCreate parses the
 * extras, assembleData sorts the items into adapter rows and gathers a hazard list for the footer,
 * and setCsmInfo fills the header. A location listener, registered from onStart to onStop, writes
 * fixes into the shared LicationTemp fields that the submit button checks and submitParams reads.
 * checkSaveSubmit posts at once or queues a stored task, depending on inspection type and network.
 * On success the page closes, returning the signature file name and checked hints when requestCode
 * is positive.
 */
package com.syvorio.module_security_check.lpg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.LicationTemp;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.BaseApp;
import com.syvorio.module_base.db.DLHTaskService;
import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.services.InstantLocationService;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.LocationUtils;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.WritePadDialog;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.adapter.SecurityCheckAdapter;
import com.syvorio.module_security_check.databinding.ActivityLpgSecurityCheckPreviewBinding;
import com.syvorio.module_security_check.databinding.ViewSecurityCheckCsmInfoBinding;
import com.syvorio.module_security_check.databinding.ViewSecurityCheckFootPreviewBinding;
import com.syvorio.module_security_check.entity.BigItemDelegateMultiEntity;
import com.syvorio.module_security_check.entity.GascheckItem;
import com.syvorio.module_security_check.entity.GascheckItemDetail;
import com.syvorio.module_security_check.entity.SecurityCheckCsmInfo;
import com.syvorio.module_security_check.enums.SecurityCheckType;
import com.syvorio.module_security_check.enums.ShowType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc LPG安检预览
 */
public class LpgSecurityCheckPreviewActivity extends BaseActivity {
    private static final String TAG = "LpgSecurityCheckPreviewActivity";

    private ActivityLpgSecurityCheckPreviewBinding binding;
    private ViewSecurityCheckCsmInfoBinding headViewBinding;
    private ViewSecurityCheckFootPreviewBinding footViewBinding;

    private long billT;// 单据日期
    /**
     * Besides choosing new or edit, a value above -1 is sent as checkId, and a missing signature
     * is only rejected while it is -1.
     */
    private long checkId = -1;// 安检编号(为-1时新增，否则是修改对应编号安检)
    private String planCode;// 安检计划编号

    private SecurityCheckCsmInfo csminfo;//客户信息
    private List<GascheckItem> gascheckItems;//所有的安检项
    /**
     * The same list instance is given to the adapter before it is filled; assembleData appends the
     * rows and calls setList again.
     */
    private List<BigItemDelegateMultiEntity> dataList = new ArrayList<>();
    private SecurityCheckAdapter securityCheckAdapter;
    /**
     * Replaced in onCreate by the list parsed from the "photoPathList" extra, then shown in the
     * photo row and sent as imageName.
     */
    private List<String> photoPathList = new ArrayList<>();//安检图片
    private String remark;// 备注
    /**
     * Names of checked details with a warning level above zero, rebuilt by assembleData and listed
     * in the footer.
     */
    private List<String> hiddenDangerList = new ArrayList<>();//隐患项目

    private Bitmap csmSignBitmap = null;//客户签名
    /**
     * Set only together with csmSignBitmap when the pad returns a bitmap; its file name part is
     * sent as cmSignPict and returned as signFileName.
     */
    private String signPictureTempPath;//签名文件路径(完整路径)

    /**
     * Read from the extra with default 0; a positive value makes both submit paths close with a
     * result Intent instead of Activity_Result_CLOSE.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLpgSecurityCheckPreviewBinding.inflate(getLayoutInflater());
        headViewBinding = ViewSecurityCheckCsmInfoBinding.inflate(getLayoutInflater());
        footViewBinding = ViewSecurityCheckFootPreviewBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        setWindowBackground();
        binding.topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        // billT falls back to the current time when the caller passes none, and is sent unchanged
        // as "t".
        billT = getIntent().getLongExtra("billT", DLHDateUtils.getCurrentTime());
        checkId = getIntent().getLongExtra("checkId", -1);
        planCode = getIntent().getStringExtra("planCode");
        remark = getIntent().getStringExtra("remark");
        requestCode = getIntent().getIntExtra("requestCode", 0);
        String csmInfoStr = getIntent().getStringExtra("SecurityCheckCsmInfo");
        // csminfo is dereferenced without null checks by setCsmInfo, the submit button and
        // submitParams, so the "SecurityCheckCsmInfo" extra must be present.
        csminfo = JSON.parseObject(csmInfoStr, SecurityCheckCsmInfo.class);
        String gascheckItemsStr = getIntent().getStringExtra("GascheckItems");
        // assembleData sorts this list in place, so submitParams later walks the items in orderNo
        // order as well.
        gascheckItems = JSON.parseArray(gascheckItemsStr, GascheckItem.class);
        String photoPathListStr = getIntent().getStringExtra("photoPathList");
        photoPathList = JSON.parseArray(photoPathListStr, String.class);

        // READ_ONLY mode renders the inspection items without editing; only the signature and
        // submit buttons in the footer act.
        securityCheckAdapter = new SecurityCheckAdapter(ShowType.READ_ONLY);
        securityCheckAdapter.setList(dataList);

        //设置recyclerView
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setAutoMeasureEnabled(true);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        //.setNestedScrollingEnabled(false)：以前ListView，ScrollView嵌套GridView,只会显示一行，后来才发现，需要设置setNestedScrollingEnabled （false）才可正常显示;
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 200 off-screen rows cached so scrolling back does not rebind them.
        binding.recyclerView.setItemViewCacheSize(200);
        binding.recyclerView.setAdapter(securityCheckAdapter);
        securityCheckAdapter.addHeaderView(headViewBinding.getRoot());
        securityCheckAdapter.addFooterView(footViewBinding.getRoot());
        // Needs gascheckItems to be non-null, since it is sorted and iterated directly; setCsmInfo
        // likewise needs csminfo.
        assembleData(gascheckItems);
        setCsmInfo();
        /**
         * 客户签名
         */
        footViewBinding.signatureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new temp path is created every time the dialog opens. It is kept only when a
                // bitmap comes back.
                final String tempPath = PhotoUtil.getFilePathNameTemp(getContext());//得到完整路径
                WritePadDialog mWritePadDialog = new WritePadDialog(mContext, tempPath,
                        new WritePadDialog.WritePadDialogListener() {
                            @Override
                            public void onWrite(Bitmap bitmap) {
                                // A null result keeps the previous signature and its path.
                                if (null != bitmap) {
                                    csmSignBitmap = bitmap;
                                    signPictureTempPath = tempPath;
                                    footViewBinding.csmSsignImg.setImageBitmap(bitmap);
                                } else {
                                    showToast(getString(R.string.please_sign_text));
                                }
                            }
                        });
                mWritePadDialog.setWidthHeight(screenWidth, screenHeight);
                mWritePadDialog.show();
            }
        });
        /**
         * 确定提交
         */
        footViewBinding.checkSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warning appears only when both the latest fix and the order's own
                // coordinates are invalid; continuing anyway submits with no lat or lon keys.
                if (!LocationUtils.isValidLonLat(LicationTemp.longitude, LicationTemp.latitude) &&
                        !LocationUtils.isValidLonLat(csminfo.getOrderLon(), csminfo.getOrderLat())) {
                    // 当前没有有效的定位信息，提醒刷新位置
                    getMessageBox().setOnPreButtonClickListener(getString(R.string.order_continue_to_submit), new MessageBox.onPreButtonClickListener() {
                        @Override
                        public void onClick(MessageBox messageBox, View view) {
                            checkSaveSubmit();
                        }
                    }).setOnLastButtonClickListener(getString(R.string.order_get_location), new MessageBox.onLastButtonClickListener() {
                        @Override
                        public void onClick(MessageBox messageBox, View view) {
                            if (instantLocationService != null) {
                                // The new fix arrives in mListener and lands in LicationTemp; the
                                // dialog does not resubmit, so the user must press submit again.
                                instantLocationService.getClient().requestLocation();
                            }
                        }
                    }).show(MessageBox.MessageType.Warn, "没有获取到有效位置信息，请获取位置后再确认提交");
                } else {
                    showMessageBoxOfCancelOrConfirm("确定提交安检单吗？", new MessageBox.onLastButtonClickListener() {
                                @Override
                                public void onClick(MessageBox messageBox, View view) {
                                    checkSaveSubmit();
                                }
                            }
                    );
                }
            }
        });
        DLog.toFile(TAG, "开始安检预览");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched from the application on each start; when it is null no fix is requested and
        // submission relies on stored or order coordinates.
        instantLocationService = ((BaseApp) getApplication()).instantLocationService;
        if (instantLocationService != null) {
            // The listener is registered before start so the first fix is not missed.
            instantLocationService.registerListener(mListener);
            //getDefaultLocationClientOption 方法表示使用 SDK 默认配置
            instantLocationService.setLocationOption(instantLocationService.getDefaultLocationClientOption());
            instantLocationService.start();
        }
    }

    @Override
    protected void onStop() {
        // Unregistering and stopping here keeps the service from delivering fixes to a page that
        // is no longer visible.
        if (instantLocationService != null) {
            instantLocationService.unregisterListener(mListener); //注销掉监听
            instantLocationService.stop();
        }
        super.onStop();
    }

    private InstantLocationService instantLocationService;
    private final BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results and server-error results are ignored silently, leaving the previous
            // LicationTemp values in place.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // An invalid coordinate is reported and another fix is requested at once, so this
                // can repeat for every invalid result.
                if (!LocationUtils.isValidLonLat(location.getLongitude(), location.getLatitude())) {
                    BugUtils.postCatchedException(new Throwable("签收定位坐标获取失败"));//位置获取失败也上报
                    if (instantLocationService != null) {
                        instantLocationService.getClient().requestLocation();
                    }
                } else {
                    // LicationTemp holds static fields shared across the app, so a fix stored here
                    // is also what later submissions and other pages read.
                    LicationTemp.latitude = location.getLatitude();
                    LicationTemp.longitude = location.getLongitude();
                    LicationTemp.locationTime = location.getTime();
                    LicationTemp.locationDes = location.getLocationDescribe();
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    };

    /**
     * 设置客户信息
     */
    private void setCsmInfo() {
        // 安检类型：
        // 客户名称：
        // 客户电话：
        // 客户地址：
        // 安检日期：

        StringBuffer csmInfo = new StringBuffer();
        // Lines are joined with HTML breaks and rendered through Html.fromHtml, so customer text
        // containing markup is interpreted too.
        csmInfo.append(getString(R.string.security_type)).append(SecurityCheckType.getSecurityCheckType(csminfo.getCheckType()).getName()).append("<br/>");
        csmInfo.append(getString(R.string.customers_text)).append(csminfo.getCsmName()).append("<br/>");
        csmInfo.append(getString(R.string.yqdj_custome_phone)).append(csminfo.getCsmPhone()).append("<br/>");
        csmInfo.append(getString(R.string.yqdj_custome_address)).append(csminfo.getCsmAddress()).append("<br/>");
        // Shows today's date, not billT, so an inspection opened with an older bill date displays
        // a different day than it submits.
        csmInfo.append(getString(R.string.date_text)).append(DLHDateUtils.nowStrDate("yyyy-MM-dd"));

        // The order number line is appended only when the customer info carries one.
        if (!TextUtils.isEmpty(csminfo.getOrderCode())) {
            csmInfo.append("<br/>").append(getString(R.string.yqdj_order_number)).append(csminfo.getOrderCode());
        }
        headViewBinding.csmInfoTv.setText(Html.fromHtml(csmInfo.toString()));
    }

    /**
     * 组织数据
     *
     * @param gIList
     */
    private void assembleData(List<GascheckItem> gIList) {
        // Cleared first so hazards from an earlier call are not listed twice.
        hiddenDangerList.clear();
        Collections.sort(gIList, new Comparator<GascheckItem>() {
            @Override
            public int compare(GascheckItem item1, GascheckItem item2) {
                // Ascending by orderNo: for orders 5 and 3 the result is 2, so the item with 3
                // comes first.
                return item1.getOrderNo() - item2.getOrderNo();
            }
        });

        // The index passed to setTitle is the position in the sorted list, counting items skipped
        // below, so titles 0 and 2 appear when item 1 has no details.
        for (int i = 0; i < gIList.size(); i++) {
            GascheckItem gi = gIList.get(i);
            // 没有明细的项不显示
            if (gi.getDetailList() == null || gi.getDetailList().size() == 0) {
                continue;
            }
            BigItemDelegateMultiEntity multiItem = new BigItemDelegateMultiEntity();
            // Type 0 marks a section row carrying the whole item; type 1 below is the single photo
            // row appended after all sections.
            multiItem.setType(0);
            multiItem.setTitle(i, gi.getItemName());
            multiItem.setGascheckItem(gi);
            dataList.add(multiItem);

            // Only item types 1 and 3 feed the hazard list; for other types checked details are
            // shown but never listed as hazards.
            if (gi.getItemType() == 1 || gi.getItemType() == 3) {
                // 保存隐患列表
                for (GascheckItemDetail itemDetail : gi.getDetailList()) {
                    if (itemDetail.isCheckedhelper()) {
                        if (itemDetail.getWarnLevel() > 0) {
                            hiddenDangerList.add(itemDetail.getItemDetailName());
                        }
                    }
                }
            }
        }

        BigItemDelegateMultiEntity multiItem = new BigItemDelegateMultiEntity();
        multiItem.setType(1);
        multiItem.setPhotoPathList(photoPathList);
        // The photo row is capped at 10 pictures.
        multiItem.setMaxCount(10);
        dataList.add(multiItem);
        securityCheckAdapter.setList(dataList);

        if (hiddenDangerList.size() > 0) {
            footViewBinding.hiddenTroubleLl.setVisibility(View.VISIBLE);
            StringBuffer list = new StringBuffer();
            for (int i = 0; i < hiddenDangerList.size(); i++) {
                if (list.length() > 0) {
                    list.append("\n");
                }
                // Entries are numbered from 1 and joined by newlines, e.g. two hazards give "1、A"
                // then "2、B".
                list.append(String.format("%s、%s", i + 1, hiddenDangerList.get(i)));
            }
            // append keeps any text already in the view in front of the list.
            footViewBinding.hiddenTroubleTv.append(list.toString());
        } else {
            footViewBinding.hiddenTroubleLl.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否有网络
     */
    private void checkSaveSubmit() {
        // Order inspections queue a background task when offline; regular inspections refuse
        // offline and only show a hint; any other type does nothing.
        if (csminfo.getCheckType() == SecurityCheckType.ORDER_SECURITY_CHECK.getType()) { // 工单安检
            if (Utils.hasNetwork(mContext)) {
                checkSaveSubmit_synchronous();
            } else {
                checkSaveSubmit_asynchronous();
            }
        } else if (csminfo.getCheckType() == SecurityCheckType.REGULAR_SECURITY_CHECK.getType()) { // 随机安检
            if (Utils.hasNetwork(mContext)) {
                checkSaveSubmit_synchronous();
            } else {
                ToastUtils.show(R.string.network_check_again_hint);
            }
        }
    }

    /**
     * Filled by submitParams with each item's checked texts and returned to the caller as JSON on
     * success.
     */
    private List<String> checkedHints = new ArrayList<>();

    /**
     * Returns the request body as JSON text, or null when a new inspection has no signature and
     * the environment requires one; both callers treat null as a stop and play a warning sound.
     */
    private String submitParams() {
        checkedHints.clear();
        StringBuffer checkedIDS = new StringBuffer();
        Map<Integer, String> inputMap = new HashMap<>();
        for (GascheckItem item : gascheckItems) {
            if (!TextUtils.isEmpty(item.getInputContent())) {
                // Free input is keyed by the item's first detail id, so an item with input content
                // must have at least one detail.
                inputMap.put(item.getDetailList().get(0).getItemDetailId(), item.getInputContent());
            }
            String params = item.getCheckedStateStr();
            if (!TextUtils.isEmpty(params)) {
                // Builds a comma list without a leading comma, e.g. "a" then "b,c" gives "a,b,c".
                if (!TextUtils.isEmpty(checkedIDS)) {
                    checkedIDS.append(",");
                }
                checkedIDS.append(params);
            }
            checkedHints.addAll(item.getCheckedStrList()); // 安检反馈内容
        }


        // checkedHints is already filled by this point, even when the method then returns null.
        if (checkId == -1 && csmSignBitmap == null) {
            if (!DLHEnvironment.noSignOrder()) {
                showToast(getString(R.string.please_sign_text));
                return null;
            }
        }

        JSONObject jsonObject = DLHNetUtil.newJSONParams();
        // checkId is sent only when editing; a new inspection leaves it out.
        if (checkId > -1) {
            jsonObject.put("checkId", checkId);
        }
        if (!TextUtils.isEmpty(planCode)) {
            jsonObject.put("planCode", planCode);
        }
        jsonObject.put("corpCode", loginUserInfo.getCorpCode());
        jsonObject.put("checkUserId", loginUserInfo.getUserId());
        jsonObject.put("checkUser", loginUserInfo.getUserName());
        // checkDt is the moment of submission, while "t" carries the bill date passed in.
        jsonObject.put("checkDt", DLHDateUtils.nowDateTime());
        jsonObject.put("csmId", csminfo.getCsmId());
        jsonObject.put("csmCode", csminfo.getCsmCode());
        jsonObject.put("csmType", csminfo.getCsmType());
        jsonObject.put("csmName", csminfo.getCsmName());
        jsonObject.put("csmPhone", csminfo.getCsmPhone());
        jsonObject.put("csmAddress", csminfo.getCsmAddress());
        jsonObject.put("csmAddressId", csminfo.getCsmAddressId());
        jsonObject.put("orderCode", csminfo.getOrderCode());
        jsonObject.put("checkedIDS", checkedIDS.toString());
        if (!inputMap.isEmpty()) {
            jsonObject.put("inputMap", inputMap);
        }
        jsonObject.put("csmComment", "");
        jsonObject.put("imageName", PhotoUtil.getPictureFileNames(photoPathList));
        jsonObject.put("remark", remark);
        if (csmSignBitmap != null) {
            // Only the file name of the signature is put in the body, not the image.
            jsonObject.put("cmSignPict", PhotoUtil.getPictureFileName(signPictureTempPath));
        }
        jsonObject.put("t", billT);
        // A fresh device fix wins over the order's coordinates; when neither is valid both lat and
        // lon are left out.
        if (LocationUtils.isValidLonLat(LicationTemp.longitude, LicationTemp.latitude)) {
            jsonObject.put("lat", LicationTemp.latitude);
            jsonObject.put("lon", LicationTemp.longitude);
        } else if (LocationUtils.isValidLonLat(csminfo.getOrderLon(), csminfo.getOrderLat())) {
            jsonObject.put("lat", csminfo.getOrderLat());
            jsonObject.put("lon", csminfo.getOrderLon());
        }

        DLog.d(TAG, jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * Returns an empty string for any type other than order or regular inspection.
     */
    private String getUrlStr() {
        String urlStr = "";
        if (csminfo.getCheckType() == SecurityCheckType.ORDER_SECURITY_CHECK.getType()) { // 工单安检
            urlStr = ApiUrl.saveGascheck(getContext());
        } else if (csminfo.getCheckType() == SecurityCheckType.REGULAR_SECURITY_CHECK.getType()) { // 随机安检
            urlStr = ApiUrl.saveWithNoPlan(getContext());
        }
        return urlStr;
    }

    /**
     * Offline path: the body and URL are stored as a task for later upload, and the page closes as
     * if saved.
     */
    private void checkSaveSubmit_asynchronous() {
        String paramContent = submitParams();
        if (TextUtils.isEmpty(paramContent)) {
            playWarnSound();
            return;
        }

        DLHTaskInfo taskInfo = new DLHTaskInfo();
        taskInfo.setPType(6);
        taskInfo.setSType(2);
        taskInfo.setDesc("安检单提交");
        taskInfo.setSUrl(getUrlStr());
        taskInfo.setParamContent(paramContent);
        // The task is stored before the success toast, so the close below happens only after the
        // task is saved.
        DLHTaskService.saveTaskInfo(this, taskInfo);

        showToast(getString(R.string.security_bill_save_successful_hint));
        // Posts an "upload-1" event on RxBus for any subscriber listening for queued uploads.
        RxBus.getInstance().post(new IMEvent("upload-1", ""));
        DLog.toFile(TAG, "异步提交安检：" + paramContent);

        if (requestCode > 0) {
            String signFileName = "";
            if (!TextUtils.isEmpty(signPictureTempPath)) {
                // Keeps the text after the last slash, e.g. "/a/b/sign.png" gives "sign.png";
                // empty when no signature was drawn.
                signFileName = signPictureTempPath.substring(signPictureTempPath.lastIndexOf("/") + 1);
            }
            Intent intent = new Intent();
            intent.putExtra("signFileName", signFileName);
            intent.putExtra("checkedHints", JSON.toJSONString(checkedHints));// 安检反馈情况
            closePage(requestCode, intent);
        } else {
            closePage(BaseActivity.Activity_Result_CLOSE);
        }
    }

    private void checkSaveSubmit_synchronous() {
        String paramContent = submitParams();
        if (TextUtils.isEmpty(paramContent)) {
            playWarnSound();
            return;
        }
        DLog.toFile(TAG, "提交安检：" + paramContent);

        String urlStr = getUrlStr();
        HttpUtils.post(getContext(), urlStr, paramContent, getString(R.string.is_submitted_text), new IHttpCallback() {
            @Override
            public void success(final ResultBean result, String responseStr) {
                try {
                    // Server-reported errors are thrown so they take the same retry path as
                    // exceptions raised while handling the result.
                    if (result.isHasErrors()) {
                        throw new ExceptionHandle.DLHException(result.getMessage());
                    }
                    operationSuccessful(R.string.security_bill_save_successful_hint,
                            new OnSuccessfullyCallBack() {
                                @Override
                                public void onSuccess() {
                                    if (requestCode > 0) {
                                        String signFileName = "";
                                        if (!TextUtils.isEmpty(signPictureTempPath)) {
                                            signFileName = signPictureTempPath.substring(signPictureTempPath.lastIndexOf("/") + 1);
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra("signFileName", signFileName);
                                        intent.putExtra("checkedHints", JSON.toJSONString(checkedHints));// 安检反馈情况
                                        closePage(requestCode, intent);
                                    } else {
                                        closePage(BaseActivity.Activity_Result_CLOSE);
                                    }
                                    //删除图片
                                    FileUtil.deleteDirFile(PhotoUtil.getQSDirTemp());
                                }
                            }
                    );
                } catch (Exception e) {
                    // Retry reruns checkSaveSubmit, which checks the network again and may queue
                    // the inspection instead; cancel leaves the page open unchanged.
                    operationFailedRetry(ExceptionHandle.handleException(e).msg, new OnCancelCallBack() {
                                @Override
                                public void onCancel() {
                                }
                            }, new OnFailedCallBack() {
                                @Override
                                public void onFailed() {
                                    checkSaveSubmit();
                                }
                            }
                    );
                }
            }

            @Override
            public void failure(Throwable throwable) {
                // Transport failures offer the same cancel-or-retry choice as server errors.
                operationFailedRetry(ExceptionHandle.handleException(throwable).msg, new OnCancelCallBack() {
                            @Override
                            public void onCancel() {
                            }
                        }, new OnFailedCallBack() {
                            @Override
                            public void onFailed() {
                                checkSaveSubmit();
                            }
                        }

                );
            }
        });
    }
}
