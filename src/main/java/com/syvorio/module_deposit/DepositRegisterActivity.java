/*
 * Registers a deposit for one customer. The user builds a list of deposit goods and, in
 * self-brought membership, a second list of self-brought goods whose value is subtracted from the
 * total; previewContract then turns both into one or several DepositRgInfo records and opens a
 * contract preview. onCreate wires the views, restores an existing record when one arrives as JSON
 * in the intent, and starts network loads that fill csmType, goodList and withoutContractLists in
 * the background; the dialogs and getContractJson read these later. ddInfos and zddInfos back the
 * two adapters, and every path that edits them notifies the adapter and then calls setTotal. A
 * 100/100 result from the preview closes this page and can hand the registered codes back to the
 * caller.
 */
package com.syvorio.module_deposit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.DCustomerInfo;
import com.syvorio.module_base.entity.DepositDetailInfo;
import com.syvorio.module_base.entity.DepositRgInfo;
import com.syvorio.module_base.entity.GoodsInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.entity.ValuesDisplay;
import com.syvorio.module_base.entity.WithoutContracBean;
import com.syvorio.module_base.enums.TypeMap;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.A2bigA;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.ConvertMoney;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil;
import com.syvorio.module_base.utils.permissions.PermissionUtil;
import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_base.views.dropchoose.DropItem;
import com.syvorio.module_base.views.dropchoose.ICheckedDisplay;
import com.syvorio.module_base.views.scrollpicker.DateScrollPickerDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DepositRegisterActivity extends BaseActivity {

    private static final String TAG = "DepositRegisterActivity";

    /**
     * 押金凭记编号
     */
    private EditText depositCode_et;
    /**
     * Normalized deposit code: previewContract sets it from the edit text, trimmed and uppercased,
     * and the background record builder and duplicate check read it.
     */
    private String depositCode;
    /**
     * 起租日期
     */
    private TextView beginDt_tv;
    /**
     * 费用构成方式
     */
    private DropButton calctype_dropb;
    /**
     * 缴费方式
     */
    private DropButton paymentMethodDropb;
    /**
     * 自带瓶入会
     */
    private LinearLayout zLL;
    /**
     * 分单登记
     */
    private CheckBox split_cb;
    /**
     * 总押金
     */
    private TextView total_tv;
    /**
     * Binds ddInfos to goods_lv; its rows change counts in place and recompute each row's total.
     */
    private CommonAdapter<DepositDetailInfo> ddInfoAdapter;
    /**
     * 自带瓶
     */
    private CommonAdapter<DepositDetailInfo> zddInfoAdapter;

    /**
     * Taken from the "requestCode" extra, with 0 when it is absent; a value above 0 makes
     * saveSuccessfulCloseactivity return the codes and count to the caller instead of the plain
     * close result.
     */
    private int requestCode;

    /**
     * 押金合同号照片存放路径
     */
    private String depositPhotoFilePath = "";
    /**
     * 瓶型明细
     */
    private final List<DepositDetailInfo> ddInfos = new ArrayList<>();
    /**
     * 自带瓶型明细
     */
    private final List<DepositDetailInfo> zddInfos = new ArrayList<>();
    /**
     * 瓶总数量
     */
    private int totalCount = 0;
    /**
     * Non-null only when an existing registration was passed in. Its depositId is copied onto
     * every record that previewContract builds, and its presence skips the duplicate-code
     * rejection.
     */
    private DepositRgInfo depositRgInfoOld = null;
    /**
     * 入会方式：1=现金入会，2=瓶入会
     */
    private int joinType = 1;

    /**
     * -1 means the customer type is not known yet. It comes from the DCustomerInfo extra or from
     * queryCustomerDataByCsmCode. getContractJson uses it to pick the fee field, and
     * AddDepositDialog receives it.
     */
    private int csmType = -1;


    /**
     * Builds the screen in a fixed order. The views and both adapters exist before the intent
     * extras are applied, so the edit-mode restore can fill the lists and call setTotal. The
     * network queries run last, and each needs customerInfo to be set by one of the two extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_register);
        setWindowBackground();
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });
        topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                // Drops a second tap that comes too quickly, so the photo page is not opened
                // twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The photo page opens only after camera permission is granted; a refusal does
                // nothing. The listener reads depositPhotoFilePath at tap time, so it sees the
                // path set a few lines below.
                permissionUtil.checkPermision(PermissionGroupUtil.cameraPermissions, new PermissionUtil.RequestPermissionCallback() {
                    @Override
                    public void onSuccessful(List<String> grantPermissions) {
                        Intent intent = new Intent(getContext(), DepositPhotoActivity.class);
                        intent.putExtra("filePathName", depositPhotoFilePath);
                        goTo(intent);
                    }

                    @Override
                    public void onFailure(List<String> grantPermissions) {
                    }
                });
            }
        });
        requestCode = getIntent().getIntExtra("requestCode", 0);
        // Temporary photo path for this registration. previewContract sends only its file name,
        // and only if a file exists there.
        depositPhotoFilePath = PhotoUtil.getFilePathNameTemp(getContext());
        depositCode_et = findViewById(R.id.depositCode_et);
        // A2bigA is a transformation method, so it changes only how the text is shown. The stored
        // text is uppercased separately in previewContract.
        depositCode_et.setTransformationMethod(new A2bigA());
        getOrderNumberBtn = findViewById(R.id.getOrderNumberBtn);
        zLL = findViewById(R.id.zLL);
        split_cb = findViewById(R.id.split_cb);
        total_tv = findViewById(R.id.total_tv);


        beginDt_tv = findViewById(R.id.beginDt_tv);
        beginDt_tv.setOnClickListener(onClickListener);
        // The date picker and the edit-mode restore both write this text as yyyy-MM-dd, and
        // getDepositRgInfo parses it back with the same pattern.
        beginDt_tv.setText(DLHDateUtils.getYMD());

        calctype_dropb = findViewById(R.id.calctype_dropb);
        List<ValuesDisplay> typeList = TypeMap.getCalcTypeList();
        List<DropItem> typeDropItemList = new ArrayList<>();
        for (ValuesDisplay typeItem : typeList) {
            typeDropItemList.add(new DropItem(typeItem.getDisplay(), typeItem.getValues(), typeItem));
        }

        calctype_dropb.setDateSource(typeDropItemList);
        // The first calc type is preselected, so getCalcTypeValue always has an item to parse;
        // TypeMap.getCalcTypeList must not be empty or get(0) throws.
        calctype_dropb.setCheckedValue(typeList.get(0).getValues());
        paymentMethodDropb = findViewById(R.id.paymentMethodDropb);
        List<DropItem> dropItemList = new ArrayList<>();
        // The values "1" and "2" are parsed to int by getPaymentMethod, and the default is "1".
        dropItemList.add(new DropItem("现金", "1", 1));
        dropItemList.add(new DropItem("微信", "2", 2));
        paymentMethodDropb.setDateSource(dropItemList);
        paymentMethodDropb.setCheckedValue(dropItemList.get(0).getValue());

        membershipTypeDropb = findViewById(R.id.membershipTypeDropb);
        dropItemList = new ArrayList<>();
        dropItemList.add(new DropItem("现金入会", "1", 1));
        dropItemList.add(new DropItem("自带瓶入会", "2", 2));
        membershipTypeDropb.setDateSource(dropItemList);
        membershipTypeDropb.setCheckedValue(dropItemList.get(0).getValue());
        // Switching membership type throws away any self-brought rows and recomputes the total. It
        // then shows or hides the self-brought section and the split checkbox, forces the calc
        // type to "3" for cash or "0" for self-brought, and keeps joinType matched to the selected
        // value.
        membershipTypeDropb.setOnSelectedChangedListener(new DropButton.SelectedChangedListener() {
            @Override
            public void selectedChanged(ICheckedDisplay data) {
                String value = data.getValue();
                // The list is cleared before setTotal, so the subtracted self-brought value leaves
                // the total at once.
                zddInfos.clear();
                if (zddInfoAdapter != null) {
                    zddInfoAdapter.notifyDataSetChanged();
                }
                setTotal();
                if ("1".equalsIgnoreCase(value)) {
                    zLL.setVisibility(View.GONE);
                    split_cb.setVisibility(View.VISIBLE);
                    // Split is unchecked on every switch. In self-brought mode the box is also
                    // hidden, so previewContract always takes the single-record branch there.
                    split_cb.setChecked(false);
                    calctype_dropb.setCheckedValue("3");
                    joinType = 1;
                } else {
                    zLL.setVisibility(View.VISIBLE);
                    split_cb.setVisibility(View.GONE);
                    split_cb.setChecked(false);
                    calctype_dropb.setCheckedValue("0");
                    joinType = 2;
                }
            }
        });
        ListScrollView goods_lv = findViewById(R.id.goods_lv);
        ListScrollView zdgoods_lv = findViewById(R.id.zdgoods_lv);
        findViewById(R.id.addgoods_ll).setOnClickListener(onClickListener);
        findViewById(R.id.zdaddgoods_ll).setOnClickListener(onClickListener);
        findViewById(R.id.clear_btn).setOnClickListener(onClickListener);
        findViewById(R.id.previewBtn).setOnClickListener(onClickListener);


        // Each row's + and − buttons keep the count between 1 and 99 and set totalDeposit to
        // deposit × count, rounded HALF_UP to 2 places. For example, a deposit of 12.50 at count 3
        // gives 37.50. The adapter is then refreshed and setTotal runs.
        ddInfoAdapter = new CommonAdapter<DepositDetailInfo>(getContext(), ddInfos, R.layout.item_deposit_register) {
            @Override
            public void convert(ViewHolder helper, final DepositDetailInfo item) {


                helper.setText(R.id.goodstype_tv, item.getGoodsName());
                helper.setText(R.id.single_rent_tv, Utils.getScaleStr(item.getRental(), 2));
                helper.setText(R.id.single_deposit_tv, Utils.getScaleStr(item.getDeposit(), 2));
                helper.setText(R.id.quit_service_fee_tv, Utils.getScaleStr(item.getQuitServiceFee(), 2));
                helper.setText(R.id.item_total_deposit_tv, Utils.getScaleStr(item.getTotalDeposit(), 2));
                helper.setText(R.id.count_et, item.getGoodsCount() + "");
                helper.getView(R.id.add_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int goodsCount = item.getGoodsCount() + 1;
                        // The upper limit is checked before the item changes, so a row at 99 stays
                        // at 99 and only a toast is shown.
                        if (goodsCount > 99) {
                            ToastUtils.show(getString(R.string.add_too_much_goods_text));
                        } else {
                            item.setGoodsCount(goodsCount);
                            item.setTotalDeposit(item.getDeposit().multiply(new BigDecimal(item.getGoodsCount())).setScale(2, RoundingMode.HALF_UP));
                            ddInfoAdapter.notifyDataSetChanged();
                            setTotal();
                        }
                    }
                });
                helper.getView(R.id.minus_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row cannot drop below 1 this way; it is removed with the dialog's
                        // delete action.
                        if (item.getGoodsCount() <= 1) {
                            ToastUtils.show(getString(R.string.add_at_least_one_item_text));
                        } else {
                            int goodsCount = item.getGoodsCount() - 1;
                            item.setGoodsCount(goodsCount);
                            item.setTotalDeposit(item.getDeposit().multiply(new BigDecimal(item.getGoodsCount())).setScale(2, RoundingMode.HALF_UP));
                            ddInfoAdapter.notifyDataSetChanged();
                            setTotal();
                        }
                    }
                });

            }
        };

        // Same pattern for the self-brought list, using the recycle fields: recycleTotal =
        // recyclePrice × recycleCount, rounded HALF_UP to 2 places.
        zddInfoAdapter = new CommonAdapter<DepositDetailInfo>(getContext(), zddInfos, R.layout.item_recyc_goods_register) {
            @Override
            public void convert(ViewHolder helper, final DepositDetailInfo item) {


                helper.setText(R.id.goods_name_tv, item.getGoodsName());
                helper.setText(R.id.goodstype_tv, item.getSpecName());
                helper.setText(R.id.create_time_tv, DLHDateUtils.date2Str(item.getProductionDate(), "yyyy-MM-dd"));
                helper.setText(R.id.single_rent_tv, Utils.getScaleStr(item.getRecyclePrice(), 2));
                helper.setText(R.id.item_total_deposit_tv, Utils.getScaleStr(item.getRecycleTotal(), 2));
                helper.setText(R.id.count_et, item.getRecycleCount() + "");
                helper.getView(R.id.add_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int goodsCount = item.getRecycleCount() + 1;
                        if (goodsCount > 99) {
                            ToastUtils.show(getString(R.string.add_too_much_goods_text));
                        } else {
                            item.setRecycleCount(goodsCount);
                            // Example: a recycle price of 5.00 raised from count 2 to count 3
                            // gives a recycleTotal of 15.00, which setTotal then subtracts.
                            item.setRecycleTotal(item.getRecyclePrice().multiply(new BigDecimal(item.getRecycleCount())).setScale(2, RoundingMode.HALF_UP));
                            zddInfoAdapter.notifyDataSetChanged();
                            setTotal();
                        }
                    }
                });
                helper.getView(R.id.minus_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getRecycleCount() <= 1) {
                            ToastUtils.show(getString(R.string.add_at_least_one_item_text));
                        } else {
                            int goodsCount = item.getRecycleCount() - 1;
                            item.setRecycleCount(goodsCount);
                            item.setRecycleTotal(item.getRecyclePrice().multiply(new BigDecimal(item.getRecycleCount())).setScale(2, RoundingMode.HALF_UP));
                            zddInfoAdapter.notifyDataSetChanged();
                            setTotal();
                        }
                    }
                });

            }
        };

        goods_lv.setAdapter(ddInfoAdapter);
        zdgoods_lv.setAdapter(zddInfoAdapter);

        // Tapping a row reopens AddDepositDialog with that row, which lets the user edit or delete
        // it. The results arrive through addListener with originaldate set, or through
        // delListener.
        goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                AddDepositDialog addDialog = new AddDepositDialog(DepositRegisterActivity.this, getCalcTypeValue(), ddInfos.get(position), csmType, customerInfo.getCkOrgId(), customerInfo.getCsmAddressId());

                addDialog.setOnDelDepositListener(delListener);
                addDialog.setOnAddDepositListener(addListener);
                addDialog.show();

            }
        });
        zdgoods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Edit dialog for a self-brought row; its results go to zdaddListener and
                // zddelListener.
                AddRecycGoodsDialog addDialog = new AddRecycGoodsDialog(DepositRegisterActivity.this,
                        getCalcTypeValue(), zddInfos.get(position),
                        customerInfo.getCkOrgId(), customerInfo.getCsmAddressId());

                addDialog.setOnDelDepositListener(zddelListener);
                addDialog.setOnAddDepositListener(zdaddListener);
                addDialog.show();

            }
        });


        // Customer passed as fastjson text. Its csmType is copied here so the later type query is
        // only a second source.
        String customerInfoStr = getIntent().getStringExtra("DCustomerInfo");
        if (!TextUtils.isEmpty(customerInfoStr)) {
            customerInfo = JSON.parseObject(customerInfoStr, DCustomerInfo.class);
            csmType = customerInfo.getCsmType();
        }
        // Edit mode. The customer is rebuilt from the stored record and replaces any customer
        // parsed above, and the form fields are filled from the record.
        String infoString = getIntent().getStringExtra("DepositRgInfo");
        if (!TextUtils.isEmpty(infoString)) {
            depositRgInfoOld = JSON.parseObject(infoString, DepositRgInfo.class);
            customerInfo = new DCustomerInfo();
            customerInfo.setCsmId(depositRgInfoOld.getCsmId());
            customerInfo.setCsmCode(depositRgInfoOld.getCsmCode());
            customerInfo.setCsmName(depositRgInfoOld.getCsmName());
            customerInfo.setCsmRgPhone(depositRgInfoOld.getCsmPhone());
            customerInfo.setCsmRgAddress(depositRgInfoOld.getCsmAddress());
            customerInfo.setCkOrgId(depositRgInfoOld.getCkOrgId());
            depositCode_et.setText(depositRgInfoOld.getDepositCode());
            // The code of an existing registration cannot be changed.
            depositCode_et.setEnabled(false);
            beginDt_tv.setText(DLHDateUtils.date2Str(depositRgInfoOld.getBeginDt(), "yyyy-MM-dd"));
            calctype_dropb.setCheckedValue("" + depositRgInfoOld.getCalcType());
            paymentMethodDropb.setCheckedValue("" + depositRgInfoOld.getPaymentMethod());
            total_tv.setText(Utils.getScaleStr(depositRgInfoOld.getTotalDeposit(), 2));
            totalCount = depositRgInfoOld.getTotalCount();
            ddInfos.addAll(depositRgInfoOld.getDepositDetails());
            zddInfos.addAll(depositRgInfoOld.getDepositSelfTanks());
            ddInfoAdapter.notifyDataSetChanged();
            zddInfoAdapter.notifyDataSetChanged();
            // setTotal recomputes the total and totalCount from the restored lists and overwrites
            // the two values set just above.
            setTotal();
            // A joinType of 2 restores self-brought mode. 1 and any other value fall back to cash
            // mode.
            if (depositRgInfoOld.getJoinType() == 1) {
                membershipTypeDropb.setCheckedValue("1");
                zLL.setVisibility(View.GONE);
                split_cb.setVisibility(View.VISIBLE);
                split_cb.setChecked(false);
                joinType = 1;
            } else if (depositRgInfoOld.getJoinType() == 2) {
                membershipTypeDropb.setCheckedValue("2");
                zLL.setVisibility(View.VISIBLE);
                split_cb.setVisibility(View.GONE);
                split_cb.setChecked(false);
                joinType = 2;
            } else {
                membershipTypeDropb.setCheckedValue("1");
                zLL.setVisibility(View.GONE);
                split_cb.setVisibility(View.VISIBLE);
                split_cb.setChecked(false);
                joinType = 1;
            }
            // In edit mode the split box and the order-number button are always hidden, whichever
            // branch ran above.
            split_cb.setVisibility(View.GONE);
            // The stored calc type is applied again after the membership selection, so the stored
            // value is the one left selected.
            calctype_dropb.setCheckedValue("" + depositRgInfoOld.getCalcType());
            getOrderNumberBtn.setVisibility(View.GONE);
        }

        if (csmType == -1) {
            if (customerInfo != null) {
                queryCustomerDataByCsmCode(customerInfo.getCsmCode());
            }
        }
        // This query runs with customerInfo's code in every case. customerInfo must be non-null by
        // this point, from one of the two extras, or this line throws.
        queryCustomerDataByCsmCode(customerInfo.getCsmCode());
        getOrderNumberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrderNumber();
            }
        });
        // Loads goodList and withoutContractLists in the background; until that finishes,
        // getContractJson finds no fee matches.
        loadGoodsData();
    }

    /**
     * 100 is the request code that previewContract passes to goTo. Only a result of 100 from that
     * page is treated as a finished save.
     */
    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (request == 100 && result == 100) {
            saveSuccessfulCloseactivity(data);
        }
    }


    /**
     * When the caller passed a requestCode above 0, it returns depositCodeSb, which is
     * comma-joined when the registration was split (for example "AB1-1,AB1-2"), and Count, the sum
     * of goodsCount over ddInfos. Otherwise it closes with Activity_Result_CLOSE.
     */
    private void saveSuccessfulCloseactivity(Intent data) {
        if (requestCode > 0) {
            int goodsCount = 0;
            for (DepositDetailInfo item : ddInfos) {
                goodsCount += item.getGoodsCount();
            }
            Intent intent = new Intent();
            intent.putExtra("DepositCode", depositCodeSb.toString());
            intent.putExtra("Count", goodsCount);
            closePage(requestCode, intent);
        } else {
            closePage(BaseActivity.Activity_Result_CLOSE);
        }
    }

    /**
     * 计费方式
     */
    private int getCalcTypeValue() {
        // Needs a selected item with a numeric value, or parseInt throws.
        ICheckedDisplay typeInfo = calctype_dropb.selectItem();
        return Integer.parseInt(typeInfo.getValue());
    }

    /**
     * 缴费方式
     */
    private int getPaymentMethod() {
        ICheckedDisplay typeInfo = paymentMethodDropb.selectItem();
        return Integer.parseInt(typeInfo.getValue());
    }


    /**
     * Opens AddDepositDialog for a new row, with no existing item. Its result reaches addListener
     * with originaldate null.
     */
    private void addgoods() {
        AddDepositDialog addDialog = new AddDepositDialog(DepositRegisterActivity.this, getCalcTypeValue(), csmType, customerInfo.getCkOrgId(), customerInfo.getCsmAddressId());

        addDialog.setOnAddDepositListener(addListener);
        addDialog.show();
    }

    private void zaddgoods() {
        AddRecycGoodsDialog addDialog = new AddRecycGoodsDialog(DepositRegisterActivity.this, getCalcTypeValue(), customerInfo.getCkOrgId(), customerInfo.getCsmAddressId());

        addDialog.setOnAddDepositListener(zdaddListener);
        addDialog.show();
    }


    /**
     * Linear search of ddInfos; returns the index of the first row with this goodsId, or -1.
     */
    private int getIndexOfInfo(int goodsId) {
        int index = -1;
        for (int i = 0; i < ddInfos.size(); i++) {
            if (ddInfos.get(i).getGoodsId() == goodsId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Same search over the given list; zdaddListener uses it with zddInfos.
     */
    private int getIndexOfInfo(int goodsId, List<DepositDetailInfo> zddInfos1) {
        int index = -1;
        for (int i = 0; i < zddInfos1.size(); i++) {
            if (zddInfos1.get(i).getGoodsId() == goodsId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * The total is the sum of totalDeposit over ddInfos minus the sum of recycleTotal over
     * zddInfos, while totalCount counts only ddInfos. Example: 37.50 + 20.00 − 15.00 = 42.50.
     * previewContract later parses the shown text back into a BigDecimal, so the text must stay
     * numeric.
     */
    private void setTotal() {
        totalCount = 0;
        BigDecimal total = new BigDecimal("0.00");
        for (DepositDetailInfo info : ddInfos) {
            total = total.add(info.getTotalDeposit());
            totalCount += info.getGoodsCount();
        }
        for (DepositDetailInfo zinfo : zddInfos) {
            total = total.subtract(zinfo.getRecycleTotal());
        }
        total_tv.setText(Utils.getScaleStr(total, 2));
    }

    /**
     * 清空订单明细
     */
    private void clearView() {
        // Only the deposit goods list is cleared; self-brought rows stay.
        ddInfos.clear();
        ddInfoAdapter.notifyDataSetChanged();
        setTotal();
    }

    private void pamStr() {
        JSONObject jo = new JSONObject();
        jo.put("depositCode", depositCode);
        jo.put("csmName", "张三");
        jo.put("csmPhone", "13800138001");
        jo.put("csmAddress", "武汉市洪山区光谷现代世贸中心");
        jo.put("goodsListDes", "YSP118型会员瓶/" +
                "YSP35.5型会员瓶/" +
                "YSP12型会员瓶");


        JSONArray ja = new JSONArray();
        JSONObject jao1 = new JSONObject();
        jao1.put("goodsName", "YSP118型会员瓶");
        jao1.put("count", 1);
        jao1.put("deposit", 1.1);
        ja.add(jao1);

        JSONObject jao2 = new JSONObject();
        jao2.put("goodsName", "YSP35.5型会员瓶");
        jao2.put("count", 2);
        jao2.put("deposit", 2.2);

        ja.add(jao2);

        JSONObject jao3 = new JSONObject();
        jao3.put("goodsName", "YSP12型会员瓶");
        jao3.put("count", 3);
        jao3.put("deposit", 3.3);
        ja.add(jao3);
        jo.put("depositInfos", ja);
        jo.put("totalDeposit", 15.4);


        JSONArray ja2 = new JSONArray();
        JSONObject jao4 = new JSONObject();
        jao4.put("goodsName", "YSP118型会员瓶");
        jao4.put("rental", 0.1);
        ja2.add(jao4);

        JSONObject jao5 = new JSONObject();
        jao5.put("goodsName", "YSP35.5型会员瓶");
        jao5.put("rental", 0.2);
        ja2.add(jao5);

        JSONObject jao6 = new JSONObject();
        jao6.put("goodsName", "YSP12型会员瓶");
        jao6.put("rental", 0.3);
        ja2.add(jao6);

        jo.put("rentalInfos", ja2);
        jo.put("endDt", "2022年5月19日");
        jo.put("returnDeposit", 0.01);
        jo.put("branchName", "武汉分公司");
        jo.put("orgName", "武汉门店");
        jo.put("beginDt", "2022年1月1日");

        DLog.d(TAG, jo.toJSONString());
        try {
            String pamstr = URLEncoder.encode(jo.toJSONString(), "UTF-8");
            DLog.d(TAG, pamstr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 预览合同
     */
    private void previewContract() {
        // The buffer is reset first because the retry path calls previewContract again; without
        // this the old codes would be joined to the new ones.
        depositCodeSb.setLength(0);
        depositCode = depositCode_et.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(depositCode)) {
            showToast(getString(R.string.deposit_deposit_number_not_empty));
            return;
        }
        if (ddInfos.size() <= 0) {
            showToast(getString(R.string.deposit_goods_not_empty));
            return;
        }
        // A self-brought registration needs at least one self-brought row, as well as the deposit
        // goods checked above.
        if (joinType == 2) {//自带瓶入会要判断自带瓶数量
            if (zddInfos.size() <= 0) {
                showToast("自带瓶商品不能为空");
                return;
            }
        }
        // Only the name after the last "/" is sent, and it stays empty when no photo file exists.
        fileName = "";
        if (FileUtil.isExsitfile(depositPhotoFilePath)) {
            fileName = depositPhotoFilePath.substring(depositPhotoFilePath.lastIndexOf("/") + 1);
        }

        // Created anew on every call and filled on the io thread; the success consumer serializes
        // it for the preview page.
        List<DepositRgInfo> mDepositRgInfoLsit = new ArrayList<>();
        showLoadingDialog("正在生成预览合同...");
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Splitting needs the box to be checked and more than one unit in total. Each unit
                // becomes its own record with the code "<code>-n", counting from 1. Example: code
                // AB1 with rows of count 2 and 1 gives AB1-1, AB1-2 and AB1-3, and the buffer
                // holds "AB1-1,AB1-2,AB1-3".
                if (split_cb.isChecked() && totalCount > 1) {
                    for (DepositDetailInfo info : ddInfos) {
                        for (int i = 0; i < info.getGoodsCount(); i++) {
                            String subunitDepositCode = String.format("%s-%s", depositCode, mDepositRgInfoLsit.size() + 1);
                            if (depositCodeSb.length() > 0) {
                                depositCodeSb.append(",");
                            }
                            depositCodeSb.append(subunitDepositCode);

                            DepositDetailInfo temp = new DepositDetailInfo();
                            temp.setGoodsId(info.getGoodsId());
                            temp.setGoodsCode(info.getGoodsCode());
                            temp.setGoodsName(info.getGoodsName());
                            temp.setGoodsCount(1);
                            temp.setSpecCode(info.getSpecCode());
                            temp.setSpecName(info.getSpecName());
                            temp.setMaxYpFee(info.getMaxYpFee());
                            temp.setMinYpFee(info.getMinYpFee());
                            temp.setMaxZpFee(info.getMaxZpFee());
                            temp.setMinZpFee(info.getMinZpFee());
                            temp.setMaxTotalZpFee(info.getMaxTotalZpFee());
                            temp.setMinTotalZpFee(info.getMinTotalZpFee());
                            temp.setDeposit(info.getDeposit());
                            // With a count of 1, the unit deposit is also the total for the row
                            // and for the record.
                            temp.setTotalDeposit(info.getDeposit());
                            temp.setRental(info.getRental());


                            // Split records carry no self-brought list. Splitting is only offered
                            // in cash mode, where zddInfos is kept empty.
                            DepositRgInfo mdepositRgInfo = getDepositRgInfo();
                            if (depositRgInfoOld != null) {
                                mdepositRgInfo.setDepositId(depositRgInfoOld.getDepositId());
                            }
                            mdepositRgInfo.setDepositCode(subunitDepositCode);
                            mdepositRgInfo.setTotalDeposit(info.getDeposit());
                            mdepositRgInfo.setWithoutContractLists(withoutContractLists);
                            mdepositRgInfo.setTotalCount(1);

                            mdepositRgInfo.setJoinType(joinType);
                            List<DepositDetailInfo> depositDetails = new ArrayList<>();
                            depositDetails.add(temp);
                            mdepositRgInfo.setDepositDetails(depositDetails);
                            if (FileUtil.isExsitfile(depositPhotoFilePath)) {
                                mdepositRgInfo.setDepositUrl(fileName);
                            }
                            // Each record gets its own contract JSON, built from that record's
                            // single detail row.
                            mdepositRgInfo.setJson(getContractJson(mdepositRgInfo));
                            mDepositRgInfoLsit.add(mdepositRgInfo);
                        }
                    }
                } else {
                    // Single-record branch: the whole form becomes one record under the entered
                    // code.
                    DepositRgInfo mdepositRgInfo = getDepositRgInfo();
                    if (depositRgInfoOld != null) {
                        mdepositRgInfo.setDepositId(depositRgInfoOld.getDepositId());
                    }
                    // Tags each self-brought row with the deposit code, which changes the items
                    // held in zddInfos.
                    for (DepositDetailInfo info : zddInfos) {
                        info.setDepCode(depositCode);
                    }
                    mdepositRgInfo.setDepositCode(depositCode);
                    // The displayed total is used, so it already includes the self-brought
                    // subtraction.
                    mdepositRgInfo.setTotalDeposit(new BigDecimal(total_tv.getText().toString()));
                    mdepositRgInfo.setTotalCount(totalCount);
                    mdepositRgInfo.setDepositDetails(ddInfos);
                    mdepositRgInfo.setDepositSelfTanks(zddInfos);
                    mdepositRgInfo.setWithoutContractLists(withoutContractLists);
                    mdepositRgInfo.setJoinType(joinType);
                    if (FileUtil.isExsitfile(depositPhotoFilePath)) {
                        mdepositRgInfo.setDepositUrl(fileName);
                    }
                    mdepositRgInfo.setJson(getContractJson(mdepositRgInfo));
                    mDepositRgInfoLsit.add(mdepositRgInfo);
                    depositCodeSb.append(depositCode);
                }
                // One signal is enough; the downstream steps only need to know that the records
                // are built.
                emitter.onNext(true);
                emitter.onComplete();

            }
        })
                .flatMap(new Function<Boolean, ObservableSource<ResultBean>>() {
                    @Override
                    public ObservableSource<ResultBean> apply(Boolean aBoolean) throws Exception {
                        // Sends every code being registered in a single duplicate check.
                        String url = ApiUrl.selectDepositCodeDistinct(mContext,depositCodeSb.toString());
                        return HttpUtils.postRb(url);
                    }
                })
                .flatMap(new Function<ResultBean, ObservableSource<ResultBean>>() {
                    @Override
                    public ObservableSource<ResultBean> apply(ResultBean resultBean) throws Exception {

                        // A throw inside flatMap ends the chain in the error consumer below, which
                        // shows the retry prompt.
                        if (resultBean.isHasErrors()) {
                            throw new ExceptionHandle.DLHException(resultBean.getMessage());

                        } else {

                            // For a new registration, any non-empty data means at least one code
                            // already exists, and the message shows what the server returned. In
                            // edit mode the check result is ignored.
                            if (depositRgInfoOld == null && !TextUtils.isEmpty(resultBean.getData().toString())) {
                                throw new ExceptionHandle.DLHException(String.format("押金单号[%s]重复", resultBean.getData().toString()));
                            }
                            String url = ApiUrl.previewContractUrl(mContext);
                            return HttpUtils.postRb(url);
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<ResultBean>() {
                    // The records travel as fastjson text along with the preview URL. The photo
                    // path is added only when the file exists. Request code 100 is matched in
                    // onActivityResult.
                    @Override
                    public void accept(ResultBean resultBean) throws Exception {
                        // In RxJava 2, an exception thrown by the onNext consumer is passed to the
                        // error consumer, so the loading dialog is still dismissed there.
                        if (resultBean.isHasErrors()) {
                            throw new ExceptionHandle.DLHException(resultBean.getMessage());
                        }
                        dismissLoadingDialog();
                        String webUrl = resultBean.getData().toString();
                        Intent intent = new Intent(mContext, ContractPreviewActivity.class);
                        intent.putExtra("webUrl", webUrl);
                        intent.putExtra("mDepositRgInfoLsit", JSON.toJSONString(mDepositRgInfoLsit));
                        if (FileUtil.isExsitfile(depositPhotoFilePath)) {
                            intent.putExtra("depositPhotoFilePath", depositPhotoFilePath);
                        }

                        goTo(intent, 100);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        DLog.d(TAG, ExceptionHandle.handleException(throwable).msg);
                        // Cancelling does nothing. Retrying runs the whole preview again, starting
                        // with validation and a fresh record list.
                        operationFailedRetry(ExceptionHandle.handleException(throwable).msg, new OnCancelCallBack() {
                            @Override
                            public void onCancel() {

                            }
                        }, new OnFailedCallBack() {
                            @Override
                            public void onFailed() {
                                previewContract();
                            }
                        });
                    }
                });
    }

    /**
     * Builds a record from the customer, the logged-in user, the two dropdowns, today as the
     * transaction date, and the start date parsed from beginDt_tv. The callers then add the code,
     * totals and details.
     */
    private DepositRgInfo getDepositRgInfo() {
        DepositRgInfo mDepositRgInfo = new DepositRgInfo();
        mDepositRgInfo.setCsmId(customerInfo.getCsmId());
        mDepositRgInfo.setCsmCode(customerInfo.getCsmCode());
        mDepositRgInfo.setCsmName(customerInfo.getCsmName());
        mDepositRgInfo.setCsmPhone(customerInfo.getCsmRgPhone());
        mDepositRgInfo.setCsmAddress(customerInfo.getCsmRgAddress());
        mDepositRgInfo.setUserName(loginUserInfo.getUserName());
        // The transactor id is stored as an int value, while the operator id keeps the user id as
        // it comes from the user info.
        mDepositRgInfo.setTransactorId(loginUserInfo.getUserId().intValue());
        mDepositRgInfo.setOperatorId(loginUserInfo.getUserId());
        mDepositRgInfo.setDepReceiver(loginUserInfo.getUserName());
        mDepositRgInfo.setCkOrgId(loginUserInfo.getOrgId());
        mDepositRgInfo.setCkOrgName(loginUserInfo.getOrgName());
        mDepositRgInfo.setCkOrgSNNo(loginUserInfo.getOrgSNNo());
        mDepositRgInfo.setCalcType(getCalcTypeValue());
        mDepositRgInfo.setPaymentMethod(getPaymentMethod());
        mDepositRgInfo.setTransactDt(DLHDateUtils.getYMDDate());
        //yyyy-MM-dd
        mDepositRgInfo.setBeginDt(DLHDateUtils.str2Date(beginDt_tv.getText().toString(), "yyyy-MM-dd"));
        return mDepositRgInfo;
    }

    /**
     * Filled by loadGoodsData, one entry for each goods item with a positive fee, and attached to
     * every record and every contract JSON. Entries are only ever appended.
     */
    private List<WithoutContracBean> withoutContractLists = new ArrayList<>();

    /**
     * Replaced as a whole by loadGoodsData. While it is empty, contract JSON has no quitServiceFee
     * entries.
     */
    private List<GoodsInfo> goodList = new ArrayList<>();

    private String fileName = "";
    /**
     * Shared between the io-thread builder and the main-thread success path; previewContract
     * resets it at the start of each run.
     */
    private StringBuffer depositCodeSb = new StringBuffer();

    /**
     * Builds the contract payload for one record: header fields, one deposit entry and one rental
     * entry per detail row, a "/"-joined goods description, the fee list, the converted total and
     * the operator name.
     */
    private String getContractJson(DepositRgInfo mRegisterDetailInfo) {

        JSONObject jo = new JSONObject();
        jo.put("depositCode", mRegisterDetailInfo.getDepositCode());
        jo.put("branchName", loginUserInfo.getParentFGSOrgName());
        jo.put("orgName", loginUserInfo.getOrgName());
        jo.put("csmName", mRegisterDetailInfo.getCsmName());
        jo.put("csmPhone", mRegisterDetailInfo.getCsmPhone());
        jo.put("csmAddress", mRegisterDetailInfo.getCsmAddress());
        JSONArray depositInfosJa = new JSONArray();
        BigDecimal tDeposit = new BigDecimal(0);
        JSONArray rentalInfosJa = new JSONArray();


        // Cleared on each call, so the description lists only this record's goods even though the
        // list is a field.
        goodsDesList.clear();
        for (DepositDetailInfo info : mRegisterDetailInfo.getDepositDetails()) {
            String goodsName = getNewName(info.getGoodsName());
            goodsDesListAdd(goodsName);
            JSONObject padepositJo = new JSONObject();
            padepositJo.put("goodsName", goodsName);
            padepositJo.put("count", info.getGoodsCount());
            padepositJo.put("deposit", info.getDeposit());
            // A goods entry matches on both goodsId and specCode, and the row's specCode must not
            // be null. When nothing matches, the entry has no quitServiceFee key.
            for (GoodsInfo goodsInfo : goodList) {
                if (info.getGoodsId() == goodsInfo.getGoodsId() && info.getSpecCode().equalsIgnoreCase(goodsInfo.getSpecCode())) {
                    BigDecimal quitServiceFee = new BigDecimal("0.00");
                    // The fee field follows csmType: 1 uses SpFee1, 2 uses SpFee2, 4 uses SpFee3,
                    // and anything else, including -1, uses SpFee0. The value is 0.01 × (fee >>
                    // 1), rounded HALF_UP to 2 places. Example: 250 >> 1 = 125, which gives 1.25;
                    // 251 also gives 1.25 because the shift drops the low bit.
                    if (csmType == 1) {
                        quitServiceFee = new BigDecimal(0.01 * (goodsInfo.getSpFee1() >> 1)).setScale(2, RoundingMode.HALF_UP);
                    } else if (csmType == 2) {
                        quitServiceFee = new BigDecimal(0.01 * (goodsInfo.getSpFee2() >> 1)).setScale(2, RoundingMode.HALF_UP);
                    } else if (csmType == 4) {
                        quitServiceFee = new BigDecimal(0.01 * (goodsInfo.getSpFee3() >> 1)).setScale(2, RoundingMode.HALF_UP);
                    } else {// 默认
                        quitServiceFee = new BigDecimal(0.01 * (goodsInfo.getSpFee0() >> 1)).setScale(2, RoundingMode.HALF_UP);
                    }

                    padepositJo.put("quitServiceFee", quitServiceFee);
                }
            }

            depositInfosJa.add(padepositJo);
            // The contract total is the sum of the row totals, without any self-brought
            // subtraction, and is passed through ConvertMoney.convert before it is stored.
            tDeposit = tDeposit.add(info.getTotalDeposit());


            JSONObject parentalJo = new JSONObject();
            parentalJo.put("goodsName", goodsName);
            parentalJo.put("rental", info.getRental());
            rentalInfosJa.add(parentalJo);
        }
        jo.put("goodsListDes", getGoodsListDes());
        jo.put("depositInfos", depositInfosJa);
        jo.put("withoutContractLists", withoutContractLists);
        jo.put("totalDeposit", ConvertMoney.convert(tDeposit.doubleValue()));

        jo.put("rentalInfos", rentalInfosJa);
        jo.put("operator", loginUserInfo.getUserName());

        // 合同日期取当天日期
        jo.put("beginDt", DLHDateUtils.date2Str(DLHDateUtils.nowDateTime(), "yyyy年MM月dd日"));
        String contractJson = jo.toJSONString();
        DLog.d(TAG, contractJson);
        return contractJson;
    }

    /**
     * Scratch list for the description; getContractJson fills it through goodsDesListAdd.
     */
    private List<String> goodsDesList = new ArrayList<>();

    /**
     * Checked in this order, and the first substring that matches decides the name; any other name
     * passes through unchanged. A null name throws.
     */
    private String getNewName(String goodsName) {
        if (goodsName.contains("YSP118")) {
            return "YSP118型会员瓶";
        }
        if (goodsName.contains("YSP35.5")) {
            return "YSP35.5型会员瓶";
        }
        if (goodsName.contains("YSP12")) {
            return "YSP12型会员瓶";
        }
        return goodsName;
    }

    /**
     * Keeps first-seen order and skips repeats, so two rows with the same mapped name appear once.
     */
    private void goodsDesListAdd(String goodsName) {
        if (!goodsDesList.contains(goodsName)) {
            goodsDesList.add(goodsName);
        }
    }

    /**
     * Joins the non-empty names with "/". Example: ["A", "", "B"] gives "A/B".
     */
    private String getGoodsListDes() {
        StringBuffer goodsListDes = new StringBuffer();
        for (String name : goodsDesList) {
            if (!TextUtils.isEmpty(name)) {
                if (goodsListDes.length() > 0) {
                    goodsListDes.append("/");
                }
                goodsListDes.append(name);
            }
        }
        return goodsListDes.toString();
    }

    private Button getOrderNumberBtn;


    /**
     * Asks the server for a new number with the argument 9 and puts it in the code field only when
     * the reply is non-empty. An error reply or a failure only shows a toast.
     */
    private void getOrderNumber() {
        String url = ApiUrl.getOrderNumber(mContext, 9);
        JSONObject jsonParams = DLHNetUtil.newJSONParams();
        HttpUtils.post(mContext, url, jsonParams.toJSONString(), "正在获取单号", new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String rawResult) {
                if (rb.isHasErrors()) {//执行错误
                    showToast(rb.getMessage());
                    return;
                }
                String code = rb.getData().toString();
                if (!TextUtils.isEmpty(code)) {
                    depositCode_et.setText(rb.getData().toString());
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(ExceptionHandle.handleException(t).msg);
            }
        });
    }

    /**
     * Set in onCreate from either extra. addgoods, the dialogs, the queries and getDepositRgInfo
     * all read it without a null check.
     */
    private DCustomerInfo customerInfo = null;
    private DropButton membershipTypeDropb;

    /**
     * 查询商品类型和商品明细
     */
    private void loadGoodsData() {
        // The goods list depends on the customer's org and address ids.
        DLHEnvironment.getCurrentUserInfo(getContext());
        String url = ApiUrl.queryGoodsList(getContext(), customerInfo.getCkOrgId(), customerInfo.getCsmAddressId());

        HttpUtils.get(getContext(), url, getString(R.string.deposit_querying), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String rawResult) {
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }

                try {
                    // Replaces goodList, then adds a fee entry for each goods item whose fee is
                    // positive, using the same 0.01 × (fee >> 1) rounding as getContractJson. A
                    // parse error is swallowed and leaves whatever was already added.
                    goodList = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
                    for (GoodsInfo goodsInfo : goodList) {
                        if (goodsInfo.getWithoutContractYpFee() > 0) {
                            WithoutContracBean mWithoutContracBean = new WithoutContracBean();
                            mWithoutContracBean.setWithoutContractYpFee(new BigDecimal(0.01 * (goodsInfo.getWithoutContractYpFee() >> 1)).setScale(2, RoundingMode.HALF_UP));
                            mWithoutContracBean.setGoodsName(goodsInfo.getGoodsName());
                            withoutContractLists.add(mWithoutContracBean);
                        }
                    }
                } catch (Exception e) {
                    // 解析失败时忽略
                }

            }

            @Override
            public void failure(Throwable t) {

            }
        });
    }

    /**
     * 根据客户编号查询客户类型(csmType)
     */
    private void queryCustomerDataByCsmCode(String code) {
        // Takes csmType from the first customer returned for this code. An empty result shows a
        // toast and leaves csmType unchanged.
        HttpUtils.get(getContext(), ApiUrl.queryCustomerByCsmcode(getContext(), code), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String rawResult) {
                if (rb == null) {
                    showToast(getString(R.string.no_customer_info_text));
                    return;
                }
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }
                try {
                    List<DCustomerInfo> list = JSON.parseArray(rb.getData().toString(), DCustomerInfo.class);
                    if (list == null || list.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }
                    DCustomerInfo queriedInfo = list.get(0);
                    csmType = queriedInfo.getCsmType();
                } catch (Exception e) {
                    showToast(getString(R.string.no_query_relevant_data_text));
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * One listener serves every clickable view and dispatches on the view id, after the same
     * fast-double-tap guard.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.addgoods_ll) {
                addgoods();
            } else if (id == R.id.zdaddgoods_ll) {
                zaddgoods();
            } else if (id == R.id.clear_btn) {
                clearView();
            } else if (id == R.id.previewBtn) {
                previewContract();
            } else if (id == R.id.beginDt_tv) {
                DateScrollPickerDialog dateDialog = new DateScrollPickerDialog(getContext());
                dateDialog.setOnSelectDateListener(new DateScrollPickerDialog.OnSelectDateListener() {
                    @Override
                    public void OnSelect(Date date) {
                        beginDt_tv.setText(DLHDateUtils.date2Str(date, "yyyy-MM-dd"));
                    }
                });
                dateDialog.show();
            }
        }
    };


    /**
     * Merges a dialog result into ddInfos. When an existing row was edited, the original is
     * removed, and if another row with the same goodsId is left, its count is added to the result,
     * the total is recomputed, and that row is dropped. A new row replaces any row with the same
     * goodsId instead of merging. The result always goes to the end of the list.
     */
    private final AddDepositDialog.OnAddDepositListener addListener = new AddDepositDialog.OnAddDepositListener() {

        @Override
        public void OnAdd(DepositDetailInfo originaldate, DepositDetailInfo date) {
            if (originaldate != null) {
                ddInfos.remove(originaldate);
                int goodsId = date.getGoodsId();
                int index = getIndexOfInfo(goodsId);
                if (index > -1) {
                    // Example: a row for goods 5 holds count 2, and another row is edited to
                    // become goods 5 with count 3. The result is one row with count 5 and a total
                    // of deposit × 5.
                    int goodsCount = ddInfos.get(index).getGoodsCount() + date.getGoodsCount();
                    date.setGoodsCount(goodsCount);
                    date.setTotalDeposit(date.getDeposit().multiply(new BigDecimal(goodsCount)).setScale(2, RoundingMode.HALF_UP));
                    ddInfos.remove(index);

                }
            } else {
                int goodsId = date.getGoodsId();
                int index = getIndexOfInfo(goodsId);
                if (index > -1) {
                    ddInfos.remove(index);
                }
            }
            ddInfos.add(date);
            ddInfoAdapter.notifyDataSetChanged();
            setTotal();
        }
    };

    /**
     * Same merge rules for zddInfos, using recycleCount and recycleTotal.
     */
    private final AddRecycGoodsDialog.OnAddDepositListener zdaddListener = new AddRecycGoodsDialog.OnAddDepositListener() {

        @Override
        public void OnAdd(DepositDetailInfo originaldate, DepositDetailInfo date) {
            if (originaldate != null) {
                zddInfos.remove(originaldate);
                int goodsId = date.getGoodsId();
                int index = getIndexOfInfo(goodsId, zddInfos);
                if (index > -1) {
                    int goodsCount = zddInfos.get(index).getRecycleCount() + date.getRecycleCount();
                    date.setRecycleCount(goodsCount);
                    date.setRecycleTotal(date.getRecyclePrice().multiply(new BigDecimal(goodsCount)).setScale(2, RoundingMode.HALF_UP));
                    zddInfos.remove(index);

                }
            } else {
                int goodsId = date.getGoodsId();
                int index = getIndexOfInfo(goodsId, zddInfos);
                if (index > -1) {
                    zddInfos.remove(index);
                }
            }
            zddInfos.add(date);
            zddInfoAdapter.notifyDataSetChanged();
            setTotal();
        }
    };

    /**
     * Removes the first row with this goodsId; when none matches, the list and total are left
     * unchanged.
     */
    private final AddDepositDialog.OnDelDepositListener delListener = new AddDepositDialog.OnDelDepositListener() {
        @Override
        public void OnDel(int goodsId) {
            int index = getIndexOfInfo(goodsId);
            if (index > -1) {
                ddInfos.remove(index);
                ddInfoAdapter.notifyDataSetChanged();
                setTotal();
            }
        }
    };

    /**
     * Same first-match removal over zddInfos, written as an inline search equal to
     * getIndexOfInfo(goodsId, zddInfos).
     */
    private final AddRecycGoodsDialog.OnDelDepositListener zddelListener = new AddRecycGoodsDialog.OnDelDepositListener() {
        @Override
        public void OnDel(int goodsId) {
            int index=-1;
            for(int i=0;i<zddInfos.size();i++){
                if(zddInfos.get(i).getGoodsId()==goodsId){
                   index=i;
                   break;
                }
            }
            if (index > -1) {
                zddInfos.remove(index);
                zddInfoAdapter.notifyDataSetChanged();
                setTotal();
            }
        }
    };


}
