/*
 * Wraps an inflated row whose root is a LinearLayout and exposes its six text views and one image
 * view as final fields. A caller either passes a LayoutInflater to inflate, which builds the tree
 * from R.layout.item_sm_auditdocuments_layout and hands it to bind, or passes an existing view
 * straight to bind. bind looks up each child by id in a fixed order and stops at the first one it
 * cannot find, so a binding is only built with every view present.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_inventory_management.R;

public final class ItemSmAuditdocumentsLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applicantTv;

  @NonNull
  public final TextView billCodeTv;

  @NonNull
  public final TextView checkUserTv;

  @NonNull
  public final TextView inStoreTv;

  @NonNull
  public final TextView modifyTimeTv;

  @NonNull
  public final TextView outStoreTv;

  @NonNull
  public final ImageView transStatusImg;

  private ItemSmAuditdocumentsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applicantTv, @NonNull TextView billCodeTv, @NonNull TextView checkUserTv,
      @NonNull TextView inStoreTv, @NonNull TextView modifyTimeTv, @NonNull TextView outStoreTv,
      @NonNull ImageView transStatusImg) {
    this.rootView = rootView;
    this.applicantTv = applicantTv;
    this.billCodeTv = billCodeTv;
    this.checkUserTv = checkUserTv;
    this.inStoreTv = inStoreTv;
    this.modifyTimeTv = modifyTimeTv;
    this.outStoreTv = outStoreTv;
    this.transStatusImg = transStatusImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmAuditdocumentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the row comes back detached and the caller must
    // place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmAuditdocumentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout parameters are resolved against it; false
    // stops the inflater from attaching, and attaching happens on the next lines only when asked.
    View root = inflater.inflate(R.layout.item_sm_auditdocuments_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmAuditdocumentsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a break leaves this labeled block, id
    // holds exactly the id that was not found.
    missingId: {
      id = R.id.applicant_tv;
      TextView applicantTv = rootView.findViewById(id);
      if (applicantTv == null) {
        break missingId;
      }

      id = R.id.billCode_tv;
      TextView billCodeTv = rootView.findViewById(id);
      if (billCodeTv == null) {
        break missingId;
      }

      id = R.id.checkUser_tv;
      TextView checkUserTv = rootView.findViewById(id);
      if (checkUserTv == null) {
        break missingId;
      }

      id = R.id.inStore_tv;
      TextView inStoreTv = rootView.findViewById(id);
      if (inStoreTv == null) {
        break missingId;
      }

      id = R.id.modifyTime_tv;
      TextView modifyTimeTv = rootView.findViewById(id);
      if (modifyTimeTv == null) {
        break missingId;
      }

      id = R.id.outStore_tv;
      TextView outStoreTv = rootView.findViewById(id);
      if (outStoreTv == null) {
        break missingId;
      }

      id = R.id.transStatus_img;
      ImageView transStatusImg = rootView.findViewById(id);
      if (transStatusImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout, even when all seven
      // children are found.
      return new ItemSmAuditdocumentsLayoutBinding((LinearLayout) rootView, applicantTv, billCodeTv,
          checkUserTv, inStoreTv, modifyTimeTv, outStoreTv, transStatusImg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
