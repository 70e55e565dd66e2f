/*
 * Runs the parking flows end to end under Robolectric and checks the test server's records, stored
 * photos and printed pages afterwards. The flows cover a car entering a free berth from a camera
 * capture, a berth's detail and its several records, plate edits, and the photo and video viewers.
 * The helpers each do one job: find and tap a berth in the main screen's grid by its number, type
 * plates by feeding key codes to the editor's keyboard listener, pick popup entries, find dialog
 * views by their text, and run the print job the app queued. A typical test goes login, tapBerth,
 * capture, follow the result screen, edit the plate, then compares the screens with server.record
 * for that plate.
 */
package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.device.PrinterManager;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.bravarex.pda.activity.BerthDetailActivity;
import com.bravarex.pda.activity.BerthMoreDetailActivity;
import com.bravarex.pda.activity.CarInModifyCarInfoActivity;
import com.bravarex.pda.activity.CoverCarInModifyCarInfoActivity;
import com.bravarex.pda.activity.ImageTouchActivity;
import com.bravarex.pda.activity.MainActivity;
import com.bravarex.pda.activity.ModifyCarInfoActivity;
import com.bravarex.pda.activity.PhotosActivity;
import com.bravarex.pda.activity.PhotosVideoActivity;
import com.bravarex.pda.activity.PlateIdCarInActivity;
import com.bravarex.pda.activity.PlateIdCarInResultActivity;
import com.bravarex.pda.activity.PlateIdCoverCarInActivity;
import com.bravarex.pda.activity.PlateIdCoverCarInResultActivity;
import com.bravarex.pda.activity.VideoTouchActivity;
import com.bravarex.pda.bean.SpaceBean;
import com.bravarex.pda.dialog.CarInConfirmDialog;
import com.bravarex.pda.service.PrintTextCommonService;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Parking: car in, berth detail, several records, plate edits, photos. */
public class ParkingTest extends AppTest {

    /** Taps a berth of the berths tab. */
    static void tapBerth(Activity main, String cwbh) throws InterruptedException {
        // Searches the grid adapter's data for the berth number. An unknown number runs past the
        // end of the list and throws IndexOutOfBoundsException.
        RecyclerView grid = main.findViewById(R.id.berth_manager_recycler);
        @SuppressWarnings("unchecked")
        List<SpaceBean.ResultBean.PageBean.RecordsBean> rows = ((BaseQuickAdapter<SpaceBean.ResultBean.PageBean.RecordsBean, ?>) grid.getAdapter()).getData();
        int pos = 0;
        while (!rows.get(pos).getCwbh().equals(cwbh)) {
            pos++;
        }
        // Scrolling and idling lays the target row out. Without this, a row off screen has no view
        // holder and the click would hit null.
        grid.scrollToPosition(pos);
        idle();
        click(grid.findViewHolderForAdapterPosition(pos).itemView);
    }

    /** Types on the plate keyboard of an editor: the keys with these labels, in order. */
    static void typePlate(Activity editor, String plate) {
        KeyboardView kv = editor.findViewById(R.id.keyboard_view);
        // Keys are delivered straight to the keyboard's action listener, obtained by reflection,
        // as if each key had been pressed.
        KeyboardView.OnKeyboardActionListener l = ReflectionHelpers.callInstanceMethod(kv, "getOnKeyboardActionListener");
        for (char c : plate.toCharArray()) {
            // Each character must equal a key label exactly, or get() throws. The keyboard is read
            // again for every character, so a key is looked up on whichever keyboard is showing at
            // that point. For example, 粤B7K2Q9 needs keys labelled 粤, B, 7, K, 2, Q and 9. onKey
            // receives the key's first code together with all of its codes.
            Keyboard.Key key = kv.getKeyboard().getKeys().stream()
                    .filter(k -> k.label != null && k.label.toString().equals(String.valueOf(c))).findFirst().get();
            l.onKey(key.codes[0], key.codes);
        }
    }

