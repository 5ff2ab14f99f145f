/*
 * Turns typed text into a 1D barcode and a QR code shown on screen, and prints the 1D code's text
 * on request. create_btn trims the input, builds both images sized from screenWidth and keeps the
 * text in d1Info. print_btn passes that stored text to PrintBarcode.
 */
package com.syvorio.hyq.xhrq.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.utils.DisplayUtil;
import com.syvorio.module_base.utils.QRUtils;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.print.PrintBarcode;

public class BarcodeActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	private Bitmap d1Bitmap;
	private String d1Info;

	private EditText mInfoTv;
	private ImageView mBarcode1d;
	private ImageView mBarcode2d;
	private int screenWidth=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext=this;
		setContentView(R.layout.activity_barcode);
		initView();
		// screenWidth is read after initView, so it is 0 only until onCreate finishes.
		screenWidth = DisplayUtil.getScreenWidth(getContext());
	}

	private void initView() {
		TopBar bar = findViewById(R.id.topbar);

		mInfoTv= findViewById(R.id.info_tv);
		mBarcode1d = findViewById(R.id.barcode_1d);
		mBarcode2d = findViewById(R.id.barcode_2d);

		Button mCreateBtn =  findViewById(R.id.create_btn);
		mCreateBtn.setOnClickListener(this);
		Button print_btn =  findViewById(R.id.print_btn);
		print_btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		String info="";
		switch (v.getId()) {
		//生成
		case R.id.create_btn:
			info=mInfoTv.getText().toString().trim();
			if(TextUtils.isEmpty(info)){
				return ;
			}
			// Example: on a screen 1080 px wide, the 1D code is 1080 by 216 and the QR code is
			// 1080 by 1080.
			d1Bitmap= QRUtils.creatBarcode(getApplicationContext(),info,screenWidth, screenWidth/5,false);
			d1Info=info;
			mBarcode1d.setImageBitmap(d1Bitmap);
			Bitmap d2Bitmap= QRUtils.getQR(info,screenWidth,screenWidth);
			mBarcode2d.setImageBitmap(d2Bitmap);
			break;
		//打印
		case R.id.print_btn:
			// d1Bitmap is set only by a successful create, so print needs one first; it prints
			// d1Info, not whatever the field holds now.
			if(null==d1Bitmap){
				return ;
			}
			PrintBarcode printBarcode=new PrintBarcode(mContext,d1Info);
			printBarcode.start();
			break;
		}
	}
}
