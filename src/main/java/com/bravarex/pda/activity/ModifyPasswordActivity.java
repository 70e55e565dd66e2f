/*
 * Screen for changing the user's password. configViews sets the title text, and onViewClicked
 * either closes the screen or starts modify. modify trims the three inputs and stops with a toast
 * at the first failed check: old password empty, new or repeated password empty, the two
 * differing, then the pattern. Only after all checks pass does it call modifyPwd, which sends the
 * request off the main thread and handles the reply on it. A reply code of 0 logs the user out;
 * any other code or an error shows a toast.
 */
package com.bravarex.pda.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.ModifyPassWordBean;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.ExitLogin;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_re_new_pwd)
    EditText etReNewPwd;
    @BindView(R.id.modify_psd)
    Button modifyPsd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("修改密码");
    }

    @OnClick({R.id.iv_common_back, R.id.modify_psd})
    public void onViewClicked(View view) {
        // AntiShakeUtil decides which clicks count; a rejected click returns before the id switch
        // runs.
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.modify_psd:
                modify();
                break;
        }
    }

    private void modify() {
        // The trimmed values are what get checked and sent, so leading and trailing spaces never
        // reach the request.
        String loginPwd = etLoginPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String renewPwd = etReNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(loginPwd)) {
            ToastUtil.showShortToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(renewPwd)) {
            ToastUtil.showShortToast("请输入新密码");
            return;
        }
        // Reached only when both new-password inputs are non-empty, so a failure here means two
        // different non-blank values.
        if (!newPwd.equals(renewPwd)) {
            ToastUtil.showShortToast("两次新密码输入不一致");
            return;
        }

        // Example: "abc12345" has eight characters with a letter and a digit, so it passes.
        // "abcdefgh" lacks a digit and "abc_1234" contains an underscore, so both fail and show
        // the toast.
        if (isPassword(newPwd)) {
            modifyPwd(loginPwd, newPwd);
        } else {
            ToastUtil.showShortToast("新密码最少8位且包含字母和数字");
        }
    }

    private void modifyPwd(String loginPwd, String newPwd) {
        // The progress dialog is dismissed in both onNext and onError; onCompleted does nothing.
        showDialog();

        // The stored "dlmc" value is read with "-" as the default. The new password goes under
        // "dlmm" and the old one under "mmyz", and the whole object is then wrapped under a
        // "parameter" key for the body.
        JSONObject jsonObject = new RequestParams()
                .put("dlmc", SPUtil.getStringData("dlmc", "-"))
                .put("dlmm", newPwd)
                .put("mmyz", loginPwd)
                .getJsonObject();
        RequestBody requestBody = new RequestParams().put("parameter", jsonObject).getBody();
        // The request runs on the io scheduler and results come back on the main thread, where the
        // dialog and toasts can touch the UI. bindUntilEvent stops delivery once the activity is
        // destroyed.
        RetrofitManager.getInstance().getDefaultReq().updatePassWord(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ModifyPassWordBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ModifyPassWordBean modifyPassWordBean) {
                        disMissDialog();
                        // Code 0 counts as success: the user is logged out first, then a toast
                        // asks them to sign in again; any other code shows the server's message.
                        if (modifyPassWordBean.getCode() == 0) {
                            ExitLogin.exit(ModifyPasswordActivity.this);
                            ToastUtil.showShortToast("修改成功，请重新登录");
                        } else {
                            ToastUtil.showShortToast(modifyPassWordBean.getMessage());
                        }
                    }
                });
    }

    // 8 to 20 letters and digits, containing at least one of each
    public boolean isPassword(String str) {
        // The two lookaheads require at least one letter and one digit anywhere in the string, and
        // the character class limits the whole string to ASCII letters and digits.
        String pwdPattern="^(?=.*[a-zA-Z])(?=.*[0-9])[A-Za-z0-9]{8,20}$";
        Pattern pattern=Pattern.compile(pwdPattern);
        Matcher matcher=pattern.matcher(str);
        return matcher.matches();
    }
}
