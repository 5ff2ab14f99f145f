/*
 * Binds the item_pipeline_csm_list layout, rooted in a ConstraintLayout, to eleven required
 * TextView fields. Both inflate overloads inflate the layout and pass the result to bind. bind
 * resolves each id in order and either creates the binding or throws NullPointerException naming
 * the first missing id. The generic names textView1 to textView5 are looked up and required
 * exactly like the named views, so removing or renaming any of them in the layout makes bind fail
 * at runtime.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

public final class ItemPipelineCsmListBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind's cast fails with ClassCastException if the layout root
   * changes to another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addrTv;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView lastTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView securitycheckHintTv;

  /**
   * Required like every other field; bind throws if the textView1 id is absent.
   */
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
   * Private, so instances exist only after bind has found all eleven views.
   */
  private ItemPipelineCsmListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addrTv,
      @NonNull TextView codeTv, @NonNull TextView lastTimeTv, @NonNull TextView nameTv,
      @NonNull TextView phoneTv, @NonNull TextView securitycheckHintTv,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.addrTv = addrTv;
    this.codeTv = codeTv;
    this.lastTimeTv = lastTimeTv;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
    this.securitycheckHintTv = securitycheckHintTv;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPipelineCsmListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its layout_ attributes until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPipelineCsmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_pipeline_csm_list, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPipelineCsmListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Eleven lookups run in a fixed order, and findViewById also searches nested descendants. For
    // example, a layout missing both textView3 and textView5 reports textView3.
    missingId: {
      id = R.id.addr_tv;
      TextView addrTv = rootView.findViewById(id);
      if (addrTv == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeTv = rootView.findViewById(id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.last_time_tv;
      TextView lastTimeTv = rootView.findViewById(id);
      if (lastTimeTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.securitycheck_hint_tv;
      TextView securitycheckHintTv = rootView.findViewById(id);
      if (securitycheckHintTv == null) {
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

      // The ConstraintLayout cast runs only after every lookup succeeded.
      return new ItemPipelineCsmListBinding((ConstraintLayout) rootView, addrTv, codeTv, lastTimeTv,
          nameTv, phoneTv, securitycheckHintTv, textView1, textView2, textView3, textView4,
          textView5);
    }
    // The message carries the resource name of the failing id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
