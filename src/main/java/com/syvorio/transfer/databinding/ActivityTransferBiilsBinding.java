/*
 * Binds the activity_transfer_biils layout to five typed view fields plus its LinearLayout root.
 * inflate builds the tree and passes the root to bind. bind looks up count_tv, listview,
 * refreshlayout, topbar and type_tv in that order, and either constructs the binding or throws an
 * exception that names the first absent ID.
 */
package com.syvorio.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.transfer.R;

public final class ActivityTransferBiilsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; the same object bind received, cast once.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ListView listview;

  @NonNull
  public final RefreshLayout2 refreshlayout;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final TextView typeTv;

  private ActivityTransferBiilsBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv,
      @NonNull ListView listview, @NonNull RefreshLayout2 refreshlayout, @NonNull TopBar topbar,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.listview = listview;
    this.refreshlayout = refreshlayout;
    this.topbar = topbar;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBiilsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBiilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so the returned View is the inflated root
    // rather than the parent; attaching is done by hand below, and only then is a null parent a
    // problem.
    View root = inflater.inflate(R.layout.activity_transfer_biils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBiilsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that it always names the view being checked.
    int id;
    missingId: {
      // When several views are missing, only the first in this sequence is reported, because the
      // first break ends the search.
      id = R.id.count_tv;
      TextView countTv = (TextView) rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = (ListView) rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      RefreshLayout2 refreshlayout = (RefreshLayout2) rootView.findViewById(id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = (TextView) rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // All five lookups have succeeded here, so every field the constructor sets is non-null.
      return new ActivityTransferBiilsBinding((LinearLayout) rootView, countTv, listview,
          refreshlayout, topbar, typeTv);
    }
    // getResourceName throws Resources.NotFoundException for an ID these resources do not know;
    // otherwise it gives a name such as package:id/type_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
