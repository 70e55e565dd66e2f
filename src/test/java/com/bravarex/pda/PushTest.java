/*
 * Each test logs in, hands JSON push messages to push() and checks what follows: the events posted
 * on the default EventBus, the records the server saved, and the dialogs shown. Heard subscribes
 * to every MessageEvent, so a test can check events by their index in posting order. The
 * single-login test takes its push from the server's queue instead of writing it.
 */
package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

import com.bravarex.pda.activity.LoginActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.utils.SPUtil;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Push messages as the push service delivers them to receiver.MyReceiver. */
public class PushTest extends AppTest {

    /** What the app's screens hear on the event bus. */
    public static class Heard {
        /**
         * Events are kept in arrival order, so index n is the event of the n-th push that posted
         * one.
         */
        final List<MessageEvent<?>> events = new ArrayList<>();

        /**
         * No threadMode is given, so EventBus uses POSTING: on() runs on the posting thread before
         * post returns, and each push's event is already in the list when push() ends.
         */
        @Subscribe
        public void on(MessageEvent<?> e) {
            events.add(e);
        }
    }

    private static String message(AlertDialog d) {
        // android.R.id.message is the TextView an AlertDialog uses for its message, so this reads
        // the text the user sees.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void refreshAndPaymentPushesPostTheirEventsAndAreSaved() throws Exception {
        login();
        Heard heard = new Heard();
        // Registered before the first push because EventBus does not replay ordinary posts to
        // later subscribers.
        EventBus.getDefault().register(heard);
        push("{\"code\":\"6001\",\"xxbt\":\"欠费车辆入位\",\"xxnr\":\"粤B12345在RM002入位\",\"ccid\":1,\"ccmc\":\"人民路东段\","
                + "\"xxlx\":22,\"tssj\":1765000000,\"cph\":\"粤B12345\",\"cpys\":\"1\",\"cwbh\":\"RM002\"}");
        push("{\"code\":\"9001\",\"xxbt\":\"未识别车牌\",\"ccid\":1,\"cwbh\":\"RM004\"}");
        push("{\"code\":\"8001\",\"xxbt\":\"收款成功\",\"tsjlid\":1001,\"cph\":\"粤B12345\",\"paymentAmount\":400,"
                + "\"payTime\":1765000100,\"payRcdId\":1050,\"ccid\":1,\"cwbh\":\"RM002\"}");
        push("{\"code\":\"9003\"}");

        // One event per push, in push order: 6001 gives -1006, 9001 gives -1007, 8001 gives -1008
        // and 9003 gives -1009.
        assertEquals(4, heard.events.size());
        assertEquals(-1006, heard.events.get(0).getCode());
        assertEquals(-1007, heard.events.get(1).getCode());
        assertEquals(-1008, heard.events.get(2).getCode());
        assertEquals(-1009, heard.events.get(3).getCode());
        // The payment push's fields arrive in an EventBusContentBean, with its cph read back as
        // hphm and its amount of 400 unchanged.
        EventBusContentBean paid = (EventBusContentBean) heard.events.get(2).getData();
        assertEquals(1001, paid.getTsjlid());
        assertEquals("粤B12345", paid.getHphm());
        assertEquals(400, (int) paid.getPaymentAmount());
        assertEquals(1050, paid.getPayRcdId());
        // The test does not tell which push started the vibrator, only that one of them did.
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // Records are kept in push order, so index 0 is the 6001 push and index 2 is the 8001
        // push.
        List<JsonObject> saved = server.saved("pushRecord"); // 9003 is not saved
        assertEquals(3, saved.size());
        assertEquals("粤B12345在RM002入位", saved.get(0).get("xxnr").getAsString());
        // Neither yhid nor glybh is in the push; they are the logged-in user's id 101 and glybh
        // G1001.
        assertEquals("101", saved.get(0).get("yhid").getAsString());
        assertEquals("G1001", saved.get(0).get("glybh").getAsString());
        // The payment push's tsjlid 1001 is saved under the name tcjlid.
        assertEquals(1001, saved.get(2).get("tcjlid").getAsLong());
    }

    @Test
    public void loggingInOnAnotherDeviceShowsTheSingleLoginDialogWhichLogsOut() throws Exception {
        login();
        // A second login of the same account from device PDA0002 makes the server queue exactly
        // one push for this device.
        BackgroundTest.api(server, "login/passwordLogin", null, "{\"dlmc\":\"zhangwei\",\"dlmm\":\"Park2024a\",\"sbbs\":\"PDA0002\"}");
        List<String> pushes = server.takePushes();
        assertEquals(1, pushes.size());
        push(pushes.get(0));

        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("您的账号已在其他设备登录，请重新登录！", message(d));
        // idle() lets the logout finish before follow() checks that the login screen was started.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        follow(LoginActivity.class);
        assertEquals("", SPUtil.getStringData("authkey", ""));
    }

    @Test
    public void ownKeyRaisesNoDialogAndServerNoticesAreShown() throws Exception {
        login();
        // Kept so the next assertion can show that no new dialog appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        // A 2009 push whose result is this device's own auth key is not a login elsewhere, so it
        // must raise no dialog.
        push("{\"code\":\"2009\",\"message\":\"您的账号已在其他设备登录\",\"result\":\"" + SPUtil.getStringData("authkey", "") + "\"}");
        assertSame(before, ShadowDialog.getLatestDialog());

        // A 2011 notice is shown in a dialog whose text is the message field as given.
        push("{\"code\":\"2011\",\"message\":\"今日18:00系统维护\"}");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("今日18:00系统维护", message(d));
    }
}
