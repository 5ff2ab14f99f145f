/*
 * Measures the response time of four fixed endpoints. The test button starts a single TestApiTask
 * that walks testinfos in order. For each entry it marks the entry busy, calls executeTest ten
 * times, then stores the average in milliseconds and marks it done, refreshing the list after each
 * change. executeTest and its callback share the times, failed and t1 fields with the task, which
 * resets times and failed for each endpoint. The adapter draws a progress bar for busy entries and
 * otherwise the average or an unknown label.
 */
package com.syvorio.hyq.xhrq.developer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.base.App;
import com.syvorio.hyq.xhrq.models.TestInfo;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.retrofit.ApiService;
import com.syvorio.module_base.retrofit.ResourceSubscriberCallback;
import com.syvorio.module_base.retrofit.RetrofitManager2;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 测试界面
 */
public class TestApi_Page extends BaseActivity {
	private static final String TAG = "Test_Pagen";
	/**
	 * The order is fixed by addTestInfo. The adapter reads this list, and the task changes its
	 * entries in place.
	 */
	private final List<TestInfo> testinfos = new ArrayList<>();
	private CommonAdapter<TestInfo> adapter;
	/**
	 * Non-null while a test run is in progress. testApi uses it to refuse a second run, and
	 * onPostExecute clears it.
	 */
	private TestApiTask task;

	private final View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if (Utils.isFastDoubleClick()) {
				return;
			}
			switch (arg0.getId()) {
			case R.id.test_btn:
				testApi();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_pagen);
		setWindowBackground();
		TopBar topbar = (TopBar)findViewById(R.id.topbar);
		topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
			@Override
			public void onTopBarClick(View view) {
				closePage();
			}
		});
		findViewById(R.id.test_btn).setOnClickListener(onClickListener);

		DLHEnvironment.getCurrentUserInfo(getContext());
		
		addTestInfo();
		ListView api_lv = (ListView)findViewById(R.id.api_lv);
		api_lv.setAdapter(adapter = new CommonAdapter<TestInfo>(getContext(),testinfos,R.layout.item_testinfo) {
			@Override
			public void convert(ViewHolder helper, TestInfo item) {
				helper.setText(R.id.name_tv, item.getName());
				// State 1 means the entry is being tested; any other state shows the time view. A
				// time of 0, which a failed run also stores, is shown as unknown.
				if (item.getState() == 1) {
					helper.setVisibility(R.id.wait_pb, View.VISIBLE);
					helper.setVisibility(R.id.time_tv, View.GONE);
				}else{
					helper.setVisibility(R.id.wait_pb, View.GONE);
					helper.setVisibility(R.id.time_tv, View.VISIBLE);
					if (item.getTime() > 0) {
						helper.setText(R.id.time_tv, item.getTime()+"ms");
					}else{
						helper.setText(R.id.time_tv, "未知");
					}
				}
			}
		});
	}
	
	private void addTestInfo(){
		testinfos.add(new TestInfo("百度首页", "https://www.baidu.com/", "GET"));
		testinfos.add(new TestInfo("云平台首页", "http://cloud.example/", "GET"));
		testinfos.add(new TestInfo("下拉新订单接口", ApiUrl.queryOrderByStatus(getContext(), 2), "GET"));
		testinfos.add(new TestInfo("下拉退瓶单接口", ApiUrl.queryGivebackByStatus(getContext(), 2), "GET"));
	}
	
	@Override
	protected void onDestroy() {
		// Only a running task is cancelled. cancel(true) also interrupts the worker thread, and
		// the isCancelled checks end the loops early.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
			task = null;
		}
		super.onDestroy();
	}
	
	private void testApi(){
		if (task == null) {
			task = new TestApiTask();
			task.execute();
		}else{
			App.getInstance().showToast("正在测试...");
		}
	}
	
	private class TestApiTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... params) {
			if (isCancelled()) {
				return null;
			}
			for (int i = 0; i < testinfos.size(); i++) {
				if (isCancelled()) {
					return null;
				}
				TestInfo info = testinfos.get(i);
				info.setState(1);
				publishProgress();
				times = 0;
				failed = false;
				// Ten calls per endpoint; the average below divides by this same 10.
				for (int j = 0; j < 10; j++) {
					if (isCancelled()) {
						return null;
					}
					executeTest(info);
				}
				// Example: ten successes totalling 1230 ms store 123 ms. One failure anywhere in
				// the ten stores 0, which is shown as unknown.
				info.setTime(failed ? 0 : (int)(times/10));
				info.setState(100);
				publishProgress();
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			if (isCancelled()) {
				return;
			}
			// onProgressUpdate runs on the UI thread, so the adapter is refreshed there after each
			// publishProgress.
			adapter.notifyDataSetChanged();
		}
		
		@Override
		protected void onPostExecute(Void result) {
			task = null;
		}
	}
	private long times = 0;
	private boolean failed = false;
	/**
	 * Start time in nanoseconds of the most recent executeTest call, read by its onSuccess
	 * callback.
	 */
	private long t1 = 0;
	private void executeTest(TestInfo info){
		t1 = System.nanoTime();
		ApiService api = RetrofitManager2.getInstance().getApiService();
		Flowable<String> postRequest;
		// Any method other than "GET" is sent as a POST with an empty JSON object body. All four
		// entries here use GET.
		if ("GET".equals(info.getMethod())) {
			postRequest = api.get(info.getUrl());
		}else{
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),"{}");
			postRequest = api.post(info.getUrl(), body);
		}

		ResourceSubscriberCallback<String> rsCallback = new ResourceSubscriberCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// A null result neither adds time nor marks a failure, yet the call still counts
				// toward the divide by ten.
				if (result == null) {
					return;
				}
				// The nanosecond difference divided by 1,000,000 truncates to whole milliseconds;
				// for example, 12,700,000 ns adds 12.
				long t2 = System.nanoTime();
				// 累加耗时（毫秒）
				times += (t2-t1)/1000000;
			}
			@Override
			public void onFailure(Throwable e) {
				failed = true;
			}
		};
		postRequest.subscribe(rsCallback);
	}
}
