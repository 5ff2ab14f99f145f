/*
 * Binds the item_pipeline_check layout to typed fields by inflating it or taking an existing tree,
 * then resolving nine descendants by id plus the LinearLayout root. inflate always funnels into
 * bind, which either returns a fully populated instance or throws NullPointerException naming the
 * first id it could not find. The root is stored twice, as rootView and as csmInfoLl, while a
 * separate descendant with id csm_info_ll is stored as csmInfoLl1. The fields are final, so a
 * binding never points at a different view after construction.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

public final class ItemPipelineCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactaddressTv;

  @NonNull
  public final TextView createtimeTv;

  /**
   * Same object as rootView: it is taken from the root by a cast, not looked up by id.
   */
  @NonNull
  public final LinearLayout csmInfoLl;

  /**
   * Found by the id csm_info_ll somewhere inside the root, so it is a different view from
   * csmInfoLl.
   */
  @NonNull
  public final LinearLayout csmInfoLl1;

  @NonNull
  public final TextView csmPhoneTv;

  @NonNull
  public final TextView csmnameTv;

  @NonNull
  public final TextView planCodeTv;

  @NonNull
  public final LinearLayout remarkLl;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView textView;

  /**
   * Private, so only bind constructs this, after all nine lookups succeed.
   */
  private ItemPipelineCheckBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactaddressTv, @NonNull TextView createtimeTv,
      @NonNull LinearLayout csmInfoLl, @NonNull LinearLayout csmInfoLl1,
      @NonNull TextView csmPhoneTv, @NonNull TextView csmnameTv, @NonNull TextView planCodeTv,
      @NonNull LinearLayout remarkLl, @NonNull TextView remarkTv, @NonNull TextView textView) {
    this.rootView = rootView;
    this.contactaddressTv = contactaddressTv;
    this.createtimeTv = createtimeTv;
    this.csmInfoLl = csmInfoLl;
    this.csmInfoLl1 = csmInfoLl1;
    this.csmPhoneTv = csmPhoneTv;
    this.csmnameTv = csmnameTv;
    this.planCodeTv = planCodeTv;
    this.remarkLl = remarkLl;
    this.remarkTv = remarkTv;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPipelineCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until a container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPipelineCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the return value is the inflated root, not the parent, and
    // the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_pipeline_check, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPipelineCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order decides the error message. For example, if both createtime_tv and remark_tv
    // are absent, the exception names createtime_tv because it is checked first.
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

      // This cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException here even when later ids are missing.
      LinearLayout csmInfoLl = (LinearLayout) rootView;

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

      return new ItemPipelineCheckBinding((LinearLayout) rootView, contactaddressTv, createtimeTv,
          csmInfoLl, csmInfoLl1, csmPhoneTv, csmnameTv, planCodeTv, remarkLl, remarkTv, textView);
    }
    // The int id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
