/*
 * Wraps a view tree built from the dialog_adddeposit layout, holding fourteen typed view
 * references, among them a DropButton and several EditTexts, together with the LinearLayout root.
 * Control runs from either inflate overload into bind, which searches for each ID in a fixed order
 * and builds the holder only when every view exists, so no field is ever null. The ID names from
 * the dialog_add_recyc_goods binding recur here, with quit_service_fee_tv in place of beginDt_tv.
 * Each lookup stays inside this root, so the names do not collide.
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

import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_deposit.R;

public final class DialogAdddepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText countEt;

  @NonNull
  public final Button delBtn;

  @NonNull
  public final DropButton goodstypeDropb;

  @NonNull
  public final TextView itemTotalDepositTv;

  @NonNull
  public final Button minusBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final EditText privilegeEt;

  @NonNull
  public final TextView quitServiceFeeTv;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final EditText singleDepositEt;

  @NonNull
  public final EditText singleRentEt;

  @NonNull
  public final TextView titleTv;

  private DialogAdddepositBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull Button cancelBtn, @NonNull EditText countEt, @NonNull Button delBtn,
      @NonNull DropButton goodstypeDropb, @NonNull TextView itemTotalDepositTv,
      @NonNull Button minusBtn, @NonNull Button okBtn, @NonNull EditText privilegeEt,
      @NonNull TextView quitServiceFeeTv, @NonNull Button refreshBtn,
      @NonNull EditText singleDepositEt, @NonNull EditText singleRentEt,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cancelBtn = cancelBtn;
    this.countEt = countEt;
    this.delBtn = delBtn;
    this.goodstypeDropb = goodstypeDropb;
    this.itemTotalDepositTv = itemTotalDepositTv;
    this.minusBtn = minusBtn;
    this.okBtn = okBtn;
    this.privilegeEt = privilegeEt;
    this.quitServiceFeeTv = quitServiceFeeTv;
    this.refreshBtn = refreshBtn;
    this.singleDepositEt = singleDepositEt;
    this.singleRentEt = singleRentEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdddepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attachment, so the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdddepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout parameters but never attaches. The conditional
    // addView does that, and it throws NullPointerException if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.dialog_adddeposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdddepositBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call. Because id was set just before the
    // failed lookup, the error names the first absent view in this order, for example
    // quit_service_fee_tv when the nine IDs before it all resolved.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = (Button) rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = (Button) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.count_et;
      EditText countEt = (EditText) rootView.findViewById(id);
      if (countEt == null) {
        break missingId;
      }

      id = R.id.del_btn;
      Button delBtn = (Button) rootView.findViewById(id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.goodstype_dropb;
      // A view with this ID that is not a DropButton fails with ClassCastException at the cast,
      // not with the missing-view exception.
      DropButton goodstypeDropb = (DropButton) rootView.findViewById(id);
      if (goodstypeDropb == null) {
        break missingId;
      }

      id = R.id.item_total_deposit_tv;
      TextView itemTotalDepositTv = (TextView) rootView.findViewById(id);
      if (itemTotalDepositTv == null) {
        break missingId;
      }

      id = R.id.minus_btn;
      Button minusBtn = (Button) rootView.findViewById(id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = (Button) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.privilege_et;
      EditText privilegeEt = (EditText) rootView.findViewById(id);
      if (privilegeEt == null) {
        break missingId;
      }

      id = R.id.quit_service_fee_tv;
      TextView quitServiceFeeTv = (TextView) rootView.findViewById(id);
      if (quitServiceFeeTv == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      Button refreshBtn = (Button) rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.single_deposit_et;
      EditText singleDepositEt = (EditText) rootView.findViewById(id);
      if (singleDepositEt == null) {
        break missingId;
      }

      id = R.id.single_rent_et;
      EditText singleRentEt = (EditText) rootView.findViewById(id);
      if (singleRentEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups returned non-null views. Casting rootView to
      // LinearLayout throws if the layout's top element is another type.
      return new DialogAdddepositBinding((LinearLayout) rootView, addBtn, cancelBtn, countEt,
          delBtn, goodstypeDropb, itemTotalDepositTv, minusBtn, okBtn, privilegeEt, quitServiceFeeTv,
          refreshBtn, singleDepositEt, singleRentEt, titleTv);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
