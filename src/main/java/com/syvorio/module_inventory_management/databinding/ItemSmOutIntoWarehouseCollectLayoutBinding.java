/*
 * Binds item_sm_out_into_warehouse_collect_layout, a LinearLayout with six text views, to final
 * fields. inflate creates the tree and forwards it to bind, and bind can also be called on a view
 * that is already inflated. Lookups run in a fixed order and the first null result ends the
 * search, so no binding is built with a child missing.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_inventory_management.R;

public final class ItemSmOutIntoWarehouseCollectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final TextView inEmptyCountTv;

  @NonNull
  public final TextView inHeavyCountTv;

  @NonNull
  public final TextView outEmptyCountTv;

  @NonNull
  public final TextView outHeavyCountTv;

  @NonNull
  public final TextView titleTv;

  private ItemSmOutIntoWarehouseCollectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goodsNameTv, @NonNull TextView inEmptyCountTv,
      @NonNull TextView inHeavyCountTv, @NonNull TextView outEmptyCountTv,
      @NonNull TextView outHeavyCountTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.goodsNameTv = goodsNameTv;
    this.inEmptyCountTv = inEmptyCountTv;
    this.inHeavyCountTv = inHeavyCountTv;
    this.outEmptyCountTv = outEmptyCountTv;
    this.outHeavyCountTv = outHeavyCountTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmOutIntoWarehouseCollectLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached row; nothing is added to any container until the caller does so with
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmOutIntoWarehouseCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even without attaching, lets the inflater create layout parameters of
    // the parent's type for the root view.
    View root = inflater.inflate(R.layout.item_sm_out_into_warehouse_collect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmOutIntoWarehouseCollectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All six checks share one labeled block: a null from any of them jumps past the return to the
    // error path. For example, if only outHeavyCount_tv is absent, the first four lookups succeed,
    // id is R.id.outHeavyCount_tv at the break, and the message names it.
    missingId: {
      id = R.id.goodsName_tv;
      TextView goodsNameTv = rootView.findViewById(id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.inEmptyCount_tv;
      TextView inEmptyCountTv = rootView.findViewById(id);
      if (inEmptyCountTv == null) {
        break missingId;
      }

      id = R.id.inHeavyCount_tv;
      TextView inHeavyCountTv = rootView.findViewById(id);
      if (inHeavyCountTv == null) {
        break missingId;
      }

      id = R.id.outEmptyCount_tv;
      TextView outEmptyCountTv = rootView.findViewById(id);
      if (outEmptyCountTv == null) {
        break missingId;
      }

      id = R.id.outHeavyCount_tv;
      TextView outHeavyCountTv = rootView.findViewById(id);
      if (outHeavyCountTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemSmOutIntoWarehouseCollectLayoutBinding((LinearLayout) rootView, goodsNameTv,
          inEmptyCountTv, inHeavyCountTv, outEmptyCountTv, outHeavyCountTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
