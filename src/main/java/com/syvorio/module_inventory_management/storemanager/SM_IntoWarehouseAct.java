/*
 * Builds a stock-in order from manually chosen goods lines and submits it to the server. onCreate
 * loads the goods choices into the goods drop button, preselects the first one and hands its
 * status to the status drop button. The add button merges the entered count into billList and
 * moves the line to the top. Submit asks for confirmation, then posts every line with the user,
 * the chosen allocation type, reType and reId. billList is shared by the adapter, the add and
 * delete paths and the submit body, so each change is followed by notifyDataSetChanged.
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
 * 入库界面
 *
 */
public class SM_IntoWarehouseAct extends BaseActivity
{

    /**
     * Order lines in display order, with the most recently added or merged line first; the adapter
     * shows this same list and submitGoods_IN serialises it as detailList.
     */
    private final List<StTransBillDetailInfo> billList = new ArrayList<>();
    private CommonAdapter<StTransBillDetailInfo> adapter;
    private EditText count_et;
    private DropButton dropBtn_goods;
    private DropButton dropBtn_state;
    private DropButton dropBtn_type;
    private LoginUserInfo userInfo;
    /**
     * Set in onCreate to 1 and passed to ApiUrl.inStock together with reId.
     */
    private int reType;
    /**
     * The current user's org id, read in onCreate and placed in the stock-in URL.
     */
    private int reId;

