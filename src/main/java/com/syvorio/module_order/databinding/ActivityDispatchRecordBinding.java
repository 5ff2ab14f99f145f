/*
 * Inflates the dispatch record layout and binds its date hint, receiver row and spinner, date
 * selection row, tab layout, top bar and view pager. The LinearLayout root is available from
 * getRoot. The inflate overloads produce the tree and delegate to bind, which walks the seven ids
 * in order and throws with the name of the first one not found. Every field is final and non-null
 * once construction completes, so callers can use them without null checks.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDispatchRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datehintTv;

  @NonNull
  public final LinearLayout receiverLl;

  @NonNull
  public final Spinner receiverSp;

  /**
   * selectdate_ll and datehint_tv reuse ids from the advanced query layout. Each binding resolves
   * them only inside its own root, so the two lookups never reach each other's views.
   */
  @NonNull
  public final LinearLayout selectdateLl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityDispatchRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView datehintTv, @NonNull LinearLayout receiverLl, @NonNull Spinner receiverSp,
      @NonNull LinearLayout selectdateLl, @NonNull TabLayout tabLayout, @NonNull TopBar topbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.datehintTv = datehintTv;
    this.receiverLl = receiverLl;
    this.receiverSp = receiverSp;
    this.selectdateLl = selectdateLl;
    this.tabLayout = tabLayout;
    this.topbar = topbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off so bind receives the layout's own root rather than the
    // parent. The root is added afterwards only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dispatch_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The id variable is assigned before each lookup so a break reports the right view. With
    // receiver_sp absent, datehint_tv and receiver_ll are found, id becomes receiver_sp, the
    // lookup returns null, and the exception names receiver_sp; later ids are never searched.
    missingId: {
      id = R.id.datehint_tv;
      TextView datehintTv = rootView.findViewById(id);
      if (datehintTv == null) {
        break missingId;
      }

      id = R.id.receiver_ll;
      LinearLayout receiverLl = rootView.findViewById(id);
      if (receiverLl == null) {
        break missingId;
      }

      id = R.id.receiver_sp;
      Spinner receiverSp = rootView.findViewById(id);
      if (receiverSp == null) {
        break missingId;
      }

      id = R.id.selectdate_ll;
      LinearLayout selectdateLl = rootView.findViewById(id);
      if (selectdateLl == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all seven lookups are non-null. The cast needs the layout root to be a
      // LinearLayout.
      return new ActivityDispatchRecordBinding((LinearLayout) rootView, datehintTv, receiverLl,
          receiverSp, selectdateLl, tabLayout, topbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
