/*
 * Inflates the advanced query layout and holds typed references to its eleven named child views
 * plus the LinearLayout root, so callers use fields instead of repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind, which looks each id up once and throws with
 * the first missing id. bind can also be called directly on a tree inflated elsewhere. All
 * references are final and set once in the private constructor, so an instance only exists when
 * every view was found.
 */
package com.syvorio.module_order.databinding;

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

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

public final class ActivityAdvancedQueryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. bind casts the given
   * view to LinearLayout, so a root of another type throws ClassCastException before any instance
   * is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout conditionLl;

  @NonNull
  public final TextView countTv;

  /**
   * EditText here, while the payment details binding types the same csmAddress_tv id as a
   * TextView; each class follows its own layout.
   */
  @NonNull
  public final EditText csmAddressTv;

  @NonNull
  public final EditText csmCodeTv;

  @NonNull
  public final EditText csmNameTv;

  @NonNull
  public final EditText csmPhoneTv;

  @NonNull
  public final TextView datehintTv;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final LinearLayout selectdateLl;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final TextView typeTv;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityAdvancedQueryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout conditionLl, @NonNull TextView countTv,
      @NonNull EditText csmAddressTv, @NonNull EditText csmCodeTv, @NonNull EditText csmNameTv,
      @NonNull EditText csmPhoneTv, @NonNull TextView datehintTv, @NonNull Button queryBtn,
      @NonNull LinearLayout selectdateLl, @NonNull TopBar topbar, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.conditionLl = conditionLl;
    this.countTv = countTv;
    this.csmAddressTv = csmAddressTv;
    this.csmCodeTv = csmCodeTv;
    this.csmNameTv = csmNameTv;
    this.csmPhoneTv = csmPhoneTv;
    this.datehintTv = datehintTv;
    this.queryBtn = queryBtn;
    this.selectdateLl = selectdateLl;
    this.topbar = topbar;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvancedQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always with false so
    // the layout's own root comes back and attaching is done here by addView. A true
    // attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_advanced_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancedQueryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id holding the view
    // that was not found. For example, if count_tv is absent, conditionLl is found, id is set to
    // count_tv, the lookup returns null, and the message names count_tv. When several views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.condition_ll;
      LinearLayout conditionLl = rootView.findViewById(id);
      if (conditionLl == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.csmAddress_tv;
      EditText csmAddressTv = rootView.findViewById(id);
      if (csmAddressTv == null) {
        break missingId;
      }

      id = R.id.csmCode_tv;
      EditText csmCodeTv = rootView.findViewById(id);
      if (csmCodeTv == null) {
        break missingId;
      }

      id = R.id.csmName_tv;
      EditText csmNameTv = rootView.findViewById(id);
      if (csmNameTv == null) {
        break missingId;
      }

      id = R.id.csmPhone_tv;
      EditText csmPhoneTv = rootView.findViewById(id);
      if (csmPhoneTv == null) {
        break missingId;
      }

      id = R.id.datehint_tv;
      TextView datehintTv = rootView.findViewById(id);
      if (datehintTv == null) {
        break missingId;
      }

      id = R.id.query_btn;
      Button queryBtn = rootView.findViewById(id);
      if (queryBtn == null) {
        break missingId;
      }

      id = R.id.selectdate_ll;
      LinearLayout selectdateLl = rootView.findViewById(id);
      if (selectdateLl == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. findViewById searches rootView and its
      // descendants, so the views may sit at any depth in the layout.
      return new ActivityAdvancedQueryBinding((LinearLayout) rootView, conditionLl, countTv,
          csmAddressTv, csmCodeTv, csmNameTv, csmPhoneTv, datehintTv, queryBtn, selectdateLl,
          topbar, typeTv);
    }
    // getResourceName turns the integer id into its full resource name of package, type and entry,
    // so the error text is readable. This runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
