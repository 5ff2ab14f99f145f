/*
 * Holds typed references to the views of the activity_cylinder_trace layout, so callers do not
 * have to look them up by ID. A caller either calls an inflate overload, which builds the view
 * tree and passes its root to bind, or calls bind directly on a tree it already has. bind finds
 * all seven views, checks that each one is present, and hands them with the root to the private
 * constructor. Every field is final and set once, so a binding always points at the views of the
 * single tree it was built from.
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

import com.syvorio.module_base.views.InputView;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.transfer.R;

public final class ActivityCylinderTraceBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exceptionRecordTv;

  @NonNull
  public final ListView goodsLv;

  @NonNull
  public final InputView inputview;

  @NonNull
  public final TextView refillableStatusTv;

  @NonNull
  public final RefreshLayout2 refreshlayout;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final TextView traceTypeTv;

  private ActivityCylinderTraceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exceptionRecordTv, @NonNull ListView goodsLv, @NonNull InputView inputview,
      @NonNull TextView refillableStatusTv, @NonNull RefreshLayout2 refreshlayout,
      @NonNull TopBar topbar, @NonNull TextView traceTypeTv) {
    this.rootView = rootView;
    this.exceptionRecordTv = exceptionRecordTv;
    this.goodsLv = goodsLv;
    this.inputview = inputview;
    this.refillableStatusTv = refillableStatusTv;
    this.refreshlayout = refreshlayout;
    this.topbar = topbar;
    this.traceTypeTv = traceTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCylinderTraceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCylinderTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the layout's own root rather than
    // the parent, which is what bind needs; the parent is still used to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_cylinder_trace, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCylinderTraceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.exceptionRecordTv;
      // findViewById searches rootView and its descendants; the cast throws ClassCastException if
      // a view with this ID exists but is not a TextView.
      TextView exceptionRecordTv = (TextView) rootView.findViewById(id);
      if (exceptionRecordTv == null) {
        break missingId;
      }

      id = R.id.goodsLv;
      ListView goodsLv = (ListView) rootView.findViewById(id);
      if (goodsLv == null) {
        break missingId;
      }

      id = R.id.inputview;
      InputView inputview = (InputView) rootView.findViewById(id);
      if (inputview == null) {
        break missingId;
      }

      id = R.id.refillableStatusTv;
      TextView refillableStatusTv = (TextView) rootView.findViewById(id);
      if (refillableStatusTv == null) {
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

      id = R.id.trace_type_tv;
      TextView traceTypeTv = (TextView) rootView.findViewById(id);
      if (traceTypeTv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCylinderTraceBinding((LinearLayout) rootView, exceptionRecordTv, goodsLv,
          inputview, refillableStatusTv, refreshlayout, topbar, traceTypeTv);
    }
    // Reached only through a break. For example, if goodsLv is absent, id is R.id.goodsLv, the
    // views after it are never looked up, and the message ends with a resource name of the form
    // package:id/goodsLv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
