/*
 * Binds the listview and refreshlayout views of refresh_layout2. Unlike the other layouts, it
 * inflates the resource straight into a required parent and then binds against that parent. The
 * root returned by getRoot is therefore the caller's container, typed only as View, and the two
 * children are searched for anywhere beneath it.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;
import com.syvorio.module_base.views.RefreshLayout2;

public final class RefreshLayout2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final RefreshLayout2 refreshlayout;

  private RefreshLayout2Binding(@NonNull View rootView, @NonNull ListView listview,
      @NonNull RefreshLayout2 refreshlayout) {
    this.rootView = rootView;
    this.listview = listview;
    this.refreshlayout = refreshlayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check, since the parent is both the inflation target and the view that is
    // bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind must
    // search parent rather than a separate root.
    inflater.inflate(R.layout.refresh_layout2, parent);
    return bind(parent);
  }

  @NonNull
  public static RefreshLayout2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      RefreshLayout2 refreshlayout = rootView.findViewById(id);
      if (refreshlayout == null) {
        break missingId;
      }

      // No cast here: rootView is kept as whatever View type the caller passed.
      return new RefreshLayout2Binding(rootView, listview, refreshlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
