/*
 * Binds the activity_rectify layout: bind searches the passed root for nine views by id and keeps
 * them in final fields beside the LinearLayout root. Three of them are buttons, plus an EditText,
 * a TextView, two LinearLayout containers, a ScrollView and a TopBar. inflate creates the tree and
 * calls bind, so a missing view fails in one place for both entry points, and a returned instance
 * has no null fields.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;

public final class ActivityRectifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final LinearLayout checkinfoLl;

  @NonNull
  public final TextView csmInfoTv;

  @NonNull
  public final Button getcheckitemBtn;

  @NonNull
  public final Button hasRectifiedBtn;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final Button unqualifiedBtn;

  /**
   * Private; bind calls it only after all nine views have been found.
   */
  private ActivityRectifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull LinearLayout checkinfoLl, @NonNull TextView csmInfoTv, @NonNull Button getcheckitemBtn,
      @NonNull Button hasRectifiedBtn, @NonNull EditText remarkEt, @NonNull ScrollView scrollView,
      @NonNull TopBar topbar, @NonNull Button unqualifiedBtn) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.checkinfoLl = checkinfoLl;
    this.csmInfoTv = csmInfoTv;
    this.getcheckitemBtn = getcheckitemBtn;
    this.hasRectifiedBtn = hasRectifiedBtn;
    this.remarkEt = remarkEt;
    this.scrollView = scrollView;
    this.topbar = topbar;
    this.unqualifiedBtn = unqualifiedBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRectifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRectifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; a given parent only supplies LayoutParams, and the manual addView
    // below does the attaching so that root is always the inflated layout's own root.
    View root = inflater.inflate(R.layout.activity_rectify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRectifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The nine lookups run in field order and the first absent view ends the block. Example: if
    // remark_et is missing, the five earlier lookups succeed, the sixth breaks out with id equal
    // to R.id.remark_et, and scrollView, topbar and unqualified_btn are not searched.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.checkinfo_ll;
      LinearLayout checkinfoLl = rootView.findViewById(id);
      if (checkinfoLl == null) {
        break missingId;
      }

      id = R.id.csmInfo_tv;
      TextView csmInfoTv = rootView.findViewById(id);
      if (csmInfoTv == null) {
        break missingId;
      }

      id = R.id.getcheckitem_btn;
      Button getcheckitemBtn = rootView.findViewById(id);
      if (getcheckitemBtn == null) {
        break missingId;
      }

      id = R.id.has_rectified_btn;
      Button hasRectifiedBtn = rootView.findViewById(id);
      if (hasRectifiedBtn == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.unqualified_btn;
      Button unqualifiedBtn = rootView.findViewById(id);
      if (unqualifiedBtn == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; any other root throws ClassCastException here.
      return new ActivityRectifyBinding((LinearLayout) rootView, bottomLl, checkinfoLl, csmInfoTv,
          getcheckitemBtn, hasRectifiedBtn, remarkEt, scrollView, topbar, unqualifiedBtn);
    }
    // Only reached through a break; the resource name gives the exception text a readable id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
