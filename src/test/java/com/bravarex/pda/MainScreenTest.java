/*
 * Drives the main screen after login. It switches the four tabs, opens each options-popup entry,
 * and shows the berths grid for a chosen car park and its refresh. It also covers the mine tab and
 * the message bell, list and centre. The helpers read the berth grid through its BaseQuickAdapter
 * data and match a tile by its row's cwbh rather than by position. otherPdaParks and post change
 * server state over HTTP behind the app's back, so a refresh has something new to show. Screens
 * the main activity opens are reached with follow, and an ActivityController is used where a
 * return has to be simulated by pausing and resuming.
 */
package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bravarex.pda.activity.ArrearsQueryActivity;
import com.bravarex.pda.activity.BerthDetailActivity;
import com.bravarex.pda.activity.CarOutAfterInfoActivity;
import com.bravarex.pda.activity.ChargeRecordActivity;
import com.bravarex.pda.activity.DataStatisticsPrintActivity;
import com.bravarex.pda.activity.MainActivity;
import com.bravarex.pda.activity.MessageActivity;
import com.bravarex.pda.activity.MessageHztcActivity;
import com.bravarex.pda.activity.MyAttendanceActivity;
import com.bravarex.pda.activity.ParkRecordQueryActivity;
import com.bravarex.pda.activity.PaymentActivity;
import com.bravarex.pda.activity.PlateIdBlueLicenseNewEnergyAuthActivity;
import com.bravarex.pda.activity.PlateIdCarInActivity;
import com.bravarex.pda.activity.PlateIdIllegalParkingActivity;
import com.bravarex.pda.activity.SettingActivity;
import com.bravarex.pda.adapter.MessagePagerAdapter;
import com.bravarex.pda.bean.MessageBean;
import com.bravarex.pda.bean.SpaceBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.fragment.BerthManageFragment;
import com.bravarex.pda.fragment.CarOutNoticeFragment;
import com.bravarex.pda.fragment.ChargeManageFragment;
import com.bravarex.pda.fragment.MineFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Main screen, berths tab, mine tab, messages. */
public class MainScreenTest extends AppTest {

    private static RecyclerView grid(Activity main) {
        return main.findViewById(R.id.berth_manager_recycler);
    }

    private static List<?> rows(RecyclerView list) {
        // getData is the adapter's data list, so its size counts berths or messages only, not
        // header or footer views.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The tile of a berth as the grid shows it. */
    private static View tile(Activity main, String cwbh) {
        RecyclerView grid = grid(main);
        // Only the children currently laid out are searched, so a berth scrolled out of view fails
        // with the AssertionError below.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            View no = v.findViewById(R.id.tv_cwbh);
            // Maps the on-screen child back to its adapter position, because child order need not
            // match data order.
            int pos = grid.getChildAdapterPosition(v);
            // Children without tv_cwbh, such as header or footer views, are skipped before their
            // position is used to index the data.
            if (no != null && cwbh.equals(((SpaceBean.ResultBean.PageBean.RecordsBean) rows(grid).get(pos)).getCwbh())) {
                return v;
            }
        }
        throw new AssertionError("no tile " + cwbh);
    }

    private static String tileText(Activity main, String cwbh, int id) {
        return ((android.widget.TextView) tile(main, cwbh).findViewById(id)).getText().toString();
    }

    /**
     * The search box is the first child of the task_search group. idle lets the resulting filter
     * or reload finish before the grid is read.
     */
    private static void search(Activity main, String text) throws InterruptedException {
        ((EditText) ((ViewGroup) main.findViewById(R.id.task_search)).getChildAt(0)).setText(text);
        idle();
    }

    private Fragment tab(MainActivity main) {
        // The fragment currently in frame_layout_main is the visible tab.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main);
    }

    /** Another attendant's PDA (lina, car park P0102) parks a car through the stand-in. */
    private void otherPdaParks(String cwbh, String hphm) throws Exception {
        // Logs in as a second user with its own device id (sbbs PDA0002) and reads result.authKey
        // from the reply. That key authorises the carIn call, which is made against car park
        // P0102.
        String key = post(null, "login/passwordLogin", "{\"parameter\":{\"dlmc\":\"lina\",\"dlmm\":\"Park2024b\",\"sbbs\":\"PDA0002\"}}")
                .getAsJsonObject("result").get("authKey").getAsString();
        // The berth and plate are spliced into the JSON unescaped, so they must contain no quotes.
        post(key, "pdaDevice/carIn", "{\"parameter\":{\"ccbh\":\"P0102\",\"cwbh\":\"" + cwbh + "\",\"hphm\":\"" + hphm + "\",\"cpys\":1}}");
    }

