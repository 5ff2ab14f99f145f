/*
 * Runs the login screen: it checks an account typed as user@company, asks for the login
 * permissions, posts the credentials to a login URL built from the company part, and on success
 * stores the returned user info, clears local databases when the account differs from the last
 * one, saves the credentials, checks for an app update and opens MainActivity. onCreate wires the
 * views and restores the saved name and password. It then either shows a non-cancelable prompt
 * (intent extra mustLoginAgain=1) or, outside debug builds, auto-clicks login. In debug builds an
 * address panel is shown; debugViewOnResume fills it from LoginHelp and applyDebugInfo copies
 * non-empty values back into AppConfig and LoginHelp before each login attempt.
 */
package com.syvorio.hyq.xhrq.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.base.App;
import com.syvorio.hyq.xhrq.developer.Debug_Page;
import com.syvorio.hyq.xhrq.services.TaskService2;
import com.syvorio.hyq.xhrq.utils.AppUpdateManager;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.db.DBUtils;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.ACache;
import com.syvorio.module_base.utils.ConvertUtil;
import com.syvorio.module_base.utils.LoginHelp;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil;
import com.syvorio.module_base.utils.permissions.PermissionUtil;
import com.syvorio.module_base.views.KeyboardLayout;
import com.syvorio.module_base.views.MessageBox;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private static final String TAG="LoginActivity";

    private Context  mContext;
    /**
     * Copied from the intent extra in onCreate; only the value 1 shows the prompt and suppresses
     * auto-login.
     */
    private int mustLoginAgain = 0;
    /**
     * Non-null while the prompt is on screen, so a second call cannot stack another dialog; the
     * confirm button resets it to null.
     */
    private MessageBox offlineDialog = null;

    private EditText usernameEditText,passwordEditText;
    private ImageButton username_dele_imgbtn,password_dele_imgbtn;
    private Button login_btn;
    private ImageView ico_img,username_img,password_img;
    /**
     * Trimmed input captured by onClick before the permission check; login() reads these later,
     * after the permission callback.
     */
    private String currentUsername,currentPassword;
    private TextView tv_version;

    private EditText business_url_et;   //业务服务地址
    private ImageButton more_business_url_ibtn;
    private EditText new_pay_url_et;    //新版本支付地址
    private ImageButton more_new_pay_url_ibtn;
    private EditText gps_url_et;        //GPS服务地址
    private EditText gps_port_et;
    private ImageButton more_gps_url_ibtn;
    private CheckBox open_txim_cb;      //开启腾讯即时通讯功能
    private EditText open_api_url_et;   //开放平台地址
    private ImageButton more_open_api_url_ibtn;
    private RadioButton production_rb,test_rb;

    private LoginHelp loginHelp;
    private ACache aCache;

    /**
     * The login request in flight; it is disposed before a new one starts and when the loading
     * dialog is cancelled, so at most one runs.
     */
    private Disposable disposable;

    private LinearLayout debug_url_ll;
    private LinearLayout gps_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext=this;
        loginHelp= new LoginHelp(LoginActivity.this);
        aCache=ACache.get(mContext);

        setContentView(R.layout.activity_login);
        setWindowBackground();

        KeyboardLayout root_kl = (KeyboardLayout) findViewById(R.id.root_kl);
        ico_img = (ImageView) findViewById(R.id.ico_img);
        username_img=(ImageView) findViewById(R.id.username_img);
        password_img=(ImageView) findViewById(R.id.password_img);
        username_dele_imgbtn = (ImageButton) findViewById(R.id.username_dele_imgbtn);
        password_dele_imgbtn = (ImageButton) findViewById(R.id.password_dele_imgbtn);
        usernameEditText = (EditText) findViewById(R.id.username_et);
        passwordEditText = (EditText) findViewById(R.id.password_et);
        login_btn = (Button) findViewById(R.id.login_btn);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_version.setOnClickListener(this);
        login_btn.setOnClickListener(LoginActivity.this);
        username_dele_imgbtn.setOnClickListener(LoginActivity.this);
        password_dele_imgbtn.setOnClickListener(LoginActivity.this);

        root_kl.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                if (isActive) {
                    ico_img.setVisibility(View.GONE);
                } else {
                    ico_img.setVisibility(View.VISIBLE);
                }
            }
        });

        usernameEditText.setOnFocusChangeListener(this);
        passwordEditText.setOnFocusChangeListener(this);
        // Any edit to the username clears the password, including programmatic setText calls, so
        // code that fills both fields must set the username first.
        usernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当账号或公司代码变化时，清空密码框
                passwordEditText.setText(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_version.setText(Utils.getVersionName(mContext));

        // initDebugView must run first because debugViewOnResume uses the views it looks up; in
        // debug builds that call may already fill the username and password.
        initDebugView();
        debugViewOnResume();

        // Setting the saved username empties the password through the watcher, which is why the
        // saved password is only written afterwards.
        if (!TextUtils.isEmpty(loginHelp.getUserName())) {
            usernameEditText.setText(loginHelp.getUserName());
            passwordEditText.requestFocus();
        }

        //是否因掉线等原因需要重新登录
        mustLoginAgain = getIntent().getIntExtra("mustLoginAgain", 0);
        // A forced re-login shows the prompt and leaves the password empty; otherwise the saved
        // password is filled and non-debug builds log in at once through the normal click path,
        // validation included.
        if(mustLoginAgain==1){
            String prompt=getIntent().getStringExtra("prompt");
            showOfflineDialog(prompt);
        } else if(!TextUtils.isEmpty(loginHelp.getPassword())){
            passwordEditText.setText(loginHelp.getPassword());
            if(!AppConfig.isDebug){
                //登录按钮
                login_btn.performClick();
            }
        }
    }

    /**
     * Does nothing if the prompt is already showing or the activity is finishing; an empty prompt
     * falls back to the default text, and the box is non-cancelable so only the confirm button
     * closes it.
     */
    private void showOfflineDialog(String prompt){
        if(offlineDialog!=null){
            return;
        }
        if(!isFinishing()){
            if(TextUtils.isEmpty(prompt))
                prompt="登录信息已过期，请重新登录";
            String confirm=this.getString(R.string.ok);
            offlineDialog=this.getMessageBox();
            offlineDialog.setOnLastButtonClickListener(confirm, new MessageBox.onLastButtonClickListener() {
                @Override
                public void onClick(MessageBox dialog, View v) {
                    offlineDialog=null;
                }
            });
            offlineDialog.setBoxCancelable(false);
            offlineDialog.show(MessageBox.MessageType.Warn, prompt);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        debugViewOnResume();
    }

    @Override
    public void onClick(View view) {
        // The fast-click filter applies to every button here, including the clear buttons and the
        // version label.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if(login_btn==view){
            if(!Utils.hasNetwork(mContext)){   //当没有网络时,提示网络不可用
                this.showToast(R.string.network_isnot_available);
                return;
            }

            currentUsername = usernameEditText.getText().toString().trim();
            currentPassword = passwordEditText.getText().toString().trim();

            if (TextUtils.isEmpty(currentUsername)) {
                this.showToast(R.string.User_name_cannot_be_empty);
                return;
            }
            //账号格式为 用户名@公司代码，@后必须有公司代码
            if(currentUsername.indexOf("@")<0 || currentUsername.split("@").length<2){
                this.showToast(getString(R.string.app_please_enter_a_valid_username));
                return;
            }
            if (TextUtils.isEmpty(currentPassword)) {
                this.showToast(R.string.Password_cannot_be_empty);
                return;
            }

            // Debug addresses are applied before the permission check, so they are stored even if
            // the permission is later denied.
            applyDebugInfo();

            // The request only starts once all login permissions are granted; on denial nothing
            // happens and the user stays on this screen.
            permissionUtil.checkPermision(PermissionGroupUtil.getLoginPermissions(),
                    new PermissionUtil.RequestPermissionCallback() {
                        @Override
                        public void onSuccessful(List<String> grantedPermissions) {
                            login();
                        }

                        @Override
                        public void onFailure(List<String> deniedPermissions) {

                        }
                    });
        }
        else if(tv_version==view){
            Debug_Page.OpenDebugPage(mContext);
        }
        else if(username_dele_imgbtn==view){
            usernameEditText.setText("");
        }
        else if(password_dele_imgbtn==view){
            passwordEditText.setText("");
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Each field shows its active icon and its clear button only while it has focus.
        if(usernameEditText==view){
            if (hasFocus) {
                username_img.setImageResource(R.drawable.male_user_nor);
                username_dele_imgbtn.setVisibility(View.VISIBLE);
            } else {
                username_img.setImageResource(R.drawable.male_user_gray);
                username_dele_imgbtn.setVisibility(View.INVISIBLE);
            }
        }
        else if(passwordEditText==view){
            if(hasFocus){
                password_img.setImageResource(R.drawable.lock_open_nor);
                password_dele_imgbtn.setVisibility(View.VISIBLE);
            }
            else {
                password_img.setImageResource(R.drawable.lock_open_gray);
                password_dele_imgbtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds the JSON body from the captured credentials and sends it on an IO thread. A
     * successful response is turned into the update-check stream through flatMap, and the result
     * is handled on the main thread.
     */
    private void login() {
        this.hideSoftInput();
        com.alibaba.fastjson.JSONObject pms = new com.alibaba.fastjson.JSONObject();
        pms.put("userName", currentUsername);
        pms.put("pwd", currentPassword);
        pms.put("devType", "2");
        pms.put("remark", "yqdj,"+Build.MODEL);
        pms.put("ver", Utils.getVersionName(this.mContext));

        // Drops any earlier request so responses from two attempts cannot both arrive.
        if(disposable!=null && !disposable.isDisposed())
            disposable.dispose();
        // Cancelling the loading dialog disposes the request, and after that neither the success
        // nor the error callback runs.
        showLoadingDialog(this.getString(R.string.login_cloud_text), true, false, dialog -> {
            if (disposable != null && !disposable.isDisposed())
                disposable.dispose();
        });
        // Final copies so the saved name and password are the ones actually sent, even if the
        // fields change before the response arrives.
        final String loginUserName=currentUsername;
        final String loginPassword=currentPassword;
        // The company code is the second @-separated part: "bob@c1" gives "c1", and "a@b@c" gives
        // "b".
        String url=ApiUrl.login(mContext,currentUsername.split("@")[1]);
        disposable = HttpUtils.postRb(url,pms.toJSONString()).flatMap(resultBean -> {
            // In-memory login info is cleared before the result is checked, so a failed login also
            // leaves none set.
            DLHEnvironment.clearMemoryLoginUserInfo();

            // A server-side error becomes an exception, which skips the rest of this block and
            // reaches the error handler as a toast.
            if(resultBean.isHasErrors()) {
                throw new ExceptionHandle.DLHException(resultBean.getMessage());
            }

            //清除多公司Office用户信息表
            DBUtils.clearSqliteOfficeUser(getContext());

            //(步骤2)设置APP的集体登录用户的信息
            String userinfoJson=resultBean.getData().toString();
            // The response message is used as the company name, and the account is rebuilt as
            // userCode@corpCode, for example "bob" and "C1" give "bob@C1".
            LoginUserInfo newUserInfo= JSON.parseObject(userinfoJson,LoginUserInfo.class);
            newUserInfo.setCorpName(resultBean.getMessage());
            newUserInfo.setUserAccount(newUserInfo.getUserCode()+"@"+newUserInfo.getCorpCode());

            //登录成功后，判断是否需要初始化数据库
            SharedPreferences user=getContext().getSharedPreferences("dlh", Context.MODE_PRIVATE);
            // Compares against the previous user info stored in the "dlh" preferences, ignoring
            // case. Only a different account wipes the databases and flags the track entity for
            // update; a first login with nothing stored wipes nothing.
            if(user!=null){
                String oldUserInfoJson=user.getString("userinfo",null);
                if(oldUserInfoJson!=null){
                    LoginUserInfo oldUserInfo=JSON.parseObject(oldUserInfoJson,LoginUserInfo.class);
                    //以登录账号为标准
                    if(!oldUserInfo.getUserAccount().equalsIgnoreCase(newUserInfo.getUserAccount())){
                        //如果与上次登录帐号对不上，则需要初始化数据库
                        DBUtils.clearSqlite(getContext());
                        DLog.i(TAG,"与上次登录账号不相同");
                        App.getInstance().trackUtils.setUpdateEntity(true);
                    }
                }
                // The new user info always replaces the stored copy, so the next login compares
                // against this account.
                user.edit().putString("userinfo",JSON.toJSONString(newUserInfo)).apply();
            }

            DLHEnvironment.setLoginUserInfo(newUserInfo);

            // The scheduled task service is stopped before the new credentials are saved.
            TaskService2.stopService(mContext);//关闭定时任务
            //(步骤4)保存到配置信息
            loginHelp.putUserName(loginUserName);
            loginHelp.putPassword(loginPassword);
            loginHelp.putLastVersionCode();
            // The optional from the update check becomes the value the subscriber receives.
            return AppUpdateManager.getInstance().checkVersionRx(mContext);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(optional -> {
                    // When an update is offered, the loading dialog is closed and entering the app
                    // waits for the update dialog's callback; otherwise the app is entered
                    // directly.
                    if(AppUpdateManager.getInstance().checkUpdate(mContext,optional)){
                        dismissLoadingDialog();
                        AppUpdateManager.getInstance().showUpdateInfo(mContext, optional.get(), () -> loginSuccessful());
                    }
                    else {
                        loginSuccessful();
                    }
                }, throwable -> {
                    dismissLoadingDialog();
                    showToast(ExceptionHandle.handleException(throwable).msg);
                });
    }

    /**
     * Opens the main screen, closes this one so back does not return to login, then starts
     * tracing.
     */
    private void loginSuccessful(){
        this.goTo(new Intent(mContext, MainActivity.class));
        this.finish();
        App.getInstance().trackUtils.startTrace();
    }

    /**
     * Acts only on the button that became checked, so the uncheck event of the other radio button
     * changes nothing; the choice goes into AppConfig and is persisted through LoginHelp.
     */
    private CompoundButton.OnCheckedChangeListener imOnCheckedChangeListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if(production_rb==compoundButton){
                if(b){
                    AppConfig.isProductionEnvironment=true;
                    loginHelp.putDebugIMisProductionEnvironmentl(true);
                }
            }
            else if(test_rb==compoundButton){
                if(b){
                    AppConfig.isProductionEnvironment=false;
                    loginHelp.putDebugIMisProductionEnvironmentl(false);
                }
            }
        }
    };

    /**
     * Looks up the debug panel views and hooks each dropdown button to its address list. The
     * listener is attached before the saved environment is checked, so that initial setChecked
     * also runs it and writes the same value back.
     */
    private void initDebugView() {
        debug_url_ll = (LinearLayout) findViewById(R.id.debug_url_ll);
        gps_ll=(LinearLayout) findViewById(R.id.gps_ll);

        business_url_et = (EditText) findViewById(R.id.business_url_et);
        more_business_url_ibtn = (ImageButton) findViewById(R.id.more_business_url_ibtn);
        more_business_url_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBusinessUrlList();
            }
        });

        new_pay_url_et = (EditText) findViewById(R.id.new_pay_url_et);
        more_new_pay_url_ibtn = (ImageButton) findViewById(R.id.more_new_pay_url_ibtn);
        more_new_pay_url_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewPayUrlList();
            }
        });

        gps_url_et = (EditText) findViewById(R.id.gps_url_et);
        gps_port_et=(EditText) findViewById(R.id.gps_port_et);
        more_gps_url_ibtn = (ImageButton) findViewById(R.id.more_gps_url_ibtn);
        more_gps_url_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGPSUrlList();
            }
        });
        open_txim_cb=(CheckBox) findViewById(R.id.open_txim_cb);
        open_api_url_et=(EditText) findViewById(R.id.open_api_url_et);
        more_open_api_url_ibtn=(ImageButton) findViewById(R.id.more_open_api_url_ibtn);
        more_open_api_url_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOpenApiUrlList();
            }
        });
        production_rb=(RadioButton) findViewById(R.id.production_rb);
        production_rb.setOnCheckedChangeListener(imOnCheckedChangeListener);
        test_rb=(RadioButton) findViewById(R.id.test_rb);
        test_rb.setOnCheckedChangeListener(imOnCheckedChangeListener);
        if(loginHelp.getDebugIMisProductionEnvironment()){
            production_rb.setChecked(true);
        }
        else {
            test_rb.setChecked(true);
        }
    }

    /**
     * Shows a modal list of preset business addresses under the field; picking one copies it into
     * the field and closes the list.
     */
    private void showBusinessUrlList(){
        final String[] list = getResources().getStringArray(R.array.business_url_array);
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, list));
        listPopupWindow.setAnchorView(business_url_et);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                business_url_et.setText(list[i]);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Same as the business list, using the pay address presets.
     */
    private void showNewPayUrlList(){
        final String[] list = getResources().getStringArray(R.array.new_pay_url_array);
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, list));
        listPopupWindow.setAnchorView(new_pay_url_et);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                new_pay_url_et.setText(list[i]);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Same pattern as the business list, but each preset holds a host and a port.
     */
    private void showGPSUrlList(){
        final String[] list = getResources().getStringArray(R.array.new_gps_array);
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, list));
        listPopupWindow.setAnchorView(gps_url_et);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Entries are in host:port form: "example.host:3344" puts "example.host" in the
                // address field and "3344" in the port field.
                String[] ip_port = list[i].split(":");
                gps_url_et.setText(ip_port[0]);
                gps_port_et.setText(ip_port[1]);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Same pattern as the business list, using the open platform address presets.
     */
    private void showOpenApiUrlList(){
        final String[] list = getResources().getStringArray(R.array.open_api_url_array);
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, list));
        listPopupWindow.setAnchorView(open_api_url_et);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                open_api_url_et.setText(list[i]);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Debug builds only. An empty field keeps the current AppConfig value, so only filled
     * addresses override and persist. The port is parsed with 3344 as the fallback argument and is
     * set only in AppConfig. The IM flag is always taken from the checkbox, even when unchecked.
     */
    private void applyDebugInfo() {
        if(AppConfig.isDebug) {
            String business_url = business_url_et.getText().toString().trim();
            if(!TextUtils.isEmpty(business_url)){
                AppConfig.debug_business_url=business_url;
                loginHelp.putDebugBusinessUrl(business_url);
            }
            String new_pay_url=new_pay_url_et.getText().toString().trim();
            if(!TextUtils.isEmpty(new_pay_url)){
                AppConfig.debug_new_pay_url=new_pay_url;
                loginHelp.putDebugNewPayUrl(new_pay_url);
            }
            String gps_url=gps_url_et.getText().toString().trim();
            if(!TextUtils.isEmpty(gps_url)){
                AppConfig.debug_gps_url=gps_url;
                loginHelp.putDebugGpsUrl(gps_url);
            }
            String gps_port=gps_port_et.getText().toString().trim();
            if(!TextUtils.isEmpty(gps_port)){
                AppConfig.debug_gps_port=ConvertUtil.convertToInt(gps_port,3344);
            }
            AppConfig.isOpenTxIm=open_txim_cb.isChecked();
            String open_api_url=open_api_url_et.getText().toString().trim();
            if(!TextUtils.isEmpty(open_api_url)){
                AppConfig.debug_open_api_url=open_api_url;
                loginHelp.putDebugOpenApiUrl(open_api_url);
            }
        }
    }

    /**
     * Runs at creation and on every resume, so in debug builds unsent edits in the address fields
     * are overwritten by the saved values. Credentials are refilled only when the IM option is off
     * and the username is empty, username first so the watcher does not wipe the password.
     */
    private void debugViewOnResume(){
        if(AppConfig.isDebug) {
            debug_url_ll.setVisibility(View.VISIBLE);
            if(!AppConfig.isOpenTxIm && TextUtils.isEmpty(usernameEditText.getText().toString().trim())){
                usernameEditText.setText(loginHelp.getUserName());
                passwordEditText.setText(loginHelp.getPassword());
            }
            business_url_et.setText(loginHelp.getDebugBusinessUrl());
            new_pay_url_et.setText(loginHelp.getDebugNewPayUrl());
            gps_url_et.setText(loginHelp.getDebugGpsUrl());
            open_txim_cb.setChecked(AppConfig.isOpenTxIm);
            open_api_url_et.setText(loginHelp.getDebugOpenApUrl());
        }
        else {
            // Release builds keep the whole address panel hidden.
            debug_url_ll.setVisibility(View.GONE);
        }
    }
}
