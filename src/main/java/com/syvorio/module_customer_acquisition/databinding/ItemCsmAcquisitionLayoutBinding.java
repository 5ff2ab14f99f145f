/*
 * Binds the views of one customer-acquisition list row: a root LinearLayout, an address row and
 * four text views for contact, address, name and phone. Both inflate overloads create the layout
 * unattached and then hand its root to bind. bind looks up each child by id and builds the holder.
 * Callers read the children through the public fields and the root through getRoot.
 */
package com.syvorio.module_customer_acquisition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_customer_acquisition.R;

public final class ItemCsmAcquisitionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLl;

  @NonNull
  public final TextView contacterTv;

  @NonNull
  public final TextView csmAddressTv;

  @NonNull
  public final TextView csmNameTv;

  @NonNull
  public final TextView csmPhoneTv;

  private ItemCsmAcquisitionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLl, @NonNull TextView contacterTv,
      @NonNull TextView csmAddressTv, @NonNull TextView csmNameTv, @NonNull TextView csmPhoneTv) {
    this.rootView = rootView;
    this.addressLl = addressLl;
    this.contacterTv = contacterTv;
    this.csmAddressTv = csmAddressTv;
    this.csmNameTv = csmNameTv;
    this.csmPhoneTv = csmPhoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCsmAcquisitionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCsmAcquisitionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachment off, and it is added by hand below only when
    // asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_csm_acquisition_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCsmAcquisitionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a null result breaks out of this labeled
    // block with id naming the first missing view. The code after the block turns that id into a
    // NullPointerException carrying the resource name.
    missingId: {
      id = R.id.address_ll;
      LinearLayout addressLl = rootView.findViewById(id);
      if (addressLl == null) {
        break missingId;
      }

      id = R.id.contacter_tv;
      TextView contacterTv = rootView.findViewById(id);
      if (contacterTv == null) {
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

      id = R.id.csmPhone_tv;
      TextView csmPhoneTv = rootView.findViewById(id);
      if (csmPhoneTv == null) {
        break missingId;
      }

      // The cast needs the given root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new ItemCsmAcquisitionLayoutBinding((LinearLayout) rootView, addressLl, contacterTv,
          csmAddressTv, csmNameTv, csmPhoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
