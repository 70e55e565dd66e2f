/*
 * Prints each screen's class name and the path where screenshot() saved it. The login runs only
 * when start.user is set, and a missing start.password is typed as an empty string. With
 * GraphicsMode NATIVE, Robolectric actually draws the views, which the screenshots need.
 */
package com.bravarex.pda;

import android.app.Activity;


import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app under Robolectric with the backend stand-in, shows the
 * launcher screen and saves it to target/start-login.png. With -Dstart.user=NAME -Dstart.password=PW
 * it also logs in and saves the main screen to target/start-main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void run() throws Exception {
        Activity login = start();
        System.out.println("start: " + login.getClass().getName() + " -> " + screenshot(login, "start-login"));
        String user = System.getProperty("start.user");
        if (user != null) {
            Activity main = LoginTest.logIn(this, login, user, System.getProperty("start.password", ""));
            System.out.println("start: " + main.getClass().getName() + " -> " + screenshot(main, "start-main"));
        }
    }
}
