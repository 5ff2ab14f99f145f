/*
 * Gives typed access to the views of the no-deposit remark dialog layout: a title TextView, a
 * remark EditText, and OK and cancel Buttons. inflate builds the layout and passes its root to
 * bind, or bind can wrap an already inflated view. bind throws NullPointerException naming the
 * first id it cannot find, so a returned instance holds all four views.
 */
package com.syvorio.module_back_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_back_bottle.R;

/**
 * 无押金备注对话框
 */
public final class DialogNoDepositRemarkLayoutBinding implements ViewBinding {
  /**
   * The dialog root, returned by getRoot. bind casts the root view to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button okBtn;

  /**
   * The one input view in this layout. Reading its text is the caller's job, since this class only
   * holds the reference.
   */
  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final TextView titleTv;

  private DialogNoDepositRemarkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull Button okBtn, @NonNull EditText remarkEt,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.remarkEt = remarkEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoDepositRemarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoDepositRemarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching is a separate step. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_no_deposit_remark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoDepositRemarkLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failing lookup breaks out with id set to the view it could not find. Views are checked in
    // the order cancel, ok, remark, title.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogNoDepositRemarkLayoutBinding((LinearLayout) rootView, cancelBtn, okBtn,
          remarkEt, titleTv);
    }
    // Example: if remark_et is missing, id is R.id.remark_et, so getResourceName gives a name
    // ending "id/remark_et", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
