/*
 * Binds the deposit details layout, activity_deposit_details, and exposes seventeen child views:
 * ten text views for the deposit's fields, two ListScrollView lists, two LinearLayout containers,
 * discard and re-edit buttons, and the top bar. Both inflate overloads end in bind. bind finds
 * each view beneath the given root in a fixed order. It either builds the binding with all of them
 * or throws a NullPointerException naming the first absent ID. The binding only holds references
 * and fills in nothing itself.
 */
package com.syvorio.module_deposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_deposit.R;

public final class ActivityDepositDetailsBinding implements ViewBinding {
  /**
   * The private root, returned by getRoot; bind guarantees it is a LinearLayout, or construction
   * fails before this is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView checkintimeTv;

  @NonNull
  public final TextView contactPhoneTv;

  @NonNull
  public final TextView csmNameTv;

  @NonNull
  public final TextView depositCodeTv;

  @NonNull
  public final Button discardBtn;

  /**
   * One of two lists of the same type, found by different IDs, goods_lv here and zd_goods_lv for
   * zdGoodsLv. Swapping the IDs would still bind both fields without error, but each would point
   * at the other list.
   */
  @NonNull
  public final ListScrollView goodsLv;

  @NonNull
  public final TextView paymentmethodTv;

  @NonNull
  public final LinearLayout processLl;

  @NonNull
  public final TextView receiptmethodTv;

  @NonNull
  public final Button reeditBtn;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView startingtimeTv;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final TextView totaldepositTv;

  @NonNull
  public final ListScrollView zdGoodsLv;

  /**
   * Like processLl, this is a LinearLayout container; its field name matches its ID unchanged.
   */
  @NonNull
  public final LinearLayout zdll;

  private ActivityDepositDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv, @NonNull TextView checkintimeTv,
      @NonNull TextView contactPhoneTv, @NonNull TextView csmNameTv,
      @NonNull TextView depositCodeTv, @NonNull Button discardBtn, @NonNull ListScrollView goodsLv,
      @NonNull TextView paymentmethodTv, @NonNull LinearLayout processLl,
      @NonNull TextView receiptmethodTv, @NonNull Button reeditBtn, @NonNull TextView remarkTv,
      @NonNull TextView startingtimeTv, @NonNull TopBar topbar, @NonNull TextView totaldepositTv,
      @NonNull ListScrollView zdGoodsLv, @NonNull LinearLayout zdll) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.checkintimeTv = checkintimeTv;
    this.contactPhoneTv = contactPhoneTv;
    this.csmNameTv = csmNameTv;
    this.depositCodeTv = depositCodeTv;
    this.discardBtn = discardBtn;
    this.goodsLv = goodsLv;
    this.paymentmethodTv = paymentmethodTv;
    this.processLl = processLl;
    this.receiptmethodTv = receiptmethodTv;
    this.reeditBtn = reeditBtn;
    this.remarkTv = remarkTv;
    this.startingtimeTv = startingtimeTv;
    this.topbar = topbar;
    this.totaldepositTv = totaldepositTv;
    this.zdGoodsLv = zdGoodsLv;
    this.zdll = zdll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view is inflated standalone
    // and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that root is the details layout itself. The
    // parent is used only to build layout params, and it is added below only when asked.
    View root = inflater.inflate(R.layout.activity_deposit_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent fails here before any
      // view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved, so the error path after the block can report exactly
    // which lookup failed.
    int id;
    // There are seventeen lookups in one block. The first null breaks out, so later views are
    // never searched. findViewById searches the whole subtree, so views nested inside processLl or
    // zdll are found the same way as direct children.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.checkintime_tv;
      TextView checkintimeTv = rootView.findViewById(id);
      if (checkintimeTv == null) {
        break missingId;
      }

      // The ID keeps its mixed case, contactPhone_tv, while the field is camel-cased without the
      // underscore. When renaming in the layout, match the R.id name and not the field name.
      id = R.id.contactPhone_tv;
      TextView contactPhoneTv = rootView.findViewById(id);
      if (contactPhoneTv == null) {
        break missingId;
      }

      id = R.id.csmName_tv;
      TextView csmNameTv = rootView.findViewById(id);
      if (csmNameTv == null) {
        break missingId;
      }

      id = R.id.depositCode_tv;
      TextView depositCodeTv = rootView.findViewById(id);
      if (depositCodeTv == null) {
        break missingId;
      }

      id = R.id.discard_btn;
      Button discardBtn = rootView.findViewById(id);
      if (discardBtn == null) {
        break missingId;
      }

      id = R.id.goods_lv;
      ListScrollView goodsLv = rootView.findViewById(id);
      if (goodsLv == null) {
        break missingId;
      }

      id = R.id.paymentmethod_tv;
      TextView paymentmethodTv = rootView.findViewById(id);
      if (paymentmethodTv == null) {
        break missingId;
      }

      id = R.id.process_ll;
      LinearLayout processLl = rootView.findViewById(id);
      if (processLl == null) {
        break missingId;
      }

      id = R.id.receiptmethod_tv;
      TextView receiptmethodTv = rootView.findViewById(id);
      if (receiptmethodTv == null) {
        break missingId;
      }

      id = R.id.reedit_btn;
      Button reeditBtn = rootView.findViewById(id);
      if (reeditBtn == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.startingtime_tv;
      TextView startingtimeTv = rootView.findViewById(id);
      if (startingtimeTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.totaldeposit_tv;
      TextView totaldepositTv = rootView.findViewById(id);
      if (totaldepositTv == null) {
        break missingId;
      }

      id = R.id.zd_goods_lv;
      ListScrollView zdGoodsLv = rootView.findViewById(id);
      if (zdGoodsLv == null) {
        break missingId;
      }

      id = R.id.zdll;
      LinearLayout zdll = rootView.findViewById(id);
      if (zdll == null) {
        break missingId;
      }

      // Reached only if no lookup returned null; the cast to LinearLayout throws
      // ClassCastException if bind was handed a root of another type.
      return new ActivityDepositDetailsBinding((LinearLayout) rootView, addressTv, checkintimeTv,
          contactPhoneTv, csmNameTv, depositCodeTv, discardBtn, goodsLv, paymentmethodTv,
          processLl, receiptmethodTv, reeditBtn, remarkTv, startingtimeTv, topbar, totaldepositTv,
          zdGoodsLv, zdll);
    }
    // Resolves the last assigned id to its full resource name for the message. For example, if
    // startingtime_tv and zdll are both missing, the block exits at startingtime_tv, and only that
    // name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
