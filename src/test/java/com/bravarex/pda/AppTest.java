package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.GlobalParameter;
import com.bravarex.pda.utils.SPNoClearUtil;
import com.bravarex.stubserver.StubServer;
import com.centerm.smartpos.aidl.sys.AidlDeviceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as its host would: BaseApp from the manifest, the launcher activity, the backend
 * stand-in on a loopback port; screens are followed as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    private static final Map<Field, Object> INITIAL = new HashMap<>();
    /** The screens opened by start() and follow(), until they are closed. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        // the seed's stays are minutes or hours old: the run keeps local time near midday, so they fall on today
        int hour = LocalTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(24 - hour, 24) - 12)));
        server = StubServer.start();
        snapshotStatics(AppConfig.class, GlobalParameter.class);
        app = RuntimeEnvironment.getApplication();
        RxIdler.install();
        ShadowBuild.setSerial("PDA0001");
        AppConfig.DEVICE_SN = "PDA0001";
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPNoClearUtil.saveStringData("baseUrl", server.baseUrl());
        SPNoClearUtil.saveStringData("ossUrl", server.ossUrl());
        // The device's notification tone: payment pushes ring it (RingtoneManager gives no Ringtone without one).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        // The keep-alive service's silent clip (MediaPlayer.create opens it by its resource URI).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.silence),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The smart-POS device's system serves its device manager (the stand-in) to the screens that bind it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AidlDeviceManager.SERVICE_ACTION).setPackage(AidlDeviceManager.SERVICE_PACKAGE),
                new ComponentName(AidlDeviceManager.SERVICE_PACKAGE, AidlDeviceManager.Stub.class.getName()), new AidlDeviceManager.Stub());
    }

    @After
    public void resetStatics() throws Exception {
        // fx60 jobs end on the printer's own thread and report by toast: let them end in this test.
        for (int sent = -1; sent != com.pda.zg.SerialDriver.SENT.size(); ) {
            sent = com.pda.zg.SerialDriver.SENT.size();
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RxIdler.uninstall();
        SCREENS.clear();
        server.stop();
        // One sandbox serves every test: statics that BaseApp and the screens keep go back to their start.
        ReflectionHelpers.setStaticField(com.bravarex.keepappalive.KeepAliveManager.class, "hasInit", false);
        ReflectionHelpers.setStaticField(com.bravarex.keepappalive.KeepAliveManager.class, "applicationContext", null);
        ReflectionHelpers.setStaticField(SPNoClearUtil.class, "sharedPreferences", null);
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(com.bravarex.pda.utils.ActivityStack.class, "mInstance", null);
        for (Map.Entry<Field, Object> e : INITIAL.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Collection) {
                v = new ArrayList<>((Collection<?>) v);
            }
            e.getKey().set(null, v);
        }
        android.device.PrinterManager.reset();
        com.pda.zg.SerialDriver.reset();
        com.baidu.trace.LBSTraceClient.reset();
    }

    private static void snapshotStatics(Class<?>... classes) throws IllegalAccessException {
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !INITIAL.containsKey(f)) {
                    f.setAccessible(true);
                    Object v = f.get(null);
                    INITIAL.put(f, v instanceof Collection ? new ArrayList<>((Collection<?>) v) : v);
                }
            }
        }
    }

    /** Starts the launcher activity the manifest names. */
    protected Activity start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity a = open(Robolectric.buildActivity(cls, launch));
        idle();
        return a;
    }

    /** Starts the app and logs in as the stand-in's first attendant: the main screen. */
    protected com.bravarex.pda.activity.MainActivity login() throws Exception {
        return LoginTest.logIn(this, start(), "zhangwei", "Park2024a");
    }

    /**
     * Opens the screen the app started last, checks it is the expected one; a singleTask screen that is
     * open already comes back to the front instead.
     */
    protected <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started; last toast: " + toast(), next);
        assertEquals("last toast: " + toast(), expected.getName(), next.getComponent().getClassName());
        if (app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // as the system does: a singleTask screen already open takes the intent, the screens above it finish
            for (int i = SCREENS.size() - 1; i >= 0; i--) {
                ActivityController<?> c = SCREENS.get(i);
                if (c.get().getClass() == expected && !c.get().isFinishing()) {
                    for (ActivityController<?> above : SCREENS.subList(i + 1, SCREENS.size())) {
                        above.get().finish();
                    }
                    closeFinished();
                    c.pause().newIntent(next).resume();
                    idle();
                    return expected.cast(c.get());
                }
            }
        }
        T a = open(Robolectric.buildActivity(expected, next));
        idle();
        return a;
    }

    /**
     * Sets the screen up; screens that finished meanwhile are closed (paused, stopped, destroyed) as the
     * system closes them, so they leave EventBus and release the camera.
     */
    protected static <T extends Activity> T open(ActivityController<T> screen) {
        closeFinished();
        SCREENS.add(screen);
        return screen.setup().get();
    }

    protected static void closeFinished() {
        for (Iterator<ActivityController<?>> it = SCREENS.iterator(); it.hasNext(); ) {
            ActivityController<?> c = it.next();
            if (c.get().isFinishing()) {
                c.close();
                it.remove();
            }
        }
    }

    /** Waits for background Rx work and the main looper until both are quiet. */
    protected static void idle() throws InterruptedException {
        RxIdler.awaitIdle(20, TimeUnit.SECONDS);
    }

    /** A tap, as an attendant makes it: later than the anti-shake interval after the last one. */
    protected static void click(View v) throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The camera device hands a frame to the open plate camera (a BasePlateidActivity): shutter,
     * then one preview frame of the size the screen set up (a grey NV21 image).
     */
    protected static void capture(Activity plateCamera) throws InterruptedException {
        android.hardware.Camera cam = ReflectionHelpers.getField(plateCamera, "camera");
        android.hardware.Camera.Size size = cam.getParameters().getPreviewSize();
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 0x80);
        click(plateCamera, R.id.btn_plateid_shutter);
        shadowOf(cam).invokePreviewCallback(nv21);
        idle();
    }

    /**
     * The QR scanner a screen started: its camera shows a QR code of this text in one preview frame (NV21
     * of the preview size), and what the scanner returns goes back to that screen.
     */
    protected void scan(Activity caller, String text) throws Exception {
        com.bravarex.pda.zxing.android.CaptureActivity scanner = follow(com.bravarex.pda.zxing.android.CaptureActivity.class);
        android.hardware.Camera cam = ReflectionHelpers.getField(scanner, "camera");
        android.hardware.Camera.Size size = cam.getParameters().getPreviewSize();
        com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 0x80);
        for (int i = 0; i < size.width * size.height; i++) {
            nv21[i] = qr.get(i % size.width, i / size.width) ? 0 : (byte) 0xff;
        }
        shadowOf(cam).invokePreviewCallback(nv21);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(caller).receiveResult(scanner.getIntent(), Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        idle();
    }

    /**
     * A tap on a screen's save button while the object store refuses uploads: the progress dialog
     * closes and the button takes the next tap (after the screens' two-second double-tap guard),
     * with the store back.
     */
    protected void tapWhileUploadsFail(Activity screen, int button) throws InterruptedException {
        SPNoClearUtil.saveStringData("ossUrl", server.baseUrl() + "refused/");
        click(screen, button);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen.findViewById(button).isClickable());
        SPNoClearUtil.saveStringData("ossUrl", server.ossUrl());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    /** The controller of a screen that start() or follow() opened, to pause and resume it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> controller(T screen) {
        return (ActivityController<T>) SCREENS.stream().filter(c -> c.get() == screen).findFirst().get();
    }

    /** The push service delivers a custom message to the app's receiver. */
    protected void push(String json) throws InterruptedException {
        Intent i = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        i.setPackage(app.getPackageName());
        i.putExtra("cn.jpush.android.MESSAGE", json);
        app.sendBroadcast(i);
        idle();
    }

    /** Saves what the screen shows (classes under GraphicsMode NATIVE draw real pixels). */
    protected static File screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("shot.dir", "."), "target/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fo = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
        return out;
    }
}
