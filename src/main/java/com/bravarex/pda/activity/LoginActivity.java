/*
 * Runs the login screen: the login button is enabled only while both the account and password
 * fields hold non-blank text, and the device serial is read once the phone-state permission is
 * granted. Saved credentials are restored to log in automatically. Manual and automatic logins
 * both go through login(), which posts either credentials or only the device identifier and
 * reports the operation. On code 0 it opens MainActivity, on code 1001 it starts the update check,
 * and otherwise it shows the server message. The remember and auto-login checkboxes are coupled so
 * auto-login never stays on without remember, and their state decides which credentials are stored
 * after a credential login.
 */
package com.bravarex.pda.activity;

import android.Manifest;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.base.BaseApp;
import com.bravarex.pda.bean.EmptyBean;
import com.bravarex.pda.bean.LoginBean;
import com.bravarex.pda.bean.VersionUpdateBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.DeviceUtil;
import com.bravarex.pda.utils.DownLoaderInstall;
import com.bravarex.pda.utils.ExitLogin;
import com.bravarex.pda.utils.LogUtil;
import com.bravarex.pda.utils.RegexUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;
import com.bravarex.safekeyboard.KeyboardEditTextTouchListener;
import com.bravarex.safekeyboard.SafeKeyboard;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.et_login_account)
    EditText etLoginAccount;
    @BindView(R.id.button_delete_account)
    ImageView buttonDeleteAccount;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.auto_login_cb)
    CheckBox autoLoginCb;
    @BindView(R.id.remember_user_name_cb)
    CheckBox rememberUserNameCb;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    /**
     * Filled only from a response with code 1001 and read by checkVersion(), which may run later,
     * once the storage permissions are granted.
     */
    private VersionUpdateBean versionBean;
    /**
     * Time of the last back press that showed the exit hint; because it starts at 0, the first
     * press always shows the hint rather than exiting.
     */
    private long exitTime;

    @Override
    public void initWindow() {
        // When another activity already roots this task and the launcher's MAIN intent started
        // this one, the activity finishes at once, so tapping the app icon returns to the running
        // task instead of stacking a new login screen; the return skips the status bar and window
        // setup.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.common_white), 0);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//防截屏

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void configViews() {
        // Sets the initial button state from the current field contents; the watchers added below
        // keep it in step on every later change, including programmatic setText calls.
        if (etLoginAccount.getText().toString().trim().length() == 0 || etLoginPwd.getText().toString().trim().length() == 0) {
            setBtnUnClickable();
        } else {
            setBtnClickable();
        }
        //输入法切换
        SafeKeyboard safeKeyboard1 = SafeKeyboard.newBuilder(this)
                .setRandom(false)
                .setUpperLetter(false)
                .setEditText(etLoginAccount).setKeyboardView(keyboardView)
                .setKeyboardType(6)
                .setKeyboardState(1)
                .build();

        // Both fields share the one keyboard built for the account field, and each touch listener
        // gets the same type value that keyboard was built with.
        etLoginAccount.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard1, 6));
        etLoginPwd.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard1, 6));
        etLoginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any non-empty text, even spaces, shows the delete button, while the login button
            // check trims first; for example, two spaces show the delete button yet keep login
            // disabled.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入框变化的时候更新ImageView（账号输入框后面的删除按钮）的显示状态
                if (s.length() != 0) {
                    buttonDeleteAccount.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    buttonDeleteAccount.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the password field's current text because either field may be the one that
                // just changed; for example, account "abc" with an empty password keeps the button
                // disabled.
                if (s.toString().trim().length() == 0 || etLoginPwd.getText().toString().trim().length() == 0) {
                    setBtnUnClickable();
                } else {
                    setBtnClickable();
                }
            }
        });
        etLoginAccount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                // Send, Done or a hardware Enter key moves focus to the password field; returning
                // true for every action consumes it, so default editor handling never runs, even
                // for actions that do not move focus.
                if (action == EditorInfo.IME_ACTION_SEND || action == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    etLoginPwd.requestFocus();
                }
                return true;
            }
        });
        etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //两个输入框都有内容时登录按钮才可点击
                if (s.toString().trim().length() == 0 || etLoginAccount.getText().toString().trim().length() == 0) {
                    setBtnUnClickable();
                } else {
                    setBtnClickable();
                }
            }
        });
        // Checking auto-login forces remember on, and unchecking auto-login clears remember too;
        // the remember listener below clears auto-login whenever remember is cleared, so a checked
        // auto-login box always implies a checked remember box.
        autoLoginCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rememberUserNameCb.setChecked(true);
            } else {
                rememberUserNameCb.setChecked(false);
            }
        });
        rememberUserNameCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                autoLoginCb.setChecked(false);
            }
        });
        // Called from configViews so that the serial lands in AppConfig.DEVICE_SN, which every
        // login request and operation report sends as sbbs.
        getReadPhoneStatus();
    }

    /**
     * EasyPermissions calls this method again once request code 2 is granted, so the first call
     * requests the permission and the repeat call reads the serial; if the user denies,
     * onPermissionsDenied finishes the activity.
     */
    @AfterPermissionGranted(2)
    private void getReadPhoneStatus() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //获取设备号
            AppConfig.DEVICE_SN = DeviceUtil.getSerialNumber();
            tvDeviceName.setText("设备标识：" + AppConfig.DEVICE_SN);
        } else {
            EasyPermissions.requestPermissions(this, "应用需要读取手机状态权限", 2, perms);
        }
    }

    @Override
    public void initDatas() {
        //获取用户名和密码
        String userName = SPUtil.getStringData("userName", "");
        String passWord = SPUtil.getStringData("passWord", "");
        // Three cases: when a user name and password are both stored, the fields and both boxes
        // are restored and a login starts; when only a user name is stored, it is filled in with
        // auto-login off and focus moves to the password; otherwise both boxes are cleared.
        // setText runs the watchers, so the button is enabled before login() starts.
        if (!TextUtils.isEmpty(userName) && !"".equals(userName)
                && !TextUtils.isEmpty(passWord) && !"".equals(passWord)) {
            autoLoginCb.setChecked(true);
            rememberUserNameCb.setChecked(true);
            etLoginAccount.setText(userName);
            etLoginPwd.setText(passWord);
            buttonDeleteAccount.setVisibility(View.VISIBLE);
            etLoginAccount.requestFocus();
            // When the stored id reads as "-1", the stored user name and password go through the
            // credential login; any other id calls login(true, ...), which sends only the device
            // identifier to autoLogin. A successful credential login stores a real id for later
            // launches.
            if (SPUtil.getStringData("id", "-1").equals("-1")) {
                //自动登陆
                login(false, userName, passWord);
            } else {
                //自动登陆
                login(true, userName, passWord);
            }
        } else if (!TextUtils.isEmpty(userName) && !"".equals(userName)) {
            autoLoginCb.setChecked(false);
            rememberUserNameCb.setChecked(true);
            etLoginAccount.setText(userName);
            buttonDeleteAccount.setVisibility(View.VISIBLE);
            etLoginPwd.requestFocus();
        } else {
            rememberUserNameCb.setChecked(false);
            autoLoginCb.setChecked(false);
        }
        AppConfig.IS_USE_ABNORMAL_BUTTON_STATUS = false;
    }


    public void onViewClicked(View view) {
        // Returns early when AntiShakeUtil flags the click as invalid, so neither branch runs for
        // that click.
        if (AntiShakeUtil.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.button_delete_account:
                //清空输入框
                etLoginAccount.setText("");
                break;
            case R.id.login_btn:
                // Both values are trimmed before validation, and the same trimmed strings are what
                // login() sends and later stores; if either fails its RegexUtil check, only the
                // toast appears and no request is made.
                String userName = etLoginAccount.getText().toString().trim();
                String passWord = etLoginPwd.getText().toString().trim();
                boolean isCSUsernameCheckTrue = RegexUtil.checkUsername(userName);
                boolean isCSPasswordRegexTrue = RegexUtil.checkPassWord(passWord);
                if (!isCSUsernameCheckTrue || !isCSPasswordRegexTrue) {
                    ToastUtil.showShortToast("请输入正确的用户名或密码");
                } else {
                    //登陆
                    login(false, userName, passWord);
                }
                break;
        }
    }

    /**
     * isLogin selects the endpoint: true posts only the device identifier to autoLogin, while
     * false posts user name, password and device identifier to login; the V8 brand adds pdaVersion
     * in both cases. The dialog shown first is dismissed in every onNext and onError.
     */
    private void login(boolean isLogin, final String userName, final String passWord) {
        showDialog();
        JSONObject jsonObject;
        //V8品牌需要添加版本参数
        if (AppConfig.isV8Brand) {
            if (isLogin) {
                jsonObject = new RequestParams()
                        .put("sbbs", AppConfig.DEVICE_SN)//设备标识
                        .put("pdaVersion", "3")
                        .getJsonObject();
            } else {
                jsonObject = new RequestParams()
                        .put("dlmc", userName)//用户名
                        .put("dlmm", passWord)//密码
                        .put("sbbs", AppConfig.DEVICE_SN)//设备标识
                        .put("pdaVersion", "3")
                        .getJsonObject();
            }
        } else {
            if (isLogin) {
                jsonObject = new RequestParams()
                        .put("sbbs", AppConfig.DEVICE_SN)//设备标识
                        .getJsonObject();
            } else {
                jsonObject = new RequestParams()
                        .put("dlmc", userName)//用户名
                        .put("dlmm", passWord)//密码
                        .put("sbbs", AppConfig.DEVICE_SN)//设备标识
                        .getJsonObject();
            }
        }


        // The chosen fields are wrapped under "parameter"; for example, a non-V8 credential login
        // sends a body whose parameter object holds dlmc, dlmm and sbbs.
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        if (isLogin) {
            // Set before the request is made, so it holds whatever the response turns out to be.
            AppConfig.isAgainInitTrace = true;
            // bindUntilEvent(DESTROY) stops the callbacks once the activity is destroyed, which
            // matters because a successful response finishes this activity.
            RetrofitManager.getInstance().getDefaultReq()
                    .autoLogin(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Subscriber<LoginBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            disMissDialog();
                            ToastUtil.showShortToast(e.getMessage());
                        }

                        @Override
                        public void onNext(LoginBean loginBean) {
                            disMissDialog();
                            // Reported for every response, whatever its code, before the code is
                            // examined.
                            pdaOperation(AppConfig.AUTH_LOGIN);
                            // Unlike the credential path, success here stores nothing and leaves
                            // any running trace service in place before opening MainActivity.
                            if (loginBean.getCode() == 0) {
                                startActivityByIntent(MainActivity.class);
                                ActivityStack.getInstance().finishActivity(LoginActivity.class);
                            } else if (loginBean.getCode() == 1001) {
                                // Writing the LoginBean back to JSON and reading it as
                                // VersionUpdateBean re-reads the same response under the second
                                // class's shape, so its getResult() supplies the update fields
                                // that checkVersion() uses.
                                Gson gson = new Gson();
                                String message = gson.toJson(loginBean);
                                versionBean = gson.fromJson(message, VersionUpdateBean.class);
                                if (versionBean != null) {
                                    checkVersion();
                                }
                            } else {
                                // Any other code re-enables the login button and shows the
                                // server's message.
                                setBtnClickable();
                                ToastUtil.showShortToast(loginBean.getMessage());
                            }
                        }
                    });
        } else {
            AppConfig.isAgainInitTrace = true;
            RetrofitManager.getInstance().getDefaultReq()
                    .login(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Subscriber<LoginBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            disMissDialog();
                            ToastUtil.showShortToast(e.getMessage());
                        }

                        @Override
                        public void onNext(LoginBean loginBean) {
                            disMissDialog();
                            pdaOperation(AppConfig.LOGIN);
                            if (loginBean.getCode() == 0) {
                                //登陆成功后先停止上次的轨迹服务
                                if (((BaseApp) getApplicationContext()).traceService != null) {
                                    ((BaseApp) getApplicationContext()).traceService.clear();
                                    ((BaseApp) getApplicationContext()).traceService = null;
                                    LogUtil.i("track", "traceService.clear()");
                                }
                                // Session values from the result are stored first and overwrite
                                // the previous user's, so the next initDatas sees this user's id
                                // instead of "-1".
                                LoginBean.ResultBean resultBean = loginBean.getResult();
                                SPUtil.saveStringData("authkey", resultBean.getAuthKey());
                                SPUtil.saveStringData("dlmc", resultBean.getDlmc());
                                SPUtil.saveStringData("id", String.valueOf(resultBean.getId()));
                                SPUtil.saveStringData("glybh", resultBean.getGlybh());
                                SPUtil.saveStringData("phoneNum", resultBean.getSjh());

                                // What is stored follows the coupled checkboxes: with both
                                // checked, the user name and password are kept; with remember
                                // alone, only the user name is kept and the password is blanked,
                                // so the next initDatas fills the name and focuses the password;
                                // with neither, both are blanked.
                                if (rememberUserNameCb.isChecked() && autoLoginCb.isChecked()) {
                                    SPUtil.saveStringData("userName", userName);
                                    SPUtil.saveStringData("passWord", passWord);
                                } else if (rememberUserNameCb.isChecked()) {
                                    SPUtil.saveStringData("userName", userName);
                                    SPUtil.saveStringData("passWord", "");
                                } else {
                                    SPUtil.saveStringData("userName", "");
                                    SPUtil.saveStringData("passWord", "");
                                }
                                startActivityByIntent(MainActivity.class);
                                ActivityStack.getInstance().finishActivity(LoginActivity.class);
                            } else if (loginBean.getCode() == 1001) {
                                Gson gson = new Gson();
                                String message = gson.toJson(loginBean);
                                versionBean = gson.fromJson(message, VersionUpdateBean.class);
                                if (versionBean != null) {
                                    checkVersion();
                                }
                            } else {
                                setBtnClickable();
                                ToastUtil.showShortToast(loginBean.getMessage());
                            }
                        }
                    });
        }


    }

    /**
     * EasyPermissions runs this again once the storage permissions are granted, and it relies on
     * versionBean already holding a 1001 response. The two branches differ only in the boolean
     * passed when qzgs equals 1; both use the same message and the gxdz value.
     */
    @AfterPermissionGranted(CodeConfig.VERSION_REQUEST_CODE)
    private void checkVersion() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (versionBean.getResult().getQzgs() == 1) {
                //强制更新
                DownLoaderInstall.showUpdateDialog(this, "发现新版本，赶快更新吧~", true, versionBean.getResult().getGxdz());
            } else {
                //不强制更新
                DownLoaderInstall.showUpdateDialog(this, "发现新版本，赶快更新吧~", false, versionBean.getResult().getGxdz());
            }
        } else {
            EasyPermissions.requestPermissions(this, "应用需要存储权限", CodeConfig.VERSION_REQUEST_CODE, perms);
        }


    }


    /**
     * 设置按钮可以点击状态
     */
    private void setBtnClickable() {
        // Only the background and clickability differ between the two states; the text color is
        // white in both.
        loginBtn.setBackgroundResource(R.drawable.bg_btn_press);
        loginBtn.setTextColor(getResources().getColor(R.color.common_white));
        loginBtn.setClickable(true);
    }

    /**
     * 设置按钮不可以点击状态
     */
    private void setBtnUnClickable() {
        loginBtn.setBackgroundResource(R.drawable.bg_color_grey);
        loginBtn.setTextColor(getResources().getColor(R.color.common_white));
        loginBtn.setClickable(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result on to EasyPermissions is what triggers the @AfterPermissionGranted
        // re-runs and the granted or denied callbacks below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // Any denial, whether for the phone-state request or the storage request, closes the login
        // screen through ActivityStack.
        ActivityStack.getInstance().finishActivity(LoginActivity.this);
    }

    //上报服务端用户操作
    private void pdaOperation(int type) {
        // Sends the operation type together with the device identifier, inside the same
        // "parameter" wrapper that login uses.
        JSONObject jsonObject = new RequestParams()
                .put("type", type)
                .put("sbbs", AppConfig.DEVICE_SN)//设备标识
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        // Not bound to the activity's lifecycle, so the report still goes out after a successful
        // login finishes this screen; every callback is empty, so its result and any error are
        // ignored.
        RetrofitManager.getInstance().getDefaultReq()
                .pdaOperation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmptyBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EmptyBean emptyBean) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Worked case: with exitTime at 0, a press at 10000 ms shows the hint and stores
            // 10000; a second press at 11500 ms is 1500 ms later and calls ExitLogin.back(), while
            // one at 12500 ms would only show the hint again.
            if (System.currentTimeMillis() - exitTime >= 2000) {
                ToastUtil.showShortToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                ExitLogin.back();
            }
            // Returning true consumes the back key in both branches, so the default back handling
            // that would finish this activity never runs; all other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
