/*
 * Holds direct references to the eight child views of the item_zd_deposit_details layout, a
 * read-mostly row with no buttons. Both inflate overloads end in bind, and existing views can be
 * passed to bind directly. bind looks up each required view in order, throws naming the first one
 * it cannot find, and otherwise builds a holder whose fields never change afterwards.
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

public final class ItemZdDepositDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up and stored as a TextView, so this field offers no EditText-specific API; privilegeEt
   * is the only EditText in this holder.
   */
  @NonNull
  public final TextView countEt;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final TextView goodstypeTv;

  @NonNull
  public final TextView itemTotalDepositTv;

  @NonNull
  public final EditText privilegeEt;

  @NonNull
  public final TextView singleDepositTv;

  @NonNull
  public final TextView singleRentTv;

  private ItemZdDepositDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView countEt,
      @NonNull TextView createTimeTv, @NonNull TextView goodsNameTv, @NonNull TextView goodstypeTv,
      @NonNull TextView itemTotalDepositTv, @NonNull EditText privilegeEt,
      @NonNull TextView singleDepositTv, @NonNull TextView singleRentTv) {
    this.rootView = rootView;
    this.countEt = countEt;
    this.createTimeTv = createTimeTv;
    this.goodsNameTv = goodsNameTv;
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
  public static ItemZdDepositDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZdDepositDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment, if requested, is done in the next step.
    View root = inflater.inflate(R.layout.item_zd_deposit_details, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZdDepositDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out leaves the failing id; e.g. a missing
    // goodstype_tv passes three checks and breaks at the fourth with id = R.id.goodstype_tv.
    missingId: {
      id = R.id.count_et;
      TextView countEt = rootView.findViewById(id);
      if (countEt == null) {
        break missingId;
      }

      id = R.id.create_time_tv;
      TextView createTimeTv = rootView.findViewById(id);
      if (createTimeTv == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      TextView goodsNameTv = rootView.findViewById(id);
      if (goodsNameTv == null) {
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

      id = R.id.privilege_et;
      EditText privilegeEt = rootView.findViewById(id);
      if (privilegeEt == null) {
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

      // Only reached when all eight views exist; the cast needs the bound root to be a
      // LinearLayout.
      return new ItemZdDepositDetailsBinding((LinearLayout) rootView, countEt, createTimeTv,
          goodsNameTv, goodstypeTv, itemTotalDepositTv, privilegeEt, singleDepositTv, singleRentTv);
    }
    // Reports the missing view by resource name rather than numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
