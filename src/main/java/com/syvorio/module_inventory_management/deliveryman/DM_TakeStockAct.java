/*
 * Runs a scan-based stock take. The user picks a goods item and a state from two drop-downs, then
 * enters codes by scanning, typing or RFID. Each code that passes checkData becomes a row at the
 * top of billList, shown by the adapter, with count_tv showing the row count. Chip codes, typed or
 * read by rfidListener, are first looked up on the server through queryBottleInfo to get the
 * bottle code, while bottle codes go straight to addCode. Submitting asks for confirmation, posts
 * every row with the operator and the reType/reId pair, and closes the page on success.
 */
package com.syvorio.module_inventory_management.deliveryman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.RFIDBasePage;
import com.syvorio.module_base.entity.GoodsInfo;
import com.syvorio.module_base.entity.GoodsState;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.RFIDInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.InputView;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_base.views.dropchoose.DropItem;
import com.syvorio.module_base.views.dropchoose.ICheckedDisplay;
import com.syvorio.module_inventory_management.Common;
import com.syvorio.module_inventory_management.R;
import com.syvorio.cylinderinfo.GasTankInfo;
import com.syvorio.module_inventory_management.entity.StTransBillDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: DM_TakeStockAct</p>
 * <p>Description: 扫码盘点</p>
 **/
public class DM_TakeStockAct extends RFIDBasePage {
    //---------------------------params-------------------------------------
    private final List<StTransBillDetailInfo> billList = new ArrayList<>();
    /**
     * Renders billList; every change to the list is followed by notifyDataSetChanged here and a
     * count_tv update.
     */
    private CommonAdapter<StTransBillDetailInfo> adapter;
    private InputView inputview;
    private TextView count_tv;
    private DropButton dropBtn_goods;
    private DropButton dropBtn_state;
    /**
     * Supplies the operator id and name sent by submitGoods_PD, and the org or user id chosen for
     * reId in onCreate.
     */
    private LoginUserInfo userInfo;
    /**
     * Both values are fixed once in onCreate and only read again when submitGoods_PD builds the
     * stock-check URL.
     */
    private int reId = 0;//orgid或userId
    private int reType = 0;//1企业 2个人
    //----------------------------method---------------------------------------
    @Override
    public void onResume() {
        // Puts focus back in the input box and forwards the resume to InputView; onPause below
        // pauses the InputView before the base class.
        super.onResume();
        inputview.setInputEtFocus();
        inputview.onResume();
    }

    @Override
    public void onPause() {
        inputview.onPause();
        super.onPause();
    }

