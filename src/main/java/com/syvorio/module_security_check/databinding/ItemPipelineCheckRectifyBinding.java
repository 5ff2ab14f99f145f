/*
 * Binds item_pipeline_check_rectify, a LinearLayout-rooted layout, to twelve typed view
 * references, two of which are Buttons. Both inflate overloads end in bind, which searches for
 * each id in turn and either builds the binding or throws NullPointerException naming the first id
 * it did not find. Here csmInfoLl is resolved by its own id, csmInfoLl, and csmInfoLl1 by
 * csm_info_ll, so both ids must exist in the layout. The fields are final, and bind only collects
 * references: it sets no text, listeners or visibility.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

public final class ItemPipelineCheckRectifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactaddressTv;

  @NonNull
  public final TextView createtimeTv;

  /**
   * Looked up by the id csmInfoLl and matches the root itself if the root carries that id;
   * otherwise it must be a descendant.
   */
  @NonNull
  public final LinearLayout csmInfoLl;

  /**
   * Resolved from the separate id csm_info_ll; a layout providing only one of the two ids fails in
   * bind.
   */
  @NonNull
  public final LinearLayout csmInfoLl1;

  @NonNull
  public final TextView csmPhoneTv;

  @NonNull
  public final TextView csmnameTv;

  @NonNull
  public final TextView planCodeTv;

  /**
   * Only the reference is kept; no click listener is attached by this class.
   */
  @NonNull
  public final Button rectifyBtn;

  @NonNull
  public final LinearLayout remarkLl;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView textView;

  /**
   * Like rectifyBtn, this is a bare reference with no listener set here.
   */
  @NonNull
  public final Button transferBtn;

  /**
   * Private, so only bind creates instances, after all twelve lookups succeed.
   */
  private ItemPipelineCheckRectifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactaddressTv, @NonNull TextView createtimeTv,
      @NonNull LinearLayout csmInfoLl, @NonNull LinearLayout csmInfoLl1,
      @NonNull TextView csmPhoneTv, @NonNull TextView csmnameTv, @NonNull TextView planCodeTv,
      @NonNull Button rectifyBtn, @NonNull LinearLayout remarkLl, @NonNull TextView remarkTv,
      @NonNull TextView textView, @NonNull Button transferBtn) {
    this.rootView = rootView;
    this.contactaddressTv = contactaddressTv;
    this.createtimeTv = createtimeTv;
    this.csmInfoLl = csmInfoLl;
    this.csmInfoLl1 = csmInfoLl1;
    this.csmPhoneTv = csmPhoneTv;
    this.csmnameTv = csmnameTv;
    this.planCodeTv = planCodeTv;
    this.rectifyBtn = rectifyBtn;
    this.remarkLl = remarkLl;
    this.remarkTv = remarkTv;
    this.textView = textView;
    this.transferBtn = transferBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPipelineCheckRectifyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped until a container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPipelineCheckRectifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false makes the inflater return the inflated root, while the parent
    // still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_pipeline_check_rectify, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPipelineCheckRectifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in field order. For example, a layout lacking both rectifyBtn and
    // transferBtn reports rectifyBtn, since it is tried first and the break skips the rest.
    missingId: {
      id = R.id.contactaddress_tv;
      TextView contactaddressTv = rootView.findViewById(id);
      if (contactaddressTv == null) {
        break missingId;
      }

      id = R.id.createtime_tv;
      TextView createtimeTv = rootView.findViewById(id);
      if (createtimeTv == null) {
        break missingId;
      }

      id = R.id.csmInfoLl;
      LinearLayout csmInfoLl = rootView.findViewById(id);
      if (csmInfoLl == null) {
        break missingId;
      }

      id = R.id.csm_info_ll;
      LinearLayout csmInfoLl1 = rootView.findViewById(id);
      if (csmInfoLl1 == null) {
        break missingId;
      }

      id = R.id.csmPhone_tv;
      TextView csmPhoneTv = rootView.findViewById(id);
      if (csmPhoneTv == null) {
        break missingId;
      }

      id = R.id.csmname_tv;
      TextView csmnameTv = rootView.findViewById(id);
      if (csmnameTv == null) {
        break missingId;
      }

      id = R.id.planCode_tv;
      TextView planCodeTv = rootView.findViewById(id);
      if (planCodeTv == null) {
        break missingId;
      }

      id = R.id.rectifyBtn;
      Button rectifyBtn = rootView.findViewById(id);
      if (rectifyBtn == null) {
        break missingId;
      }

      id = R.id.remark_ll;
      LinearLayout remarkLl = rootView.findViewById(id);
      if (remarkLl == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.transferBtn;
      Button transferBtn = rootView.findViewById(id);
      if (transferBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new ItemPipelineCheckRectifyBinding((LinearLayout) rootView, contactaddressTv,
          createtimeTv, csmInfoLl, csmInfoLl1, csmPhoneTv, csmnameTv, planCodeTv, rectifyBtn,
          remarkLl, remarkTv, textView, transferBtn);
    }
    // The numeric id is converted to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
