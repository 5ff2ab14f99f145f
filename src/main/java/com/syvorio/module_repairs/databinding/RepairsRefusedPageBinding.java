/*
 * Binds the repairs_refused_page layout to its two Buttons and one EditText. inflate builds the
 * tree and hands its root to bind, which finds the three views in turn and builds an instance only
 * when all are present, otherwise throwing with the name of the first one missing.
 */
package com.syvorio.module_repairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_repairs.R;

public final class RepairsRefusedPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText reasonEt;

  /**
   * Only bind calls this, after all three lookups succeed, so the two Button arguments must keep
   * this order or btnCancel and btnOk would be swapped.
   */
  private RepairsRefusedPageBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText reasonEt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.reasonEt = reasonEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepairsRefusedPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepairsRefusedPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root; when asked, the root is added
    // to parent next, which then must be non-null.
    View root = inflater.inflate(R.layout.repairs_refused_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepairsRefusedPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.reason_et;
      EditText reasonEt = rootView.findViewById(id);
      if (reasonEt == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new RepairsRefusedPageBinding((LinearLayout) rootView, btnCancel, btnOk, reasonEt);
    }
    // With btn_ok missing, the message ends in the full resource name of btn_ok, since btn_cancel
    // was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
