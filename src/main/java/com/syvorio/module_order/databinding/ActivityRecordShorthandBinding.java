/*
 * Inflates the record shorthand layout and binds six text views, the markdesc_et input, save and
 * cancel buttons and the top bar. The LinearLayout root is available from getRoot. The inflate
 * overloads delegate to bind, which resolves ten ids in a fixed order and throws naming the first
 * missing one, so an instance always has every field set. No listeners or text are set here; the
 * binding holds references only.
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

public final class ActivityRecordShorthandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  /**
   * cancelFbtn and saveFbtn are Button fields, so the layout element behind each must be a Button
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Button cancelFbtn;

  @NonNull
  public final TextView contactnameTv;

  @NonNull
  public final TextView csmphoneTv;

  /**
   * This is the only EditText in this binding; every other text field is a TextView, so only this
   * one is typed for input.
   */
  @NonNull
  public final EditText markdescEt;

  @NonNull
  public final TextView reccountTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final Button saveFbtn;

  @NonNull
  public final TextView sencountTv;

  @NonNull
  public final TopBar topbar;

  /**
   * Argument order must match the call in bind, where ten children follow the root. Several
   * arguments share the TextView type, so a swapped pair would still compile.
   */
  private ActivityRecordShorthandBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv, @NonNull Button cancelFbtn, @NonNull TextView contactnameTv,
      @NonNull TextView csmphoneTv, @NonNull EditText markdescEt, @NonNull TextView reccountTv,
      @NonNull TextView remarkTv, @NonNull Button saveFbtn, @NonNull TextView sencountTv,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.cancelFbtn = cancelFbtn;
    this.contactnameTv = contactnameTv;
    this.csmphoneTv = csmphoneTv;
    this.markdescEt = markdescEt;
    this.reccountTv = reccountTv;
    this.remarkTv = remarkTv;
    this.saveFbtn = saveFbtn;
    this.sencountTv = sencountTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordShorthandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordShorthandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off so bind receives the layout's own root rather than the
    // parent. The root is added afterwards only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_record_shorthand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordShorthandBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Ten lookups run in the order written. With markdesc_et missing, the first four succeed, id
    // becomes markdesc_et, the lookup returns null, the break skips the rest, and the message
    // names markdesc_et.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.cancel_fbtn;
      Button cancelFbtn = rootView.findViewById(id);
      if (cancelFbtn == null) {
        break missingId;
      }

      id = R.id.contactname_tv;
      TextView contactnameTv = rootView.findViewById(id);
      if (contactnameTv == null) {
        break missingId;
      }

      id = R.id.csmphone_tv;
      TextView csmphoneTv = rootView.findViewById(id);
      if (csmphoneTv == null) {
        break missingId;
      }

      id = R.id.markdesc_et;
      EditText markdescEt = rootView.findViewById(id);
      if (markdescEt == null) {
        break missingId;
      }

      id = R.id.reccount_tv;
      TextView reccountTv = rootView.findViewById(id);
      if (reccountTv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.save_fbtn;
      Button saveFbtn = rootView.findViewById(id);
      if (saveFbtn == null) {
        break missingId;
      }

      id = R.id.sencount_tv;
      TextView sencountTv = rootView.findViewById(id);
      if (sencountTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. It is reached only after all ten
      // lookups return non-null.
      return new ActivityRecordShorthandBinding((LinearLayout) rootView, addressTv, cancelFbtn,
          contactnameTv, csmphoneTv, markdescEt, reccountTv, remarkTv, saveFbtn, sencountTv, topbar);
    }
    // Runs only after a break. getResourceName expands the stored id into package, type and entry
    // for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
