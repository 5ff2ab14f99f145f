/*
 * Runs one LPG safety check: it loads the check items for a customer, shows them in a list with
 * the customer details as header and a remark box with a preview button as footer, and sends the
 * filled-in result to a preview screen. Startup takes one of two load paths. A new check queries
 * the item template and then the customer's last check bill to pre-fill defaults, and order checks
 * fall back to a local cache. A re-check loads the stored bill's items and photos. Both paths
 * rebuild the shared dataListOriginal and photoPathList on a background thread and hand them to
 * the adapter on the main thread. The preview screen's result is passed back to this screen's
 * caller.
 */
package com.syvorio.module_security_check.lpg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.qiniu.QiNiuUtil;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.take_pictures.GalleryActivity;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.compress.CompressUtils;
import com.syvorio.module_base.utils.compress.WatermarkUtils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil;
import com.syvorio.module_base.utils.permissions.PermissionUtil;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.ItemCheckDefaultUtils;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.adapter.SecurityCheckAdapter;
import com.syvorio.module_security_check.databinding.ActivitySecurityCheck3Binding;
import com.syvorio.module_security_check.databinding.ViewSecurityCheckCsmInfoBinding;
import com.syvorio.module_security_check.databinding.ViewSecurityCheckFootBinding;
import com.syvorio.module_security_check.entity.BigItemDelegateMultiEntity;
import com.syvorio.module_security_check.entity.GasCheckBillInfo;
import com.syvorio.module_security_check.entity.GasCheckDetail;
import com.syvorio.module_security_check.entity.GasCheckDetailItem;
import com.syvorio.module_security_check.entity.GascheckItem;
import com.syvorio.module_security_check.entity.GascheckItemDetail;
import com.syvorio.module_security_check.entity.LastUserCheckBillItem;
import com.syvorio.module_security_check.entity.LpgSecurityCheckCacheInfo;
import com.syvorio.module_security_check.entity.SecurityCheckCsmInfo;
import com.syvorio.module_security_check.enums.SecurityCheckType;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 液化气安检
 */
public class SecurityCheck3Activity extends BaseActivity {

    private static final String TAG = "SecurityCheck3Activity";

    /**
     * Request code for the system camera; the gallery screen is started with the literal request
     * code 2 instead.
     */
    public static final int TAKING_PICTURES = 1; // 拍照
    public static final int SECURITY_CHECK = 120; // 安检

   /**
    * Entries of type 0 each wrap one check item, and one trailing type-1 entry holds the photo
    * list; assembleData rebuilds it and the adapter receives it via setOriginalData.
    */
   private List<BigItemDelegateMultiEntity> dataListOriginal = new ArrayList<>();// 数据集合
    private ActivitySecurityCheck3Binding binding;
    private SecurityCheckAdapter securityCheckAdapter;// 列表的适配器
    /**
     * This same list instance is stored in the photo entity by assembleData, so adding or clearing
     * paths here and calling notifyDataSetChanged updates the photo grid. It holds local file
     * paths for new photos, or picture URLs built from the stored bill on a re-check.
     */
    private List<String> photoPathList = new ArrayList<>();


    /**
     * Must survive the round trip to the camera app: onActivityResult reads it to find the
     * captured file.
     */
    private String filePathName = "";  // 拍照时设置的图片的路径
    private String planCode;
    /**
     * Forwarded unchanged to the preview screen; on a re-check it is rebuilt from the stored bill
     * so the preview gets the same shape either way.
     */
    private String csmInfoStr;  // JSON串
    private SecurityCheckCsmInfo csminfo; // 检查信息
    private GasCheckBillInfo gasCheckBillInfo; // 重新安检时需要填充的原数据
    private ViewSecurityCheckCsmInfoBinding headViewBinding;
    private ViewSecurityCheckFootBinding footViewBinding;

