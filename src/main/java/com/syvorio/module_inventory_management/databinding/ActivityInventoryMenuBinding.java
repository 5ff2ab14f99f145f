/*
 * Binds the activity_inventory_menu layout, a LinearLayout root, to three typed fields. The
 * inflate methods and bind share one path, ending in bind, which requires the list, the text view
 * and the top bar views to be present before it builds an instance.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_inventory_management.R;

public final class ActivityInventoryMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView menuLv;

  @NonNull
  public final TextView rolesTv;

  @NonNull
  public final TopBar topbar;

  private ActivityInventoryMenuBinding(@NonNull LinearLayout rootView, @NonNull ListView menuLv,
      @NonNull TextView rolesTv, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.menuLv = menuLv;
    this.rolesTv = rolesTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The view is added to parent manually afterwards, and
    // only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_inventory_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, skipping the
    // constructor. The id variable still holds the id that failed.
    missingId: {
      id = R.id.menu_lv;
      ListView menuLv = rootView.findViewById(id);
      if (menuLv == null) {
        break missingId;
      }

      id = R.id.roles_tv;
      TextView rolesTv = rootView.findViewById(id);
      if (rolesTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivityInventoryMenuBinding((LinearLayout) rootView, menuLv, rolesTv, topbar);
    }
    // For example, if menu_lv exists but roles_tv does not, the exception message names roles_tv.
    // Lookups stop at the first miss, so a later missing topbar would go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