    /** The view showing this text in the newest dialog. */
    static View dialogShows(String text) {
        // Searches the whole view tree of the dialog ShadowDialog recorded last, so a newer dialog
        // hides an older one from this lookup.
        return NoticeTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Runs the print job the app handed to PrintTextCommonService; returns the text printed. */
    String printed() {
        Intent job;
        // Skips queued service starts aimed at other services until it finds the print service's
        // job or the queue runs out.
        do {
            job = shadowOf(app).getNextStartedService();
        } while (job != null && !new ComponentName(app, PrintTextCommonService.class).equals(job.getComponent()));
        assertNotNull("nothing was sent to the printer; last toast: " + toast(), job);
        // Creates the intent service and runs the job on the test thread, so its pages are in
        // PRINTED when this returns.
        Robolectric.buildIntentService(PrintTextCommonService.class, job).create().handleIntent();
        StringBuilder sb = new StringBuilder();
        // PRINTED keeps earlier pages. A second print in the same test sees them too unless it is
        // cleared first, as the berth detail test does. The slip text is every text of every page,
        // one per line.
        for (PrinterManager.Page p : PrinterManager.PRINTED) {
            for (PrinterManager.Text t : p.texts) {
                sb.append(t.text).append('\n');
            }
        }
        return sb.toString();
    }

    /** From the berths tab: a free berth, a frame from the camera, the result screen. */
    PlateIdCarInResultActivity captureAtFreeBerth(MainActivity main, String cwbh) throws Exception {
        tapBerth(main, cwbh);
        capture(follow(PlateIdCarInActivity.class));
        return follow(PlateIdCarInResultActivity.class);
    }

    /** 修改 on a capture result screen: its plate editor, the plate typed from the first box. */
    <T extends Activity> T edit(Activity result, Class<T> editorClass, String plate) throws Exception {
        // Touching the first box places input there, so the whole plate is typed from its first
        // character.
        click(result, R.id.btn_modify_carinfo);
        T editor = follow(editorClass);
        touch(editor, R.id.et_car_license_inputbox1);
        typePlate(editor, plate);
        return editor;
    }

    /** Picks an entry of the popup a tap opened. */
    void pick(Activity a, int opener, int entry) throws InterruptedException {
        click(a, opener);
        // The entry is looked up in the content of the popup window the shadow application saw
        // last, which is the one the tap opened.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(entry));
    }

    /** Touches a plate box: the keyboard types into it from there. */
    static void touch(Activity editor, int box) {
        // A single ACTION_DOWN at (1, 1) selects the box; no ACTION_UP follows.
        editor.findViewById(box).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** The row view at a position of a list in a screen or a fragment's view. */
    static View row(View screen, int list, int position) {
        return HiddenScreensTest.row(screen.findViewById(list), position);
    }

    static View row(Activity screen, int list, int position) {
        // Searching from the decor view finds the list wherever it sits in the activity's window.
        return row(screen.getWindow().getDecorView(), list, position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** From the berth detail of RM004 (未识别): the cover capture and its result screen. */
    PlateIdCoverCarInResultActivity coverCapture(BerthDetailActivity detail) throws Exception {
        // Tapping the plate area of the berth detail starts the cover capture, and its frame leads
        // to the cover result screen.
        click(detail, R.id.hphm_cpys_rl);
        capture(follow(PlateIdCoverCarInActivity.class));
        return follow(PlateIdCoverCarInResultActivity.class);
    }

    @Test
    public void carInWithTypedPlateUploadsPhotoAndPrintsEntrySlip() throws Exception {
        MainActivity main = login();
        PlateIdCarInResultActivity result = captureAtFreeBerth(main, "RM001");
        assertEquals("未识别", text(result, R.id.tv_hphm));
        CarInModifyCarInfoActivity editor = edit(result, CarInModifyCarInfoActivity.class, "粤B7K2Q9");
        // Chooses the yellow colour, the zhong vehicle type, xiewei and the right-hand berth
        // choice, all of which the saved record must reflect.
        pick(editor, R.id.ll_selectcpys, R.id.tv_cpys_yellow);
        pick(editor, R.id.ll_selectcllx, R.id.tv_cllx_zhong);
        click(editor, R.id.rb_xiewei);
        click(editor, R.id.ll_carport_right);
        click(editor, R.id.btn_carin);

        JsonObject rec = server.record("粤B7K2Q9");
        assertNotNull("no record; last toast: " + toast(), rec);
        // The string joins cwbh, cpys, clzl, rwqk, kwcwbh and lwsj. It expects berth RM001, cpys 2
        // for the yellow choice, clzl 1, rwqk 2, kwcwbh RM002 from the right-hand choice, and lwsj
        // 0 for a stay still open.
        assertEquals("RM001 2 1 2 RM002 0", rec.get("cwbh").getAsString() + " " + rec.get("cpys") + " " + rec.get("clzl")
                + " " + rec.get("rwqk") + " " + rec.get("kwcwbh").getAsString() + " " + rec.get("lwsj"));
        List<String> photos = server.photos("粤B7K2Q9");
        // Exactly one photo was uploaded. Its URL lies under the storage URL, and the object it
        // names was stored.
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).startsWith(server.ossUrl()));
        assertNotNull(server.object(photos.get(0).substring(server.ossUrl().length())));

        DialogFragment confirm = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("comform");
        View dialog = confirm.getView();
        assertEquals("粤B7K2Q9", ((TextView) dialog.findViewById(R.id.tv_hphm)).getText().toString());
        assertEquals("RM001", ((TextView) dialog.findViewById(R.id.tv_cwbh)).getText().toString());
        click(dialog.findViewById(R.id.btn_print));
        String slip = printed();
        // The expected entry time is formatted from the record's own rwsj, read as an int, so the
        // check does not depend on the clock.
        String rwsj = TimeFormatConverUtil.stampToDate(rec.get("rwsj").getAsInt());
        assertTrue(slip, slip.contains("车牌号码：粤B7K2Q9\n车牌颜色：黄色\n停车场：人民路东段\n车位编号：RM001\n入场时间：" + rwsj));
        assertEquals(1, PrinterManager.PRINTED.get(1).bitmaps.size()); // the pay QR code
        // An operation of type 1 must have been logged with this record's id.
        assertTrue(server.saved("operation").stream().anyMatch(o -> o.get("type").getAsInt() == 1 && o.get("recordId").getAsLong() == rec.get("id").getAsLong()));
    }

    @Test
    public void twoPhotoCarInTakesBothPhotosAndSavesOnce() throws Exception {
        // Setting 118 with inImage 2 switches car-in to two photos, so the first result screen's
        // button reads 下一张.
        server.setting("118", "{\"inImage\":\"2\"}");
        MainActivity main = login();
        PlateIdCarInResultActivity first = captureAtFreeBerth(main, "RM001");
        assertEquals("下一张", text(first, R.id.btn_carin));
        CarInModifyCarInfoActivity editor = edit(first, CarInModifyCarInfoActivity.class, "粤B7K2Q9");
        click(editor, R.id.btn_carin);
        // During the first photo, saving in the editor only closes it and carries the typed plate
        // back to the first result screen.
        assertTrue(editor.isFinishing());
        assertEquals("粤B7K2Q9", text(first, R.id.tv_hphm));
        click(first, R.id.btn_carin);
        capture(follow(PlateIdCarInActivity.class));
        PlateIdCarInResultActivity second = follow(PlateIdCarInResultActivity.class);
        assertEquals("粤B7K2Q9", text(second, R.id.tv_hphm));
        assertEquals("入位", text(second, R.id.btn_carin));
        // The taps made while uploads fail must not save. The tap after that must still lead to
        // one record with two stored photos.
        tapWhileUploadsFail(second, R.id.btn_carin);
        click(second, R.id.btn_carin);

        // Exactly one CarInConfirmDialog fragment shows the stay was confirmed once despite the
        // earlier failed taps.
        assertEquals(1, second.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CarInConfirmDialog).count());
        List<String> photos = server.photos("粤B7K2Q9");
        assertEquals(2, photos.size());
        assertNotNull(server.object(photos.get(1).substring(server.ossUrl().length())));
    }

    @Test
    public void carInPromptsForPlateParkedElsewhereAndOffersMergeWithJustEndedStay() throws Exception {
        MainActivity main = login();
        // 粤B12345 stands on RM002: the editor warns, 确定 parks it here and ends the stay there
        CarInModifyCarInfoActivity editor = edit(captureAtFreeBerth(main, "RM001"), CarInModifyCarInfoActivity.class, "粤B12345");
        click(editor, R.id.btn_carin);
        assertNotNull(dialogShows("车辆已在人民路东段P0101泊位停泊，请核实！"));
        // Cancelling the warning leaves no confirm fragment, so nothing was parked.
        click(dialogShows("取消"));
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("comform"));
        click(editor, R.id.btn_carin);
        click(dialogShows("确定"));
        // After 确定, the server record of 粤B12345 stands on RM001.
        assertEquals("RM001", server.record("粤B12345").get("cwbh").getAsString());
        click(((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("comform")).getView().findViewById(R.id.btn_close));

        // 粤B6P666 left RM006 ten minutes ago unpaid: 合并 opens that stay again
        long before = server.record("粤B6P666").get("id").getAsLong();
        editor = edit(captureAtFreeBerth(main, "RM006"), CarInModifyCarInfoActivity.class, "粤B6P666");
        click(editor, R.id.btn_carin);
        assertNotNull(dialogShows("该车辆在该车位有停车记录,是否订单合并？"));
        click(dialogShows("合并"));
        JsonObject rec = server.record("粤B6P666");
        // The same id and an lwsj of 0 show the earlier record was reopened instead of a new one
        // being created.
        assertEquals(before, rec.get("id").getAsLong());
        assertEquals(0, rec.get("lwsj").getAsLong());
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("comform"));
    }

