/*
 * Holds direct references to the ten child views of the item_recyc_goods_register layout,
 * including the create-time and goods-name texts. Both inflate overloads end in bind, and bind can
 * also be called on a view that already exists. bind looks up every view in a fixed order, stops
 * at the first one that is absent and throws naming it, and builds the holder only when all are
 * present. Fields are final, so one holder belongs to exactly one inflated row.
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

public final class ItemRecycGoodsRegisterBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the view it is given to LinearLayout, so a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final EditText countEt;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final TextView goodstypeTv;

  @NonNull
  public final TextView itemTotalDepositTv;

  @NonNull
  public final Button minusBtn;

  @NonNull
  public final EditText privilegeEt;

  @NonNull
  public final TextView singleDepositTv;

  @NonNull
  public final TextView singleRentTv;

  private ItemRecycGoodsRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull EditText countEt, @NonNull TextView createTimeTv, @NonNull TextView goodsNameTv,
      @NonNull TextView goodstypeTv, @NonNull TextView itemTotalDepositTv,
      @NonNull Button minusBtn, @NonNull EditText privilegeEt, @NonNull TextView singleDepositTv,
      @NonNull TextView singleRentTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.countEt = countEt;
    this.createTimeTv = createTimeTv;
    this.goodsNameTv = goodsNameTv;
    this.goodstypeTv = goodstypeTv;
    this.itemTotalDepositTv = itemTotalDepositTv;
    this.minusBtn = minusBtn;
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
  public static ItemRecycGoodsRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycGoodsRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment happens in the next step, so the
    // inflater never attaches on its own.
    View root = inflater.inflate(R.layout.item_recyc_goods_register, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycGoodsRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the failing one; e.g. if
    // goods_name_tv is missing, the first three lookups succeed and the fourth check breaks with
    // id = R.id.goods_name_tv.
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

      // Reached only after all ten lookups returned views, which is what lets every field be
      // @NonNull.
      return new ItemRecycGoodsRegisterBinding((LinearLayout) rootView, addBtn, countEt,
          createTimeTv, goodsNameTv, goodstypeTv, itemTotalDepositTv, minusBtn, privilegeEt,
          singleDepositTv, singleRentTv);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
