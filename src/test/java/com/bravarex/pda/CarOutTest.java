/*
 * Drives the car-out flows through the app's own screens after a login. A berth tap leads to its
 * detail screen, the plate camera, the recognition result and finally the confirmation dialog,
 * whose duration and fee are checked against the server's stay record. From that dialog the slip
 * goes to the serial fx60 printer, first with a failing reply and then a good one. When AppConfig
 * marks the fx60 as failed, it goes to the built-in printer instead. Other tests void one record
 * of a two-car berth and run quick car-out, switched on in settings, with a typed plate. Each
 * follow() must come after the click that starts that screen.
 */
package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.device.PrinterManager;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bravarex.pda.activity.BerthDetailActivity;
import com.bravarex.pda.activity.BerthMoreDetailActivity;
import com.bravarex.pda.activity.CarOutAfterInfoActivity;
import com.bravarex.pda.activity.MainActivity;
import com.bravarex.pda.activity.PlateIdCarOutActivity;
import com.bravarex.pda.activity.PlateIdCarOutResultActivity;
import com.bravarex.pda.activity.PlateIdQuickCarOutActivity;
import com.bravarex.pda.activity.PlateIdQuickCarOutResultActivity;
import com.bravarex.pda.activity.QuickCarOutModifyInfoActivity;
import com.bravarex.pda.activity.SettingActivity;
import com.bravarex.pda.bean.SpaceBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.dialog.CarOutConfirmDialog;
import com.bravarex.pda.service.PrintTextCommonService;
import com.bravarex.pda.utils.SPNoClearUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/** Car out (both printers), void a record, quick car-out. */
public class CarOutTest extends AppTest {

    /** Taps the berth on the berths tab of the main screen. */
    static void tapBerth(MainActivity main, String cwbh) throws InterruptedException {
        // The berth list on the main screen's berths tab; its BaseQuickAdapter data holds one
        // RecordsBean per row, in list order.
        RecyclerView rv = main.findViewById(R.id.berth_manager_recycler);
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        int pos = 0;
        // Linear search by berth number: a number missing from the list runs pos past the end,
        // rows.get throws, and the test fails there.
        while (!cwbh.equals(((SpaceBean.ResultBean.PageBean.RecordsBean) rows.get(pos)).getCwbh())) {
            pos++;
        }
        // A RecyclerView only binds rows near the visible area, so it scrolls and idles first;
        // otherwise findViewHolderForAdapterPosition may return null for a far row.
        rv.scrollToPosition(pos);
        idle();
        click(rv.findViewHolderForAdapterPosition(pos).itemView);
    }

    /** Types a plate into the boxes of a plate editor (its fields etCarLicenseInputbox1..8). */
    static void type(Activity editor, String hphm) {
        // Character i goes into box i+1, so a seven-character plate fills boxes 1 to 7 and box 8
        // keeps whatever it held.
        for (int i = 0; i < hphm.length(); i++) {
            // The boxes are read as the editor's named fields by reflection, not looked up by view
            // id.
            ReflectionHelpers.<EditText>getField(editor, "etCarLicenseInputbox" + (i + 1)).setText(hphm.substring(i, i + 1));
        }
    }

    /**
     * What the fx60 printer was sent, as text (GBK between the ESC commands), once it holds the given text:
     * the print job runs on the printer's own thread.
     */
    static String fx60Printed(String expected) throws InterruptedException {
        // Stays empty if the printer was sent nothing, and is returned as is so the caller's
        // assertion shows it.
        String out = "";
        // Polls every 20 ms for up to 5 s of wall-clock time; SerialDriver.SENT is filled from the
        // printer's thread, which the Robolectric clock does not drive.
        for (long end = System.currentTimeMillis() + 5000; !out.contains(expected) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            StringBuilder sb = new StringBuilder();
            // The printer thread appends to SENT while this loop copies it, so the copy holds the
            // list's lock.
            synchronized (com.pda.zg.SerialDriver.SENT) {
                for (byte[] b : com.pda.zg.SerialDriver.SENT) {
                    // Command bytes are decoded along with the text, which is why callers test
                    // with contains rather than equality.
                    sb.append(new String(b, Charset.forName("GBK")));
                }
            }
            out = sb.toString();
        }
        return out;
    }

