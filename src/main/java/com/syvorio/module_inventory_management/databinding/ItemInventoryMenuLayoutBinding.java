/*
 * Gives typed access to the item_inventory_menu_layout views: des_tv, ico_img and name_tv. Both
 * inflate overloads build the view tree and call bind, which finds those three views in order and
 * returns a binding only when all exist. A missing view causes a NullPointerException naming its
 * resource, and a root that is not a LinearLayout fails the cast.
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

public final class ItemInventoryMenuLayoutBinding implements ViewBinding {
  /**
   * The root that bind searched, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView icoImg;

  @NonNull
  public final TextView nameTv;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private ItemInventoryMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView desTv,
      @NonNull ImageView icoImg, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.desTv = desTv;
    this.icoImg = icoImg;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, leaving the root detached and without container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_inventory_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryMenuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If des_tv is present but ico_img is not, id is left at R.id.ico_img and name_tv is never
    // searched.
    missingId: {
      id = R.id.des_tv;
      TextView desTv = rootView.findViewById(id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.ico_img;
      ImageView icoImg = rootView.findViewById(id);
      if (icoImg == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws if the root is not a
      // LinearLayout.
      return new ItemInventoryMenuLayoutBinding((LinearLayout) rootView, desTv, icoImg, nameTv);
    }
    // Converts the id that caused the break into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
