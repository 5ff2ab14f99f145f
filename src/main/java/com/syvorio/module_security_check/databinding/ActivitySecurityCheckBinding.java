/*
 * Binds the security check screen's layout to typed, non-null view fields so callers can reach its
 * eleven named views without repeated lookups. Callers either call inflate, which builds
 * R.layout.activity_security_check and hands the new root to bind, or call bind directly on a root
 * they already have. bind resolves every required ID below that root and constructs the object
 * only when all of them are found. Otherwise it throws, naming the first ID that was absent. The
 * object holds no state beyond the view references fixed at construction.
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

public final class ActivitySecurityCheckBinding implements ViewBinding {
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
  public final Button csmSignBtn;

  @NonNull
  public final ImageView csmSignImg;

  @NonNull
  public final Button getcheckitemBtn;

  @NonNull
  public final MenuGridView gridview;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TopBar topbar;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ActivitySecurityCheckBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull Button checkSaveBtn,
      @NonNull LinearLayout checkinfoLl, @NonNull TextView csmInfoTv, @NonNull Button csmSignBtn,
      @NonNull ImageView csmSignImg, @NonNull Button getcheckitemBtn, @NonNull MenuGridView gridview,
      @NonNull EditText remarkEt, @NonNull ScrollView scrollView, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.checkSaveBtn = checkSaveBtn;
    this.checkinfoLl = checkinfoLl;
    this.csmInfoTv = csmInfoTv;
    this.csmSignBtn = csmSignBtn;
    this.csmSignImg = csmSignImg;
    this.getcheckitemBtn = getcheckitemBtn;
    this.gridview = gridview;
    this.remarkEt = remarkEt;
    this.scrollView = scrollView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a container and is not attached
   * anywhere. The caller must place getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActivitySecurityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take layout params from the
    // parent but leaves attaching to the explicit addView below. As a result, the returned root is
    // the layout itself, not the parent.
    View root = inflater.inflate(R.layout.activity_security_check, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityCheckBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. After a break it still names the missing view, and the error
    // message below relies on that.
    int id;
    // Labeled block: the first null lookup breaks out, so later lookups are skipped and control
    // falls through to the throw. For example, if bottom_ll is found but check_save_btn is not, id
    // stays R.id.check_save_btn and the exception names that resource.
    missingId: {
      id = R.id.bottom_ll;
      // findViewById searches rootView and its descendants. A view with this ID but a different
      // class fails the cast with ClassCastException instead of the missing-view error.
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

      id = R.id.csm_sign_btn;
      Button csmSignBtn = (Button) rootView.findViewById(id);
      if (csmSignBtn == null) {
        break missingId;
      }

      id = R.id.csm_sign_img;
      ImageView csmSignImg = (ImageView) rootView.findViewById(id);
      if (csmSignImg == null) {
        break missingId;
      }

      id = R.id.getcheckitem_btn;
      Button getcheckitemBtn = (Button) rootView.findViewById(id);
      if (getcheckitemBtn == null) {
        break missingId;
      }

      id = R.id.gridview;
      MenuGridView gridview = (MenuGridView) rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = (EditText) rootView.findViewById(id);
      if (remarkEt == null) {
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

      // Reached only after all eleven lookups succeed. rootView itself must be a LinearLayout, or
      // this cast throws.
      return new ActivitySecurityCheckBinding((LinearLayout) rootView, bottomLl, checkSaveBtn,
          checkinfoLl, csmInfoTv, csmSignBtn, csmSignImg, getcheckitemBtn, gridview, remarkEt,
          scrollView, topbar);
    }
    // Converts the numeric ID to its full resource name for the message. This path always ends in
    // an exception and never yields a partially filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