    /**
     * Asks for confirmation before removing the long-pressed row; cancel does nothing.
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener()
    {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The row object is captured before the dialog opens, so OK removes that object even
            // if positions have changed since the press.
            final StTransBillDetailInfo bill = billList.get(position);
            getMessageBox()
                    .setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener()
                    {
                        @Override
                        public void onClick(MessageBox messageBox, View v)
                        {

                        }
                    })
                    .setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener()
                    {
                        @Override
                        public void onClick(MessageBox messageBox, View v)
                        {
                            billList.remove(bill);
                            adapter.notifyDataSetChanged();
                        }
                    })
                    .show(MessageBox.MessageType.What, getString(R.string.im_confirm_to_delete));
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sm_into_warehouse);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener()
        {
            public void onTopBarClick(View view)
            {
                closePage();
            }
        });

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
        // Placeholder text until loadGoodsData sets a checked value.
        dropBtn_goods.setText(getString(R.string.click_on_the_select));
        // When the goods selection changes, the chosen goods' status is handed to
        // Common.setdropBtnState for the status drop button. A null selection is ignored, and any
        // exception, such as a tag that is not a GoodsInfo, is swallowed so the selection itself
        // still stands.
        dropBtn_goods.setOnSelectedChangedListener(new DropButton.SelectedChangedListener() {
            @Override
            public void selectedChanged(ICheckedDisplay item) {
                if(item == null){
                    return;
                }
                try{
                    GoodsInfo gInfo = (GoodsInfo) item.getTag();
                    Common.setdropBtnState(getContext(), dropBtn_state, gInfo.getGdStatus());
                }catch (Exception e){
                }
            }
        });

        dropBtn_state = findViewById(R.id.goodsState_sp);
        dropBtn_state.setText(getString(R.string.click_on_the_select));

        dropBtn_type = findViewById(R.id.allocation_type_sp);
        dropBtn_type.setText(getString(R.string.click_on_the_select));
        // Fills the allocation type choices; submitGoods_IN refuses to send without one selected.
        Common.setdropBtnType(getContext(), dropBtn_type);

        List<DropItem> dropStateItems = new ArrayList<>();
        for(GoodsState sl: Common.getGoodsStates(getContext())){
            dropStateItems.add(new DropItem(sl.getName(),sl.getCode(),sl));
        }

        count_et = findViewById(R.id.count_et);
        // Starts with an empty count and puts the cursor at position 0.
        count_et.setText("");
        count_et.setSelection(count_et.getText().length());

        ListView goods_lv = findViewById(R.id.goods_lv);

        // Each row shows type name followed by goods name, the count, and the status name looked
        // up by code in Common.getGoodsStates.
        adapter = new CommonAdapter<StTransBillDetailInfo>(getContext(), billList,R.layout.item_sm_intowarehouse_layout)
        {
            @Override
            public void convert(ViewHolder helper, final StTransBillDetailInfo detail)
            {
                helper.setText(R.id.goods_tv, detail.getGtName() + detail.getGoodsName());
                helper.setText(R.id.number_tv, "" + detail.getGdCount());
                helper.setText(R.id.status_tv, Common.getStateName(Common.getGoodsStates(SM_IntoWarehouseAct.this.getContext()), detail.getGdStatus()));

                // Per-row delete icon, guarded against double taps and confirmed by a dialog; the
                // final detail captured for this row is what gets removed.
                View view = helper.getView(R.id.del_img);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (Utils.isFastDoubleClick()) {
                            return;
                        }

                        getMessageBox()
                                .setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                                    @Override
                                    public void onClick(MessageBox messageBox, View v) {

                                    }
                                })
                                .setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                                    @Override
                                    public void onClick(MessageBox messageBox, View v) {
                                        billList.remove(detail);
                                        adapter.notifyDataSetChanged();
                                    }
                                })
                                .show(MessageBox.MessageType.What, getString(R.string.im_confirm_to_delete));
                    }
                });
            }
        };
        goods_lv.setAdapter(adapter);

        // reType and reId are fixed here before the first load and are only read when submitting.
        reType = 1;
        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());
        reId = userInfo.getOrgId();
        // Initial load of the goods choices; the refresh button calls the same method after a
        // network check.
        loadGoodsData(false);
    }

    /**
     * Shared by the submit, add, clear and refresh buttons; fast double clicks are dropped before
     * the id dispatch.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {

            if (Utils.isFastDoubleClick())
            {
                return;
            }

            int id = v.getId();
            if (id == R.id.submit_btn)
            {
                submit();
            }
            else if (id == R.id.add_btn)
            {
                add();
            }
            else if (id == R.id.btn_clear)
            {
                clearScanData();
            }
            else if (id == R.id.refresh_btn){
                // Only refresh checks the network here; submit does its own check, and add and
                // clear work offline.
                if (!Utils.hasNetwork(getContext()))
                {
                    showToast(R.string.network_check_again_hint);
                    return;
                }
                loadGoodsData(true);
            }
        }
    };

    /**
     * @Title: clearScanData
     * @Description: 清空扫描数据
     * @param:
     * @return: void
     * @throws
     */
    private void clearScanData()
    {
        billList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * @Title: add
     * @Description: 添加货物
     * @param:
     * @return: void
     * @throws
     */
    private void add()
    {
        // count stays 0 when the text is empty, not an integer, or beyond int range, so the check
        // below rejects it; for example "abc" gives 0 and a toast, while " 12 " gives 12.
        int count = 0;
        try{
            count = Integer.parseInt(count_et.getText().toString().trim());
        }catch (Exception e){
        }
        if(count <= 0){
            showToast(getString(R.string.im_please_enter_correct_amount));
            return;
        }
        // OK sound and vibration only on success; addListGridItem gives its own warning feedback
        // on failure.
        boolean status = addListGridItem(count);
        if(!status){ return;}

        playOKSound();
        startVibrator();
    }

    /**
     * @Title: submit
     * @Description: 提交入库申请
     * @param:
     * @return: void
     * @throws
     */
    private void submit()
    {

        if (!Utils.hasNetwork(getContext()))
        {
            showToast(R.string.network_check_again_hint);
            return;
        }

        // An empty order gives warning sound, vibration and a toast, and no dialog.
        if(billList.size() <= 0){
            playWarnSound();
            startVibrator();
            showToast(R.string.incoming_goods_can_not_be_empty);
            return;
        }

        // Only the OK button leads to submitGoods_IN; cancel leaves the list as it is.
        getMessageBox()
                .setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener()
                {
                    @Override
                    public void onClick(MessageBox messageBox, View v)
                    {

                    }
                })
                .setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener()
                {
                    @Override
                    public void onClick(MessageBox messageBox, View v)
                    {
                        submitGoods_IN();
                    }
                })
                .show(MessageBox.MessageType.What, getString(R.string.im_are_yout_submit_warehousing_order));
    }

    /**
     * @Title: loadGoodsData
     * @Description: 加载货物数据
     * @param:
     * @return: void
     * @throws
     */
    private void loadGoodsData(boolean isRefresh)
    {

        // GET request for the goods choices; the result only feeds the goods and status drop
        // buttons, never billList.
        HttpUtils.get(getContext(), ApiUrl.queryMainGoodsOfBottle(getContext()), getString(R.string.im_querying),
                new IHttpCallback()
                {
                    @Override
                    public void success(ResultBean rb, String hint)
                    {
                        try
                        {
                            // On a server error the message is shown and the drop buttons keep
                            // their previous contents.
                            if (rb.isHasErrors())
                            {
                                showToast(rb.getMessage());
                                return;
                            }
                            // Goods whose gdProperty is 3 are not offered. Each item is labelled
                            // type name plus goods name, keyed by goods code, and tagged with the
                            // GoodsInfo that addListGridItem reads back.
                            List<GoodsInfo> gList = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
                            List<DropItem> dropItems = new ArrayList<>();
                            for (GoodsInfo info: gList){
                                if(info.getGdProperty() == 3){
                                    continue;
                                }
                                dropItems.add(new DropItem(info.getGtName() + info.getGoodsName(), info.getGoodsCode(), info));
                            }
                            dropBtn_goods.setDateSource(dropItems);

                            // Preselects the first goods and its status so add works without a
                            // choice. An empty result leaves no preselection.
                            if(dropItems.size() > 0){
                                GoodsInfo i = (GoodsInfo) dropItems.get(0).getTag();
                                dropBtn_goods.setCheckedValue(i.getGoodsCode());
                                Common.setdropBtnState(getContext(), dropBtn_state, i.getGdStatus());
                            }
                        }
                        catch (Exception e)
                        {
                            // Parse failures are shown as a query failure and reported through
                            // BugUtils.
                            showToast(getString(R.string.im_query_goods_failed));
                            BugUtils.postCatchedException(e);
                        }
                    }

                    @Override
                    public void failure(Throwable t)
                    {
                        showToast(getString(R.string.im_query_goods_failed));
                        BugUtils.postCatchedException(t);
                    }
                });
    }

    /**
     * @Title: addListGridItem
     * @Description: 列表项目添加货物
     * @param: @param count：数量
     * @return: boolean
     * @throws
     */
    private boolean addListGridItem(int count)
    {

        // Both a goods and a status must be selected; otherwise warning feedback is given and
        // false is returned with the list untouched.
        ICheckedDisplay igoodsInfo = dropBtn_goods.selectItem();
        if(igoodsInfo == null){
            showToast(getString(R.string.im_goods_cannot_be_empty));
            playWarnSound();
            startVibrator();
            return false;
        }
        GoodsInfo goodsInfo = (GoodsInfo) igoodsInfo.getTag();

        ICheckedDisplay istateInfo = dropBtn_state.selectItem();
        if(istateInfo == null){
            showToast(getString(R.string.im_goods_status_cannot_be_empty));
            playWarnSound();
            startVibrator();
            return false;
        }
        GoodsState stateInfo = (GoodsState) istateInfo.getTag();

        StTransBillDetailInfo bill;

        // Lines are keyed by type id, goods id (both as strings) and status code. The same goods
        // in a different status becomes a separate line.
        int index = indexExistGoods(goodsInfo.getGTypeId() + "", goodsInfo.getGoodsId() + "", stateInfo.getCode());
        if(index > -1){
            bill = billList.get(index);
            // Merge example: an existing line of 3 plus an entry of 5 becomes 8.
            bill.setGdCount( bill.getGdCount() + count);
            // Removing and re-inserting at index 0 moves the merged line to the top, just as new
            // lines go to the top.
            billList.remove(index);
        }else{
            bill = new StTransBillDetailInfo();
            bill.setGtId(goodsInfo.getGTypeId() + "");
            bill.setGtName(goodsInfo.getGtName());
            bill.setGoodsId(goodsInfo.getGoodsId() + "");
            bill.setGoodsName(goodsInfo.getGoodsName());
            bill.setGdStatus(stateInfo.getCode());
            bill.setGdCount(count);
            // Manually added lines carry empty serial fields, which are sent as empty strings.
            bill.setGoodsSN("");
            bill.setGoodsSN1("");
        }

        billList.add(0, bill);

        // Clears only the count for the next entry; the goods and status selections are kept.
        count_et.setText("");
        count_et.setSelection(count_et.getText().length());

        adapter.notifyDataSetChanged();

        return true;
    }

    /**
     * @param goodsSN：扫码或输入的
     * @return boolean
     * @Title: isExistGoodsSN
     * @Description: 判断电子封条号是否存在
     */
    private boolean isExistGoodsSN(String goodsSN)
    {
        // Linear scan of goodsSN over billList. goodsSN must not be null, because equals is called
        // on it.
        boolean isExitst = false;
        for (StTransBillDetailInfo info : billList)
        {
            if (goodsSN.equals(info.getGoodsSN()))
            {
                isExitst = true;
                break;
            }
        }
        return isExitst;
    }

    /**
     * @param chipCode ：芯片编码
     * @return boolean
     * @Title: isExistChipCode
     * @Description: 判断芯片是否存在
     */
    private boolean isExistChipCode(String chipCode)
    {
        // Same scan as isExistGoodsSN, but against goodsSN1. chipCode must not be null.
        boolean isExitst = false;
        for (StTransBillDetailInfo info : billList)
        {
            if (chipCode.equals(info.getGoodsSN1()))
            {
                isExitst = true;
                break;
            }
        }
        return isExitst;
    }

    /**
     * @Title: submitGoods_IN
     * @Description: 提交货物
     */
    private void submitGoods_IN()
    {
        // 整理Item
        JSONArray jsonArray = new JSONArray();
        // Each line becomes one JSON object whose fields mirror StTransBillDetailInfo, including
        // the empty serial fields.
        for (StTransBillDetailInfo d : billList)
        {
            JSONObject gjson = new JSONObject();
            gjson.put("gtId", d.getGtId());
            gjson.put("gtName", d.getGtName());

            gjson.put("goodsId", d.getGoodsId());
            gjson.put("goodsName", d.getGoodsName());

            gjson.put("gdStatus", d.getGdStatus());
            gjson.put("gdCount", d.getGdCount());

            gjson.put("goodsSN", d.getGoodsSN());
            gjson.put("goodsSN1", d.getGoodsSN1());

            jsonArray.add(gjson);
        }

        // Json
        final JSONObject jsonParams = DLHNetUtil.newJSONParams();
        // The base parameters from DLHNetUtil.newJSONParams are extended with the current user's
        // id and name.
        jsonParams.put("userId", userInfo.getUserId());
        jsonParams.put("operator", userInfo.getUserName());
        // Needs a selected allocation type; without one the user is asked to select and nothing is
        // sent. The type string must parse as an int, otherwise this throws before any request.
        ICheckedDisplay itypeInfo = dropBtn_type.selectItem();
        if (itypeInfo == null)
        {
            showToast(getString(R.string.click_on_the_select));
            playWarnSound();
            startVibrator();
            return;
        }
        AllocationType typeInfo = (AllocationType) itypeInfo.getTag();
        jsonParams.put("reBillType", Integer.parseInt(typeInfo.getType()));
        jsonParams.put("detailList", jsonArray);

        // reType and reId go into the URL, and the JSON body is sent as a string.
        HttpUtils.post(getContext(), ApiUrl.inStock(getContext(), reType, reId), jsonParams.toString(),
                getString(R.string.im_in_submission), new IHttpCallback()
                {
                    @Override
                    public void success(ResultBean rb, String hint)
                    {

                        // On a server error the message is shown and billList is kept, so the user
                        // can submit again.
                        if (rb.isHasErrors())
                        {
                            showToast(rb.getMessage());
                            return;
                        }

                        showToast(R.string.im_storage_submit_success);

                        // Success closes the page, so the list is not cleared here.
                        closePage();
                    }

                    @Override
                    public void failure(Throwable t)
                    {
                        // On failure the order stays on screen for a retry.
                        showToast(R.string.im_storage_submit_failed);
                        BugUtils.postCatchedException(t);
                    }
                });
    }

    /**
     * @Title: indexExistGoods
     * @Description: 查询货物是否存在列表中
     * @param: @param gtId：货物类别内码
     * @param: @param goodsId：货物id
     * @param: @param gdStatus：货物状态
     * @return: int
     * @throws
     */
    private int indexExistGoods(String gtId, String goodsId, String gdStatus)
    {
        // The loop does not break, so it returns the index of the last matching row, or -1 when
        // none match. equals is called on each row's stored gtId, goodsId and gdStatus.
        int index = -1;
        for (int i = 0; i < billList.size(); i++)
        {
            StTransBillDetailInfo info = billList.get(i);
            if (info.getGtId().equals(gtId) && info.getGoodsId().equals(goodsId)
                    && info.getGdStatus().equals(gdStatus))
            {
                index = i;
            }
        }
        return index;
    }
}
