/*
 * Wraps a view tree built from the dialog_add_recyc_goods layout, exposing its buttons, EditTexts,
 * labels and a DropButton as typed final fields next to the LinearLayout root. The inflate
 * overloads only create the tree and pass it to bind, which checks fourteen IDs one after another
 * and returns a holder only when all are present. Otherwise it throws, so callers never see a
 * binding with a null field.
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

public final class DialogAddRecycGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final TextView beginDtTv;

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
  public final Button refreshBtn;

  @NonNull
  public final EditText singleDepositEt;

  @NonNull
  public final EditText singleRentEt;

  @NonNull
  public final TextView titleTv;

  private DialogAddRecycGoodsBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull TextView beginDtTv, @NonNull Button cancelBtn, @NonNull EditText countEt,
      @NonNull Button delBtn, @NonNull DropButton goodstypeDropb,
      @NonNull TextView itemTotalDepositTv, @NonNull Button minusBtn, @NonNull Button okBtn,
      @NonNull EditText privilegeEt, @NonNull Button refreshBtn, @NonNull EditText singleDepositEt,
      @NonNull EditText singleRentEt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.beginDtTv = beginDtTv;
    this.cancelBtn = cancelBtn;
    this.countEt = countEt;
    this.delBtn = delBtn;
    this.goodstypeDropb = goodstypeDropb;
    this.itemTotalDepositTv = itemTotalDepositTv;
    this.minusBtn = minusBtn;
    this.okBtn = okBtn;
    this.privilegeEt = privilegeEt;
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
  public static DialogAddRecycGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout parameters from,
    // so container-dependent attributes wait until the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddRecycGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters while false keeps the root detached. The explicit
    // addView below is the only attachment path, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_add_recyc_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddRecycGoodsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id always
    // holds the ID of the lookup that just ran. With add_btn and beginDt_tv found but cancel_btn
    // absent, the exception names cancel_btn and the remaining eleven IDs are skipped.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = (Button) rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.beginDt_tv;
      TextView beginDtTv = (TextView) rootView.findViewById(id);
      if (beginDtTv == null) {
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
      // The result is cast to DropButton, so a view with this ID of another class raises
      // ClassCastException here instead of the missing-view message.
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

      // Lookups search only inside rootView, so an ok_btn ID that other layouts also use cannot
      // pick up a view outside this tree.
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

      // Reached only after all fourteen lookups succeed. The root cast assumes the layout's top
      // element is a LinearLayout.
      return new DialogAddRecycGoodsBinding((LinearLayout) rootView, addBtn, beginDtTv, cancelBtn,
          countEt, delBtn, goodstypeDropb, itemTotalDepositTv, minusBtn, okBtn, privilegeEt,
          refreshBtn, singleDepositEt, singleRentEt, titleTv);
    }
    // getResourceName gives the package:type/entry form of id, so the message names the view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
