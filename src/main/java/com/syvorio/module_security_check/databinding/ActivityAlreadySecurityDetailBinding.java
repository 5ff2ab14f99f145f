/*
 * Holds typed, non-null references to the views of the activity_already_security_detail layout so
 * callers need not look them up again. Both inflate overloads load the layout and then call bind,
 * and bind can also take a root that is already inflated. bind checks all eight required views
 * before the private constructor runs, so a returned instance never has an empty field.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.MenuGridView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;

public final class ActivityAlreadySecurityDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final LinearLayout checkinfoLl;

  @NonNull
  public final TextView csmInfoTv;

  @NonNull
  public final ImageView csmSignImg;

  @NonNull
  public final MenuGridView gridview;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TopBar topbar;

  private ActivityAlreadySecurityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button backBtn, @NonNull LinearLayout bottomLl, @NonNull LinearLayout checkinfoLl,
      @NonNull TextView csmInfoTv, @NonNull ImageView csmSignImg, @NonNull MenuGridView gridview,
      @NonNull ScrollView scrollView, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomLl = bottomLl;
    this.checkinfoLl = checkinfoLl;
    this.csmInfoTv = csmInfoTv;
    this.csmSignImg = csmSignImg;
    this.gridview = gridview;
    this.scrollView = scrollView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlreadySecurityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached root, and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlreadySecurityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root, not the parent. A
    // given parent still supplies its layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_already_security_detail, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true; otherwise this
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlreadySecurityDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break skips the return and lands on the error path, with id still holding the ID of the
    // view that was not found.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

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

      id = R.id.csm_sign_img;
      ImageView csmSignImg = rootView.findViewById(id);
      if (csmSignImg == null) {
        break missingId;
      }

      id = R.id.gridview;
      MenuGridView gridview = rootView.findViewById(id);
      if (gridview == null) {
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

      // The root must itself be a LinearLayout; any other root type throws ClassCastException even
      // when every child exists.
      return new ActivityAlreadySecurityDetailBinding((LinearLayout) rootView, backBtn, bottomLl,
          checkinfoLl, csmInfoTv, csmSignImg, gridview, scrollView, topbar);
    }
    // Turns the numeric ID into a readable name such as package:id/back_btn, so the exception
    // names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
