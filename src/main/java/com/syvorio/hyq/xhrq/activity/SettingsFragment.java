/*
 * Settings screen fragment that mirrors the messaging notification settings held by the TxImUtils
 * singleton onto switch rows, and handles buttons for resetting sound volumes, opening the
 * Bluetooth device and about screens, and logging out. onCreateView only inflates the layout;
 * onActivityCreated then looks everything up through getView(), so it depends on that inflation
 * having happened. One shared changeListener writes each switch's new state back through
 * TxImUtils, and for the main notification switch it also shows or hides the sound and vibrate
 * rows. The reset button runs setStreamVolume on a background task, while logout waits for the
 * messaging logout callback before leaving for the login screen.
 */
package com.syvorio.hyq.xhrq.activity;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.base.App;
import com.syvorio.hyq.xhrq.services.LocationService;
import com.syvorio.module_base.services.AsyncTaskService;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.ui.devices.BluetoothDevicesConfigActivity;
import com.syvorio.module_base.utils.ActivityCollector;
import com.syvorio.module_base.utils.PlayerUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.ItemButton;
import com.syvorio.module_base.views.SwitchLayout;
import com.tencent.imsdk.v2.V2TIMCallback;

public class SettingsFragment extends Fragment implements View.OnClickListener{

    /**
     * Set in onActivityCreated and read from the worker thread in setStreamVolume, so it is null
     * until the activity has been created.
     */
    private AudioManager mAudioManager;

    /**
     * Kept as fields, unlike the other switches, because changeListener changes their visibility
     * after setup.
     */
    private SwitchLayout notification_sound_sl;
    private SwitchLayout notification_vibrate_sl;
    /**
     * Kept as a field so setStreamVolume can disable it while a reset runs and postUI can enable
     * it again.
     */
    private ItemButton reset_ib;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversation_settings, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        SwitchLayout notification_sl  = (SwitchLayout) getView().findViewById(R.id.notification_sl);
        notification_sound_sl  = (SwitchLayout) getView().findViewById(R.id.notification_sound_sl);
        notification_vibrate_sl  = (SwitchLayout) getView().findViewById(R.id.notification_vibrate_sl);
        SwitchLayout speaker_sound_sl  = (SwitchLayout) getView().findViewById(R.id.speaker_sound_sl);

        // All four switches share one listener, which tells them apart by view id.
        notification_sl.setOnSwitchCheckedChangeListener(changeListener);
        notification_sound_sl.setOnSwitchCheckedChangeListener(changeListener);
        notification_vibrate_sl.setOnSwitchCheckedChangeListener(changeListener);
        speaker_sound_sl.setOnSwitchCheckedChangeListener(changeListener);

        reset_ib = (ItemButton)getView().findViewById(R.id.reset_ib);
        ItemButton devices_ib = (ItemButton)getView().findViewById(R.id.devices_ib);
        ItemButton about_ib = (ItemButton)getView().findViewById(R.id.about_ib);
        Button logout_btn = (Button) getView().findViewById(R.id.logout_btn);

        reset_ib.setOnClickListener(this);
        devices_ib.setOnClickListener(this);
        about_ib.setOnClickListener(this);
        logout_btn.setOnClickListener(this);

        // The stored notification flag decides both the main switch and whether the sound and
        // vibrate rows are shown, the same rule changeListener applies on later toggles, so the
        // screen opens consistent with the saved state.
        notification_sl.setChecked(TxImUtils.getInstance().getSettingMsgNotification());
        if(TxImUtils.getInstance().getSettingMsgNotification()){
            notification_sound_sl.setVisibility(View.VISIBLE);
            notification_vibrate_sl.setVisibility(View.VISIBLE);
        }
        else{
            notification_sound_sl.setVisibility(View.GONE);
            notification_vibrate_sl.setVisibility(View.GONE);
        }
        notification_sound_sl.setChecked(TxImUtils.getInstance().getSettingMsgSound());
        notification_vibrate_sl.setChecked(TxImUtils.getInstance().getSettingMsgVibrate());
        speaker_sound_sl.setChecked(TxImUtils.getInstance().getSettingMsgSpeaker());

