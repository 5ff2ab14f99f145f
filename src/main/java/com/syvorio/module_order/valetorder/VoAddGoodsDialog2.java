/*
 * Lets the user pick one goods item for a valet order, enter its count, weights, unit price and
 * fees, and pass the result to a listener. Calling show() starts a goods-type request. Its
 * response fills the type dropdown and selects either the edited item's type or the first type,
 * then queryGoodsList loads that type's goods for the customer and address, and setData fills the
 * fields. Picking a type or a goods item in the dropdowns repeats part of this chain through the
 * shared gtId and selected fields. The OK button runs alter, which parses and checks every field,
 * computes the total and hands a new ValetGoodsInfo to the add listener before closing.
 */
package com.syvorio.module_order.valetorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.base.BaseDialog;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.Money;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_base.views.dropchoose.DropItem;
import com.syvorio.module_base.views.dropchoose.ICheckedDisplay;
import com.syvorio.module_order.R;
import com.syvorio.module_order.entity.GoodsTypeInfo;
import com.syvorio.module_order.entity.ValetGoodsInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VoAddGoodsDialog2 extends BaseDialog implements View.OnClickListener {

    protected static final String TAG = "VO_AddGoodsDialog2";
    private Context mContext;
    private DropButton goodstype_dropb, goods_dropb;
    private EditText sendweight_et, collectweight_et, count_et, price_et,privilege_et ,deliverfee_et, upstairsfee_et,
            servicefee_et, netweight_et;
    private int csmType = 0;
    /**
     * Item being edited, or null when adding. When set, the delete button is shown, its type and
     * goods are preselected, its values fill the fields, and it is passed back as oldInfo to
     * OnAdd.
     */
    private ValetGoodsInfo oldGoodsInfo = null;
    private long csmId = 0L;
    /**
     * Id of the current goods type. It is written by the type dropdown listener and by
     * queryGoodsType, and queryGoodsList reads it to build its request.
     */
    private int gtId = 0;
    /**
     * Floor of the delivery. getTotalUpstairsFee charges only for floors above the first, so floor
     * 4 counts as 3 floors.
     */
    private int csmFloor = 0;
    private final long csmAddressId;
    /**
     * Becomes true once the type dropdown listener handles an item. From then on queryGoodsList
     * selects the first goods instead of restoring oldGoodsInfo.
     */
    private boolean selected = false;
    private LinearLayout count_ll, netweight_ll, send_ll, collect_ll;
    /**
     * When greater than zero, setData writes 0.00 into the delivery and upstairs fee fields
     * instead of the goods' own fees.
     */
    private int isPickUp = 0;

    /**
     * Constructor for adding a new item; oldGoodsInfo stays null, so the delete button stays
     * hidden and defaults come from the first goods loaded.
     */
    public VoAddGoodsDialog2(Context context, int csmType, long csmId, int csmFloor, int isPickUp, long csmAddressId) {
        super(context, R.style.boxDialog);
        mContext = context;
        this.csmType = csmType;
        this.csmFloor = csmFloor;
        this.csmId = csmId;
        this.isPickUp = isPickUp;
        this.csmAddressId = csmAddressId;
    }

    /**
     * Constructor for editing an existing item; oldGoodsInfo drives preselection in both queries
     * and is handed back to the add and delete listeners.
     */
    public VoAddGoodsDialog2(Context context, int csmType, long csmId, int csmFloor, int isPickUp,ValetGoodsInfo oldGoodsInfo, long csmAddressId) {
        super(context, R.style.boxDialog);
        mContext = context;
        this.csmType = csmType;
        this.oldGoodsInfo = oldGoodsInfo;
        this.csmFloor = csmFloor;
        this.csmId = csmId;
        this.isPickUp = isPickUp;
        this.csmAddressId = csmAddressId;
    }

    /**
     * Only binds views and listeners here. No data is loaded, so the dropdowns stay empty until
     * the request started by show() returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vo_addgoodsdialog_layout);

        DLHEnvironment.getCurrentUserInfo(mContext);

        TextView title_tv = findViewById(R.id.title_tv);
        goodstype_dropb = findViewById(R.id.goodstype_dropb);
        goods_dropb = findViewById(R.id.goods_dropb);
        findViewById(R.id.refresh_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);

        findViewById(R.id.del_btn).setOnClickListener(this);
        findViewById(R.id.minus_btn).setOnClickListener(this);
        findViewById(R.id.add_btn).setOnClickListener(this);
        count_et = findViewById(R.id.count_et);
        price_et = findViewById(R.id.price_et);
        privilege_et = findViewById(R.id.privilege_et);
        deliverfee_et = findViewById(R.id.deliverfee_et);
        upstairsfee_et = findViewById(R.id.upstairsfee_et);
        servicefee_et = findViewById(R.id.servicefee_et);

        // When unit prices may not be changed, all five money fields are disabled, so their values
        // come only from setData or the focus handler.
        if (DLHEnvironment.enableNotAllowModifyUnitPrice()) {
            price_et.setEnabled(false);
            privilege_et.setEnabled(false);
            deliverfee_et.setEnabled(false);
            upstairsfee_et.setEnabled(false);
            servicefee_et.setEnabled(false);

        }

        netweight_et = findViewById(R.id.netweight_et);
        sendweight_et = findViewById(R.id.sendweight_et);
        collectweight_et = findViewById(R.id.collectweight_et);

        count_ll = findViewById(R.id.count_ll);
        netweight_ll = findViewById(R.id.netweight_ll);
        send_ll = findViewById(R.id.send_ll);
        collect_ll = findViewById(R.id.collect_ll);

        Money.setPricePoint(price_et);
        Money.setPricePoint(privilege_et);
        Money.setPricePoint(deliverfee_et);
        Money.setPricePoint(upstairsfee_et);
        Money.setPricePoint(servicefee_et);

        // Weight and money fields clear a 0.00 value on focus and restore 0.00 when left empty.
        // The count field has no such handler.
        moneyEditTextFocusChange(sendweight_et);
        moneyEditTextFocusChange(collectweight_et);
        moneyEditTextFocusChange(netweight_et);
        moneyEditTextFocusChange(price_et);
        moneyEditTextFocusChange(privilege_et);
        moneyEditTextFocusChange(deliverfee_et);
        moneyEditTextFocusChange(upstairsfee_et);
        moneyEditTextFocusChange(servicefee_et);
        // Back press and outside touches do not dismiss the dialog; only cancel, OK and delete
        // close it.
        setCancelable(false);

        // Choosing a type marks selected, stores the type id and reloads the goods list. Errors
        // such as a tag of another class are swallowed, with selected already set to true.
        goodstype_dropb.setOnSelectedChangedListener((item -> {
            if (item == null) return;
            try {
                selected = true;
                GoodsTypeInfo goodsTypeInfo = (GoodsTypeInfo) item.getTag();
                this.gtId = goodsTypeInfo.getGtId();
                // Load goods info
                queryGoodsList();
            } catch (Exception ex) {
            }
        }));

        // Choosing a goods item resets the fields to that goods' defaults (count 1, base price,
        // its fees) and discards any values already typed.
        goods_dropb.setOnSelectedChangedListener((item -> {
            if (item == null) return;
            try {
                GoodsInfo goodsInfo = (GoodsInfo) item.getTag();
                this.setData(goodsInfo, null);
            } catch (Exception ex) {
            }
        }));

        title_tv.setText(mContext.getText(R.string.choose_goods_text));
        // The delete button is only reachable while editing, which is why the delete branch of
        // onClick can read oldGoodsInfo without a null check.
        if (this.oldGoodsInfo != null) {
            findViewById(R.id.del_btn).setVisibility(View.VISIBLE);
        }

        // Puts the cursor after the existing count text.
        count_et.setSelection(count_et.getText().length());
    }
    /**
     * Picks the visible rows from pricing mode and property. Mode 2 with property 3 shows only net
     * weight; mode 2 with any other property shows count, sent and collected weight; any other
     * mode shows only count. Hidden fields are still parsed by alter.
     */
    private void setShowDataItem(GoodsInfo goodsInfo) {
        count_et.requestFocus();
        if(goodsInfo.getPricingMode() == 2){
            if (goodsInfo.getGdProperty() == 3){
                count_ll.setVisibility(View.GONE);
                send_ll.setVisibility(View.GONE);
                collect_ll.setVisibility(View.GONE);
                netweight_ll.setVisibility(View.VISIBLE);
            }else {
                count_ll.setVisibility(View.VISIBLE);
                send_ll.setVisibility(View.VISIBLE);
                collect_ll.setVisibility(View.VISIBLE);
                netweight_ll.setVisibility(View.GONE);
            }
        }else {
            count_ll.setVisibility(View.VISIBLE);
            send_ll.setVisibility(View.GONE);
            collect_ll.setVisibility(View.GONE);
            netweight_ll.setVisibility(View.GONE);
        }
    }
    /**
     * Both listeners are optional; a null add listener means OK only closes the dialog, and a null
     * delete listener means delete only closes it.
     */
    private OnAddGoodsListener addlistener;
    private OnDelGoodsListener dellistener;

    public void setOnAddGoodsListener(OnAddGoodsListener listener) {
        addlistener = listener;
    }

    public void setOnDelGoodsListener(OnDelGoodsListener listener) {
        dellistener = listener;
    }

    public interface OnAddGoodsListener {
        void OnAdd(ValetGoodsInfo oldInfo, final ValetGoodsInfo newInfo);
    }

    public interface OnDelGoodsListener {
        void OnDel(int goodsId);
    }

    /**
     * Each showing reloads the goods types, which reloads the goods list and may reset the fields
     * through setData.
     */
    @Override
    public void show() {
        super.show();
        queryGoodsType();
    }

    @Override
    public void onClick(View view) {
        // Ignores taps that follow too quickly after the previous one, so one tap cannot change
        // the count twice or submit twice.
        if (Utils.isFastDoubleClick())
            return;
        int id = view.getId();
        if (id == R.id.refresh_btn) {
            // Refresh
            queryGoodsType();
        } else if (id == R.id.minus_btn) {
            // Count may not fall below 1. An unparsable count reads as 0, so minus gives -1 and is
            // refused, while plus turns it into 1.
            int i = getCount() - 1;
            if (i < 1) {
                showToast(mContext.getString(R.string.add_at_least_one_item_text));
                return;
            }

            count_et.setText("" + i);
            count_et.setSelection(count_et.getText().length());
        } else if (id == R.id.add_btn) {
            // The upper limit of 99 is enforced only by this button; a larger number typed by hand
            // still passes alter.
            int i = getCount() + 1;
            if (i > 99) {
                showToast(mContext.getString(R.string.add_too_much_goods_text));
                return;
            }

            count_et.setText("" + i);
            count_et.setSelection(count_et.getText().length());
        } else if (id == R.id.cancel_btn) {
            cancel();
        } else if (id == R.id.ok_btn) {
            alter();
        } else if (id == R.id.del_btn) {
            // Closes the dialog first, then reports the edited item's goods id to the delete
            // listener.
            cancel();
            if (dellistener != null)
                dellistener.OnDel(oldGoodsInfo.getGoodsId());
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns with the dialog
     * still open and all inputs kept.
     */
    private void alter() {
        // Click 'OK'
        ICheckedDisplay igoodsTypeInfo = goodstype_dropb.selectItem();
        if (igoodsTypeInfo == null) {
            showToast(mContext.getString(R.string.select_goods_type_text));
            return;
        }

        ICheckedDisplay igoodsInfo = goods_dropb.selectItem();
        if (igoodsInfo == null) {
            showToast(mContext.getString(R.string.select_goods_text));
            return;
        }
        int count = getCount();
        if (count <= 0) {
            showToast(mContext.getString(R.string.add_at_least_one_item_text));
            return;
        }

        // All three weights are parsed whatever rows are visible, so a non-numeric value in a
        // hidden field also blocks saving. Values are rounded half up to 2 decimals, e.g. 1.005
        // becomes 1.01.
        BigDecimal sendWeight;
        try {
            sendWeight = new BigDecimal(sendweight_et.getText().toString().trim());
            sendWeight = sendWeight.setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            showToast(mContext.getString(R.string.order_please_enter_legal_weight));
            return;
        }
        BigDecimal collectWeight;
        try {
            collectWeight = new BigDecimal(collectweight_et.getText().toString().trim());
            collectWeight = collectWeight.setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            showToast(mContext.getString(R.string.order_please_enter_legal_weight));
            return;
        }

        BigDecimal netWeight;
        try {
            netWeight = new BigDecimal(netweight_et.getText().toString().trim());
            netWeight = netWeight.setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            showToast(mContext.getString(R.string.order_please_enter_legal_weight));
            return;
        }
        // An empty price is rejected. The four amount fields below instead treat empty as 0.00 and
        // write 0.00 back into the field.
        BigDecimal price;
        try {
            price = new BigDecimal(price_et.getText().toString().trim());
            price = price.setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            showToast(mContext.getString(R.string.please_input_legal_price_text));
            return;
        }
        BigDecimal privilege;
        try {
            String prilv_str = privilege_et.getText().toString().trim();
            if(prilv_str.equals("")){
                privilege_et.setText("0.00");
                prilv_str = "0.00";
            }
            privilege = new BigDecimal(prilv_str);
            privilege = privilege.setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            showToast(mContext.getString(R.string.please_input_legal_amount_text));
            return;
        }

        BigDecimal deliverFee;
        try {
            String deliverfee_str = deliverfee_et.getText().toString().trim();
            if (deliverfee_str.equals("")){
                deliverfee_et.setText("0.00");
                deliverfee_str = "0.00";
            }
            deliverFee = new BigDecimal(deliverfee_str);
            deliverFee = deliverFee.setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            showToast(mContext.getString(R.string.please_input_legal_amount_text));
            return;
        }
        BigDecimal upstairsFee;
        try {
            String upstairsFee_str = upstairsfee_et.getText().toString().trim();
            if(upstairsFee_str.equals("")){
                upstairsfee_et.setText("0.00");
                upstairsFee_str = "0.00";
            }
            upstairsFee = new BigDecimal(upstairsFee_str);
            upstairsFee = upstairsFee.setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            showToast(mContext.getString(R.string.please_input_legal_amount_text));
            return;
        }

        BigDecimal servicefee;
        try {
            String servicefee_str = servicefee_et.getText().toString().trim();
            if(servicefee_str.equals("")){
                servicefee_et.setText("0.00");
                servicefee_str = "0.00";
            }
            servicefee = new BigDecimal(servicefee_str);
            servicefee = servicefee.setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            showToast(mContext.getString(R.string.please_input_legal_amount_text));
            return;
        }

        // The privilege may equal the price but not exceed it; both are compared as doubles after
        // rounding.
        if (price.doubleValue() < privilege.doubleValue()){
            showToast(mContext.getString(R.string.preferential_greater_than_price));
            return;
        }

        GoodsTypeInfo goodsTypeInfo = (GoodsTypeInfo) igoodsTypeInfo.getTag();
        goodsTypeInfo.getGtId();
        GoodsInfo goodsInfo = (GoodsInfo) igoodsInfo.getTag();
        // In pricing mode 2 with property 3, only net weight is entered; it must be at least 0.01
        // and is copied into sendWeight. In mode 2 with any other property, sent must exceed
        // collected and net becomes their difference, e.g. 12.50 - 2.30 = 10.20. Other modes keep
        // the typed weights unchanged.
        if (goodsInfo.getPricingMode() == 2){
            if (goodsInfo.getGdProperty() == 3){
                if (netWeight.doubleValue() < 0.01){
                    showToast(mContext.getString(R.string.order_weight_is_not_less_than));
                    return;
                }
                sendWeight = netWeight;
            }else {
                if (sendWeight.doubleValue() <= collectWeight.doubleValue()){
                    showToast(mContext.getString(R.string.order_sent_more_than_recovered));
                    return;
                }
                netWeight = sendWeight.subtract(collectWeight);
                if (netWeight.doubleValue() < 0.01){
                    showToast(mContext.getString(R.string.order_weight_is_not_less_than));
                    return;
                }
            }
        }
        String goodsName = goodsInfo.getGoodsName();

        // The count is read again through getCount. Privilege and service fee are stored on
        // vgInfo, but getTotalAllMoney does not include them in the total.
        final ValetGoodsInfo vgInfo = new ValetGoodsInfo();
        vgInfo.setGtFlag(goodsTypeInfo.getGtFlag());
        vgInfo.setgTypeId(goodsInfo.getGTypeId());
        vgInfo.setGoodsId(goodsInfo.getGoodsId());
        vgInfo.setGoodsCode(goodsInfo.getGoodsCode());
        vgInfo.setGoodsName(goodsName);
        vgInfo.setCount(getCount());
        vgInfo.setSendWeight(sendWeight);
        vgInfo.setCollectWeight(collectWeight);
        vgInfo.setNetWeight(netWeight);
        vgInfo.setMarketBasePrice(goodsInfo.getMarketBasePrice());
        vgInfo.setAreaBasePrice(goodsInfo.getAreaBasePrice());
        vgInfo.setPrice(price);
        vgInfo.setPrivilege(privilege);
        vgInfo.setDeliverFee(deliverFee);
        vgInfo.setUpstairsFee(upstairsFee);
        vgInfo.setServicefee(servicefee);
        vgInfo.setPricingMode(goodsInfo.getPricingMode());
        vgInfo.setGdProperty(goodsInfo.getGdProperty());
        vgInfo.setTotalMoney(getTotalAllMoney(vgInfo));

        // A positive total is passed on at once. A zero or negative total first asks for
        // confirmation; cancel leaves the dialog open, and OK delivers the item and closes.
        if (vgInfo.getTotalMoney().doubleValue() > 0) {
            setlistener(vgInfo);
        } else {
            MessageBox mbox = new MessageBox(mContext);

            mbox.setOnPreButtonClickListener(mContext.getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
                @Override
                public void onClick(MessageBox box, View view) {

                }
            });

            mbox.setOnLastButtonClickListener(mContext.getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                @Override
                public void onClick(MessageBox box, View view) {
                    setlistener(vgInfo);
                }
            });

            mbox.show(MessageBox.MessageType.What, mContext.getString(R.string.receivable_0_hiny));
        }
    }

    /**
     * Per-item delivery fee times count, e.g. 2.00 × 3 = 6.00. Count is used even for
     * weight-priced goods.
     */
    private BigDecimal getTotalDeliverFee(ValetGoodsInfo goodsInfo) {
        return goodsInfo.getDeliverFee().multiply(new BigDecimal(goodsInfo.getCount()));
    }

    /**
     * Upstairs fee × count × (csmFloor − 1). Floor 1 or below gives 0.00. Example: fee 1.50, count
     * 2, floor 4 gives 1.50 × 2 × 3 = 9.00.
     */
    private BigDecimal getTotalUpstairsFee(ValetGoodsInfo goodsInfo) {
        int fl = csmFloor - 1;
        if (fl > 0)
            return goodsInfo.getUpstairsFee().multiply(new BigDecimal(goodsInfo.getCount())).multiply(new BigDecimal(fl));
        return new BigDecimal("0.00");
    }

    /**
     * Base amount is price × net weight for property 3 outside pricing mode 1, and price × count
     * otherwise. Delivery and upstairs totals are then added and the sum is rounded half up to 2
     * decimals. Example: property 3, mode 2, price 4.00, net 10.20, count 1, delivery 2.00, floor
     * 1 gives 40.80 + 2.00 = 42.80.
     */
    private BigDecimal getTotalAllMoney(ValetGoodsInfo goodsInfo) {
        if (goodsInfo.getGdProperty()== 3){
            if (goodsInfo.getPricingMode() == 1){
                return goodsInfo.getPrice().multiply(new BigDecimal(goodsInfo.getCount())).add(getTotalDeliverFee(goodsInfo)).add(getTotalUpstairsFee(goodsInfo)).setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            return goodsInfo.getPrice()
                    .multiply(goodsInfo.getNetWeight())
                    .add(getTotalDeliverFee(goodsInfo))
                    .add(getTotalUpstairsFee(goodsInfo)).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return goodsInfo.getPrice()
                .multiply(new BigDecimal(goodsInfo.getCount()))
                .add(getTotalDeliverFee(goodsInfo))
                .add(getTotalUpstairsFee(goodsInfo)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Notifies the add listener with the old and new item, then closes the dialog even when no
     * listener is set.
     */
    private void setlistener(final ValetGoodsInfo newgoods) {
        if (addlistener != null)
            addlistener.OnAdd(oldGoodsInfo, newgoods);
        cancel();
    }

    /**
     * Returns 0 for empty or non-integer text, which the buttons and alter all treat as below one.
     */
    private int getCount() {
        int count = 0;
        try {
            count = Integer.parseInt(count_et.getText().toString().trim());
        } catch (Exception e) {
        }
        return count;
    }

    // Load goods types
    private void queryGoodsType() {
        // An error result is turned into an exception so its message appears as a toast. Each type
        // becomes a drop item with its name as text, its id as value and the object as tag. A
        // network failure is only reported through BugUtils, with no message to the user.
        HttpUtils.get(this.mContext, ApiUrl.queryGoodsType(mContext), this.mContext.getString(R.string.is_the_query_text),
                new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String jsonString) {
                        try {
                            if (rb.isHasErrors()) {
                                throw new Exception(rb.getMessage());
                            }
                            List<GoodsTypeInfo> list = JSON.parseArray(rb.getData().toString(), GoodsTypeInfo.class);
                            List<DropItem> dropItems = new ArrayList<>();
                            for (GoodsTypeInfo goodsTypeInfo : list) {
                                dropItems.add(new DropItem(goodsTypeInfo.getGtName(), "" + goodsTypeInfo.getGtId(), goodsTypeInfo));
                            }
                            goodstype_dropb.setDateSource(dropItems);

                            // An empty type list empties the dropdown but does not reload goods,
                            // so the goods dropdown keeps its previous items.
                            if (list.size() > 0) {
                                if (oldGoodsInfo != null) {
                                    goodstype_dropb.setCheckedValue(oldGoodsInfo.getgTypeId() + "");
                                    // When the selected type item carries no tag, the goods list
                                    // is not loaded.
                                    if (goodstype_dropb.selectItem().getTag() == null) return;
                                    GoodsTypeInfo goodsTypeInfo = (GoodsTypeInfo) goodstype_dropb.selectItem().getTag();
                                    gtId = goodsTypeInfo.getGtId();
                                } else {
                                    GoodsTypeInfo goodsTypeInfo = list.get(0);
                                    goodstype_dropb.setCheckedValue(goodsTypeInfo.getGtId() + "");
                                    gtId = goodsTypeInfo.getGtId();
                                }
                                queryGoodsList();
                            }
                        } catch (Exception ex) {
                            showToast(ex.getMessage());
                        }
                    }

                    @Override
                    public void failure(Throwable err) {
                        BugUtils.postCatchedException(err);
                    }
                });
    }

    // Load goods list
    private void queryGoodsList() {
        // Loads the goods and prices for the customer, the current type and the address. Goods
        // with property 2 are skipped and are never offered.
        HttpUtils.get(this.mContext, ApiUrl.queryGoodsprice(mContext, csmId, gtId, csmAddressId), this.mContext.getString(R.string.is_the_query_text),
                new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String jsonString) {
                        try {
                            if (rb.isHasErrors()) {
                                throw new Exception(rb.getMessage());
                            }
                            List<GoodsInfo> list = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
                            List<DropItem> dropItems = new ArrayList<>();
                            for (GoodsInfo goodsInfo : list) {
                                if (2 == goodsInfo.getGdProperty()) continue;
                                dropItems.add(new DropItem(goodsInfo.getGoodsName(), "" + goodsInfo.getGoodsId(), goodsInfo));
                            }
                            goods_dropb.setDateSource(dropItems);
                            if (dropItems.size() > 0) {
                                // The edited item is restored only while editing and before the
                                // user has picked a type. If its goods id is missing from the
                                // list, nothing is selected and the fields keep their values;
                                // otherwise the first goods is chosen with default values.
                                if (oldGoodsInfo != null && !selected) {
                                    if (isExistsGoods(dropItems, (oldGoodsInfo.getGoodsId())) >= 0) {
                                        goods_dropb.setCheckedValue("" + oldGoodsInfo.getGoodsId());
                                        GoodsInfo goodsInfo = (GoodsInfo) goods_dropb.selectItem().getTag();
                                        setData(goodsInfo, oldGoodsInfo);
                                    }
                                } else {
                                    GoodsInfo goodsInfo = (GoodsInfo) dropItems.get(0).getTag();
                                    goods_dropb.setCheckedValue("" + goodsInfo.getGoodsId());
                                    setData(goodsInfo, null);
                                }
                            }
                        } catch (Exception ex) {
                            showToast(ex.getMessage());
                        }
                    }

                    @Override
                    public void failure(Throwable err) {
                        BugUtils.postCatchedException(err);
                    }
                });
    }

    /**
     * Linear search comparing each item's string value with the goods id. It returns the first
     * matching index or -1.
     */
    private int isExistsGoods(final List<DropItem> lst, int goodsId) {
        int index = -1;

        for (int i = 0; i < lst.size(); i++) {
            DropItem item = lst.get(i);
            if (item.getValue().equals("" + goodsId)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * With oldInfo the fields show its saved values. Without it, defaults are count 1, the goods'
     * base price, and its delivery and floor fees. Pickup forces both fees to 0.00 either way, and
     * the privilege and service fee fields are left as they were.
     */
    private void setData(GoodsInfo goodsInfo, ValetGoodsInfo oldInfo) {
        ValetGoodsInfo info = oldInfo;
        if (info == null) {
            info = new ValetGoodsInfo();
            info.setCount(1);
            info.setPrice(goodsInfo.getBasePrice());

            info.setDeliverFee(goodsInfo.getDeliveryFun());

            info.setUpstairsFee(goodsInfo.getFloorFun());
        }
        this.setShowDataItem(goodsInfo);
        this.count_et.setText("" + info.getCount());
        this.sendweight_et.setText(Utils.getScaleStr(info.getSendWeight(), 2));
        this.collectweight_et.setText(Utils.getScaleStr(info.getCollectWeight(), 2));
        this.netweight_et.setText(Utils.getScaleStr(info.getNetWeight(), 2));
        this.price_et.setText(Utils.getScaleStr(info.getPrice(), 2));
        if(isPickUp > 0){
            this.deliverfee_et.setText("0.00");
            this.upstairsfee_et.setText("0.00");
        } else {
            this.deliverfee_et.setText(Utils.getScaleStr(info.getDeliverFee(), 2));
            this.upstairsfee_et.setText(Utils.getScaleStr(info.getUpstairsFee(), 2));
        }
    }

    /**
     * On focus, a value of 0.00 is cleared for typing; any other text gets selectAll followed by
     * setSelection at its length, which leaves the cursor at the end. On focus loss, empty text
     * becomes 0.00, so alter rarely meets an empty field.
     */
    private void moneyEditTextFocusChange(final EditText et) {
        if (et == null) return;
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (et.getText().toString().trim().equals("0.00")) {
                        et.setText("");
                    } else {
                        et.selectAll();
                        et.setSelection(et.getText().length());
                    }
                } else if (et.getText().toString().trim().equals("")) {
                    et.setText("0.00");
                }
            }
        });
    }

    /**
     * Short toast in the dialog's context, used for every validation and server error message.
     */
    private void showToast(String msg) {
        Toast.makeText(this.mContext, msg,Toast.LENGTH_SHORT).show();
    }
}