    @Test
    public void occupiedBerthShowsRecordAndArrearsAndReprintsSlipWithArrears() throws Exception {
        MainActivity main = login();
        tapBerth(main, "RM002");
        BerthDetailActivity detail = follow(BerthDetailActivity.class);
        assertEquals("人民路东段", text(detail, R.id.tv_common_title));
        assertEquals("粤B12345", text(detail, R.id.tv_hphm));
        assertEquals("RM002", text(detail, R.id.tv_cwbh));
        // tv_wjfsl shows 3 unpaid orders and tv_qfje their total ￥16.00. The reprinted slip must
        // repeat both.
        assertEquals("3", text(detail, R.id.tv_wjfsl));
        assertEquals("￥16.00", text(detail, R.id.tv_qfje));
        click(detail, R.id.btn_print);
        String slip = printed();
        // The entry time on the slip must equal the detail screen's year field followed by its
        // hour field.
        assertTrue(slip, slip.contains("车牌号码：粤B12345\n车牌颜色：蓝色\n停车场：人民路东段\n车位编号：RM002\n入场时间："
                + text(detail, R.id.tv_rwsj_year) + text(detail, R.id.tv_rwsj_hour)));
        assertTrue(slip, slip.contains("欠费笔数：3\n欠费金额：￥16.00"));
        assertEquals(1, PrinterManager.PRINTED.get(1).bitmaps.size());

        // a car without a plate: no arrears lookup, and no arrears line on its slip
        PrinterManager.PRINTED.clear();
        tapBerth(main, "RM004");
        click(follow(BerthDetailActivity.class), R.id.btn_print);
        slip = printed();
        assertTrue(slip, slip.contains("车牌号码：未识别\n") && !slip.contains("欠费"));
    }

