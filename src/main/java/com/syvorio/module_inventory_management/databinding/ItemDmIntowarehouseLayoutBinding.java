/*
 * Gives typed access to the item_dm_intowarehouse_layout views: two TextViews and an ImageView.
 * Both inflate overloads build the view tree and call bind, which finds the three views in order
 * and throws a NullPointerException naming the first one that is absent. Lookups search only
 * within the given root, so the same ids used in other layouts do not clash.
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

public final class ItemDmIntowarehouseLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottlcodeTv;

  @NonNull
  public final ImageView delImg;

  @NonNull
  public final TextView goodsTv;

  /**
   * Private, so only bind creates instances, and only after all three views are found.
   */
  private ItemDmIntowarehouseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottlcodeTv, @NonNull ImageView delImg, @NonNull TextView goodsTv) {
    this.rootView = rootView;
    this.bottlcodeTv = bottlcodeTv;
    this.delImg = delImg;
    this.goodsTv = goodsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmIntowarehouseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmIntowarehouseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dm_intowarehouse_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDmIntowarehouseLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Steps run in the order bottlcode_tv, del_img, goods_tv. If del_img is missing, id is left at
    // R.id.del_img and goods_tv is never searched.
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

      // Reached only when all three lookups are non-null; a root of any other type than
      // LinearLayout makes the cast throw.
      return new ItemDmIntowarehouseLayoutBinding((LinearLayout) rootView, bottlcodeTv, delImg,
          goodsTv);
    }
    // Turns the id that caused the break into its package:type/entry name so the message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
