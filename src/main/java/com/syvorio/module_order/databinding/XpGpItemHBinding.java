/*
 * Binds the xp_gp_item_h layout: a LinearLayout root with an ImageView and a TextView found under
 * the ids h_del_img and h_item_tv. Callers get it through either inflate overload, or through bind
 * on an existing view. Every path runs the same lookups, so a binding is returned only with both
 * fields non-null.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_order.R;

public final class XpGpItemHBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hDelImg;

  @NonNull
  public final TextView hItemTv;

  private XpGpItemHBinding(@NonNull LinearLayout rootView, @NonNull ImageView hDelImg,
      @NonNull TextView hItemTv) {
    this.rootView = rootView;
    this.hDelImg = hDelImg;
    this.hItemTv = hItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpGpItemHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpGpItemHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so the returned view is the layout
    // root even when a parent is given. A true attachToParent needs that parent to be non-null.
    View root = inflater.inflate(R.layout.xp_gp_item_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpGpItemHBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.h_del_img;
      ImageView hDelImg = rootView.findViewById(id);
      if (hDelImg == null) {
        break missingId;
      }

      id = R.id.h_item_tv;
      TextView hItemTv = rootView.findViewById(id);
      if (hItemTv == null) {
        break missingId;
      }

      return new XpGpItemHBinding((LinearLayout) rootView, hDelImg, hItemTv);
    }
    // If h_del_img is missing, h_item_tv is never looked up, so only that first missing name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
