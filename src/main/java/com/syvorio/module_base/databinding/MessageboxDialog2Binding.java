/*
 * Binds messagebox_dialog_2, a LinearLayout root with title and content TextViews, an icon
 * ImageView, and left, middle and right Buttons. bind resolves the six ids in field-name order and
 * returns a binding only when all six are present. The inflate overloads create the tree first and
 * then call bind, so freshly inflated views and views passed in from elsewhere are checked the
 * same way.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

/**
 * A view binding for {@link android.widget.LinearLayout} instances, providing safe and generated
 * access to views in the UI by their ID.
 *
 * <p>Based on {@code messagebox_dialog_2.xml}.
 */
public final class MessageboxDialog2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView icoImg;

  /**
   * All three buttons are required: a layout variant that drops any one of them makes bind throw
   * rather than leave the field null.
   */
  @NonNull
  public final Button leftBtn;

  @NonNull
  public final Button middleBtn;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final TextView titleTv;

  private MessageboxDialog2Binding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull ImageView icoImg, @NonNull Button leftBtn, @NonNull Button middleBtn,
      @NonNull Button rightBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.icoImg = icoImg;
    this.leftBtn = leftBtn;
    this.middleBtn = middleBtn;
    this.rightBtn = rightBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageboxDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageboxDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent so its layout params resolve, but attaching is left to
    // the addView below, so bind runs on the same view whether or not it was attached.
    View root = inflater.inflate(R.layout.messagebox_dialog_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageboxDialog2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Checks run content_tv, ico_img, left_btn, middle_btn, right_btn, title_tv; with both
    // title_tv and left_btn absent, id holds left_btn at the break and the message names it.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.ico_img;
      ImageView icoImg = rootView.findViewById(id);
      if (icoImg == null) {
        break missingId;
      }

      id = R.id.left_btn;
      Button leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.middle_btn;
      Button middleBtn = rootView.findViewById(id);
      if (middleBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new MessageboxDialog2Binding((LinearLayout) rootView, contentTv, icoImg, leftBtn,
          middleBtn, rightBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
