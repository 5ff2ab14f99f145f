/*
 * Wraps the view tree inflated from the activity_summary_of_day layout and holds typed references
 * to three of its child views, so callers can reach them without their own lookups. Either inflate
 * overload builds the tree and passes it to bind. bind finds each child by ID and then runs the
 * private constructor. bind can also be called directly on a tree that already exists.
 * Construction fails with an exception rather than leaving any field null.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

public final class ActivitySummaryOfDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datehintTv;

  @NonNull
  public final LinearLayout selectdateLL;

  @NonNull
  public final TopBar topbar;

  private ActivitySummaryOfDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView datehintTv, @NonNull LinearLayout selectdateLL,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.datehintTv = datehintTv;
    this.selectdateLL = selectdateLL;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryOfDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryOfDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout parameters are resolved
    // against it, and false defers attaching, which the next step does itself when asked. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_summary_of_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryOfDayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.datehint_tv;
      TextView datehintTv = rootView.findViewById(id);
      if (datehintTv == null) {
        break missingId;
      }

      id = R.id.selectdate_LL;
      LinearLayout selectdateLL = rootView.findViewById(id);
      if (selectdateLL == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivitySummaryOfDayBinding((LinearLayout) rootView, datehintTv, selectdateLL,
          topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
