/*
 * Shows a finished liquefied gas safety check as a read-only list. onCreate parses a
 * GasCheckBillInfo from the intent's JSON extra and fills the customer header from it. It then
 * posts that bill's checkId to the detail endpoint. Inside the reactive chain, assemblyData turns
 * the flat list of bill rows into sorted groups, filling dataList and photoPathList before the
 * main thread gets the result. On success the footer is added and dataList goes to the adapter; on
 * failure the user can retry the whole request or close the page.
 */
package com.syvorio.module_security_check.lpg;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.qiniu.QiNiuUtil;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.adapter.SecurityCheckAdapter;
import com.syvorio.module_security_check.databinding.ActivityQualifiedSecurityCheckBinding;
import com.syvorio.module_security_check.databinding.ViewQualifiedFootBinding;
import com.syvorio.module_security_check.databinding.ViewSecurityCheckCsmInfoBinding;
import com.syvorio.module_security_check.entity.BigItemDelegateMultiEntity;
import com.syvorio.module_security_check.entity.GasCheckBillInfo;
import com.syvorio.module_security_check.entity.GasCheckDetail;
import com.syvorio.module_security_check.entity.GasCheckDetailItem;
import com.syvorio.module_security_check.entity.GascheckItem;
import com.syvorio.module_security_check.entity.GascheckItemDetail;
import com.syvorio.module_security_check.enums.SecurityCheckType;
import com.syvorio.module_security_check.enums.ShowType;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
* 液化气合格安检
**/
public class QualifiedSecurityCheckActivity extends BaseActivity {

    private static final String TAG = "QualifiedSecurityCheckActivity";
    /**
     * The page root; headViewBinding is used as the adapter header and footViewBinding as the
     * adapter footer.
     */
    private ActivityQualifiedSecurityCheckBinding binding;
    private ViewSecurityCheckCsmInfoBinding headViewBinding;
    private ViewQualifiedFootBinding footViewBinding;

