/*
 * Drives, under Robolectric, screens that no button of the app reaches, starting each with the
 * intent extras or sticky EventBus event its caller would supply, then checks what the screen
 * shows and what the test server received. The static helpers do several jobs: start a screen and
 * let queued work run, build a plate-camera intent carrying a CoreSetup, lay out a RecyclerView so
 * its row holders exist, read a TextView's text, and wrap request parameters for direct ApiService
 * calls. Several tests first read or change server data through the API and then compare the
 * screen with those same values, so they do not rely on fixed seeded figures. Every test begins
 * with login().
 */
package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravarex.pda.activity.ArrearsQueryDetailActivity;
import com.bravarex.pda.activity.ArrearsQueryListActivity;
import com.bravarex.pda.activity.ChargeScheduleActivity;
import com.bravarex.pda.activity.ClosedParkingPayActivity;
import com.bravarex.pda.activity.DataStatisticsActivity;
import com.bravarex.pda.activity.DataStatisticsXxtxActivity;
import com.bravarex.pda.activity.InventoryDetailListActivity;
import com.bravarex.pda.activity.InventoryTaskActivity;
import com.bravarex.pda.activity.InventoryTaskModifyCarInfoActivity;
import com.bravarex.pda.activity.MainActivity;
import com.bravarex.pda.activity.MessageHztcActivity;
import com.bravarex.pda.activity.MisReportActivity;
import com.bravarex.pda.activity.PaymentSuccessActivity;
import com.bravarex.pda.activity.PlateIdBlueLicenseNewEnergyAuthActivity;
import com.bravarex.pda.activity.PlateIdInventoryTaskActivity;
import com.bravarex.pda.activity.PlateIdInventoryTaskResultActivity;
import com.bravarex.pda.activity.ShowRemoteImageActivity;
import com.bravarex.pda.adapter.MessagePagerAdapter;
import com.bravarex.pda.bean.OweQueryBean;
import com.bravarex.pda.bean.ParkingRecordBean;
import com.bravarex.pda.http.ApiService;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.zxing.android.CaptureActivity;

import okhttp3.RequestBody;

import org.json.JSONArray;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bravarex.pda.activity.InspectionCaroutActivity;
import com.bravarex.pda.activity.InspectionModifyCarInfoActivity;
import com.bravarex.pda.activity.PlateIdInspectionActivity;
import com.bravarex.pda.activity.PlateIdInspectionResultActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.utils.EventBusUtil;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The screens no button shows (their buttons stay hidden, or nothing starts them), each started the
 * way its own code expects: intent extras or the sticky event its caller would post.
 */
public class HiddenScreensTest extends AppTest {

    /** Starts a screen with the intent its caller would build. */
    static <T extends Activity> T launch(Class<T> cls, Intent intent) throws InterruptedException {
        // open takes the activity through its start-up, and idle() then runs the work posted while
        // it started, so the caller inspects a screen that has already loaded.
        T a = open(Robolectric.buildActivity(cls, intent));
        idle();
        return a;
    }

    /** A plate camera as the main screen starts it: preview mode. */
    Intent camera(Class<? extends Activity> cls) {
        // The camera screens read their settings from the "coreSetup" extra; here it is a
        // default-constructed CoreSetup.
        return new Intent(app, cls).putExtra("coreSetup", new CoreSetup());
    }

    /** The row view at a position of a list, laid out as on the device's screen. */
    static View row(RecyclerView list, int position) {
        // RecyclerView only creates view holders during a layout pass, so without this measure and
        // layout at 480×1600 findViewHolderForAdapterPosition would return null and the next line
        // would throw. A position whose row falls outside this height has no holder either.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the row has no such view.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static ApiService api() {
        // The same ApiService the app gets from RetrofitManager, letting a test read or change
        // server data without going through a screen.
        return RetrofitManager.getInstance().getDefaultReq();
    }

    static RequestBody parameter(RequestParams p) {
        // Nests the given parameters as one JSON object under the single key "parameter" of a
        // fresh RequestParams and returns its body. For example, hphm and cpys end up as the
        // fields of the object stored under "parameter".
        return new RequestParams().put("parameter", p.getJsonObject()).getBody();
    }

