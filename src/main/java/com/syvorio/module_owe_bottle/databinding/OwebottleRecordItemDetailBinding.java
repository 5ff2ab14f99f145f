/*
 * Binds a small detail row layout: a LinearLayout holding a count TextView and a goodsName
 * TextView. inflate creates the row and delegates to bind. bind resolves both children by id and
 * returns them with the root, or throws a NullPointerException naming the absent one.
 */
package com.syvorio.module_owe_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_owe_bottle.R;

public final class OwebottleRecordItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView goodsNameTv;

  private OwebottleRecordItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countTv, @NonNull TextView goodsNameTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.goodsNameTv = goodsNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwebottleRecordItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwebottleRecordItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives the row itself; parent only supplies
    // layout parameters here.
    View root = inflater.inflate(R.layout.owebottle_record_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwebottleRecordItemDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only two lookups, the failure path is short: if count_tv is missing, goodsName_tv is
    // never looked up and the message names count_tv.
    missingId: {
      id = R.id.count_tv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.goodsName_tv;
      TextView goodsNameTv = rootView.findViewById(id);
      if (goodsNameTv == null) {
        break missingId;
      }

      return new OwebottleRecordItemDetailBinding((LinearLayout) rootView, countTv, goodsNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
