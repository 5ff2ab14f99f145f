/*
 * Shows the warned items of one earlier security check so the user can submit a rectification
 * result for it. onCreate parses a GasWarningTraceInfo from the intent as JSON and fills a header
 * with customer details. getGascheckDetail then posts the check id, and on an io thread
 * assemblyData turns the bill items into one list entry per warned item group. When the load
 * succeeds, the submit footer is attached and the list is shown on the main thread; when it fails,
 * the user can retry or close the page. Both footer buttons ask for confirmation, then post the
 * trace code, the remark and a repairStatus of 1 or 2.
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
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.ItemCheckDefaultUtils;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.adapter.SecurityCheckAdapter;
import com.syvorio.module_security_check.databinding.ActivityToBeRectifiedBinding;
import com.syvorio.module_security_check.databinding.ViewSecurityCheckCsmInfoBinding;
import com.syvorio.module_security_check.databinding.ViewSecurityCheckFootRectifiedBinding;
import com.syvorio.module_security_check.entity.BigItemDelegateMultiEntity;
import com.syvorio.module_security_check.entity.GasCheckDetail;
import com.syvorio.module_security_check.entity.GasCheckDetailItem;
import com.syvorio.module_security_check.entity.GasWarningTraceInfo;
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

public class ToBeRectifiedActivity extends BaseActivity {
    private static final String TAG = "ToBeRectifiedActivity";
    private ActivityToBeRectifiedBinding binding;
    private ViewSecurityCheckCsmInfoBinding headViewBinding;
    private ViewSecurityCheckFootRectifiedBinding footViewBinding;
    private GasWarningTraceInfo gasWarningTraceInfo;
    private SecurityCheckAdapter securityCheckAdapter;
    /**
     * assemblyData fills this list on the io thread, and it is handed to the adapter on the main
     * thread once loading succeeds.
     */
    private List<BigItemDelegateMultiEntity> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityToBeRectifiedBinding.inflate(getLayoutInflater());
        headViewBinding = ViewSecurityCheckCsmInfoBinding.inflate(getLayoutInflater());
        footViewBinding = ViewSecurityCheckFootRectifiedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setWindowBackground();

        binding.topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });

        securityCheckAdapter = new SecurityCheckAdapter(ShowType.RECTIFY);
        securityCheckAdapter.setList(dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass its scroll events to an enclosing
        // scrolling parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Up to 200 off-screen item views are kept without rebinding before they go to the
        // recycled pool.
        binding.recyclerView.setItemViewCacheSize(200);
        binding.recyclerView.setAdapter(securityCheckAdapter);

        // The header is added before any data arrives, so the customer details show while the
        // detail query is still loading.
        securityCheckAdapter.addHeaderView(headViewBinding.getRoot());

        String jsonStr = getIntent().getStringExtra("GasWarningTraceInfo");
        // This must run before setCsmInfo and getGascheckDetail, which both read
        // gasWarningTraceInfo.
        gasWarningTraceInfo = JSON.parseObject(jsonStr, GasWarningTraceInfo.class);

        setCsmInfo();
        getGascheckDetail();


        // This button submits repairStatus 1 through gasWarningTraceCheck_1, while hasRectifiedBtn
        // below submits 2.
        footViewBinding.unqualifiedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastDoubleClick reports a rapid repeat tap, no confirmation dialog opens.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                showMessageBoxOfCancelOrConfirm("确定提交吗？", new MessageBox.onLastButtonClickListener() {
                    @Override
                    public void onClick(MessageBox dialog, View v) {
                        // The submit runs only from the dialog's last-button listener.
                        gasWarningTraceCheck_1();
                    }
                });
            }
        });

        footViewBinding.hasRectifiedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                showMessageBoxOfCancelOrConfirm("确定提交吗？", new MessageBox.onLastButtonClickListener() {
                    @Override
                    public void onClick(MessageBox dialog, View v) {
                        gasWarningTraceCheck_2();
                    }
                });
            }
        });


    }

    /**
     * Joins the lines with <br/> so Html.fromHtml renders check type, customer name, phone,
     * address and date on separate lines. The date is the device's current date formatted
     * yyyy-MM-dd, not a date taken from the trace info.
     */
    private void setCsmInfo() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getString(R.string.security_type));
        // getSecurityCheckType maps the trace's check type to its enum to get the display name.
        stringBuffer.append(SecurityCheckType.getSecurityCheckType(gasWarningTraceInfo.getCheckType()).getName());
        stringBuffer.append("<br/>");
        stringBuffer.append(getString(R.string.customers_text));
        stringBuffer.append(gasWarningTraceInfo.getCsmName());
        stringBuffer.append("<br/>");
        stringBuffer.append(getString(R.string.yqdj_custome_phone));
        stringBuffer.append(gasWarningTraceInfo.getCsmPhone());
        stringBuffer.append("<br/>");
        stringBuffer.append(getString(R.string.yqdj_custome_address));
        stringBuffer.append(gasWarningTraceInfo.getCsmAddress());
        stringBuffer.append("<br/>");

        stringBuffer.append(getString(R.string.date_text));
        stringBuffer.append(DLHDateUtils.nowStrDate("yyyy-MM-dd"));
        headViewBinding.csmInfoTv.setText(Html.fromHtml(stringBuffer.toString()));
    }

    /**
     * Posts checkId to the detail endpoint and shows a loading dialog until either the success or
     * the error consumer dismisses it.
     */
    private void getGascheckDetail() {
        JSONObject jo = new JSONObject();
        jo.put("checkId", Long.valueOf(gasWarningTraceInfo.getCheckId()));
        String url = ApiUrl.gascheckDetail1(getContext());
        showLoadingDialog(R.string.querying_text);
        // The flatMap body runs on the io thread chosen by subscribeOn, so JSON parsing and
        // assemblyData stay off the main thread.
        HttpUtils.postRb(url, jo.toJSONString()).flatMap(new Function<ResultBean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(ResultBean rb) throws Exception {
                // A server-reported error, a null parse result and an empty or null bill list all
                // become a DLHException, so each reaches the error consumer below with a message.
                if (rb.isHasErrors()) {
                    throw new ExceptionHandle.DLHException(rb.getMessage());
                }
                GasCheckDetail gasCheckDetail = JSON.parseObject(rb.getData().toString(), GasCheckDetail.class);
                if (gasCheckDetail == null) {
                    throw new ExceptionHandle.DLHException(getString(R.string.no_data_text));
                }
                if (gasCheckDetail.getBillItemList() == null || gasCheckDetail.getBillItemList().size() == 0) {
                    throw new ExceptionHandle.DLHException(getString(R.string.no_data_text));
                }
                assemblyData(gasCheckDetail);
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        dismissLoadingDialog();
                        // The footer with the submit buttons is attached only here, after a
                        // successful load, so nothing can be submitted for a check whose details
                        // failed to load.
                        securityCheckAdapter.addFooterView(footViewBinding.getRoot());
                        // Pushes dataList, now filled by assemblyData, to the adapter on the main
                        // thread.
                        securityCheckAdapter.setList(dataList);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        ToastUtils.show(ExceptionHandle.handleException(throwable).msg);
                        // Cancelling closes this screen, while retrying runs the whole query
                        // again.
                        operationFailedRetry(R.string.query_failed_try_again, new OnCancelCallBack() {
                            @Override
                            public void onCancel() {
                                closePage();
                            }
                        }, new OnFailedCallBack() {
                            @Override
                            public void onFailed() {
                                getGascheckDetail();
                            }
                        });

                    }
                });
    }

    /**
     * Keeps the first warned bill item for each itemId, builds a GascheckItem with its detail rows
     * for each one, and adds a list entry only for groups that end up with at least one row.
     * Example: items A1 (item 7, warn 2), A2 (item 7, warn 1) and B1 (item 9, warn 0) give one
     * candidate group for item 7 and none for item 9.
     */
    private void assemblyData(GasCheckDetail gasCheckDetail) {
        // This is called before the loop, ahead of the getIsChecked calls that read each detail's
        // checked state.
        ItemCheckDefaultUtils.getItemCheckedInfos(gasCheckDetail.getCheckedIDS());
        List<GascheckItem> gIList = new ArrayList<>();
        List<GasCheckDetailItem> warningItems = new ArrayList<>();
        for (GasCheckDetailItem checkDetailItem : gasCheckDetail.getBillItemList()) {
            // Every bill item, type 5 included, gets its isChecked set here before any filtering.
            int isChecked = ItemCheckDefaultUtils.getIsChecked(checkDetailItem.getItemId(), checkDetailItem.getItemDetailId());
            checkDetailItem.setIsChecked(isChecked);
            // Type 5 items never start a group. getGascheckItemDetailList still adds warned type 5
            // rows to a group whose itemId was started by an item of another type.
            if (checkDetailItem.getItemType() == 5) {
                continue;
            }
            // Later warned items with an itemId already present are skipped, so each itemId yields
            // at most one group. Each group's rows are then fetched only once, so each bill item's
            // isChecked is remapped at most once.
            if (checkDetailItem.getWarnLevel() > 0) {
                if (!isExitGasCheckDetailWarningItem(warningItems, checkDetailItem.getItemId())) {
                    warningItems.add(checkDetailItem);

                }
            }

        }

        // Sorts warningItems ascending by itemOrderNo, so the groups are built in that order.
        Collections.sort(warningItems, new Comparator<GasCheckDetailItem>() {
            @Override
            public int compare(GasCheckDetailItem o1, GasCheckDetailItem o2) {
                return o1.getItemOrderNo() - o2.getItemOrderNo();
            }
        });
        for (GasCheckDetailItem gasCheckDetailItem : warningItems) {
            GascheckItem gascheckItem = new GascheckItem();
            gascheckItem.setItemId(gasCheckDetailItem.getItemId());
            gascheckItem.setItemName(gasCheckDetailItem.getItemName());
            gascheckItem.setItemType(gasCheckDetailItem.getItemType());
            // The item type is stored both as itemType and as csmType.
            gascheckItem.setCsmType(gasCheckDetailItem.getItemType());
            List<GascheckItemDetail> detailList = getGascheckItemDetailList(gasCheckDetail, gasCheckDetailItem.getItemId());
            // Rows within a group are ordered by their detail order number, which is copied from
            // itemDetailOrderNo.
            Collections.sort(detailList, new Comparator<GascheckItemDetail>() {
                @Override
                public int compare(GascheckItemDetail o1, GascheckItemDetail o2) {
                    return o1.getOrderNo() - o2.getOrderNo();
                }
            });
            gascheckItem.setDetailList(detailList);
            gIList.add(gascheckItem);
        }

        Collections.sort(gIList, new Comparator<GascheckItem>() {
            @Override
            public int compare(GascheckItem o1, GascheckItem o2) {
                return o1.getOrderNo() - o2.getOrderNo();
            }
        });
        // Groups whose detail list ended up empty are dropped. titleIndex counts only the groups
        // that are shown, so the indices passed to setTitle run without gaps.
        int titleIndex = 0;
        for (int i = 0; i < gIList.size(); i++) {
            GascheckItem gascheckItem = gIList.get(i);
            if (gascheckItem.getDetailList() != null && gascheckItem.getDetailList().size() != 0) {
                BigItemDelegateMultiEntity bigItemDelegateMultiEntity = new BigItemDelegateMultiEntity();
                bigItemDelegateMultiEntity.setType(0);
                bigItemDelegateMultiEntity.setTitle(titleIndex++, gascheckItem.getItemName());
                bigItemDelegateMultiEntity.setGascheckItem(gascheckItem);
                dataList.add(bigItemDelegateMultiEntity);
            }
        }
    }

    /**
     * A linear search by itemId that returns true on the first match, and false for an empty list.
     */
    private boolean isExitGasCheckDetailWarningItem(List<GasCheckDetailItem> warningItems, int itemId) {
        for (GasCheckDetailItem item : warningItems) {
            if (item.getItemId() == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the rows with this itemId whose warnLevel is above 0, copying each into a new
     * GascheckItemDetail. Rows of type 1 or 3 are kept only if their isChecked was not 0.
     */
    private List<GascheckItemDetail> getGascheckItemDetailList(GasCheckDetail gasCheckDetail, int itemId) {
        List<GascheckItemDetail> gascheckItemDetailList = new ArrayList<>();
        for (GasCheckDetailItem detailItem : gasCheckDetail.getBillItemList()) {
            if (detailItem.getItemId() == itemId) {
                if (detailItem.getWarnLevel() > 0) {
                    // 类型 5 直接加入，其余只处理类型 1 和 3
                    if (detailItem.getItemType() != 5) {
                        // Warned rows of any type other than 1, 3 and 5 are skipped.
                        if (detailItem.getItemType() != 1 && detailItem.getItemType() != 3) {
                            continue;
                        }
                        // Remaps the flag in place on the bill item: 0 becomes 1 and the row is
                        // dropped below, while any other value becomes 2 and the row is kept.
                        // Example: isChecked 0 becomes 1 and is skipped, and isChecked 1 becomes 2
                        // and is added with isChecked 2.
                        if (detailItem.getIsChecked() == 0) {
                            detailItem.setIsChecked(1);
                        } else {
                            detailItem.setIsChecked(2);
                        }

                        if (detailItem.getIsChecked() < 2) {
                            continue;
                        }
                    }
                    // Type 5 rows reach this point with their isChecked unchanged.
                    GascheckItemDetail gascheckItemDetail = new GascheckItemDetail();
                    gascheckItemDetail.setItemDetailId(detailItem.getItemDetailId());
                    gascheckItemDetail.setItemDetailName(detailItem.getItemDetailName());
                    gascheckItemDetail.setItemId(detailItem.getItemId());
                    gascheckItemDetail.setItemName(detailItem.getItemName());
                    gascheckItemDetail.setItemType(detailItem.getItemType());
                    gascheckItemDetail.setOrderNo(detailItem.getItemDetailOrderNo());
                    // Copies the remapped value, so every kept row of type 1 or 3 carries 2.
                    gascheckItemDetail.setIsChecked(detailItem.getIsChecked());
                    gascheckItemDetailList.add(gascheckItemDetail);
                }
            }
        }
        return gascheckItemDetailList;
    }

    /**
     * 提交整改结果（repairStatus = 1）
     */
    private void gasWarningTraceCheck_1() {
        // This check comes before the form is read, so with no network only a toast appears and
        // nothing is posted.
        if (!Utils.hasNetwork(getContext())) {
            ToastUtils.show(R.string.network_check_again_hint);
            return;
        }
        // Blanks are stripped, then the result is trimmed and stripped again before it is sent as
        // remark.
        String zgcsStr = StringUtil.replaceBlank(footViewBinding.remarkEt.getText().toString());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("checkUserId", loginUserInfo.getUserId());
        jsonObject.put("repairStatus", 1);

        // codes carries the trace code taken from the intent's GasWarningTraceInfo.
        jsonObject.put("codes", gasWarningTraceInfo.getTraceCode());
        jsonObject.put("remark", StringUtil.replaceBlank(zgcsStr.trim()));

        HttpUtils.post(getContext(), ApiUrl.gasWarningTraceCheck1(getContext()), jsonObject.toJSONString(), getString(R.string.submit_hint), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String jsonString) {
                try {
                    // A server-reported error, given a fallback message when its own is empty, is
                    // thrown into the catch below so it takes the same retry path as a transport
                    // failure. The retry dialog shows the generic failure text, not that message.
                    if (rb.isHasErrors()) {
                        if (TextUtils.isEmpty(rb.getMessage())) {
                            rb.setMessage(getString(R.string.submitted_failure_text));
                        }
                        throw new Exception(rb.getMessage());
                    } else {
                        // The page closes only when the button of the success dialog is pressed.
                        showMessageBoxOfSubmitSuccessful(getString(R.string.submitted_successfully_text), new MessageBox.onLastButtonClickListener() {
                            @Override
                            public void onClick(MessageBox dialog, View v) {
                                closePage();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Retry calls this method again, which re-reads the remark field, so edits
                    // made in between are sent. No cancel callback is given.
                    operationFailedRetry(R.string.submitted_failure_text, null, new OnFailedCallBack() {
                        @Override
                        public void onFailed() {
                            gasWarningTraceCheck_1();
                        }
                    });
                }
            }

            @Override
            public void failure(Throwable e) {
                // Transport failures offer the same retry dialog as server-reported errors.
                operationFailedRetry(R.string.submitted_failure_text, null, new OnFailedCallBack() {
                    @Override
                    public void onFailed() {
                        gasWarningTraceCheck_1();
                    }
                });
            }
        });
    }

    /**
     * 提交整改结果（repairStatus = 2，已经整改）
     */
    private void gasWarningTraceCheck_2() {
        // Follows the same flow as gasWarningTraceCheck_1 (network check, remark cleanup, retry on
        // any error) and differs only in the repairStatus value.
        if (!Utils.hasNetwork(getContext())) {
            ToastUtils.show(R.string.network_check_again_hint);
            return;
        }
        String zgcsStr = StringUtil.replaceBlank(footViewBinding.remarkEt.getText().toString());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("checkUserId", loginUserInfo.getUserId());
        // The hasRectifiedBtn button sends 2, and the request goes to the same endpoint used for
        // repairStatus 1.
        jsonObject.put("repairStatus", 2);

        jsonObject.put("codes", gasWarningTraceInfo.getTraceCode());
        jsonObject.put("remark", StringUtil.replaceBlank(zgcsStr.trim()));

        HttpUtils.post(getContext(), ApiUrl.gasWarningTraceCheck1(getContext()), jsonObject.toJSONString(), getString(R.string.submit_hint), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String jsonString) {
                try {
                    if (rb.isHasErrors()) {
                        if (TextUtils.isEmpty(rb.getMessage())) {
                            rb.setMessage(getString(R.string.submitted_failure_text));
                        }
                        throw new Exception(rb.getMessage());
                    } else {
                        showMessageBoxOfSubmitSuccessful(getString(R.string.submitted_successfully_text), new MessageBox.onLastButtonClickListener() {
                            @Override
                            public void onClick(MessageBox dialog, View v) {
                                closePage();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Retry re-enters this method, so the request again carries repairStatus 2.
                    operationFailedRetry(R.string.submitted_failure_text, null, new OnFailedCallBack() {
                        @Override
                        public void onFailed() {
                            gasWarningTraceCheck_2();
                        }
                    });
                }
            }

            @Override
            public void failure(Throwable e) {
                operationFailedRetry(R.string.submitted_failure_text, null, new OnFailedCallBack() {
                    @Override
                    public void onFailed() {
                        gasWarningTraceCheck_2();
                    }
                });
            }
        });
    }
}
