/*
 * Holds direct references to the views of the item_deposit_register layout, so callers avoid
 * repeated findViewById lookups. Both inflate overloads end in bind, and callers may also call
 * bind on a view that already exists. bind resolves all nine child views, throws with the name of
 * the first absent id, and only then builds the holder. The fields are fixed at construction and
 * stay tied to that one root view.
 */
package com.syvorio.module_deposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_deposit.R;

public final class ItemDepositRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so a layout whose root
   * is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final EditText countEt;

  @NonNull
  public final TextView goodstypeTv;

  @NonNull
  public final TextView itemTotalDepositTv;

  @NonNull
  public final Button minusBtn;

  @NonNull
  public final EditText privilegeEt;

  @NonNull
  public final TextView quitServiceFeeTv;

  @NonNull
  public final TextView singleDepositTv;

  @NonNull
  public final TextView singleRentTv;

  private ItemDepositRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull EditText countEt, @NonNull TextView goodstypeTv,
      @NonNull TextView itemTotalDepositTv, @NonNull Button minusBtn,
      @NonNull EditText privilegeEt, @NonNull TextView quitServiceFeeTv,
      @NonNull TextView singleDepositTv, @NonNull TextView singleRentTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.countEt = countEt;
    this.goodstypeTv = goodstypeTv;
    this.itemTotalDepositTv = itemTotalDepositTv;
    this.minusBtn = minusBtn;
    this.privilegeEt = privilegeEt;
    this.quitServiceFeeTv = quitServiceFeeTv;
    this.singleDepositTv = singleDepositTv;
    this.singleRentTv = singleRentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below, so both flag values share one path.
    View root = inflater.inflate(R.layout.item_deposit_register, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id set to the first missing
    // view; e.g. if count_et is absent, add_btn is found, the second check breaks and the message
    // names count_et.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.count_et;
      EditText countEt = rootView.findViewById(id);
      if (countEt == null) {
        break missingId;
      }

      id = R.id.goodstype_tv;
      TextView goodstypeTv = rootView.findViewById(id);
      if (goodstypeTv == null) {
        break missingId;
      }

      id = R.id.item_total_deposit_tv;
      TextView itemTotalDepositTv = rootView.findViewById(id);
      if (itemTotalDepositTv == null) {
        break missingId;
      }

      id = R.id.minus_btn;
      Button minusBtn = rootView.findViewById(id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.privilege_et;
      EditText privilegeEt = rootView.findViewById(id);
      if (privilegeEt == null) {
        break missingId;
      }

      id = R.id.quit_service_fee_tv;
      TextView quitServiceFeeTv = rootView.findViewById(id);
      if (quitServiceFeeTv == null) {
        break missingId;
      }

      id = R.id.single_deposit_tv;
      TextView singleDepositTv = rootView.findViewById(id);
      if (singleDepositTv == null) {
        break missingId;
      }

      id = R.id.single_rent_tv;
      TextView singleRentTv = rootView.findViewById(id);
      if (singleRentTv == null) {
        break missingId;
      }

      return new ItemDepositRegisterBinding((LinearLayout) rootView, addBtn, countEt, goodstypeTv,
          itemTotalDepositTv, minusBtn, privilegeEt, quitServiceFeeTv, singleDepositTv,
          singleRentTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // reads as a layout mismatch rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
