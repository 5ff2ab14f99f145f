/*
 * Wraps the root LinearLayout of the view_qualified_foot layout together with its Button,
 * ImageView and TextView, giving callers typed fields for them. inflate creates the view tree and
 * hands it to bind, which finds each child by id and builds the instance through the private
 * constructor, so no field is null. Binding a tree that lacks one of the three ids throws with
 * that id's resource name.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

public final class ViewQualifiedFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final ImageView csmSsignImg;

  @NonNull
  public final TextView remarkTv;

  private ViewQualifiedFootBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn,
      @NonNull ImageView csmSsignImg, @NonNull TextView remarkTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.csmSsignImg = csmSsignImg;
    this.remarkTv = remarkTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQualifiedFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQualifiedFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only supplies layout params, and
    // the view is added below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_qualified_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQualifiedFootBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Checks run backBtn, csmSsignImg, remarkTv; the exception names the first of these that is
    // absent.
    missingId: {
      id = R.id.backBtn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.csmSsignImg;
      ImageView csmSsignImg = rootView.findViewById(id);
      if (csmSsignImg == null) {
        break missingId;
      }

      id = R.id.remarkTv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      return new ViewQualifiedFootBinding((LinearLayout) rootView, backBtn, csmSsignImg, remarkTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
