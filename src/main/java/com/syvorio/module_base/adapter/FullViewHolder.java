package com.syvorio.module_base.adapter;

import android.content.Context;
import android.view.View;

/**
 * Row holder of {@link com.syvorio.module_base.views.FullListView}; same setters as
 * {@link ViewHolder}.
 */
public class FullViewHolder extends ViewHolder {

    public FullViewHolder(Context context, View convertView) {
        super(context, convertView);
    }
}
