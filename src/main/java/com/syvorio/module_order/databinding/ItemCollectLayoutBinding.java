/*
 * Binds the item_collect_layout tree to one object holding the root LinearLayout and three child
 * views, one of them a ListScrollView from the base module. inflate creates the layout and passes
 * its root to bind. bind looks up goodsname_tv, item_lsv and tacc_tv in that sequence and
 * constructs the binding only when all three exist. The first absent id is reported through a
 * NullPointerException.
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

import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_order.R;

/**
 * A view binding class for the layout file {@code item_collect_layout.xml}.
 */
@SuppressWarnings("unused")
public final class ItemCollectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsnameTv;

  @NonNull
  public final ListScrollView itemLsv;

  @NonNull
  public final TextView taccTv;

  private ItemCollectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goodsnameTv, @NonNull ListScrollView itemLsv, @NonNull TextView taccTv) {
    this.rootView = rootView;
    this.goodsnameTv = goodsnameTv;
    this.itemLsv = itemLsv;
    this.taccTv = taccTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the new root, not the parent. Attaching happens
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_collect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.goodsname_tv;
      TextView goodsnameTv = rootView.findViewById(id);
      if (goodsnameTv == null) {
        break missingId;
      }

      id = R.id.item_lsv;
      // ListScrollView is matched by declared type only, so a view under item_lsv of any other
      // class throws ClassCastException at this assignment.
      ListScrollView itemLsv = rootView.findViewById(id);
      if (itemLsv == null) {
        break missingId;
      }

      id = R.id.tacc_tv;
      TextView taccTv = rootView.findViewById(id);
      if (taccTv == null) {
        break missingId;
      }

      // The root is cast only after all three lookups passed, so a non-LinearLayout root throws
      // ClassCastException, not the missing-view error.
      return new ItemCollectLayoutBinding((LinearLayout) rootView, goodsnameTv, itemLsv, taccTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
