/*
 * Gives typed access to the views of the activity_dispose_repair layout. Callers either use an
 * inflate overload, which hands the new tree to bind, or call bind on an existing tree. bind finds
 * nine child views by id and passes them with the root to the private constructor, so an instance
 * exists only when every view was found. getRoot returns the root ConstraintLayout.
 */
package com.syvorio.pipeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.FullListView;
import com.syvorio.module_base.views.MenuGridView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.pipeline.R;

public final class ActivityDisposeRepairBinding implements ViewBinding {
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
  public final ScrollView scrollView2;

  @NonNull
  public final TopBar topbar;

  private ActivityDisposeRepairBinding(@NonNull ConstraintLayout rootView, @NonNull Button backBtn,
      @NonNull EditText feedbackEt, @NonNull FullListView feedbackFlv,
      @NonNull MenuGridView gridview, @NonNull View horizontalLine,
      @NonNull LinearLayout linearLayout, @NonNull Button okBtn, @NonNull ScrollView scrollView2,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.feedbackEt = feedbackEt;
    this.feedbackFlv = feedbackFlv;
    this.gridview = gridview;
    this.horizontalLine = horizontalLine;
    this.linearLayout = linearLayout;
    this.okBtn = okBtn;
    this.scrollView2 = scrollView2;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisposeRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisposeRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching there would make inflate return
    // the parent instead of the layout root that bind needs, so the view is added manually below.
    View root = inflater.inflate(R.layout.activity_dispose_repair, parent, false);
    // parent is nullable, but when attachToParent is true a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisposeRepairBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    // Lookups run in a fixed order, so only the first absent view is reported; with okBtn and
    // topbar both absent, the error names okBtn.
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

      id = R.id.scrollView2;
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // All nine views were found; the cast throws ClassCastException if the layout root is some
      // other type.
      return new ActivityDisposeRepairBinding((ConstraintLayout) rootView, backBtn, feedbackEt,
          feedbackFlv, gridview, horizontalLine, linearLayout, okBtn, scrollView2, topbar);
    }
    // Reached only through a break, with id holding the missing view's id; getResourceName gives
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
