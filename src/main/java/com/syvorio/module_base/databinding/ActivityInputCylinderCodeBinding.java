/*
 * Binds the tree inflated from activity_input_cylinder_code, whose root must be a LinearLayout,
 * and exposes its seven child views as final fields so callers need no repeated lookups. Both
 * inflate overloads end in bind, and bind is also usable on a tree inflated elsewhere; the private
 * constructor is reached only from bind. bind resolves every view before constructing, so a
 * returned instance never holds a null field, and a layout lacking any required view fails here
 * rather than at first use.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;
import com.syvorio.module_base.views.TopBar;

public final class ActivityInputCylinderCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final TopBar topbar;

  private ActivityInputCylinderCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull GridView gridView, @NonNull Button okBtn,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.gridView = gridView;
    this.okBtn = okBtn;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputCylinderCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent the root gets no container layout parameters, and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputCylinderCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachment is always false here and done by hand below, so bind sees the same root in both
    // cases.
    View root = inflater.inflate(R.layout.activity_input_cylinder_code, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputCylinderCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search, so after any break it still holds the view that was not
      // found; if several are absent, only the first in this order is reported.
      id = R.id.cancelBtn;
      Button cancelBtn = (Button) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = (GridView) rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = (Button) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = (RadioButton) rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = (RadioButton) rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = (RadioButton) rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityInputCylinderCodeBinding((LinearLayout) rootView, cancelBtn, gridView,
          okBtn, rb1, rb2, rb3, topbar);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
