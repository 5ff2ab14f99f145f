/*
 * Runs a stock-count screen: the user picks a goods item and a goods state from two drop-down
 * buttons, types a quantity and adds it to an on-screen list, then submits the whole list to the
 * server. The goods choices come from a GET request made on creation and again on refresh, and
 * picking a goods item presets the state drop-down from that item's status. `billList` is the one
 * shared state. The add, delete, long-press and clear paths all change it and then refresh
 * `adapter`. Submitting turns it into a JSON detail list and posts it to a stock-check URL built
 * from `reType` and `reId`.
 */
package com.syvorio.module_inventory_management.storemanager;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.GoodsInfo;
import com.syvorio.module_base.entity.GoodsState;
import com.syvorio.module_base.entity.LoginUserInfo;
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

public class SM_TakeStockAct extends BaseActivity {

    private DropButton dropBtn_goods, dropBtn_state;
    private EditText count_et;

    /**
     * Backing list for `adapter`. Every change to it is followed by `notifyDataSetChanged()` so
     * the `ListView` stays in step. New or updated rows are placed at index 0, so the list runs
     * newest first.
     */
    private final List<StTransBillDetailInfo> billList = new ArrayList<>();
    private CommonAdapter<StTransBillDetailInfo> adapter;
    /**
     * `reType` comes from the intent extra "reType" and defaults to 1. `reId` is the user's org id
     * when `reType` is 1 and the user id otherwise. Both are passed into the stock-check URL on
     * submit.
     */
    private int reType, reId;
    private LoginUserInfo userInfo;

    /**
     * Long-press handler that asks for confirmation before removing a row. It returns false, so
     * the long press is reported as not consumed.
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            // The row object is captured here, rather than its position, so the later removal hits
            // the right entry even if the list is reordered before OK is pressed.
            final StTransBillDetailInfo bill = billList.get(position);

            // The cancel handler is empty, so only the OK button changes the list.
            getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                @Override
                public void onClick(MessageBox messageBox, View view) {
                }
            }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                @Override
                public void onClick(MessageBox messageBox, View view) {
                    billList.remove(bill);
                    adapter.notifyDataSetChanged();
                }
            }).show(MessageBox.MessageType.What, getString(R.string.sure_to_delete_text));
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sm_take_stock);
        setWindowBackground();
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View target) {
                closePage();
            }
        });
        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());

        Button button;
        button = findViewById(R.id.submit_btn);
        button.setOnClickListener(onClickListener);
        button = findViewById(R.id.add_btn);
        button.setOnClickListener(onClickListener);
        button = findViewById(R.id.btn_clear);
        button.setOnClickListener(onClickListener);
        button = findViewById(R.id.refresh_btn);
        button.setOnClickListener(onClickListener);

        dropBtn_goods = findViewById(R.id.goodsList_sp);
        dropBtn_goods.setText(R.string.click_on_the_select);
        // When the goods selection changes, the state drop-down is preset to that goods item's
        // status. A null selection is ignored, and any exception from the cast or the lookup is
        // swallowed, which leaves the state choice as it was.
        dropBtn_goods.setOnSelectedChangedListener(new DropButton.SelectedChangedListener() {
            @Override
            public void selectedChanged(ICheckedDisplay selectedDisplay) {
                if (selectedDisplay == null) {
                    return;
                }
                try {
                    GoodsInfo info = (GoodsInfo) selectedDisplay.getTag();
                    Common.setdropBtnState(getContext(), dropBtn_state, info.getGdStatus());
                } catch (Exception ex) {
                }
            }
        });

        dropBtn_state = findViewById(R.id.goodsState_sp);
        dropBtn_state.setText(R.string.click_on_the_select);

        List<DropItem> dropStateItems = new ArrayList<>();
        List<GoodsState> stateList = Common.getGoodsStates(getContext());
        for (GoodsState info : stateList) {
            dropStateItems.add(new DropItem(info.getName(), info.getCode(), info));
        }

        count_et = findViewById(R.id.count_et);
        count_et.setText("");
        // Puts the cursor at the end of the now-empty count field.
        count_et.setSelection(count_et.getText().length());

        ListView goods_lv = findViewById(R.id.goods_lv);
        // Each row shows the type name joined directly to the goods name, the count, and the state
        // name looked up from the stored state code.
        goods_lv.setAdapter(adapter = new CommonAdapter<StTransBillDetailInfo>(getContext(), billList, R.layout.item_sm_takestock_layout) {
            @Override
            public void convert(final ViewHolder helper, final StTransBillDetailInfo detail) {
                helper.setText(R.id.goods_tv, detail.getGtName() + detail.getGoodsName());
                helper.setText(R.id.number_tv, "" + detail.getGdCount());
                helper.setText(R.id.status_tv, Common.getStateName(Common.getGoodsStates(getContext()), detail.getGdStatus()));
                // Per-row delete icon. A fast double click is ignored, and the row is removed only
                // after OK is pressed in the confirmation box.
                helper.getView(R.id.del_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                            @Override
                            public void onClick(MessageBox messageBox, View view) {
                            }
                        }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                            @Override
                            public void onClick(MessageBox messageBox, View view) {
                                billList.remove(detail);
                                adapter.notifyDataSetChanged();
                            }
                        }).show(MessageBox.MessageType.What,
                                getString(R.string.im_confirm_to_delete));
                    }
                });
            }
        });

        // Chooses which id goes into the submit URL: org id for type 1, user id for any other
        // value.
        reType = getIntent().getIntExtra("reType", 1);
        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());
        if (reType == 1) {
            reId = userInfo.getOrgId();
        } else {
            reId = userInfo.getUserId();
        }

        loadGoodsData(false);
    }

    private void clearScanData() {
        billList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the quantity field. Empty or non-numeric input falls back to 0 and is still accepted;
     * only negative numbers are rejected. For example, " 5 " is trimmed to 5, "abc" becomes 0, and
     * "-2" shows the amount warning.
     */
    private void add() {
        int nCount;
        try {
            nCount = Integer.parseInt(count_et.getText().toString().trim());
        } catch (Exception ex) {
            nCount = 0;
        }

        if (nCount < 0) {
            showToast(R.string.im_please_enter_correct_amount);
            return;
        }
        boolean blOK = addListGridItem(nCount);
        if (!blOK) {
            return;
        }
        // Success feedback only. `addListGridItem` gives its own warning sound and vibration when
        // it fails.
        playOKSound();
        startVibrator();
    }

