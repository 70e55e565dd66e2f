/*
 * Covers the login screen. logIn is a shared helper that fills both fields, taps the login button
 * and returns the MainActivity that follows. The test checks the device label and that the login
 * button becomes clickable only once both the account and the password are non-empty.
 */
package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.bravarex.pda.activity.LoginActivity;
import com.bravarex.pda.activity.MainActivity;

import org.junit.Test;

/** Start, log in. */
public class LoginTest extends AppTest {

    /** Types name and password into the login screen and opens the main screen it starts. */
    static MainActivity logIn(AppTest t, Activity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_login_account)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        // The click must come after both setText calls, because the button is not clickable until
        // both fields hold text.
        click(login, R.id.login_btn);
        // follow takes the MainActivity started by the click; logIn fails if the login leads
        // anywhere else.
        return t.follow(MainActivity.class);
    }

    @Test
    public void startShowsLoginScreenWithDeviceIdAndLoginButtonNeedsBothFields() throws Exception {
        Activity login = start();
        assertTrue(login instanceof LoginActivity);
        assertEquals("设备标识：PDA0001", text(login, R.id.tv_device_name));
        // Both fields are empty here. Filling only the account leaves the button unclickable, so
        // the password is required too.
        assertFalse(login.findViewById(R.id.login_btn).isClickable());
        ((EditText) login.findViewById(R.id.et_login_account)).setText("zhangwei");
        assertFalse(login.findViewById(R.id.login_btn).isClickable());
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("Park2024a");
        assertTrue(login.findViewById(R.id.login_btn).isClickable());
    }
}
