/*
 * Holds typed references to the activity_pipeline_qr layout, whose root is a ConstraintLayout
 * rather than the LinearLayout used by its sibling bindings. It covers an image, a signature
 * button, four text labels and a top bar. Callers get an instance through an inflate overload or
 * through bind. bind verifies all seven child views before building an instance, so its fields are
 * never null.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;

public final class ActivityPipelineQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final Button signatureBtn;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TopBar topbar;

  private ActivityPipelineQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView qrCodeIv, @NonNull Button signatureBtn, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.qrCodeIv = qrCodeIv;
    this.signatureBtn = signatureBtn;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipelineQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipelineQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with attachToRoot false so that the returned view is the
    // ConstraintLayout root that bind expects.
    View root = inflater.inflate(R.layout.activity_pipeline_qr, parent, false);
    if (attachToParent) {
      // Adding the view here needs a non-null parent. With attachToParent false, the parent is
      // only used for layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipelineQrBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The seven lookups stop at the first missing view. For example, if textView5 and textView7
    // are both absent, only textView5 is reported.
    missingId: {
      id = R.id.qrCodeIv;
      ImageView qrCodeIv = rootView.findViewById(id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.signatureBtn;
      Button signatureBtn = rootView.findViewById(id);
      if (signatureBtn == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after all child
      // lookups have succeeded.
      return new ActivityPipelineQrBinding((ConstraintLayout) rootView, qrCodeIv, signatureBtn,
          textView4, textView5, textView6, textView7, topbar);
    }
    // The resource name, not the raw integer, goes into the message, which makes a missing entry
    // such as id/textView6 easy to spot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
