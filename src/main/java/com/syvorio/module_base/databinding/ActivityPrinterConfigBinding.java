/*
 * Binds the tree inflated from activity_printer_config under a LinearLayout root and holds its
 * buttons, text views, ListView and TopBar as final, non-null fields. Callers either inflate
 * through one of the two overloads, both of which end in bind, or call bind on an existing tree.
 * Every field is filled in a single pass over findViewById before the private constructor runs, so
 * holders of an instance can use any view without null checks. A layout that lacks one of the six
 * ids makes bind throw NullPointerException naming that id.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;
import com.syvorio.module_base.views.TopBar;

public final class ActivityPrinterConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bluetoothPairingBtn;

  @NonNull
  public final TextView printerAddressTv;

  @NonNull
  public final ListView printerDevicesLv;

  @NonNull
  public final TextView printerNameTv;

  @NonNull
  public final Button testPrinterBtn;

  @NonNull
  public final TopBar topbar;

  private ActivityPrinterConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button bluetoothPairingBtn, @NonNull TextView printerAddressTv,
      @NonNull ListView printerDevicesLv, @NonNull TextView printerNameTv,
      @NonNull Button testPrinterBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.bluetoothPairingBtn = bluetoothPairingBtn;
    this.printerAddressTv = printerAddressTv;
    this.printerDevicesLv = printerDevicesLv;
    this.printerNameTv = printerNameTv;
    this.testPrinterBtn = testPrinterBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root; the caller places getRoot() into a window or container
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false lets the inflater derive the root's layout
    // parameters from it without adding the view; the optional add follows as a separate step.
    View root = inflater.inflate(R.layout.activity_printer_config, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and each stores its id first, which is what lets the code
      // after the labeled block report exactly the first missing view.
      id = R.id.bluetooth_pairing_btn;
      Button bluetoothPairingBtn = (Button) rootView.findViewById(id);
      if (bluetoothPairingBtn == null) {
        break missingId;
      }

      id = R.id.printer_address_tv;
      TextView printerAddressTv = (TextView) rootView.findViewById(id);
      if (printerAddressTv == null) {
        break missingId;
      }

      id = R.id.printer_devices_lv;
      ListView printerDevicesLv = (ListView) rootView.findViewById(id);
      if (printerDevicesLv == null) {
        break missingId;
      }

      id = R.id.printer_name_tv;
      TextView printerNameTv = (TextView) rootView.findViewById(id);
      if (printerNameTv == null) {
        break missingId;
      }

      id = R.id.test_printer_btn;
      Button testPrinterBtn = (Button) rootView.findViewById(id);
      if (testPrinterBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Construction happens only after all six lookups succeeded; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityPrinterConfigBinding((LinearLayout) rootView, bluetoothPairingBtn,
          printerAddressTv, printerDevicesLv, printerNameTv, testPrinterBtn, topbar);
    }
    // Reached only by a break, so id here is always the id of a view that findViewById returned
    // null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
