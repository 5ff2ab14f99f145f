/*
 * Displays a payment receipt built only from the launch intent's string extras: amount, bill code,
 * goods description, address, creation time and transaction id. The top-bar button, the OK button
 * and the back key all close with Activity_Result_CLOSE, the same result PayActivity passes to
 * goTo when opening this screen.
 */
package com.syvorio.module_order.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

public class PaymentDetailsActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_details);
		setWindowBackground();
		TopBar topbar = (TopBar) findViewById(R.id.topbar);
		topbar.setOnLeftClickListener(view -> closePage(BaseActivity.Activity_Result_CLOSE));
		Intent intent = getIntent();
		TextView tv = (TextView) findViewById(R.id.cashfee_tv);
		// A missing extra yields null, which the TextView shows as empty text.
		tv.setText(intent.getStringExtra("moneyStr"));
		tv = (TextView) findViewById(R.id.billcode_tv);
		tv.setText(intent.getStringExtra("billCode"));
		tv = (TextView) findViewById(R.id.goodsdes_tv);
		tv.setText(intent.getStringExtra("goodsDes"));
		tv = (TextView) findViewById(R.id.csmAddress_tv);
		tv.setText(intent.getStringExtra("csmAddress"));
		tv = (TextView) findViewById(R.id.createtime_tv);
		tv.setText(intent.getStringExtra("createTime"));
		tv = (TextView) findViewById(R.id.transactionId_tv);
		tv.setText(intent.getStringExtra("transactionId"));
		findViewById(R.id.ok_btn).setOnClickListener(v -> closePage(BaseActivity.Activity_Result_CLOSE));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			closePage(BaseActivity.Activity_Result_CLOSE);
			// Returning false after closing keeps the default back handling from running as well.
			return  false;
		}
		return super.onKeyDown(keyCode,event);
	}
}
