/*
 * Binds the query-cylinder layout: a hint LinearLayout and its TextView, an ImageView with id
 * nfcImg, the TopBar and a RelativeLayout with id webView_rl, all under a LinearLayout root.
 * inflate loads the layout and passes the root to bind. bind resolves the five ids in a fixed
 * order and constructs the binding only if every lookup succeeds. If any lookup fails, it throws a
 * NullPointerException naming the missing id.
 */
package com.syvorio.cylinderinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.cylinderinfo.R;
import com.syvorio.module_base.views.TopBar;

public final class CylinderInfoActivityQueryCylinderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hintLl;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView nfcImg;

  @NonNull
  public final TopBar topbar;

  /**
   * The binding exposes only this container; whatever it holds at runtime is not bound here and
   * must be found or added through it.
   */
  @NonNull
  public final RelativeLayout webViewRl;

  private CylinderInfoActivityQueryCylinderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hintLl, @NonNull TextView hintTv, @NonNull ImageView nfcImg,
      @NonNull TopBar topbar, @NonNull RelativeLayout webViewRl) {
    this.rootView = rootView;
    this.hintLl = hintLl;
    this.hintTv = hintTv;
    this.nfcImg = nfcImg;
    this.topbar = topbar;
    this.webViewRl = webViewRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CylinderInfoActivityQueryCylinderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CylinderInfoActivityQueryCylinderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; attaching is done separately below, so a true attachToParent
    // adds the root exactly once.
    View root = inflater.inflate(R.layout.cylinder_info_activity_query_cylinder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CylinderInfoActivityQueryCylinderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first absent view: if hint_ll is missing, the later ids are never
    // searched and hint_ll is the one reported.
    missingId: {
      id = R.id.hint_ll;
      LinearLayout hintLl = rootView.findViewById(id);
      if (hintLl == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.nfcImg;
      ImageView nfcImg = rootView.findViewById(id);
      if (nfcImg == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.webView_rl;
      RelativeLayout webViewRl = rootView.findViewById(id);
      if (webViewRl == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root element in the layout throws
      // ClassCastException instead of the missing-view error.
      return new CylinderInfoActivityQueryCylinderBinding((LinearLayout) rootView, hintLl, hintTv,
          nfcImg, topbar, webViewRl);
    }
    // The int id left from the failed lookup is turned into its resource name, so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
