/*
 * Hidden developer settings screen, reached through a tap counter and an hourly password dialog.
 * OpenDebugPage is called once per tap of some trigger: only every fifth call shows the dialog,
 * and a correct entry starts this activity. onCreate copies the global AppConfig flags into three
 * switches. One shared listener writes each switch change straight back to AppConfig, so the
 * change applies process-wide at once. Two buttons either upload local log files or start
 * FlowInfoService's traffic overlay.
 */
package com.syvorio.hyq.xhrq.developer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.base.App;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.LogFileUtils;
import com.syvorio.module_base.views.SwitchLayout;
import com.syvorio.module_base.views.TopBar;

public class Debug_Page extends BaseActivity{
	/**
	 * Static, so the count is shared by every caller of OpenDebugPage and survives across
	 * activities. It is never reset by a timeout, only when the dialog opens.
	 */
	private static int clickCount = 0;
	private SwitchLayout xh_sl,debug_sl,local_log_file_sl;
	private Button upload_log_btn,open_flowinfo_btn;
	/**
	 * 打开调试页面
	 * @param mContext
	 */
	public static void OpenDebugPage(final Context mContext) {
		// Calls one to four only increment the count. The fifth call sees 5, resets the count to 0
		// and falls through to build the dialog, so the next dialog needs five more calls.
		clickCount++;
		if (clickCount < 5) {
		    // 连续点击小于5次不处理
			return;
		}
		clickCount = 0;
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("请输入密码");
		
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_password_layout, null);
		builder.setView(view);
		final EditText password = (EditText)view.findViewById(R.id.password_et);
		/* 取消 */
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {}
		});
		
		/* 确定 */
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String pass = password.getText().toString().trim();
				// The expected password is the current date formatted to the hour with a fixed
				// suffix. It is recomputed on each press, so a value that worked stops matching
				// once the hour changes.
				if (pass.equals(DLHDateUtils.nowStrDate("yyyyMMddHH")+"debug")) {
					mContext.startActivity(new Intent(mContext,Debug_Page.class));
				}else{
					App.getInstance().showToast("密码错误!");
				}
			}
		});
		builder.show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debug_page);
		
		TopBar topbar = (TopBar)findViewById(R.id.topbar);
		topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
			@Override
			public void onTopBarClick(View view) {
				closePage();
			}
		});
		
		xh_sl = (SwitchLayout)findViewById(R.id.xh_sl);
		xh_sl.setOnSwitchCheckedChangeListener(onSwitchCheckedChangeListener);
		
		debug_sl = (SwitchLayout)findViewById(R.id.debug_sl);
		debug_sl.setOnSwitchCheckedChangeListener(onSwitchCheckedChangeListener);
		
		local_log_file_sl = (SwitchLayout)findViewById(R.id.local_log_file_sl);
		local_log_file_sl.setOnSwitchCheckedChangeListener(onSwitchCheckedChangeListener);
		
		upload_log_btn = (Button)findViewById(R.id.upload_log_btn);
		upload_log_btn.setOnClickListener(onClickListener);
		
		open_flowinfo_btn = (Button)findViewById(R.id.open_flowinfo_btn);
		open_flowinfo_btn.setOnClickListener(onClickListener);
		
		// Switch states are set from AppConfig on every creation, so the page shows the current
		// global flags, not any saved UI state.
		if (AppConfig.isOpenTxIm) {
			xh_sl.setChecked(true);
		}else{
			xh_sl.setChecked(false);
		}
		// The log-file switch is only shown in debug mode. Whenever it is shown, its checked state
		// is refreshed from AppConfig.writeLog.
		if (AppConfig.isDebug) {
			debug_sl.setChecked(true);
			local_log_file_sl.setVisibility(View.VISIBLE);
			local_log_file_sl.setChecked(AppConfig.writeLog);
		}else{
			debug_sl.setChecked(false);
			local_log_file_sl.setVisibility(View.GONE);
		}
		// The IM switch is hidden once TxImUtils reports a login, so isOpenTxIm can only be
		// changed here before logging in.
		if(TxImUtils.getInstance().isLogined()){
			xh_sl.setVisibility(View.GONE);
		}
	}
	/**
	 * One listener serves all three switches and tells them apart by comparing the view with each
	 * field. The fields must therefore be assigned before any switch fires.
	 */
	private final SwitchLayout.OnSwitchCheckedChangeListener onSwitchCheckedChangeListener = new SwitchLayout.OnSwitchCheckedChangeListener() {
		@Override
		public void OnSwitchCheckedChange(View view, boolean isChecked) {
			if (xh_sl == view) {
				if (isChecked) {
					AppConfig.isOpenTxIm = true;
				}else{
					AppConfig.isOpenTxIm = false;
				}
			}else if (debug_sl == view) {
				// Turning debug on shows the log-file switch again with its stored value. Turning
				// debug off hides that switch but leaves AppConfig.writeLog unchanged.
				if (isChecked) {
					AppConfig.isDebug = true;
					local_log_file_sl.setVisibility(View.VISIBLE);
					local_log_file_sl.setChecked(AppConfig.writeLog);
				}else{
					AppConfig.isDebug = false;
					local_log_file_sl.setVisibility(View.GONE);
				}
			}else if(local_log_file_sl == view){
				AppConfig.writeLog = isChecked;
			}
		}
	};
	private final View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (Utils.isFastDoubleClick()) {
				return;
			}
			if(upload_log_btn == v){
				// Without a network only the hint is shown and nothing is uploaded. With one, the
				// success toast appears as soon as the three upload calls return; nothing here
				// waits for or checks their outcome.
				if (Utils.hasNetwork(getContext())) {
					LogFileUtils.uploadLogFile(getContext());
					LogFileUtils.uploadFailedTaskFile(getContext());
					LogFileUtils.uploadCrashHandlerFile(getContext());
					showToast("上传成功");
				}else{
					showToast(R.string.network_check_again_hint);
				}
			}else if (open_flowinfo_btn == v) {
				FlowInfoService.startService(getContext());
			}
		}
	};
	@Override
	protected void onResume() {
		super.onResume();
	}
}
