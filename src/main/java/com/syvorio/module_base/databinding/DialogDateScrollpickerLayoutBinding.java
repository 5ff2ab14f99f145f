/*
 * Binds the dialog_date_scrollpicker_layout tree under a LinearLayout root, exposing a TextView,
 * an ImageView and three StringScrollPicker views bound as viewDay, viewMonth and viewYear. Both
 * inflate overloads build the tree and end in bind, which resolves the five children in turn. The
 * private constructor runs only once every lookup has succeeded, so a returned instance holds no
 * null view; otherwise bind throws naming the first id that was not found.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;
import com.syvorio.module_base.views.scrollpicker.StringScrollPicker;

public final class DialogDateScrollpickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView todayImg;

  @NonNull
  public final StringScrollPicker viewDay;

  @NonNull
  public final StringScrollPicker viewMonth;

  @NonNull
  public final StringScrollPicker viewYear;

  private DialogDateScrollpickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleTv, @NonNull ImageView todayImg, @NonNull StringScrollPicker viewDay,
      @NonNull StringScrollPicker viewMonth, @NonNull StringScrollPicker viewYear) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.todayImg = todayImg;
    this.viewDay = viewDay;
    this.viewMonth = viewMonth;
    this.viewYear = viewYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateScrollpickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: the root carries no layout parameters from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateScrollpickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root; attaching is kept apart in the branch below
    // so both paths pass the same root to bind.
    View root = inflater.inflate(R.layout.dialog_date_scrollpicker_layout, parent, false);
    if (attachToParent) {
      // Only taken when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateScrollpickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its search so a break leaves the missing id in place for the
      // message.
      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.today_img;
      ImageView todayImg = (ImageView) rootView.findViewById(id);
      if (todayImg == null) {
        break missingId;
      }

      // The three pickers are found independently; a view with one of these ids that is not a
      // StringScrollPicker throws ClassCastException instead of being reported as missing.
      id = R.id.view_day;
      StringScrollPicker viewDay = (StringScrollPicker) rootView.findViewById(id);
      if (viewDay == null) {
        break missingId;
      }

      id = R.id.view_month;
      StringScrollPicker viewMonth = (StringScrollPicker) rootView.findViewById(id);
      if (viewMonth == null) {
        break missingId;
      }

      id = R.id.view_year;
      StringScrollPicker viewYear = (StringScrollPicker) rootView.findViewById(id);
      if (viewYear == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new DialogDateScrollpickerLayoutBinding((LinearLayout) rootView, titleTv, todayImg,
          viewDay, viewMonth, viewYear);
    }
    // Only the first missing view is reported, even when later ids would also be absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
