/*
 * Binds a sign record row whose LinearLayout root contains four TextViews, which callers fill
 * through the public final fields. inflate builds the tree and always goes through bind. bind
 * checks every id before the private constructor runs, so a built instance never has a null field,
 * and a missing id raises a NullPointerException that names it.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_order.R;

public final class ItemSignRecordsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView goodsTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView taccTv;

  private ItemSignRecordsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv,
      @NonNull TextView goodsTv, @NonNull TextView priceTv, @NonNull TextView taccTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.goodsTv = goodsTv;
    this.priceTv = priceTv;
    this.taccTv = taccTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignRecordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignRecordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching so that bind receives the row itself; with attach set
    // to true, LayoutInflater would return the parent instead of the row.
    View root = inflater.inflate(R.layout.item_sign_records_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignRecordsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.count_tv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      // The same id is used in the sign order detail layout; the lookup is scoped to this
      // rootView, so it finds only the view inside this row.
      id = R.id.goods_tv;
      TextView goodsTv = rootView.findViewById(id);
      if (goodsTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.tacc_tv;
      TextView taccTv = rootView.findViewById(id);
      if (taccTv == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a LinearLayout; otherwise a ClassCastException
      // is thrown here, after all four lookups have passed.
      return new ItemSignRecordsItemBinding((LinearLayout) rootView, countTv, goodsTv, priceTv,
          taccTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
