/*
 * Gives typed access to the three TextViews of the item_dm_inventorydetail_layout layout. Both
 * inflate overloads build the tree and call bind, which searches the root for goods_tv, number_tv
 * and state_tv in that order. bind builds the binding only if all three exist and otherwise throws
 * a NullPointerException naming the first missing id.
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

public final class ItemDmInventorydetailLayoutBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView stateTv;

  /**
   * Private, so bind is the only caller and every field is non-null once an instance exists.
   */
  private ItemDmInventorydetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goodsTv, @NonNull TextView numberTv, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.goodsTv = goodsTv;
    this.numberTv = numberTv;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmInventorydetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout parameters are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmInventorydetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only resolves layout parameters, because attachToParent is applied
    // below; when it is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_dm_inventorydetail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDmInventorydetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is set before each lookup, a missing number_tv leaves id at R.id.number_tv, and
    // state_tv is not checked.
    missingId: {
      id = R.id.goods_tv;
      TextView goodsTv = rootView.findViewById(id);
      if (goodsTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      // Reached only when goods_tv, number_tv and state_tv were all found; a root that is not a
      // LinearLayout fails the cast.
      return new ItemDmInventorydetailLayoutBinding((LinearLayout) rootView, goodsTv, numberTv,
          stateTv);
    }
    // Produces the package:type/entry name of the id that caused the break, so the exception names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