    /**
     * Wires the top bar, input view, buttons, both drop-downs and the list, then loads the goods
     * list; the state drop-down must be filled before any code is added, because addListGridItem
     * reads its selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dm_take_stock);
        setWindowBackground();
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });
        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());

        count_tv = findViewById(R.id.count_tv);
        inputview = findViewById(R.id.inputview);
        inputview.setOnInputTextListener(this, new InputView.OnInputTextListener() {
            @Override
            public boolean onCheck(boolean isXP, boolean qrScan, String goodsSN) {
                return true;
            }

            @Override
            public void onInputData(boolean isXP, boolean qrScan, String mInputData) {
                // With the chip option on, the text is a chip code that needs a server lookup to
                // find its bottle code; otherwise it is taken as a bottle code.
                if (isXP) {
                    queryBottleInfo(mInputData);
                } else {
                    //直接添加瓶码，无芯片编码
                    addCode(mInputData);
                }
                // Refocuses the input so the next scan lands in the box.
                inputview.setInputEtFocus();
            }
        });
        inputview.setOnXPCheckedChangeListener(new InputView.OnXPCheckedChangeListener() {
            @Override
            public void onChange(boolean isChecked, EditText goodsSN_et) {
                if (isChecked) {
                    inputview.setHint(getResources().getText(R.string.scan_or_input_chip_coding));
                } else {
                    inputview.setHint(getResources().getText(R.string.scan_or_input_bottle_code));
                }
                inputview.setInputEtFocus();
            }
        });

        // The three buttons share one listener that dispatches on the view id.
        Button button = findViewById(R.id.submit_btn);
        button.setOnClickListener(onClickListener);
        button = findViewById(R.id.btn_clear);
        button.setOnClickListener(onClickListener);
        button = findViewById(R.id.refresh_btn);
        button.setOnClickListener(onClickListener);

        //货品列表
        dropBtn_goods = findViewById(R.id.goodsList_sp);
        dropBtn_goods.setText(R.string.click_on_the_select);
        dropBtn_goods.setOnSelectedChangedListener(new DropButton.SelectedChangedListener() {
            @Override
            public void selectedChanged(ICheckedDisplay item) {
                // A null selection is ignored; otherwise the chosen goods' gdStatus is passed to
                // Common.setdropBtnState together with the state drop-down. Any exception, such as
                // a ClassCastException if the tag is not a GoodsInfo, is swallowed and the state
                // is left unchanged.
                if (item == null) return;
                try {
                    GoodsInfo info = (GoodsInfo) item.getTag();
                    Common.setdropBtnState(getContext(), dropBtn_state, info.getGdStatus());
                } catch (Exception e) {
                }
            }
        });

        //货品状态
        dropBtn_state = findViewById(R.id.goodsState_sp);
        dropBtn_state.setText(R.string.click_on_the_select);
        // Each DropItem carries its GoodsState as the tag, so addListGridItem can read the state
        // code back; the first state's code is checked in advance.
        List<DropItem> dropStateItems = new ArrayList<>();
        for (GoodsState info : Common.getGoodsStates(getContext())) {
            dropStateItems.add(new DropItem(info.getName(), info.getCode(), info));
        }
        dropBtn_state.setDateSource(dropStateItems);
        dropBtn_state.setCheckedValue(Common.getGoodsStates(getContext()).get(0).getCode());

        ListView goods_lv = findViewById(R.id.goods_lv);
        adapter = new CommonAdapter<StTransBillDetailInfo>(getContext(), billList, R.layout.item_dm_takestock_layout) {
            @Override
            public void convert(ViewHolder helper, final StTransBillDetailInfo detail) {
                // Each row shows the type name joined to the goods name, the bottle code, the chip
                // code, and the state name looked up from the stored code.
                helper.setText(R.id.goods_tv, detail.getGtName() + detail.getGoodsName());
                helper.setText(R.id.bottlcode_tv, detail.getGoodsSN());
                helper.setText(R.id.chipcode_tv, detail.getGoodsSN1());
                helper.setText(R.id.status_tv, Common.getStateName(Common.getGoodsStates(DM_TakeStockAct.this.getContext()), detail.getGdStatus()));
                helper.getView(R.id.del_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fast repeat taps are ignored, and the row is removed only after OK is
                        // pressed. Removal uses the row object captured for this view, not its
                        // position.
                        if (Utils.isFastDoubleClick())
                            return;
                        getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                                    @Override
                                    public void onClick(MessageBox messageBox, View v) {
                                    }
                                })
                                .setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                                    @Override
                                    public void onClick(MessageBox messageBox, View v) {
                                        billList.remove(detail);
                                        adapter.notifyDataSetChanged();
                                        count_tv.setText(billList.size() + "");
                                    }
                                }).show(MessageBox.MessageType.What, getString(R.string.im_confirm_to_delete));
                    }
                });
            }
        };
        goods_lv.setAdapter(adapter);

        // 接收页面跳转过来的传参
        reType = getIntent().getIntExtra("reType", 2);
        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());
        if (reType == 1) {
            reId = userInfo.getOrgId();
        } else {
            reId = userInfo.getUserId();
        }

        // The first load fills the goods drop-down and selects its first entry.
        loadGoodsData(false);
    }

    /**
     * Empties the scanned list without asking for confirmation and resets the shown count to 0.
     */
    private void clearScanData() {
        billList.clear();
        adapter.notifyDataSetChanged();
        count_tv.setText("0");
    }