    private JsonObject post(String key, String path, String body) throws Exception {
        // Each call goes to baseUrl + "onet-pda/" + path as a POST with a JSON body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "onet-pda/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The login call passes a null key and so sends no authKey header; later calls carry the
        // key it returned.
        if (key != null) {
            c.setRequestProperty("authKey", key);
        }
        try (OutputStream out = c.getOutputStream()) {
            // UTF-8 encoding keeps Chinese plates such as 粤B4L444 intact.
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // An HTTP error status makes getInputStream throw an IOException and fails the test.
        // Otherwise the whole reply is parsed as one JSON object.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void tabsSwitchScreensAndTitlesBellShowsUnreadAndOptionsOpenTheirScreens() throws Exception {
        // controller wraps the logged-in activity so the test can pause and resume it as if
        // returning from a screen.
        ActivityController<MainActivity> screen = controller(login()); // main pauses under the screens it opens
        MainActivity main = screen.get();
        assertTrue(tab(main) instanceof BerthManageFragment);
        // Each row holds a radio id, the title it should show and the fragment class. The last row
        // returns to the berths tab.
        Object[][] tabs = {{R.id.rb_charge_manage, "收费管理", ChargeManageFragment.class},
                {R.id.rb_car_out_notice, "离场通知", CarOutNoticeFragment.class}, {R.id.rb_mine, "我的", MineFragment.class},
                {R.id.rb_borth_manage, "泊位管理", BerthManageFragment.class}};
        for (Object[] t : tabs) {
            click(main, (Integer) t[0]);
            assertEquals(t[1], text(main, R.id.tv_title_text));
            assertEquals(t[2], tab(main).getClass());
        }

        // Each row pairs a popup entry with the activity it must start.
        Object[][] options = {{R.id.btn_nopay_search, ArrearsQueryActivity.class}, {R.id.btn_charge_schedule, ChargeRecordActivity.class},
                {R.id.btn_historypark, ParkRecordQueryActivity.class}, {R.id.btn_illegal_parking_pictures, PlateIdIllegalParkingActivity.class},
                {R.id.btn_blue_liscense_new_energy, PlateIdBlueLicenseNewEnergyAuthActivity.class}};
        for (Object[] o : options) {
            // The popup is reopened on every pass, because choosing an entry dismisses it, as
            // checked at the end of the loop.
            click(main, R.id.iv_option);
            PopupWindow pop = shadowOf(app).getLatestPopupWindow();
            ViewGroup entries = (ViewGroup) pop.getContentView();
            int visible = 0;
            // Counts visible entries to make sure exactly five are offered, whatever hidden
            // entries the popup also holds.
            for (int i = 0; i < entries.getChildCount(); i++) {
                visible += entries.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals(5, visible);
            click(entries.findViewById((Integer) o[0]));
            // getNextStartedActivity removes the intent from the queue, so each pass checks only
            // the activity its own click started.
            assertEquals(((Class<?>) o[1]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertTrue(!pop.isShowing());
        }
        assertEquals("LPRZ", AppConfig.authenType);
        // The pause and resume trigger the unread-count reload; idle lets that request complete
        // before the badge is read.
        screen.pause().resume(); // back from the last screen: the car park is known now, 12 messages unread
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_message_num).getVisibility());
    }

    @Test
    public void berthsTabShowsTheChosenCarParkRemembersItAndRefreshes() throws Exception {
        MainActivity main = login();
        assertEquals("人民路东段", text(main, R.id.berth_park_name));
        // After the second car park is chosen the count goes from 9/12 to 8/12 when JF004 is
        // taken, so the first number falls by one for each parked car.
        assertEquals("4/12", text(main, R.id.tv_cwsl));
        assertEquals("粤B12345", tileText(main, "RM002", R.id.tv_hphm));
        assertEquals(View.VISIBLE, tile(main, "RM003").findViewById(R.id.iv_vip).getVisibility()); // white list
        assertEquals(View.INVISIBLE, tile(main, "RM002").findViewById(R.id.iv_vip).getVisibility());

        click(main, R.id.berth_park_name);
        AlertDialog parks = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks item 1 of the car-park dialog. A null view is enough for performItemClick.
        parks.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("解放路", text(main, R.id.berth_park_name));
        assertEquals("9/12", text(main, R.id.tv_cwsl));

        // The car is parked by the other device, so the grid shows it only after quick_refresh
        // reloads from the server.
        otherPdaParks("JF004", "粤B4L444");
        click(main, R.id.quick_refresh);
        assertEquals("8/12", text(main, R.id.tv_cwsl));
        assertEquals("粤B4L444", tileText(main, "JF004", R.id.tv_hphm));

        // Leaving the tab and coming back shows that the chosen car park and the refreshed count
        // are kept.
        click(main, R.id.rb_mine);
        click(main, R.id.rb_borth_manage);
        assertEquals("解放路", text(main, R.id.berth_park_name));
        assertEquals("8/12", text(main, R.id.tv_cwsl));
    }

    @Test
    public void aSearchedBerthOpensItselfFreeForCarInOccupiedForItsDetail() throws Exception {
        MainActivity main = login();
        // An exact number leaves one row; the partial "RM01" below matches three.
        search(main, "RM008");
        assertEquals(1, rows(grid(main)).size());
        // RM008 is occupied, so its tile opens the berth detail; RM011 is free, so its tile opens
        // the car-in camera.
        click(tile(main, "RM008"));
        BerthDetailActivity detail = follow(BerthDetailActivity.class);
        assertEquals("粤B5K777", text(detail, R.id.tv_hphm));

        search(main, "RM01");
        assertEquals(3, rows(grid(main)).size());
        click(tile(main, "RM011"));
        PlateIdCarInActivity camera = follow(PlateIdCarInActivity.class);
        assertEquals("泊位：RM011", text(camera, R.id.tv_plateid_cwbh));
    }

    @Test
    public void mineTabShowsNameAndNumberAndOpensItsEntries() throws Exception {
        MainActivity main = login();
        click(main, R.id.rb_mine);
        assertEquals("zhangwei", text(main, R.id.tv_name));
        assertEquals("管理员编号：G1001", text(main, R.id.tv_glybh));
        click(main, R.id.rl_my_attendance);
        // The main activity is not paused between entries; each follow takes only the activity
        // started by the click just before it.
        follow(MyAttendanceActivity.class);
        click(main, R.id.rl_my_work_data);
        follow(DataStatisticsPrintActivity.class);
        click(main, R.id.rl_setting);
        follow(SettingActivity.class);
    }

    @Test
    public void bellOpensMessagesThatPageWithLoadMoreAndReadingClearsTheBadge() throws Exception {
        // The controller is needed because the badge is read again after pause and resume and
        // after returning from the message list.
        ActivityController<MainActivity> main = controller(login());
        // car out of RM002 paid by the customer's phone through the QR code: the server's payment notice is a message too
        click(CarOutTest.carOut(this, main.get()).getView().findViewById(R.id.btn_pay));
        CarOutAfterInfoActivity after = follow(CarOutAfterInfoActivity.class);
        // The payment sheet opens on the after-car-out screen, and choosing the QR option leads to
        // PaymentActivity.
        click(after, R.id.btn_Pay);
        PaymentTest.choose(after, "微信二维码");
        follow(PaymentActivity.class);
        // Opening the pay link acts as the customer's phone paying. The server then queues pushes,
        // which are fed to the app so the payment notice arrives.
        new URL(server.lastPayLink()).openStream().close();
        for (String json : server.takePushes()) {
            push(json);
        }
        main.pause().resume();
        idle();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.iv_message_num).getVisibility());
        click(main.get(), R.id.iv_message);
        // main is paused before the message list is taken, matching the list opening over it.
        main.pause();
        MessageActivity messages = follow(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.message_recycler);
        // The first page holds 10 messages, newest first, which puts the payment notice at index
        // 0.
        assertEquals(10, rows(list).size());
        MessageBean.ResultBean.RecordsBean paid = (MessageBean.ResultBean.RecordsBean) rows(list).get(0);
        assertEquals("收款成功 粤B12345支付4.00元", paid.getXxbt() + " " + paid.getXxnr());
        // Position 10 is just past the first page, where the load-more footer sits; showing it
        // fetches the next page, bringing the list to 13.
        list.scrollToPosition(10); // the load-more footer
        idle();
        assertEquals(13, rows(list).size());
        assertEquals("天气转凉，请注意保暖", ((MessageBean.ResultBean.RecordsBean) rows(list).get(12)).getXxnr());

        click(messages, R.id.iv_common_back);
        // The back button finishes the list. Resuming main then reloads the unread count, which
        // reading has brought to zero, so the badge is GONE.
        assertTrue(messages.isFinishing());
        main.resume();
        idle();
        assertEquals(View.GONE, main.get().findViewById(R.id.iv_message_num).getVisibility());

        // the message centre's 收款成功 tab lists it first
        MessageHztcActivity centre = HiddenScreensTest.launch(MessageHztcActivity.class, new Intent(app, MessageHztcActivity.class));
        ViewPager pager = centre.findViewById(R.id.vp_message);
        // Page 3 of the pager is the 收款成功 tab; idle lets it load before its fragment's view is
        // read.
        pager.setCurrentItem(3);
        idle();
        View page = ((MessagePagerAdapter) pager.getAdapter()).getItem(3).getView();
        assertEquals("粤B12345支付4.00元", ((MessageBean.ResultBean.RecordsBean) rows(page.findViewById(R.id.message_recycler)).get(0)).getXxnr());
    }
}
