/*
 * Binds the item_sm_carry_down_detail_layout row, a LinearLayout root holding three text views, to
 * typed fields. inflate builds the tree and forwards it to bind, which resolves goods_tv,
 * number_tv and status_tv in that order and throws on the first one absent, naming it in the
 * message.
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

public final class ItemSmCarryDownDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView statusTv;

  private ItemSmCarryDownDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goodsTv, @NonNull TextView numberTv, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.goodsTv = goodsTv;
    this.numberTv = numberTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmCarryDownDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // row stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmCarryDownDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sm_carry_down_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmCarryDownDetailLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read which lookup failed.
    int id;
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

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ItemSmCarryDownDetailLayoutBinding((LinearLayout) rootView, goodsTv, numberTv,
          statusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
