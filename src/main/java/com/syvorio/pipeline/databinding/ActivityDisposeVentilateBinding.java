/*
 * Gives typed access to the views of the activity_dispose_ventilate layout. The inflate overloads
 * build the tree and hand it to bind, and bind may also be called on a tree inflated elsewhere.
 * bind resolves eight child views by id and passes them with the root to the private constructor,
 * so every field of a returned binding is non-null. It has the same views as the dispose-repair
 * binding except for the scroll view.
 */
package com.syvorio.pipeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.FullListView;
import com.syvorio.module_base.views.MenuGridView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.pipeline.R;

public final class ActivityDisposeVentilateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final EditText feedbackEt;

  @NonNull
  public final FullListView feedbackFlv;

  @NonNull
  public final MenuGridView gridview;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TopBar topbar;

  private ActivityDisposeVentilateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backBtn, @NonNull EditText feedbackEt, @NonNull FullListView feedbackFlv,
      @NonNull MenuGridView gridview, @NonNull View horizontalLine,
      @NonNull LinearLayout linearLayout, @NonNull Button okBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.feedbackEt = feedbackEt;
    this.feedbackFlv = feedbackFlv;
    this.gridview = gridview;
    this.horizontalLine = horizontalLine;
    this.linearLayout = linearLayout;
    this.okBtn = okBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisposeVentilateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisposeVentilateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater returning the layout's own root; attaching is done
    // afterwards with addView, so bind always sees that root.
    View root = inflater.inflate(R.layout.activity_dispose_ventilate, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisposeVentilateBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    // Each lookup assigns id before calling findViewById, so when one returns null the id left in
    // place is that view's; views after it are never looked up.
    missingId: {
      id = R.id.backBtn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.feedbackEt;
      EditText feedbackEt = rootView.findViewById(id);
      if (feedbackEt == null) {
        break missingId;
      }

      id = R.id.feedbackFlv;
      FullListView feedbackFlv = rootView.findViewById(id);
      if (feedbackFlv == null) {
        break missingId;
      }

      id = R.id.gridview;
      MenuGridView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed; a root that is not a ConstraintLayout fails
      // this cast.
      return new ActivityDisposeVentilateBinding((ConstraintLayout) rootView, backBtn, feedbackEt,
          feedbackFlv, gridview, horizontalLine, linearLayout, okBtn, topbar);
    }
    // getResourceName turns the numeric id into a package:type/name string so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
