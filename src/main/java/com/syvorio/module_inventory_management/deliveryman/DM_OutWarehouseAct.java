/*
 * Android screen for building an outbound stock list of bottle codes and submitting it as one
 * stock-out request. A code can arrive in three ways: typed or scanned into the input view,
 * entered in the bottle-code field and added with a button, or read from an RFID chip. Chip codes
 * are first looked up on the server to get the bottle code. Each accepted code becomes an
 * OutIntoDetail, tagged with the goods and state currently picked in the two drop buttons, and is
 * pushed onto the shared list. The list view adapter and the count label are refreshed after every
 * change to keep them in step. Submitting asks for confirmation, fetches the warehouse, posts the
 * whole list and closes the page on success.
 */
package com.syvorio.module_inventory_management.deliveryman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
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
import com.syvorio.module_inventory_management.entity.OutIntoDetail;
import com.syvorio.module_inventory_management.entity.StoreHouseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen built on the RFID base page, whose rfidListener hook is overridden below to turn chip
 * reads into list entries.
 */
public class DM_OutWarehouseAct extends RFIDBasePage {
    /**
     * Entries to be shipped, newest first. It backs the adapter, and count_tv always shows its
     * size after add, delete or clear.
     */
    private final List<OutIntoDetail> detailList = new ArrayList<>();
    private CommonAdapter<OutIntoDetail> adapter;
    private EditText bottlcode_et;
    private DropButton dropBtn_goods;
    private DropButton dropBtn_state;
    private TextView count_tv;
    /**
     * Read once in onCreate; only its user id is used, as createUserId in the submit payload.
     */
    private LoginUserInfo userInfo;
    private InputView inputview;

