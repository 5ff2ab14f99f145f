/*
 * Binds the dlhtoast_layout tree, whose RelativeLayout root holds a single TextView msgTv, into
 * one object that both inflate overloads produce through bind.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class DlhtoastLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView msgTv;

  private DlhtoastLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView msgTv) {
    this.rootView = rootView;
    this.msgTv = msgTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlhtoastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlhtoastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlhtoast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlhtoastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msg_tv;
      TextView msgTv = (TextView) rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Binding some other view tree that happens
      // to contain msg_tv fails here with ClassCastException.
      return new DlhtoastLayoutBinding((RelativeLayout) rootView, msgTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
