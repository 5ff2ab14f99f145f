/*
 * Binds item_sc_item_picture, exposing a RecyclerView and a title TextView under a LinearLayout
 * root. Both inflate paths end in bind, which looks up pictureRecyclerView first and titleTv
 * second. It throws at the first one missing, so a returned binding holds both views. No adapter
 * or layout manager is set on the RecyclerView here; that is left to the caller.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

public final class ItemScItemPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pictureRecyclerView;

  @NonNull
  public final TextView titleTv;

  private ItemScItemPictureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pictureRecyclerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.pictureRecyclerView = pictureRecyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sc_item_picture, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScItemPictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which name is reported: if both views were missing, the block breaks
      // at the first null, so only pictureRecyclerView would be named.
      id = R.id.pictureRecyclerView;
      RecyclerView pictureRecyclerView = rootView.findViewById(id);
      if (pictureRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's root is
      // another type.
      return new ItemScItemPictureBinding((LinearLayout) rootView, pictureRecyclerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
