/*
 * Binds the sl_h_d8d8dc layout, which has no child views looked up by ID, so the binding holds
 * only its root View. inflate creates the tree, and bind merely checks that the root is non-null
 * before wrapping it.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class SlHD8d8dcBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SlHD8d8dcBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlHD8d8dcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlHD8d8dcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_h_d8d8dc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlHD8d8dcBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SlHD8d8dcBinding(rootView);
  }
}
