/*
 * Gives typed access to the views of the activity_back_bottle_refuse layout. The inflate overloads
 * build the view tree and pass its root to bind. Bind finds the EditText, the inner LinearLayout
 * and the Spinner by ID and hands them to the private constructor. A binding is only created once
 * all three are found, and getRoot returns the root so it can be used as content.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class ActivityBackBottleRefuseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText refuseEt;

  @NonNull
  public final LinearLayout refuseLl;

  @NonNull
  public final Spinner refuseSp;

  private ActivityBackBottleRefuseBinding(@NonNull LinearLayout rootView,
      @NonNull EditText refuseEt, @NonNull LinearLayout refuseLl, @NonNull Spinner refuseSp) {
    this.rootView = rootView;
    this.refuseEt = refuseEt;
    this.refuseLl = refuseLl;
    this.refuseSp = refuseSp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackBottleRefuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackBottleRefuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then calling addView afterwards, lets the parent supply
    // layout params without attaching the view. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_back_bottle_refuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackBottleRefuseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.refuse_et;
      EditText refuseEt = rootView.findViewById(id);
      if (refuseEt == null) {
        break missingId;
      }

      id = R.id.refuse_ll;
      LinearLayout refuseLl = rootView.findViewById(id);
      if (refuseLl == null) {
        break missingId;
      }

      id = R.id.refuse_sp;
      Spinner refuseSp = rootView.findViewById(id);
      if (refuseSp == null) {
        break missingId;
      }

      return new ActivityBackBottleRefuseBinding((LinearLayout) rootView, refuseEt, refuseLl,
          refuseSp);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
