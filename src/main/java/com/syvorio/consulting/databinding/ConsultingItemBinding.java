/*
 * Binds the consulting_item layout: a LinearLayout root with fifteen required children, namely
 * nine TextViews, three Buttons and three nested LinearLayouts. Both inflate overloads create the
 * tree and pass it to bind. bind resolves every child by id and builds the holder only when all
 * are present, otherwise throwing. Keeping the returned binding avoids repeating the fifteen
 * findViewById lookups each time these views are updated.
 */
package com.syvorio.consulting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.consulting.R;

public final class ConsultingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advisoryCodeTv;

  @NonNull
  public final TextView contactAddressTv;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final TextView createTimeTv;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout csmInfoLl;

  @NonNull
  public final TextView csmNameTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final LinearLayout flatbtnLl;

  @NonNull
  public final TextView orgNameTv;

  @NonNull
  public final Button processBtn;

  @NonNull
  public final Button readBtn;

  @NonNull
  public final TextView rstatusTv;

  @NonNull
  public final Button transferredBtn;

  @NonNull
  public final LinearLayout urgeCountLl;

  @NonNull
  public final TextView urgeCountTv;

  private ConsultingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView advisoryCodeTv,
      @NonNull TextView contactAddressTv, @NonNull TextView contactTv,
      @NonNull TextView createTimeTv, @NonNull LinearLayout csmInfoLl,
      @NonNull TextView csmNameTv, @NonNull TextView descriptionTv,
      @NonNull LinearLayout flatbtnLl, @NonNull TextView orgNameTv, @NonNull Button processBtn,
      @NonNull Button readBtn, @NonNull TextView rstatusTv, @NonNull Button transferredBtn,
      @NonNull LinearLayout urgeCountLl, @NonNull TextView urgeCountTv) {
    this.rootView = rootView;
    this.advisoryCodeTv = advisoryCodeTv;
    this.contactAddressTv = contactAddressTv;
    this.contactTv = contactTv;
    this.createTimeTv = createTimeTv;
    this.csmInfoLl = csmInfoLl;
    this.csmNameTv = csmNameTv;
    this.descriptionTv = descriptionTv;
    this.flatbtnLl = flatbtnLl;
    this.orgNameTv = orgNameTv;
    this.processBtn = processBtn;
    this.readBtn = readBtn;
    this.rstatusTv = rstatusTv;
    this.transferredBtn = transferredBtn;
    this.urgeCountLl = urgeCountLl;
    this.urgeCountTv = urgeCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied. Use the three-argument
    // overload with a parent when the size and margins from XML matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, because attaching inside
    // inflate would return the parent and bind needs the item root. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.consulting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultingItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Checks follow the id names in order. If csm_info_ll and urgeCount_tv are both absent, the
    // exception names csm_info_ll; once that is fixed, the next run reports urgeCount_tv.
    missingId: {
      id = R.id.advisoryCode_tv;
      TextView advisoryCodeTv = rootView.findViewById(id);
      if (advisoryCodeTv == null) {
        break missingId;
      }

      id = R.id.contactAddress_tv;
      TextView contactAddressTv = rootView.findViewById(id);
      if (contactAddressTv == null) {
        break missingId;
      }

      id = R.id.contact_tv;
      TextView contactTv = rootView.findViewById(id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.createTime_tv;
      TextView createTimeTv = rootView.findViewById(id);
      if (createTimeTv == null) {
        break missingId;
      }

      id = R.id.csm_info_ll;
      LinearLayout csmInfoLl = rootView.findViewById(id);
      if (csmInfoLl == null) {
        break missingId;
      }

      id = R.id.csmName_tv;
      TextView csmNameTv = rootView.findViewById(id);
      if (csmNameTv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.flatbtn_ll;
      LinearLayout flatbtnLl = rootView.findViewById(id);
      if (flatbtnLl == null) {
        break missingId;
      }

      id = R.id.orgName_tv;
      TextView orgNameTv = rootView.findViewById(id);
      if (orgNameTv == null) {
        break missingId;
      }

      id = R.id.process_btn;
      Button processBtn = rootView.findViewById(id);
      if (processBtn == null) {
        break missingId;
      }

      id = R.id.read_btn;
      Button readBtn = rootView.findViewById(id);
      if (readBtn == null) {
        break missingId;
      }

      id = R.id.rstatus_tv;
      TextView rstatusTv = rootView.findViewById(id);
      if (rstatusTv == null) {
        break missingId;
      }

      id = R.id.transferred_btn;
      Button transferredBtn = rootView.findViewById(id);
      if (transferredBtn == null) {
        break missingId;
      }

      id = R.id.urgeCount_ll;
      LinearLayout urgeCountLl = rootView.findViewById(id);
      if (urgeCountLl == null) {
        break missingId;
      }

      id = R.id.urgeCount_tv;
      TextView urgeCountTv = rootView.findViewById(id);
      if (urgeCountTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ConsultingItemBinding((LinearLayout) rootView, advisoryCodeTv, contactAddressTv,
          contactTv, createTimeTv, csmInfoLl, csmNameTv, descriptionTv, flatbtnLl, orgNameTv,
          processBtn, readBtn, rstatusTv, transferredBtn, urgeCountLl, urgeCountTv);
    }
    // Reached only through a break, so id holds the resource that was not found; getResourceName
    // renders it as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
