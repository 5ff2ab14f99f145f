/*
 * Holds the views of the topbar_layout layout under a RelativeLayout root: a title TextView, plus
 * a left and a right pair, each made of a LinearLayout and a TextView. inflate builds the tree and
 * calls bind, which resolves the five IDs in field order. The first ID not found stops the lookup
 * and is reported by resource name in a NullPointerException, so a returned binding has every
 * field non-null.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class TopbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout topleftLl;

  @NonNull
  public final TextView topleftTv;

  @NonNull
  public final LinearLayout toprightLl;

  @NonNull
  public final TextView toprightTv;

  private TopbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleTv,
      @NonNull LinearLayout topleftLl, @NonNull TextView topleftTv,
      @NonNull LinearLayout toprightLl, @NonNull TextView toprightTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.topleftLl = topleftLl;
    this.topleftTv = topleftTv;
    this.toprightLl = toprightLl;
    this.toprightTv = toprightTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topbar_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws. The inflate call above never attaches on
      // its own.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup, so after a break id still holds the ID that was not
    // found. For example, a missing R.id.topright_ll is reported even though the title and left
    // views were found.
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topleft_ll;
      LinearLayout topleftLl = rootView.findViewById(id);
      if (topleftLl == null) {
        break missingId;
      }

      id = R.id.topleft_tv;
      TextView topleftTv = rootView.findViewById(id);
      if (topleftTv == null) {
        break missingId;
      }

      id = R.id.topright_ll;
      LinearLayout toprightLl = rootView.findViewById(id);
      if (toprightLl == null) {
        break missingId;
      }

      id = R.id.topright_tv;
      TextView toprightTv = rootView.findViewById(id);
      if (toprightTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other view type makes this cast throw.
      return new TopbarLayoutBinding((RelativeLayout) rootView, titleTv, topleftLl, topleftTv,
          toprightLl, toprightTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
