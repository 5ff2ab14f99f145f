/*
 * Runs the about and settings screen. It shows the version and build time, and lets the user pick
 * a printer model that is saved under printer_name. Buttons check for an app update, refresh the
 * data dictionary, clear the ACache and open a test page. The top bar's right button starts a QR
 * scan whose result arrives in onActivityResult. There, an http(s) link ending in .apk is
 * downloaded, any other link is handed to an ACTION_VIEW activity, and a JSON object may switch
 * debug flags and force a logout. The dictionary refresh reports through mHandler, which shares
 * progressDialog with updateDictionary and its cancel listener.
 */
package com.syvorio.hyq.xhrq.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvorio.hyq.xhrq.BuildConfig;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.base.App;
import com.syvorio.hyq.xhrq.common.DLHInitDictData;
import com.syvorio.hyq.xhrq.developer.Debug_Page;
import com.syvorio.hyq.xhrq.developer.TestApi_Page;
import com.syvorio.hyq.xhrq.models.ScanDebugConfig;
import com.syvorio.hyq.xhrq.services.LocationService;
import com.syvorio.hyq.xhrq.utils.AppUpdateManager;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.ui.ScanActivity;
import com.syvorio.module_base.utils.ACache;
import com.syvorio.module_base.utils.ActivityCollector;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.DownloadApkUtils;
import com.syvorio.module_base.utils.KV;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil;
import com.syvorio.module_base.utils.permissions.PermissionUtil;
import com.syvorio.module_base.views.TopBar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Shared by updateDictionary, its cancel listener and mHandler; each dismisses it and sets it
	 * back to null when done.
	 */
	private ProgressDialog progressDialog;
	private ACache aCache;
	private DownloadApkUtils downloadApkUtil;
    private Context mContext;

	private ArrayAdapter<CharSequence> adapterPrint=null;
	/**
	 * Starts at 0 and becomes 1 on the first spinner callback, so that callback is skipped and
	 * later ones save the choice.
	 */
	private int falg=0;

	/**
	 * Spinner positions follow this order; getPrinter maps the saved printer_name back to an index
	 * here.
	 */
	private final List<String> printerList = new ArrayList<String>() {{
		add("MPT-II");
		add("AB-58B");
		add("ULT");
		add("VMP");
	}};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setWindowBackground();
        mContext = this;
		aCache = ACache.get(AboutActivity.this);

		TopBar topbar = findViewById(R.id.topbar);
		topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
			@Override
			public void onTopBarClick(View view) {
				closePage();
			}
		});
		topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
			@Override
			public void onTopBarClick(View view) {
				// Only QR formats are accepted and the scan uses camera 0; the decoded text comes
				// back through onActivityResult.
				new IntentIntegrator(AboutActivity.this)
						.setCaptureActivity(ScanActivity.class)
						.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
						.setPrompt(getString(R.string.app_please_align_the_QR_code))
						.setOrientationLocked(false)
						.setCameraId(0)
						.setBeepEnabled(true)
						.setBarcodeImageEnabled(false)
						.initiateScan();
			}
		});
		downloadApkUtil=new DownloadApkUtils(AboutActivity.this);

		TextView currentVersion = findViewById(R.id.tv_version);
		currentVersion.setOnClickListener(this);

		TextView buildtime = findViewById(R.id.buildtime_tv);
		buildtime.setText("BuildTime:"+ BuildConfig.BuildTime);

		findViewById(R.id.check_version_ib).setOnClickListener(this);
		findViewById(R.id.update_dictionary_ib).setOnClickListener(this);
		findViewById(R.id.clear_cache_ib).setOnClickListener(this);
		findViewById(R.id.test_api_ib).setOnClickListener(this);

		Spinner spiPrinter =findViewById(R.id.spiPrinter);
		CommonAdapter<String> adapter = new CommonAdapter<String>(AboutActivity.this,printerList,R.layout.spinner_item) {
			@Override
			public void convert(ViewHolder helper, String item) {
				helper.setText(R.id.text,item);
			}
		};
		spiPrinter.setAdapter(adapter);
		spiPrinter.setOnItemSelectedListener(new printSelectItemListener());
		// The first onItemSelected callback after this is skipped via falg, so merely opening the
		// screen does not rewrite printer_name.
		spiPrinter.setSelection(getPrinter());

		String strVersion = "";
		// Any failure reading the version name leaves strVersion empty, so the Not_Set text is
		// shown instead.
		try {
			strVersion = Utils.getVersionName(mContext);
		} catch (Exception e) { }

		if(!TextUtils.isEmpty(strVersion)){
			currentVersion.setText("V"+strVersion);
		}else{
			String st = getResources().getString(R.string.Not_Set);
			currentVersion.setText(st);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// parseActivityResult gives null for results that are not from this scan, so unrelated
		// activity results end here.
		IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if (intentResult == null) {
			return;
		}
		String result = intentResult.getContents();
		if (TextUtils.isEmpty(result)) {
			return;
		}
		// Examples: an https link ending in .apk that contains yqdj is downloaded; the same .apk
		// link without yqdj only shows a toast; an https page link is opened through ACTION_VIEW.
		if(result.startsWith("http://")||result.startsWith("https://")){
			if(result.endsWith(".apk")){
				if(result.indexOf("yqdj")==-1){
					showToast("请扫描正确下载地址");
					return;
				}
				downloadApkUtil.downloadAPK(result);
			}else{
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(result);
				intent.setData(content_url);
				startActivity(intent);
			}
		}else if(result.startsWith("{")&&result.endsWith("}")){
			try{
				ScanDebugConfig sc= JSON.parseObject(result, ScanDebugConfig.class);
				// The config applies only if it names this app's package and today's date
				// formatted as yyyyMMdd, so one code works for one package on one calendar day.
				if(getPackageName().equals(sc.getPackageName())
						&&DLHDateUtils.nowStrDate("yyyyMMdd").equals(sc.getDateStr())){
                    // The three AppConfig flags are changed in memory only, and logout then sends
                    // the user back to LoginActivity.
                    AppConfig.isOpenTxIm=sc.isOpenHx();
                    AppConfig.isDebug=sc.isDebug();
                    AppConfig.writeLog=sc.isWriteLog();
                    showToast("配置成功，请重新登录");
					logout();
				}

			}catch (Exception ex){

			}

        }
	}
    private void logout() {
        // pd is dismissed in both callbacks, each time through runOnUiThread because dialogs must
        // be touched on the UI thread.
        final ProgressDialog pd = new ProgressDialog(mContext);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        TxImUtils.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                // On error only the dialog closes; the user stays on this screen and the flags
                // already set remain.
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                    }
                });
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        // 重新显示登陆页面
                        LocationService.stopLocationService(mContext);

                        // Location tracking is stopped and the activities held by
                        // ActivityCollector are finished before LoginActivity starts, so back does
                        // not return to the old screens.
                        ActivityCollector.finishAll();
                        startActivity(new Intent(mContext,LoginActivity.class));

                    }
                });
            }
        });
    }

    @Override
	public void onClick(View v) {
		// Taps that Utils.isFastDoubleClick flags are dropped, so a quick double tap starts at
		// most one action.
		if (Utils.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		// 检查更新
		case R.id.check_version_ib:
			// The update check runs only after storage permission is granted; on refusal nothing
			// happens.
			permissionUtil.checkPermision(PermissionGroupUtil.Group.STORAGE, new PermissionUtil.RequestPermissionCallback() {

				@Override
				public void onSuccessful(List<String> list) {
					checkUpdate();
				}

				@Override
				public void onFailure(List<String> list) {

				}
			});
			break;
			// 更新数据字典
            case R.id.update_dictionary_ib:
                updateDictionary();
                break;
            //清除缓存
            case R.id.clear_cache_ib:
                clearEMData();
                break;
            //测试接口
            case R.id.test_api_ib:
            	// With no network a toast is shown and the test page is not opened.
            	if(!Utils.hasNetwork(mContext)){
                    App.getInstance().showToast(R.string.the_current_network);
                    return ;
                }
                goTo(TestApi_Page.class);

                break;
			case R.id.tv_version:
				// Tapping the version text opens the debug page.
				Debug_Page.OpenDebugPage(getContext());
				break;
		}
	}
	/**
	 * 清除缓存
	 */
	private void clearEMData() {
		// Only the ACache store is cleared; other settings such as printer_name are kept.
		aCache.clear();
		App.getInstance().showToast(getString(R.string.app_cleared_successfully));
	}
	private void updateDictionary() {
		if(!Utils.hasNetwork(mContext)){
			App.getInstance().showToast(R.string.the_current_network);
			return ;
		}

		final DLHInitDictData updateDict=new DLHInitDictData(mContext);

		// Any earlier dialog is closed and dropped first, so repeated taps leave at most one
		// progress dialog on screen.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;

		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if(progressDialog!=null){
					progressDialog.dismiss();
					progressDialog = null;
				}
				updateDict.cancel();
			}
		});
		// Back and outside taps cannot cancel this dialog, so the cancel listener runs only if
		// cancel() is called on it.
		progressDialog.setCancelable(false);

		progressDialog.show();
		// The dialog is already shown when init starts, so the first progress message from
		// DLHInitDictData has a dialog to update.
		updateDict.init(mHandler);

	}
	/**
	 * Message codes: 0 closes the dialog; 1 and 2 set its text from the dec string; 100 closes it
	 * and toasts dec. Dismissal is skipped while the activity is finishing.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if (!isFinishing()) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
							progressDialog = null;
						}
					}
					break;
				case 1:
					progressDialog.setMessage(msg.getData().getString("dec"));
					break;
				case 2:
					progressDialog.setMessage(msg.getData().getString("dec"));
					break;
				case 100:
					if(null!=progressDialog){
						if(!AboutActivity.this.isFinishing()){
							if(progressDialog.isShowing()){
								progressDialog.dismiss();
								progressDialog=null;
							}
						}
					}
					App.getInstance().showToast(msg.getData().getString("dec"));
					break;
			}


		};
	};
	/**
	 * 检查新版本
	 */
	private void checkUpdate(){

		// The loading dialog is dismissed in both the success and the error branch. AutoDispose
		// ties the subscription to this activity's lifecycle.
		showLoadingDialog(getString(R.string.are_test_version_text));
		AppUpdateManager.getInstance()
				.checkVersionRx(mContext)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
				.subscribe(optional -> {
					dismissLoadingDialog();
					// checkUpdate decides from the optional whether a newer version exists, and
					// only then is optional.get() read for the update dialog.
					if(AppUpdateManager.getInstance().checkUpdate(mContext,optional)){
						AppUpdateManager.getInstance().showUpdateInfo( mContext,optional.get(), null);
					}else{
						ToastUtils.show(mContext.getString(R.string.not_found_new_version_text));
					}

				},throwable -> {
					dismissLoadingDialog();
					// ExceptionHandle maps the throwable to a message string for the toast.
					ToastUtils.show(ExceptionHandle.handleException(throwable).msg);
				});

	}

	private int getPrinter() {
		KV k = new KV(AboutActivity.this);
		// Example: with no saved value pName becomes ULT, which returns index 2; a saved name not
		// in printerList leaves selectId at 0, MPT-II.
		String pName = k.getString("printer_name", null);
		if(null==pName){
			pName="ULT";
		}
		int selectId=0;
		// The loop has no break, so if a name were listed twice the last index would win.
		for (int i = 0; i < printerList.size(); i++) {
			if(printerList.get(i).equals(pName)){
				selectId=i;
			}
		}

		return selectId;
	}
	private void savePrinter(String printName) {
		KV k = new KV(AboutActivity.this);
		k.put("printer_name",printName);
		k.commit();
	}
	class printSelectItemListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
								   int position, long id) {
			if(falg==0){
				falg=1;
			}else{
				// The chosen entry's text is saved, not its position, so getPrinter can still find
				// it if the list order changes.
				savePrinter(parent.getItemAtPosition(position).toString());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}
}
