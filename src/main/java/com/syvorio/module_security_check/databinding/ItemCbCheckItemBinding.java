/*
 * Binds the item_cb_check_item layout, whose root is itself a single CheckBox, so there are no
 * child lookups. rootView and cbCheck refer to the same CheckBox.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

public final class ItemCbCheckItemBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox cbCheck;

  private ItemCbCheckItemBinding(@NonNull CheckBox rootView, @NonNull CheckBox cbCheck) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attachToParent true adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cb_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbCheckItemBinding bind(@NonNull View rootView) {
    // With no lookup to fail, the only check is on the argument itself, which throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the checkbox, so it is cast instead of found by ID; a root that is not a
    // CheckBox throws ClassCastException.
    CheckBox cbCheck = (CheckBox) rootView;

    return new ItemCbCheckItemBinding((CheckBox) rootView, cbCheck);
  }
}
