/*
 * Binds the xp_gp_item layout, a LinearLayout root holding an ImageView and a TextView. Both
 * inflate overloads funnel into bind, which finds del_img and then item_tv. It builds the binding
 * only when both exist; otherwise it throws a NullPointerException naming the first missing id.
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

public final class XpGpItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delImg;

  @NonNull
  public final TextView itemTv;

  private XpGpItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView delImg,
      @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.delImg = delImg;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpGpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpGpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root, not parent, and bind searches
    // the right tree.
    View root = inflater.inflate(R.layout.xp_gp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpGpItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.del_img;
      ImageView delImg = rootView.findViewById(id);
      if (delImg == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = rootView.findViewById(id);
      if (itemTv == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast. The two children only need to sit
      // somewhere under it, since findViewById searches the whole subtree.
      return new XpGpItemBinding((LinearLayout) rootView, delImg, itemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
