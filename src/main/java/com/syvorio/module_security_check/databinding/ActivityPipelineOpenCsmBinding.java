/*
 * Holds typed references to the views of the activity_pipeline_open_csm layout: the text inputs,
 * an area row and label, reset and save buttons, an image and a top bar. The inflate overloads
 * load the layout and pass its root to bind, which looks up all twelve required views. It builds
 * an instance only if every lookup succeeds, so any returned binding has all public fields
 * non-null. getRoot returns the same LinearLayout that bind received.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;

public final class ActivityPipelineOpenCsmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText csmAddressEt;

  @NonNull
  public final LinearLayout csmAreaLl;

  @NonNull
  public final TextView csmAreaTv;

  @NonNull
  public final EditText csmCodeEt;

  @NonNull
  public final EditText csmFloorEt;

  @NonNull
  public final EditText csmNameEt;

  @NonNull
  public final TextView getCsmCodeBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ImageView seatIv;

  @NonNull
  public final TopBar topbar;

  private ActivityPipelineOpenCsmBinding(@NonNull LinearLayout rootView,
      @NonNull EditText csmAddressEt, @NonNull LinearLayout csmAreaLl,
      @NonNull TextView csmAreaTv, @NonNull EditText csmCodeEt, @NonNull EditText csmFloorEt,
      @NonNull EditText csmNameEt, @NonNull TextView getCsmCodeBtn, @NonNull EditText phoneEt,
      @NonNull Button resetBtn, @NonNull Button saveBtn, @NonNull ImageView seatIv,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.csmAddressEt = csmAddressEt;
    this.csmAreaLl = csmAreaLl;
    this.csmAreaTv = csmAreaTv;
    this.csmCodeEt = csmCodeEt;
    this.csmFloorEt = csmFloorEt;
    this.csmNameEt = csmNameEt;
    this.getCsmCodeBtn = getCsmCodeBtn;
    this.phoneEt = phoneEt;
    this.resetBtn = resetBtn;
    this.saveBtn = saveBtn;
    this.seatIv = seatIv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipelineOpenCsmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipelineOpenCsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root. A non-null parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_pipeline_open_csm, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipelineOpenCsmBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check leaves the block with id set to the view that failed. The statements
    // after the block turn that ID into the exception.
    missingId: {
      id = R.id.csmAddressEt;
      EditText csmAddressEt = rootView.findViewById(id);
      if (csmAddressEt == null) {
        break missingId;
      }

      id = R.id.csm_area_ll;
      LinearLayout csmAreaLl = rootView.findViewById(id);
      if (csmAreaLl == null) {
        break missingId;
      }

      id = R.id.csmAreaTv;
      TextView csmAreaTv = rootView.findViewById(id);
      if (csmAreaTv == null) {
        break missingId;
      }

      id = R.id.csmCodeEt;
      EditText csmCodeEt = rootView.findViewById(id);
      if (csmCodeEt == null) {
        break missingId;
      }

      id = R.id.csmFloorEt;
      EditText csmFloorEt = rootView.findViewById(id);
      if (csmFloorEt == null) {
        break missingId;
      }

      id = R.id.csmNameEt;
      EditText csmNameEt = rootView.findViewById(id);
      if (csmNameEt == null) {
        break missingId;
      }

      id = R.id.getCsmCodeBtn;
      // Assigning to a TextView works for any view that is a TextView or a subclass of it,
      // including a Button. A view of an unrelated type with this ID throws ClassCastException.
      TextView getCsmCodeBtn = rootView.findViewById(id);
      if (getCsmCodeBtn == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      Button resetBtn = rootView.findViewById(id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.seatIv;
      ImageView seatIv = rootView.findViewById(id);
      if (seatIv == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Adding a view means changing the
      // fields, the constructor and this call together.
      return new ActivityPipelineOpenCsmBinding((LinearLayout) rootView, csmAddressEt, csmAreaLl,
          csmAreaTv, csmCodeEt, csmFloorEt, csmNameEt, getCsmCodeBtn, phoneEt, resetBtn, saveBtn,
          seatIv, topbar);
    }
    // getResourceName gives a string in the form package:type/entry. For example, a missing seatIv
    // yields a name ending in id/seatIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