    /** Waits for the toast the fx60 printer's listener shows from the printer's own thread. */
    static void fx60Reports(String expected) throws InterruptedException {
        // The listener's toast is posted to the main looper, so the looper must be idled on every
        // round before the text can change.
        for (long end = System.currentTimeMillis() + 5000; !expected.equals(toast()) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(expected, toast());
    }

    /** Berth RM002 (粤B12345, in 95 min) -> 出场 -> capture -> 使用: the car-out confirmation. */
    static CarOutConfirmDialog carOut(AppTest t, MainActivity main) throws Exception {
        // RM002 is the seeded berth whose car came in 95 minutes ago.
        tapBerth(main, "RM002");
        BerthDetailActivity detail = t.follow(BerthDetailActivity.class);
        click(detail, R.id.btn_carout);
        PlateIdCarOutActivity camera = t.follow(PlateIdCarOutActivity.class);
        capture(camera);
        PlateIdCarOutResultActivity result = t.follow(PlateIdCarOutResultActivity.class);
        click(result, R.id.btn_use_pic);
        // The result screen adds the dialog under the tag "comform"; the cast yields null if the
        // use tap did not open it.
        return (CarOutConfirmDialog) result.getSupportFragmentManager().findFragmentByTag("comform");
    }

    @Test
    public void carOutShowsDurationAndAmountPrintsTheSlipOnFx60AndGoesToPay() throws Exception {
        CarOutConfirmDialog dialog = carOut(this, login());
        View v = dialog.getView();
        assertEquals("粤B12345", ((TextView) v.findViewById(R.id.tv_hphm)).getText().toString());
        // The expected duration is taken from the server's own tcsc seconds, formatted by the same
        // converter the app uses, so it does not depend on the test's exact timing.
        JsonObject stay = server.record("粤B12345"); // in 95 min ago: two started hours
        // Opening the confirmation already gives the stay a leaving time on the server.
        assertTrue(stay.get("lwsj").getAsLong() > 0);
        assertEquals(TimeFormatConverUtil.secondToTime(stay.get("tcsc").getAsInt()), ((TextView) v.findViewById(R.id.tv_tcsc)).getText().toString());
        assertEquals("￥4.00", ((TextView) v.findViewById(R.id.tv_tcfy)).getText().toString());

        // SerialDriver answers each job with REPLY: five bytes make the job report failure, four
        // make it report success.
        com.pda.zg.SerialDriver.REPLY = new byte[5]; // the printer answers the job with no acknowledgement
        click(v.findViewById(R.id.btn_print));
        fx60Reports("打印失败");
        com.pda.zg.SerialDriver.REPLY = new byte[4];
        click(v.findViewById(R.id.btn_print));
        fx60Reports("打印成功");
        // The slip's 离位时间 line is awaited so that the whole slip has reached SENT before its
        // header, plate and 4.00 total are checked.
        String slip = fx60Printed("离位时间");
        assertTrue(slip, slip.contains("车辆离场确认单") && slip.contains("车牌号码：粤B12345") && slip.contains("停车费总计：4.00元"));
        // Only the most recently saved operation is checked; after the print it carries type 2.
        assertEquals(2, server.saved("operation").get(server.saved("operation").size() - 1).get("type").getAsInt());

        click(v.findViewById(R.id.btn_pay));
        follow(CarOutAfterInfoActivity.class);
    }

    @Test
    public void withoutTheFx60PrinterTheCarOutSlipGoesToTheBuiltInPrinter() throws Exception {
        // With this flag set, the print button starts PrintTextCommonService instead of writing to
        // the serial driver.
        AppConfig.isPrintHappenException = true; // as BaseApp sets it when the fx60 printer fails to open
        CarOutConfirmDialog dialog = carOut(this, login());
        click(dialog.getView().findViewById(R.id.btn_print));
        Intent job;
        // Takes started services in order until the print service appears; if it never started,
        // job becomes null and getComponent throws.
        do { // the keep-alive services started with the app and the device manager's binding come first
            job = shadowOf(app).getNextStartedService();
        } while (!new ComponentName(app, PrintTextCommonService.class).equals(job.getComponent()));
        // Robolectric does not run a started IntentService, so the service is built here and its
        // intent handled on this thread.
        Robolectric.buildIntentService(PrintTextCommonService.class, job).create().handleIntent();
        StringBuilder printed = new StringBuilder();
        // PrinterManager.PRINTED collects every page; the texts of all pages are joined in order
        // so that one contains check covers the whole slip.
        for (PrinterManager.Page page : PrinterManager.PRINTED) {
            for (PrinterManager.Text t : page.texts) {
                printed.append(t.text);
            }
        }
        // The built-in slip writes the total with ￥, where the fx60 slip writes it with 元.
        assertTrue(printed.toString(), printed.toString().contains("车牌号码：粤B12345") && printed.toString().contains("停车费总计：￥4.00"));
    }

    @Test
    public void voidingARecordOfABerthWithTwoCarsAbandonsItOnTheServer() throws Exception {
        // RM009 holds two cars, so tapping it opens BerthMoreDetailActivity, not the single-car
        // detail screen.
        tapBerth(login(), "RM009");
        BerthMoreDetailActivity berth = follow(BerthMoreDetailActivity.class);
        RecyclerView rows = berth.findViewById(R.id.berth_manager_recycler);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("粤B9W001", ((TextView) row.findViewById(R.id.tv_hphm)).getText().toString());
        View discard = row.findViewById(R.id.btn_liweizuofei);
        assertEquals(View.VISIBLE, discard.getVisibility());
        click(discard);
        // tv_Sure is the confirm button of the dialog the void tap opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_Sure));
        assertTrue(berth.isFinishing());
        // After the void the first car's record holds ddzt 4, while the second car's leaving time
        // stays 0, so only one stay changed.
        assertEquals(4, server.record("粤B9W001").get("ddzt").getAsInt());
        assertEquals(0, server.record("粤B9W002").get("lwsj").getAsInt());
    }

    @Test
    public void quickCarOutButtonShowsOnceSwitchedOnAndEndsTheStayOfTheTypedPlate() throws Exception {
        MainActivity main = login();
        // With the switch off, the quick car-out button is hidden on the main screen.
        assertEquals(View.GONE, main.findViewById(R.id.quick_car_out).getVisibility());
        click(main, R.id.rb_mine);
        click(main, R.id.rl_setting);
        // follow() opens settings without pausing main, so main is paused and later resumed by
        // hand; the button shows only after that resume.
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(main);
        SettingActivity settings = follow(SettingActivity.class);
        click(settings, R.id.sb_quick_carout);
        click(settings, R.id.iv_common_back);
        host.callActivityOnResume(main);
        idle();
        TextView button = main.findViewById(R.id.quick_car_out);
        assertEquals(View.VISIBLE, button.getVisibility());
        // A visible rect as large as the button means no part of it is clipped off the screen.
        Rect seen = new Rect(); // whole on the screen, with its word
        assertTrue(button.getGlobalVisibleRect(seen) && seen.width() == button.getWidth() && seen.height() == button.getHeight());
        assertEquals("快速离位", button.getText().toString());

        click(button);
        PlateIdQuickCarOutActivity camera = follow(PlateIdQuickCarOutActivity.class);
        capture(camera);
        PlateIdQuickCarOutResultActivity result = follow(PlateIdQuickCarOutResultActivity.class);
        // The grey capture holds no plate, so the result shows 未识别 and the plate has to be typed.
        assertEquals("未识别", text(result, R.id.tv_hphm));
        click(result, R.id.btn_modify_carinfo);
        QuickCarOutModifyInfoActivity editor = follow(QuickCarOutModifyInfoActivity.class);
        type(editor, "粤B2C333");
        click(editor, R.id.btn_car_out);
        CarOutConfirmDialog dialog = (CarOutConfirmDialog) editor.getSupportFragmentManager().findFragmentByTag("comform");
        // The typed plate is found parked at berth RM007; its 130-minute stay shows ￥6.00, and the
        // server's ddje for it holds 600.
        assertEquals("RM007", ((TextView) dialog.getView().findViewById(R.id.tv_cwbh)).getText().toString());
        assertEquals("￥6.00", ((TextView) dialog.getView().findViewById(R.id.tv_tcfy)).getText().toString()); // 130 min
        assertEquals(600, server.record("粤B2C333").get("ddje").getAsInt());
    }

    @Test
    public void quickCarOutRefusesAShortPlateAndShowsTheServersAnswerForACarNotParked() throws Exception {
        // The switch persists in SPNoClearUtil, so the button shows at login without visiting
        // settings.
        SPNoClearUtil.saveBooleanData("isShowQuickCarOutButton", true); // switched on in an earlier session
        click(login(), R.id.quick_car_out);
        capture(follow(PlateIdQuickCarOutActivity.class));
        PlateIdQuickCarOutResultActivity result = follow(PlateIdQuickCarOutResultActivity.class);
        // Car-out is refused while the plate is still unrecognised.
        click(result, R.id.btn_carout);
        assertEquals("车牌号码不正确", toast());
        click(result, R.id.btn_modify_carinfo);
        QuickCarOutModifyInfoActivity editor = follow(QuickCarOutModifyInfoActivity.class);
        // Six characters are refused, while the seven-character plates above are accepted.
        type(editor, "粤B1234");
        click(editor, R.id.btn_car_out);
        assertEquals("车牌号码不正确", toast());
        type(editor, "粤A00000");
        // This 1 s plus the 1.1 s that click() adds puts more than 2 s between the two car-out
        // taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the editor takes a tap 2 s after the last
        click(editor, R.id.btn_car_out);
        assertEquals("未找到该车辆的在停记录", toast());
        // The server's refusal opens no confirmation dialog.
        assertEquals(null, editor.getSupportFragmentManager().findFragmentByTag("comform"));
    }
}
