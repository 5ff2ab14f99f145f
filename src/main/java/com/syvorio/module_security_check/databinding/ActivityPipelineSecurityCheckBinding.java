/*
 * Wraps the view tree of the activity_pipeline_security_check layout and holds its eleven
 * id-bearing child views as final fields, so callers read them without repeated lookups. An
 * instance comes from inflate, which inflates the layout and passes the root to bind, or from bind
 * directly when the tree already exists. bind looks up every view in a fixed order and builds the
 * object only if all are found, so a returned instance never holds a null view.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.MenuGridView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;

public final class ActivityPipelineSecurityCheckBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the passed view to LinearLayout to fill it, and getRoot is its
   * only way out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final Button checkSaveBtn;

  @NonNull
  public final LinearLayout checkinfoLl;

  @NonNull
  public final TextView csmInfoTv;

  @NonNull
  public final ImageView csmSignImg;

  @NonNull
  public final Button getcheckitemBtn;

  @NonNull
  public final MenuGridView gridview;

  @NonNull
  public final Button notAtHomeBtn;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TopBar topbar;

  /**
   * Private, so bind is the only caller, and each argument has already passed its null check
   * there.
   */
  private ActivityPipelineSecurityCheckBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull Button checkSaveBtn,
      @NonNull LinearLayout checkinfoLl, @NonNull TextView csmInfoTv, @NonNull ImageView csmSignImg,
      @NonNull Button getcheckitemBtn, @NonNull MenuGridView gridview, @NonNull Button notAtHomeBtn,
      @NonNull EditText remarkEt, @NonNull ScrollView scrollView, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.checkSaveBtn = checkSaveBtn;
    this.checkinfoLl = checkinfoLl;
    this.csmInfoTv = csmInfoTv;
    this.csmSignImg = csmSignImg;
    this.getcheckitemBtn = getcheckitemBtn;
    this.gridview = gridview;
    this.notAtHomeBtn = notAtHomeBtn;
    this.remarkEt = remarkEt;
    this.scrollView = scrollView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipelineSecurityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipelineSecurityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies LayoutParams
    // here, and attaching is done by hand below so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.activity_pipeline_security_check, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipelineSecurityCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the view just searched for. Example:
    // if bottom_ll exists but check_save_btn does not, the block exits after the second lookup
    // with id equal to R.id.check_save_btn, and the later views are never searched.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.check_save_btn;
      Button checkSaveBtn = rootView.findViewById(id);
      if (checkSaveBtn == null) {
        break missingId;
      }

      id = R.id.checkinfo_ll;
      LinearLayout checkinfoLl = rootView.findViewById(id);
      if (checkinfoLl == null) {
        break missingId;
      }

      id = R.id.csmInfo_tv;
      TextView csmInfoTv = rootView.findViewById(id);
      if (csmInfoTv == null) {
        break missingId;
      }

      id = R.id.csm_sign_img;
      ImageView csmSignImg = rootView.findViewById(id);
      if (csmSignImg == null) {
        break missingId;
      }

      id = R.id.getcheckitem_btn;
      Button getcheckitemBtn = rootView.findViewById(id);
      if (getcheckitemBtn == null) {
        break missingId;
      }

      id = R.id.gridview;
      MenuGridView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.not_at_home_btn;
      Button notAtHomeBtn = rootView.findViewById(id);
      if (notAtHomeBtn == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root fails this cast with ClassCastException
      // even after every child was found.
      return new ActivityPipelineSecurityCheckBinding((LinearLayout) rootView, bottomLl,
          checkSaveBtn, checkinfoLl, csmInfoTv, csmSignImg, getcheckitemBtn, gridview, notAtHomeBtn,
          remarkEt, scrollView, topbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
