/*
 * Holds typed references for the activity_csm_location layout: the MapView, two TextViews, a
 * Button and the TopBar under a LinearLayout root. CsmLocationAct sets this same layout as its
 * content but looks up these ids directly with findViewById rather than through this class. bind
 * either returns an instance holding all five views or throws naming the first missing id.
 */
package com.syvorio.module_customer_acquisition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_customer_acquisition.R;

public final class ActivityCsmLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addrText;

  @NonNull
  public final MapView bmapView;

  @NonNull
  public final TextView lonlatText;

  @NonNull
  public final Button meBtn;

  @NonNull
  public final TopBar topbar;

  private ActivityCsmLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView addrText,
      @NonNull MapView bmapView, @NonNull TextView lonlatText, @NonNull Button meBtn,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.addrText = addrText;
    this.bmapView = bmapView;
    this.lonlatText = lonlatText;
    this.meBtn = meBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCsmLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsmLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after a detached inflate, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_csm_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsmLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and id is set before each one, so after a break it identifies
    // the missing view.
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

      id = R.id.me_btn;
      Button meBtn = rootView.findViewById(id);
      if (meBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root of another type fails this cast.
      return new ActivityCsmLocationBinding((LinearLayout) rootView, addrText, bmapView, lonlatText,
          meBtn, topbar);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
