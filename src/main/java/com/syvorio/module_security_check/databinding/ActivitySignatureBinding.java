/*
 * Binds R.layout.activity_signature, exposing its TopBar and X5WebView through final fields.
 * inflate creates the layout and delegates to bind. bind requires both IDs to be present below the
 * root and throws NullPointerException, naming the first missing one, if either is absent.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.utils.x5.X5WebView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final X5WebView webView;

  private ActivitySignatureBinding(@NonNull LinearLayout rootView, @NonNull TopBar topbar,
      @NonNull X5WebView webView) {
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
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params only; attaching is handled separately
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    int id;
    // topbar is checked before webView. If both are missing, the exception names topbar, because
    // the break comes first.
    missingId: {
      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.webView;
      X5WebView webView = (X5WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySignatureBinding((LinearLayout) rootView, topbar, webView);
    }
    // Turns the failed numeric ID into a resource name for the message; no binding is returned on
    // this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
