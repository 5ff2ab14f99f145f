/*
 * Wraps the filling_10_bg1_layout root, which has no child fields, so the binding carries only a
 * plain View and getRoot returns it unchanged.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class Filling10Bg1LayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private Filling10Bg1LayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Filling10Bg1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Filling10Bg1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filling_10_bg1_layout, parent, false);
    // Attaching requires a non-null parent; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Filling10Bg1LayoutBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check is what stops a null root from
    // producing a binding whose getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Filling10Bg1LayoutBinding(rootView);
  }
}
