/*
 * Holds typed references into the view_security_check_foot_preview layout: a LinearLayout root,
 * two Buttons, an ImageView, and a nested LinearLayout with a TextView. inflate builds the tree
 * and passes it to bind, which resolves all five children by id and only then calls the private
 * constructor, so every public field is non-null once an instance exists. The csmSsignImg id is
 * also bound by the qualified footer binding; each bind call searches only its own root.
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

public final class ViewSecurityCheckFootPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkSaveBtn;

  @NonNull
  public final ImageView csmSsignImg;

  /**
   * Both this nested container and hiddenTroubleTv are found by searching the whole tree under the
   * root, so bind does not depend on where in the tree each one sits.
   */
  @NonNull
  public final LinearLayout hiddenTroubleLl;

  @NonNull
  public final TextView hiddenTroubleTv;

  @NonNull
  public final Button signatureBtn;

  private ViewSecurityCheckFootPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button checkSaveBtn, @NonNull ImageView csmSsignImg,
      @NonNull LinearLayout hiddenTroubleLl, @NonNull TextView hiddenTroubleTv,
      @NonNull Button signatureBtn) {
    this.rootView = rootView;
    this.checkSaveBtn = checkSaveBtn;
    this.csmSsignImg = csmSsignImg;
    this.hiddenTroubleLl = hiddenTroubleLl;
    this.hiddenTroubleTv = hiddenTroubleTv;
    this.signatureBtn = signatureBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityCheckFootPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityCheckFootPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes the root's layout params, and the manual
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_security_check_foot_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityCheckFootPreviewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The five lookups run in declaration order; with, say, csmSsignImg and signatureBtn both
    // absent, the message names csmSsignImg.
    missingId: {
      id = R.id.checkSaveBtn;
      Button checkSaveBtn = rootView.findViewById(id);
      if (checkSaveBtn == null) {
        break missingId;
      }

      id = R.id.csmSsignImg;
      ImageView csmSsignImg = rootView.findViewById(id);
      if (csmSsignImg == null) {
        break missingId;
      }

      id = R.id.hiddenTroubleLl;
      LinearLayout hiddenTroubleLl = rootView.findViewById(id);
      if (hiddenTroubleLl == null) {
        break missingId;
      }

      id = R.id.hiddenTroubleTv;
      TextView hiddenTroubleTv = rootView.findViewById(id);
      if (hiddenTroubleTv == null) {
        break missingId;
      }

      id = R.id.signatureBtn;
      Button signatureBtn = rootView.findViewById(id);
      if (signatureBtn == null) {
        break missingId;
      }

      return new ViewSecurityCheckFootPreviewBinding((LinearLayout) rootView, checkSaveBtn,
          csmSsignImg, hiddenTroubleLl, hiddenTroubleTv, signatureBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
