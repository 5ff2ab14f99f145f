/*
 * Shows a title bar whose back button closes the page, plus a pull-to-refresh list; each refresh
 * ends at once without loading any data.
 */
package com.syvorio.hyq.xhrq.developer;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;

public class RequestCountAct extends BaseActivity {
	private RefreshLayout2 refreshlayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_request_count);
		
		TopBar topbar = (TopBar)findViewById(R.id.topbar);
		topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
			@Override
			public void onTopBarClick(View view) {
				closePage();
			}
		});
		ListView listview = (ListView)findViewById(R.id.listview);
		

		refreshlayout = (RefreshLayout2)findViewById(R.id.refreshlayout);
		// complete() is called straight from the callback, so the refresh indicator stops
		// immediately and nothing is fetched or bound to the list.
		refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
			@Override
			public void onUpdateData() {
				refreshlayout.complete();
			}
		});
	}
}
