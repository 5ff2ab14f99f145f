/*
 * Shows a small floating window over other apps with the bytes this app's UID has sent, received
 * and both combined. onCreate reads the UID, builds the window parameters, adds the inflated
 * layout to the WindowManager and starts a one-second Timer. Each tick posts a message to
 * mHandler, which calls setInfo to read TrafficStats and update the three text views. A touch
 * listener drags the window by rewriting mLayout and calling updateViewLayout. onDestroy cancels
 * the timer and removes the view.
 */
package com.syvorio.hyq.xhrq.developer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class FlowInfoService extends Service {
	private static final String TAG = "FlowInfoService";

	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mLayout;
	private LinearLayout mFloatLayout;
	/**
	 * UID of this application, read once in onCreate and passed to TrafficStats on every refresh.
	 */
	private int uid;
	
	private Timer mTimer = null;

    /**
     * Touch point inside the view at ACTION_DOWN. Keeping it lets a drag move the window by the
     * finger's motion without the window jumping under the finger.
     */
    private float mTouchStartX;
    private float mTouchStartY;

    private float x;
    private float y;
    private int top;
    private TextView upload_tv,download_tv,total_tv;
    private long startTime ;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		ApplicationInfo ai = getApplication().getApplicationInfo();
		uid = ai.uid;
		
        // Order matters here. createFloatView adds the view using mLayout, so the parameters must
        // exist first. The timer starts last, so setInfo never runs before the text views are
        // found.
        createWindowManager();
        createFloatView();
        timing();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return 0;
	}

	@Override
	public void onTrimMemory(int level) {
	}

	private void createWindowManager() {
		mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		mLayout = new WindowManager.LayoutParams();
		mLayout.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		// The window is not focusable, so key input keeps going to whatever window is behind the
		// overlay.
		mLayout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;  
		mLayout.format = 1;
		mLayout.gravity = 51;
		mLayout.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	private void createFloatView() {
		mFloatLayout = (LinearLayout)LayoutInflater.from(getApplication()).inflate(R.layout.flow_info_layout, null);
        mWindowManager.addView(mFloatLayout, mLayout);

        upload_tv = (TextView)mFloatLayout.findViewById(R.id.upload_tv);
        download_tv = (TextView)mFloatLayout.findViewById(R.id.download_tv);
        total_tv = (TextView)mFloatLayout.findViewById(R.id.total_tv);
        
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),  
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));  

        // 拖动悬浮窗
        mFloatLayout.setOnTouchListener(new View.OnTouchListener() {
        	@Override
        	public boolean onTouch(View view, MotionEvent event) {
        		// Screen coordinates of the finger, with top subtracted from y. They are
        		// recomputed for every event before the action switch.
        		x = event.getRawX();
        		y = event.getRawY() - top;
        		Log.i("startP", "startX" + mTouchStartX + "====startY"+ mTouchStartY);
        		switch (event.getAction()) {

        		case MotionEvent.ACTION_DOWN:
        			mTouchStartX = event.getX();
        			mTouchStartY = event.getY();
        			Log.i("startP", "startX" + mTouchStartX + "====startY"+ mTouchStartY);
        			long endTime = DLHDateUtils.getCurrentTime()-startTime;
        			startTime = DLHDateUtils.getCurrentTime();
        			break;
        		case MotionEvent.ACTION_MOVE:
        			// Example: pressed at (20, 10) inside the view, finger now at raw (300, 500),
        			// top 0. The window offsets become (280, 490), so the same point of the view
        			// stays under the finger.
        			mLayout.x = (int) (x - mTouchStartX);
        			mLayout.y = (int) (y - mTouchStartY);
        			mWindowManager.updateViewLayout(mFloatLayout, mLayout);
        			break;
        		case MotionEvent.ACTION_UP:
        			mLayout.x = (int) (x - mTouchStartX);
        			mLayout.y = (int) (y - mTouchStartY);
        			mWindowManager.updateViewLayout(mFloatLayout, mLayout);
        			// The offsets are cleared on release, and the next ACTION_DOWN records fresh
        			// ones.
        			mTouchStartX = mTouchStartY = 0;
        			break;
        		}
        		// Returning true for every action keeps the move and up events of the gesture
        		// coming to this listener.
        		return true;
        	}
        });
	}
	
	private void timing(){
		// Cancels any earlier timer, so repeated calls never leave two timers ticking.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTimer == null) {
			mTimer = new Timer();
			// The first tick comes after one second, then one every second. The TimerTask runs on
			// the Timer's own thread, so it only posts a message and leaves view updates to
			// mHandler.
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
				}
			}, 1000, 1000);
		}
	}

	private void setInfo(){
		long total = 0;
		// TrafficStats returns -1 when a counter is unavailable. That side then shows a
		// not-supported label and is left out of the total. Example: sent 2048, received -1 gives
		// a total shown as the size of 2048.
		long upload = TrafficStats.getUidTxBytes(uid);
		if (upload > -1) {
			upload_tv.setText(Utils.getPrintSize(upload));
			total += upload;
		}else{
			upload_tv.setText("不支持统计");
		}
		long download = TrafficStats.getUidRxBytes(uid);
		if (download > -1) {
			download_tv.setText(Utils.getPrintSize(download));
			total += download;
		}else{
			download_tv.setText("不支持统计");
		}
		total_tv.setText(Utils.getPrintSize(total));
	}
	
	/**
	 * Created in a field initializer, so the no-argument constructor binds it to the looper of the
	 * thread that constructs the service. Only message 1 is acted on.
	 */
	private final Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				setInfo();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mFloatLayout != null && mWindowManager != null) {
			mWindowManager.removeView(mFloatLayout);
		}
	}
	
	public static void startService(Context mContext){
		Intent i = new Intent(mContext,FlowInfoService.class);
		mContext.startService(i);
	}
	/**
	 * The stop intent is only sent when Utils.isServiceRunning reports the service running.
	 * startService always sends an intent, but onCreate runs only for a new instance, so repeated
	 * starts do not add a second overlay.
	 */
	public static void stopService(Context mContext){
		if (Utils.isServiceRunning(mContext, FlowInfoService.class.getName())) {
			Intent i = new Intent(mContext,FlowInfoService.class);
			mContext.stopService(i);
		}
	}
}
