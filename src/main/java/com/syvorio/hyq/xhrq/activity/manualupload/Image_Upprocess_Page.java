/*
 * Lists the image files in the PhotoUtil.getQSDir() folder with a thumbnail, name, size and
 * progress bar, and drives their upload over RxBus. An "upload-2" event is posted when the page is
 * created and again on each upload button tap. Progress comes back as "upload-2-percent" events
 * whose data is a JSON map from file name to percent, which updateProgress applies to matching
 * rows. An "upload-2-complete" event reloads the list from disk, so files no longer in the folder
 * drop out.
 */
package com.syvorio.hyq.xhrq.activity.manualupload;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.models.UploadImage;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.ImageFactory;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.TopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Image_Upprocess_Page extends BaseActivity {

	private CommonAdapter<UploadImage> adapter;
	/**
	 * Backing list of the adapter; it is cleared and refilled in place, never replaced, so
	 * notifyDataSetChanged sees the new rows.
	 */
	private final List<UploadImage> uImgs = new ArrayList<>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_upprocess_page);
		setWindowBackground();
		
		TopBar topbar = (TopBar)findViewById(R.id.topbar);  
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
			@Override
			public void onTopBarClick(View v) {
				closePage();
			}
		});
        
		Button upload_btn = (Button)findViewById(R.id.upload_btn);
		upload_btn.setOnClickListener(onClickListener);
        
        // Loaded before the adapter is attached, so the first layout already shows the files.
        loadImage();
        ListView img_lv = (ListView) findViewById(R.id.img_lv);
	    img_lv.setAdapter( adapter = new CommonAdapter<UploadImage>(getContext(), uImgs, R.layout.item_image_progress){
            @Override
            public void convert(ViewHolder helper, UploadImage item) {
            	helper.setImageBitmap(R.id.picture_img, item.getBitmap());
            	helper.setText(R.id.name_tv, item.getName());
            	helper.setText(R.id.size_tv, item.getImgSizeStr());
            	helper.setProgressBarProgress(R.id.progress_pb, item.getProgress());
            }
        });
        
        // The upload starts as soon as the page opens; the button only sends the same request
        // again.
        RxBus.getInstance().post(new IMEvent("upload-2", ""));
	}
	
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (Utils.isFastDoubleClick()) return;
			
			switch (v.getId()) {
			case R.id.upload_btn: 
				RxBus.getInstance().post(new IMEvent("upload-2", ""));
				break;	
			}
			
		}
	};
    
	
	@Override
	protected void onDoSubscribe(IMEvent iMEvent) {
		//图片上传百分比
		if(iMEvent.getFunName().equalsIgnoreCase("upload-2-percent")){
			// For data {"a.jpg":40} the row named a.jpg moves to 40 and every other row keeps its
			// progress.
			Map<String, Integer> mapKeys = JSON.parseObject(iMEvent.getData(), new TypeReference<Map<String, Integer>>(){});
			updateProgress(mapKeys);
			adapter.notifyDataSetChanged();
		}
		//图片上传完成
		else if(iMEvent.getFunName().equalsIgnoreCase("upload-2-complete")){
			loadImage();
			adapter.notifyDataSetChanged();
        }
	}


	private void loadImage(){
		// Cleared first so a reload after completion starts from nothing; a missing folder leaves
		// the list empty.
		uImgs.clear();
		
		File file = new File(PhotoUtil.getQSDir());
        if(!file.exists()) { return; }
        
        File[] children = file.listFiles();  
        if(children == null){
        	uImgs.clear(); 
        	return;
        }
        int count = children.length;
        if(count <= 0){
        	uImgs.clear(); 
        	return;
        }

    	// Each file becomes a row with a 50 by 50 bitmap, its name, its size text and progress 0;
    	// a file that throws while being read is left out of the list.
    	for(File f : children){     
        	try {
        		UploadImage uimg = new UploadImage();
        		uimg.setBitmap(ImageFactory.getBitmapBy0Degree(f.getAbsolutePath(), 50.0F, 50.0F));
        		uimg.setName(f.getName());
        		uimg.setProgress(0);
        		uimg.setImgSizeStr(Utils.GetFileSize(f));
        		uImgs.add(uimg);
    		} catch (Exception e) {}
	    }   
	}
	
	/**
	 * Matches rows to map keys by file name; rows without a key keep their progress, and keys
	 * without a row are ignored.
	 */
	private void updateProgress(Map<String, Integer> mapKeys){
		for (int i = 0; i < uImgs.size(); i++) {
			String name = uImgs.get(i).getName();
			Integer in = mapKeys.get(name);
			if(in != null){ uImgs.get(i).setProgress(in); }
		}
	}
}
