/*
 * Binds the banner_layout tree, a RelativeLayout root holding a LinearLayout and an androidx
 * ViewPager, exposed as indicatorInside and pager. inflate builds the tree and calls bind, which
 * finds both children, throws naming the first absent id, and otherwise returns an instance whose
 * two child fields and root are non-null.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvorio.module_base.R;

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout indicatorInside;

  @NonNull
  public final ViewPager pager;

  private BannerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout indicatorInside, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.indicatorInside = indicatorInside;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's only role in this call is supplying layout parameters for the root; attaching
    // is handled by the check that follows.
    View root = inflater.inflate(R.layout.banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The type of each lookup is fixed by its cast: a view with this id that is not a
      // LinearLayout throws ClassCastException rather than being reported as missing.
      id = R.id.indicatorInside;
      LinearLayout indicatorInside = (LinearLayout) rootView.findViewById(id);
      if (indicatorInside == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root must be a RelativeLayout for the
      // cast.
      return new BannerLayoutBinding((RelativeLayout) rootView, indicatorInside, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
