/*
 * Builds an incoming-goods (stock-in) list of cylinders and submits it to the server. The user
 * first picks a goods type from a drop-down that is filled from the server. Bottle codes then
 * arrive from three places: typed or scanned into the input view, typed into the code field and
 * added with a button, or read as chip codes from RFID or chip mode. Chip codes are resolved to a
 * bottle code with a server lookup. Every accepted code becomes an OutIntoDetail at the top of
 * detailList, which the list adapter and the count label both read. Submitting asks for
 * confirmation, looks up the warehouse list, takes the first warehouse and posts the whole list,
 * then closes the page on success.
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
import com.syvorio.module_inventory_management.R;
import com.syvorio.cylinderinfo.GasTankInfo;
import com.syvorio.module_inventory_management.entity.OutIntoDetail;
import com.syvorio.module_inventory_management.entity.StoreHouseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * DM_进货单管理页面 Delivery man端
 */
public class DM_IntoWarehouseAct extends RFIDBasePage {

    private static final String TAG = "DM_IntoWarehouseAct";

    /**
     * Read in onCreate and used only for createUserId in submitIntoWarehouse, so submission relies
     * on onCreate having run.
     */
    private LoginUserInfo userInfo;

    /**
     * Combined scan and text input; its resume, pause and activity-result calls are forwarded from
     * this page's lifecycle methods.
     */
    private InputView inputview;

    /**
     * 商品类型选择
     */
    private DropButton dropBtn_goods;
    /**
     * 瓶码输入框
     */
    private EditText bottlcode_et;

    /**
     * 数量标识
     */
    private TextView count_tv;

    /**
     * Adapter
     */
    private CommonAdapter<OutIntoDetail> adapter;

    /**
     * 气罐明细集合
     */
    private final List<OutIntoDetail> detailList = new ArrayList<OutIntoDetail>();

