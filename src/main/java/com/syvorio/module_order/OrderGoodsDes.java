package com.syvorio.module_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvorio.module_order.databinding.ItemOrderGoodsDesLayoutBinding;

/**
 * 订单卡片中商品表格的一行：商品名称、单价、数量
 */
public class OrderGoodsDes extends LinearLayout {

    private final ItemOrderGoodsDesLayoutBinding binding;

    public OrderGoodsDes(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = ItemOrderGoodsDesLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setText(CharSequence name, CharSequence price, CharSequence count) {
        binding.text1.setText(name);
        binding.text2.setText(price);
        binding.text3.setText(count);
    }
}