    @Test
    public void berthWithTwoRecordsListsBothWithArrearsAndActsPerRow() throws Exception {
        tapBerth(login(), "RM009");
        BerthMoreDetailActivity more = follow(BerthMoreDetailActivity.class);
        assertEquals("人民路东段-RM009", text(more, R.id.tv_common_title));
        View first = row(more, R.id.berth_manager_recycler, 0);
        // The first record, 粤B9W001, has no unpaid orders and an arrears amount of ￥0.00.
        assertEquals("粤B9W001 0 ￥0.00", text(first, R.id.tv_hphm) + " " + text(first, R.id.tv_wjfsl) + " " + text(first, R.id.tv_qfje));
        assertEquals("粤B9W002", text(row(more, R.id.berth_manager_recycler, 1), R.id.tv_hphm));
        click(first.findViewById(R.id.weijiaofei_rl));
        // With nothing unpaid, tapping the first row's weijiaofei area only toasts.
        assertEquals("暂无未缴订单", toast());

        click(row(more, R.id.berth_manager_recycler, 1).findViewById(R.id.hphm_cpys_rl));
        ModifyCarInfoActivity edit = follow(ModifyCarInfoActivity.class);
        assertEquals("RM009", text(edit, R.id.current_cwbh));
        // The seventh plate box holds the last character of 粤B9W002.
        assertEquals("2", text(edit, R.id.et_car_license_inputbox7));
        click(edit, R.id.iv_common_back);

        click(first.findViewById(R.id.tv_rwtp));
        PhotosActivity photos = follow(PhotosActivity.class);
        // Tapping tv_rwtp on this record opens the photo list, whose first entry is 入场照片1.
        assertEquals("入场照片1", text(row(photos, R.id.recycler_photo, 0), R.id.tv_photo));

        click(first.findViewById(R.id.btn_liweizuofei));
        click(dialogShows("确认"));
        // 确认 after btn_liweizuofei sets the record's ddzt to 4, and the list screen finishes.
        assertEquals(4, server.record("粤B9W001").get("ddzt").getAsInt());
        assertTrue(more.isFinishing());
    }

