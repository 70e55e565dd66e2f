/*
 * Drives the app through background behaviour. One test covers signing in and out on the
 * attendance screen, and the trace and listener service that follow. Another stores an earlier
 * session's login in preferences and feeds the trace client ten unmoved points, then runs the
 * listener's timer task by hand to raise the idle alarm. A third covers the keep-alive services
 * and the one-pixel screen shown while the display is off. Helpers call the server directly,
 * simulate location fixes and resume screens. Each test asserts on toasts, views, recorded service
 * starts and records the server saved.
 */
package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.trace.LBSTraceClient;
import com.bravarex.keepappalive.SinglePixelActivity;
import com.bravarex.keepappalive.service.DaemonService;
import com.bravarex.keepappalive.service.PlayerMusicService;
import com.bravarex.pda.activity.MainActivity;
import com.bravarex.pda.activity.MyAttendanceActivity;
import com.bravarex.pda.service.TrackListenerService;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/** Attendance and the trace it switches, idle alarm while at work, keep-alive. */
public class BackgroundTest extends AppTest {

    /** A call to the stand-in from outside the app (another device, an earlier session): the whole answer. */
    static JsonObject api(StubServer server, String route, String authKey, String parameter) throws Exception {
        // Posts to baseUrl + onet-pda/route, wrapping the given text as the "parameter" member.
        // The text is inserted verbatim, so it must already be valid JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "onet-pda/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The header is sent only when a key is given; the login call goes without one.
        if (authKey != null) {
            c.setRequestProperty("authKey", authKey);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"parameter\":" + parameter + "}").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so a failing call fails the
        // test.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The device reports a position fix. */
    private void located(double latitude, double longitude) throws InterruptedException {
        // A GPS fix stamped with the current time; simulateLocation hands it to the listeners
        // registered on the LocationManager.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /** The main screen comes back in front (the screen opened over it has closed). */
    private static void backTo(Activity a) throws InterruptedException {
        // Only pause and resume run, through the instrumentation. The screen opened over it stays
        // in the test's list and can still be clicked.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        idle();
    }

    /** The services started since the last call. */
    private List<String> startedServices() {
        // Drains the queue of recorded service starts, so a second call returns only the starts
        // made after the first.
        List<String> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            out.add(i.getComponent().getClassName());
        }
        return out;
    }

    private static String row(RecyclerView list, int position, int id) {
        // getChildAt counts laid-out children, so position is the visible index. It equals the
        // adapter position only while the list is scrolled to the top.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * Signs in, checks the row and button states, returns to the main screen, then signs out and
     * checks that the trace stops again.
     */
    @Test
    public void attendanceSignsInAndOutAndTheMainScreenStartsAndStopsTheTrace() throws Exception {
        MainActivity main = login();
        assertFalse(LBSTraceClient.gathering);
        located(22.543096, 114.057865);
        click(main, R.id.rb_mine);
        click(main, R.id.rl_my_attendance);
        MyAttendanceActivity attendance = follow(MyAttendanceActivity.class);
        RecyclerView days = attendance.findViewById(R.id.attendance_recycler);
        // Before signing in, row 0 holds a seeded earlier day and sign-out is disabled.
        assertEquals("人民路东段", row(days, 0, R.id.tv_sign_ccmc)); // yesterday's day
        assertFalse(attendance.findViewById(R.id.btn_sign_out).isEnabled());

        click(attendance, R.id.btn_sign_in);
        AlertDialog parks = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("解放路", parks.getListView().getAdapter().getItem(1));
        // Picks the item at index 1; after the sign-in, row 0 shows that park and its address.
        shadowOf(parks.getListView()).performItemClick(1);
        idle();
        assertEquals("签到成功", toast());
        assertEquals("解放路", row(days, 0, R.id.tv_sign_ccmc));
        assertEquals("签到地点：解放路2号-60号", row(days, 0, R.id.tv_sign_in_address));
        // No sign-out time yet, and sign-in stays disabled until sign-out.
        assertEquals(View.GONE, days.getChildAt(0).findViewById(R.id.tv_sign_out_time).getVisibility());
        assertFalse(attendance.findViewById(R.id.btn_sign_in).isEnabled());

        startedServices(); // those started so far
        backTo(main);
        // The trace and the listener service are checked only after the main screen has resumed.
        assertTrue(LBSTraceClient.gathering);
        assertEquals("xxtc101", LBSTraceClient.startedTrace.getEntityName());
        assertTrue(startedServices().contains(TrackListenerService.class.getName()));

        // The attendance screen is still open under the resumed main screen, so its button can be
        // tapped.
        click(attendance, R.id.btn_sign_out);
        assertEquals("签退成功", toast());
        assertEquals(View.VISIBLE, days.getChildAt(0).findViewById(R.id.tv_sign_out_time).getVisibility());
        assertTrue(attendance.findViewById(R.id.btn_sign_in).isEnabled());
        backTo(main);
        assertFalse(LBSTraceClient.gathering);
        // The first stop recorded is the listener service.
        assertEquals(TrackListenerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Sets up an earlier session: it calls the server directly and stores the login in SPUtil, so
     * start() logs in without the login screen. It then feeds the trace ten points at one spot and
     * runs the listener's timer task once.
     */
    @Test
    public void atWorkTenUnmovedPointsInTheLastHourRaiseTheIdleAlarm() throws Exception {
        // An earlier session on this device: logged in with auto-login ticked, signed in for work.
        JsonObject user = api(server, "login/passwordLogin", null, "{\"dlmc\":\"zhangwei\",\"dlmm\":\"Park2024a\",\"sbbs\":\"PDA0001\"}")
                .getAsJsonObject("result");
        String key = user.get("authKey").getAsString();
        api(server, "pdaUserWorkDay/addPdaUserSignIn", key, "{\"ccbh\":\"P0101\",\"qdwd\":\"22.543096\",\"qdjd\":\"114.057865\"}");
        SPUtil.saveStringData("authkey", key);
        SPUtil.saveStringData("id", user.get("id").getAsString());
        SPUtil.saveStringData("dlmc", "zhangwei");
        SPUtil.saveStringData("glybh", user.get("glybh").getAsString());
        SPUtil.saveStringData("userName", "zhangwei");
        SPUtil.saveStringData("passWord", "Park2024a");

        start(); // logs in by its key
        follow(MainActivity.class);
        assertTrue(LBSTraceClient.gathering);
        Intent started = null;
        // Keeps the last TrackListenerService start among all recorded starts; other services are
        // skipped.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started = i.getComponent().getClassName().equals(TrackListenerService.class.getName()) ? i : started;
        }
        assertNotNull("the listener is not running", started);
        // Built and started by hand, because Robolectric only records the start. The call passes
        // flags 0 and start id 1.
        ServiceController<TrackListenerService> listener = Robolectric.buildService(TrackListenerService.class, started).create().startCommand(0, 1);

        // the trace service has the device's points of the last 50 minutes, all at one spot
        long now = System.currentTimeMillis() / 1000;
        // Points run from now-3000 to now-300 in 300 s steps, all at the same coordinates.
        for (int i = 0; i < 10; i++) {
            LBSTraceClient.addTrackPoint(LBSTraceClient.startedTrace.getEntityName(), 22.543096, 114.057865, now - 3000 + i * 300);
        }
        // what the service's timer runs every ten minutes
        ((TimerTask) ReflectionHelpers.getField(listener.get(), "task")).run();
        idle();
        // Destroyed before the assertions; the toast and the saved alarm already exist by then.
        listener.destroy();

        // The toast uses a custom view, so its text is read from that view.
        assertEquals("您已长时间未移动位置！", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The first alarm record the server saved.
        JsonObject alarm = server.saved("alarm").get(0);
        assertEquals("101", alarm.get("pdaUserId").getAsString());
        assertEquals("PDA0001", alarm.get("pdaModel").getAsString());
        // The coordinates are sent rounded to four decimals: 114.057865 becomes 114.0579 and
        // 22.543096 becomes 22.5431.
        assertEquals("114.0579", alarm.get("longitude").getAsString());
        assertEquals("22.5431", alarm.get("latitude").getAsString());
    }

    /**
     * Login starts the keep-alive services. The music service is then run by hand, and screen off
     * and screen on broadcasts open and close the one-pixel screen.
     */
    @Test
    public void keepAliveStartsItsServicesPlaysSilenceAndShowsTheOnePixelScreenWhileTheScreenIsOff() throws Exception {
        login();
        List<String> services = startedServices();
        assertTrue(services.contains(DaemonService.class.getName()));
        assertTrue(services.contains(PlayerMusicService.class.getName()));
        // the system runs the started music service, and destroys it once it is stopped
        ServiceController<PlayerMusicService> music = Robolectric.buildService(PlayerMusicService.class).create().startCommand(0, 1);
        // Reads the service's private player field.
        MediaPlayer player = ReflectionHelpers.getField(music.get(), "player");
        assertTrue(player.isPlaying() && player.isLooping());
        music.destroy();
        // END is the state after the player has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        SinglePixelActivity pixel = follow(SinglePixelActivity.class);
        // The window is 1×1 pixels.
        assertEquals(1, pixel.getWindow().getAttributes().width);
        assertEquals(1, pixel.getWindow().getAttributes().height);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        // Screen on finishes the one-pixel screen.
        assertTrue(pixel.isFinishing());
    }
}
