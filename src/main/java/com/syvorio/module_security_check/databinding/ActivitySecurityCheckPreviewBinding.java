/*
 * Gives typed access to the fourteen views of R.layout.activity_security_check_preview. These
 * include an editable phone field, two FullListView lists and their title TextViews, alongside the
 * sign and save controls. inflate creates the layout and always finishes by calling bind, so both
 * entry points share the same lookup-and-validate path. bind checks the required IDs one after
 * another beneath the given root and constructs the object only when none are absent. The instance
 * is immutable: every field is final and set once in the private constructor.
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

import com.syvorio.module_base.views.FullListView;
import com.syvorio.module_base.views.MenuGridView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;

public final class ActivitySecurityCheckPreviewBinding implements ViewBinding {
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
  public final EditText csmPhoneEt;

  @NonNull
  public final Button csmSignBtn;

  @NonNull
  public final ImageView csmSignImg;

  @NonNull
  public final MenuGridView gridview;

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

  private ActivitySecurityCheckPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull Button checkSaveBtn,
      @NonNull LinearLayout checkinfoLl, @NonNull TextView csmInfoTv, @NonNull EditText csmPhoneEt,
      @NonNull Button csmSignBtn, @NonNull ImageView csmSignImg, @NonNull MenuGridView gridview,
      @NonNull ScrollView scrollView, @NonNull TopBar topbar, @NonNull FullListView traceRecordFlv,
      @NonNull TextView traceRecordTitle, @NonNull FullListView warnFlv,
      @NonNull TextView warnTitle) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.checkSaveBtn = checkSaveBtn;
    this.checkinfoLl = checkinfoLl;
    this.csmInfoTv = csmInfoTv;
    this.csmPhoneEt = csmPhoneEt;
    this.csmSignBtn = csmSignBtn;
    this.csmSignImg = csmSignImg;
    this.gridview = gridview;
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
  public static ActivitySecurityCheckPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container: the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityCheckPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false here; attaching, when requested, happens
    // through addView below. This keeps the return value the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_security_check_preview, parent, false);
    // A true attachToParent with a null parent throws from addView, so a parent is required
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityCheckPreviewBinding bind(@NonNull View rootView) {
    // Tracks the most recent ID tried, so the code after the block knows exactly which lookup
    // failed.
    int id;
    // Any null lookup breaks out of this block and skips the remaining checks. For example, if the
    // first four views exist but csmPhoneEt does not, id is left as R.id.csmPhoneEt, and that is
    // the name reported.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = (LinearLayout) rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.check_save_btn;
      Button checkSaveBtn = (Button) rootView.findViewById(id);
      if (checkSaveBtn == null) {
        break missingId;
      }

      id = R.id.checkinfo_ll;
      LinearLayout checkinfoLl = (LinearLayout) rootView.findViewById(id);
      if (checkinfoLl == null) {
        break missingId;
      }

      id = R.id.csmInfo_tv;
      TextView csmInfoTv = (TextView) rootView.findViewById(id);
      if (csmInfoTv == null) {
        break missingId;
      }

      // The lookup uses these exact ID names, so renaming an ID in the layout requires the
      // matching change here.
      id = R.id.csmPhoneEt;
      EditText csmPhoneEt = (EditText) rootView.findViewById(id);
      if (csmPhoneEt == null) {
        break missingId;
      }

      id = R.id.csm_sign_btn;
      Button csmSignBtn = (Button) rootView.findViewById(id);
      if (csmSignBtn == null) {
        break missingId;
      }

      id = R.id.csmSignImg;
      ImageView csmSignImg = (ImageView) rootView.findViewById(id);
      if (csmSignImg == null) {
        break missingId;
      }

      id = R.id.gridview;
      MenuGridView gridview = (MenuGridView) rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.traceRecord_flv;
      // Each cast assumes the found view has the declared class. A mismatch throws
      // ClassCastException, not the missing-view exception.
      FullListView traceRecordFlv = (FullListView) rootView.findViewById(id);
      if (traceRecordFlv == null) {
        break missingId;
      }

      id = R.id.traceRecordTitle;
      TextView traceRecordTitle = (TextView) rootView.findViewById(id);
      if (traceRecordTitle == null) {
        break missingId;
      }

      id = R.id.warn_flv;
      FullListView warnFlv = (FullListView) rootView.findViewById(id);
      if (warnFlv == null) {
        break missingId;
      }

      id = R.id.warnTitle;
      TextView warnTitle = (TextView) rootView.findViewById(id);
      if (warnTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The root must itself be a LinearLayout
      // for this cast to succeed.
      return new ActivitySecurityCheckPreviewBinding((LinearLayout) rootView, bottomLl, checkSaveBtn,
          checkinfoLl, csmInfoTv, csmPhoneEt, csmSignBtn, csmSignImg, gridview, scrollView, topbar,
          traceRecordFlv, traceRecordTitle, warnFlv, warnTitle);
    }
    // Failure path: resolves the numeric ID to its resource name and throws NullPointerException
    // with it, so no binding is returned with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
