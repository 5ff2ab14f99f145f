/*
 * Binds the topbar_common_layout layout, whose only looked-up child is a TopBar view. inflate
 * creates the tree and calls bind, which finds the TopBar by ID. If it is missing, bind throws a
 * NullPointerException with the ID's resource name; otherwise it wraps the TopBar with the
 * LinearLayout root.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;
import com.syvorio.module_base.views.TopBar;

public final class TopbarCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBar topbar;

  private TopbarCommonLayoutBinding(@NonNull LinearLayout rootView, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopbarCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopbarCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topbar_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopbarCommonLayoutBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block, and the missing-ID error is raised
    // directly inside the null check.
    int id = R.id.topbar;
    TopBar topbar = rootView.findViewById(id);
    if (topbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout.
    return new TopbarCommonLayoutBinding((LinearLayout) rootView, topbar);
  }
}
