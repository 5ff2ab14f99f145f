/*
 * Shows every adapter item as a child of a LinearLayout and keeps a cache of FullViewHolder
 * objects indexed like the children. updateUI trims surplus children, reuses cached holders by
 * position, inflates new ones as needed and asks the adapter to bind each one.
 */
package com.syvorio.module_base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.syvorio.module_base.adapter.FullListViewAdapter;
import com.syvorio.module_base.adapter.FullViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FullListView extends LinearLayout {
    private LayoutInflater mInflater;
    /**
     * Index i holds the holder for item i. The cache survives removeAllViews, so its views can be
     * re-added later.
     */
    private List<FullViewHolder> mVHCahces;
    private FullListViewAdapter mAdapter;

    public FullListView(Context context) {
        this(context, null);
    }

    public FullListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mInflater = LayoutInflater.from(context);
        mVHCahces = new ArrayList<>();
    }

    public void setAdapter(FullListViewAdapter adapter) {
        this.mAdapter = adapter;
        updateUI();
    }

    public FullListViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Must be called again whenever the data changes.
     */
    public void updateUI() {
        if (mAdapter != null) {
            if (mAdapter.getDatas() == null || mAdapter.getDatas().isEmpty()) {
                // Clears the views but keeps the cache; the removed views have no parent, so the
                // loop re-adds them on the next call.
                removeAllViews();
                return;
            }
            // 数据条数少于已有子View时，移除多余的子View和缓存
            if (mAdapter.getDatas().size() <= getChildCount()) {
                if (mAdapter.getDatas().size() < getChildCount()) {
                    // For example, 5 children and 3 items removes children 3 and 4 and trims the
                    // cache to 3.
                    removeViews(mAdapter.getDatas().size(), getChildCount() - mAdapter.getDatas().size());
                    while (mVHCahces.size() > mAdapter.getDatas().size()) mVHCahces.remove(mVHCahces.size() - 1);
                }
            }

            FullViewHolder viewHolder;
            for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                // Holders beyond the cache are inflated with attachToRoot false and appended in
                // index order.
                if (mVHCahces.size() - 1 >= i) {
                    // 复用缓存的ViewHolder
                    viewHolder = mVHCahces.get(i);
                } else {
                    // 缓存不足时新建ViewHolder并加入缓存
                    viewHolder = new FullViewHolder(getContext(), mInflater.inflate(mAdapter.getItemLayoutId(), FullListView.this, false));
                    mVHCahces.add(viewHolder);
                }
                mAdapter.onBind(viewHolder, i);
                // 尚未添加到布局中的才添加
                if (viewHolder.getConvertView().getParent() == null) {
                    addView(viewHolder.getConvertView());
                }
            }
        } else {
            removeAllViews();
        }

    }



}
