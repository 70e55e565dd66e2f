/*
 * Covers the settings screen, the password change and logout, each reached by logging in and
 * opening Mine, then 设置. settings() keeps the MainActivity it logged into in main, so a test can
 * still inspect or check that screen later. Files the screens read, a cached file and the log, are
 * written straight into the app's cache directories with write().
 */
package com.bravarex.pda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.bravarex.pda.activity.LoginActivity;
import com.bravarex.pda.activity.MainActivity;
import com.bravarex.pda.activity.ModifyPasswordActivity;
import com.bravarex.pda.activity.SettingActivity;
import com.bravarex.pda.activity.TrackPermissionActivity;
import com.bravarex.pda.utils.SPUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** Settings, change password, log out. */
public class SettingsTest extends AppTest {

    /**
     * Set by settings() and null until it runs.
     */
    private MainActivity main;

    /** Mine tab -> 设置. */
    private SettingActivity settings() throws Exception {
        main = login();
        click(main, R.id.rb_mine);
        click(main, R.id.rl_setting);
        return follow(SettingActivity.class);
    }

    private static void write(File f, byte[] bytes) throws Exception {
        // try-with-resources closes the stream even when the write fails.
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
    }

    @Test
    public void settingsShowVersionAndCacheOfferTheUpdateClearTheCacheAndUploadTheLog() throws Exception {
        // Written before the screen opens so the cache size shown includes it.
        write(new File(app.getCacheDir(), "glide.tmp"), new byte[2048]);
        SettingActivity s = settings();
        assertEquals("V1.0", text(s, R.id.tv_currentVersion));
        // Shown in decimal units: 2048 bytes / 1000 = 2.048, rounded to 2.05 kB.
        assertEquals("2.05 kB", text(s, R.id.tv_cacheSize));

        click(s, R.id.rl_upload_file); // no log file yet: refused, and the next calls are answered as ever
        // The toast is also passed as the failure message, so a failing run prints the actual
        // text.
        assertTrue(toast(), toast().endsWith("pda_log.txt (No such file or directory)"));
        click(s, R.id.rl_ChekVersion); // the stand-in has 1.1 (versionCode 2)
        // The app's own version is older than the server's 1.1, so the check opens the update
        // dialog instead of a toast.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("发现新版本，赶快更新吧~", text(update.findViewById(R.id.update_mess_txt)));
        update.dismiss();

        click(s, R.id.rl_clear_cache);
        assertEquals("清除缓存成功", toast());
        // After clearing, the size is read again and shows 0 B.
        assertEquals("0 B", text(s, R.id.tv_cacheSize));

        click(s, R.id.track_permission_setting);
        TrackPermissionActivity track = follow(TrackPermissionActivity.class);
        click(track, R.id.tv_setting_background);
        // The background setting opens the system's app-details screen, where the user grants the
        // permission.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // logcat writes the app's log into the cache on a device; the host has no logcat, so the file is put there
        byte[] log = "I/track: 轨迹监听服务已开启\n".getBytes(StandardCharsets.UTF_8);
        // The log goes into the external cache directory, where the upload looks for pda_log.txt,
        // as the earlier error toast shows.
        write(new File(app.getExternalCacheDir(), "pda_log.txt"), log);
        click(s, R.id.rl_upload_file);
        assertEquals("日志上传成功", toast());
        assertEquals("pda_log.txt", server.saved("logFile").get(0).get("name").getAsString());
        // The uploaded bytes are stored on the server under log/pda_log.txt unchanged.
        assertArrayEquals(log, server.object("log/pda_log.txt"));
    }

    /**
     * Reads text from a view that is not in an Activity, such as a dialog's child.
     */
    private static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    @Test
    public void noUpdatePromptWhenCurrentAndQuickCarOutIsKeptAcrossLogouts() throws Exception {
        // Raises the installed versionCode to 2, equal to the server's latest, so the check finds
        // nothing newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        SettingActivity s = settings();
        click(s, R.id.rl_ChekVersion);
        assertEquals("当前已是最新版本", toast());

        // Quick car out is hidden until the setting is switched on.
        assertEquals(View.GONE, main.findViewById(R.id.quick_car_out).getVisibility());
        click(s, R.id.sb_quick_carout);
        click(s, R.id.btn_exit);
        // The switch was set before logging out, and it must still hold after the next login.
        MainActivity again = LoginTest.logIn(this, follow(LoginActivity.class), "zhangwei", "Park2024a");
        assertEquals(View.VISIBLE, again.findViewById(R.id.quick_car_out).getVisibility());
    }

    @Test
    public void logOutEndsTheSessionAndOpensTheLoginScreen() throws Exception {
        SettingActivity s = settings();
        String key = SPUtil.getStringData("authkey", "");
        click(s, R.id.btn_exit);

        Activity login = follow(LoginActivity.class);
        assertEquals("设备标识：PDA0001", text(login, R.id.tv_device_name));
        // Logout finishes both the settings screen and the MainActivity under it.
        assertTrue(s.isFinishing() && main.isFinishing());
        assertEquals("", SPUtil.getStringData("authkey", ""));
        // Logout also deletes the push alias and clears the push tags.
        assertNull(JPushInterface.alias);
        assertTrue(JPushInterface.tags.isEmpty());
        // The old key is now refused by the server with code 1002.
        assertEquals(1002, BackgroundTest.api(server, "messagePdaUserInfo/getMessagePdaUserInfoNumber", key, "{}").get("code").getAsInt());
    }

    /**
     * Fills the old password and the new one twice, then submits.
     */
    private static void type(ModifyPasswordActivity m, String old, String pwd, String again) throws Exception {
        ((EditText) m.findViewById(R.id.et_login_pwd)).setText(old);
        ((EditText) m.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) m.findViewById(R.id.et_re_new_pwd)).setText(again);
        click(m, R.id.modify_psd);
    }

    @Test
    public void changingThePasswordLogsOutAndTheNewOneLogsIn() throws Exception {
        click(settings(), R.id.rl_change_psd);
        ModifyPasswordActivity m = follow(ModifyPasswordActivity.class);
        type(m, "Park2024a", "Lane2025b", "Lane2025b");
        assertEquals("修改成功，请重新登录", toast());

        Activity login = follow(LoginActivity.class);
        // A login with the new password must succeed.
        LoginTest.logIn(this, login, "zhangwei", "Lane2025b");
    }

    @Test
    public void passwordRulesAndAWrongOldPasswordAreRefused() throws Exception {
        click(settings(), R.id.rl_change_psd);
        ModifyPasswordActivity m = follow(ModifyPasswordActivity.class);
        // Each refusal below fails on one rule while the other fields are valid.
        type(m, "", "Lane2025b", "Lane2025b");
        assertEquals("请输入原密码", toast());
        type(m, "Park2024a", "Lane2025b", "Lane2025c");
        assertEquals("两次新密码输入不一致", toast());
        // lanelane is eight letters with no digit, so it breaks the letters-and-digits rule.
        type(m, "Park2024a", "lanelane", "lanelane");
        assertEquals("新密码最少8位且包含字母和数字", toast());
        // Passes every rule checked in the form, so only the wrong old password is refused.
        type(m, "Park2024x", "Lane2025b", "Lane2025b");
        assertEquals("原密码错误", toast());
        // The screen stays open after every refusal.
        assertFalse(m.isFinishing());
    }
}
