/*
 * Binds the view_security_check_foot_rectified layout, exposing its LinearLayout root, two Buttons
 * and an EditText as final fields. Both inflate overloads finish in bind, which finds each child
 * by id and builds the instance through the private constructor only after all three are present,
 * so callers never see a null field. A tree missing any of the ids leads to an exception carrying
 * that id's resource name.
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

public final class ViewSecurityCheckFootRectifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button hasRectifiedBtn;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final Button unqualifiedBtn;

  private ViewSecurityCheckFootRectifiedBinding(@NonNull LinearLayout rootView,
      @NonNull Button hasRectifiedBtn, @NonNull EditText remarkEt,
      @NonNull Button unqualifiedBtn) {
    this.rootView = rootView;
    this.hasRectifiedBtn = hasRectifiedBtn;
    this.remarkEt = remarkEt;
    this.unqualifiedBtn = unqualifiedBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityCheckFootRectifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityCheckFootRectifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_security_check_foot_rectified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityCheckFootRectifiedBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Order of checks is hasRectifiedBtn, remarkEt, unqualifiedBtn; id holds the last id tried,
    // which is the missing one whenever the block is left early.
    missingId: {
      id = R.id.hasRectifiedBtn;
      Button hasRectifiedBtn = rootView.findViewById(id);
      if (hasRectifiedBtn == null) {
        break missingId;
      }

      id = R.id.remarkEt;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.unqualifiedBtn;
      Button unqualifiedBtn = rootView.findViewById(id);
      if (unqualifiedBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, otherwise ClassCastException is
      // thrown.
      return new ViewSecurityCheckFootRectifiedBinding((LinearLayout) rootView, hasRectifiedBtn,
          remarkEt, unqualifiedBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