    @Test
    public void editingParkedPlateUpdatesRecordAndDetailReloads() throws Exception {
        tapBerth(login(), "RM002");
        BerthDetailActivity detail = follow(BerthDetailActivity.class);
        click(detail, R.id.hphm_cpys_rl);
        ModifyCarInfoActivity edit = follow(ModifyCarInfoActivity.class);
        // The editor is filled from the parked plate one character per box, beginning with 粤 in
        // the first box.
        assertEquals("粤", text(edit, R.id.et_car_license_inputbox1));
        touch(edit, R.id.et_car_license_inputbox7);
        // Replaces only the last character, turning 粤B12345 into 粤B12346.
        typePlate(edit, "6");
        click(edit, R.id.btn_save);
        assertTrue(edit.isFinishing());
        assertEquals("粤B12346", text(detail, R.id.tv_hphm));
        assertEquals("RM002", server.record("粤B12346").get("cwbh").getAsString());
        // The reloaded detail shows 0 unpaid orders, since arrears are now looked up for the new
        // plate.
        assertEquals("0", text(detail, R.id.tv_wjfsl));
    }

    @Test
    public void unrecognisedPlateIsCapturedAgainAndTypedIntoTheRecord() throws Exception {
        tapBerth(login(), "RM004");
        BerthDetailActivity detail = follow(BerthDetailActivity.class);
        long id = server.record("未识别").get("id").getAsLong();
        PlateIdCoverCarInResultActivity result = coverCapture(detail);
        assertEquals("未识别", text(result, R.id.tv_hphm));
        CoverCarInModifyCarInfoActivity editor = edit(result, CoverCarInModifyCarInfoActivity.class, "粤B3N752");
        click(editor, R.id.btn_save);
        assertTrue(editor.isFinishing());
        JsonObject rec = server.record("粤B3N752");
        // The same id shows the unrecognised record was updated in place, not replaced.
        assertEquals(id, rec.get("id").getAsLong());
        List<String> photos = server.photos("粤B3N752");
        String photo = photos.get(photos.size() - 1);
        // The seeded photo URL is no longer among the record's photos, and the newest one names a
        // stored object.
        assertFalse(photos.contains(server.ossUrl() + "seed-car.jpg"));
        assertNotNull(server.object(photo.substring(server.ossUrl().length())));
        assertEquals("粤B3N752", text(detail, R.id.tv_hphm));
    }

    @Test
    public void twoPhotoCoverCarInKeepsTheTypedPlateForTheSecondPhoto() throws Exception {
        server.setting("118", "{\"inImage\":\"2\"}");
        tapBerth(login(), "RM004");
        BerthDetailActivity detail = follow(BerthDetailActivity.class);
        PlateIdCoverCarInResultActivity first = coverCapture(detail);
        assertEquals("下一张", text(first, R.id.btn_save));
        CoverCarInModifyCarInfoActivity editor = edit(first, CoverCarInModifyCarInfoActivity.class, "粤B3N752");
        click(editor, R.id.btn_save);
        assertTrue(editor.isFinishing());
        assertEquals("粤B3N752", text(first, R.id.tv_hphm));
        click(first, R.id.btn_save);
        capture(follow(PlateIdCoverCarInActivity.class));
        PlateIdCoverCarInResultActivity second = follow(PlateIdCoverCarInResultActivity.class);
        assertEquals("粤B3N752", text(second, R.id.tv_hphm));
        tapWhileUploadsFail(second, R.id.btn_save);
        click(second, R.id.btn_save);
        // Both photos of the two-photo capture are counted by URLs ending in _0 and _1.
        assertEquals(2, server.photos("粤B3N752").stream().filter(u -> u.endsWith("_0") || u.endsWith("_1")).count());
        // The berth detail underneath shows the typed plate once the second photo is saved.
        assertEquals("粤B3N752", text(detail, R.id.tv_hphm));
    }

