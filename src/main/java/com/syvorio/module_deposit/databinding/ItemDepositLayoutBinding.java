/*
 * Wraps a view tree built from the item_deposit_layout layout, keeping six TextViews and one
 * ImageView as final fields next to the LinearLayout root. Either inflate overload builds the tree
 * and calls bind, which resolves the seven IDs in order and returns a holder only when all of them
 * exist. The fields can therefore be read without null checks.
 */
package com.syvorio.module_deposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_deposit.R;

public final class ItemDepositLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addrTv;

  @NonNull
  public final TextView csmnameTv;

  @NonNull
  public final TextView depositcodeTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  private ItemDepositLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addrTv,
      @NonNull TextView csmnameTv, @NonNull TextView depositcodeTv, @NonNull TextView phoneTv,
      @NonNull ImageView statusImg, @NonNull TextView statusTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.addrTv = addrTv;
    this.csmnameTv = csmnameTv;
    this.depositcodeTv = depositcodeTv;
    this.phoneTv = phoneTv;
    this.statusImg = statusImg;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so no container layout parameters apply to the root until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching. addView on the next line is the only
    // attachment step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_deposit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are absent. With addr_tv and
    // time_tv both missing, the break happens at addr_tv and the message names only that one.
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

      id = R.id.depositcode_tv;
      TextView depositcodeTv = (TextView) rootView.findViewById(id);
      if (depositcodeTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = (TextView) rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.status_img;
      // The only non-text view here. A view with this ID of another class fails the cast with
      // ClassCastException.
      ImageView statusImg = (ImageView) rootView.findViewById(id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = (TextView) rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemDepositLayoutBinding((LinearLayout) rootView, addrTv, csmnameTv, depositcodeTv,
          phoneTv, statusImg, statusTv, timeTv);
    }
    // Runs only after a break. getResourceName turns the saved id into its package:type/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
