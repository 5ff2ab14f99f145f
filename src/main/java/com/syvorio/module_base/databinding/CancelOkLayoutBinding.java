/*
 * Binds the cancel_ok_layout content, two Buttons exposed as cancelBtn and okBtn, after it is
 * inflated directly into a caller's container. inflate requires a parent, adds the layout's views
 * to it and binds on that parent, so getRoot yields the caller's own view. bind throws with the
 * first absent id.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class CancelOkLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button okBtn;

  private CancelOkLayoutBinding(@NonNull View rootView, @NonNull Button cancelBtn,
      @NonNull Button okBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The container is mandatory: the layout is only ever bound through the parent it was added
    // to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent happens inside this call, which is why no separate addView step exists
    // here.
    inflater.inflate(R.layout.cancel_ok_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CancelOkLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = (Button) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = (Button) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      // No cast is applied, so any View that contains both buttons can serve as root.
      return new CancelOkLayoutBinding(rootView, cancelBtn, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