    private final AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final OutIntoDetail bill = detailList.get(position);
            getMessageBox().
                    setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                        @Override
                        public void onClick(MessageBox dialog, View v) {

                        }
                    }).
                    setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                        @Override
                        public void onClick(MessageBox dialog, View v) {
                            detailList.remove(bill);
                            adapter.notifyDataSetChanged();
                            count_tv.setText(detailList.size() + "");
                        }
                    }).
                    show(MessageBox.MessageType.What, getString(R.string.sure_to_delete_text));
            return false;
        }
    };

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops a tap that follows too soon after the previous one, so a double tap cannot
            // submit or add the same code twice.
            if (Utils.isFastDoubleClick())
                return;
            int id = v.getId();
            if (id == R.id.submit_btn) {
                submit();
            } else if (id == R.id.add_btn) {
                // Trims the typed code so surrounding spaces neither fail the empty check nor slip
                // past the duplicate check.
                addCode(bottlcode_et.getText().toString().trim());
            } else if (id == R.id.btn_clear) {
                clearScanData();
            } else if (id == R.id.refresh_btn) {
                // The refresh button re-fetches the goods list only when a network is available;
                // otherwise the user gets a hint and the dropdown is left as is.
                if (!Utils.hasNetwork(getContext())) {
                    showToast(R.string.network_check_again_hint);
                    return;
                }
                loadGoodsData(true);
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Input focus and the input view's own resume run after the base resume; on pause, the
        // input view is paused before the base page.
        inputview.setInputEtFocus();
        inputview.onResume();
    }

    @Override
    public void onPause() {
        inputview.onPause();
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_out_warehouse_page);
        setWindowBackground();
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });
        this.userInfo = DLHEnvironment.getCurrentUserInfo(getContext());
        inputview = findViewById(R.id.inputview);

        // onCheck returns true for every value, so all scanned or typed data reaches onInputData.
        inputview.setOnInputTextListener(this, new InputView.OnInputTextListener() {
            @Override
            public boolean onCheck(boolean isXP, boolean isR, String data) {
                return true;
            }

            @Override
            public void onInputData(boolean isXP, boolean isR, String data) {
                // When the isXP flag is set, the data is treated as a chip code and resolved on
                // the server; otherwise it is used directly as a bottle code. Focus is returned to
                // the input either way so the next scan lands there.
                if (isXP)
                    queryBottleInfo(data);
                else
                    addCode(data);
                inputview.setInputEtFocus();
            }
        });

        inputview.setOnXPCheckedChangeListener(new InputView.OnXPCheckedChangeListener() {
            @Override
            public void onChange(boolean isXP, EditText et) {
                // The hint follows the isXP toggle so the user knows whether a chip code or a
                // bottle code is expected.
                if (isXP)
                    inputview.setHint(getResources().getText(R.string.scan_or_input_chip_coding));
                else
                    inputview.setHint(getResources().getText(R.string.scan_or_input_bottle_code));

                inputview.setInputEtFocus();
            }
        });


        count_tv = findViewById(R.id.count_tv);

        findViewById(R.id.submit_btn).setOnClickListener(onClickListener);
        findViewById(R.id.add_btn).setOnClickListener(onClickListener);
        findViewById(R.id.btn_clear).setOnClickListener(onClickListener);
        findViewById(R.id.refresh_btn).setOnClickListener(onClickListener);

        dropBtn_goods = findViewById(R.id.goodsList_sp);
        dropBtn_goods.setText(R.string.click_on_the_select);

        dropBtn_state = findViewById(R.id.goodsState_sp);
        dropBtn_state.setText(R.string.click_on_the_select);

        List<DropItem> dropStateItems = new ArrayList<>();
        // Each goods state becomes a dropdown item whose value is its code and whose tag is the
        // GoodsState; addListGridItem later reads the tag back.
        for (GoodsState info : Common.getGoodsStates(getContext())) {
            dropStateItems.add(new DropItem(info.getName(), info.getCode(), info));
        }

        dropBtn_state.setDateSource(dropStateItems);
        // Preselects the second state in the list, so getGoodsStates must return at least two
        // entries or this line throws.
        dropBtn_state.setCheckedValue(Common.getGoodsStates(getContext()).get(1).getCode());

        bottlcode_et = findViewById(R.id.bottlcode_et);
        ListView goods_lv = findViewById(R.id.goods_lv);

        goods_lv.setAdapter(adapter = new CommonAdapter<OutIntoDetail>(getContext(), detailList, R.layout.item_dm_outwarehouse_layout) {
            @Override
            public void convert(ViewHolder helper, final OutIntoDetail detail) {
                // Goods type name and goods name are joined with no separator, matching the text
                // used for the goods dropdown items.
                helper.setText(R.id.goods_tv, detail.getGtName() + detail.getGoodsName());
                helper.setText(R.id.bottlcode_tv, detail.getGoodsSN());
                // The stored state code is turned back into its display name through the same
                // state list that fed the dropdown.
                helper.setText(R.id.status_tv, Common.getStateName(Common.getGoodsStates(getContext()), detail.getGdStatus()));

                helper.getView(R.id.del_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deleting a row needs a confirmation; only the OK button removes this
                        // row's detail and refreshes the list and count, while Cancel does
                        // nothing.
                        if (Utils.isFastDoubleClick())
                            return;
                        getMessageBox().
                                setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                                    @Override
                                    public void onClick(MessageBox dialog, View v) {

                                    }
                                }).
                                setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                                    @Override
                                    public void onClick(MessageBox dialog, View v) {
                                        detailList.remove(detail);
                                        adapter.notifyDataSetChanged();
                                        count_tv.setText(detailList.size() + "");
                                    }
                                }).show(MessageBox.MessageType.What, getString(R.string.im_confirm_to_delete));
                    }
                });
            }
        });

        // Loads the goods dropdown at start-up. Until that request succeeds, no goods item is
        // selected, so checkData rejects every code.
        loadGoodsData(false);
    }


    /**
     * Empties the whole list at once, with no confirmation, and resets the count label to zero.
     */
    private void clearScanData() {
        detailList.clear();
        adapter.notifyDataSetChanged();
        count_tv.setText("0");
    }


    /**
     * Path for codes that are already bottle codes. Validation runs first, and the OK sound and
     * vibration play only after the entry is added.
     */
    private void addCode(String code) {
        if (!checkData(code))
            return;
        addListGridItem(code);

        playOKSound();
        startVibrator();
    }


    private void submit() {
        // Both the network check and the non-empty check run before the confirm dialog. The
        // warehouse query and the post run only after the user presses OK.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        if (detailList.size() <= 0) {
            playWarnSound();
            startVibrator();
            showToast(getString(R.string.im_outbound_commodity_cannot_be_empty));
            return;
        }
        getMessageBox().
                setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                    @Override
                    public void onClick(MessageBox dialog, View v) {

                    }
                }).
                setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                    @Override
                    public void onClick(MessageBox dialog, View v) {
                        queryStoreHouseData();
                    }
                }).show(MessageBox.MessageType.What, getString(R.string.im_are_you_sure_to_submit_the_library));

    }

    /**
     * First step of submitting: finds the warehouse that the stock leaves from, then hands it to
     * submitOutWarehouse.
     */
    private void queryStoreHouseData() {
        HttpUtils.get(getContext(),
                ApiUrl.querySQGStoreHouse(getContext()), getString(R.string.im_checking_warehouse),
                new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String variable) {
                        if (rb.isHasErrors()) {
                            showToast(rb.getMessage());
                            return;
                        }
                        try {
                            // Any parse failure, or a null data field, lands in the catch below
                            // and shows the query-failed toast instead of crashing.
                            List<StoreHouseInfo> houseList = JSON.parseArray(rb.getData().toString(), StoreHouseInfo.class);

                            if (houseList == null || houseList.size() == 0) {
                                showToast(R.string.im_not_queried_to_the_warehouse);
                                return;
                            }
                            // Only the first warehouse is used. For example, if two are returned,
                            // the stock-out is posted against index 0 and the second is ignored.
                            // The store id is turned into a string.
                            submitOutWarehouse(houseList.get(0).getStoreId() + "", houseList.get(0).getStoreName());

                        } catch (Exception e) {
                            showToast(R.string.im_query_warehouse_failed);
                        }
                    }

                    @Override
                    public void failure(Throwable ex) {
                        showToast(R.string.im_query_warehouse_failed);
                        BugUtils.postCatchedException(ex);
                    }
                }
        );
    }

    /**
     * Second step of submitting: wraps every detail in a JSON array and posts it with the
     * warehouse and the user id.
     */
    private void submitOutWarehouse(String outStoreId, String outStoreName) {
        JSONArray jsonArray = new JSONArray();
        // The OutIntoDetail objects are added as they are and only turned into JSON text when
        // jsonParams.toString() runs below.
        jsonArray.addAll(detailList);

        final JSONObject jsonParams = new JSONObject();

        jsonParams.put("outStoreId", outStoreId);
        jsonParams.put("outStoreName", outStoreName);

        jsonParams.put("createUserId", this.userInfo.getUserId());
        jsonParams.put("reBillType", 0);

        jsonParams.put("detailList", jsonArray);

        HttpUtils.post(getContext(), ApiUrl.saveStockOut(getContext()),
                jsonParams.toString(), getString(R.string.im_outbound_submission), new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String variable) {
                        if (rb.isHasErrors()) {
                            showToast(rb.getMessage());
                            return;
                        }
                        showToast(getString(R.string.im_outbound_submission_success));
                        // The page closes only on success. After a server error or a failed
                        // request, the list stays in place so the user can submit again.
                        closePage();
                    }

                    @Override
                    public void failure(Throwable ex) {
                        showToast(getString(R.string.im_outbound_submission_failed));
                        BugUtils.postCatchedException(ex);
                    }
                });

    }


    /**
     * Shared gate for both the bottle-code and the chip paths. A goods item and a state must be
     * selected, the code must be non-empty, and it must not already be in the list. Every failure
     * except the empty code also plays the warning sound and vibrates.
     */
    private boolean checkData(String bottlcode) {
        if (dropBtn_goods.selectItem() == null) {
            showToast(getString(R.string.select_goods_text));
            playWarnSound();
            startVibrator();
            return false;
        }
        ICheckedDisplay istateInfo = dropBtn_state.selectItem();

        if (istateInfo == null) {
            showToast("商品状态不能为空");
            playWarnSound();
            startVibrator();
            return false;
        }

        if (TextUtils.isEmpty(bottlcode)) {
            showToast("请输入钢瓶编号");
            return false;
        }

        // Duplicates are matched by exact string. Adding the same code twice, for example, is
        // rejected on the second try and leaves the list unchanged.
        if (isExistGoodsSN(bottlcode)) {
            showToast("钢瓶号重复");
            playWarnSound();
            startVibrator();
            return false;
        }
        return true;
    }

    /**
     * Fills the goods dropdown from the server and preselects its first item. The isRefresh flag
     * does not change what this method does.
     */
    private void loadGoodsData(boolean isRefresh) {
        HttpUtils.get(getContext(),
                ApiUrl.queryMainGoodsOfBottle(getContext()), "数据查询中...", new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String variable) {
                        try {
                            if (rb.isHasErrors()) {
                                showToast(rb.getMessage());
                                return;
                            }
                            List<GoodsInfo> gList = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);

                            List<DropItem> dropItems = new ArrayList<>();

                            for (GoodsInfo info : gList) {
                                // Goods whose gdProperty equals 3 are left out of the dropdown, so
                                // they can never be picked for an entry.
                                if (info.getGdProperty() == 3) {
                                    continue;
                                }
                                dropItems.add(new DropItem(info.getGtName() + info.getGoodsName(), info.getGoodsCode(), info));
                            }
                            dropBtn_goods.setDateSource(dropItems);

                            // Selects the first remaining goods item when there is one. If every
                            // item was filtered out, nothing is selected and checkData will reject
                            // codes until a refresh succeeds.
                            if (dropItems.size() > 0) {
                                GoodsInfo i = (GoodsInfo) dropItems.get(0).getTag();
                                dropBtn_goods.setCheckedValue(i.getGoodsCode());
                            }

                        } catch (Exception e) {
                            showToast(getString(R.string.not_query_data_text));
                            BugUtils.postCatchedException(e);
                        }
                    }

                    @Override
                    public void failure(Throwable ex) {
                        // A failed request only reports the exception and shows no toast, so the
                        // dropdown simply stays empty.
                        BugUtils.postCatchedException(ex);
                    }
                });
    }


    /**
     * Resolves a chip code to its bottle code, then runs the same checks and insert as addCode.
     */
    private void queryBottleInfo(String chipcode) {
        HttpUtils.get(getContext(),
                ApiUrl.queryArchives(getContext(), chipcode),
                "数据查询中...",
                new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String variable) {
                        try {
                            // Each failure case is thrown as an Exception carrying its message, so
                            // the single catch below shows it as one toast.
                            if (rb.isHasErrors())
                                throw new Exception(rb.getMessage());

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

                            // Validation runs on the bottle code returned by the server, not on
                            // the chip code, so duplicates are caught whichever way a bottle was
                            // entered.
                            if (!checkData(info.getGpbm()))
                                return;


                            if (!addListGridItem(info.getGpbm()))
                                return;

                            playOKSound();
                            startVibrator();

                        } catch (Exception e) {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void failure(Throwable ex) {
                        showToast("查询钢瓶号失败，请重试");
                        BugUtils.postCatchedException(ex);
                    }
                });
    }

    /**
     * Builds one detail with a count of 1 from the selected goods and state and inserts it at the
     * top of the list. It assumes checkData already ran, because a missing state selection is not
     * checked again here and would fail on the getTag call.
     */
    private boolean addListGridItem(String gpbm) {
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

        OutIntoDetail detail = new OutIntoDetail();
        detail.setGtId(goodsInfo.getGTypeId());
        detail.setGtSNNo(goodsInfo.getGtSNNo());
        detail.setGtName(goodsInfo.getGtName());
        detail.setGoodsCode(goodsInfo.getGoodsCode());
        detail.setGoodsName(goodsInfo.getGoodsName());
        detail.setUnitId(goodsInfo.getUnitId());
        detail.setUnitName(goodsInfo.getUnitName());
        detail.setGdStatus(stateInfo.getCode());
        detail.setOperatorType(0);
        detail.setGoodsId(goodsInfo.getGoodsId());
        detail.setGtFlag(goodsInfo.getGtFlag());
        detail.setGdCount(1);

        detail.setGoodsSpec(goodsInfo.getSpecName());
        // The spec id is stored as a string; a null id would become the text null here.
        detail.setSpecCode(goodsInfo.getSpecId() + "");

        detail.setGoodsSN(gpbm);
        // Index 0 places the newest scan at the top of the list view.
        detailList.add(0, detail);

        // The bottle-code field is cleared even when the code came from the input view or an RFID
        // read.
        bottlcode_et.setText("");
        adapter.notifyDataSetChanged();
        count_tv.setText(detailList.size() + "");
        return true;
    }


    @Override
    protected void rfidListener() {
        // A null read is ignored. Otherwise the chip serial goes through the same server lookup as
        // chip codes typed with the isXP flag set.
        RFIDInfo rfidInfo = getRFIDInfo();
        if (rfidInfo == null) {
            return;
        }
        queryBottleInfo(rfidInfo.getChipsn());
    }


    /**
     * Linear scan over the current list. The argument must not be null, because equals is called
     * on it.
     */
    private boolean isExistGoodsSN(String goodsSN) {
        for (OutIntoDetail detail : detailList) {
            if (goodsSN.equals(detail.getGoodsSN()))
                return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the input view, since the view may start other screens itself and
        // needs their results.
        inputview.onActivityResult(requestCode, resultCode, data);
    }
}
