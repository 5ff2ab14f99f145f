/*
 * Binds the mark layout's four views, three TextViews and a TopBar, under a LinearLayout root.
 * inflate loads the layout and delegates to bind. bind looks up each view by id in a fixed order
 * and builds the instance only when all four are present. Otherwise it throws, naming the first id
 * it could not find.
 */
package com.syvorio.cylinderinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.cylinderinfo.R;
import com.syvorio.module_base.views.TopBar;

/**
 * Each public field is final and non-null once construction succeeds, so callers can use them
 * without null checks.
 */
public final class CylinderInfoActivityMarkGpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chipNumberTv;

  @NonNull
  public final TextView cylinderNumberTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TopBar topbar;

  private CylinderInfoActivityMarkGpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chipNumberTv, @NonNull TextView cylinderNumberTv, @NonNull TextView hintTv,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.chipNumberTv = chipNumberTv;
    this.cylinderNumberTv = cylinderNumberTv;
    this.hintTv = hintTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CylinderInfoActivityMarkGpBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CylinderInfoActivityMarkGpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the explicit addView below attaches the root
    // only when asked, so it is never added twice.
    View root = inflater.inflate(R.layout.cylinder_info_activity_mark_gp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CylinderInfoActivityMarkGpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The check order decides the error message: if chip_number_tv and hint_tv are both absent,
    // only chip_number_tv is reported because the first break exits the block.
    missingId: {
      id = R.id.chip_number_tv;
      TextView chipNumberTv = rootView.findViewById(id);
      if (chipNumberTv == null) {
        break missingId;
      }

      id = R.id.cylinder_number_tv;
      TextView cylinderNumberTv = rootView.findViewById(id);
      if (cylinderNumberTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one or this line
      // throws ClassCastException.
      return new CylinderInfoActivityMarkGpBinding((LinearLayout) rootView, chipNumberTv,
          cylinderNumberTv, hintTv, topbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id such as the one for topbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
