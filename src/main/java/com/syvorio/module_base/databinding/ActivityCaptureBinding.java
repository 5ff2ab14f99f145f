/*
 * Gives typed access to the views of the activity_capture layout, whose root is a RelativeLayout.
 * The inflate overloads create the tree and call bind. Bind looks up thirteen views under the root
 * in the same order as the constructor parameters and stops at the first one missing. Only when
 * all thirteen are found is the private constructor called, which stores each reference in a final
 * field. getRoot then returns the root so the caller can set it as content or add it elsewhere.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class ActivityCaptureBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind obtains it by casting the view it
   * receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout captureContainer;

  @NonNull
  public final RelativeLayout captureCropView;

  @NonNull
  public final ImageView captureMaskBottom;

  @NonNull
  public final ImageView captureMaskTop;

  /**
   * Looked up as SurfaceView, so the layout must declare this ID on a SurfaceView or a subclass,
   * or the typed lookup fails.
   */
  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final LinearLayout codeInfoLl;

  @NonNull
  public final CheckBox continuousCb;

  @NonNull
  public final ListView dataLv;

  @NonNull
  public final CheckBox notRepeatingCb;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final ToggleButton tbtn;

  /**
   * Private, so instances come only from bind, which has checked that every argument is non-null
   * before calling it.
   */
  private ActivityCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout captureContainer, @NonNull RelativeLayout captureCropView,
      @NonNull ImageView captureMaskBottom, @NonNull ImageView captureMaskTop,
      @NonNull SurfaceView capturePreview, @NonNull ImageView captureScanLine,
      @NonNull Button clearBtn, @NonNull LinearLayout codeInfoLl,
      @NonNull CheckBox continuousCb, @NonNull ListView dataLv,
      @NonNull CheckBox notRepeatingCb, @NonNull Button okBtn, @NonNull ToggleButton tbtn) {
    this.rootView = rootView;
    this.captureContainer = captureContainer;
    this.captureCropView = captureCropView;
    this.captureMaskBottom = captureMaskBottom;
    this.captureMaskTop = captureMaskTop;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
    this.clearBtn = clearBtn;
    this.codeInfoLl = codeInfoLl;
    this.continuousCb = continuousCb;
    this.dataLv = dataLv;
    this.notRepeatingCb = notRepeatingCb;
    this.okBtn = okBtn;
    this.tbtn = tbtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned detached and without layout
    // params resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is only used to generate layout params for the root. Attaching is done
    // separately below so that bind always receives the layout's own root view rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out with its ID.
    int id;
    // Example: if clear_btn is absent, the six capture_* lookups succeed and id is left at
    // R.id.clear_btn. The break then skips the remaining six lookups, so only that first missing
    // ID is reported even if others are also absent.
    missingId: {
      id = R.id.capture_container;
      RelativeLayout captureContainer = rootView.findViewById(id);
      if (captureContainer == null) {
        break missingId;
      }

      id = R.id.capture_crop_view;
      RelativeLayout captureCropView = rootView.findViewById(id);
      if (captureCropView == null) {
        break missingId;
      }

      id = R.id.capture_mask_bottom;
      ImageView captureMaskBottom = rootView.findViewById(id);
      if (captureMaskBottom == null) {
        break missingId;
      }

      id = R.id.capture_mask_top;
      ImageView captureMaskTop = rootView.findViewById(id);
      if (captureMaskTop == null) {
        break missingId;
      }

      id = R.id.capture_preview;
      SurfaceView capturePreview = rootView.findViewById(id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.capture_scan_line;
      ImageView captureScanLine = rootView.findViewById(id);
      if (captureScanLine == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      Button clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.code_info_ll;
      LinearLayout codeInfoLl = rootView.findViewById(id);
      if (codeInfoLl == null) {
        break missingId;
      }

      id = R.id.continuous_cb;
      CheckBox continuousCb = rootView.findViewById(id);
      if (continuousCb == null) {
        break missingId;
      }

      id = R.id.data_lv;
      ListView dataLv = rootView.findViewById(id);
      if (dataLv == null) {
        break missingId;
      }

      id = R.id.not_repeating_cb;
      CheckBox notRepeatingCb = rootView.findViewById(id);
      if (notRepeatingCb == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tbtn;
      ToggleButton tbtn = rootView.findViewById(id);
      if (tbtn == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityCaptureBinding((RelativeLayout) rootView, captureContainer, captureCropView,
          captureMaskBottom, captureMaskTop, capturePreview, captureScanLine, clearBtn, codeInfoLl,
          continuousCb, dataLv, notRepeatingCb, okBtn, tbtn);
    }
    // Converts the failing int ID into its resource name so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
