/*
 * Holds direct references to the ten views of the checkmsg_item layout: two checkbox entries, each
 * with its own label and hint text view, plus the layouts grouping them. Either inflate builds the
 * view tree and passes its root to bind, which finds each child by ID and builds an instance only
 * when all are present; otherwise it throws, naming the missing view. Every field is final and set
 * once by the private constructor.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

public final class CheckmsgItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it is given to
   * LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout check1Ll;

  @NonNull
  public final LinearLayout check2Ll;

  @NonNull
  public final LinearLayout checkRootLl;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final TextView checkboxtext1Tv;

  @NonNull
  public final TextView checkboxtext2Tv;

  @NonNull
  public final TextView hint1Tv;

  @NonNull
  public final TextView hint2Tv;

  @NonNull
  public final LinearLayout hintRootLl;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what keeps
   * the NonNull annotations on the fields true.
   */
  private CheckmsgItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout check1Ll,
      @NonNull LinearLayout check2Ll, @NonNull LinearLayout checkRootLl,
      @NonNull CheckBox checkbox1, @NonNull CheckBox checkbox2, @NonNull TextView checkboxtext1Tv,
      @NonNull TextView checkboxtext2Tv, @NonNull TextView hint1Tv, @NonNull TextView hint2Tv,
      @NonNull LinearLayout hintRootLl) {
    this.rootView = rootView;
    this.check1Ll = check1Ll;
    this.check2Ll = check2Ll;
    this.checkRootLl = checkRootLl;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkboxtext1Tv = checkboxtext1Tv;
    this.checkboxtext2Tv = checkboxtext2Tv;
    this.hint1Tv = hint1Tv;
    this.hint2Tv = hint2Tv;
    this.hintRootLl = hintRootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckmsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckmsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own top view rather than the
    // parent; a given parent only supplies layout parameters, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.checkmsg_item, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckmsgItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the ID of the
    // view that was missing; lookups run in the order shown and only the first absent view is
    // reported.
    missingId: {
      id = R.id.check1_ll;
      LinearLayout check1Ll = rootView.findViewById(id);
      if (check1Ll == null) {
        break missingId;
      }

      id = R.id.check2_ll;
      LinearLayout check2Ll = rootView.findViewById(id);
      if (check2Ll == null) {
        break missingId;
      }

      id = R.id.check_root_ll;
      LinearLayout checkRootLl = rootView.findViewById(id);
      if (checkRootLl == null) {
        break missingId;
      }

      id = R.id.checkbox1;
      CheckBox checkbox1 = rootView.findViewById(id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      CheckBox checkbox2 = rootView.findViewById(id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.checkboxtext1_tv;
      TextView checkboxtext1Tv = rootView.findViewById(id);
      if (checkboxtext1Tv == null) {
        break missingId;
      }

      id = R.id.checkboxtext2_tv;
      TextView checkboxtext2Tv = rootView.findViewById(id);
      if (checkboxtext2Tv == null) {
        break missingId;
      }

      id = R.id.hint1_tv;
      TextView hint1Tv = rootView.findViewById(id);
      if (hint1Tv == null) {
        break missingId;
      }

      id = R.id.hint2_tv;
      TextView hint2Tv = rootView.findViewById(id);
      if (hint2Tv == null) {
        break missingId;
      }

      id = R.id.hint_root_ll;
      LinearLayout hintRootLl = rootView.findViewById(id);
      if (hintRootLl == null) {
        break missingId;
      }

      return new CheckmsgItemBinding((LinearLayout) rootView, check1Ll, check2Ll, checkRootLl,
          checkbox1, checkbox2, checkboxtext1Tv, checkboxtext2Tv, hint1Tv, hint2Tv, hintRootLl);
    }
    // getResourceName turns the numeric ID into a full name of the form package:id/hint2_tv, which
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