    /**
     * Set once in onCreate from the intent extra; setCsmInfo and getGascheckDetail both read it,
     * so it must be parsed before either runs.
     */
    private GasCheckBillInfo gasCheckBillInfo;
    private SecurityCheckAdapter securityCheckAdapter;
    /**
     * Adapter rows: one type 0 row per non-empty check item group, then one type 1 photo row.
     * assemblyData appends to it, and the success consumer hands it to the adapter.
     */
    private List<BigItemDelegateMultiEntity> dataList = new ArrayList<>();
    /**
     * Full picture URLs built from the detail's imageName; this same list object is attached to
     * the photo row.
     */
    private List<String> photoPathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header and footer are inflated on their own, not through the page layout, because they
        // are attached to the adapter rather than placed in the activity.
        binding = ActivityQualifiedSecurityCheckBinding.inflate(getLayoutInflater());
        headViewBinding = ViewSecurityCheckCsmInfoBinding.inflate(getLayoutInflater());
        footViewBinding = ViewQualifiedFootBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setWindowBackground();
        //初始化topbar
        binding.topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });

      //控制adapter
        securityCheckAdapter = new SecurityCheckAdapter(ShowType.READ_ONLY);
        // The list is still empty here, so only the header shows while the request is running.
        securityCheckAdapter.setList(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 200 off-screen item views bound, so rows scrolled back into view are reused
        // without rebinding.
        binding.recyclerView.setItemViewCacheSize(200);
        binding.recyclerView.setAdapter(securityCheckAdapter);
        // Added before any data, so the customer info stays above every check item row.
        securityCheckAdapter.addHeaderView(headViewBinding.getRoot());
        //获取传递的参数
        String jsonStr = getIntent().getStringExtra("GasCheckBillInfo");
        // The extra is expected to hold the bill serialized as JSON under the key
        // GasCheckBillInfo.
        gasCheckBillInfo = JSON.parseObject(jsonStr,GasCheckBillInfo.class);

        //设置客户信息
        setCsmInfo();

        //获取安检单安检事项详情列表
        getGascheckDetail();

        //返回按钮
        footViewBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
    }

    /**
     * 设置客户信息
     */
    private void setCsmInfo(){
        // Builds an HTML string whose lines are joined by <br/>, so Html.fromHtml renders one
        // field per line in the header text view.
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.security_type));
        sb.append(SecurityCheckType.getSecurityCheckType(gasCheckBillInfo.getCheckType()).getName());
        sb.append("<br/>");
        sb.append(getString(R.string.customers_text));
        sb.append(gasCheckBillInfo.getCsmName());
        sb.append("<br/>");
        sb.append(getString(R.string.yqdj_custome_phone));
        sb.append(gasCheckBillInfo.getCsmPhone());
        sb.append("<br/>");
        sb.append(getString(R.string.yqdj_custome_address));
        sb.append(gasCheckBillInfo.getCsmAddress());
        sb.append("<br/>");
        sb.append(getString(R.string.date_text));
        // The date shown is today's device date in yyyy-MM-dd form, not a date taken from the
        // bill.
        sb.append(DLHDateUtils.nowStrDate("yyyy-MM-dd"));
        // The order number line is added only when the bill has one; otherwise the header ends at
        // the date line.
        if (!TextUtils.isEmpty(gasCheckBillInfo.getOrderCode())){
            sb.append("<br/>");
            sb.append(getString(R.string.yqdj_order_number));
            sb.append(gasCheckBillInfo.getOrderCode());
        }
        headViewBinding.csmInfoTv.setText(Html.fromHtml(sb.toString()));
    }

    /**
     * 获取安检单安检事项详情列表
     */
    private void getGascheckDetail(){
        JSONObject params = new JSONObject();
        // The request body is just {"checkId": <bill checkId>}.
        params.put("checkId",gasCheckBillInfo.getCheckId());
        String url = ApiUrl.gascheckDetail1(getContext());
        // Both the success consumer and the error consumer dismiss this dialog.
        showLoadingDialog(R.string.querying_text);
        // The flatMap runs before observeOn switches to the main thread. An error flag from the
        // server, a null parse result or an empty bill item list each throw DLHException, which
        // skips assemblyData and goes to the error consumer.
        HttpUtils.postRb(url,params.toJSONString()).flatMap(new Function<ResultBean, ObservableSource<GasCheckDetail>>() {
            @Override
            public ObservableSource<GasCheckDetail> apply(ResultBean resultBean) throws Exception {
                if (resultBean.isHasErrors()){
                    throw new ExceptionHandle.DLHException(resultBean.getMessage());
                }
                // The data payload is turned back into a JSON string and parsed again as
                // GasCheckDetail.
                GasCheckDetail gasCheckDetail = JSON.parseObject(resultBean.getData().toString(), GasCheckDetail.class);
                if (gasCheckDetail == null){
                    throw new ExceptionHandle.DLHException(getString(R.string.no_data_text));
                }
                if (gasCheckDetail.getBillItemList() == null || gasCheckDetail.getBillItemList().size() == 0){
                    throw new ExceptionHandle.DLHException(getString(R.string.no_data_text));
                }
                //转换到前端展示需要的数据
                assemblyData(gasCheckDetail);
                return Observable.just(gasCheckDetail);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<GasCheckDetail>() {
                    @Override
                    public void accept(GasCheckDetail gasCheckDetail) throws Exception {
                        dismissLoadingDialog();
                        // The footer with the back button and remark is added only after a
                        // successful load.
                        securityCheckAdapter.addFooterView(footViewBinding.getRoot());
                        securityCheckAdapter.setList(dataList);
                        //显示备注
                        if (!TextUtils.isEmpty(gasCheckDetail.getRemark())){
                            footViewBinding.remarkTv.setText(String.format("备注：%s",gasCheckDetail.getRemark()));
                        }else{
                            footViewBinding.remarkTv.setVisibility(View.GONE);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        // The message comes from ExceptionHandle, so server errors and the no-data
                        // case show their own text. A dialog then offers to close the page or to
                        // retry.
                        ToastUtils.show(ExceptionHandle.handleException(throwable).msg);
                        operationFailedRetry(R.string.query_failed_try_again, new OnCancelCallBack() {
                            @Override
                            public void onCancel() {
                                closePage();
                            }
                        }, new OnFailedCallBack() {
                            @Override
                            public void onFailed() {
                                // A retry repeats the whole request, including the loading dialog.
                                getGascheckDetail();
                            }
                        });
                    }
                });
    }
    /**
     * 组装前端界面所需的数据
     * @param gasCheckDetail
     */
    private void assemblyData(GasCheckDetail gasCheckDetail){
        //获取照片列表
        if (!TextUtils.isEmpty(gasCheckDetail.getImageName())){
            // imageName is a semicolon-separated list. For example, "a.jpg;;b.jpg;" yields two
            // URLs, because empty segments are skipped.
            String[] photoPathArray = gasCheckDetail.getImageName().split(";");
            for (String p : photoPathArray) {
                if (!TextUtils.isEmpty(p)){
                    photoPathList.add(QiNiuUtil.getPictureUrl(p));
                }
            }
        }
        //查询item
        List<GascheckItem> gIList = new ArrayList<>();
        for (GasCheckDetailItem detailItem : gasCheckDetail.getBillItemList()) {
            if (existGascheckItem(gIList,detailItem.getItemId())){
                continue;
            }
            GascheckItem gascheckItem = new GascheckItem();
            gascheckItem.setItemId(detailItem.getItemId());
            gascheckItem.setItemName(detailItem.getItemName());
            gascheckItem.setItemType(detailItem.getItemType());
            gascheckItem.setCsmType(detailItem.getItemType());
            gascheckItem.setOrderNo(detailItem.getItemOrderNo());
            gascheckItem.setDetailList(new ArrayList<>());
            gIList.add(gascheckItem);
        }
        //查询itemDetail
        for (GascheckItem gascheckItem : gIList) {
            // Each group scans the whole bill row list again to collect its details, so the cost
            // grows with groups times rows.
            gascheckItem.getDetailList().addAll(getGascheckItemDetailList(gasCheckDetail.getBillItemList(),gascheckItem.getItemId()));
        }

        //排序item
        Collections.sort(gIList, new Comparator<GascheckItem>() {
            @Override
            public int compare(GascheckItem o1, GascheckItem o2) {
                return o1.getOrderNo() - o2.getOrderNo();
            }
        });

        // The index i counts every sorted group, including skipped empty ones, so titles can jump.
        // For example, if group 1 of groups 0, 1, 2 has no details, the titles get indexes 0 and
        // 2.
        for (int i = 0; i < gIList.size(); i++) {
            GascheckItem localGascheckItem = gIList.get(i);
            if (localGascheckItem.getDetailList() == null || localGascheckItem.getDetailList().size() == 0){
                continue;
            }
            //isChecked大于1的单项标记为选中
            for (GascheckItemDetail gascheckItemDetail : localGascheckItem.getDetailList()) {
                // Type 1 and 3 details reaching here always have isChecked 2 after the remapping
                // in getGascheckItemDetailList, so they are all marked. Type 5 details keep the
                // server value and are marked only if it is above 1.
                if (gascheckItemDetail.getIsChecked() > 1){
                    gascheckItemDetail.setCheckedhelper(true);
                }
            }
            BigItemDelegateMultiEntity multiEntity = new BigItemDelegateMultiEntity();
            // Type 0 is a check item group row; type 1 below is the photo row.
            multiEntity.setType(0);
            multiEntity.setTitle(i,localGascheckItem.getItemName());
            multiEntity.setGascheckItem(localGascheckItem);
            dataList.add(multiEntity);
        }
        //在最后面加上照片列表
        BigItemDelegateMultiEntity multiEntity = new BigItemDelegateMultiEntity();
        multiEntity.setType(1);
        multiEntity.setPhotoPathList(photoPathList);
        multiEntity.setMaxCount(10);
        dataList.add(multiEntity);
    }

    /**
     * 判断在itemList中是否已经存在Item
     * @param gIList
     * @param itemId
     * @return
     */
    private boolean existGascheckItem(List<GascheckItem> gIList,int itemId){
        // A null list is treated as having no items, so the caller creates a new group.
        if (gIList == null){
            return false;
        }
        for (GascheckItem g : gIList) {
            if (g.getItemId() == itemId){
                return true;
            }
        }
        return false;
    }

    /**
     * 获取符合条件的GascheckItemDetail单项列表
     * @param detailItemList
     * @param itemId
     * @return
     */
    private List<GascheckItemDetail> getGascheckItemDetailList(List<GasCheckDetailItem> detailItemList,int itemId){
        // Collects the rows for one itemId. Type 5 rows are kept unchanged. Type 1 and 3 rows have
        // isChecked remapped: 0 becomes 1, any other value becomes 2. Every other type is dropped.
        // The remapping is written back into the source rows.
        List<GascheckItemDetail> itemDetailList = new ArrayList<>();
        for (GasCheckDetailItem detailItem : detailItemList) {
            if (detailItem.getItemId() == itemId){
              //计算IsChecked 单项ISCHECKED 需要重新赋值
                if (detailItem.getItemType() == 5){
                    //类型5保持原状态

                }else if (detailItem.getItemType() == 1 || detailItem.getItemType() == 3){
                    if (detailItem.getIsChecked() == 0){
                        detailItem.setIsChecked(1);
                    }else{
                        detailItem.setIsChecked(2);
                    }
                    // Only rows whose original isChecked was 0 end at 1, so they are dropped. For
                    // example, 0 becomes 1 and is skipped, while 3 becomes 2 and is kept.
                    if (detailItem.getIsChecked() < 2){
                        continue;
                    }
                }else{
                    continue;
                }
                GascheckItemDetail gascheckItemDetail = new GascheckItemDetail();
                gascheckItemDetail.setItemId(detailItem.getItemId());
                gascheckItemDetail.setItemName(detailItem.getItemName());
                gascheckItemDetail.setItemType(detailItem.getItemType());
                gascheckItemDetail.setItemDetailId(detailItem.getItemDetailId());
                gascheckItemDetail.setItemDetailName(detailItem.getItemDetailName());
                gascheckItemDetail.setOrderNo(detailItem.getItemDetailOrderNo());
                gascheckItemDetail.setIsChecked(detailItem.getIsChecked());
                gascheckItemDetail.setWarningRed(detailItem.getWarningRed());
                itemDetailList.add(gascheckItemDetail);
            }
        }
        // Details within a group are put in ascending detail order number.
        Collections.sort(itemDetailList, new Comparator<GascheckItemDetail>() {
            @Override
            public int compare(GascheckItemDetail o1, GascheckItemDetail o2) {
                return o1.getOrderNo() - o2.getOrderNo();
            }
        });
        return itemDetailList;
    }
}
