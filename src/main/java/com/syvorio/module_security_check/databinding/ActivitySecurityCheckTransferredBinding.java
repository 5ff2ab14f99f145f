/*
 * Provides typed handles to the four views of R.layout.activity_security_check_transferred: a
 * cancel button, a ListView, an ImageButton and a RefreshLayout2 container. inflate builds the
 * layout and passes its root to bind. bind confirms each required ID exists below that root before
 * constructing the immutable binding, and throws on the first one that is missing.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_security_check.R;

public final class ActivitySecurityCheckTransferredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ImageButton refreshIbtn;

  @NonNull
  public final RefreshLayout2 refreshlayout;

  private ActivitySecurityCheckTransferredBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull ListView listview, @NonNull ImageButton refreshIbtn,
      @NonNull RefreshLayout2 refreshlayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.listview = listview;
    this.refreshIbtn = refreshIbtn;
    this.refreshlayout = refreshlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityCheckTransferredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityCheckTransferredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so this call returns the inflated root rather than the
    // parent, and attachment is left to the explicit step below.
    View root = inflater
        .inflate(R.layout.activity_security_check_transferred, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityCheckTransferredBinding bind(@NonNull View rootView) {
    int id;
    // Lookup chain: the first null breaks out with id still naming that view. For example, a
    // missing refresh_ibtn stops the chain before refreshlayout is checked, and the exception
    // reports refresh_ibtn.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = (Button) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = (ListView) rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.refresh_ibtn;
      ImageButton refreshIbtn = (ImageButton) rootView.findViewById(id);
      if (refreshIbtn == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      // findViewById searches the whole subtree. A view found under this ID that is not a
      // RefreshLayout2 fails the cast with ClassCastException.
      RefreshLayout2 refreshlayout = (RefreshLayout2) rootView.findViewById(id);
      if (refreshlayout == null) {
        break missingId;
      }

      // Reached only when all four views resolved. The root must be a LinearLayout for this cast.
      return new ActivitySecurityCheckTransferredBinding((LinearLayout) rootView, cancelBtn, listview,
          refreshIbtn, refreshlayout);
    }
    // Failure path: resolves the ID to its resource name and throws, so callers never receive a
    // binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
