/*
 * Gives typed access to the four views of the item_dm_outwarehouse_layout layout: three TextViews
 * and one ImageView. Both inflate overloads build the tree and call bind. bind searches the root
 * in a fixed order and returns a binding only when all four views are found; otherwise it throws a
 * NullPointerException naming the first missing id. Ids shared with other layouts are resolved
 * only inside this root.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_inventory_management.R;

public final class ItemDmOutwarehouseLayoutBinding implements ViewBinding {
  /**
   * The root that bind searched, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottlcodeTv;

  @NonNull
  public final ImageView delImg;

  @NonNull
  public final TextView goodsTv;

  @NonNull
  public final TextView statusTv;

  /**
   * Private, so instances come only from bind, with all four views guaranteed non-null.
   */
  private ItemDmOutwarehouseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottlcodeTv, @NonNull ImageView delImg, @NonNull TextView goodsTv,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.bottlcodeTv = bottlcodeTv;
    this.delImg = delImg;
    this.goodsTv = goodsTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmOutwarehouseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root stays detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmOutwarehouseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dm_outwarehouse_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDmOutwarehouseLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run as bottlcode_tv, del_img, goods_tv, status_tv. For example, with only status_tv
    // absent, the first three succeed and id ends as R.id.status_tv.
    missingId: {
      id = R.id.bottlcode_tv;
      TextView bottlcodeTv = rootView.findViewById(id);
      if (bottlcodeTv == null) {
        break missingId;
      }

      id = R.id.del_img;
      ImageView delImg = rootView.findViewById(id);
      if (delImg == null) {
        break missingId;
      }

      id = R.id.goods_tv;
      TextView goodsTv = rootView.findViewById(id);
      if (goodsTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemDmOutwarehouseLayoutBinding((LinearLayout) rootView, bottlcodeTv, delImg,
          goodsTv, statusTv);
    }
    // Maps the id that caused the break to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
