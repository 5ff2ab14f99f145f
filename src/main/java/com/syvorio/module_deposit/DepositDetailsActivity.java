/*
 * Shows one deposit slip in full and lets the user discard it or open it for re-editing. onCreate
 * reads the deposit code and status from the intent, binds two lists to their adapters and starts
 * getDepositinfo. Its success callback stores the parsed slip in info, and setDataInfo then fills
 * the labels and both lists. The discard button asks for confirmation in a message box before
 * calling the void endpoint. The re-edit button hands the stored info to the register screen.
 */
package com.syvorio.module_deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.DepositDetailInfo;
import com.syvorio.module_base.entity.DepositRgInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.enums.PaymentMethod;
import com.syvorio.module_base.enums.TypeMap;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DepositDetailsActivity extends BaseActivity {
    /**
     * Deposit lines of the slip, appended from getDepositDetails().
     */
    private final List<DepositDetailInfo> ddInfos = new ArrayList<>();
    /**
     * Lines from getDepositSelfTanks(), filled only when joinType is 2.
     */
    private final List<DepositDetailInfo> zdddInfos = new ArrayList<>();
    private CommonAdapter<DepositDetailInfo> ddInfoAdapter, zdddInfoAdapter;
    private String depositCode;
    private LinearLayout zdll, process_ll;
    /**
     * Slip from the last successful detail request; null until then, and the object serialized
     * when re-editing.
     */
    private DepositRgInfo info;
    private TextView csmName_tv, contactPhone_tv, address_tv, depositCode_tv, checkintime_tv, startingtime_tv,
            receiptmethod_tv, paymentmethod_tv, totaldeposit_tv, remark_tv;
    /**
     * -1 means the caller passed no status.
     */
    private int rstatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_details);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        depositCode = getIntent().getStringExtra("depositCode");
        rstatus = getIntent().getIntExtra("rstatus", -1);
        // Any negative value, including the missing-extra default -1, aborts before views are
        // bound or a request is sent.
        if (rstatus < 0) {
            showToast(getString(R.string.deposit_deposit_type_error));
            closePage();
            return;
        }
        zdll = findViewById(R.id.zdll);
        process_ll = findViewById(R.id.process_ll);
        ListScrollView goods_lv = findViewById(R.id.goods_lv);
        ListScrollView zd_goods_lv = findViewById(R.id.zd_goods_lv);
        csmName_tv = findViewById(R.id.csmName_tv);
        contactPhone_tv = findViewById(R.id.contactPhone_tv);
        address_tv = findViewById(R.id.address_tv);
        depositCode_tv = findViewById(R.id.depositCode_tv);
        checkintime_tv = findViewById(R.id.checkintime_tv);
        startingtime_tv = findViewById(R.id.startingtime_tv);
        receiptmethod_tv = findViewById(R.id.receiptmethod_tv);
        paymentmethod_tv = findViewById(R.id.paymentmethod_tv);
        totaldeposit_tv = findViewById(R.id.totaldeposit_tv);
        remark_tv = findViewById(R.id.remark_tv);
        findViewById(R.id.discard_btn).setOnClickListener(onClickListener);
        findViewById(R.id.reedit_btn).setOnClickListener(onClickListener);
        // Deposit line rows print rental, deposit and line total with toString as received, while
        // the second list formats its prices with a scale of 2.
        ddInfoAdapter = new CommonAdapter<DepositDetailInfo>(getContext(), ddInfos, R.layout.item_deposit_details) {
            @Override
            public void convert(ViewHolder helper, final DepositDetailInfo item) {
                helper.setText(R.id.goodstype_tv, item.getGoodsName());
                helper.setText(R.id.single_rent_tv, item.getRental().toString());
                helper.setText(R.id.single_deposit_tv, item.getDeposit().toString());
                helper.setText(R.id.item_total_deposit_tv, item.getTotalDeposit().toString());
                helper.setText(R.id.count_tv, String.valueOf(item.getGoodsCount()));
            }
        };
        goods_lv.setAdapter(ddInfoAdapter);
        // Second list rows show name, spec, production date, recycle price, recycle total and
        // recycle count.
        zdddInfoAdapter = new CommonAdapter<DepositDetailInfo>(getContext(), zdddInfos,
                R.layout.item_zd_deposit_details) {
            @Override
            public void convert(ViewHolder helper, final DepositDetailInfo item) {
                helper.setText(R.id.goods_name_tv, item.getGoodsName());
                helper.setText(R.id.goodstype_tv, item.getSpecName());
                helper.setText(R.id.create_time_tv, DLHDateUtils.date2Str(item.getProductionDate(), "yyyy-MM-dd"));
                helper.setText(R.id.single_rent_tv, Utils.getScaleStr(item.getRecyclePrice(), 2));
                helper.setText(R.id.item_total_deposit_tv, Utils.getScaleStr(item.getRecycleTotal(), 2));
                helper.setText(R.id.count_et, String.valueOf(item.getRecycleCount()));
            }
        };
        zd_goods_lv.setAdapter(zdddInfoAdapter);
        getDepositinfo();
    }

    /**
     * 获取存管信息
     */
    private void getDepositinfo() {
        // Without network only a toast is shown; the screen stays open with its fields empty.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }

        String urlStr = ApiUrl.detailDeposit(getContext(), depositCode);
        // Invalid slips (status 4) are fetched from a separate endpoint; every other status uses
        // detailDeposit.
        if (DepositType.INVALID == rstatus) urlStr = ApiUrl.detailDeposit_invalid(getContext(), depositCode);

        HttpUtils.get(getContext(), urlStr, getString(R.string.deposit_querying), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                // A server-side error shows its message and leaves the fields empty.
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }

                // Kept in the field so the re-edit button can serialize it later.
                info = JSON.parseObject(rb.getData().toString(), DepositRgInfo.class);
                setDataInfo(info);
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.deposit_query_deposit_retry));
                BugUtils.postCatchedException(t);
            }
        });
    }

    private void setDataInfo(DepositRgInfo info) {
        // process_ll is shown only for status 1 (unaudited) or 5 (turned down); audited and
        // invalid slips hide it.
        if (info.getDepStatus() == 1 || info.getDepStatus() == 5)
            process_ll.setVisibility(View.VISIBLE);
        else
            process_ll.setVisibility(View.GONE);
        csmName_tv.setText(info.getCsmName() + "(" + info.getCsmCode() + ")");
        contactPhone_tv.setText(info.getCsmPhone());
        address_tv.setText(info.getCsmAddress());
        depositCode_tv.setText(depositCode);
        checkintime_tv.setText(DLHDateUtils.date2Str(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        startingtime_tv.setText(DLHDateUtils.date2Str(info.getBeginDt(), "yyyy-MM-dd"));
        // calcType is turned into a string key to look up its display text in the calc type list.
        receiptmethod_tv.setText(TypeMap.getDisplay(TypeMap.getCalcTypeList(), info.getCalcType() + ""));
        paymentmethod_tv.setText(PaymentMethod.getTypeName(info.getPaymentMethod()));
        // Rounded half-up to two places, e.g. 12.345 shows as 12.35 and 7 as 7.00.
        totaldeposit_tv.setText(info.getTotalDeposit().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        remark_tv.setText(info.getRemark());
        // Appended to the list the adapter already holds, then the adapter is told to redraw.
        ddInfos.addAll(info.getDepositDetails());
        ddInfoAdapter.notifyDataSetChanged();

        // joinType 2 reveals the zdll section with the second list; any other value hides it and
        // leaves zdddInfos empty.
        if (info.getJoinType() == 2) {
            zdll.setVisibility(View.VISIBLE);
            zdddInfos.addAll(info.getDepositSelfTanks());
            zdddInfoAdapter.notifyDataSetChanged();
        } else {
            zdll.setVisibility(View.GONE);
        }
    }

    private void showCancelbox() {
        // Cancel has an empty handler; only the OK button runs discardDeposit.
        getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel),
                new MessageBox.onMiddleButtonClickListener() {
                    @Override
                    public void onClick(MessageBox box, View v) {
                    }
                }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                discardDeposit();
            }
        }).show(MessageBox.MessageType.What, getString(R.string.sure_to_discard_text));
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores rapid repeat taps so neither the dialog nor the register screen opens twice.
            if (Utils.isFastDoubleClick()) return;

            int id = v.getId();
            if (id == R.id.discard_btn) {
                showCancelbox();
            } else if (id == R.id.reedit_btn) {
                Intent intent = new Intent(getContext(), DepositRegisterActivity.class);
                // The loaded slip travels as a JSON string under the "DepositRgInfo" extra.
                intent.putExtra("DepositRgInfo", JSON.toJSONString(info));
                goTo(intent, BaseActivity.Activity_Result_CLOSE);
            }
        }
    };

    /**
     * 废除存管单
     */
    private void discardDeposit() {
        // There is no network check here, unlike getDepositinfo; a failed request goes to failure
        // and shows the retry toast.
        HttpUtils.get(getContext(), ApiUrl.voidDeposit(getContext(), depositCode),
                getString(R.string.is_submitted_text), new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        if (rb.isHasErrors()) {
                            showToast(rb.getMessage());
                            return;
                        }

                        showToast(getString(R.string.deposit_successful_operation));
                        // Closes only after the server confirms; on an error message the screen
                        // stays open so the user can try again.
                        closePage();
                    }

                    @Override
                    public void failure(Throwable t) {
                        showToast(getString(R.string.deposit_invalid_deposit_failure_retry));
                        BugUtils.postCatchedException(t);
                    }
                });
    }
}