    /**
     * Checks run in order: network, then a non-empty list, then a confirmation dialog. The POST in
     * `submitGoods_PD` runs only when OK is pressed.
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
            public void onClick(MessageBox messageBox, View view) {
            }
        }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox messageBox, View view) {
                submitGoods_PD();
            }
        }).show(MessageBox.MessageType.What, getString(R.string.submit_inventory_hint));
    }

    /**
     * Fetches the main goods list and rebuilds the goods drop-down from it. When at least one item
     * remains, the first one is preselected and the state drop-down is set from its status.
     */
    private void loadGoodsData(boolean showMask) {
        HttpUtils.get(getContext(), ApiUrl.queryMainGoodsOfBottle(getContext()), getString(R.string.im_querying), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String data) {
                try {
                    if (rb.isHasErrors()) {
                        showToast(rb.getMessage());
                        return;
                    }
                    List<GoodsInfo> gList = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
                    List<DropItem> dropItems = new ArrayList<>();
                    for (GoodsInfo info : gList) {
                        // Goods whose `gdProperty` is 3 are left out of the picker.
                        if (info.getGdProperty() == 3) {
                            continue;
                        }
                        // Each drop item shows type name plus goods name, uses the goods code as
                        // its value and carries the `GoodsInfo` as its tag. `selectedChanged` and
                        // `addListGridItem` rely on that tag.
                        dropItems.add(new DropItem(info.getGtName() + info.getGoodsName(), info.getGoodsCode(), info));
                    }

                    // Replaces the drop-down's items, so a refresh discards the previous choices
                    // instead of appending to them.
                    dropBtn_goods.setDateSource(dropItems);
                    if (dropItems.size() > 0) {
                        GoodsInfo i = (GoodsInfo) dropItems.get(0).getTag();
                        dropBtn_goods.setCheckedValue(i.getGoodsCode());
                        Common.setdropBtnState(getContext(), dropBtn_state, i.getGdStatus());
                    }
                } catch (Exception ex) {
                    showToast(getString(R.string.im_query_goods_failed));
                    BugUtils.postCatchedException(ex);
                }
            }

            @Override
            public void failure(Throwable throwable) {
                showToast(getString(R.string.im_query_goods_failed));
                BugUtils.postCatchedException(throwable);
            }
        });
    }

    /**
     * Validates that both drop-downs have a selection, then either creates a row or merges into an
     * existing one. Rows are keyed by goods type id, goods id and state code. For example, with a
     * row for goods A in state S holding 3, adding 2 of A in S gives one row of 5 moved to the
     * top. Adding 2 of A in another state creates a separate new row.
     */
    private boolean addListGridItem(int count) {

        ICheckedDisplay goodsItem = dropBtn_goods.selectItem();
        if (goodsItem == null) {
            showToast(R.string.im_goods_cannot_be_empty);
            playWarnSound();
            startVibrator();
            return false;
        }

        GoodsInfo goodsInfo = (GoodsInfo) goodsItem.getTag();
        ICheckedDisplay stateItem = dropBtn_state.selectItem();
        if (stateItem == null) {
            showToast(R.string.im_goods_status_cannot_be_empty);
            playWarnSound();
            startVibrator();
            return false;
        }

        GoodsState stateInfo = (GoodsState) stateItem.getTag();

        StTransBillDetailInfo bill;

        // The numeric ids are turned into strings with `"" +` so they can be compared against, and
        // stored in, the row's string fields.
        int index = indexExistGoods("" + goodsInfo.getGTypeId(), "" + goodsInfo.getGoodsId(), stateInfo.getCode());
        if (index <= -1) {
            bill = new StTransBillDetailInfo();
            bill.setGtId("" + goodsInfo.getGTypeId());
            bill.setGtName(goodsInfo.getGtName());
            bill.setGoodsId("" + goodsInfo.getGoodsId());
            bill.setGoodsName(goodsInfo.getGoodsName());
            bill.setGdStatus(stateInfo.getCode());
            bill.setGdCount(count);
            // Rows entered by hand carry no serial or chip code, but both fields are still sent on
            // submit.
            bill.setGoodsSN("");
            bill.setGoodsSN1("");
        } else {
            bill = billList.get(index);
            bill.setGdCount(bill.getGdCount() + count);
            // The row is removed and then re-inserted at index 0, so the entry just changed always
            // shows first.
            billList.remove(index);
        }

        billList.add(0, bill);

        // The count field is cleared only after a successful add, so an entry rejected by
        // validation keeps the typed value.
        count_et.setText("");
        count_et.setSelection(count_et.getText().length());
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Returns true if any row's `goodsSN` equals the given value. The argument must be non-null
     * because `equals` is called on it.
     */
    private boolean isExistGoodsSN(String goodsSN) {
        for (StTransBillDetailInfo bill : billList) {
            if (goodsSN.equals(bill.getGoodsSN())) {
                return true; // 已经存在
            }
        }
        return false;
    }

    /**
     * Same check as `isExistGoodsSN`, made against `goodsSN1`.
     */
    private boolean isExistChipCode(String chipCode) {
        for (StTransBillDetailInfo bill : billList) {
            if (chipCode.equals(bill.getGoodsSN1())) {
                return true; // 已经存在
            }
        }
        return false;
    }

    /**
     * Scans the whole list and returns the index of the last matching row, or -1 if none matches.
     * Because `addListGridItem` merges matches, there is at most one such row when rows come only
     * from that path.
     */
    private int indexExistGoods(String gtId, String goodsId, String gdStatus) {
        int index = -1;
        for (int i = 0; i < billList.size(); i++) {
            StTransBillDetailInfo info = billList.get(i);
            if (info.getGtId().equals(gtId) && info.getGoodsId().equals(goodsId) && info.getGdStatus().equals(gdStatus)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Serialises every row, in list order (newest first), into `detailList` with the same field
     * names as the row's getters. It adds the operator's id and name, then posts to the
     * stock-check URL for `reType` and `reId`.
     */
    private void submitGoods_PD() {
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

        HttpUtils.post(getContext(), ApiUrl.stockCheck(getContext(), reType, reId), jsonParams.toString(), getString(R.string.im_inventory_submission), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String data) {
                // On a server-side error the page stays open with the list intact, so the user can
                // retry; only success closes the page.
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                } else {
                    showToast(getString(R.string.im_submit_inventory_list_success));
                    closePage();
                }
            }

            @Override
            public void failure(Throwable throwable) {
                showToast(getString(R.string.im_submit_inventory_list_failed));
                BugUtils.postCatchedException(throwable);
            }
        });
    }

    /**
     * Shared click handler for the four buttons, with a fast double-click guard in front of all of
     * them. Refresh also requires a network connection before it reloads the goods list.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (Utils.isFastDoubleClick()) {
                return;
            }

            int viewId = view.getId();
            if (viewId == R.id.submit_btn) {
                submit();
            } else if (viewId == R.id.add_btn) {
                add();
            } else if (viewId == R.id.btn_clear) {
                clearScanData();
            } else if (viewId == R.id.refresh_btn) {
                if (!Utils.hasNetwork(getContext())) {
                    showToast(R.string.network_check_again_hint);
                } else {
                    loadGoodsData(true);
                }
            }
        }
    };

}
