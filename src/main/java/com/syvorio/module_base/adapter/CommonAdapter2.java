package com.syvorio.module_base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter for ListView, GridView and Spinner over the caller's list: every row is inflated from
 * one layout and filled by {@link #convert} with the row position. Callers change the list and
 * then call notifyDataSetChanged.
 */
public abstract class CommonAdapter2<T> extends BaseAdapter {
    protected Context mContext;
    private final List<T> datas;
    private final int itemLayoutId;

    public CommonAdapter2(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.datas = datas;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder helper = ViewHolder.get(mContext, convertView, parent, itemLayoutId);
        convert(helper, position, getItem(position));
        return helper.getConvertView();
    }

    public abstract void convert(ViewHolder helper, int position, T item);
}
