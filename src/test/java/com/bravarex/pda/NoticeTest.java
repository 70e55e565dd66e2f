/*
 * Covers the car-out notices tab and what its actions do on the server. find and row locate list
 * items by their exact text rather than by position. choose taps a tile, checks that its action
 * sheet names the plate and presses a button by its title. One test follows 重新入位 through the
 * car-in camera and editor to a new stay on the notice's berth. The other follows 确认离位 through the
 * exit photo to a closed stay with a stored JPEG. Times on the server records are compared in
 * seconds.
 */
package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravarex.pda.activity.CarInModifyCarInfoActivity;
import com.bravarex.pda.activity.MainActivity;
import com.bravarex.pda.activity.PlateIdAddCarOutImageActivity;
import com.bravarex.pda.activity.PlateIdAddCarOutImageResultActivity;
import com.bravarex.pda.activity.PlateIdCarInActivity;
import com.bravarex.pda.activity.PlateIdCarInResultActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.customview.ActionSheet;
import com.bravarex.pda.utils.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Car-out notices tab, exit photo for a notice. */
public class NoticeTest extends AppTest {

    /** The view under root showing exactly this text, or null. */
    static View find(View v, String text) {
        // Depth-first and returns the first match. The text must equal the whole TextView text; a
        // partial match does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** The row of a list that shows this text. */
    static View row(View root, String text) {
        // Fails at once, with the text in the message, when nothing shows it.
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        // Climbs to the direct child of the RecyclerView, which is the row view whose click opens
        // the row. The text must sit inside a RecyclerView row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Opens the notices tab of the main screen. */
    private MainActivity noticesTab() throws Exception {
        MainActivity main = login();
        click(main, R.id.rb_car_out_notice);
        return main;
    }

    /** Taps the tile of a plate and picks the button titled choice in its action sheet. */
    private static void choose(MainActivity main, String plate, String choice) throws Exception {
        click(row(main.getWindow().getDecorView(), plate));
        // The tapped tile opens an ActionSheet fragment tagged "actionSheet"; its buttons live in
        // the dialog's window, not in main.
        ActionSheet sheet = (ActionSheet) main.getSupportFragmentManager().findFragmentByTag("actionSheet");
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        // Checks that the sheet was opened for this plate before pressing the button.
        assertNotNull(find(sheetView, "当前车辆:" + plate));
        click(find(sheetView, choice));
    }

    @Test
    public void noticesTabShowsLateCarsRedAndParkingAgainParksOnTheNoticesBerthOfItsCarPark() throws Exception {
        MainActivity main = login();
        // Another car park is chosen on the berths tab, yet the notices still come from 人民路东段, so
        // this tab does not follow that choice.
        click(main, R.id.berth_park_name); // 解放路 chosen: the notices are of 人民路东段
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        click(main, R.id.rb_car_out_notice);
        View root = main.getWindow().getDecorView();
        assertEquals("离场通知", text(main, R.id.tv_title_text));
        // tv_count shows the number of notices: the two tiles checked below.
        assertEquals("2笔", text(main, R.id.tv_count));
        assertNotNull(find(root, "人民路东段"));
        View late = row(root, "粤B2C333");
        View recent = row(root, "粤B5K777");
        assertEquals("25分钟前", ((TextView) late.findViewById(R.id.tv_time)).getText().toString());
        // The tile reported 25 minutes ago gets the red background and the more recent one gets
        // yellow.
        assertEquals(R.drawable.bg_car_out_notice_red, background(late));
        assertEquals(R.drawable.bg_car_out_notice_yellow, background(recent));

        choose(main, "粤B5K777", "重新入位");
        PlateIdCarInActivity camera = follow(PlateIdCarInActivity.class);
        // Parking again posts a sticky event with code -16. It carries the notice's berth RM008
        // and a positive cjid, so the camera screen knows where to park the car.
        MessageEvent<?> event = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        assertEquals(-16, event.getCode());
        EventBusContentBean bean = (EventBusContentBean) event.getData();
        assertTrue(bean.isCarOutNoticeReCarIn());
        assertEquals("RM008", bean.getCwbh());
        assertTrue(bean.getCjid() > 0);

        // capture takes the picture on the camera screen. The plate is then corrected in the
        // editor, so the car parks as 粤B7A001.
        capture(camera);
        click(follow(PlateIdCarInResultActivity.class), R.id.btn_modify_carinfo);
        CarInModifyCarInfoActivity editor = follow(CarInModifyCarInfoActivity.class);
        CarOutTest.type(editor, "粤B7A001");
        click(editor, R.id.btn_carin);
        JsonObject in = server.record("粤B7A001");
        assertNotNull("not parked; last toast: " + toast(), in);
        // The new stay is on the notice's car park and berth, not on the car park chosen on the
        // berths tab.
        assertEquals("人民路东段 RM008", in.get("ccmc").getAsString() + " " + in.get("cwbh").getAsString());
        JsonObject gone = server.record("粤B5K777"); // in 60 minutes ago, reported gone 5 minutes ago
        // The old stay ends at the reported leave time, not now: 60 minus 5 minutes is 55 minutes,
        // or 3300 seconds.
        assertEquals(55 * 60, gone.get("lwsj").getAsLong() - gone.get("rwsj").getAsLong());
    }

    private static int background(View tile) {
        // The shadow drawable tells which resource the background was created from, so the colour
        // is checked by resource id.
        return shadowOf(tile.findViewById(R.id.rl_item_car_out_notice).getBackground()).getCreatedFromResId();
    }

    @Test
    public void confirmingLeaveTakesTheExitPhotoAndEndsTheStayWhenTheBerthReportedIt() throws Exception {
        choose(noticesTab(), "粤B2C333", "确认离位");
        PlateIdAddCarOutImageActivity camera = follow(PlateIdAddCarOutImageActivity.class);
        capture(camera);
        PlateIdAddCarOutImageResultActivity result = follow(PlateIdAddCarOutImageResultActivity.class);
        // Using the picture sends the exit photo and ends the stay.
        click(result, R.id.btn_use_pic);

        assertEquals("补录成功", toast());
        assertTrue(result.isFinishing());
        // The lwsj minus rwsj difference below is in seconds: 130 minus 25 minutes is 105 minutes,
        // or 6300.
        JsonObject rec = server.record("粤B2C333");
        // in 130 minutes ago, reported gone 25 minutes ago
        assertEquals(105 * 60, rec.get("lwsj").getAsLong() - rec.get("rwsj").getAsLong());
        // ddje is the order amount in hundredths, so 400 is ￥4.00.
        assertEquals(400, rec.get("ddje").getAsInt());
        JsonArray photos = BackgroundTest.api(server, "parkRecordLog/getParkRecordImage", SPUtil.getStringData("authkey", ""),
                "{\"id\":" + rec.get("id") + "}").getAsJsonArray("result");
        // The exit photo is the last of the stay's images.
        JsonObject exit = photos.get(photos.size() - 1).getAsJsonObject();
        assertEquals("出场照片1", exit.get("title").getAsString());
        // Removing the ossUrl prefix from imgUrl gives the key under which the server stored the
        // upload.
        byte[] jpeg = server.object(exit.get("imgUrl").getAsString().substring(server.ossUrl().length()));
        // FF D8 is the JPEG start-of-image marker, so the stored object is a JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }
}
