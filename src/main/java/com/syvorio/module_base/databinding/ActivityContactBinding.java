/*
 * Gives typed access to the views of the activity_contact layout: an EditText, an ImageView, a
 * ListView, a TextView, a SideBar and a TopBar. Both inflate overloads create the tree and call
 * bind. Bind resolves all six views by ID and builds the binding only if each one exists. The
 * references are final and set once in the private constructor.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;
import com.syvorio.module_base.views.SideBar;
import com.syvorio.module_base.views.TopBar;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ListView lvContacts;

  /**
   * Found under the ID sidrbar, which the field name mirrors exactly.
   */
  @NonNull
  public final SideBar sidrbar;

  @NonNull
  public final TopBar topbar;

  private ActivityContactBinding(@NonNull LinearLayout rootView, @NonNull TextView dialog,
      @NonNull EditText etSearch, @NonNull ImageView ivClearText, @NonNull ListView lvContacts,
      @NonNull SideBar sidrbar, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.etSearch = etSearch;
    this.ivClearText = ivClearText;
    this.lvContacts = lvContacts;
    this.sidrbar = sidrbar;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the layout root itself. With true it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.dialog;
      TextView dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // This ID is in camelCase, unlike its neighbours. The lookup uses R.id.ivClearText exactly,
      // so the layout's ID and this constant must stay in step.
      id = R.id.ivClearText;
      ImageView ivClearText = rootView.findViewById(id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.lv_contacts;
      ListView lvContacts = rootView.findViewById(id);
      if (lvContacts == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBar sidrbar = rootView.findViewById(id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivityContactBinding((LinearLayout) rootView, dialog, etSearch, ivClearText,
          lvContacts, sidrbar, topbar);
    }
    // Only the first missing view is named, since the labeled break skips every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
