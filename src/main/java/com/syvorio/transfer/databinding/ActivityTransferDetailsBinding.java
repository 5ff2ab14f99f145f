/*
 * Wraps the activity_transfer_details layout, holding seven TextViews and a TopBar under a
 * LinearLayout root. inflate produces the tree and calls bind. bind fetches each view by ID, and
 * it either returns a fully populated binding or throws an exception naming the first ID it could
 * not find, so no field is ever left null.
 */
package com.syvorio.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.transfer.R;

public final class ActivityTransferDetailsBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way to reach it, and it returns the LinearLayout type
   * directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView r0;

  @NonNull
  public final TextView r1;

  @NonNull
  public final TextView r2;

  @NonNull
  public final TextView r3;

  @NonNull
  public final TextView r4;

  @NonNull
  public final TextView r5;

  @NonNull
  public final TextView r6;

  @NonNull
  public final TopBar topbar;

  private ActivityTransferDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView r0,
      @NonNull TextView r1, @NonNull TextView r2, @NonNull TextView r3, @NonNull TextView r4,
      @NonNull TextView r5, @NonNull TextView r6, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.r0 = r0;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.r4 = r4;
    this.r5 = r5;
    this.r6 = r6;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies a parent nor attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so the result is the layout's root view that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_transfer_details, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the return value equal to the root; a true flag with a
      // null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferDetailsBinding bind(@NonNull View rootView) {
    // Set before every lookup so that after a break it identifies the missing view.
    int id;
    missingId: {
      // The TextView lookups run before the TopBar lookup, so an absent TextView is reported even
      // if topbar is also absent.
      id = R.id.r0;
      TextView r0 = (TextView) rootView.findViewById(id);
      if (r0 == null) {
        break missingId;
      }

      id = R.id.r1;
      TextView r1 = (TextView) rootView.findViewById(id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r2;
      TextView r2 = (TextView) rootView.findViewById(id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.r3;
      TextView r3 = (TextView) rootView.findViewById(id);
      if (r3 == null) {
        break missingId;
      }

      id = R.id.r4;
      TextView r4 = (TextView) rootView.findViewById(id);
      if (r4 == null) {
        break missingId;
      }

      id = R.id.r5;
      TextView r5 = (TextView) rootView.findViewById(id);
      if (r5 == null) {
        break missingId;
      }

      id = R.id.r6;
      TextView r6 = (TextView) rootView.findViewById(id);
      if (r6 == null) {
        break missingId;
      }

      // Checked last, so it is looked up only when all seven TextViews were found.
      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityTransferDetailsBinding((LinearLayout) rootView, r0, r1, r2, r3, r4, r5,
          r6, topbar);
    }
    // Converts the numeric ID into its resource name, such as package:id/topbar, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
