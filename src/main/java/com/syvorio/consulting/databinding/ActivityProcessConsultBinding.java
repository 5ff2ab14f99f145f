/*
 * Binds the activity_process_consult layout to typed view references: two buttons, an EditText, a
 * TopBar, a RadioGroup and two RadioButtons under a LinearLayout root. inflate creates the tree
 * and calls bind, which resolves every view by id and builds the holder only if none is missing.
 * The public fields are final and keep those references for the binding's lifetime.
 */
package com.syvorio.consulting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.consulting.R;
import com.syvorio.module_base.views.TopBar;

public final class ActivityProcessConsultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final EditText feedbackEt;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final RadioButton type1Rb;

  @NonNull
  public final RadioGroup type1Rg;

  @NonNull
  public final RadioButton type2Rb;

  /**
   * Private, so instances exist only through bind, and no field can hold null.
   */
  private ActivityProcessConsultBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn,
      @NonNull EditText feedbackEt, @NonNull Button okBtn, @NonNull TopBar topbar,
      @NonNull RadioButton type1Rb, @NonNull RadioGroup type1Rg, @NonNull RadioButton type2Rb) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.feedbackEt = feedbackEt;
    this.okBtn = okBtn;
    this.topbar = topbar;
    this.type1Rb = type1Rb;
    this.type1Rg = type1Rg;
    this.type2Rb = type2Rb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcessConsultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params until
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProcessConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_process_consult, parent, false);
    // The view is added after inflation rather than inflating with attach set to true, which would
    // return the parent instead of this root. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProcessConsultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in id-name order, so when several views are absent only the first in that order
    // is named. With both ok_btn and topbar missing, the message names ok_btn.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.feedback_et;
      EditText feedbackEt = rootView.findViewById(id);
      if (feedbackEt == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.type1_rb;
      RadioButton type1Rb = rootView.findViewById(id);
      if (type1Rb == null) {
        break missingId;
      }

      id = R.id.type1_rg;
      RadioGroup type1Rg = rootView.findViewById(id);
      if (type1Rg == null) {
        break missingId;
      }

      id = R.id.type2_rb;
      RadioButton type2Rb = rootView.findViewById(id);
      if (type2Rb == null) {
        break missingId;
      }

      return new ActivityProcessConsultBinding((LinearLayout) rootView, backBtn, feedbackEt, okBtn,
          topbar, type1Rb, type1Rg, type2Rb);
    }
    // getResourceName turns the int id back into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
