/*
 * Holds typed references to the activity_pipeline_query_customer layout: three text inputs, a
 * query button, a list, a hint label and its row, and a top bar. The inflate overloads load the
 * layout and pass its root to bind, which runs checked lookups for all eight required views. bind
 * returns an instance only if every view is found and the root is a LinearLayout; otherwise it
 * throws.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;

public final class ActivityPipelineQueryCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressEt;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final ListView csmLv;

  @NonNull
  public final TextView openCsmHintTv;

  @NonNull
  public final LinearLayout openCsmLl;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final TopBar topbar;

  private ActivityPipelineQueryCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressEt, @NonNull EditText codeEt, @NonNull ListView csmLv,
      @NonNull TextView openCsmHintTv, @NonNull LinearLayout openCsmLl, @NonNull EditText phoneEt,
      @NonNull Button queryBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.codeEt = codeEt;
    this.csmLv = csmLv;
    this.openCsmHintTv = openCsmHintTv;
    this.openCsmLl = openCsmLl;
    this.phoneEt = phoneEt;
    this.queryBtn = queryBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipelineQueryCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipelineQueryCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means inflate returns the layout root. If it returned the parent,
    // bind's LinearLayout cast would not reach the intended view.
    View root = inflater.inflate(R.layout.activity_pipeline_query_customer, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipelineQueryCustomerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup break straight to the shared error path. On
    // success, the return inside the block means that path is never reached.
    missingId: {
      id = R.id.address_et;
      EditText addressEt = rootView.findViewById(id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = rootView.findViewById(id);
      if (codeEt == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so the list can sit at any depth
      // in the layout.
      id = R.id.csm_lv;
      ListView csmLv = rootView.findViewById(id);
      if (csmLv == null) {
        break missingId;
      }

      id = R.id.openCsmHintTv;
      TextView openCsmHintTv = rootView.findViewById(id);
      if (openCsmHintTv == null) {
        break missingId;
      }

      id = R.id.openCsmLl;
      LinearLayout openCsmLl = rootView.findViewById(id);
      if (openCsmLl == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.queryBtn;
      Button queryBtn = rootView.findViewById(id);
      if (queryBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Otherwise it throws
      // ClassCastException even though every child was found.
      return new ActivityPipelineQueryCustomerBinding((LinearLayout) rootView, addressEt, codeEt,
          csmLv, openCsmHintTv, openCsmLl, phoneEt, queryBtn, topbar);
    }
    // id still holds the ID of the first view that was not found. For example, a layout without
    // queryBtn yields a name ending in id/queryBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