    /**
     * Path for plain bottle codes. After checkData passes, the row is stored with a fixed chip
     * code constant, followed by the success sound and vibration.
     */
    private void addCode(String bottlcode) {
        if (!checkData(bottlcode)) return;
        String chipcode = "00000000";
        addListGridItem(bottlcode, chipcode);
        playOKSound();
        startVibrator();
    }


    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores fast repeated taps on any of the three buttons.
            if (Utils.isFastDoubleClick())
                return;
            int vId = v.getId();
            if (vId == R.id.submit_btn) {
                submit();
            } else if (vId == R.id.btn_clear) {
                clearScanData();
            } else if (vId == R.id.refresh_btn) {
                // Refresh needs a network; without one the goods list is left as it is.
                if (!Utils.hasNetwork(getContext())) {
                    showToast(R.string.network_check_again_hint);
                    return;
                }
                loadGoodsData(true);
            }
        }
    };

    /**
     * Checks the network first and then that at least one row exists (warning sound and vibration
     * if none). Only the OK button of the confirmation dialog calls submitGoods_PD, and Cancel
     * does nothing.
     */
    private void submit() {
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        if (billList.size() <= 0) {
            playWarnSound();
            startVibrator();
            showToast(R.string.inventory_goods_is_not_null);
            return;
        }
        getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                    @Override
                    public void onClick(MessageBox messageBox, View v) {

                    }
                })
                .setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                    @Override
                    public void onClick(MessageBox messageBox, View v) {
                        submitGoods_PD();
                    }
                })
                .show(MessageBox.MessageType.What, getString(R.string.submit_inventory_hint));
    }

    /**
     * Checks in order: a goods item is selected, the code is non-empty, and the code is not
     * already listed. An empty code only shows a toast with no sound. For example, scanning bottle
     * code A1 twice adds a row the first time and warns the second time.
     */
    private boolean checkData(String bottlcode) {
        //检查选择的货品
        if (dropBtn_goods.selectItem() == null) {
            showToast(getString(R.string.select_goods_text));
            playWarnSound();
            startVibrator();
            return false;
        }
        //检查瓶编码
        if (TextUtils.isEmpty(bottlcode)) {
            showToast(getString(R.string.input_bottle_code_text));
            return false;
        }
        //检查是否已存在该瓶编码存在列表
        if (isExistGoodsSN(bottlcode)) {
            showToast(getString(R.string.bottle_code_repeat_text));
            playWarnSound();
            startVibrator();
            return false;
        }
        return true;
    }


    //查询货品列表
    private void loadGoodsData(boolean isRefresh) {
        // A server-side error shows its message, and a parse failure shows a not-found toast and
        // is reported. A network failure is only reported, with no toast.
        HttpUtils.get(getContext(), ApiUrl.queryMainGoodsOfBottle(getContext()), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String json) {
                try {
                    if (rb.isHasErrors()) {
                        showToast(rb.getMessage());
                        return;
                    }
                    //数据加载完，显示如下
                    List<GoodsInfo> gList = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
                    List<DropItem> dropItems = new ArrayList<>();
                    for (GoodsInfo info : gList) {
                        // Goods whose gdProperty is 3 are left out. Each entry is labelled gtName
                        // plus goodsName and keyed by goodsCode.
                        if (info.getGdProperty() == 3) {
                            continue;
                        }
                        dropItems.add(new DropItem(info.getGtName() + info.getGoodsName(), info.getGoodsCode(), info));
                    }
                    dropBtn_goods.setDateSource(dropItems);
                    // Selects the first goods item so scanning can start without a manual pick;
                    // with an empty list nothing is checked here.
                    if (dropItems.size() > 0) {
                        GoodsInfo i = (GoodsInfo) dropItems.get(0).getTag();
                        dropBtn_goods.setCheckedValue(i.getGoodsCode());
                    }
                } catch (Exception ex) {
                    showToast(R.string.not_query_data_text);
                    BugUtils.postCatchedException(ex);
                }
            }

            @Override
            public void failure(Throwable ex) {
                BugUtils.postCatchedException(ex);
            }
        });
    }

    // 查询气瓶信息
    private void queryBottleInfo(String chipcode) {
        // Looks up a cylinder archive by chip code. A server error, missing data or an unparsable
        // object each become an exception, and its message is shown by the catch below. Only the
        // two not-found cases play the warning sound.
        HttpUtils.get(getContext(), ApiUrl.queryArchives(getContext(), chipcode), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String json) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    if (rb.getData() == null) {
                        playWarnSound();
                        startVibrator();
                        throw new Exception(getString(R.string.not_query_data_text));
                    }
                    GasTankInfo info = JSON.parseObject(rb.getData().toString(), GasTankInfo.class);

                    if (info == null) {
                        playWarnSound();
                        startVibrator();
                        throw new Exception(getString(R.string.not_query_data_text));
                    }
                    // The duplicate check runs on the archive's bottle code, so the same cylinder
                    // read twice by chip is also rejected. The row stores the bottle code gpbm and
                    // the chip code xpbm.
                    if (!checkData(info.getGpbm())) return;
                    if (!addListGridItem(info.getGpbm(), info.getXpbm())) return;
                    playOKSound();
                    startVibrator();
                } catch (Exception ex) {
                    showToast(ex.getMessage());
                }
            }

            @Override
            public void failure(Throwable ex) {
                showToast(R.string.im_query_cylinder_number_failed);
                BugUtils.postCatchedException(ex);
            }
        });
    }


    /**
     * Builds one row from the current goods and state selections and the given codes, with a fixed
     * count of 1 and the ids converted to strings. Returns false only when no goods item is
     * selected. The state selection is read without a null check, relying on the value checked in
     * onCreate.
     */
    private boolean addListGridItem(String bottlcode, String chipcode) {
        //从界面数据源中获取
        ICheckedDisplay igoodsInfo = dropBtn_goods.selectItem();
        if (igoodsInfo == null) {
            showToast(getString(R.string.select_goods_text));
            playWarnSound();
            startVibrator();
            return false;
        }
        GoodsInfo goodsInfo = (GoodsInfo) igoodsInfo.getTag();

        ICheckedDisplay istateInfo = dropBtn_state.selectItem();
        GoodsState stateInfo = (GoodsState) istateInfo.getTag();

        StTransBillDetailInfo bill = new StTransBillDetailInfo();
        bill.setGtId(goodsInfo.getGTypeId() + "");
        bill.setGtName(goodsInfo.getGtName());
        bill.setGoodsId(goodsInfo.getGoodsId() + "");
        bill.setGoodsName(goodsInfo.getGoodsName());
        bill.setGdStatus(stateInfo.getCode()); //状态码
        bill.setGdCount(1);
        bill.setGoodsSN(bottlcode);
        bill.setGoodsSN1(chipcode);
        // Inserting at index 0 keeps the newest scan at the top of the list.
        billList.add(0, bill);
        adapter.notifyDataSetChanged();
        count_tv.setText(billList.size() + "");
        return true;
    }

    @Override
    protected void rfidListener() {
        // An RFID read with no info is ignored; otherwise its chip serial goes through the same
        // server lookup as a typed chip code.
        RFIDInfo rfidInfo = getRFIDInfo();
        if (rfidInfo == null)
            return;
        queryBottleInfo(rfidInfo.getChipsn());
    }

    /**
     * Exact, case-sensitive match against each row's bottle code; callers pass a non-empty code,
     * because checkData tests emptiness first.
     */
    private boolean isExistGoodsSN(String goodsSN) {
        for (StTransBillDetailInfo bill : billList) {
            if (goodsSN.equals(bill.getGoodsSN()))
                return true;
        }
        return false;
    }

    /**
     * Same scan as isExistGoodsSN, but matches against each row's chip code (goodsSN1).
     */
    private boolean isExistChipCode(String chipCode) {
        for (StTransBillDetailInfo bill : billList) {
            if (chipCode.equals(bill.getGoodsSN1()))
                return true;
        }
        return false;
    }


    /**
     * Captures the row at the long-pressed position and removes it by reference after
     * confirmation. Returning false leaves the long-click event unconsumed.
     */
    private final AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final StTransBillDetailInfo bill = billList.get(position);
            getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                        @Override
                        public void onClick(MessageBox messageBox, View v) {

                        }
                    })
                    .setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                        @Override
                        public void onClick(MessageBox messageBox, View v) {
                            //从列表中移除该实体
                            billList.remove(bill);
                            adapter.notifyDataSetChanged();
                            count_tv.setText(billList.size() + "");
                        }
                    })
                    .show(MessageBox.MessageType.What, getString(R.string.sure_to_delete_text));
            return false;
        }

    };

    // 盘点提交
    private void submitGoods_PD() {
        // Serialises every row into a JSON object with its eight fields, wraps the array with the
        // operator id and name, and posts it to the stock-check URL built from reType and reId.
        JSONArray jsonArray = new JSONArray();
        for (StTransBillDetailInfo bill : billList) {
            JSONObject gjson = new JSONObject();
            gjson.put("gtId", bill.getGtId());
            gjson.put("gtName", bill.getGtName());
            gjson.put("goodsId", bill.getGoodsId());
            gjson.put("goodsName", bill.getGoodsName());
            gjson.put("gdStatus", bill.getGdStatus());
            gjson.put("gdCount", bill.getGdCount());
            gjson.put("goodsSN", bill.getGoodsSN());
            gjson.put("goodsSN1", bill.getGoodsSN1());
            jsonArray.add(gjson);
        }
        JSONObject jsonParams = DLHNetUtil.newJSONParams();
        jsonParams.put("operatorId", userInfo.getUserId());
        jsonParams.put("operator", userInfo.getUserName());
        jsonParams.put("detailList", jsonArray);
        HttpUtils.post(getContext(), ApiUrl.stockCheck(getContext(), reType, reId), jsonParams.toJSONString(), getString(R.string.submit_hint), new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String json) {
                        // On a server error the message is shown and the list is kept, so the user
                        // can submit again. On success the page closes without clearing the list.
                        if (rb.isHasErrors()) {
                            showToast(rb.getMessage());
                            return;
                        }
                        showToast(getString(R.string.submit_successful_hint));
                        closePage();
                    }

                    @Override
                    public void failure(Throwable ex) {
                        showToast(getString(R.string.im_inventory_submission_failed));
                        BugUtils.postCatchedException(ex);
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the base class handle the result first, then passes it on to the InputView.
        super.onActivityResult(requestCode, resultCode, data);
        inputview.onActivityResult(requestCode, resultCode, data);
    }
}
