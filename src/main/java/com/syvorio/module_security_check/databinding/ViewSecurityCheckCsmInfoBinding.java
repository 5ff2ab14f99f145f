/*
 * Gives typed access to the root LinearLayout of the view_security_check_csm_info layout and the
 * single TextView it must contain. inflate builds the tree and passes it to bind, which is the
 * only caller of the private constructor.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

public final class ViewSecurityCheckCsmInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView csmInfoTv;

  private ViewSecurityCheckCsmInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView csmInfoTv) {
    this.rootView = rootView;
    this.csmInfoTv = csmInfoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityCheckCsmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityCheckCsmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_security_check_csm_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityCheckCsmInfoBinding bind(@NonNull View rootView) {
    // With only one view to find, the lookup throws directly instead of using a labelled block;
    // the message carries the resource name of csmInfoTv.
    int id = R.id.csmInfoTv;
    TextView csmInfoTv = rootView.findViewById(id);
    if (csmInfoTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
    return new ViewSecurityCheckCsmInfoBinding((LinearLayout) rootView, csmInfoTv);
  }
}
