/*
 * Drives LoginActivity through start(), typing and clicks, then checks what login leaves behind:
 * the values stored in SPUtil, the toasts, the operation records the server saved and which
 * activity follows. Later starts read the values stored by an earlier login, so several tests log
 * in, leave, and start again. type() only fills the fields, and leave() closes a screen with two
 * back presses.
 */
package com.bravarex.pda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;

import com.bravarex.pda.activity.LoginActivity;
import com.bravarex.pda.activity.MainActivity;
import com.bravarex.pda.utils.SPUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** Log in (errors, remembered auto-login, forced update), session expiry. */
public class SessionTest extends AppTest {

    /**
     * Only sets the text; the caller clicks login_btn.
     */
    private static void type(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_login_account)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
    }

    /** Back twice: the app closes its screens. */
    private static void leave(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows this toast; the second one finishes the screen.
        assertEquals("再按一次退出程序", toast());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginWithAutoLoginStoresTheSessionAndTheNextStartLogsInByAuthKey() throws Exception {
        Activity login = start();
        // Ticking auto-login before logging in is what lets the next start log in by itself.
        click(login, R.id.auto_login_cb);
        MainActivity main = LoginTest.logIn(this, login, "zhangwei", "Park2024a");
        assertEquals("zhangwei", SPUtil.getStringData("dlmc", ""));
        assertEquals("101", SPUtil.getStringData("id", ""));
        assertEquals("G1001", SPUtil.getStringData("glybh", ""));
        assertEquals("13800138001", SPUtil.getStringData("phoneNum", ""));
        assertEquals("Park2024a", SPUtil.getStringData("passWord", ""));
        String key = SPUtil.getStringData("authkey", "");
        // The stored auth key is 32 characters long.
        assertEquals(32, key.length());

        leave(main);

        // next start: the login screen fills the remembered fields and logs in by the auth key
        login = start();
        assertEquals("zhangwei", text(login, R.id.et_login_account));
        // Nothing is typed or clicked, so reaching MainActivity shows that the stored key logged
        // in.
        follow(MainActivity.class);
        // Record 0 is the first login and record 1 is this start's login by key, saved with type
        // 6.
        assertEquals(6, server.saved("operation").get(1).get("type").getAsInt());
        // Logging in by key keeps the same key.
        assertEquals(key, SPUtil.getStringData("authkey", ""));
    }

    @Test
    public void aRememberedNameWithoutAutoLoginIsFilledInAndWaitsForThePassword() throws Exception {
        Activity login = start();
        click(login, R.id.remember_username_cb);
        leave(LoginTest.logIn(this, login, "zhangwei", "Park2024a"));
        login = start();
        assertEquals("zhangwei", text(login, R.id.et_login_account));
        assertEquals("", text(login, R.id.et_login_pwd));
        // Only one record exists, which shows this start sent no login.
        assertEquals(1, server.saved("operation").size()); // the first login's only: no login on this start
    }

    @Test
    public void badInputIsRefusedAndAWrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = start();
        // A space in the user name is refused with a toast, and no operation record is saved.
        type(login, "zhang wei", "Park2024a");
        click(login, R.id.login_btn);
        assertEquals("请输入正确的用户名或密码", toast());
        assertTrue(server.saved("operation").isEmpty());

        type(login, "zhangwei", "wrong1");
        click(login, R.id.login_btn);
        assertEquals("用户名或密码错误", toast());
        assertEquals("", SPUtil.getStringData("authkey", ""));
        // No activity was started, so the app stays on the login screen after a wrong password.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anOldDeviceGetsTheForcedUpdateAndDownloadsIt() throws Exception {
        // This serial is shown as the device id, and a login from this device gets the
        // forced-update dialog.
        ShadowBuild.setSerial("PDA-OLD-0001");
        Activity login = start();
        assertEquals("设备标识：PDA-OLD-0001", text(login, R.id.tv_device_name));
        type(login, "zhangwei", "Park2024a");
        click(login, R.id.login_btn);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button exits the app instead of dismissing the dialog, so the update cannot
        // be skipped.
        assertEquals("退出应用", update.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(update.getButton(AlertDialog.BUTTON_POSITIVE));

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points to the downloaded file, whose bytes must equal the server's
        // pda-1.1.apk.
        assertArrayEquals(server.object("pda-1.1.apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        assertTrue(!update.isShowing());
    }

    @Test
    public void anExpiredSessionEndsOnTheLoginScreen() throws Exception {
        MainActivity main = login();
        // The stored key is now rejected, so the next request, the quick refresh, fails and ends
        // the session.
        server.expireSessions();
        click(main, R.id.quick_refresh);
        follow(LoginActivity.class);
        // The record saved after the login's has type 4.
        assertEquals(4, server.saved("operation").get(1).get("type").getAsInt());
        assertEquals("", SPUtil.getStringData("authkey", ""));
        // MainActivity is finished, so back does not return to it.
        assertTrue(main.isFinishing());
    }
}
