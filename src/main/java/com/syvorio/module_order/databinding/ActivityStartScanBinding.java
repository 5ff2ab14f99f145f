/*
 * Binds the activity_start_scan layout to two children: a LinearLayout under fragment_container
 * and the top bar. inflate builds the tree without attaching it, optionally adds it to a parent,
 * and passes the root to bind. bind returns an instance only if both lookups succeed, so both
 * fields are non-null. Otherwise it throws with the missing id's name. The root itself must also
 * be a LinearLayout.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

public final class ActivityStartScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * fragmentContainer is bound only as a LinearLayout reference; whatever is placed inside it is
   * managed by callers.
   */
  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final TopBar topbar;

  private ActivityStartScanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentContainer, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view this layout's own root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_start_scan, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartScanBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // fragment_container is checked before topbar, so with both absent the message names
    // fragment_container.
    missingId: {
      id = R.id.fragment_container;
      LinearLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws ClassCastException if the top view is not a
      // LinearLayout.
      return new ActivityStartScanBinding((LinearLayout) rootView, fragmentContainer, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
