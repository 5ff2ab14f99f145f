/*
 * Binds kc_audit_mout_dialog, a LinearLayout with three buttons, a spinner and three text views,
 * to final fields. It mirrors KcAuditMinDialogBinding in fields and lookup order, differing only
 * in the last text view, txt_outstore, and in the layout it inflates. inflate creates the tree and
 * passes it to bind, which either returns a complete binding or throws naming the first id it
 * could not find.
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

public final class KcAuditMoutDialogBinding implements ViewBinding {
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
  public final TextView txtOutstore;

  private KcAuditMoutDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull Spinner inWarehouseSp, @NonNull Button okBtn, @NonNull Button refreshBtn,
      @NonNull TextView txtAuditor, @NonNull TextView txtContent, @NonNull TextView txtOutstore) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.inWarehouseSp = inWarehouseSp;
    this.okBtn = okBtn;
    this.refreshBtn = refreshBtn;
    this.txtAuditor = txtAuditor;
    this.txtContent = txtContent;
    this.txtOutstore = txtOutstore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KcAuditMoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent, leaving it detached for the caller to attach or show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KcAuditMoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added to parent on the
    // next lines, and the root, not parent, goes to bind.
    View root = inflater.inflate(R.layout.kc_audit_mout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KcAuditMoutDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block before the constructor call, leaving id set to the
    // view that was not found.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.in_warehouse_sp;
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

      // Last lookup: if every earlier view exists but this one does not, the error names
      // txt_outstore.
      id = R.id.txt_outstore;
      TextView txtOutstore = rootView.findViewById(id);
      if (txtOutstore == null) {
        break missingId;
      }

      return new KcAuditMoutDialogBinding((LinearLayout) rootView, cancelBtn, inWarehouseSp, okBtn,
          refreshBtn, txtAuditor, txtContent, txtOutstore);
    }
    // Converts the failed id to its resource name so the exception reports which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
