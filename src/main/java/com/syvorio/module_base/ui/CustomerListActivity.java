/*
 * Shows a list of customers that arrive as a JSON array in the "clist" extra, and returns the
 * tapped one as JSON in the "cm" extra. The adapter is attached while dataList is still empty. The
 * parsed entries are added afterwards, followed by a redraw. A tap serializes the customer at that
 * position and passes it to closePage together with the code 1.
 */
package com.syvorio.module_base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.R;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.DCustomerInfo;
import com.syvorio.module_base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表
 */
public class CustomerListActivity extends BaseActivity {
 /**
  * Backing list for the adapter, filled once in onCreate. Item-click positions index into it
  * directly, since the list adds no header rows.
  */
 private final List<DCustomerInfo> dataList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        ListView csm_lv = (ListView) findViewById(R.id.csm_lv);
        CommonAdapter<DCustomerInfo> dcAdapter = new CommonAdapter<DCustomerInfo>(getContext(), dataList, R.layout.item_customer_layout) {
            @Override
            public void convert(ViewHolder helper, DCustomerInfo info) {
                StringBuilder sb = new StringBuilder();
                // The name, or "无" as the StringUtil fallback, followed by the phone in
                // parentheses only when a phone is present.
                sb.append(StringUtil.isEmpty(info.getCsmName(), "无"));
                if (!StringUtil.isEmpty(info.getCsmRgPhone())) {
                    sb.append("(");
                    sb.append(info.getCsmRgPhone());
                    sb.append(")");
                }
                helper.setText(R.id.csmname_tv, sb.toString());
                helper.setText(R.id.addr_tv,info.getCsmRgAddress());
            }
        };
        csm_lv.setAdapter(dcAdapter);


        csm_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DCustomerInfo info = dataList.get(position);
                // fastjson turns the whole DCustomerInfo into a string, so the receiver must parse
                // "cm" back into the same type.
                String json = JSON.toJSONString(info);
                Intent intent = new Intent();
                intent.putExtra("cm", json);
                closePage(1,intent);
            }
        });

        String jsonArray = getIntent().getStringExtra("clist");
        // A missing or empty extra leaves the list empty. A null parse result also adds nothing.
        if(!TextUtils.isEmpty(jsonArray)){
            List<DCustomerInfo> list = JSON.parseArray(jsonArray,DCustomerInfo.class);
            if(null!=list){
                dataList.addAll(list);
                // Needed because the adapter was attached before dataList was filled.
                dcAdapter.notifyDataSetChanged();
            }
        }
    }
}
