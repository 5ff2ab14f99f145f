/*
 * Binds kc_audit_min_dialog, a LinearLayout holding three buttons, a spinner and three text views,
 * to final fields. inflate builds the tree and delegates to bind, which finds cancel_btn,
 * in_warehouse_sp, ok_btn, refresh_btn, txt_auditor, txt_content and txt_instore in that order and
 * throws a NullPointerException at the first missing one. The fields match
 * KcAuditMoutDialogBinding except that the last text view here is txt_instore.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_inventory_management.R;

public final class KcAuditMinDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Spinner inWarehouseSp;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final TextView txtAuditor;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtInstore;

  private KcAuditMinDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull Spinner inWarehouseSp, @NonNull Button okBtn, @NonNull Button refreshBtn,
      @NonNull TextView txtAuditor, @NonNull TextView txtContent, @NonNull TextView txtInstore) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.inWarehouseSp = inWarehouseSp;
    this.okBtn = okBtn;
    this.refreshBtn = refreshBtn;
    this.txtAuditor = txtAuditor;
    this.txtContent = txtContent;
    this.txtInstore = txtInstore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KcAuditMinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so getRoot() comes back unattached and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KcAuditMinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kc_audit_min_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KcAuditMinDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.in_warehouse_sp;
      // The spinner is looked up like any other view; its adapter and selection are left as the
      // layout defines them.
      Spinner inWarehouseSp = rootView.findViewById(id);
      if (inWarehouseSp == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      Button refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.txt_auditor;
      TextView txtAuditor = rootView.findViewById(id);
      if (txtAuditor == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_instore;
      TextView txtInstore = rootView.findViewById(id);
      if (txtInstore == null) {
        break missingId;
      }

      // Runs only once all seven views are found; the root must be a LinearLayout or the cast
      // throws.
      return new KcAuditMinDialogBinding((LinearLayout) rootView, cancelBtn, inWarehouseSp, okBtn,
          refreshBtn, txtAuditor, txtContent, txtInstore);
    }
    // For example, if only txt_instore is absent, the message is the prefix followed by a resource
    // name ending in id/txt_instore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
