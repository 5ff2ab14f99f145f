/*
 * Binds multi_choice_items_dialog_layout: a LinearLayout root with a ListView and cancel and OK
 * Buttons. Both inflate overloads pass the created root to bind. bind resolves cancel_btn,
 * listview and ok_btn in that order, stops at the first id it cannot find, and otherwise wraps the
 * root and the three views in a new instance.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

/**
 * A view binding for {@link android.widget.LinearLayout} instances, providing safe and generated
 * access to views in the UI by their ID.
 *
 * <p>Based on {@code multi_choice_items_dialog_layout.xml}.
 */
public final class MultiChoiceItemsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ListView listview;

  /**
   * Looked up by R.id.ok_btn, the same id PopChooseTimeBinding uses; each lookup is scoped to its
   * own root view, so the shared id does not mix the two layouts.
   */
  @NonNull
  public final Button okBtn;

  private MultiChoiceItemsDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull ListView listview, @NonNull Button okBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.listview = listview;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiChoiceItemsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiChoiceItemsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here only when attachToParent is false; when it is true, the addView call
    // below needs a real parent.
    View root = inflater.inflate(R.layout.multi_choice_items_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiChoiceItemsDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      return new MultiChoiceItemsDialogLayoutBinding((LinearLayout) rootView, cancelBtn, listview,
          okBtn);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
