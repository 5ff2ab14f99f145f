/*
 * Binds item_customer_layout, a LinearLayout with TextViews addrTv and csmnameTv, and resolves
 * both once so callers can set them through fields.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class ItemCustomerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addrTv;

  @NonNull
  public final TextView csmnameTv;

  private ItemCustomerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addrTv,
      @NonNull TextView csmnameTv) {
    this.rootView = rootView;
    this.addrTv = addrTv;
    this.csmnameTv = csmnameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false regardless of the flag, so the inflater returns the new root;
    // attachToParent is honored separately with addView.
    View root = inflater.inflate(R.layout.item_customer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups run, addr_tv then csmname_tv. A tree missing both reports addr_tv, since the
    // first failed check breaks before the second runs.
    missingId: {
      id = R.id.addr_tv;
      TextView addrTv = (TextView) rootView.findViewById(id);
      if (addrTv == null) {
        break missingId;
      }

      id = R.id.csmname_tv;
      TextView csmnameTv = (TextView) rootView.findViewById(id);
      if (csmnameTv == null) {
        break missingId;
      }

      // This line is reached only when both views were found, so the private constructor never
      // receives null. The cast requires the root itself to be a LinearLayout.
      return new ItemCustomerLayoutBinding((LinearLayout) rootView, addrTv, csmnameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