    /**
     * 列表长按
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        // Captures the entry at the pressed position now and, on confirm, removes that object from
        // detailList rather than whatever sits at the position later.
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final OutIntoDetail bill = detailList.get(position);
            getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                @Override
                public void onClick(MessageBox messageBox, View v) {
                }
            }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                @Override
                public void onClick(MessageBox box, View v) {
                    detailList.remove(bill);
                    adapter.notifyDataSetChanged();
                    // The count label is rewritten after every change to detailList so it always
                    // shows the list size.
                    count_tv.setText("" + detailList.size());
                }
            }).show(MessageBox.MessageType.What, getString(R.string.sure_to_delete_text));
            // Returning false reports the long press as not consumed.
            return false;
        }
    };


    /**
     * 方法监听
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // Ignores rapid repeated taps so that one tap cannot submit or add twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            int i = arg0.getId();
            if (i == R.id.submit_btn) {
                submit();

            } else if (i == R.id.add_btn) {
                // The code field is trimmed, so " A1 " and "A1" count as the same code in the
                // duplicate check.
                addCode(bottlcode_et.getText().toString().trim());

            } else if (i == R.id.btn_clear) {//清零
                clearScanData();

            } else if (i == R.id.refresh_btn) {
                // Reloading goods types needs the network; without it only a toast is shown and
                // the current selection stays.
                if (!Utils.hasNetwork(getContext())) {
                    showToast(R.string.network_check_again_hint);
                    return;
                }
                loadGoodsData(true);
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_into_warehouse_page);
        setWindowBackground();

        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        // Caches the logged-in user for the createUserId field of the stock-in request.
        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());

        // init uses findViewById, so it must run after setContentView.
        init();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns focus to the input view each time the page comes back to the foreground.
        inputview.setInputEtFocus();
        this.inputview.onResume();
    }

    @Override
    public void onPause() {
        // The input view is paused before the base class pauses.
        this.inputview.onPause();
        super.onPause();
    }

    private void init() {

        this.inputview = (InputView) findViewById(R.id.inputview);
        // onCheck accepts every input. onInputData sends chip-mode input to the server lookup, and
        // treats any other input as a bottle code and adds it directly. Either way, focus is
        // returned to the input field afterwards.
        this.inputview.setOnInputTextListener(this, new InputView.OnInputTextListener() {
            @Override
            public boolean onCheck(boolean isXpSdkButton, boolean isKeyBoard, String inputContent) {
                return true;
            }

            @Override
            public void onInputData(boolean isXpSdkButton, boolean isKeyBoard, String inputContent) {
                if (isXpSdkButton) {
                    queryBottleInfo(inputContent);//芯片
                } else {
                    addCode(inputContent);//瓶码
                }
                inputview.setInputEtFocus();
            }
        });

        // Switches the hint between chip code and bottle code so that it matches the mode that
        // onInputData will use.
        inputview.setOnXPCheckedChangeListener(new InputView.OnXPCheckedChangeListener() {
            @Override
            public void onChange(boolean isChecked, EditText xp_code_et) {
                if (isChecked) {
                    inputview.setHint(getResources().getText(R.string.scan_or_input_chip_coding));
                } else {
                    inputview.setHint(getResources().getText(R.string.scan_or_input_bottle_code));
                }
                inputview.setInputEtFocus();
            }
        });

        this.dropBtn_goods = (DropButton) findViewById(R.id.goodsList_sp);
        // Placeholder text until loadGoodsData preselects the first goods type.
        this.dropBtn_goods.setText(R.string.click_on_the_select);

        bottlcode_et = (EditText) findViewById(R.id.bottlcode_et);
        count_tv = (TextView) findViewById(R.id.count_tv);

        findViewById(R.id.submit_btn).setOnClickListener(this.onClickListener);
        findViewById(R.id.add_btn).setOnClickListener(this.onClickListener);
        findViewById(R.id.btn_clear).setOnClickListener(this.onClickListener);
        findViewById(R.id.refresh_btn).setOnClickListener(this.onClickListener);

        ListView goods_lv = (ListView) findViewById(R.id.goods_lv);
        // The adapter reads detailList directly, so every change to the list must be followed by
        // notifyDataSetChanged and a count update, as each mutating method here does.
        goods_lv.setAdapter(this.adapter = new CommonAdapter<OutIntoDetail>(getContext(), detailList, R.layout.item_dm_intowarehouse_layout) {

            @Override
            public void convert(ViewHolder helper, final OutIntoDetail detail) {
                // Label is type name plus goods name, the same text used for the drop-down items.
                helper.setText(R.id.goods_tv, detail.getGtName() + detail.getGoodsName());
                helper.setText(R.id.bottlcode_tv, detail.getGoodsSN());
                // Each row's delete icon captures its own detail and removes it by object after
                // the user confirms.
                helper.getView(R.id.del_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                            @Override
                            public void onClick(MessageBox messageBox, View v) {
                            }
                        }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                            @Override
                            public void onClick(MessageBox box, View v) {
                                detailList.remove(detail);
                                adapter.notifyDataSetChanged();
                                count_tv.setText("" + detailList.size());
                            }
                        }).show(MessageBox.MessageType.What, getString(R.string.im_confirm_to_delete));
                    }
                });
            }
        });
        // Loads goods types once on creation; the refresh button reloads them later.
        loadGoodsData(false);
    }

    /**
     * 清空扫码数据
     */
    private void clearScanData() {
        // Empties the whole list at once, with no confirmation dialog.
        detailList.clear();
        adapter.notifyDataSetChanged();
        count_tv.setText("" + detailList.size());
    }

    /**
     * 添加列表数据
     *
     */
    private void addCode(String inputContent) {
        // Validation runs before adding, and the OK sound and vibration run only when validation
        // passes. The result of addListGridItem is not checked here because checkData has already
        // required a selected goods type.
        if (!checkData(inputContent)) {
            return;
        }
        addListGridItem(inputContent);
        playOKSound();
        startVibrator();
    }

    /**
     * 提交
     */
    private void submit() {
        // Requires the network and at least one entry before asking for confirmation. The confirm
        // button starts a chain: queryStoreHouseData, then submitIntoWarehouse.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        if (detailList.size() <= 0) {
            this.playWarnSound();
            this.startVibrator();
            showToast(R.string.incoming_goods_can_not_be_empty);
            return;
        }

        getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
            @Override
            public void onClick(MessageBox messageBox, View v) {
            }
        }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                queryStoreHouseData();
            }
        }).show(MessageBox.MessageType.What, getString(R.string.im_are_you_sure_to_submit_to_storage));
    }

    /**
     * 查询仓库数据
     */
    private void queryStoreHouseData() {
        // Fetches the warehouses and submits into the first one returned. For example, if two
        // warehouses come back, the id and name of the first are used and the second is ignored.
        HttpUtils.get(getContext(), ApiUrl.querySQGStoreHouse(getContext()), getString(R.string.im_checking_warehouse), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String obj) {
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }

                // A parse error or null data lands in the catch block and shows the query-failed
                // toast instead of submitting.
                try {
                    List<StoreHouseInfo> houseList = JSON.parseArray(rb.getData().toString(), StoreHouseInfo.class);
                    if (houseList == null || houseList.size() == 0) {
                        showToast(getString(R.string.im_not_queried_to_the_warehouse));
                    } else {
                        // The store id is turned into a string by concatenation with "".
                        submitIntoWarehouse("" + houseList.get(0).getStoreId(), houseList.get(0).getStoreName());
                    }
                } catch (Exception e) {
                    showToast(getString(R.string.im_query_warehouse_failed));
                }

            }

            @Override
            public void failure(Throwable err) {
                showToast(getString(R.string.im_query_warehouse_failed));
                BugUtils.postCatchedException(err);
            }
        });

    }

    /**
     * 提交进货信息
     *
     * @param inStoreId
     * @param inStoreName
     */
    private void submitIntoWarehouse(String inStoreId, String inStoreName) {
        // Every entry in detailList is sent, in list order, with the newest scan first.
        JSONArray jsonArray = new JSONArray();
        jsonArray.addAll(detailList);

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("inStoreId", inStoreId);//仓库ID
        jsonParams.put("inStoreName", inStoreName);//仓库名称
        jsonParams.put("createUserId", userInfo.getUserId());//创建人id
        jsonParams.put("reBillType", 0);
        jsonParams.put("detailList", jsonArray);

        HttpUtils.post(getContext(), ApiUrl.saveStockIn(getContext()), jsonParams.toString(), getString(R.string.im_in_submission), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String obj) {
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }
                // On success the page closes and the local list is discarded; on a server error
                // the list stays so the user can retry.
                showToast(getString(R.string.im_storage_submit_success));
                closePage();
            }

            @Override
            public void failure(Throwable err) {
                showToast(getString(R.string.im_storage_submit_failed));
                BugUtils.postCatchedException(err);
            }
        });

    }

    /**
     * 本地验证非空和重复等
     *
     * @param inputContent
     */
    private boolean checkData(String inputContent) {
        // Checks run in this order: goods type selected, non-empty code, not a duplicate. An empty
        // code only shows a toast with no warning sound. Because the empty check comes first,
        // isExistGoodsSN never receives null or "".
        if (this.dropBtn_goods.selectItem() == null) {
            showToast(getString(R.string.select_goods_text));
            this.playWarnSound();
            this.startVibrator();
            return false;
        }
        if (TextUtils.isEmpty(inputContent)) {
            showToast(getString(R.string.input_bottle_code_text));
            return false;
        }

        // Duplicates are matched by exact, case-sensitive string equality with codes already in
        // the list.
        if (isExistGoodsSN(inputContent)) {
            showToast(getString(R.string.bottle_code_repeat_text));
            this.playWarnSound();
            this.startVibrator();
            return false;
        }
        return true;
    }

    /**
     * 查询商品的种类
     */
    private void loadGoodsData(boolean focus) {
        // Fills the drop-down with every goods type except those whose gdProperty is 3, then
        // preselects the first remaining item. For example, if the server returns X with property
        // 3 and then Y, only Y is listed and Y is selected. On network failure only the error is
        // reported, with no toast, and the drop-down keeps its previous contents.
        HttpUtils.get(getContext(), ApiUrl.queryMainGoodsOfBottle(getContext()), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String obj) {
                try {
                    if (rb.isHasErrors()) {
                        showToast(rb.getMessage());
                        return;
                    }
                    // Null data throws inside the try block and shows the no-data toast.
                    List<GoodsInfo> gList = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
                    List<DropItem> dropItems = new ArrayList<DropItem>();
                    for (GoodsInfo info : gList) {
                        if (info.getGdProperty() == 3) {
                            continue;
                        }
                        dropItems.add(new DropItem(info.getGtName() + info.getGoodsName(), info.getGoodsCode(), info));
                    }
                    dropBtn_goods.setDateSource(dropItems);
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
            public void failure(Throwable err) {
                BugUtils.postCatchedException(err);
            }
        });

    }

    @Override
    protected void rfidListener() {
        // Does nothing when no tag was read; otherwise the chip serial number goes through the
        // same lookup as chip-mode input.
        RFIDInfo rfidInfo = getRFIDInfo();
        if (rfidInfo == null) {
            return;
        }
        queryBottleInfo(rfidInfo.getChipsn());
    }

    /**
     * 查询扫描的数据是否存在
     *
     * @param chipcode
     */
    private void queryBottleInfo(String chipcode) {
        // Resolves a chip code to a bottle code and then adds it, using the same validation as
        // typed codes. Every rejection becomes an exception whose message is shown as a toast.
        // Missing data also plays the warning sound, while a server-reported error does not.
        HttpUtils.get(getContext(), ApiUrl.queryArchives(getContext(), chipcode), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String obj) {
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

                    // The resolved bottle code is checked for duplicates, so scanning the same
                    // chip twice adds it only once.
                    if (!checkData(info.getGpbm())) {
                        return;
                    }

                    if (!addListGridItem(info.getGpbm())) {
                        return;
                    }

                    playOKSound();
                    startVibrator();

                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void failure(Throwable err) {
                showToast(getString(R.string.im_query_cylinder_number_failed));
                BugUtils.postCatchedException(err);
            }
        });

    }

    /**
     * 添加列表项
     *
     * @param gpbm
     */
    private boolean addListGridItem(String gpbm) {
        // Copies the selected goods type's fields into a new detail for one cylinder with the
        // given bottle code. The detail is inserted at index 0 so the newest scan appears at the
        // top. The code field is cleared even when the code came from the input view or a chip.
        ICheckedDisplay igoodsInfo = dropBtn_goods.selectItem();
        if (igoodsInfo == null) {
            showToast(getString(R.string.select_goods_text));
            this.playWarnSound();
            this.startVibrator();
            return false;
        }

        GoodsInfo goodsInfo = (GoodsInfo) igoodsInfo.getTag();
        OutIntoDetail detail = new OutIntoDetail();

        detail.setGtId(goodsInfo.getGTypeId());
        detail.setGtSNNo(goodsInfo.getGtSNNo());
        detail.setGtName(goodsInfo.getGtName());

        detail.setGoodsCode(goodsInfo.getGoodsCode());
        detail.setGoodsName(goodsInfo.getGoodsName());
        detail.setUnitId(goodsInfo.getUnitId());
        detail.setUnitName(goodsInfo.getUnitName());
        detail.setGdStatus("1");
        detail.setOperatorType(0);
        detail.setGoodsId(goodsInfo.getGoodsId());
        detail.setGtFlag(goodsInfo.getGtFlag());

        // Each entry stands for exactly one cylinder, so the list size equals the total quantity.
        detail.setGdCount(1);

        detail.setGoodsSpec(goodsInfo.getSpecName());
        // The spec id is sent as a string, made by concatenation.
        detail.setSpecCode("" + goodsInfo.getSpecId());

        detail.setGoodsSN(gpbm);

        detailList.add(0, detail);
        bottlcode_et.setText("");
        adapter.notifyDataSetChanged();
        count_tv.setText("" + detailList.size());

        return true;
    }

    /**
     * 本地判断是否存在该瓶码
     *
     * @param goodsSN
     * @return
     */
    private boolean isExistGoodsSN(String goodsSN) {
        // Linear scan over the current list, so the cost grows with the number of scanned codes.
        // Returns true on the first match.
        for (OutIntoDetail detail : detailList) {
            if (goodsSN.equals(detail.getGoodsSN())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the input view after the base class has handled them.
        inputview.onActivityResult(requestCode, resultCode, data);
    }
}
