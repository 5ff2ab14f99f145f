/*
 * Gives typed access to the five TextViews of the item_sm_audit_bills_detail layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind searches the root for each view in
 * a fixed order and builds the binding only when all five are found. If one is missing, bind
 * throws a NullPointerException naming the first absent id, and a root that is not a LinearLayout
 * fails the cast.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_inventory_management.R;

public final class ItemSmAuditBillsDetailBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from goodsSN1_tv, a separate id from goodsSN_tv, so each field holds a different view.
   */
  @NonNull
  public final TextView goodsSN1Tv;

  @NonNull
  public final TextView goodsSNTv;

  @NonNull
  public final TextView goodsTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView stateTv;

  /**
   * Private, so bind is the only way to create an instance, which guarantees all five TextViews
   * are non-null.
   */
  private ItemSmAuditBillsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goodsSN1Tv, @NonNull TextView goodsSNTv, @NonNull TextView goodsTv,
      @NonNull TextView numberTv, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.goodsSN1Tv = goodsSN1Tv;
    this.goodsSNTv = goodsSNTv;
    this.goodsTv = goodsTv;
    this.numberTv = numberTv;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmAuditBillsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root keeps layout parameters that are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmAuditBillsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout parameters; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sm_audit_bills_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemSmAuditBillsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // goodsSN1_tv is checked before goodsSN_tv. If both were missing, the block exits at
    // goodsSN1_tv, and id names that view rather than goodsSN_tv.
    missingId: {
      id = R.id.goodsSN1_tv;
      TextView goodsSN1Tv = rootView.findViewById(id);
      if (goodsSN1Tv == null) {
        break missingId;
      }

      id = R.id.goodsSN_tv;
      TextView goodsSNTv = rootView.findViewById(id);
      if (goodsSNTv == null) {
        break missingId;
      }

      id = R.id.goods_tv;
      TextView goodsTv = rootView.findViewById(id);
      if (goodsTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; a root of another type makes the
      // LinearLayout cast throw.
      return new ItemSmAuditBillsDetailBinding((LinearLayout) rootView, goodsSN1Tv, goodsSNTv,
          goodsTv, numberTv, stateTv);
    }
    // Maps the id that caused the break to its package:type/entry name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
