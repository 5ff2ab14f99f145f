/*
 * Gives typed access to the activity_pipe_repair layout's list view, refresh layout and top bar.
 * The inflate overloads create the tree and pass it to bind, which finds the three views by id and
 * builds the binding through the private constructor; any missing view ends in a
 * NullPointerException instead.
 */
package com.syvorio.pipeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.pipeline.R;

public final class ActivityPipeRepairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final RefreshLayout2 refreshlayout;

  @NonNull
  public final TopBar topbar;

  private ActivityPipeRepairBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listview,
      @NonNull RefreshLayout2 refreshlayout, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.listview = listview;
    this.refreshlayout = refreshlayout;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipeRepairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipeRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind expects; attaching is
    // done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pipe_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipeRepairBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    // The checked order is listview, refreshlayout, topbar; if listview and topbar are both
    // absent, only listview is named.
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

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityPipeRepairBinding((ConstraintLayout) rootView, listview, refreshlayout,
          topbar);
    }
    // id still holds the identifier of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
