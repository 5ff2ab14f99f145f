/*
 * Binds pop_choose_time, whose root is a RelativeLayout rather than a LinearLayout, so getRoot and
 * the cast in bind use that type. The layout holds a DatePicker, a RadioGroup, three RadioButtons,
 * an OK Button, an ImageView, two TextViews and two inner layouts. bind checks eleven ids in
 * field-name order and returns a binding only when every one resolves, and inflate creates the
 * tree and funnels into the same check. Once built, the binding holds final references to views of
 * a single tree.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

/**
 * A view binding for {@link android.widget.RelativeLayout} instances, providing safe and generated
 * access to views in the UI by their ID.
 *
 * <p>Based on {@code pop_choose_time.xml}.
 */
public final class PopChooseTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chooseTypeTv;

  /**
   * A RelativeLayout found by id, separate from the RelativeLayout root unless the root itself
   * carries this id, since findViewById also matches the view it is called on.
   */
  @NonNull
  public final RelativeLayout clickToDismiss;

  @NonNull
  public final RadioGroup dateSpanLl;

  @NonNull
  public final DatePicker datepicker1;

  @NonNull
  public final RadioButton endTimeRb;

  @NonNull
  public final ImageView exitIv;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final LinearLayout popupAnima;

  @NonNull
  public final RadioButton startTimeRb;

  @NonNull
  public final RadioButton timeRb;

  /**
   * Takes the root and then the eleven views in the same order that bind finds them. Keep that
   * order when adding a view, because several parameters share a type (three RadioButtons, two
   * TextViews) and a swap would still compile.
   */
  private PopChooseTimeBinding(@NonNull RelativeLayout rootView, @NonNull TextView chooseTypeTv,
      @NonNull RelativeLayout clickToDismiss, @NonNull RadioGroup dateSpanLl,
      @NonNull DatePicker datepicker1, @NonNull RadioButton endTimeRb, @NonNull ImageView exitIv,
      @NonNull TextView hint, @NonNull Button okBtn, @NonNull LinearLayout popupAnima,
      @NonNull RadioButton startTimeRb, @NonNull RadioButton timeRb) {
    this.rootView = rootView;
    this.chooseTypeTv = chooseTypeTv;
    this.clickToDismiss = clickToDismiss;
    this.dateSpanLl = dateSpanLl;
    this.datepicker1 = datepicker1;
    this.endTimeRb = endTimeRb;
    this.exitIv = exitIv;
    this.hint = hint;
    this.okBtn = okBtn;
    this.popupAnima = popupAnima;
    this.startTimeRb = startTimeRb;
    this.timeRb = timeRb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the RelativeLayout root take the parent's
    // layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_choose_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChooseTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Example: a layout that lacks both hint and time_rb breaks out at hint, the seventh check, so
    // the exception names hint and time_rb is never looked up.
    missingId: {
      id = R.id.choose_type_tv;
      TextView chooseTypeTv = rootView.findViewById(id);
      if (chooseTypeTv == null) {
        break missingId;
      }

      id = R.id.click_to_dismiss;
      RelativeLayout clickToDismiss = rootView.findViewById(id);
      if (clickToDismiss == null) {
        break missingId;
      }

      id = R.id.date_span_ll;
      RadioGroup dateSpanLl = rootView.findViewById(id);
      if (dateSpanLl == null) {
        break missingId;
      }

      id = R.id.datepicker1;
      DatePicker datepicker1 = rootView.findViewById(id);
      if (datepicker1 == null) {
        break missingId;
      }

      id = R.id.end_time_rb;
      RadioButton endTimeRb = rootView.findViewById(id);
      if (endTimeRb == null) {
        break missingId;
      }

      id = R.id.exit_iv;
      ImageView exitIv = rootView.findViewById(id);
      if (exitIv == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.popup_anima;
      LinearLayout popupAnima = rootView.findViewById(id);
      if (popupAnima == null) {
        break missingId;
      }

      id = R.id.start_time_rb;
      RadioButton startTimeRb = rootView.findViewById(id);
      if (startTimeRb == null) {
        break missingId;
      }

      id = R.id.time_rb;
      RadioButton timeRb = rootView.findViewById(id);
      if (timeRb == null) {
        break missingId;
      }

      // The cast here is to RelativeLayout; a tree with a LinearLayout top view would pass every
      // lookup and then throw ClassCastException.
      return new PopChooseTimeBinding((RelativeLayout) rootView, chooseTypeTv, clickToDismiss,
          dateSpanLl, datepicker1, endTimeRb, exitIv, hint, okBtn, popupAnima, startTimeRb,
          timeRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
