/*
 * List page for one transfer review state inside TransferActivity. The activity sets transferState
 * before the fragment is shown and calls refreshData when its tab or the date changes. initView
 * locates the refresh layout and count label, and fills the type label from the fragment's "arg"
 * argument.
 */
package com.syvorio.transfer;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.syvorio.module_base.base.BaseFragment;
import com.syvorio.module_base.views.RefreshLayout2;

public class TransferFragment extends BaseFragment {
  private RefreshLayout2 refreshlayout;
  private ListView listview;
  private TextView count_tv;
  private TransferActivity transferActivity;
  private int transferState;

  @Override
  public int getStatus() {
    return 0;
  }

  @Override
  public int setLayout() {
    return R.layout.fragment_order;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    transferActivity = (TransferActivity) getActivity();
    refreshlayout = (RefreshLayout2) findViewById(R.id.refreshlayout);
    refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
      @Override
      public void onUpdateData() {

      }
    });
    count_tv = (TextView) findViewById(R.id.count_tv);

    TextView type_tv = (TextView) findViewById(R.id.type_tv);
    // Requires arguments to have been set on the fragment. If getArguments() returns null, this
    // line throws.
    String arg = getArguments().getString("arg");
    type_tv.setText(arg);
  }

  /**
   * Accepts only TransferState.Type values 1 to 4, which lint checks at compile time.
   */
  public void setTransferState(@TransferState.Type int transferState) {
    this.transferState = transferState;
  }

  public void refreshData() {
  }
}
