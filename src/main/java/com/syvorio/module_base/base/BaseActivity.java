/*
 * Base class for the app's activities, giving each one shared lifecycle bookkeeping and UI
 * helpers. onCreate registers the activity with ActivityCollector and subscribes it to the RxBus
 * event stream, routing each IMEvent to the overridable onDoSubscribe. onDestroy undoes both in
 * reverse order before the framework teardown. The signed-in user is read at creation and again on
 * every resume. Navigation runs through the goTo, goBack and closePage overloads, and a request
 * and result code of 174 makes a page close itself after its child. MessageBox helpers build a new
 * box per call, while the three progress dialog kinds each live in their own field and are created
 * lazily on first show.
 */
package com.syvorio.module_base.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.R;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.utils.ActivityCollector;
import com.syvorio.module_base.utils.DisplayUtil;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.PlayerUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.permissions.PermissionUtil;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.LoadingDialog;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.ProgressDialog2;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 所有Activity的基类
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first showLoadingDialog and set back to null by dismissLoadingDialog, so each
     * show after a dismiss builds a new dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set to this in onCreate; the dialog, divider and display helpers pass it on, so they must
     * not run before onCreate.
     */
    public Context mContext;
    /**
     * Read from DLHEnvironment in onCreate and again in onResume, so a subclass sees the user as
     * of its last resume.
     */
    public LoginUserInfo loginUserInfo;
    /**
     * Kept so onDestroy can drop the subscriptions registered under this activity; the null check
     * there skips unSubscribe if onCreate never set it.
     */
    private RxBus rxBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built right after super.onCreate so it exists before any permission result can be
        // forwarded to it.
        permissionUtil = new PermissionUtil(this);
        mContext = this;
        loginUserInfo = DLHEnvironment.getCurrentUserInfo(this);
        ActivityCollector.addActivity(this);
        rxBus = RxBus.getInstance();
        // The consumer hands each received IMEvent to onDoSubscribe; addSubscription below files
        // the disposable under this activity so unSubscribe(this) in onDestroy can dispose it.
        Disposable disposable = rxBus.doSubscribe(new Consumer<IMEvent>() {
            @Override
            public void accept(IMEvent event) throws Exception {
                onDoSubscribe(event);
            }
        });
        rxBus.addSubscription(this, disposable);
        // Measured once at creation; this class never reassigns these fields afterwards.
        screenWidth = DisplayUtil.getScreenWidth(mContext);
        screenHeight = DisplayUtil.getScreenHeight(mContext);
    }

    public BaseActivity getBaseActivity(){
        return this;
    }

    /**
     * 申请运行时权限
     */
    public PermissionUtil permissionUtil;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework handles the result first, then permissionUtil receives the same arrays.
        permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Hook for subclasses; by default it ignores the event. It is called from the RxBus consumer
     * set up in onCreate.
     */
    protected void onDoSubscribe(IMEvent event) {

    }

    public int screenWidth, screenHeight;

    public Context getContext() {
        return mContext;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so a user change made on another page while this one was hidden
        // is picked up.
        loginUserInfo = DLHEnvironment.getCurrentUserInfo(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any pending toast so it does not keep showing after this page leaves the
        // foreground.
        ToastUtils.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (null != rxBus) {
            rxBus.unSubscribe(this);
        }
        // Removed before super.onDestroy, so ActivityCollector no longer holds this activity while
        // teardown continues.
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /**
     * @return 目标activity
     */
    public Activity getBase() {
        return this;
    }

    /**
     * 设置activity背景透明
     */
    protected void setWindowBackground() {
        // 设置状态栏颜色
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.c_0f81ef));
        // 设置窗口背景透明
        getWindow().setBackgroundDrawable(null);
    }

    /**
     * The public goTo overloads fix the effect to rightInOut and pass to private ones; without a
     * request code they end in startActivity, with one in startActivityForResult.
     */
    public void goTo(Class<?> target) {
        goTo(target, SlideEffect.rightInOut);
    }

    private void goTo(Class<?> target, SlideEffect slideEffect) {
        // The Class overloads build an explicit intent with this activity as the source context.
        goTo(new Intent(BaseActivity.this, target), slideEffect);
    }

    public void goTo(Intent target) {
        goTo(target, SlideEffect.rightInOut);
    }

    private void goTo(Intent target, SlideEffect slideEffect) {
        startActivity(target);
    }

    /**
     * With a request code the child's result returns to onActivityResult; code 174
     * (Activity_Result_CLOSE) starts the close chain handled there.
     */
    public void goTo(Class<?> target, int requestCode) {
        goTo(target, requestCode, SlideEffect.rightInOut);
    }

    private void goTo(Class<?> target, int requestCode, SlideEffect slideEffect) {
        goTo(new Intent(BaseActivity.this, target), requestCode, slideEffect);
    }

    public void goTo(Intent target, int requestCode) {
        goTo(target, requestCode, SlideEffect.rightInOut);
    }

    private void goTo(Intent target, int requestCode, SlideEffect slideEffect) {
        startActivityForResult(target, requestCode);
    }

    /**
     * 回到上一个activity
     *
     */
    public void goBack(int resultCode) {
        // The result is set before finishing so the caller receives it in its onActivityResult.
        setResult(resultCode);
        closePage();
    }

    /**
     * 回到上一个activity
     */
    public void goBack(Class<?> target, int resultCode) {
        // This sets the result with an intent aimed at target and, like goBack(int), calls
        // closePage.
        goBack(new Intent(BaseActivity.this, target), resultCode);
        closePage();
    }

    private void goBack(Intent target, int resultCode) {
        // Only records the result with target as data; it does not close the page, which is why
        // the public overload calls closePage afterwards.
        setResult(resultCode, target);
    }

    /**
     * 关闭该页面
     *
     */
    public void closePage() {
        // Every goBack and closePage variant ends in this call, so logic that must run on every
        // close belongs here.
        finish();
    }

    /**
     * 关闭该页面
     *
     */
    public void closePage(int resultCode) {
        setResult(resultCode);
        closePage();
    }

    protected void closePage(int resultCode,Intent intent){
        // Protected variant that also hands result data back to the caller.
        setResult(resultCode,intent);
        closePage();
    }

    /**
     * 关闭该页面
     */
    public void closePage(SlideEffect slideEffect) {
        closePage();
    }

    /**
     * Maps each SlideEffect to an enter/exit animation pair through overridePendingTransition; the
     * default branch repeats the rightInOut pair.
     */
    private void paddingTransitionBySildeEffect(SlideEffect slideEffect) {
        // 页面切换效果
        switch (slideEffect) {
            case leftInOut:
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case rightInOut:
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                break;
            case zoonInOut:
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            default:
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                break;
        }
    }

    /**
     * Transition choices accepted by the goTo and closePage overloads and mapped by
     * paddingTransitionBySildeEffect.
     */
    public static enum SlideEffect {
        rightInOut, leftInOut, zoonInOut;
    }


    /**
     * 确认消息框
     *
     * @param title
     * @param msg
     */
    public void showMessageBox(String title, String msg) {
        showMessageBox(MessageBox.MessageType.Ok, title, msg);
    }

    /**
     * 警告消息框
     *
     * @param title
     * @param msg
     */
    public void showMessageWarnBox(String title, String msg) {
        showMessageBox(MessageBox.MessageType.Warn, title, msg);
    }

    private void showMessageBox(MessageBox.MessageType messageType, String title,
                                String msg) {
        // A new MessageBox is built on every call, so no state carries over between messages.
        new MessageBox(this).show(messageType, title, msg);
    }

    /**
     * 隐藏软件盘
     */
    protected void hideSoftInput() {
        // peekDecorView returns null when the window has no decor view yet; then there is no
        // window token and nothing is done.
        View v = getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏Edittext编辑框的软键盘
     *
     * @param editText
     */
    protected void hideSoftEditInput(EditText editText) {
        // Hides the keyboard at window level first, then stops this field from raising it when it
        // gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String methodName = null;
        // Chooses the method by SDK level: 16 and up use setShowSoftInputOnFocus, 14 and 15 use
        // setSoftInputShownOnFocus, and below 14 methodName stays null. Example: SDK 15 picks
        // setSoftInputShownOnFocus.
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName == null) {
            // With no method to call, TYPE_NULL is set on the field instead.
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                // Looked up by name through reflection; invoking it with false turns off keyboard
                // display on focus for this field.
                setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                // If the method is missing at runtime the code falls back to TYPE_NULL as on older
                // SDKs; the other three failures are only logged and leave the field unchanged.
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 音量键调节识别号音量
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed here and always move STREAM_MUSIC by one step with the system
        // volume UI shown. Example: at index 5, volume up sets 6 and returns true, so the default
        // key handling does not also run.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            current + 1, AudioManager.FLAG_SHOW_UI);
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            current - 1, AudioManager.FLAG_SHOW_UI);
                    break;
            }
            return true;
        }
        // Every other key, including back, goes to the normal handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启用震动器
     */
    public void startVibrator() {
        Vibrator vibrator = (Vibrator) getApplication().getSystemService(
                Context.VIBRATOR_SERVICE);
        long[] pattern = {100, 10, 100, 1000}; // OFF/ON/OFF/ON...
        // Durations are in milliseconds: 100 off, 10 on, 100 off, 1000 on, about 1.2 s in all; a
        // repeat index of -1 plays the pattern once.
        vibrator.vibrate(pattern, -1);

    }

    /**
     * 播放成功音效
     */
    public void playOKSound() {
        // ok.wav and warn.mp3 are among the sounds BaseApp loads into PlayerUtil at startup.
        PlayerUtil.playSound("ok.wav");
    }

    /**
     * 播放警告音效
     */
    public void playWarnSound() {
        PlayerUtil.playSound("warn.mp3");
    }

    /**
     * 显示toast
     *
     * @param msg
     */
    public void showToast(int msg) {
        // The int overload takes a string resource id; the String overload shows the text as
        // given.
        ToastUtils.show(msg);
    }

    /**
     * 显示toast
     *
     * @param msg
     */

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 平台定制的Activity响应拦截处理
     */
    public static final int Activity_Result_CLOSE = 174;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Close chain: when a child started with request code 174 ends with result 174, this page
        // closes with 174 too. Example: A starts B and B starts C, both with code 174; C calls
        // closePage(174), B closes in this method, then A closes the same way.
        if (requestCode == Activity_Result_CLOSE && resultCode == Activity_Result_CLOSE) {
            // 收到了拦截，执行需要实现的操作
            closePage(Activity_Result_CLOSE);
        }
    }

    /**
     * 进度对话框
     */
    private ProgressDialog pd;

    /**
     * The dialog is built once; cancelable is applied only at that first call, while the message
     * is updated each time. Example: showProgress("a", true) then showProgress("b", false) shows
     * "b" and stays cancelable.
     */
    public void showProgress(String msg, boolean cancelable) {
        if (pd == null) {
            pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 圆形滚动条
            pd.setCancelable(cancelable);
            pd.setCanceledOnTouchOutside(false);
        }
        pd.setMessage(msg);
        pd.show();
    }

    /**
     * 修改进度对话框的消息
     *
     * @param msg
     */
    public void setProgressMsg(String msg) {
        // Does nothing before the first showProgress.
        if (null != pd) {
            pd.setMessage(msg);
        }
    }

    /**
     * 关闭进度条
     */
    public void dismissProgress() {
        // Skips dismissing while the activity is finishing; pd is kept, so the next showProgress
        // reuses it.
        if (pd != null && !isFinishing() && pd.isShowing()) {
            pd.dismiss();
        }
    }


    /**
     * 显示进度条
     *
     * @param msg
     * @param cancelable
     * @param onCancelListener
     */
    public void showLoadingDialog(String msg, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        // Reused while the field is non-null; both cancel flags are applied again on every call.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // A null listener leaves any listener set by an earlier call in place on the reused
        // dialog.
        if (null != onCancelListener) {
            loadingDialog.setOnCancelListener(onCancelListener);
        }
        loadingDialog.show(msg);
    }

    /**
     * 显示进度条
     *
     * @param msgId
     * @param cancelable
     * @param onCancelListener
     */
    public void showLoadingDialog(int msgId, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        showLoadingDialog(getString(msgId), cancelable, canceledOnTouchOutside, onCancelListener);
    }


    /**
     * 显示进度条
     *
     * @param msg
     * @param cancelable
     */
    public void showLoadingDialog(String msg, boolean cancelable) {
        // Defaults: not cancelled by an outside touch and no cancel listener.
        showLoadingDialog(msg, cancelable, false, null);
    }

    /**
     * 显示进度条
     *
     * @param msgId
     * @param cancelable
     */
    public void showLoadingDialog(int msgId, boolean cancelable) {
        showLoadingDialog(getString(msgId), cancelable, false, null);
    }

    /**
     * 显示进度条
     *
     * @param msg
     */
    public void showLoadingDialog(String msg) {
        // Neither cancelable nor cancelled by an outside touch.
        showLoadingDialog(msg, false, false, null);
    }

    /**
     * 显示进度条
     *
     * @param msgId
     */
    public void showLoadingDialog(int msgId) {
        showLoadingDialog(getString(msgId), false, false, null);
    }

    /**
     * 设置加载对话框的文字
     *
     * @param msg
     */
    public void setLoadingDialogContent(String msg) {
        // Changes the text by calling show again; does nothing when no dialog exists, including
        // after dismissLoadingDialog.
        if (null != loadingDialog) {
            loadingDialog.show(msg);
        }
    }

    /**
     * 设置加载对话框的文字
     *
     * @param msgId
     */
    public void setLoadingDialogContent(int msgId) {
        if (null != loadingDialog) {
            loadingDialog.show(getString(msgId));
        }
    }


    /**
     * 关闭进度条
     */
    public void dismissLoadingDialog() {
        // Any exception from dismiss is swallowed, and finally always clears the field, so the
        // next show builds a new dialog even when dismiss threw.
        try {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (IllegalArgumentException ex) {

        } catch (Exception ex) {

        } finally {
            loadingDialog = null;
        }
    }


    /**
     * 带按钮的进度对话框
     */
    private ProgressDialog2 pd2;

    public void showProgress2(String msg, boolean cancelable, View.OnClickListener onClickListener) {
        // The click listener and cancelable are bound only when the dialog is first built; later
        // calls reuse them and change only the message.
        if (pd2 == null) {
            pd2 = new ProgressDialog2(this, onClickListener);
            pd2.setCancelable(cancelable);
        }
        pd2.show(msg);
    }

    /**
     * 修改进度对话框的消息
     *
     * @param msg
     */
    public void setProgressMsg2(String msg) {
        // Does nothing before the first showProgress2.
        if (null != pd2) {
            pd2.setContent(msg);
        }
    }

    /**
     * 关闭进度条
     */
    public void dismissProgress2() {
        // As with dismissProgress, pd2 is kept for reuse and left alone while the activity is
        // finishing.
        if (pd2 != null && !isFinishing() && pd2.isShowing()) {
            pd2.dismiss();
        }
    }

    /**
     * 封装了MessageBox相关操作
     *
     * @return MessageBox对象
     */
    public MessageBox getMessageBox() {
        // Returns a new box on each call for callers that set it up themselves.
        return new MessageBox(this);
    }

    /**
     * 请使用MessageBox，方便重复使用
     *
     * @param msg                      显示的消息内容
     * @param lastButtonClickListener  点击OK后的回调
     */
    public void showMessageBoxOfSubmitSuccessful(String msg, MessageBox.onLastButtonClickListener lastButtonClickListener) {
        // One OK button labelled from R.string.ok, with the box marked non-cancelable.
        MessageBox messageBox = getMessageBox();
        messageBox.setOnLastButtonClickListener(getString(R.string.ok), lastButtonClickListener);
        messageBox.setBoxCancelable(false);
        messageBox.show(MessageBox.MessageType.Ok, msg);
    }


    /**
     * 请使用MessageBox，方便重复使用
     *
     * @param msg                      显示的消息内容
     * @param lastButtonClickListener 点击OK后的回调
     */
    public void showMessageBoxOfCancelOrConfirm(String msg, MessageBox.onLastButtonClickListener lastButtonClickListener) {
        // Fills in a Cancel listener that does nothing, so pressing Cancel runs no caller code.
        showMessageBoxOfCancelOrConfirm(msg, new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox messageBox, View v) {

            }
        }, lastButtonClickListener);
    }

    /**
     * 请使用MessageBox，方便重复使用
     *
     * @param msg                      显示的消息内容
     * @param lastButtonClickListener  点击OK后的回调
     */
    public void showMessageBoxOfCancelOrConfirm(String title, String msg, MessageBox.onLastButtonClickListener lastButtonClickListener) {
        showMessageBoxOfCancelOrConfirm(title, msg, new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox messageBox, View v) {

            }
        }, lastButtonClickListener);
    }

    /**
     * 请使用MessageBox，方便重复使用
     *  @param msg                      显示的消息内容
     * @param preButtonClickListener   点击Cancel后的回调
     * @param lastButtonClickListener  点击OK后的回调
     */
    public void showMessageBoxOfCancelOrConfirm(String msg, MessageBox.onPreButtonClickListener preButtonClickListener, MessageBox.onLastButtonClickListener lastButtonClickListener) {
        // Passes msg into the title position and an empty string as the body of the four-argument
        // overload.
        showMessageBoxOfCancelOrConfirm(msg, "", preButtonClickListener, lastButtonClickListener);
    }

    /**
     * 请使用MessageBox，方便重复使用
     * @param msg                      显示的消息内容
     * @param preButtonClickListener   点击Cancel后的回调
     * @param lastButtonClickListener  点击OK后的回调
     */
    public void showMessageBoxOfCancelOrConfirm(String title, String msg, MessageBox.onPreButtonClickListener preButtonClickListener, MessageBox.onLastButtonClickListener lastButtonClickListener) {
        // Cancel and OK labels come from string resources; the box uses the What type and is
        // marked non-cancelable.
        MessageBox messageBox = getMessageBox();
        messageBox.setOnPreButtonClickListener(getString(R.string.cancel), preButtonClickListener);
        messageBox.setOnLastButtonClickListener(getString(R.string.ok), lastButtonClickListener);
        messageBox.setBoxCancelable(false);
        messageBox.show(MessageBox.MessageType.What, title, msg);
    }

    /**
     * message box显示操作成功
     *
     * @param msg             显示的消息内容
     * @param callBack 回调
     */
    public void operationSuccessful(String msg, final OnSuccessfullyCallBack callBack) {
        MessageBox messageBox = getMessageBox();
        messageBox.setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox messageBox, View v) {
                // The box is cancelled before the callback runs, so a callback that opens another
                // box or closes the page does so after this one is gone; a null callBack is
                // allowed.
                messageBox.cancel();
                if (null != callBack) {
                    callBack.onSuccess();
                }
            }
        });
        messageBox.setBoxCancelable(false);
        messageBox.show(MessageBox.MessageType.Ok, msg);
    }

    /**
     * message box显示操作成功
     *  @param msg            显示的消息内容
     * @param callBack 回调
     */
    public void operationSuccessful(int msg, final OnSuccessfullyCallBack callBack) {
        operationSuccessful(getString(msg), callBack);
    }

    /**
     * message box显示操作失败
     *  @param msg             显示的消息内容
     * @param callBack 回调
     * @param lastButtonContent
     */
    public void operationFailed(final String msg, final String lastButtonContent, final OnCancelCallBack onCancelCallBack, final OnFailedCallBack callBack) {
        // Shows the left Cancel button by default.
        operationFailed(msg, lastButtonContent, onCancelCallBack, callBack, true);
    }
    /**
     * message box显示操作失败
     *  @param msg             显示的消息内容
     * @param callBack       回调
     * @param lastButtonContent 右侧按钮文字
     * @param isShowPre 是否显示左侧按钮
     */
    public void operationFailed(final String msg, final String lastButtonContent, final OnCancelCallBack onCancelCallBack, final OnFailedCallBack callBack, boolean isShowPre) {
        MessageBox messageBox = getMessageBox();
        // When false, no Cancel listener is registered and onCancelCallBack is never called.
        if (isShowPre) {
            messageBox.setOnPreButtonClickListener(getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
                @Override
                public void onClick(MessageBox messageBox, View v) {
                    messageBox.cancel();
                    if (null != onCancelCallBack) {
                        onCancelCallBack.onCancel();
                    }
                }
            });
        }
        // The right button's text comes from the caller, such as the retry text from
        // operationFailedRetry; it cancels the box before calling onFailed.
        messageBox.setOnLastButtonClickListener(lastButtonContent, new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox messageBox, View v) {
                messageBox.cancel();
                if (null != callBack) {
                    callBack.onFailed();
                }
            }
        });
        messageBox.setBoxCancelable(false);
        messageBox.show(MessageBox.MessageType.Warn, msg);
    }

    /**
     * message box显示操作失败
     *
     * @param msgRes
     * @param callBack
     * @param lastButtonContentRes
     */
    public void operationFailed(int msgRes, int lastButtonContentRes, final OnCancelCallBack onCancelCallBack, final OnFailedCallBack callBack) {
        operationFailed(getString(msgRes), getString(lastButtonContentRes), onCancelCallBack, callBack);
    }

    /**
     * message box显示重试
     *  @param msg            显示的消息内容
     * @param callBack 回调
     */
    public void operationFailedRetry(String msg, final OnCancelCallBack onCancelCallBack, final OnFailedCallBack callBack) {
        operationFailed(msg, getString(R.string.retry_text), onCancelCallBack, callBack);
    }

    /**
     * message box显示重试
     *
     * @param msg             显示的消息内容
     * @param callBack 回调
     */
    public void operationFailedRetry(int msg, final OnCancelCallBack onCancelCallBack, final OnFailedCallBack callBack) {
        operationFailed(getString(msg), getString(R.string.retry_text), onCancelCallBack, callBack);
    }

    /**
     * message box显示重试，禁用左侧cancel按钮
     *
     * @param msg             显示的消息内容
     * @param callBack 回调
     */
    public void operationFailedOnlyRetry(String msg, final OnFailedCallBack callBack) {
        // Retry only: the cancel callback is null and isShowPre is false.
        operationFailed(msg, getString(R.string.retry_text), null, callBack, false);
    }

    public interface OnSuccessfullyCallBack {
        void onSuccess();
    }

    public interface OnFailedCallBack {
        void onFailed();
    }

    public interface OnCancelCallBack {
        void onCancel();
    }


    /**
     * 修改ListView分割线
     *
     * @param listview
     */
    public void setListViewDivider(ListView listview) {
        // Uses a 10 dp divider by default.
        setListViewDivider(listview, 10);
    }

    /**
     * 修改ListView分割线
     *
     * @param listview
     */
    public void setListViewDivider(ListView listview, float dpValue) {
        // The divider drawable comes from a color resource, and the height is converted from dp to
        // pixels by DisplayUtil.
        listview.setDivider(ContextCompat.getDrawable(mContext, R.color.c_efeff4));// 设置分割线的颜色
        listview.setDividerHeight(DisplayUtil.dip2px(mContext, dpValue));// 分割线的高度
    }
}
