/*
 * Settings screen that wires each row to an action. Password change and track permission open
 * other screens; version check, log upload and logout call the server; cache clearing works on the
 * local cache directories. Two switches persist flags through SPNoClearUtil as soon as they
 * change. initDatas reads the installed version once for checkVersion and measures the cache,
 * which is measured again after clearing.
 */
package com.bravarex.pda.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.EmptyBean;
import com.bravarex.pda.bean.SignBean;
import com.bravarex.pda.bean.VersionUpdateBean;
import com.bravarex.pda.customview.SwitchButton;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.DownLoaderInstall;
import com.bravarex.pda.utils.ExitLogin;
import com.bravarex.pda.utils.FileSaveUtil;
import com.bravarex.pda.utils.LogUtil;
import com.bravarex.pda.utils.SPNoClearUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置：修改密码、版本检查、清除缓存、轨迹权限、上传日志、功能开关、退出登录
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rl_change_psd)
    RelativeLayout rlChangePsd;
    @BindView(R.id.tv_currentVersion)
    TextView tvCurrentVersion;
    @BindView(R.id.rl_ChekVersion)
    RelativeLayout rlChekVersion;
    @BindView(R.id.tv_cacheSize)
    TextView tvCacheSize;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout RlClearCache;
    @BindView(R.id.track_permission_setting)
    RelativeLayout trackPermissionSetting;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.rl_upload_file)
    RelativeLayout rlUploadFile;
    @BindView(R.id.sb_inspection_pictures)
    SwitchButton sbInspectionPictures;
    @BindView(R.id.rl_inspection_pictures)
    RelativeLayout rlInspection_pictures;
    @BindView(R.id.sb_quick_carout)
    SwitchButton sbQuickCarOut;

    /**
     * Read in initDatas and sent by checkVersion; it stays 0 if the package lookup fails.
     */
    private int versionCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("设置");
        // Switch state comes from the stored flag, false when never set. Each toggle is saved at
        // once, so no save step is needed when leaving the screen.
        sbInspectionPictures.setChecked(SPNoClearUtil.getBooleanData("isShowInspectionPicturesButton", false));
        sbInspectionPictures.setOnCheckedChangeListener((view, isChecked) -> SPNoClearUtil.saveBooleanData("isShowInspectionPicturesButton", isChecked));
        //快速离位按钮开关，首页据此显示快速离位悬浮按钮
        sbQuickCarOut.setChecked(SPNoClearUtil.getBooleanData("isShowQuickCarOutButton", false));
        sbQuickCarOut.setOnCheckedChangeListener((view, isChecked) -> SPNoClearUtil.saveBooleanData("isShowQuickCarOutButton", isChecked));
    }

    @Override
    public void initDatas() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            tvCurrentVersion.setText("V" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        showCacheSize();
    }

    @OnClick({R.id.iv_common_back, R.id.rl_change_psd, R.id.rl_ChekVersion, R.id.rl_clear_cache, R.id.track_permission_setting, R.id.btn_exit, R.id.rl_upload_file})
    public void onViewClicked(View view) {
        // Repeated clicks that AntiShakeUtil flags are dropped, so a double tap cannot start two
        // requests or open a screen twice.
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.rl_change_psd:
                startActivityByIntent(ModifyPasswordActivity.class);
                break;
            case R.id.rl_ChekVersion:
                checkVersion();
                break;
            case R.id.rl_clear_cache:
                // Both cache directories are emptied and their returned sizes are ignored.
                // showCacheSize then measures again, so the label shows only what could not be
                // deleted.
                cacheSize(getCacheDir(), true);
                cacheSize(getExternalCacheDir(), true);
                showCacheSize();
                ToastUtil.showShortToast("清除缓存成功");
                break;
            case R.id.track_permission_setting:
                startActivityByIntent(TrackPermissionActivity.class);
                break;
            case R.id.rl_upload_file:
                uploadLogFile();
                break;
            case R.id.btn_exit:
                logOut();
                break;
        }
    }

    private void showCacheSize() {
        // Sums both cache directories; getExternalCacheDir can return null, which cacheSize counts
        // as 0.
        tvCacheSize.setText(Formatter.formatFileSize(this, cacheSize(getCacheDir(), false) + cacheSize(getExternalCacheDir(), false)));
    }

    /**
     * 统计目录下文件大小，clear为true时同时删除
     */
    private long cacheSize(File dir, boolean clear) {
        // Walks the tree depth first, so a directory's size is the sum of its contents. For
        // example, a.txt of 100 bytes plus sub/b.txt of 50 bytes gives 150.
        long size = 0;
        // A null dir or a failed listing yields 0 rather than an exception.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // The recursion runs before the delete below, so a directory's contents are
                // removed before the directory itself; File.delete only removes empty directories.
                size += file.isDirectory() ? cacheSize(file, clear) : file.length();
                if (clear) {
                    // With clear set, the returned total is still the size measured before
                    // deletion.
                    file.delete();
                }
            }
        }
        return size;
    }

    /**
     * 检查版本：服务端有新版本时返回下载地址和是否强制更新
     */
    private void checkVersion() {
        // The dialog is shown first; onNext and onError both close it.
        showDialog();
        // Sends the installed versionCode under "parameter" so the server can compare it with its
        // latest build.
        JSONObject jsonObject = new RequestParams().put("versionCode", versionCode).getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().updateVersion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<VersionUpdateBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<VersionUpdateBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(VersionUpdateBean bean) {
                        disMissDialog();
                        // A non-zero code shows the server message. Code 0 with a non-empty gxdz
                        // offers the download, forced when qzgs is 1. Code 0 without gxdz means no
                        // update.
                        if (bean.getCode() != 0) {
                            ToastUtil.showShortToast(bean.getMessage());
                        } else if (bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getGxdz())) {
                            DownLoaderInstall.showUpdateDialog(SettingActivity.this, "发现新版本，赶快更新吧~", bean.getResult().getQzgs() == 1, bean.getResult().getGxdz());
                        } else {
                            ToastUtil.showShortToast("当前已是最新版本");
                        }
                    }
                });
    }

    /**
     * 导出本应用日志到缓存目录后上传
     */
    private void uploadLogFile() {
        showDialog();
        // The logcat dump, the file check and the upload run in one chain on the IO scheduler. A
        // failure at any step, including a missing file, arrives in onError and closes the dialog.
        Observable.fromCallable(() -> {
            File logFile = new File(FileSaveUtil.getCachePath(), "pda_log.txt");
            try {
                // -d dumps the current log and exits, -f writes it to the file, and waitFor blocks
                // until that finishes. A failed exec is only logged, and the file check below then
                // decides whether to go on.
                Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-f", logFile.getPath()}).waitFor();
            } catch (IOException e) {
                LogUtil.e("uploadLogFile", e.toString());
            }
            // A missing file fails here, before the request: okhttp would keep the headers it wrote on the pooled connection.
            new FileInputStream(logFile).close();
            // flatMap then builds the upload body from this file, with "file" passed as the part
            // name.
            return logFile;
        })
                .flatMap(logFile -> RetrofitManager.getInstance().getDefaultReq().uploadLogFile(new RequestParams().getUploadBody(logFile, "file")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<SignBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<SignBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(SignBean bean) {
                        disMissDialog();
                        // Code 0 confirms the upload; any other code shows the server's message.
                        ToastUtil.showShortToast(bean.getCode() == 0 ? "日志上传成功" : bean.getMessage());
                    }
                });
    }

    private void logOut() {
        // ExitLogin runs only after the server call succeeds; on error the user stays signed in
        // and sees the message.
        showDialog();
        RetrofitManager.getInstance().getDefaultReq().logOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<EmptyBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<EmptyBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        disMissDialog();
                        ExitLogin.exit(SettingActivity.this);
                    }
                });
    }
}