    /**
     * Taken once when the screen opens and sent to the preview, so the bill time is the moment the
     * check started, not when it was submitted.
     */
    private long billT; // 本地时间
    /**
     * Assigned inside the io-thread flatMap steps and read later in the same chain, so only one
     * load should run at a time.
     */
    private List<GascheckItem> baseGascheckItems = new ArrayList<>();
    /**
     * Supplied by the caller; when greater than 0 it is used both to start the preview screen and
     * to recognise that screen's result in onActivityResult.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecurityCheck3Binding.inflate(getLayoutInflater());
        headViewBinding = ViewSecurityCheckCsmInfoBinding.inflate(getLayoutInflater());
        footViewBinding = ViewSecurityCheckFootBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setWindowBackground();
        this.billT = DLHDateUtils.getCurrentTime();
        this.planCode = getIntent().getStringExtra("planCode");
        this.requestCode = getIntent().getIntExtra("requestCode", 0);
        this.csmInfoStr = getIntent().getStringExtra("SecurityCheckCsmInfo");
        String gasCheckBillInfoStr = getIntent().getStringExtra("GasCheckBillInfo");
        // A GasCheckBillInfo extra marks a re-check of an existing bill: the customer info and
        // plan code are taken from that bill, and any SecurityCheckCsmInfo or planCode extras are
        // overridden.
        if (!TextUtils.isEmpty(gasCheckBillInfoStr)) {
            this.gasCheckBillInfo = JSON.parseObject(gasCheckBillInfoStr, GasCheckBillInfo.class);
            this.csminfo = new SecurityCheckCsmInfo();
            this.csminfo.setCheckType(gasCheckBillInfo.getCheckType());
            this.csminfo.setCsmType(gasCheckBillInfo.getCsmType());
            this.csminfo.setCsmId(gasCheckBillInfo.getCsmId());
            this.csminfo.setCsmCode(gasCheckBillInfo.getCsmCode());
            this.csminfo.setCsmName(gasCheckBillInfo.getCsmName());
            this.csminfo.setCsmPhone(gasCheckBillInfo.getCsmPhone());
            this.csminfo.setCsmAddress(gasCheckBillInfo.getCsmAddress());
            this.csminfo.setCsmAddressId(gasCheckBillInfo.getCsmAddressId());
            // Re-serialise so csmInfoStr, which goes to the preview screen, matches the info
            // rebuilt from the bill.
            this.csmInfoStr = JSON.toJSONString(csminfo);
            this.planCode = gasCheckBillInfo.getPlanCode();
        } else {
            this.csminfo = JSON.parseObject(csmInfoStr, SecurityCheckCsmInfo.class);
        }
        // Without customer info neither the header nor the item queries can be built, so the page
        // closes at once.
        if (csminfo == null) {
            closePage();
            return;
        }
        binding.topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });

        securityCheckAdapter = new SecurityCheckAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true); // true 自适应大小 false 充满父窗口
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false); // 设置ScrollView同时滚动
        // Keeps up to 200 off-screen item views bound instead of recycling them.
        binding.recyclerView.setItemViewCacheSize(200);
        binding.recyclerView.setAdapter(securityCheckAdapter);

        // The header is attached before any data arrives; the footer is attached only after a load
        // succeeds.
        securityCheckAdapter.addHeaderView(headViewBinding.getRoot());

        // The adapter reports the tapped slot of the photo grid; takingPictures decides between
        // the camera and the gallery from that index.
        securityCheckAdapter.setOnClickPictureClickListener(new SecurityCheckAdapter.OnClickPictureClickListener() {
            @Override
            public void onClick(int position) {
                takingPictures(position);
            }
        });


        footViewBinding.checkPreviewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap in quick succession so the preview screen is not opened
                // twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Photo rule: 0 photos shows the "must take photos" hint, 1 to 3 photos show the
                // "at least 4" hint, and 4 or more pass.
                if(photoPathList.size()==0){
                  showToast("安检必须拍照");
                  return;
                }
                if(photoPathList.size()<4){
                  showToast("安检拍照最少4张");
                  return;
                }
                // Collects every check item for the preview and joins the non-empty checked-state
                // strings with commas, e.g. "a", "" and "b" give "a,b".
                StringBuffer sb = new StringBuffer();
                List<GascheckItem> gascheckItems = new ArrayList<>();
                for (BigItemDelegateMultiEntity mEntity : dataListOriginal) {
                    // Only type-0 entries are check items; the type-1 photo entity is skipped.
                    if (mEntity.getType() == 0) {
                        GascheckItem mGascheckItem = mEntity.getGascheckItem();
                        gascheckItems.add(mGascheckItem);
                        String checkedStateStr = mGascheckItem.getCheckedStateStr();
                        if (!TextUtils.isEmpty(checkedStateStr)) {
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append(",");
                            }
                            sb.append(checkedStateStr);
                        }
                    }

                }
                // An empty joined string means no item produced any checked state, so there is
                // nothing to submit.
                if (sb.length() <= 0) {
                    // 说明没有信息下面的
                    showToast(getString(R.string.no_security_items_submit_hint));
                    return;
                }

                // The remark is passed through StringUtil.replaceBlank, and the extra is sent only
                // when the result is not empty.
                String remark = StringUtil.replaceBlank(footViewBinding.remarkEt.getText().toString());

                Intent intent = new Intent(mContext, LpgSecurityCheckPreviewActivity.class);
                // checkId exists only on a re-check and lets the preview tie the result to the
                // existing bill.
                if (gasCheckBillInfo != null) {
                    intent.putExtra("checkId", gasCheckBillInfo.getCheckId());
                }
                if (!TextUtils.isEmpty(planCode)) {
                    intent.putExtra("planCode", planCode);
                }
                intent.putExtra("SecurityCheckCsmInfo", csmInfoStr);
                intent.putExtra("GascheckItems", JSON.toJSONString(gascheckItems));
                intent.putExtra("photoPathList", JSON.toJSONString(photoPathList));

                if (!TextUtils.isEmpty(remark)) {
                    intent.putExtra("remark", remark);
                }
                intent.putExtra("billT", billT);
                // With a caller request code the preview is started with that code, and its
                // matching result is forwarded in onActivityResult; otherwise the base class close
                // code is used.
                if (requestCode > 0) {
                    intent.putExtra("requestCode", requestCode);
                    goTo(intent, requestCode);
                } else {
                    goTo(intent, BaseActivity.Activity_Result_CLOSE);
                }

            }
        });
        // The header is filled first from csminfo alone, so it shows while the items load.
        setCsmInfo();
        // No stored bill means a new check from the template; a stored bill means a re-check
        // loaded from that bill's items.
        if (this.gasCheckBillInfo == null) {
            getGascheckItem();
        } else {
            getGascheckDetail();
        }

    }

    /**
     * Builds the header as HTML lines joined with <br/> and renders them with Html.fromHtml. The
     * date line is today's device date, and the order-number line is added only when csminfo has
     * an order code.
     */
    private void setCsmInfo() {
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.security_type));  // 安检类型：
        sb.append(SecurityCheckType.getSecurityCheckType(csminfo.getCheckType()).getName());
        sb.append("<br/>");
        sb.append(getString(R.string.customers_text));  // 客户:
        sb.append(csminfo.getCsmName());
        sb.append("<br/>");
        sb.append(getString(R.string.yqdj_custome_phone)); // 电话:
        sb.append(csminfo.getCsmPhone());

        sb.append("<br/>");
        sb.append(getString(R.string.yqdj_custome_address)); // 地址:
        sb.append(csminfo.getCsmAddress());

        sb.append("<br/>");
        sb.append(getString(R.string.date_text));  // 日期:
        sb.append(DLHDateUtils.nowStrDate("yyyy-MM-dd"));

        if (!TextUtils.isEmpty(csminfo.getOrderCode())) {
            sb.append("<br/>");
            sb.append(getString(R.string.yqdj_order_number)); // 工单号:
            sb.append(csminfo.getOrderCode());
        }
        headViewBinding.csmInfoTv.setText(Html.fromHtml(sb.toString()));
    }

    /**
     * Position equal to the photo count means the trailing add slot: with 3 photos, position 3
     * opens the camera and positions 0 to 2 open the gallery at that photo.
     */
    private void takingPictures(int position) {
        DLog.d(TAG, "拍照");
        // 拍照
        if (position == photoPathList.size()) {
            // The camera starts only after the camera permission group is granted.
            permissionUtil.checkPermision(PermissionGroupUtil.cameraPermissions, new PermissionUtil.RequestPermissionCallback() {
                @Override
                public void onSuccessful(List<String> grantedPermissions) {
                    // A fresh temp path is chosen per shot and kept in filePathName for
                    // onActivityResult.
                    filePathName = PhotoUtil.getFilePathNameTemp(getContext());
                    File file = new File(filePathName);

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri uri; // 传递路径
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(mContext, "com.syvorio.hyq.xhrq.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // 跳转到调用系统相机
                    startActivityForResult(intent, TAKING_PICTURES);
                }

                // When permission is denied nothing happens and no message is shown.
                @Override
                public void onFailure(List<String> grantedPermissions) {

                }
            });
            // 看图
        } else {
            // The gallery gets the full list and the start index; its result code 2 with an edited
            // list is handled in onActivityResult.
            Intent it = new Intent(mContext, GalleryActivity.class);
            it.putExtra("currentIndex", position);
            String json = JSON.toJSONString(photoPathList);
            it.putExtra("photoPathList", json);
            startActivityForResult(it, 2); // 启动浏览界面
        }
    }


    /**
     * 获取检查项目(安检点)
     */
    private void getGascheckItem() {
        // First request: the check-item template for this customer type, check type, organisation
        // and address.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("csmType", csminfo.getCsmType());
        jsonParams.put("checkType", csminfo.getCheckType());
        jsonParams.put("orgSNNo", csminfo.getCsmAddressOrgSNNo());
        jsonParams.put("csmAddressId", csminfo.getCsmAddressId());
        jsonParams.put("checkChannel", 1);
        String url = ApiUrl.queryGascheckItem2(mContext);
        showLoadingDialog(getString(R.string.is_the_query_text)); //正在查询
        // Two requests run in sequence on the io scheduler; any exception thrown in either step
        // ends in the error consumer below.
        HttpUtils.postRb(url, jsonParams.toString()).flatMap(new Function<ResultBean, ObservableSource<ResultBean>>() {
            @Override
            public ObservableSource<ResultBean> apply(ResultBean rb) throws Exception {
                // A server-side error becomes an exception so the chain stops here.
                if (rb.isHasErrors()) {
                    throw new ExceptionHandle.DLHException(rb.getMessage());
                }
                // The template is kept in the field so the second step can apply defaults to it;
                // an empty template counts as a failure.
                baseGascheckItems = JSON.parseArray(rb.getData().toString(), GascheckItem.class);
                if (baseGascheckItems == null || baseGascheckItems.size() == 0) {
                    throw new ExceptionHandle.DLHException(getString(R.string.no_data_text));//数据为空
                }
                // Second request: the customer's last check bill of the same check type, used only
                // to pre-fill answers.
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("csmType", csminfo.getCsmType());
                jsonParams.put("csmId", csminfo.getCsmId());
                jsonParams.put("csmAddressId", csminfo.getCsmAddressId());
                jsonParams.put("checkStatus", 2);
                jsonParams.put("checkChannel", 1);

                jsonParams.put("checkType", csminfo.getCheckType());
                String url = ApiUrl.queryLastUserCheckBill(mContext);
                return HttpUtils.postRb(url, jsonParams.toString());
            }
        }).flatMap(new Function<ResultBean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(ResultBean rb) throws Exception {
                // An error flag on this second response does not fail the load; the defaults are
                // just skipped and the plain template is shown.
                if (null == gasCheckBillInfo && !rb.isHasErrors()) {
                    List<LastUserCheckBillItem> checkDetail = JSON.parseArray(rb.getData().toString(), LastUserCheckBillItem.class);
                    if (checkDetail != null && checkDetail.size() > 0) {
                        ItemCheckDefaultUtils.setLastDefault(baseGascheckItems, checkDetail);
                    }
                }
                // Both lists are cleared before rebuilding so a retry does not duplicate entries.
                dataListOriginal.clear();
                photoPathList.clear();
                assembleData(baseGascheckItems);
                return Observable.just(true);

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean bl) throws Exception {
                        dismissLoadingDialog();
                        // The footer is attached only once data is ready, so the preview button
                        // cannot be used on an empty list.
                        securityCheckAdapter.addFooterView(footViewBinding.getRoot());

                        securityCheckAdapter.setOriginalData(dataListOriginal);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable err) throws Exception {
                        DLog.d(TAG, err.getMessage());
                        // For an order check with an order code on a new check, a failure falls
                        // back to the locally cached items for that order instead of asking to
                        // retry.
                        if (null == gasCheckBillInfo && csminfo.getCheckType() == SecurityCheckType.ORDER_SECURITY_CHECK.getType()
                                && !TextUtils.isEmpty(csminfo.getOrderCode())) {
                            getCacheGascheckItem();
                            return;
                        }
                        dismissLoadingDialog();
                        ToastUtils.show(ExceptionHandle.handleException(err).msg);
                        // 查询失败，是否重试？
                        operationFailedRetry(R.string.query_failed_try_again, new OnCancelCallBack() {
                            @Override
                            public void onCancel() {
                                closePage();
                            }
                        }, new OnFailedCallBack() {
                            @Override
                            public void onFailed() {
                                // Retry reruns the whole two-request chain from the start.
                                getGascheckItem();
                            }
                        });


                    }
                });
    }


    /**
     * 签单缓存查询内容
     */
    private void getCacheGascheckItem() {
        // Loads items cached under the order code, for when the network path has failed.
        showLoadingDialog(getString(R.string.is_the_query_text));  //正在查询
        LpgSecurityCheckCacheUtils.getLpgSecurityCheckCacheRx(mContext, csminfo.getOrderCode())
                .flatMap(new Function<LpgSecurityCheckCacheInfo, ObservableSource<Boolean>>() {

                    @Override
                    public ObservableSource<Boolean> apply(LpgSecurityCheckCacheInfo lpgSecurityCheckCacheInfo) throws Exception {
                        // A missing cache entry or a JSON string that does not parse to a list
                        // yields false, which the subscriber turns into an error.
                        if (null != lpgSecurityCheckCacheInfo) {
                            List<GascheckItem> baseGascheckItemsTemp = JSON.parseArray(lpgSecurityCheckCacheInfo.getGascheckItemsJson(), GascheckItem.class);

                            if (baseGascheckItemsTemp != null && baseGascheckItemsTemp.size() >= 0) {
                                dataListOriginal.clear();
                                photoPathList.clear();
                                // Cached items go through the same assembleData as network items,
                                // so display rules and the photo entity are identical.
                                assembleData(baseGascheckItemsTemp);
                                return Observable.just(true);
                            }
                        }
                        return Observable.just(false);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean bool) throws Exception {
                        if (!bool) {
                            // Throwing inside the success consumer sends the error to the error
                            // consumer below, which shows the "network connection failed" message
                            // and offers a retry.
                            throw new ExceptionHandle.DLHException("网络连接失败");
                        }
                        dismissLoadingDialog();
                        securityCheckAdapter.addFooterView(footViewBinding.getRoot());

                        securityCheckAdapter.setOriginalData(dataListOriginal);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable err) throws Exception {
                        dismissLoadingDialog();
                        ToastUtils.show(ExceptionHandle.handleException(err).msg);
                        // 查询失败，是否重试？
                        operationFailedRetry(R.string.query_failed_try_again, new OnCancelCallBack() {
                            @Override
                            public void onCancel() {
                                closePage();
                            }
                        }, new OnFailedCallBack() {
                            @Override
                            public void onFailed() {
                                // Retry goes back to the network path, which can fall back to this
                                // cache again if it fails.
                                getGascheckItem();
                            }
                        });

                    }
                });

    }


    /**
     * Appends entries to dataListOriginal, so callers clear it first. Items are sorted by orderNo,
     * items with no details are dropped, and one photo entity is added at the end.
     */
    private void assembleData(List<GascheckItem> gIList) {
        // Ascending by orderNo, e.g. 3, 1, 2 become 1, 2, 3; the comparator subtracts the two
        // values.
        Collections.sort(gIList, new Comparator<GascheckItem>() {
            @Override
            public int compare(GascheckItem o1, GascheckItem o2) {

                return o1.getOrderNo() - o2.getOrderNo();
            }
        });
        for (int i = 0; i < gIList.size(); i++) {

            GascheckItem gascheckItem = gIList.get(i);
            // An item without details has nothing to answer and gets no row.
            if (gascheckItem.getDetailList() == null || gascheckItem.getDetailList().size() == 0) {
                continue;
            }
            boolean isShow = true;
            // An item linked to other details starts hidden; the adapter decides when to show it.
            if (gascheckItem.getLinkItemDetailIdList().size() > 0) {
                // 有关联项的默认不显示
                isShow = false;
            }
            // For item types 1 and 3 a detail with isChecked above 1 is flagged as checked; on a
            // re-check getGascheckDetail has already mapped a stored non-zero value to 2, so those
            // come out flagged.
            if (gascheckItem.getItemType() == 1 || gascheckItem.getItemType() == 3) {
                for (GascheckItemDetail itemDetail : gascheckItem.getDetailList()) {
                    if (itemDetail.getIsChecked() > 1) {
                        itemDetail.setCheckedhelper(true);
                    }
                }
            }

            BigItemDelegateMultiEntity item = new BigItemDelegateMultiEntity();
            item.setType(0);
            // The index passed is the position in the sorted list, counting items that were
            // skipped above.
            item.setTitle(i, gascheckItem.getItemName());
            item.setGascheckItem(gascheckItem);
            item.setShow(isShow);
            dataListOriginal.add(item);

        }

        // The photo entity holds photoPathList itself, not a copy, and allows at most 10 photos;
        // the preview button needs at least 4.
        BigItemDelegateMultiEntity item1 = new BigItemDelegateMultiEntity();
        item1.setType(1);
        item1.setPhotoPathList(photoPathList);
        item1.setMaxCount(10);
        dataListOriginal.add(item1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery returns the whole edited list, e.g. after deletions, so the local list is
        // replaced rather than merged.
        if (requestCode == 2 && resultCode == 2) {
            photoPathList.clear();
            String json = data.getStringExtra("photoPathList");
            if (!TextUtils.isEmpty(json)) {
                photoPathList.addAll(JSON.parseArray(json, String.class));
            }
            securityCheckAdapter.notifyDataSetChanged();
        } else if (requestCode == TAKING_PICTURES && resultCode == RESULT_OK) {
            // The camera can report success without writing the file, so the file is checked
            // before compressing.
            if (!FileUtil.isExsitfile(filePathName)) {
                showToast("照片不存在");
                return;
            }
            // Compression runs with a decorate hook that watermarks each image with the customer's
            // order address.
            CompressUtils compressUtils = new CompressUtils(mContext, filePathName);
            compressUtils.setCompressListener(new CompressUtils.CompressListener() {
                @Override
                public Bitmap onDecorate(Bitmap bitmap) {
                    return WatermarkUtils.custom(mContext, bitmap, csminfo.getOrderCsmAddress());
                }

                @Override
                public void onSuccess(List<String> photosPathList) {
                    // Paths are added in order; the first missing output file stops the loop,
                    // keeping earlier paths and skipping the grid refresh.
                    if (photosPathList.size() > 0) {
                        for (String item : photosPathList) {
                            if (!FileUtil.isExsitfile(item)) {
                                return;
                            }
                            photoPathList.add(item);
                        }
                        securityCheckAdapter.notifyDataSetChanged();
                    } else {
                        showToast("照片压缩失败，请重试");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Compression failures are reported with BugUtils and logged before the toast.
                    BugUtils.postImageCompressionException(mContext, e);
                    DLog.e(TAG, "图片压缩失败", e);
                    showToast(getString(R.string.picture_compression_failed) + "," + e.getMessage());
                }
            });

            compressUtils.startCompress();
        } else if (requestCode == this.requestCode && resultCode == this.requestCode) {
            // The preview screen answered with this screen's own request code, so its signature
            // file name and checked hints, when present, are passed to the caller and this page
            // closes with that same code.
            String signFileName = data.getStringExtra("signFileName");
            String checkedHints = data.getStringExtra("checkedHints");
            Intent resultIntent = new Intent();
            if (!TextUtils.isEmpty(signFileName)) {
                resultIntent.putExtra("signFileName", signFileName);
            }

            if (!TextUtils.isEmpty(checkedHints)) {
                resultIntent.putExtra("checkedHints", checkedHints);
            }
            closePage(this.requestCode, resultIntent);
        }

    }
    /**
     * 查询安检记录明细
     */
    private void getGascheckDetail() {

        // Re-check path: loads the stored bill's items by checkId and turns them into the same
        // entities as a new check.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("checkId", gasCheckBillInfo.getCheckId());
        String url = ApiUrl.queryLastUserCheckBillForItem(getContext());
        showLoadingDialog(getString(R.string.is_the_query_text));  //正在查询
        HttpUtils.postRb(url, jsonParams.toString()).flatMap(new Function<ResultBean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(ResultBean rb) throws Exception {
                if (rb.isHasErrors()) {
                    throw new ExceptionHandle.DLHException(rb.getMessage());
                }
                // An empty result is treated as a failure and offered for retry.
                baseGascheckItems = JSON.parseArray(rb.getData().toString(), GascheckItem.class);

                if (baseGascheckItems == null || baseGascheckItems.size() == 0) {
                    throw new ExceptionHandle.DLHException(getString(R.string.no_data_text));
                }
                for (GascheckItem mGascheckItem : baseGascheckItems) {
                    if (mGascheckItem.getDetailList() == null) {
                        continue;
                    }

                    for (GascheckItemDetail item : mGascheckItem.getDetailList()) {
                        // Each detail gets its parent's item type so the check below and the
                        // adapter can use it.
                        item.setItemType(mGascheckItem.getItemType());
                        // Types 5 and 7 keep their stored values unchanged.
                        if (item.getItemType() == 5
                                || item.getItemType() == 7){
                            continue;
                        }
                        // For types 1 and 3 the stored flag is remapped: 0 becomes 1 and any other
                        // value becomes 2, e.g. a stored 1 becomes 2 and is then flagged as
                        // checked by assembleData.
                        if (item.getItemType() == 1
                                || item.getItemType() == 3) {
                            if (item.getIsChecked() == 0) {
                                item.setIsChecked(1);
                            } else {
                                item.setIsChecked(2);
                            }
                        }
                    }
                }
                dataListOriginal.clear();
                photoPathList.clear();
                // Stored photo names are separated by ";" and empty parts are skipped, e.g.
                // "a.jpg;;b.jpg" gives two picture URLs from QiNiuUtil.
                if (!TextUtils.isEmpty(gasCheckBillInfo.getImageName())) {
                    String[] names = gasCheckBillInfo.getImageName().split(";");
                    for (String name : names) {
                        if (TextUtils.isEmpty(name)) {
                            continue;
                        }
                       photoPathList.add(QiNiuUtil.getPictureUrl(name));
                    }
                }
                assembleData(baseGascheckItems);
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean bl) throws Exception {
                        dismissLoadingDialog();
                        if (dataListOriginal.size() == 0) {
                            operationSuccessful(R.string.no_security_display_items, new OnSuccessfullyCallBack() {
                                @Override
                                public void onSuccess() {
                                    closePage();
                                }
                            });

                        } else {
                            // The footer with the preview button is attached only after the items
                            // are handed to the adapter.
                            securityCheckAdapter.addFooterView(footViewBinding.getRoot());

                            securityCheckAdapter.setOriginalData(dataListOriginal);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable err) throws Exception {
                        DLog.d(TAG, err.getMessage());
                        dismissLoadingDialog();
                        ToastUtils.show(ExceptionHandle.handleException(err).msg);
                        // 查询失败，是否重试？
                        operationFailedRetry(R.string.query_failed_try_again, new OnCancelCallBack() {
                            @Override
                            public void onCancel() {
                                closePage();
                            }
                        }, new OnFailedCallBack() {
                            @Override
                            public void onFailed() {
                                // Retry repeats the same bill query.
                                getGascheckDetail();
                            }
                        });
                    }

                });
    }

    /**
     * Groups a flat list of bill rows into check items: one GascheckItem per distinct itemId in
     * first-seen order, then each gets its matching details. A null detail returns without
     * touching baseGascheckItems.
     */
    private void assemblyGasCheckDetailData(GasCheckDetail gasCheckDetail) {
        if (gasCheckDetail == null) {
            return;
        }
        // Clearing first keeps a second call from mixing items of two bills.
        baseGascheckItems.clear();
        for (GasCheckDetailItem item : gasCheckDetail.getBillItemList()) {
            // Several rows share one itemId, one per detail, so only the first row creates the
            // item.
            if (existGascheckItem(baseGascheckItems, item.getItemId())) {
                continue;
            }
            GascheckItem gascheckItem = new GascheckItem();
            gascheckItem.setItemId(item.getItemId());
            gascheckItem.setItemName(item.getItemName());
            gascheckItem.setItemType(item.getItemType());
            gascheckItem.setCsmType(item.getItemType());
            gascheckItem.setOrderNo(item.getItemOrderNo());
            gascheckItem.setDetailList(new ArrayList<>());
            baseGascheckItems.add(gascheckItem);

        }
        // A second pass fills the details, since an item's rows can be anywhere in the flat list.
        for (GascheckItem item : baseGascheckItems) {
            item.getDetailList().addAll(getGascheckItemDetailList(gasCheckDetail.getBillItemList(), item.getItemId()));
        }
    }

    /**
     * Linear search by item id; a null list counts as not found.
     */
    private boolean existGascheckItem(List<GascheckItem> gIList, int itemId) {
        if (gIList == null) {
            return false;
        }
        for (GascheckItem item : gIList) {
            if (item.getItemId() == itemId) {
                return true;
            }
        }
        return false;
    }


    /**
     * Builds the details for one item from the flat rows: types 5 and 7 are kept as stored, types
     * 1 and 3 have their flag remapped (0 to 1, anything else to 2), and all other types are
     * dropped.
     */
    private List<GascheckItemDetail> getGascheckItemDetailList(List<GasCheckDetailItem> detailItemList, int itemId) {
        List<GascheckItemDetail> itemDetailList = new ArrayList<>();
        for (GasCheckDetailItem item : detailItemList) {
            if (item.getItemId() != itemId) {
                continue;
            }
            if (item.getItemType() != 5
                    && item.getItemType() != 7) {
                if (item.getItemType() != 1
                        && item.getItemType() != 3) {
                    continue;
                }
                // The remap is written back onto the source row before it is copied.
                if (item.getIsChecked() == 0) {
                    item.setIsChecked(1);
                } else {
                    item.setIsChecked(2);
                }
            }
            GascheckItemDetail itemDetail = new GascheckItemDetail();
            itemDetail.setItemId(item.getItemId());
            itemDetail.setItemName(item.getItemName());
            itemDetail.setItemType(item.getItemType());
            itemDetail.setItemDetailId(item.getItemDetailId());
            itemDetail.setItemDetailName(item.getItemDetailName());

            itemDetail.setOrderNo(item.getItemDetailOrderNo());
            itemDetail.setIsChecked(item.getIsChecked());
            itemDetail.setPrefixItemName(item.getPrefixItemName());
            itemDetail.setSuffixItemName(item.getSuffixItemName());
            itemDetail.setInputContent(item.getInputContent());
            itemDetailList.add(itemDetail);

        }
        // 按序号升序
        Collections.sort(itemDetailList, new Comparator<GascheckItemDetail>() {
            @Override
            public int compare(GascheckItemDetail o1, GascheckItemDetail o2) {

                // Ascending by detail orderNo, e.g. 2, 5, 1 become 1, 2, 5.
                return o1.getOrderNo() - o2.getOrderNo();
            }
        });
        return itemDetailList;
    }


}
