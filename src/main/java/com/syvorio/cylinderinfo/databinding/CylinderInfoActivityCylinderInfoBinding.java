/*
 * Binds the cylinder-info screen layout to typed view references. Both inflate overloads load the
 * layout and hand the root to bind. bind looks up the TopBar and WebView by id, and only when both
 * exist does the private constructor store them with the LinearLayout root. A layout missing
 * either view therefore fails as soon as the binding is created, not when the field is first used.
 */
package com.syvorio.cylinderinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.cylinderinfo.R;
import com.syvorio.module_base.views.TopBar;

/**
 * All three references are final and set once in the constructor, so a binding always points at
 * one inflated view tree.
 */
public final class CylinderInfoActivityCylinderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final WebView webView;

  private CylinderInfoActivityCylinderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TopBar topbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.topbar = topbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CylinderInfoActivityCylinderInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CylinderInfoActivityCylinderInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true, parent still
    // supplies layout params and the addView below does the single attachment.
    View root = inflater.inflate(R.layout.cylinder_info_activity_cylinder_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CylinderInfoActivityCylinderInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so after a break it names the first view not found;
    // topbar is checked before webView.
    missingId: {
      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CylinderInfoActivityCylinderInfoBinding((LinearLayout) rootView, topbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
