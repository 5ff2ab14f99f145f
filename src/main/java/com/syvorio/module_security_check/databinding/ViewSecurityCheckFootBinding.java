/*
 * Binds the view_security_check_foot layout: its LinearLayout root, a Button and an EditText are
 * held as final fields. inflate creates the views and calls bind, which looks up both children by
 * id before invoking the private constructor, so an instance exists only when both were found. The
 * remarkEt id is also bound by the rectified footer binding, but each bind call searches only the
 * tree it is given.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

public final class ViewSecurityCheckFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkPreviewBtn;

  @NonNull
  public final EditText remarkEt;

  private ViewSecurityCheckFootBinding(@NonNull LinearLayout rootView,
      @NonNull Button checkPreviewBtn, @NonNull EditText remarkEt) {
    this.rootView = rootView;
    this.checkPreviewBtn = checkPreviewBtn;
    this.remarkEt = remarkEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityCheckFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityCheckFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching happens in the next step, and
    // requesting it needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_security_check_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityCheckFootBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // checkPreviewBtn is checked before remarkEt, so if both are missing the exception names
    // checkPreviewBtn.
    missingId: {
      id = R.id.checkPreviewBtn;
      Button checkPreviewBtn = rootView.findViewById(id);
      if (checkPreviewBtn == null) {
        break missingId;
      }

      id = R.id.remarkEt;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      return new ViewSecurityCheckFootBinding((LinearLayout) rootView, checkPreviewBtn, remarkEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
