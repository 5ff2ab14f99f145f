/*
 * Binds the item_backorder_layout row, whose root LinearLayout holds nine TextViews, two Buttons
 * and an inner LinearLayout for the remark. inflate always inflates detached and adds the root to
 * the parent only on request. bind finds each required view by id in a fixed order and throws a
 * NullPointerException that names the first id it cannot find.
 */
package com.syvorio.module_back_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_back_order.R;

public final class ItemBackorderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyTimeTv;

  @NonNull
  public final Button backOrderBtn;

  @NonNull
  public final TextView contactPhoneTv;

  @NonNull
  public final TextView createtimeTv;

  @NonNull
  public final TextView csmAddressTv;

  @NonNull
  public final TextView csmNameTv;

  @NonNull
  public final TextView ordercodeTv;

  @NonNull
  public final TextView ownerNameTv;

  @NonNull
  public final TextView ownerOrgNameTv;

  @NonNull
  public final Button reallocateBtn;

  /**
   * The remark container is bound separately from remarkTv, so code can reach the container and
   * the text on their own.
   */
  @NonNull
  public final LinearLayout remarkLl;

  @NonNull
  public final TextView remarkTv;

  /**
   * Private, so instances come only from bind, after all twelve child views have been found.
   */
  private ItemBackorderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView applyTimeTv,
      @NonNull Button backOrderBtn, @NonNull TextView contactPhoneTv, @NonNull TextView createtimeTv,
      @NonNull TextView csmAddressTv, @NonNull TextView csmNameTv, @NonNull TextView ordercodeTv,
      @NonNull TextView ownerNameTv, @NonNull TextView ownerOrgNameTv, @NonNull Button reallocateBtn,
      @NonNull LinearLayout remarkLl, @NonNull TextView remarkTv) {
    this.rootView = rootView;
    this.applyTimeTv = applyTimeTv;
    this.backOrderBtn = backOrderBtn;
    this.contactPhoneTv = contactPhoneTv;
    this.createtimeTv = createtimeTv;
    this.csmAddressTv = csmAddressTv;
    this.csmNameTv = csmNameTv;
    this.ordercodeTv = ordercodeTv;
    this.ownerNameTv = ownerNameTv;
    this.ownerOrgNameTv = ownerOrgNameTv;
    this.reallocateBtn = reallocateBtn;
    this.remarkLl = remarkLl;
    this.remarkTv = remarkTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackorderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the parent is used only to
    // create layout params, and attaching is done by the branch below.
    View root = inflater.inflate(R.layout.item_backorder_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackorderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order; id is overwritten before each one, so after a break it holds
    // the id that failed.
    missingId: {
      id = R.id.applyTime_tv;
      TextView applyTimeTv = rootView.findViewById(id);
      if (applyTimeTv == null) {
        break missingId;
      }

      id = R.id.back_order_btn;
      Button backOrderBtn = rootView.findViewById(id);
      if (backOrderBtn == null) {
        break missingId;
      }

      id = R.id.contactPhone_tv;
      TextView contactPhoneTv = rootView.findViewById(id);
      if (contactPhoneTv == null) {
        break missingId;
      }

      id = R.id.createtime_tv;
      TextView createtimeTv = rootView.findViewById(id);
      if (createtimeTv == null) {
        break missingId;
      }

      id = R.id.csmAddress_tv;
      TextView csmAddressTv = rootView.findViewById(id);
      if (csmAddressTv == null) {
        break missingId;
      }

      id = R.id.csmName_tv;
      TextView csmNameTv = rootView.findViewById(id);
      if (csmNameTv == null) {
        break missingId;
      }

      id = R.id.ordercode_tv;
      TextView ordercodeTv = rootView.findViewById(id);
      if (ordercodeTv == null) {
        break missingId;
      }

      id = R.id.ownerName_tv;
      TextView ownerNameTv = rootView.findViewById(id);
      if (ownerNameTv == null) {
        break missingId;
      }

      id = R.id.ownerOrgName_tv;
      TextView ownerOrgNameTv = rootView.findViewById(id);
      if (ownerOrgNameTv == null) {
        break missingId;
      }

      id = R.id.reallocate_btn;
      Button reallocateBtn = rootView.findViewById(id);
      if (reallocateBtn == null) {
        break missingId;
      }

      id = R.id.remark_ll;
      LinearLayout remarkLl = rootView.findViewById(id);
      if (remarkLl == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemBackorderLayoutBinding((LinearLayout) rootView, applyTimeTv, backOrderBtn,
          contactPhoneTv, createtimeTv, csmAddressTv, csmNameTv, ordercodeTv, ownerNameTv,
          ownerOrgNameTv, reallocateBtn, remarkLl, remarkTv);
    }
    // The exception message is built from the resource name of the failed id, which identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
