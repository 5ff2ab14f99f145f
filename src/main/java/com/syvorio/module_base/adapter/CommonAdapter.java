package com.syvorio.module_base.adapter;

import android.content.Context;

import java.util.List;

/**
 * {@link CommonAdapter2} whose row callback needs only the item.
 */
public abstract class CommonAdapter<T> extends CommonAdapter2<T> {

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public final void convert(ViewHolder helper, int position, T item) {
        convert(helper, item);
    }

    public abstract void convert(ViewHolder helper, T item);
}
