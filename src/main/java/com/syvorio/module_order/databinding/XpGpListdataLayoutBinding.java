/*
 * Binds the xp_gp_listdata_layout layout, whose LinearLayout root holds two LinearLayout
 * containers and two ListScrollView lists from the base module. inflate creates the tree and
 * passes it to bind. bind looks up gp_ll, gp_lv, xp_ll and xp_lv in that order and returns a
 * binding only if all four exist. The fields are final, so they keep referring to this one tree's
 * views for the binding's lifetime.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_order.R;

public final class XpGpListdataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gpLl;

  /**
   * ListScrollView is a base-module type. If a view of another class sits under gp_lv or xp_lv,
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ListScrollView gpLv;

  @NonNull
  public final LinearLayout xpLl;

  @NonNull
  public final ListScrollView xpLv;

  private XpGpListdataLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gpLl,
      @NonNull ListScrollView gpLv, @NonNull LinearLayout xpLl, @NonNull ListScrollView xpLv) {
    this.rootView = rootView;
    this.gpLl = gpLl;
    this.gpLv = gpLv;
    this.xpLl = xpLl;
    this.xpLv = xpLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpGpListdataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpGpListdataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the root itself, with layout params based on
    // the parent. The caller's flag is applied separately just below.
    View root = inflater.inflate(R.layout.xp_gp_listdata_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpGpListdataLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.gp_ll;
      LinearLayout gpLl = rootView.findViewById(id);
      if (gpLl == null) {
        break missingId;
      }

      id = R.id.gp_lv;
      ListScrollView gpLv = rootView.findViewById(id);
      if (gpLv == null) {
        break missingId;
      }

      id = R.id.xp_ll;
      LinearLayout xpLl = rootView.findViewById(id);
      if (xpLl == null) {
        break missingId;
      }

      id = R.id.xp_lv;
      ListScrollView xpLv = rootView.findViewById(id);
      if (xpLv == null) {
        break missingId;
      }

      // The root cast assumes that the layout's top element is a LinearLayout.
      return new XpGpListdataLayoutBinding((LinearLayout) rootView, gpLl, gpLv, xpLl, xpLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
