/*
 * Binds item_pipeline_pending_security, a ConstraintLayout-rooted layout, to fourteen required
 * views: eleven TextViews, two Buttons and a nested ConstraintLayout. Both inflate overloads
 * inflate the layout without attaching, optionally add it to the parent, then call bind. bind
 * checks the ids one by one and either returns a complete binding or throws NullPointerException
 * naming the first missing id. The fields are final and set only in the private constructor, so a
 * binding's views never change.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

public final class ItemPipelinePendingSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billCodeTv;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final TextView csmAddressTv;

  /**
   * A nested ConstraintLayout found by the id csmInfoLl, distinct from rootView unless the root
   * itself carries that id.
   */
  @NonNull
  public final ConstraintLayout csmInfoLl;

  @NonNull
  public final TextView csmPhoneTv;

  /**
   * Only the reference is stored; attaching click handling is left to callers.
   */
  @NonNull
  public final Button disposeBtn;

  @NonNull
  public final TextView preTimeStateTv;

  @NonNull
  public final TextView preTimeTv;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Like disposeBtn, this is a bare reference; nothing here enables, hides or wires it.
   */
  @NonNull
  public final Button updateOwnerBtn;

  /**
   * Private, so it is reached only from bind once all fourteen views are found.
   */
  private ItemPipelinePendingSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView billCodeTv, @NonNull TextView contactTv, @NonNull TextView csmAddressTv,
      @NonNull ConstraintLayout csmInfoLl, @NonNull TextView csmPhoneTv,
      @NonNull Button disposeBtn, @NonNull TextView preTimeStateTv, @NonNull TextView preTimeTv,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull Button updateOwnerBtn) {
    this.rootView = rootView;
    this.billCodeTv = billCodeTv;
    this.contactTv = contactTv;
    this.csmAddressTv = csmAddressTv;
    this.csmInfoLl = csmInfoLl;
    this.csmPhoneTv = csmPhoneTv;
    this.disposeBtn = disposeBtn;
    this.preTimeStateTv = preTimeStateTv;
    this.preTimeTv = preTimeTv;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.updateOwnerBtn = updateOwnerBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPipelinePendingSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until a container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPipelinePendingSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root is returned, while the parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_pipeline_pending_security, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPipelinePendingSecurityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Fourteen ids are checked in this order. For example, if preTimeTv and updateOwnerBtn are
    // both absent, the error names preTimeTv because it is reached first.
    missingId: {
      id = R.id.billCodeTv;
      TextView billCodeTv = rootView.findViewById(id);
      if (billCodeTv == null) {
        break missingId;
      }

      id = R.id.contactTv;
      TextView contactTv = rootView.findViewById(id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.csmAddressTv;
      TextView csmAddressTv = rootView.findViewById(id);
      if (csmAddressTv == null) {
        break missingId;
      }

      id = R.id.csmInfoLl;
      // findViewById's generic result is cast to ConstraintLayout on assignment, so a view with
      // this id of another type throws ClassCastException rather than breaking out.
      ConstraintLayout csmInfoLl = rootView.findViewById(id);
      if (csmInfoLl == null) {
        break missingId;
      }

      id = R.id.csmPhoneTv;
      TextView csmPhoneTv = rootView.findViewById(id);
      if (csmPhoneTv == null) {
        break missingId;
      }

      id = R.id.disposeBtn;
      Button disposeBtn = rootView.findViewById(id);
      if (disposeBtn == null) {
        break missingId;
      }

      id = R.id.preTimeStateTv;
      TextView preTimeStateTv = rootView.findViewById(id);
      if (preTimeStateTv == null) {
        break missingId;
      }

      id = R.id.preTimeTv;
      TextView preTimeTv = rootView.findViewById(id);
      if (preTimeTv == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.updateOwnerBtn;
      Button updateOwnerBtn = rootView.findViewById(id);
      if (updateOwnerBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new ItemPipelinePendingSecurityBinding((ConstraintLayout) rootView, billCodeTv,
          contactTv, csmAddressTv, csmInfoLl, csmPhoneTv, disposeBtn, preTimeStateTv, preTimeTv,
          textView1, textView2, textView3, textView4, textView5, updateOwnerBtn);
    }
    // getResourceName gives the readable id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
