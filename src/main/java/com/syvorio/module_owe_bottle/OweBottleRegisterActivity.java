/*
 * Records which goods a customer owes bottles for and submits them as one record. The customer
 * JSON from the intent fills recordInfo in initData. The server's goods list is filtered into the
 * drop button. Each add merges a typed quantity into detailInfo, which also backs the list
 * adapter. submit posts recordInfo with those lines and either hands the created ids back to the
 * caller or closes. Every change to detailInfo is followed by notifyDataSetChanged so the list
 * stays in step.
 */
package com.syvorio.module_owe_bottle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.GoodsInfo;
import com.syvorio.module_base.entity.OweBottleCsmInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.ACache;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_base.views.dropchoose.DropItem;
import com.syvorio.module_base.views.dropchoose.ICheckedDisplay;
import com.syvorio.module_owe_bottle.entity.CsmUserGasDetailInfo;
import com.syvorio.module_owe_bottle.entity.CsmUserGasRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户欠瓶登记
 */
public class OweBottleRegisterActivity extends BaseActivity {

    /**
     * The detail lines shown in the list. The entry most recently added or merged sits at index 0.
     * On submit this same list is set on recordInfo as its detail list.
     */
    private final List<CsmUserGasDetailInfo> detailInfo = new ArrayList<>();
    /**
     * Customer fields are filled once in initData. Report flags, status and details are set later
     * in submit.
     */
    private final CsmUserGasRecordInfo recordInfo = new CsmUserGasRecordInfo();
    /**
     * Comes from the launching intent and defaults to 0. A value above 0 makes submit return the
     * ids, record and total count to the caller; otherwise the page closes with
     * Activity_Result_CLOSE.
     */
    private int requestCode;
    private CommonAdapter<CsmUserGasDetailInfo> adapter;
    private CheckBox report_cb;
    private DropButton dropBtn_goods;
    private EditText count_et;
    private CheckBox split_cb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owe_bottle_register);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });

        // Must run before anything reads recordInfo. It parses the "OweBottleCsmInfo" extra and
        // copies its fields.
        initData();

        report_cb = findViewById(R.id.report_cb);
        split_cb = findViewById(R.id.split_cb);
        Button button = (Button) findViewById(R.id.submit_btn);
        button.setOnClickListener(onClickListener);
        button = (Button) findViewById(R.id.add_btn);
        button.setOnClickListener(onClickListener);
        button = (Button) findViewById(R.id.btn_clear);
        button.setOnClickListener(onClickListener);
        button = (Button) findViewById(R.id.refresh_btn);
        button.setOnClickListener(onClickListener);

        dropBtn_goods = (DropButton) findViewById(R.id.goodsList_sp);
        dropBtn_goods.setText(R.string.click_on_the_select);

        count_et = (EditText) findViewById(R.id.count_et);
        count_et.setText("");
        // Empties the quantity field and puts the cursor at its end.
        count_et.setSelection(count_et.getText().length());
        ListView goods_lv = findViewById(R.id.goods_lv);

        // Each row shows the type name joined to the goods name, plus the quantity. The delete
        // icon asks for confirmation first.
        adapter = new CommonAdapter<CsmUserGasDetailInfo>(getContext(), detailInfo, R.layout.item_owe_bottle_register_layout) {
            @Override
            public void convert(ViewHolder helper, final CsmUserGasDetailInfo detail) {
                helper.setText(R.id.goods_tv, detail.getGtName() + detail.getGoodsName());
                helper.setText(R.id.number_tv, "" + detail.getGdCount());
                helper.getView(R.id.del_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are ignored so only one dialog opens.
                        if (Utils.isFastDoubleClick())
                            return;

                        getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), (b, v1) -> {
                                })
                                .setOnLastButtonClickListener(getString(R.string.ok), (b, v1) -> {
                                    // Removes the bound object rather than a position, so the
                                    // right line goes even after adds have reordered the list.
                                    detailInfo.remove(detail);
                                    adapter.notifyDataSetChanged();
                                }).show(MessageBox.MessageType.What, getString(R.string.confirm_to_delete));
                    }
                });
            }
        };
        goods_lv.setAdapter(adapter);

        // First load of the goods for the drop button.
        loadGoodsData(false);
    }

    /**
     * 初始化传递过来的数据
     */
    private void initData() {
        // 0 when the caller passed no requestCode, which means no result data is returned.
        requestCode = getIntent().getIntExtra("requestCode", 0);
        String csmInfo = getIntent().getStringExtra("OweBottleCsmInfo");
        OweBottleCsmInfo cusInfo = JSON.parseObject(csmInfo, OweBottleCsmInfo.class);
        recordInfo.setUserId(cusInfo.getUserId());
        recordInfo.setUserName(cusInfo.getUserName());

        recordInfo.setCsmId(cusInfo.getCsmId());
        recordInfo.setCsmCode(cusInfo.getCsmCode());
        recordInfo.setCsmType(cusInfo.getCsmType());
        recordInfo.setCsmName(cusInfo.getCsmName());
        // The customer's phone is stored as the record's contact phone.
        recordInfo.setContactPhone(cusInfo.getCsmPhone());
        recordInfo.setCsmAddress(cusInfo.getCsmAddress());
        recordInfo.setCsmAddressId(cusInfo.getCsmAddressId());
        recordInfo.setOrgId(cusInfo.getOrgId());

        java.util.Date nowDate = DLHDateUtils.nowDateTime();
        // Planned return date is three days after now; for example, a record made on the 10th
        // plans a return on the 13th.
        java.util.Date planBackDt = DLHDateUtils.dateAddDay(nowDate, 3);
        recordInfo.setPlanBackDt(planBackDt);
    }


    /**
     * One listener for all four buttons. It dispatches on view id after the double-click guard.
     */
    private final View.OnClickListener onClickListener = v -> {

        if (Utils.isFastDoubleClick())
            return;

        int id = v.getId();
        if (id == R.id.submit_btn) {
            // Submitting needs at least one line, and a confirm dialog comes before the post. An
            // empty list gives a warning sound, vibration and a toast instead.
            if (detailInfo.size() > 0) {
                getMessageBox()
                        .setOnMiddleButtonClickListener(getString(R.string.cancel), (b, v1) -> {
                        })
                        .setOnLastButtonClickListener(getString(R.string.ok), (b, v1) -> {
                            submit();
                        })
                        .show(MessageBox.MessageType.What, getString(R.string.submit_to_owe_bottles_of_data_text));
            } else {
                playWarnSound();
                startVibrator();
                showToast(getString(R.string.data_can_not_be_empty_text));
            }
        } else if (id == R.id.add_btn) {
            add();
            hideSoftInput();
        } else if (id == R.id.btn_clear) {
            clearScanData();
        } else if (id == R.id.refresh_btn) {
            // Refresh only queries when a network is present; otherwise it just shows a hint.
            if (!Utils.hasNetwork(getContext())) {
                showToast(R.string.network_check_again_hint);
            } else {
                loadGoodsData(true);
            }
        }
    };

    /**
     * 清理扫码
     */
    private void clearScanData() {
        detailInfo.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加切欠瓶的商品
     */
    private void add() {
        int count = 0;
        try {
            // Empty, non-numeric or out-of-int-range text throws here and leaves count at 0. For
            // example, "abc" gives 0, which the check below rejects just like 0 or "-2".
            count = Integer.parseInt(count_et.getText().toString().trim());
        } catch (Exception ignored) {
        }

        if (count <= 0) {
            showToast(R.string.please_input_number_text);
            return;
        }

        addListGridItem(count);
        playOKSound();
        startVibrator();
    }

    /**
     * 加载瓶子下的主商品
     */
    private void loadGoodsData(boolean isRefresh) {
        // GET request that shows a progress text. A failure is only reported to the bug tracker,
        // so the drop list stays as it was.
        HttpUtils.get(getContext(), ApiUrl.queryMainGoodsOfBottle(getContext()),
                getString(R.string.is_the_query_text), new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        queryGoodsDataCallback(rb);
                    }

                    @Override
                    public void failure(Throwable t) {
                        BugUtils.postCatchedException(t);
                    }
                });
    }

    /**
     * 商品信息加载完成
     */
    private void queryGoodsDataCallback(ResultBean resultInfo) {
        try {
            // A server-side error returns silently and leaves the drop list unchanged.
            if (resultInfo.isHasErrors()) {
                return;
            }

            String urlPath = ApiUrl.queryMainGoodsOfBottle(getContext());
            ACache aCache = ACache.get(this);
            String cacheStr = aCache.getAsString(urlPath);
            // The raw data is cached under the URL only when no entry exists yet. A later
            // successful response does not replace an existing cached string.
            if (TextUtils.isEmpty(cacheStr)) {
                aCache.put(urlPath, resultInfo.getData().toString());
            }

            List<GoodsInfo> gList = JSON.parseArray(resultInfo.getData().toString(), GoodsInfo.class);
            List<DropItem> dropItems = new ArrayList<DropItem>();
            for (GoodsInfo info : gList) {
                // Goods with gdProperty 3 are skipped.
                if (info.getGdProperty() == 3) {
                    continue;
                }
                int gdStatus = info.getGdStatus();
                // Keeps only goods whose status has the value-4 bit set. For example, status 6
                // (binary 110) passes and 3 (binary 011) does not.
                if ((gdStatus & 4) > 0) {
                    dropItems.add(new DropItem(info.getGtName() + info.getGoodsName(), info.getGoodsCode(), info));
                }
            }
            dropBtn_goods.setDateSource(dropItems);
            // Preselects the first remaining goods by its code, so add works without opening the
            // list.
            if (dropItems.size() > 0) {
                GoodsInfo i = (GoodsInfo) dropItems.get(0).getTag();
                dropBtn_goods.setCheckedValue(i.getGoodsCode());
            }
        } catch (Exception e) {
            // Parse or cast failures surface as a toast rather than crashing.
            showToast(e.getMessage());
        }
    }

    /**
     * 添加切欠瓶商品，已存在时把数量累加上去
     */

    private void addListGridItem(int count) {
        ICheckedDisplay igoodsInfo = dropBtn_goods.selectItem();
        // No selected goods means nothing is added.
        if (igoodsInfo == null) {
            showToast(getString(R.string.select_goods_text));
            return;
        }

        GoodsInfo goodsInfo = (GoodsInfo) igoodsInfo.getTag();
        CsmUserGasDetailInfo info;
        // Lines are merged by goods type id plus goods id.
        int index = indexExistGoods(goodsInfo.getGTypeId(), goodsInfo.getGoodsId());
        if (index <= -1) {
            info = new CsmUserGasDetailInfo();
            info.setGtId(goodsInfo.getGTypeId());
            info.setGtName(goodsInfo.getGtName());
            info.setGoodsId(goodsInfo.getGoodsId());
            info.setGoodsName(goodsInfo.getGoodsName());
            // New lines get status 0x02, the same status indexExistGoods matches, so adding the
            // same goods again merges into this line. Serial fields start empty.
            info.setGdStatus(0x02);
            info.setGdCount(count);
            info.setGoodsSN("");
            info.setGoodsSN1("");
        } else {
            info = detailInfo.get(index);
            // Adds to the existing quantity and moves the line to the top. For example, a line
            // with 2 at index 3 plus an add of 5 becomes 7 at index 0.
            info.setGdCount(info.getGdCount() + count);
            detailInfo.remove(index);
        }

        detailInfo.add(0, info);
        // Clears the quantity field so the next add needs a fresh number.
        count_et.setText("");
        count_et.setSelection(count_et.getText().length());
        adapter.notifyDataSetChanged();
    }

    /**
     * 查看该商品是否存在在detailInfo中，存在返回其位置，不存在返回-1
     */
    private int indexExistGoods(int gtId, int goodsId) {
        int index = -1;
        // The loop runs to the end without stopping, so it returns the last index whose type,
        // goods and status 0x02 all match, or -1 when none do.
        for (int i = 0; i < detailInfo.size(); i++) {
            CsmUserGasDetailInfo info = detailInfo.get(i);
            if (gtId == info.getGtId() && goodsId == info.getGoodsId()) {
                if (info.getGdStatus() == 0x02) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * 提交欠瓶登记
     */
    private void submit() {
        // Report status 1 is sent to the server. The auto-report and split flags come from the two
        // checkboxes at submit time.
        recordInfo.setDetailList(detailInfo);
        recordInfo.setAutoReport(report_cb.isChecked());
        recordInfo.setSingle(split_cb.isChecked());
        recordInfo.setReportStatus(1);

        DLHEnvironment.getCurrentUserInfo(this);

        // Posts the whole record as JSON with a progress message.
        HttpUtils.post(getContext(), ApiUrl.addCsmUserGasRecord(getContext()),
                JSON.toJSONString(recordInfo), getString(R.string.is_submitted_text), new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        try {
                            if (rb.isHasErrors()) {
                                // A server error is thrown into the catch below, so its message is
                                // toasted and the page stays open.
                                throw new Exception(rb.getMessage());
                            }

                            if (requestCode > 0) {
                                int count = 0;
                                for (CsmUserGasDetailInfo info : detailInfo) {
                                    // Sums all line quantities for the caller; for example, lines
                                    // of 3 and 4 give 7.
                                    count += info.getGdCount();
                                }

                                if (report_cb.isChecked()) {
                                    // Changed only after the post, so the caller receives status 2
                                    // when auto-report is checked while the server was sent 1.
                                    recordInfo.setReportStatus(2);
                                }

                                JSONObject jsonObjec = JSON.parseObject(rb.getResultContent());
                                Intent data = new Intent();
                                // IdList is the "data" field of the raw response, passed on as a
                                // string.
                                data.putExtra("IdList", jsonObjec.getString("data"));
                                data.putExtra("CsmUserGasRecordInfo", JSON.toJSONString(recordInfo));
                                data.putExtra("Count", count);
                                closePage(requestCode, data);
                            } else {
                                closePage(BaseActivity.Activity_Result_CLOSE);
                            }
                        } catch (Exception ex) {
                            showToast(ex.getMessage());
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        // A network or transport failure keeps the page open so the user can
                        // retry, and it is reported.
                        showToast(getString(R.string.owe_bottle_add_record_failed_retry));
                        BugUtils.postCatchedException(t);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 10088 with result 100, only the code map of the returned detail is copied
        // onto the line at the returned position; its other fields stay as they were.
        if (requestCode == 10088 && resultCode == 100) {

            String str = data.getStringExtra("mCsmUserGasDetailInfo");
            CsmUserGasDetailInfo mCsmUserGasDetailInfo
                    = JSON.parseObject(str, CsmUserGasDetailInfo.class);

            int position = data.getIntExtra("position", -1);
            detailInfo.get(position).setCodeMap(mCsmUserGasDetailInfo.getCodeMap());
            adapter.notifyDataSetChanged();
        }
    }
}
