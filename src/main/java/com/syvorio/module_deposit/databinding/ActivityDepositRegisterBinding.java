/*
 * Binds the deposit registration layout, activity_deposit_register, and holds sixteen child views:
 * three DropButton selectors, a code input, a split checkbox, goods and second goods lists with
 * their add rows, clear, order number and preview buttons, date and total text views, and the top
 * bar. Both inflate overloads end in bind, which resolves every view under the root in a fixed
 * order. It returns a binding with all fields set, or throws a NullPointerException with the name
 * of the first missing ID. No values or listeners are set here.
 */
package com.syvorio.module_deposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_deposit.R;

public final class ActivityDepositRegisterBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot; bind casts whatever root it receives to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addgoodsLl;

  @NonNull
  public final TextView beginDtTv;

  @NonNull
  public final DropButton calctypeDropb;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final EditText depositCodeEt;

  @NonNull
  public final Button getOrderNumberBtn;

  /**
   * goodsLv and zdgoodsLv are the same widget type found by different IDs, goods_lv and
   * zdgoods_lv. Mixing up the IDs would bind without error but put each field on the wrong list.
   */
  @NonNull
  public final ListScrollView goodsLv;

  @NonNull
  public final DropButton membershipTypeDropb;

  @NonNull
  public final DropButton paymentMethodDropb;

  @NonNull
  public final Button previewBtn;

  @NonNull
  public final CheckBox splitCb;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final TextView totalTv;

  /**
   * zLL keeps its ID's exact capitals as the field name.
   */
  @NonNull
  public final LinearLayout zLL;

  @NonNull
  public final LinearLayout zdaddgoodsLl;

  @NonNull
  public final ListScrollView zdgoodsLv;

  private ActivityDepositRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addgoodsLl, @NonNull TextView beginDtTv,
      @NonNull DropButton calctypeDropb, @NonNull Button clearBtn,
      @NonNull EditText depositCodeEt, @NonNull Button getOrderNumberBtn,
      @NonNull ListScrollView goodsLv, @NonNull DropButton membershipTypeDropb,
      @NonNull DropButton paymentMethodDropb, @NonNull Button previewBtn,
      @NonNull CheckBox splitCb, @NonNull TopBar topbar, @NonNull TextView totalTv,
      @NonNull LinearLayout zLL, @NonNull LinearLayout zdaddgoodsLl,
      @NonNull ListScrollView zdgoodsLv) {
    this.rootView = rootView;
    this.addgoodsLl = addgoodsLl;
    this.beginDtTv = beginDtTv;
    this.calctypeDropb = calctypeDropb;
    this.clearBtn = clearBtn;
    this.depositCodeEt = depositCodeEt;
    this.getOrderNumberBtn = getOrderNumberBtn;
    this.goodsLv = goodsLv;
    this.membershipTypeDropb = membershipTypeDropb;
    this.paymentMethodDropb = paymentMethodDropb;
    this.previewBtn = previewBtn;
    this.splitCb = splitCb;
    this.topbar = topbar;
    this.totalTv = totalTv;
    this.zLL = zLL;
    this.zdaddgoodsLl = zdaddgoodsLl;
    this.zdgoodsLv = zdgoodsLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is inflated standalone for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the registration layout's own top view. The parent
    // only shapes layout params here and is joined below by addView.
    View root = inflater.inflate(R.layout.activity_deposit_register, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositRegisterBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so at the error path it holds the ID whose lookup
    // returned null.
    int id;
    // This labelled block runs sixteen lookups; the first null breaks out and skips the rest. For
    // example, if both split_cb and zdgoods_lv are missing, the break happens at split_cb and only
    // that name is reported.
    missingId: {
      id = R.id.addgoods_ll;
      LinearLayout addgoodsLl = rootView.findViewById(id);
      if (addgoodsLl == null) {
        break missingId;
      }

      id = R.id.beginDt_tv;
      TextView beginDtTv = rootView.findViewById(id);
      if (beginDtTv == null) {
        break missingId;
      }

      id = R.id.calctype_dropb;
      DropButton calctypeDropb = rootView.findViewById(id);
      if (calctypeDropb == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      Button clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.depositCode_et;
      EditText depositCodeEt = rootView.findViewById(id);
      if (depositCodeEt == null) {
        break missingId;
      }

      id = R.id.getOrderNumberBtn;
      Button getOrderNumberBtn = rootView.findViewById(id);
      if (getOrderNumberBtn == null) {
        break missingId;
      }

      // goods_lv and topbar are also IDs in the details layout. Each binding searches only under
      // its own root, so the shared names do not clash.
      id = R.id.goods_lv;
      ListScrollView goodsLv = rootView.findViewById(id);
      if (goodsLv == null) {
        break missingId;
      }

      id = R.id.membershipTypeDropb;
      DropButton membershipTypeDropb = rootView.findViewById(id);
      if (membershipTypeDropb == null) {
        break missingId;
      }

      id = R.id.paymentMethodDropb;
      DropButton paymentMethodDropb = rootView.findViewById(id);
      if (paymentMethodDropb == null) {
        break missingId;
      }

      id = R.id.previewBtn;
      Button previewBtn = rootView.findViewById(id);
      if (previewBtn == null) {
        break missingId;
      }

      id = R.id.split_cb;
      CheckBox splitCb = rootView.findViewById(id);
      if (splitCb == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.total_tv;
      TextView totalTv = rootView.findViewById(id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.zLL;
      LinearLayout zLL = rootView.findViewById(id);
      if (zLL == null) {
        break missingId;
      }

      id = R.id.zdaddgoods_ll;
      LinearLayout zdaddgoodsLl = rootView.findViewById(id);
      if (zdaddgoodsLl == null) {
        break missingId;
      }

      id = R.id.zdgoods_lv;
      ListScrollView zdgoodsLv = rootView.findViewById(id);
      if (zdgoodsLv == null) {
        break missingId;
      }

      // Reached only after all sixteen views were found; the cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new ActivityDepositRegisterBinding((LinearLayout) rootView, addgoodsLl, beginDtTv,
          calctypeDropb, clearBtn, depositCodeEt, getOrderNumberBtn, goodsLv, membershipTypeDropb,
          paymentMethodDropb, previewBtn, splitCb, topbar, totalTv, zLL, zdaddgoodsLl, zdgoodsLv);
    }
    // Turns the failing numeric ID into its package:type/entry resource name, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