    @Test
    public void inspectionPhotoOfParkedCarIsKeptAndItsCarOutUploadsIt() throws Exception {
        login();
        // A captured frame yields a result screen showing 未识别 and the toast "未查询到在停记录", so the
        // plate editor is the only way on.
        capture(launch(PlateIdInspectionActivity.class, camera(PlateIdInspectionActivity.class)));
        PlateIdInspectionResultActivity result = follow(PlateIdInspectionResultActivity.class);
        assertEquals("未识别", text(result, R.id.tv_hphm));
        assertEquals("未查询到在停记录", toast());
        click(result, R.id.btn_modify_carinfo);
        InspectionModifyCarInfoActivity editor = follow(InspectionModifyCarInfoActivity.class);
        // a plate not parked anywhere: refused, nothing kept, nothing opened
        FieldTest.type(editor, "粤B7Q123");
        // Drops the activity starts queued so far, so the assertNull below sees only a start
        // caused by this save.
        shadowOf(app).clearNextStartedActivities();
        click(editor, R.id.btn_save);
        assertEquals("未查询到在停记录", toast());
        // listFiles returns null when the directory does not exist, hence the check accepts null
        // as well as an empty array.
        File[] none = new File(AppConfig.MEMORY_RESULT_PHOTO_PATH).listFiles((d, n) -> n.startsWith("粤B7Q123"));
        assertTrue(none == null || none.length == 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        FieldTest.type(editor, "粤B9W001");
        click(editor, R.id.btn_save);
        assertEquals("保存照片成功", toast());
        follow(PlateIdInspectionActivity.class);
        // Exactly one file must start with the plate followed by "-1-". The third dash-separated
        // part of its name begins with the time that the event below reuses.
        File[] kept = new File(AppConfig.MEMORY_RESULT_PHOTO_PATH).listFiles((d, n) -> n.startsWith("粤B9W001-1-"));
        assertEquals(1, kept.length);

        // the berth screen's 抄牌出场 posts the kept photo as -27
        EventBusContentBean bean = new EventBusContentBean();
        bean.setHphm("粤B9W001");
        bean.setCpys(1);
        bean.setCwbh("RM009");
        // Takes the first ten characters of the third dash-separated part of the kept file's name.
        // For a name of the form plate-1-<digits>.jpg, these are the first ten digits, and the
        // record's lwsj must later equal this value.
        bean.setCurrentTime(kept[0].getName().split("-")[2].substring(0, 10));
        bean.setPath(kept[0].getPath());
        // The sticky event has to be posted before the car-out screen starts, because it is the
        // screen's only input here. The code -27 is the one the comment above gives for the berth
        // screen's 抄牌出场.
        EventBusUtil.sendStickyEvent(new MessageEvent<>(-27, bean));
        InspectionCaroutActivity carOut = launch(InspectionCaroutActivity.class, new Intent(app, InspectionCaroutActivity.class));
        assertTrue(text(carOut, R.id.tv_time).startsWith("拍摄时间："));
        click(carOut, R.id.btn_inspection_carout);
        assertNotNull(carOut.getSupportFragmentManager().findFragmentByTag("comform"));
        JsonObject rec = server.record("粤B9W001");
        // lwsj must equal the time taken from the file name rather than the time of the test run.
        assertEquals(Long.parseLong(bean.getCurrentTime()), rec.get("lwsj").getAsLong());
    }

    @Test
    public void remoteInspectionPhotoEndsTheStayWithThatPhoto() throws Exception {
        login();
        // The image URL points at the test server's own storage path, so the screen loads a seeded
        // image.
        String url = server.baseUrl() + "oss/seed-car.jpg";
        // The "data" extra is the response JSON the screen shows: code 0 and a result array with
        // one photo of 粤B88888 on RM003, holding id, imageUrl, spaceNo, plateNo and plateColor.
        String data = "{\"code\":0,\"result\":[{\"id\":7,\"imageUrl\":\"" + url + "\",\"spaceNo\":\"RM003\",\"plateNo\":\"粤B88888\",\"plateColor\":1}]}";
        ShowRemoteImageActivity photos = launch(ShowRemoteImageActivity.class, new Intent(app, ShowRemoteImageActivity.class).putExtra("data", data));
        assertEquals("巡检照片", text(photos, R.id.tv_common_title));
        click(photos, R.id.btn_inspection_carout);
        assertNotNull(photos.getSupportFragmentManager().findFragmentByTag("comform"));
        // A positive lwsj on the server record shows that the stay ended.
        assertTrue(server.record("粤B88888").get("lwsj").getAsLong() > 0);
    }

    @Test
    public void inventoryTaskCheckSubmitsEditedPlateAndListsIt() throws Exception {
        login();
        // The task list receives the same coreSetup extra as the camera screens.
        InventoryTaskActivity tasks = launch(InventoryTaskActivity.class, camera(InventoryTaskActivity.class));
        View task = row(tasks.findViewById(R.id.charge_sechedule_recycler), 0);
        assertEquals("P0101", text(task, R.id.tv_garageNo));
        // Tapping the row's content area starts the camera for task P0101. Tapping its title
        // further down opens that task's check list instead.
        click(task.findViewById(R.id.relative_content_detail));
        capture(follow(PlateIdInventoryTaskActivity.class));
        PlateIdInventoryTaskResultActivity result = follow(PlateIdInventoryTaskResultActivity.class);
        assertEquals("未识别", text(result, R.id.tv_hphm));
        click(result, R.id.btn_modify_carinfo);
        InventoryTaskModifyCarInfoActivity editor = follow(InventoryTaskModifyCarInfoActivity.class);
        FieldTest.type(editor, "粤B12345");
        click(editor, R.id.btn_save);
        assertEquals("盘点提交成功", toast());
        capture(follow(PlateIdInventoryTaskActivity.class)); // the next car of the same task
        result = follow(PlateIdInventoryTaskResultActivity.class);
        assertEquals("未识别", text(result, R.id.tv_hphm));
        click(result, R.id.btn_modify_carinfo); // the same car again: refused, the editor stays
        editor = follow(InventoryTaskModifyCarInfoActivity.class);
        FieldTest.type(editor, "粤B12345");
        click(editor, R.id.btn_save);
        assertEquals("该车辆已盘点", toast());
        // A refused save leaves the editor open so another plate can be typed.
        assertFalse(editor.isFinishing());

        // task is still the row view laid out before the camera, so its title can still be
        // clicked.
        click(task.findViewById(R.id.linearlayout_title));
        InventoryDetailListActivity checks = follow(InventoryDetailListActivity.class);
        View check = row(checks.findViewById(R.id.charge_sechedule_recycler), 0);
        assertEquals("粤B12345", text(check, R.id.tv_cphm));
        assertEquals("匹配", text(check, R.id.tv_inventory_status));
        // server.saved returns the bodies the server received for "inventoryCheck". The first
        // belongs to task "1", and its checkImg must name an object the server stored.
        JsonObject saved = server.saved("inventoryCheck").get(0);
        assertEquals("1", saved.get("taskId").getAsString());
        assertNotNull(FieldTest.stored(server, saved.get("checkImg").getAsString()));
    }

    @Test
    public void enforcementReportIsSentAsLicenseType3() throws Exception {
        login();
        // With authenType set to "ZF", the authentication screen's submission must reach the
        // server with licenseType 3.
        AppConfig.authenType = "ZF";
        // FieldTest.authenticate returns the JSON whose licenseType is checked next.
        JsonObject auth = FieldTest.authenticate(this, launch(PlateIdBlueLicenseNewEnergyAuthActivity.class,
                camera(PlateIdBlueLicenseNewEnergyAuthActivity.class)), "粤B3Z100");
        assertEquals(3, auth.get("licenseType").getAsInt());
    }

    @Test
    public void closedLotPaymentFromScannedCodeTakesTheAmount() throws Exception {
        MainActivity main = login();
        // The main screen starts the scanner for a result, so the scanned code comes back to it as
        // a real scan would.
        main.startActivityForResult(new Intent(main, CaptureActivity.class), 0);
        // A URL carrying state=ClosedParkingPayment and a userId leads to the closed-lot payment
        // screen, as the next line expects.
        scan(main, server.baseUrl() + "closedParking/payment?state=ClosedParkingPayment&userId=101");
        ClosedParkingPayActivity pay = follow(ClosedParkingPayActivity.class);
        Thread.sleep(700); // the amount box takes the focus after 500 ms
        // Runs the work that became due during the sleep, including the focus change.
        idle();
        EditText amount = pay.findViewById(R.id.et_amount_money);
        assertTrue(amount.isFocused());
        assertTrue(shadowOf((InputMethodManager) pay.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        // The amount is typed as 12.5, and the success screen must show it followed by 元.
        amount.setText("12.5");
        click(pay, R.id.btn_receivables);
        assertEquals("12.5元", text(follow(PaymentSuccessActivity.class), R.id.tv_zfje));
    }

    @Test
    public void oldArrearsListTotalsCheckedOrdersAndOpensOne() throws Exception {
        login();
        // Fetches the arrears straight from the server. They are then handed to the list as the
        // sticky event with code -8, which the list reads when it starts.
        OweQueryBean owed = api().findHphmParkOrderArrears(parameter(new RequestParams().put("hphm", "粤B12345").put("cpys", 1)))
                .toBlocking().first();
        EventBusUtil.sendStickyEvent(new MessageEvent<>(-8, owed));
        ArrearsQueryListActivity list = launch(ArrearsQueryListActivity.class, new Intent(app, ArrearsQueryListActivity.class));
        assertEquals("粤B12345欠费订单", text(list, R.id.tv_common_title));
        // Three unpaid orders are expected for 粤B12345.
        assertEquals("3", text(list, R.id.tv_qfbs));
        click(list, R.id.cb_all);
        // Sums every order's qkje as returned and converts the sum once with convertFentoYuan. The
        // screen's total after 全选 (cb_all) must equal that string.
        int total = 0;
        for (OweQueryBean.ResultBean r : owed.getResult()) {
            total += r.getQkje();
        }
        assertEquals(MoneyConverUtil.convertFentoYuan(total), text(list, R.id.tv_yshj));
        // Tapping the first order row must open its detail screen.
        click(row(list.findViewById(R.id.owe_qurey_recycler), 0));
        follow(ArrearsQueryDetailActivity.class);
    }

    @Test
    public void chargeScheduleListsTodaysPaymentsOfTheCarPark() throws Exception {
        login();
        OweQueryBean owed = api().findHphmParkOrderArrears(parameter(new RequestParams().put("hphm", "粤B12345").put("cpys", 1)))
                .toBlocking().first();
        // Picks the owed order of car park P0101. get() throws if there is none.
        OweQueryBean.ResultBean order = owed.getResult().stream().filter(r -> r.getCcbh().equals("P0101")).findFirst().get();
        // recordList is a JSON array with one object holding the order's id under ddid.
        JSONArray records = new JSONArray().put(new RequestParams().put("ddid", order.getId()).getJsonObject());
        // Pays the order directly with zfqd 6, zffs 5 and zfzt 4, and requires code 0, so the
        // schedule opened next has a payment to list.
        assertEquals(0, api().parkOrderPay(parameter(new RequestParams().put("zfqd", 6).put("zffs", 5).put("zfzt", 4)
                .put("recordList", records))).toBlocking().first().getCode());
        ChargeScheduleActivity schedule = launch(ChargeScheduleActivity.class, new Intent(app, ChargeScheduleActivity.class));
        View paid = row(schedule.findViewById(R.id.charge_sechedule_recycler), 0);
        assertEquals("粤B12345", text(paid, R.id.tv_hphm));
        // The row's amount must be the order's qkje converted the same way.
        assertEquals(MoneyConverUtil.convertFentoYuan(order.getQkje()), text(paid, R.id.tv_ddje));
    }

    @Test
    public void statisticsScreensShowTodaysFiguresFromTheServer() throws Exception {
        login();
        // Today's counts come from the same ParkingRecord endpoint the figures are compared with,
        // so the test does not depend on seeded numbers.
        ParkingRecordBean.ResultBean counts = api().ParkingRecord().toBlocking().first().getResult();
        DataStatisticsActivity stats = launch(DataStatisticsActivity.class, new Intent(app, DataStatisticsActivity.class));
        assertEquals(counts.getTccltj() + "笔", text(stats, R.id.tv_tccltj));
        assertEquals(counts.getRwsl() + "笔", text(stats, R.id.tv_rwcz));
        // No slip is printed in this test before this check, so the print count reads 0次.
        assertEquals("0次", text(stats, R.id.tv_print_num));
        DataStatisticsXxtxActivity xxtx = launch(DataStatisticsXxtxActivity.class, new Intent(app, DataStatisticsXxtxActivity.class));
        assertEquals(counts.getLwsl() + "笔", text(xxtx, R.id.tv_lwcz));
        // The total comes from pdaChargeStatistics' totalPay, converted with the same converter
        // the screen's text is compared against.
        assertEquals(MoneyConverUtil.convertFentoYuan(api().pdaChargeStatistics().toBlocking().first().getResult().getTotalPay()),
                text(xxtx, R.id.tv_sftj));
    }

    @Test
    public void misReportMarksTheChosenReasonAndCloses() throws Exception {
        login();
        MisReportActivity report = launch(MisReportActivity.class, new Intent(app, MisReportActivity.class));
        // Choosing the ywgr row gives its image the selectpoint drawable and leaves the gcgr image
        // at zihao. Drawables are identified by the resource id they were created from.
        click(report, R.id.linearlayout_ywgr);
        assertEquals(R.mipmap.selectpoint, shadowOf(((ImageView) report.findViewById(R.id.imagv_ywgr)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.zihao, shadowOf(((ImageView) report.findViewById(R.id.imagv_gcgr)).getDrawable()).getCreatedFromResId());
        // Tapping cb_all on this screen must finish it.
        click(report, R.id.cb_all);
        assertTrue(report.isFinishing());
    }

    @Test
    public void messageCentreTabsListMessagesOfTheirKindAndARowLeadsHomeToItsBerth() throws Exception {
        MainActivity main = login();
        MessageHztcActivity centre = launch(MessageHztcActivity.class, new Intent(app, MessageHztcActivity.class));
        assertEquals("消息中心", text(centre, R.id.tv_common_title));
        ViewPager pager = centre.findViewById(R.id.vp_message);
        // The first tab lists a message titled 欠费车辆入位 first. The fourth tab (index 3) lists 收款成功
        // first.
        assertEquals("欠费车辆入位", firstMessageTitle(pager));
        pager.setCurrentItem(3);
        // Lets the newly selected page create its fragment and fill its list before the list is
        // read.
        idle();
        assertEquals("收款成功", firstMessageTitle(pager));

        // 粤B12345在人民路东段RM002入位…: the open main screen comes back, its berth list aims at RM002 (the second)
        pager.setCurrentItem(0);
        idle();
        // The first message of the first tab must bring back the main screen that is already open,
        // as the same instance, and the message centre must be destroyed.
        click(row(((MessagePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.message_recycler), 0));
        assertSame(main, follow(MainActivity.class));
        assertTrue(centre.isDestroyed());
        Fragment berths = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main);
        // cwbhIndex is read from the berth fragment by reflection.
        assertEquals(1, (int) ReflectionHelpers.getField(berths, "cwbhIndex"));
    }

    /** The title of the first message the pager's current tab lists. */
    static String firstMessageTitle(ViewPager pager) {
        // Takes the current tab's fragment from the adapter. Its view must already exist, which is
        // why callers idle after changing tabs.
        View page = ((MessagePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return text(row(page.findViewById(R.id.message_recycler), 0), R.id.tv_meg_title);
    }
}
