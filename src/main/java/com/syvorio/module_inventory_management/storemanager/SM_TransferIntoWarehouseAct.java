/*
 * Builds a list of goods lines for a transfer into a warehouse and hands it to an audit dialog for
 * submission. On start it fetches goods from the server into the goods dropdown, and picking a
 * goods sets the status dropdown to that goods' status. The add button reads a positive count from
 * the text box and merges it into billList by goods type, goods id and status, moving that line to
 * the top, while the delete icons and the clear button remove lines. Each change to billList is
 * followed by notifyDataSetChanged, so the ListView adapter, which reads the same list, redraws
 * it.
 */
package com.syvorio.module_inventory_management.storemanager;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.GoodsInfo;
import com.syvorio.module_base.entity.GoodsState;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_base.views.dropchoose.DropItem;
import com.syvorio.module_base.views.dropchoose.ICheckedDisplay;
import com.syvorio.module_inventory_management.Common;
import com.syvorio.module_inventory_management.R;
import com.syvorio.module_inventory_management.entity.StTransBillDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class SM_TransferIntoWarehouseAct extends BaseActivity {

    /**
     * Bill lines, with the newest or most recently increased line first. The adapter reads this
     * same instance. Each combination of goods type, goods id and status appears at most once,
     * because addListGridItem merges into an existing line instead of adding a second one.
     */
    private final List<StTransBillDetailInfo> billList = new ArrayList<>();
    private CommonAdapter<StTransBillDetailInfo> adapter;
    private DropButton dropBtn_goods, dropBtn_state;
    private EditText count_et;
    private String stateCode;

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final StTransBillDetailInfo bill = billList.get(position);
            getMessageBox()
                    .setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                        @Override
                        public void onClick(MessageBox messageBox, View view) {

                        }
                    })
                    .setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                        @Override
                        public void onClick(MessageBox messageBox, View view) {
                            billList.remove(bill);
                            adapter.notifyDataSetChanged();
                        }
                    })
                    .show(MessageBox.MessageType.What, getString(R.string.sure_to_delete_text));
            return false;
        }
    };

    /**
     * Wires the four buttons to the shared click listener, sets up both dropdowns and the list,
     * then starts the first goods query, which fills the goods dropdown asynchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kc_minbound_page);
        setWindowBackground();

        TopBar topbar = (TopBar) this.findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });

        Button button;
        button = (Button) findViewById(R.id.submit_btn);
        button.setOnClickListener(onClickListener);
        button = (Button) findViewById(R.id.add_btn);
        button.setOnClickListener(onClickListener);
        button = (Button) findViewById(R.id.btn_clear);
        button.setOnClickListener(onClickListener);
        button = (Button) findViewById(R.id.refresh_btn);
        button.setOnClickListener(onClickListener);

        this.dropBtn_goods = (DropButton) findViewById(R.id.goodsList_sp);
        this.dropBtn_goods.setText(R.string.click_on_the_select);
        // The listener reads dropBtn_state when it runs, not when it is registered, so it relies
        // on that field, which is assigned further down, being set before any selection arrives. A
        // null item or any exception, such as a tag that is not a GoodsInfo, leaves the status
        // dropdown unchanged.
        this.dropBtn_goods.setOnSelectedChangedListener(new DropButton.SelectedChangedListener() {
            @Override
            public void selectedChanged(ICheckedDisplay item) {
                if (item == null)
                    return;
                try {
                    GoodsInfo info = (GoodsInfo) item.getTag();
                    Common.setdropBtnState(getContext(), dropBtn_state, info.getGdStatus());
                } catch (Exception ex) {
                }
            }
        });


        this.dropBtn_state = (DropButton) findViewById(R.id.goodsState_sp);
        this.dropBtn_state.setText(R.string.click_on_the_select);
        List<DropItem> dropStateItems = new ArrayList<>();
        for (GoodsState info : Common.getGoodsStates(getContext()))
            dropStateItems.add(new DropItem(info.getName(), info.getCode(), info));

        this.count_et = (EditText) this.findViewById(R.id.count_et);
        this.count_et.setText("");
        // For empty text this puts the cursor at position 0.
        this.count_et.setSelection(count_et.getText().length());

        ListView goods_lv = (ListView) this.findViewById(R.id.goods_lv);

        adapter = new CommonAdapter<StTransBillDetailInfo>(getContext(), billList, R.layout.item_sm_intowarehouse_layout) {
            @Override
            public void convert(ViewHolder helper, final StTransBillDetailInfo detail) {

                // Type name and goods name are joined with no separator, which matches the goods
                // dropdown labels built in loadGoodsData.
                helper.setText(R.id.goods_tv, detail.getGtName() + detail.getGoodsName());
                helper.setText(R.id.number_tv, "" + detail.getGdCount());
                // Maps the stored status code back to a display name through the same state list
                // that Common supplies for the status choices.
                helper.setText(R.id.status_tv, Common.getStateName(Common.getGoodsStates(getContext()), detail.getGdStatus()));
                helper.getView(R.id.del_img).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Returns early when Utils.isFastDoubleClick reports a rapid repeat tap,
                        // so that tap opens no second confirm dialog.
                        if (Utils.isFastDoubleClick())
                            return;
                        getMessageBox()
                                .setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                                    @Override
                                    public void onClick(MessageBox messageBox, View view) {

                                    }
                                })
                                .setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                                    @Override
                                    public void onClick(MessageBox messageBox, View view) {
                                        // The row's entry is removed only after the user confirms.
                                        // Cancel leaves the list untouched.
                                        SM_TransferIntoWarehouseAct.this.billList.remove(detail);
                                        SM_TransferIntoWarehouseAct.this.adapter.notifyDataSetChanged();
                                    }
                                })
                                .show(MessageBox.MessageType.What, getString(R.string.im_confirm_to_delete));
                    }
                });

            }
        };
        goods_lv.setAdapter(adapter);

        loadGoodsData(false);

    }

    /**
     * Drops every line at once, with no confirmation step.
     */
    private void clearScanData() {
        this.billList.clear();
        this.adapter.notifyDataSetChanged();

    }

    /**
     * Empty text, non-digits or a number beyond int range make parseInt throw and leave count at
     * 0. So "", "abc", "0" and "-2" are all rejected by the check below. Sound and vibration run
     * only when addListGridItem accepted the line.
     */
    private void add() {
        int count = 0;
        try {
            count = Integer.parseInt(count_et.getText().toString().trim());
        } catch (Exception ex) {
        }

        if (count <= 0) {
            showToast(getString(R.string.please_input_number_text));
            return;
        }

        if (!addListGridItem(count))
            return;

        playOKSound();
        startVibrator();
    }


    /**
     * Checks the network first and then that the list is not empty. Only after both checks pass
     * does it open AuditMInDialog, passing billList itself.
     */
    private void submit() {

        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }

        if (billList.size() <= 0) {
            playWarnSound();
            startVibrator();
            showToast(getString(R.string.incoming_goods_can_not_be_empty));
            return;
        }

        AuditMInDialog dialog = new AuditMInDialog(SM_TransferIntoWarehouseAct.this, billList);
        dialog.show();
    }


    /**
     * Fetches goods with HttpUtils.get, passing a query string resource. On success, a server
     * error flag shows the server message and stops. Otherwise fastjson parses the data as a
     * GoodsInfo array. Each goods becomes a dropdown item labelled with type name plus goods name,
     * valued by goods code and tagged with its GoodsInfo. A network failure and a parse error both
     * show the same toast and are reported through BugUtils.
     */
    private void loadGoodsData(boolean isRefresh) {
        HttpUtils.get(getContext(), ApiUrl.queryMainGoodsOfBottle(getContext()), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        showToast(rb.getMessage());
                        return;
                    }
                    List<GoodsInfo> gList = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
                    List<DropItem> dropItems = new ArrayList<DropItem>();
                    for (GoodsInfo info : gList) {
                        // 跳过属性为 3 的商品
                        if (info.getGdProperty() == 3)
                            continue;
                        dropItems.add(new DropItem(info.getGtName() + info.getGoodsName(), info.getGoodsCode(), info));
                    }
                    dropBtn_goods.setDateSource(dropItems);
                    // The first goods is preselected, and the status dropdown is set to that
                    // goods' status. Any parse error leaves the dropdowns as they were, and the
                    // error is reported and shown to the user.
                    if (dropItems.size() > 0) {
                        GoodsInfo i = (GoodsInfo) dropItems.get(0).getTag();
                        dropBtn_goods.setCheckedValue(i.getGoodsCode());
                        Common.setdropBtnState(getContext(),dropBtn_state, i.getGdStatus());
                    }
                } catch (Exception ex) {
                    showToast(getString(R.string.im_query_goods_failed));
                    BugUtils.postCatchedException(ex);
                }

            }

            @Override
            public void failure(Throwable ex) {
                showToast(getString(R.string.im_query_goods_failed));
                BugUtils.postCatchedException(ex);
            }
        });
    }

    /**
     * Requires a selected goods and a selected status, and otherwise warns and returns false. It
     * then looks for a line with the same goods type id, goods id and status code. With no match
     * it builds a new line with empty serial fields. With a match it adds the count to that line
     * and removes it. Either way the line is inserted at index 0. Example: with [B 2, A 3], adding
     * 4 of A in the same status finds index 1, A becomes 7, and the list becomes [A 7, B 2].
     */
    private boolean addListGridItem(int count) {
        ICheckedDisplay igoodsInfo = dropBtn_goods.selectItem();
        if (igoodsInfo == null) {
            showToast(R.string.im_goods_cannot_be_empty);
            playWarnSound();
            startVibrator();
            return false;
        }

        GoodsInfo goodsInfo = (GoodsInfo) igoodsInfo.getTag();

        ICheckedDisplay istateInfo = dropBtn_state.selectItem();
        if (istateInfo == null) {
            showToast(R.string.im_goods_status_cannot_be_empty);
            playWarnSound();
            startVibrator();
            return false;
        }

        GoodsState stateInfo = (GoodsState) istateInfo.getTag();

        StTransBillDetailInfo bill;
        // The numeric ids are turned into strings with "" + so they compare against the string ids
        // stored on lines.
        int index = indexExistGoods("" + goodsInfo.getGTypeId(), "" + goodsInfo.getGoodsId(), stateInfo.getCode());
        if (index <= -1) {
            bill = new StTransBillDetailInfo();
            bill.setGtId("" + goodsInfo.getGTypeId());
            bill.setGtName(goodsInfo.getGtName());
            bill.setGoodsId("" + goodsInfo.getGoodsId());
            bill.setGoodsName(goodsInfo.getGoodsName());
            bill.setGdStatus(stateInfo.getCode());
            bill.setGdCount(count);
            bill.setGoodsSN("");
            bill.setGoodsSN1("");
        } else {
            bill = billList.get(index);
            bill.setGdCount(bill.getGdCount() + count);
            // Removing the line before the insert at 0 keeps it from appearing twice.
            billList.remove(index);
        }
        billList.add(0, bill);

        // The count box is cleared only after a line is added, so a rejected add keeps the typed
        // text.
        this.count_et.setText("");
        this.count_et.setSelection(count_et.getText().length());

        adapter.notifyDataSetChanged();
        return true;
    }


    private boolean isExistGoodsSN(String goodsSN) {
        for (StTransBillDetailInfo bills : billList) {
            if (goodsSN.equals(bills.getGoodsSN())) {
                return true;
            }
        }
        return false;
    }


    private boolean isExistChipCode(String chipCode) {
        for (StTransBillDetailInfo bill : billList) {
            if (chipCode.equals(bill.getGoodsSN1())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Handles all four buttons. The fast-double-click check runs before dispatching by view id.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClick())
                return;
            int id = v.getId();
            if (id == R.id.submit_btn) {
                submit();
            } else if (id == R.id.add_btn) {
                add();
            } else if (id == R.id.btn_clear) {
                clearScanData();
            } else if (id == R.id.refresh_btn) {
                // Refresh checks the network here because loadGoodsData does no check of its own.
                // The first load in onCreate runs without this check.
                if (!Utils.hasNetwork(getContext())) {
                    showToast(R.string.network_check_again_hint);
                    return;
                }
                loadGoodsData(true);
            }
        }
    };


    /**
     * Linear scan that returns the index of the last line whose type id, goods id and status all
     * match, or -1 when none does. Since addListGridItem merges matches, at most one line matches.
     * Lines built there store ids as "" + value, so their getGtId and getGoodsId results are never
     * null.
     */
    private int indexExistGoods(String gtId, String goodsId, String gdStatus) {
        int index = -1;
        for (int i = 0; i < billList.size(); i++) {
            StTransBillDetailInfo info = billList.get(i);
            if (info.getGtId().equals(gtId)
                    && info.getGoodsId().equals(goodsId)
                    && info.getGdStatus().equals(gdStatus)) {
                index = i;
            }
        }
        return index;
    }


}
