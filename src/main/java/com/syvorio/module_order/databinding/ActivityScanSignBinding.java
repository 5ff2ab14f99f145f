/*
 * Binds the activity_scan_sign layout, the largest in this set, to 35 typed child views. inflate
 * builds the tree without attaching it, optionally adds it to a parent, and passes the root to
 * bind. bind looks up each id in a fixed order and aborts with a NullPointerException naming the
 * first absent id. Only when all 35 are found does it call the private constructor, so every
 * public field is set once and stays non-null for the life of the object. The root must be a
 * LinearLayout because bind casts it. Reading inputs, wiring clicks and filling text are left to
 * callers; this class holds only references.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

public final class ActivityScanSignBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers reach the root only through the
   * ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottleInfoTv;

  @NonNull
  public final RadioButton cashRb;

  /**
   * Container layouts such as couponsLl, couponsMoneyLl, owebottleLl and payLl are bound as well
   * as views inside them. Each is a separate reference into the same tree.
   */
  @NonNull
  public final LinearLayout couponsLl;

  /**
   * couponsLsv and dataLv share the ListScrollView type from module_base, so they are told apart
   * only by their ids, coupons_lsv and data_lv.
   */
  @NonNull
  public final ListScrollView couponsLsv;

  @NonNull
  public final LinearLayout couponsMoneyLl;

  @NonNull
  public final TextView couponsMoneyTv;

  @NonNull
  public final TextView csmInfoTv;

  @NonNull
  public final ListScrollView dataLv;

  @NonNull
  public final Button depositBtn;

  @NonNull
  public final TextView depositInfoTv;

  @NonNull
  public final TextView discountsHint;

  /**
   * The four EditText fields are plain references; parsing or validating what is typed into them
   * happens outside this class.
   */
  @NonNull
  public final EditText edtCollectWeight;

  @NonNull
  public final EditText edtSendWeight;

  @NonNull
  public final EditText edtSignTaccReceivable;

  @NonNull
  public final EditText edtSignTrecReceivable;

  @NonNull
  public final ScrollView infoSl;

  @NonNull
  public final RadioButton monthlyRb;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final Button owebottleBtn;

  @NonNull
  public final TextView owebottleInfoTv;

  @NonNull
  public final LinearLayout owebottleLl;

  @NonNull
  public final LinearLayout payLl;

  /**
   * payRg and the three RadioButtons cashRb, monthlyRb and swiftpassRb are each looked up
   * separately by id; bind does not check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup payRg;

  @NonNull
  public final TextView payStatusTv;

  @NonNull
  public final Button printBtn;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final ImageView scanCouponsIv;

  @NonNull
  public final Button securityBtn;

  @NonNull
  public final TextView securityInfoTv;

  @NonNull
  public final RadioButton swiftpassRb;

  @NonNull
  public final TopBar topbar;

  /**
   * tv1 and tv2 map directly to the ids tv1 and tv2.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final ImageView urgeImg;

  /**
   * Arguments are positional and many share a type. Swapping two TextView or EditText parameters,
   * here or in the call at the end of bind, still compiles but binds the wrong views, so keep both
   * lists in the same order.
   */
  private ActivityScanSignBinding(@NonNull LinearLayout rootView, @NonNull TextView bottleInfoTv,
      @NonNull RadioButton cashRb, @NonNull LinearLayout couponsLl,
      @NonNull ListScrollView couponsLsv, @NonNull LinearLayout couponsMoneyLl,
      @NonNull TextView couponsMoneyTv, @NonNull TextView csmInfoTv, @NonNull ListScrollView dataLv,
      @NonNull Button depositBtn, @NonNull TextView depositInfoTv,
      @NonNull TextView discountsHint, @NonNull EditText edtCollectWeight,
      @NonNull EditText edtSendWeight, @NonNull EditText edtSignTaccReceivable,
      @NonNull EditText edtSignTrecReceivable, @NonNull ScrollView infoSl,
      @NonNull RadioButton monthlyRb, @NonNull Button okBtn, @NonNull TextView orderNumberTv,
      @NonNull Button owebottleBtn, @NonNull TextView owebottleInfoTv,
      @NonNull LinearLayout owebottleLl, @NonNull LinearLayout payLl, @NonNull RadioGroup payRg,
      @NonNull TextView payStatusTv, @NonNull Button printBtn, @NonNull EditText remarkEt,
      @NonNull ImageView scanCouponsIv, @NonNull Button securityBtn,
      @NonNull TextView securityInfoTv, @NonNull RadioButton swiftpassRb, @NonNull TopBar topbar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull ImageView urgeImg) {
    this.rootView = rootView;
    this.bottleInfoTv = bottleInfoTv;
    this.cashRb = cashRb;
    this.couponsLl = couponsLl;
    this.couponsLsv = couponsLsv;
    this.couponsMoneyLl = couponsMoneyLl;
    this.couponsMoneyTv = couponsMoneyTv;
    this.csmInfoTv = csmInfoTv;
    this.dataLv = dataLv;
    this.depositBtn = depositBtn;
    this.depositInfoTv = depositInfoTv;
    this.discountsHint = discountsHint;
    this.edtCollectWeight = edtCollectWeight;
    this.edtSendWeight = edtSendWeight;
    this.edtSignTaccReceivable = edtSignTaccReceivable;
    this.edtSignTrecReceivable = edtSignTrecReceivable;
    this.infoSl = infoSl;
    this.monthlyRb = monthlyRb;
    this.okBtn = okBtn;
    this.orderNumberTv = orderNumberTv;
    this.owebottleBtn = owebottleBtn;
    this.owebottleInfoTv = owebottleInfoTv;
    this.owebottleLl = owebottleLl;
    this.payLl = payLl;
    this.payRg = payRg;
    this.payStatusTv = payStatusTv;
    this.printBtn = printBtn;
    this.remarkEt = remarkEt;
    this.scanCouponsIv = scanCouponsIv;
    this.securityBtn = securityBtn;
    this.securityInfoTv = securityInfoTv;
    this.swiftpassRb = swiftpassRb;
    this.topbar = topbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.urgeImg = urgeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityScanSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself rather than parent; parent,
    // when given, still supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_scan_sign, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanSignBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The first null lookup leaves this block with id still holding that lookup's id, so checks
    // run in the order below and only the earliest missing view is reported. For example, with
    // both remark_et and tv2 absent, the message names remark_et, because remark_et is checked
    // first.
    missingId: {
      id = R.id.bottle_info_tv;
      // findViewById is generic, so each assignment casts; a different view type under an id
      // throws ClassCastException at that line instead of the missing-view error.
      TextView bottleInfoTv = rootView.findViewById(id);
      if (bottleInfoTv == null) {
        break missingId;
      }

      id = R.id.cash_rb;
      RadioButton cashRb = rootView.findViewById(id);
      if (cashRb == null) {
        break missingId;
      }

      id = R.id.coupons_ll;
      LinearLayout couponsLl = rootView.findViewById(id);
      if (couponsLl == null) {
        break missingId;
      }

      id = R.id.coupons_lsv;
      ListScrollView couponsLsv = rootView.findViewById(id);
      if (couponsLsv == null) {
        break missingId;
      }

      id = R.id.coupons_money_ll;
      LinearLayout couponsMoneyLl = rootView.findViewById(id);
      if (couponsMoneyLl == null) {
        break missingId;
      }

      id = R.id.coupons_money_tv;
      TextView couponsMoneyTv = rootView.findViewById(id);
      if (couponsMoneyTv == null) {
        break missingId;
      }

      id = R.id.csm_info_tv;
      TextView csmInfoTv = rootView.findViewById(id);
      if (csmInfoTv == null) {
        break missingId;
      }

      id = R.id.data_lv;
      ListScrollView dataLv = rootView.findViewById(id);
      if (dataLv == null) {
        break missingId;
      }

      id = R.id.deposit_btn;
      Button depositBtn = rootView.findViewById(id);
      if (depositBtn == null) {
        break missingId;
      }

      id = R.id.deposit_info_tv;
      TextView depositInfoTv = rootView.findViewById(id);
      if (depositInfoTv == null) {
        break missingId;
      }

      id = R.id.discounts_hint;
      TextView discountsHint = rootView.findViewById(id);
      if (discountsHint == null) {
        break missingId;
      }

      id = R.id.edt_collect_weight;
      EditText edtCollectWeight = rootView.findViewById(id);
      if (edtCollectWeight == null) {
        break missingId;
      }

      id = R.id.edt_send_weight;
      EditText edtSendWeight = rootView.findViewById(id);
      if (edtSendWeight == null) {
        break missingId;
      }

      id = R.id.edt_sign_tacc_receivable;
      EditText edtSignTaccReceivable = rootView.findViewById(id);
      if (edtSignTaccReceivable == null) {
        break missingId;
      }

      id = R.id.edt_sign_trec_receivable;
      EditText edtSignTrecReceivable = rootView.findViewById(id);
      if (edtSignTrecReceivable == null) {
        break missingId;
      }

      id = R.id.info_sl;
      ScrollView infoSl = rootView.findViewById(id);
      if (infoSl == null) {
        break missingId;
      }

      id = R.id.monthly_rb;
      RadioButton monthlyRb = rootView.findViewById(id);
      if (monthlyRb == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.order_number_tv;
      TextView orderNumberTv = rootView.findViewById(id);
      if (orderNumberTv == null) {
        break missingId;
      }

      id = R.id.owebottle_btn;
      Button owebottleBtn = rootView.findViewById(id);
      if (owebottleBtn == null) {
        break missingId;
      }

      id = R.id.owebottle_info_tv;
      TextView owebottleInfoTv = rootView.findViewById(id);
      if (owebottleInfoTv == null) {
        break missingId;
      }

      id = R.id.owebottle_ll;
      LinearLayout owebottleLl = rootView.findViewById(id);
      if (owebottleLl == null) {
        break missingId;
      }

      id = R.id.pay_ll;
      LinearLayout payLl = rootView.findViewById(id);
      if (payLl == null) {
        break missingId;
      }

      id = R.id.pay_rg;
      RadioGroup payRg = rootView.findViewById(id);
      if (payRg == null) {
        break missingId;
      }

      // The id keeps its mixed case, payStatus_tv, while the field is payStatusTv.
      id = R.id.payStatus_tv;
      TextView payStatusTv = rootView.findViewById(id);
      if (payStatusTv == null) {
        break missingId;
      }

      id = R.id.print_btn;
      Button printBtn = rootView.findViewById(id);
      if (printBtn == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.scan_coupons_iv;
      ImageView scanCouponsIv = rootView.findViewById(id);
      if (scanCouponsIv == null) {
        break missingId;
      }

      id = R.id.security_btn;
      Button securityBtn = rootView.findViewById(id);
      if (securityBtn == null) {
        break missingId;
      }

      id = R.id.security_info_tv;
      TextView securityInfoTv = rootView.findViewById(id);
      if (securityInfoTv == null) {
        break missingId;
      }

      id = R.id.swiftpass_rb;
      RadioButton swiftpassRb = rootView.findViewById(id);
      if (swiftpassRb == null) {
        break missingId;
      }

      // The topbar id is used by every binding in this set. findViewById searches only this root's
      // subtree, so the shared name does not make them collide.
      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.urge_img;
      ImageView urgeImg = rootView.findViewById(id);
      if (urgeImg == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed; the root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ActivityScanSignBinding((LinearLayout) rootView, bottleInfoTv, cashRb, couponsLl,
          couponsLsv, couponsMoneyLl, couponsMoneyTv, csmInfoTv, dataLv, depositBtn, depositInfoTv,
          discountsHint, edtCollectWeight, edtSendWeight, edtSignTaccReceivable,
          edtSignTrecReceivable, infoSl, monthlyRb, okBtn, orderNumberTv, owebottleBtn,
          owebottleInfoTv, owebottleLl, payLl, payRg, payStatusTv, printBtn, remarkEt,
          scanCouponsIv, securityBtn, securityInfoTv, swiftpassRb, topbar, tv1, tv2, urgeImg);
    }
    // Converts the saved numeric id into its package:type/entry name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Views already found before the missing one are discarded; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
