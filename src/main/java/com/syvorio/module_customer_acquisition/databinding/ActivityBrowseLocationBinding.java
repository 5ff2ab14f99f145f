/*
 * Holds typed references for the activity_browse_location layout: a Baidu MapView, two TextViews
 * and the TopBar under a LinearLayout root. bind looks up the four ids in a fixed order and either
 * returns an instance holding them all or throws naming the first one missing. inflate creates the
 * layout and delegates to bind.
 */
package com.syvorio.module_customer_acquisition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_customer_acquisition.R;

public final class ActivityBrowseLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addrText;

  @NonNull
  public final MapView bmapView;

  @NonNull
  public final TextView lonlatText;

  @NonNull
  public final TopBar topbar;

  private ActivityBrowseLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView addrText,
      @NonNull MapView bmapView, @NonNull TextView lonlatText, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.addrText = addrText;
    this.bmapView = bmapView;
    this.lonlatText = lonlatText;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_browse_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.addr_text;
      TextView addrText = rootView.findViewById(id);
      if (addrText == null) {
        break missingId;
      }

      id = R.id.bmapView;
      MapView bmapView = rootView.findViewById(id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.lonlat_text;
      TextView lonlatText = rootView.findViewById(id);
      if (lonlatText == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // layout root is another type.
      return new ActivityBrowseLocationBinding((LinearLayout) rootView, addrText, bmapView,
          lonlatText, topbar);
    }
    // Converts the numeric id to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
