package com.syvorio.module_base.adapter;

import java.util.List;

/**
 * Feeds {@link com.syvorio.module_base.views.FullListView}, which inflates one row per item.
 * The list is the caller's own; call FullListView.updateUI after changing it.
 */
public abstract class FullListViewAdapter<T> {
    private final List<T> mDatas;
    private final int mItemLayoutId;

    public FullListViewAdapter(List<T> datas, int itemLayoutId) {
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public void onBind(FullViewHolder holder, int position) {
        onBind(holder, mDatas.get(position), position);
    }

    public abstract void onBind(FullViewHolder holder, T item, int pos);
}
