/*
 * Gives typed access to the activity_ventilation_order layout: a list view, a refresh layout and a
 * top bar under a ConstraintLayout root. inflate creates the tree and hands it to bind, while bind
 * also accepts a tree built elsewhere. It resolves the three views by id and only then calls the
 * private constructor, so a returned binding never holds a null view.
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

public final class ActivityVentilationOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final RefreshLayout2 refreshlayout;

  @NonNull
  public final TopBar topbar;

  private ActivityVentilationOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listview, @NonNull RefreshLayout2 refreshlayout, @NonNull TopBar topbar) {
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
  public static ActivityVentilationOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVentilationOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root itself; the manual
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.activity_ventilation_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVentilationOrderBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    // On a null lookup, control leaves the block with id set to that view, skipping the later
    // lookups and the constructor.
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

      // Fails with ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityVentilationOrderBinding((ConstraintLayout) rootView, listview,
          refreshlayout, topbar);
    }
    // The resource name makes the message readable, for example naming refreshlayout instead of
    // its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