        // Tapping the record number text copies that fixed text to the clipboard, confirms with a
        // toast, then opens a fixed web page through an ACTION_VIEW intent.
        getView().findViewById(R.id.recordNumberTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copyToClipboard(getContext(),"京ICP备14014884号-18A");
                Toast.makeText(getActivity(), "已复制 京ICP备14014884号-18A", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://beian.miit.gov.cn");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    private final SwitchLayout.OnSwitchCheckedChangeListener changeListener =
            new SwitchLayout.OnSwitchCheckedChangeListener() {
        @Override
        public void OnSwitchCheckedChange(View view, boolean isChecked) {
            // A view id outside the four cases is ignored, so no setting changes for it.
            switch (view.getId()){
                case R.id.notification_sl:
                    TxImUtils.getInstance().setSettingMsgNotification(isChecked);
                    // Turning notifications off hides the sound and vibrate rows but does not
                    // change their stored values, so they reappear with the same state when turned
                    // on again.
                    if(isChecked){
                        notification_sound_sl.setVisibility(View.VISIBLE);
                        notification_vibrate_sl.setVisibility(View.VISIBLE);
                    }
                    else{
                        notification_sound_sl.setVisibility(View.GONE);
                        notification_vibrate_sl.setVisibility(View.GONE);
                    }
                    break;
                case R.id.notification_sound_sl:
                    TxImUtils.getInstance().setSettingMsgSound(isChecked);
                    break;
                case R.id.notification_vibrate_sl:
                    TxImUtils.getInstance().setSettingMsgVibrate(isChecked);
                    break;
                case R.id.speaker_sound_sl:
                    TxImUtils.getInstance().setSettingMsgSpeaker(isChecked);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // A tap that Utils.isFastDoubleClick flags is dropped for every button here, before the id
        // is looked at.
        if (Utils.isFastDoubleClick()) return;

        switch (v.getId()){
            case R.id.reset_ib:
                NotificationManager notificationManager = (NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                // From API level 24 volumes are changed only when notification policy access is
                // granted; otherwise this tap just opens the system page for granting that access,
                // and the user must tap reset again afterwards. Below 24 the volumes are set
                // directly.
                if (Build.VERSION.SDK_INT >= 24) {
                    boolean isNotificationPolicyAccessGranted = notificationManager.isNotificationPolicyAccessGranted();
                    if (isNotificationPolicyAccessGranted) {
                        setStreamVolume();
                    }else{
                        Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                        startActivity(intent);
                    }
                }else {
                    setStreamVolume();
                }
                break;
            case R.id.devices_ib:
                startActivity(new Intent(getActivity(), BluetoothDevicesConfigActivity.class));
                break;
            case R.id.about_ib:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.logout_btn:
                logout();
                break;
        }
    }

    /**
     * Sets the system, ring, music and alarm streams to their maximum with flags 0, so no volume
     * panel is shown, then plays new_msg.mp3 as an audible check and sleeps 1.5 seconds on the
     * worker thread so the mask stays up while the sound plays. The reset button is disabled first
     * so a second reset cannot start until postUI re-enables it and shows the success toast.
     */
    private void setStreamVolume(){
        reset_ib.setEnabled(false);
        AsyncTaskService asyncTaskService = new AsyncTaskService(getActivity(), new AsyncTaskService.AsyncCallBack() {
            @Override
            public int asyncProcess() {
                mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                        mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), 0);
                mAudioManager.setStreamVolume(AudioManager.STREAM_RING,
                        mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                        mAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
                //播放声音
                PlayerUtil.playSound("new_msg.mp3");
                try{
                    Thread.sleep(1500);
                }
                catch (Exception e) {
                }
                return 0;
            }

            @Override
            public void postUI(int result) {
                reset_ib.setEnabled(true);
                    App.getInstance().showToast(getString(R.string.app_reset_sound_successful));
            }
        });
        // The mask text shows the reset message while asyncProcess runs.
        asyncTaskService.setMaskContent(getString(R.string.app_reset_sound)).executeTask();
    }

    /**
     * Shows a progress dialog that a touch outside cannot dismiss, then starts the messaging
     * logout. Both callbacks move their UI work onto the main thread with runOnUiThread, and both
     * dismiss the dialog.
     */
    private void logout() {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        TxImUtils.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the order is: dismiss the dialog, stop the background
                        // location service, finish every activity ActivityCollector tracks, then
                        // open LoginActivity, so the user lands on the login screen with the
                        // earlier screens closed.
                        pd.dismiss();
                        //停止后台采集位置service
                        LocationService.stopLocationService(getActivity());
                        //退出应用
                        ActivityCollector.finishAll();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        // On failure the user stays on this screen, and the toast shows the error
                        // code and message joined by a colon.
                        App.getInstance().showToast(code + ": " + message);
                    }
                });
            }
        });
    }
}
