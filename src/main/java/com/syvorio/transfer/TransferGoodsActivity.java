/*
 * Shows the transfer registration layout that TransferActivity opens from its register button. The
 * top bar's left button closes the page through closePage.
 */
package com.syvorio.transfer;

import android.os.Bundle;
import android.view.View;

import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.views.TopBar;

public class TransferGoodsActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_transfer_goods);
    setWindowBackground();
    TopBar topbar = (TopBar) findViewById(R.id.topbar);
    topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
      @Override
      public void onTopBarClick(View view) {
        closePage();
      }
    });
  }
}
