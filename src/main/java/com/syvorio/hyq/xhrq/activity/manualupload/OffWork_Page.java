/*
 * Shows how many task records and how many image files are waiting, with buttons that open the
 * task or image upload pages. loadingData recounts on each resume, on an "upload-2-complete"
 * event, and when a page returns result code 1 for request code 1. It stores a boolean tag on each
 * button saying whether there is anything to upload, and the click listener reads that tag to
 * choose between opening the page and showing a nothing-to-upload toast.
 */
package com.syvorio.hyq.xhrq.activity.manualupload;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.db.DLHTaskService;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.views.TopBar;

import java.io.File;
import java.util.Locale;

public class OffWork_Page extends BaseActivity {

	
	private static final String TAG = "OffWork_Page";

	/**
	 * Refers to this activity and is passed to DLHTaskService when counting tasks.
	 */
	private Context mContext = this;

	private LinearLayout btn_data_upload;
	private TextView txt_data_count;

	private LinearLayout btn_image_upload;
	private TextView txt_image_count;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offwork_page);
		setWindowBackground();

		TopBar topbar = findViewById(R.id.topbar);
		topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
			@Override
			public void onTopBarClick(View v) {
				closePage();
			}
		});

		// For any non-Chinese default locale the title text is shrunk to size 15.
		if(!Locale.getDefault().getLanguage().equals("zh")){
			topbar.setTitleTextSize(15);
		}

		//初始化view
		this.intiView();

	}

	private void intiView(){

		btn_data_upload = (LinearLayout) findViewById(R.id.btn_data_upload);
		txt_data_count = (TextView) findViewById(R.id.txt_data_count);

		btn_image_upload = (LinearLayout) findViewById(R.id.btn_image_upload);
		txt_image_count = (TextView) findViewById(R.id.txt_image_count);

		btn_data_upload.setOnClickListener(onClickListener);
		btn_image_upload.setOnClickListener(onClickListener);
	}

	private final View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			if (Utils.isFastDoubleClick()) return;

			switch (v.getId()) {
				case R.id.btn_data_upload: // 数据上传
					// The tag is null until loadingData has run; null counts as nothing to upload,
					// so the toast is shown.
					if(v.getTag() != null && (boolean)v.getTag()){
						// The 1 passed here is the same value onActivityResult checks as the
						// request code.
						goTo(Task_Upprocess_Page.class, 1);
					}else{
						showToast(getString(R.string.no_task_text));
					}
					break;
				case R.id.btn_image_upload: // 图片上传
					if(v.getTag() != null && (boolean)v.getTag()){
						goTo(Image_Upprocess_Page.class, 1);
					}else{
						showToast(getString(R.string.no_picture_text));
					}
					break;
			}
			
		}
	};


	@Override
	protected void onResume() {
		super.onResume();
		loadingData();
	}


	@Override
	protected void onDoSubscribe(IMEvent iMEvent) {
		//图片上传完成
		if(iMEvent.getFunName().equalsIgnoreCase("upload-2-complete")){
			loadingData();
		}
	}

	//初始化数据
	private void loadingData(){
		// The task count is the size of the list DLHTaskService.getTaskListByOrder returns.
		int datacount = DLHTaskService.getTaskListByOrder(mContext).size();
		int imagecount = scanImageCount();

		// A count of zero or less marks the button as having nothing to upload; for example 0
		// tasks sets tag false and shows "0".
		if(datacount <= 0){
			btn_data_upload.setTag(false);
		}else {
			btn_data_upload.setTag(true);
		}
		txt_data_count.setText(String.valueOf(datacount));

		if(imagecount <= 0){
			btn_image_upload.setTag(false);
		}else {
			btn_image_upload.setTag(true);
		}
		txt_image_count.setText(String.valueOf(imagecount));
	}

	//本地扫描照片数量
	private int scanImageCount(){
		int imagecount = 0;

		String basePath = PhotoUtil.getQSDir();
		FileUtil.existOrNewDir(basePath);

        //扫描基础路径
        File file = new File(basePath);

        if(!file.isDirectory()){ return imagecount; }

        File[] files = file.listFiles();

        if(files == null) return 0;

        imagecount = files.length;

		return imagecount;
	}





	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with result code 1 triggers a recount here; any other result waits
		// for the next onResume.
		if(requestCode == 1){
			if(resultCode == 1){
				loadingData();
			}
		}

	}

	//获取签名key
	private void getkey(){

		PackageInfo info;
		PackageManager manager = getPackageManager();
		StringBuilder builder = new StringBuilder();
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
			PackageInfo packageInfo = manager
					.getPackageInfo(info.packageName,
							PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			for (Signature signature : signatures) {
				builder.append(signature.toCharsString());
			}
			final String signature = builder.toString();
			DLog.d(TAG, signature);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

}
