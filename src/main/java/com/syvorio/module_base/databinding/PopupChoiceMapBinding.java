/*
 * Holds typed references to the views of the popup_choice_map layout. inflate builds the view tree
 * and hands its root to bind, which looks up seven child views by ID and stores them in final
 * fields alongside the RelativeLayout root. Callers either inflate fresh views or bind a tree that
 * is already inflated. In both cases a missing ID ends in a NullPointerException naming that ID,
 * so a returned binding has every field set.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class PopupChoiceMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView baiduTv;

  @NonNull
  public final RelativeLayout clickToDismiss;

  @NonNull
  public final ImageView exitIv;

  @NonNull
  public final TextView gaodeTv;

  @NonNull
  public final LinearLayout popupAnima;

  @NonNull
  public final TextView tengxunTv;

  /**
   * Only bind calls this, and only after every view has been found non-null.
   */
  private PopupChoiceMapBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressTv,
      @NonNull TextView baiduTv, @NonNull RelativeLayout clickToDismiss,
      @NonNull ImageView exitIv, @NonNull TextView gaodeTv, @NonNull LinearLayout popupAnima,
      @NonNull TextView tengxunTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.baiduTv = baiduTv;
    this.clickToDismiss = clickToDismiss;
    this.exitIv = exitIv;
    this.gaodeTv = gaodeTv;
    this.popupAnima = popupAnima;
    this.tengxunTv = tengxunTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChoiceMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChoiceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so parent only
    // supplies layout parameters. The explicit addView below does the attaching, and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.popup_choice_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChoiceMapBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so when a lookup returns null the break
    // leaves id holding exactly the ID that failed. The checks run in field order, and the first
    // missing view is the one reported.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.baidu_tv;
      TextView baiduTv = rootView.findViewById(id);
      if (baiduTv == null) {
        break missingId;
      }

      id = R.id.click_to_dismiss;
      RelativeLayout clickToDismiss = rootView.findViewById(id);
      if (clickToDismiss == null) {
        break missingId;
      }

      id = R.id.exit_iv;
      ImageView exitIv = rootView.findViewById(id);
      if (exitIv == null) {
        break missingId;
      }

      id = R.id.gaode_tv;
      TextView gaodeTv = rootView.findViewById(id);
      if (gaodeTv == null) {
        break missingId;
      }

      id = R.id.popup_anima;
      LinearLayout popupAnima = rootView.findViewById(id);
      if (popupAnima == null) {
        break missingId;
      }

      id = R.id.tengxun_tv;
      TextView tengxunTv = rootView.findViewById(id);
      if (tengxunTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example a view
      // tree inflated from another layout.
      return new PopupChoiceMapBinding((RelativeLayout) rootView, addressTv, baiduTv,
          clickToDismiss, exitIv, gaodeTv, popupAnima, tengxunTv);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
