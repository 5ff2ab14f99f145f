/*
 * Builds a list of goods to transfer out of the warehouse and hands it to a confirmation dialog.
 * On start, the goods list is fetched from the server into a drop-down, and the first item is
 * preselected along with its matching state. The user picks goods and a state, enters a count and
 * adds it. Entries with the same type, goods and state are merged and moved to the top of
 * billList, which the adapter displays. Submit needs a network and a non-empty list, and then
 * shows an AuditMOutDialog built from billList.
 */
package com.syvorio.module_inventory_management.storemanager;

import android.os.Bundle;
import android.text.TextUtils;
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

public class SM_TransferOutWarehouseAct extends BaseActivity {
    //商品列表
    private DropButton dropBtn_goods;
    //状态列表
    private DropButton dropBtn_state;
    //数量
    private EditText count_et;

    /**
     * Kept as a field so the delete, clear and add paths can call notifyDataSetChanged after they
     * change billList.
     */
    private CommonAdapter<StTransBillDetailInfo> adapter;
    /**
     * Backing list shared with the adapter. When filled through add, it holds at most one entry
     * per goods type id, goods id and state code, and the most recently added or merged entry sits
     * at index 0.
     */
    private final List<StTransBillDetailInfo> billList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kc_moutbound_page);
        setWindowBackground();

        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        // Runs after setContentView because init looks up views from the inflated layout.
        init();
    }

    private void init(){
        Button button = (Button) findViewById(R.id.submit_btn);
        button.setOnClickListener(onClickListener);
        button = (Button) findViewById(R.id.add_btn);
        button.setOnClickListener(onClickListener);
        button = (Button) findViewById(R.id.btn_clear);
        button.setOnClickListener(onClickListener);
        button = (Button) findViewById(R.id.refresh_btn);
        button.setOnClickListener(onClickListener);

        dropBtn_goods = (DropButton)findViewById(R.id.goodsList_sp);
        dropBtn_goods.setText(R.string.click_on_the_select);
        // When the goods selection changes, the state drop-down is set from that goods' gdStatus.
        // dropBtn_state is assigned further down, before the goods data that can trigger a
        // selection is loaded.
        dropBtn_goods.setOnSelectedChangedListener(new DropButton.SelectedChangedListener() {
            @Override
            public void selectedChanged(ICheckedDisplay item) {
                if(item == null)
                    return;
                // Any exception, such as a tag that is not a GoodsInfo, is swallowed, so the state
                // selection simply stays as it was.
                try{
                    GoodsInfo info = (GoodsInfo)item.getTag();
                    Common.setdropBtnState(getContext(),dropBtn_state,info.getGdStatus());
                }catch (Exception e){ }
            }
        });

        dropBtn_state = (DropButton)findViewById(R.id.goodsState_sp);
        dropBtn_state.setText(R.string.click_on_the_select);
        List<DropItem> dropStateItems = new ArrayList<>();
        List<GoodsState> states = Common.getGoodsStates(getContext());
        for (GoodsState info : states) {
            dropStateItems.add(new DropItem(info.getName(),info.getCode(),info));
        }

        this.count_et = findViewById(R.id.count_et);
        // Starts with an empty count and places the cursor at position 0.
        this.count_et.setText("");
        this.count_et.setSelection(count_et.getText().length());

        ListView goods_lv = (ListView)findViewById(R.id.goods_lv);
        // Each row shows the type name joined directly to the goods name, the count, and the state
        // name looked up from its code in the goods state list.
        goods_lv.setAdapter(adapter = new CommonAdapter<StTransBillDetailInfo>(
                getContext(),billList,R.layout.item_sm_intowarehouse_layout) {
            @Override
            public void convert(ViewHolder helper, final StTransBillDetailInfo detail) {
                helper.setText(R.id.goods_tv,detail.getGtName() + detail.getGoodsName());
                helper.setText(R.id.number_tv,detail.getGdCount() + "");
                helper.setText(R.id.status_tv, Common.getStateName(Common.getGoodsStates(getContext()),detail.getGdStatus()));
                helper.getView(R.id.del_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores a second tap that follows too quickly, so only one confirmation
                        // box opens.
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }

                        getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                            @Override
                            public void onClick(MessageBox dialog, View v) {
                            }
                        }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                            @Override
                            public void onClick(MessageBox dialog, View v) {
                                // Removes the row's own detail object rather than a position, so
                                // it still finds the right entry after the list has been
                                // reordered.
                                billList.remove(detail);
                                adapter.notifyDataSetChanged();
                            }
                        }).show(MessageBox.MessageType.What, getString(R.string.im_confirm_to_delete));
                    }
                });
            }
        });

        loadGoodsData(false);

    }

    /**
     * One listener dispatches all four buttons by view id. The fast-double-click check at the top
     * guards each of them.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            int i = arg0.getId();
            if (i == R.id.submit_btn) {
                submit();

            } else if (i == R.id.add_btn) {
                add();

            } else if (i == R.id.btn_clear) {
                clearScanData();
            }else if (i == R.id.refresh_btn) {
                // A manual refresh needs a network and shows a hint without one; the initial load
                // in init makes no such check.
                if (!Utils.hasNetwork(getContext())) {
                    //没有可用的网络
                    showToast(R.string.network_check_again_hint);
                    return;
                }
                loadGoodsData(true);
            }

        }
    };

    /**
     * Empties the whole pending list at once, with no confirmation.
     */
    private void clearScanData() {
        billList.clear();
        adapter.notifyDataSetChanged();
    }

    //添加
    private void add() {
        // Parse failures leave count at 0, whether the input is empty, non-numeric or too large
        // for an int. For example, " 5 " trims to 5, while "abc" stays 0 and is rejected below.
        int count = 0;
        try{
            count = Integer.parseInt(this.count_et.getText().toString().trim());
        }catch (Exception e) { }

        if(count <= 0) {
            showToast(R.string.im_please_enter_correct_amount);
            return;
        }

        //添加到集合
        if (!addListGridItem(count)) {
            return;
        }
        // The success sound and vibration play only when the entry was actually added or merged.
        playOKSound();
        startVibrator();
    }

    //提交
    private void submit() {
        if (!Utils.hasNetwork(getContext())) {
            //没有可用的网络
            showToast(R.string.network_check_again_hint);
            return;
        }
        // An empty list is refused with a warning sound and vibration, so the dialog always
        // receives at least one entry.
        if (billList.size() <= 0) {
            playWarnSound();
            startVibrator();
            showToast(R.string.im_outbound_commodity_cannot_be_empty);
            return;
        }

        // The dialog is given billList itself as built on this screen.
        AuditMOutDialog dialog = new AuditMOutDialog(this,billList);
        dialog.show();
    }

    private boolean checkData(String bottlcode){
        if (this.dropBtn_goods.selectItem() == null) {
            showToast(R.string.im_goods_cannot_be_empty);
            playWarnSound();
            startVibrator();
            return false;
        }

        ICheckedDisplay istateInfo = this.dropBtn_state.selectItem();
        if(istateInfo == null) {
            showToast(R.string.im_goods_status_cannot_be_empty);
            playWarnSound();
            startVibrator();
            return false;
        }

        if(TextUtils.isEmpty(bottlcode)) {
            showToast("请输入钢瓶编号");
            return false;
        }

        if(bottlcode.length() < 4 || bottlcode.length() > 10) {
            showToast("钢瓶号错误");
            playWarnSound();
            startVibrator();
            return false;
        }

        if(isExistGoodsSN(bottlcode)) {
            showToast("钢瓶号重复");
            playWarnSound();
            startVibrator();
            return false;
        }
        return true;
    }

    private void loadGoodsData(boolean isRefresh) {
        // Sends a GET request for the goods list and shows the querying message while it runs. The
        // result replaces the drop-down's data source.
        HttpUtils.get(getContext(), ApiUrl.queryMainGoodsOfBottle(getContext()),getString(R.string.im_querying),new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try{
                    // A server-side error reply shows the server's message and leaves the
                    // drop-downs unchanged.
                    if(rb.isHasErrors()) {
                        showToast(rb.getMessage());
                        return;
                    }
                    //返回数据解析为商品集合
                    List<GoodsInfo> gList = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
                    List<DropItem> dropItems = new ArrayList<>();
                    for (GoodsInfo info : gList) {
                        //属性为3的商品不加入
                        if(info.getGdProperty() == 3) {
                            continue;
                        }
                        dropItems.add(new DropItem(info.getGtName() + info.getGoodsName(),info.getGoodsCode(),info));
                    }
                    dropBtn_goods.setDateSource(dropItems);
                    // Preselects the first goods and sets the state drop-down from its status.
                    // With an empty list, nothing is preselected.
                    if(dropItems.size() > 0) {
                        GoodsInfo i = (GoodsInfo)dropItems.get(0).getTag();
                        dropBtn_goods.setCheckedValue(i.getGoodsCode());
                        Common.setdropBtnState(getContext(),dropBtn_state,i.getGdStatus());
                    }
                }catch (Exception e) {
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

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener(){
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final StTransBillDetailInfo bill = billList.get(position);
            getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                @Override
                public void onClick(MessageBox dialog, View v) {
                }
            }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                @Override
                public void onClick(MessageBox dialog, View v) {
                    billList.remove(bill);
                    adapter.notifyDataSetChanged();
                }
            }).show(MessageBox.MessageType.What, getString(R.string.sure_to_delete_text));
            return false;
        }
    };

    //添加到集合
    private boolean addListGridItem(int count) {
        // Both a goods and a state must be selected. Either one missing gives a toast, a warning
        // sound and vibration, and adds nothing.
        ICheckedDisplay igoodsInfo = this.dropBtn_goods.selectItem();
        if (igoodsInfo == null) {
            showToast(R.string.im_goods_cannot_be_empty);
            playWarnSound();
            startVibrator();
            return false;
        }
        GoodsInfo goodsInfo = (GoodsInfo)igoodsInfo.getTag();

        ICheckedDisplay istateInfo = this.dropBtn_state.selectItem();
        if(istateInfo == null) {
            showToast(R.string.im_goods_status_cannot_be_empty);
            playWarnSound();
            startVibrator();
            return false;
        }
        GoodsState stateInfo = (GoodsState)istateInfo.getTag();

        // The ids are turned into strings before comparing, to match how they are stored on the
        // entries (for example, gTypeId 7 becomes "7").
        int index = indexExistGoods(goodsInfo.getGTypeId() + "",goodsInfo.getGoodsId() + "",stateInfo.getCode());
        StTransBillDetailInfo bill;
        // Merge example: an entry with count 3 and the same type, goods and state, plus 2 more,
        // gives 5. The entry is then removed from its old index so the add(0) below moves it to
        // the top instead of duplicating it.
        if(index > -1) {
            bill = billList.get(index);
            bill.setGdCount(bill.getGdCount() + count);
            billList.remove(index);
        } else {
            bill = new StTransBillDetailInfo();
            bill.setGtId(goodsInfo.getGTypeId() + "");
            bill.setGtName(goodsInfo.getGtName());
            bill.setGoodsId(goodsInfo.getGoodsId() + "");
            bill.setGoodsName(goodsInfo.getGoodsName());
            bill.setGdStatus(stateInfo.getCode());
            bill.setGdCount(count);
            // Entries added here carry empty serial number fields.
            bill.setGoodsSN("");
            bill.setGoodsSN1("");
        }
        billList.add(0,bill);

        // After a successful add, the count field is cleared so the next entry needs a fresh
        // amount.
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
        for (StTransBillDetailInfo bills : billList) {
            if (chipCode.equals(bills.getGoodsSN1())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the last entry matching all three keys, or -1 if none match. Because
     * add merges matches, there is normally at most one.
     */
    private int indexExistGoods(String gtId,String goodsId,String gdStatus) {
        int index = -1;
        for (int i=0;i<billList.size();i++) {
            StTransBillDetailInfo info = billList.get(i);
            if((info.getGtId().equals(gtId)) &&
                    (info.getGoodsId().equals(goodsId)) &&
                    (info.getGdStatus().equals(gdStatus))) {
                index = i;

            }
        }
        return index;
    }
}