    @Test
    public void recordMediaShowInTabsAndOpenInImageAndVideoViewers() throws Exception {
        tapBerth(login(), "RM004");
        click(follow(BerthDetailActivity.class), R.id.tv_rwtp);
        PhotosVideoActivity media = follow(PhotosVideoActivity.class);
        TabLayout tabs = media.findViewById(R.id.tablayout);
        assertEquals("入场照片 入场视频", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());

        View photo = row(media.getSupportFragmentManager().getFragments().get(0).getView(), R.id.recycler_photo, 0);
        assertEquals("入场照片1", text(photo, R.id.tv_photo));
        click(photo);
        ImageTouchActivity image = follow(ImageTouchActivity.class);
        SubsamplingScaleImageView view = image.findViewById(R.id.imageView);
        for (int i = 0; i < 100 && !view.hasImage(); i++) { // Glide downloads on its own threads
            Thread.sleep(50);
            idle();
        }
        assertTrue(view.hasImage());
        click(view);
        assertTrue(image.isFinishing());

        // The tab strip is the TabLayout's first child, and its second child is the video tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        View video = row(media.getSupportFragmentManager().getFragments().get(1).getView(), R.id.recycler_photo, 0);
        assertEquals("入场视频1", text(video, R.id.tv_photo));
        click(video.findViewById(R.id.rl_photo_video));
        VideoTouchActivity player = follow(VideoTouchActivity.class);
        // The player must be given the seeded video's storage URL.
        assertEquals(server.ossUrl() + "seed-entry.mp4", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void carInRefusesDisabledBerthAndIncompletePlates() throws Exception {
        MainActivity main = login();
        // Drains the activity starts made while logging in, so the assertNull below only sees a
        // start caused by tapping the disabled berth.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        tapBerth(main, "RM012");
        assertEquals("该车位已被禁用！", toast());
        assertNull(shadowOf(app).getNextStartedActivity());

        PlateIdCarInResultActivity result = captureAtFreeBerth(main, "RM001");
        click(result, R.id.btn_carin);
        assertEquals("车牌号码不正确", toast());
        // Only 粤B67 is typed, too short to be accepted. The three characters typed next make it
        // 粤B67890.
        CarInModifyCarInfoActivity editor = edit(result, CarInModifyCarInfoActivity.class, "粤B67");
        click(editor, R.id.btn_carin);
        assertEquals("车牌号码不正确", toast());
        typePlate(editor, "890");
        pick(editor, R.id.ll_selectcpys, R.id.tv_cpys_green);
        click(editor, R.id.btn_carin);
        assertEquals("车牌号码不正确", toast()); // a green plate has eight characters
        // None of the refused attempts created a record for the plate.
        assertNull(server.record("粤B67890"));
    }

    @Test
    public void plateEditOfStayEndedElsewhereShowsServerMessageAndKeepsEditor() throws Exception {
        tapBerth(login(), "RM002");
        BerthDetailActivity detail = follow(BerthDetailActivity.class);
        click(detail, R.id.hphm_cpys_rl);
        ModifyCarInfoActivity edit = follow(ModifyCarInfoActivity.class);
        // meanwhile another attendant's handheld ends the stay
        BackgroundTest.api(server, "pdaDevice/carOut", SPUtil.getStringData("authkey", ""),
                "{\"ccbh\":\"P0101\",\"cwbh\":\"RM002\",\"hphm\":\"粤B12345\"}");
        // With the stay already ended on the server, saving the edited plate is refused with the
        // server's message "在停记录不存在". The editor stays open, and no record for 粤B12346 appears.
        touch(edit, R.id.et_car_license_inputbox7);
        typePlate(edit, "6");
        click(edit, R.id.btn_save);
        assertEquals("在停记录不存在", toast());
        assertFalse(edit.isFinishing());
        assertNull(server.record("粤B12346"));
    }
}
