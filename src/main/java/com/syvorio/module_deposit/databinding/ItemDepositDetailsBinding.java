/*
 * Wraps a view tree built from the item_deposit_details layout: five read-only TextViews and one
 * EditText, held as final fields beside the LinearLayout root. The inflate overloads create the
 * tree and hand it to bind, which must find all six IDs before it constructs the holder. The first
 * ID it cannot find is reported in a NullPointerException.
 */
package com.syvorio.module_deposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_deposit.R;

public final class ItemDepositDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView goodstypeTv;

  @NonNull
  public final TextView itemTotalDepositTv;

  /**
   * The only editable view in this binding; the other five fields are plain TextViews.
   */
  @NonNull
  public final EditText privilegeEt;

  @NonNull
  public final TextView singleDepositTv;

  @NonNull
  public final TextView singleRentTv;

  private ItemDepositDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv,
      @NonNull TextView goodstypeTv, @NonNull TextView itemTotalDepositTv,
      @NonNull EditText privilegeEt, @NonNull TextView singleDepositTv,
      @NonNull TextView singleRentTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.goodstypeTv = goodstypeTv;
    this.itemTotalDepositTv = itemTotalDepositTv;
    this.privilegeEt = privilegeEt;
    this.singleDepositTv = singleDepositTv;
    this.singleRentTv = singleRentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here. Attachment is left to the addView call below,
    // so a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_deposit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it at the first missing view. If
    // count_tv and goodstype_tv exist but item_total_deposit_tv does not, the message names
    // item_total_deposit_tv and the last three IDs are not searched.
    missingId: {
      id = R.id.count_tv;
      TextView countTv = (TextView) rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.goodstype_tv;
      TextView goodstypeTv = (TextView) rootView.findViewById(id);
      if (goodstypeTv == null) {
        break missingId;
      }

      id = R.id.item_total_deposit_tv;
      TextView itemTotalDepositTv = (TextView) rootView.findViewById(id);
      if (itemTotalDepositTv == null) {
        break missingId;
      }

      id = R.id.privilege_et;
      EditText privilegeEt = (EditText) rootView.findViewById(id);
      if (privilegeEt == null) {
        break missingId;
      }

      id = R.id.single_deposit_tv;
      TextView singleDepositTv = (TextView) rootView.findViewById(id);
      if (singleDepositTv == null) {
        break missingId;
      }

      id = R.id.single_rent_tv;
      TextView singleRentTv = (TextView) rootView.findViewById(id);
      if (singleRentTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another view type
      // throws ClassCastException here.
      return new ItemDepositDetailsBinding((LinearLayout) rootView, countTv, goodstypeTv,
          itemTotalDepositTv, privilegeEt, singleDepositTv, singleRentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
