/*
 * Builds and submits an outbound ("出仓") bill. The user picks goods, a goods status and a count,
 * and add merges that choice into billList, which the list view shows with the most recent entry
 * first. Submitting asks for confirmation, requires an allocation type and posts every row,
 * together with the user's id and name, to the outStock endpoint using reType 1 and the user's org
 * id. A successful submission closes the page. The goods dropdown is filled on creation and again
 * from the refresh button.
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
import com.syvorio.module_inventory_management.entity.AllocationType;
import com.syvorio.module_inventory_management.entity.StTransBillDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 出仓
 */
public class SM_OutWarehouseAct extends BaseActivity {

    private EditText count_et;
    private DropButton dropBtn_type;
    private DropButton dropBtn_goods;
    private DropButton dropBtn_state;
    private LoginUserInfo userInfo;
    /**
     * Holds at most one entry per combination of type id, goods id and status, because add merges
     * repeated picks. The entry touched last sits at index 0.
     */
    private final List<StTransBillDetailInfo> billList = new ArrayList<>();
    private CommonAdapter<StTransBillDetailInfo> adapter;
    /**
     * reType is fixed to 1 and reId to the user's org id in onCreate; both go into the outStock
     * URL.
     */
    private int reType;
    private int reId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sm_out_warehouse);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        topbar.setTitle(R.string.out_storage_text);

        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());

        Button button = findViewById(R.id.submit_btn);
        button.setOnClickListener(onClickListener);
        button = findViewById(R.id.add_btn);
        button.setOnClickListener(onClickListener);
        button = findViewById(R.id.btn_clear);
        button.setOnClickListener(onClickListener);
        button = findViewById(R.id.refresh_btn);
        button.setOnClickListener(onClickListener);

        dropBtn_goods = findViewById(R.id.goodsList_sp);
        dropBtn_goods.setText(R.string.click_on_the_select);
        dropBtn_goods.setOnSelectedChangedListener(new DropButton.SelectedChangedListener() {
            @Override
            public void selectedChanged(ICheckedDisplay item) {
                // When a goods item is selected, the status dropdown is set from that goods'
                // gdStatus through Common.setdropBtnState. Any exception there, such as a tag that
                // is not a GoodsInfo, is swallowed and the status stays unchanged.
                if (item == null)
                    return;
                try {
                    GoodsInfo info = (GoodsInfo) item.getTag();
                    Common.setdropBtnState(getContext(), dropBtn_state, info.getGdStatus(), 2);
                } catch (Exception e) {
                }
            }
        });

        dropBtn_state = findViewById(R.id.goodsState_sp);
        dropBtn_state.setText(R.string.click_on_the_select);
        List<DropItem> dropItems_state = new ArrayList<>();
        List<GoodsState> stateInfos = Common.getGoodsStates(getContext());
        for (GoodsState info : stateInfos) {
            dropItems_state.add(new DropItem(info.getName(), info.getCode(), info));
        }

        dropBtn_type = findViewById(R.id.allocation_type_sp);
        dropBtn_type.setText(getString(R.string.click_on_the_select));
        // Common fills the allocation-type dropdown, and submitGoods_ck refuses to post until an
        // entry is chosen.
        Common.setdropBtnType(getContext(), dropBtn_type);

        count_et = findViewById(R.id.count_et);
        count_et.setText("");
        count_et.setSelection(count_et.getText().length());

        ListView goods_lv = findViewById(R.id.goods_lv);
        goods_lv.setAdapter(adapter = new CommonAdapter<StTransBillDetailInfo>(getContext(), billList, R.layout.item_sm_intowarehouse_layout) {
            @Override
            public void convert(ViewHolder helper, final StTransBillDetailInfo detail) {
                helper.setText(R.id.goods_tv, detail.getGtName() + detail.getGoodsName());
                helper.setText(R.id.number_tv, detail.getGdCount() + "");
                // The status label is found by looking the row's status code up in the goods-state
                // list each time a row is drawn.
                helper.setText(R.id.status_tv, Common.getStateName(Common.getGoodsStates(SM_OutWarehouseAct.this.getContext()), detail.getGdStatus()));

                View view = helper.getView(R.id.del_img);
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Debounces rapid taps so that a double tap does not open two delete
                        // dialogs.
                        if (Utils.isFastDoubleClick())
                            return;

                        getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                            @Override
                            public void onClick(MessageBox box, View view) {
                            }
                        }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                            @Override
                            public void onClick(MessageBox box, View view) {
                                // Deletes the row object captured when the row was bound, not a
                                // position, so earlier removals do not shift the target.
                                billList.remove(detail);
                                adapter.notifyDataSetChanged();
                            }
                        }).show(MessageBox.MessageType.What, getString(R.string.im_confirm_to_delete));
                    }
                });
            }
        });
        reType = 1;
        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());
        reId = userInfo.getOrgId();

        // Fills the goods dropdown as soon as the screen opens.
        loadGoodsData(false);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A single debounced listener serves the submit, add, clear and refresh buttons,
            // dispatched by view id.
            if (Utils.isFastDoubleClick())
                return;

            int i = view.getId();
            if (i == R.id.submit_btn) {
                submit();
            } else if (i == R.id.add_btn) {
                add();
            } else if (i == R.id.btn_clear) {
                clearScanData();
            } else if (i == R.id.refresh_btn) {
                // Only the refresh path checks connectivity here; the submit path checks it later,
                // in submitGoods_ck.
                if (!Utils.hasNetwork(getContext())) {
                    showToast(R.string.network_check_again_hint);
                    return;
                }
                loadGoodsData(true);
            }
        }
    };

    private void clearScanData() {
        billList.clear();
        adapter.notifyDataSetChanged();
    }

    private void add() {
        // Unparseable input leaves the count at 0, and the check below rejects it. For example,
        // "abc" or "-2" shows the amount hint, while " 5 " is trimmed and parsed as 5.
        int count = 0;
        try {
            count = Integer.parseInt(count_et.getText().toString().trim());
        } catch (Exception e) {
        }
        if (count <= 0) {
            showToast(R.string.im_please_enter_correct_amount);
            return;
        }
        if (!addListGridItem(count))
            return;

        // Success feedback plays only when addListGridItem actually added or merged a row.
        playOKSound();
        startVibrator();
    }

    private void submit() {
        // Empty bills are rejected with a warning sound, vibration and a toast before any dialog
        // opens.
        if (billList.size() <= 0) {
            playWarnSound();
            startVibrator();
            showToast(R.string.im_outbound_commodity_cannot_be_empty);
            return;
        }


        // Cancel does nothing; only OK proceeds to submitGoods_ck.
        getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View view) {
            }
        }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View view) {
                submitGoods_ck();
            }
        }).show(MessageBox.MessageType.What, getString(R.string.im_are_you_sure_to_submit_the_library));
    }

    private void loadGoodsData(boolean isRefresh) {
        HttpUtils.get(getContext(), ApiUrl.queryMainGoodsOfBottle(getContext()), getString(R.string.im_querying), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        showToast(rb.getMessage());
                        return;
                    }
                    // The first goods left in the list is preselected, and the status dropdown is
                    // set to match it. Parse errors are shown and reported.
                    List<GoodsInfo> gList = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
                    List<DropItem> dropItems = new ArrayList<>();
                    for (GoodsInfo info : gList) {
                        // Goods whose gdProperty is 3 are left out of the dropdown.
                        if(info.getGdProperty() != 3)
                            dropItems.add(new DropItem(info.getGtName() + info.getGoodsName(), info.getGoodsCode(), info));
                    }
                    dropBtn_goods.setDateSource(dropItems);
                    // With no eligible goods, nothing is preselected and the status dropdown is
                    // left untouched.
                    if (dropItems.size() > 0) {
                        GoodsInfo i = (GoodsInfo) dropItems.get(0).getTag();
                        dropBtn_goods.setCheckedValue(i.getGoodsCode());
                        Common.setdropBtnState(getContext(), dropBtn_state, i.getGdStatus(), 2);
                    }
                } catch (Exception e) {
                    // Parse or cast errors in the payload end up here and are reported; the
                    // dropdown keeps whatever it was given before the error.
                    showToast(getString(R.string.im_query_goods_failed));
                    BugUtils.postCatchedException(e);
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.im_query_goods_failed));
                BugUtils.postCatchedException(t);
            }
        });
    }

    private boolean addListGridItem(int count) {
        // Goods is checked first and then status; each missing choice stops the add with its own
        // warning.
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
        // Ids are turned into strings so they compare against the string fields stored on bill
        // rows.
        int index = indexExistGoods(goodsInfo.getGTypeId() + "", goodsInfo.getGoodsId() + "", stateInfo.getCode());
        final StTransBillDetailInfo bill;
        // A new key creates a row with no serial numbers; an existing key adds to its count. For
        // example, a row at index 2 with count 3 plus an input of 4 becomes count 7 and moves to
        // index 0.
        if (index <= -1) {
            bill = new StTransBillDetailInfo();
            bill.setGtId(goodsInfo.getGTypeId() + "");
            bill.setGtName(goodsInfo.getGtName());
            bill.setGoodsId(goodsInfo.getGoodsId() + "");
            bill.setGoodsName(goodsInfo.getGoodsName());
            bill.setGdStatus(stateInfo.getCode());
            bill.setGdCount(count);
            bill.setGoodsSN("");
            bill.setGoodsSN1("");//串码
        } else {
            bill = billList.get(index);
            bill.setGdCount(bill.getGdCount() + count);
            // The row is removed and then reinserted at index 0, so the most recently changed
            // entry shows first.
            billList.remove(index);
        }
        billList.add(0, bill);
        // Clears the count field after each successful add, ready for the next entry.
        count_et.setText("");
        count_et.setSelection(count_et.getText().length());
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * True if any row's goodsSN equals the given serial.
     */
    private boolean isExistGoodsSN(String goodsSN) {
        for (StTransBillDetailInfo bill : billList) {
            if (goodsSN.equals(bill.getGoodsSN()))
                return true;
        }
        return false;
    }

    /**
     * True if any row's goodsSN1 equals the given chip code.
     */
    private boolean isExistChipCode(String chipCode) {
        for (StTransBillDetailInfo bill : billList) {
            if (chipCode.equals(bill.getGoodsSN1()))
                return true;
        }
        return false;
    }

    private void submitGoods_ck() {
        // Connectivity is checked before the payload is built; without it nothing is sent and the
        // bill stays as it is.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        // Each bill row becomes a JSON object whose keys mirror the row's fields, including the
        // empty serial fields.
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
        jsonParams.put("userId", userInfo.getUserId());
        jsonParams.put("operator", userInfo.getUserName());

        ICheckedDisplay itypeInfo = dropBtn_type.selectItem();
        // Checked after the rows are serialised; a missing allocation type aborts with a warning,
        // and nothing is posted.
        if (itypeInfo == null) {
            showToast(R.string.click_on_the_select);
            playWarnSound();
            startVibrator();
            return;
        }
        AllocationType typeInfo = (AllocationType) itypeInfo.getTag();
        jsonParams.put("reBillType", Integer.parseInt(typeInfo.getType()));
        jsonParams.put("detailList", jsonArray);

        // On a server-reported error the message is shown and the page stays open with the bill
        // intact, so the user can retry; only a clean success closes the page.
        HttpUtils.post(getContext(), ApiUrl.outStock(getContext(), reType, reId), jsonParams.toString(), getString(R.string.im_outbound_submission), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }
                showToast(R.string.im_outbound_submission_success);
                closePage();
            }

            @Override
            public void failure(Throwable t) {
                showToast(R.string.im_outbound_submission_failed);
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * The scan does not stop at a match, so it returns the last matching position, or -1. Because
     * add merges repeated picks, at most one row can match.
     */
    private int indexExistGoods(String gtId, String goodsId, String gdStatus) {
        int index = -1;
        for (int i = 0; i < billList.size(); i++) {
            StTransBillDetailInfo info = billList.get(i);
            if (info.getGtId().equals(gtId) && info.getGoodsId().equals(goodsId) && info.getGdStatus().equals(gdStatus))
                index = i;
        }
        return index;
    }

    /**
     * Asks to confirm, then deletes the long-pressed row by object. Returning false leaves the
     * long press unconsumed.
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final StTransBillDetailInfo bill = billList.get(position);
            getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                @Override
                public void onClick(MessageBox box, View view) {
                }
            }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                @Override
                public void onClick(MessageBox box, View view) {
                    billList.remove(bill);
                    adapter.notifyDataSetChanged();
                }
            }).show(MessageBox.MessageType.What, getString(R.string.im_confirm_to_delete));
            return false;
        }
    };
}
