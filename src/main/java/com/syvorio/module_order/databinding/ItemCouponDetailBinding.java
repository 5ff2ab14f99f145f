/*
 * Binds the item_coupon_detail layout to one object with the root LinearLayout, a TextView and an
 * ImageButton. inflate inflates the layout without attaching, adds it to the parent when asked and
 * passes the root to bind. bind finds coupons_name_tv and then del_btn; if either is absent, the
 * first missing one is named in a NullPointerException and no binding is returned.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_order.R;

/**
 * A view binding class for the layout file {@code item_coupon_detail.xml}.
 */
@SuppressWarnings("unused")
public final class ItemCouponDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView couponsNameTv;

  @NonNull
  public final ImageButton delBtn;

  private ItemCouponDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView couponsNameTv, @NonNull ImageButton delBtn) {
    this.rootView = rootView;
    this.couponsNameTv = couponsNameTv;
    this.delBtn = delBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until it is added with
    // params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.coupons_name_tv;
      TextView couponsNameTv = rootView.findViewById(id);
      if (couponsNameTv == null) {
        break missingId;
      }

      id = R.id.del_btn;
      // This is checked after coupons_name_tv, so when both are absent the error names
      // coupons_name_tv and this lookup never runs.
      ImageButton delBtn = rootView.findViewById(id);
      if (delBtn == null) {
        break missingId;
      }

      return new ItemCouponDetailBinding((LinearLayout) rootView, couponsNameTv, delBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
