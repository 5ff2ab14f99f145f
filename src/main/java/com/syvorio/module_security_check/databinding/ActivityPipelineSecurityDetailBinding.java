/*
 * Binds the activity_pipeline_security_detail layout: bind finds thirteen child views by id and
 * stores them in final fields on an object whose root is the layout's LinearLayout. Besides the
 * containers, the tree holds a back button, a MenuGridView with a title TextView, and two
 * FullListView lists, each paired with its own title TextView. inflate creates the tree and then
 * delegates to bind, so both entry points share the same lookup and the same failure when a view
 * is absent.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.FullListView;
import com.syvorio.module_base.views.MenuGridView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;

public final class ActivityPipelineSecurityDetailBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind fills it by casting the view it receives, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final LinearLayout checkinfoLl;

  @NonNull
  public final TextView csmInfoTv;

  @NonNull
  public final ImageView csmSignImg;

  @NonNull
  public final MenuGridView gridview;

  @NonNull
  public final TextView gridviewTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final FullListView traceRecordFlv;

  @NonNull
  public final TextView traceRecordTitle;

  @NonNull
  public final FullListView warnFlv;

  @NonNull
  public final TextView warnTitle;

  /**
   * Reached only from bind after all thirteen lookups succeed, so no field is ever assigned null.
   */
  private ActivityPipelineSecurityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button backBtn, @NonNull LinearLayout bottomLl, @NonNull LinearLayout checkinfoLl,
      @NonNull TextView csmInfoTv, @NonNull ImageView csmSignImg, @NonNull MenuGridView gridview,
      @NonNull TextView gridviewTitle, @NonNull ScrollView scrollView, @NonNull TopBar topbar,
      @NonNull FullListView traceRecordFlv, @NonNull TextView traceRecordTitle,
      @NonNull FullListView warnFlv, @NonNull TextView warnTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomLl = bottomLl;
    this.checkinfoLl = checkinfoLl;
    this.csmInfoTv = csmInfoTv;
    this.csmSignImg = csmSignImg;
    this.gridview = gridview;
    this.gridviewTitle = gridviewTitle;
    this.scrollView = scrollView;
    this.topbar = topbar;
    this.traceRecordFlv = traceRecordFlv;
    this.traceRecordTitle = traceRecordTitle;
    this.warnFlv = warnFlv;
    this.warnTitle = warnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipelineSecurityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipelineSecurityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to create LayoutParams for the root; passing false keeps
    // the inflater from adding the view, which is done explicitly below when requested.
    View root = inflater.inflate(R.layout.activity_pipeline_security_detail, parent, false);
    // A null parent together with attachToParent true reaches addView on null, so callers pass a
    // parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipelineSecurityDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in the order of the fields, and the first absent one ends the block. Example: if
    // only warnTitle is absent, the twelve earlier lookups succeed and the block exits at the last
    // check with id still equal to R.id.warnTitle.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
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

      id = R.id.gridview;
      MenuGridView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.gridviewTitle;
      TextView gridviewTitle = rootView.findViewById(id);
      if (gridviewTitle == null) {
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

      id = R.id.traceRecord_flv;
      // findViewById is generic, so the result is cast to FullListView through the assignment; a
      // view with this id but of another class throws ClassCastException here instead of breaking
      // out.
      FullListView traceRecordFlv = rootView.findViewById(id);
      if (traceRecordFlv == null) {
        break missingId;
      }

      id = R.id.traceRecordTitle;
      TextView traceRecordTitle = rootView.findViewById(id);
      if (traceRecordTitle == null) {
        break missingId;
      }

      id = R.id.warn_flv;
      FullListView warnFlv = rootView.findViewById(id);
      if (warnFlv == null) {
        break missingId;
      }

      id = R.id.warnTitle;
      TextView warnTitle = rootView.findViewById(id);
      if (warnTitle == null) {
        break missingId;
      }

      // A root of any other type than LinearLayout throws ClassCastException at this cast.
      return new ActivityPipelineSecurityDetailBinding((LinearLayout) rootView, backBtn, bottomLl,
          checkinfoLl, csmInfoTv, csmSignImg, gridview, gridviewTitle, scrollView, topbar,
          traceRecordFlv, traceRecordTitle, warnFlv, warnTitle);
    }
    // getResourceName gives the full package:type/entry name, so the exception text identifies the
    // missing view by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
