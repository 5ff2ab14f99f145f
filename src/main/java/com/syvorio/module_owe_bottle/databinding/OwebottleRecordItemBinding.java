/*
 * Gives one record row typed access to a CheckBox, an ImageView, seven TextViews, an inner
 * LinearLayout and a ListScrollView, all under a LinearLayout root. The row is built either by
 * inflate, which creates the layout under an optional parent, or by bind on an existing view. bind
 * checks all eleven children and fails with the resource name of the first one that is missing.
 */
package com.syvorio.module_owe_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_owe_bottle.R;

public final class OwebottleRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView contactPhoneTv;

  @NonNull
  public final TextView csmAddressTv;

  @NonNull
  public final TextView csmNameTv;

  /**
   * This is the base module's ListScrollView, found by id like the plain widgets. The layout must
   * declare a view of this type under detailList, or the generic findViewById assignment throws
   * ClassCastException at runtime.
   */
  @NonNull
  public final ListScrollView detailList;

  @NonNull
  public final TextView endDtTv;

  @NonNull
  public final LinearLayout infoLl;

  @NonNull
  public final TextView recordIdTv;

  @NonNull
  public final TextView startDtTv;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final TextView statusTv;

  private OwebottleRecordItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView contactPhoneTv, @NonNull TextView csmAddressTv,
      @NonNull TextView csmNameTv, @NonNull ListScrollView detailList, @NonNull TextView endDtTv,
      @NonNull LinearLayout infoLl, @NonNull TextView recordIdTv, @NonNull TextView startDtTv,
      @NonNull ImageView statusImg, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contactPhoneTv = contactPhoneTv;
    this.csmAddressTv = csmAddressTv;
    this.csmNameTv = csmNameTv;
    this.detailList = detailList;
    this.endDtTv = endDtTv;
    this.infoLl = infoLl;
    this.recordIdTv = recordIdTv;
    this.startDtTv = startDtTv;
    this.statusImg = statusImg;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwebottleRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root have no container to resolve against.
    // Use the three-argument form when those parameters matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwebottleRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.owebottle_record_item, parent, false);
    // Attaching happens only after inflation, so the returned binding always wraps the row itself.
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwebottleRecordItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in the same order as the constructor's parameters, and after each one
    // id still holds the value just searched. For example, if status_img is missing, the checks
    // for checkBox through startDt_tv have already passed, status_tv is never searched, and the
    // message names status_img.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.contactPhone_tv;
      TextView contactPhoneTv = rootView.findViewById(id);
      if (contactPhoneTv == null) {
        break missingId;
      }

      id = R.id.csmAddress_tv;
      TextView csmAddressTv = rootView.findViewById(id);
      if (csmAddressTv == null) {
        break missingId;
      }

      id = R.id.csmName_tv;
      TextView csmNameTv = rootView.findViewById(id);
      if (csmNameTv == null) {
        break missingId;
      }

      id = R.id.detailList;
      ListScrollView detailList = rootView.findViewById(id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.endDt_tv;
      TextView endDtTv = rootView.findViewById(id);
      if (endDtTv == null) {
        break missingId;
      }

      id = R.id.info_ll;
      LinearLayout infoLl = rootView.findViewById(id);
      if (infoLl == null) {
        break missingId;
      }

      id = R.id.recordId_tv;
      TextView recordIdTv = rootView.findViewById(id);
      if (recordIdTv == null) {
        break missingId;
      }

      id = R.id.startDt_tv;
      TextView startDtTv = rootView.findViewById(id);
      if (startDtTv == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = rootView.findViewById(id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast assumes the layout's top element
      // is a LinearLayout.
      return new OwebottleRecordItemBinding((LinearLayout) rootView, checkBox, contactPhoneTv,
          csmAddressTv, csmNameTv, detailList, endDtTv, infoLl, recordIdTv, startDtTv, statusImg,
          statusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
