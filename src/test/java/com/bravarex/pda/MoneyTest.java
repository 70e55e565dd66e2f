/*
 * Covers the money screens: today's orders on the charge tab, order detail and its fee breakdown,
 * cash and QR payment, arrears grouped by company, payment history with receipt printing, work
 * data with its print counter, and finished-order history. Most checks read screens through shown,
 * which flattens visible texts into one "|"-separated string so a test can look for a sequence of
 * fields. The tall h2000dp qualifier matters because group, child and row lookups use getChildAt,
 * which sees only laid-out children. Amounts on the server are in hundredths, so ￥6.00 is 600.
 */
package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.device.PrinterManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bravarex.pda.activity.ArrearsQueryActivity;
import com.bravarex.pda.activity.ArrearsQueryDetailActivity;
import com.bravarex.pda.activity.ArrearsQueryListActivityNew;
import com.bravarex.pda.activity.ChargeManageDetailActivity;
import com.bravarex.pda.activity.ChargeRecordActivity;
import com.bravarex.pda.activity.ChargeRecordPrintActivity;
import com.bravarex.pda.activity.DataStatisticsPrintActivity;
import com.bravarex.pda.activity.MainActivity;
import com.bravarex.pda.activity.ParkChargeDetailActivity;
import com.bravarex.pda.activity.ParkRecordListActivity;
import com.bravarex.pda.activity.ParkRecordQueryActivity;
import com.bravarex.pda.activity.ParkRecordQueryDetailActivity;
import com.bravarex.pda.activity.PaymentActivity;
import com.bravarex.pda.activity.PhotosActivity;
import com.bravarex.pda.service.PrintTextCommonService;

import java.net.URL;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Today's orders, order detail, arrears, payment history, work data, history. */
@Config(qualifiers = "h2000dp")
public class MoneyTest extends AppTest {

    /** What a view shows: the texts of its visible text views, joined by "|". */
    static String shown(View v) {
        StringBuilder b = new StringBuilder();
        // isShown also needs every ancestor to be visible, and empty text views are skipped. A
        // group showing "A", then "B", with a hidden "C" yields "A|B|".
        if (v.isShown() && v instanceof TextView && ((TextView) v).length() > 0) {
            b.append(((TextView) v).getText()).append('|');
        }
        // Depth-first in child order, so the string follows the layout's order. The trailing "|"
        // lets an assertion match one whole field, such as "粤B6P666|".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    /** Queries the arrears of a plate from the options popup: the list of unpaid orders, its groups expanded. */
    ArrearsQueryListActivityNew arrears(MainActivity main, String hphm) throws Exception {
        // FieldTest.option opens the options popup and picks the arrears entry.
        FieldTest.option(main, R.id.btn_nopay_search);
        ArrearsQueryActivity query = follow(ArrearsQueryActivity.class);
        FieldTest.type(query, hphm);
        click(query, R.id.btn_query);
        ArrearsQueryListActivityNew list = follow(ArrearsQueryListActivityNew.class);
        ExpandableListView groups = list.findViewById(R.id.expand_listview);
        // All groups are expanded so that their order rows exist as views for child().
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount(); i++) {
            groups.expandGroup(i);
        }
        // idle lets the expansion lay out before rows are looked up.
        idle();
        return list;
    }

    /** The header of a group (company) of the arrears list, and a row (order) in it. */
    static View group(ArrearsQueryListActivityNew list, int group) {
        ExpandableListView groups = list.findViewById(R.id.expand_listview);
        // The packed group position is turned into a flat list index. getChildAt counts from the
        // first visible row, so this holds only while the list is not scrolled.
        return groups.getChildAt(groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
    }

    static View child(ArrearsQueryListActivityNew list, int group, int child) {
        ExpandableListView groups = list.findViewById(R.id.expand_listview);
        // The same rule applies as for group: flat index equals child index only from the top of
        // an unscrolled list.
        return groups.getChildAt(groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
    }

    /** Picks entry i of the single-choice dialog shown last (the lot picker). */
    static void pick(int i) throws InterruptedException {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row view at i is passed so that the dialog's click handling sees the real item. idle
        // lets the car park reload finish.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(i), i, i);
        idle();
    }

    @Test
    public void todaysOrdersTabListsTheLotsOrdersOfToday() throws Exception {
        MainActivity main = login();
        click(main, R.id.rb_charge_manage);
        // park 1's stays begun or ended today, newest first: the car that just left owes its 3 started hours
        String first = shown(ParkingTest.row(main, R.id.charge_manager_recycler, 0));
        // The assertion message is the whole flattened row, so a failure shows what was displayed.
        assertTrue(first, first.contains("粤B6P666|") && first.contains("人民路东段|") && first.contains("￥6.00|"));
        assertTrue(shown(ParkingTest.row(main, R.id.charge_manager_recycler, 1)).contains("粤B9W002|"));
    }

    @Test
    public void orderDetailShowsFeesAndIsPaidInCashThroughThePaySheet() throws Exception {
        MainActivity main = login();
        click(main, R.id.rb_charge_manage);
        click(ParkingTest.row(main, R.id.charge_manager_recycler, 0));
        ChargeManageDetailActivity detail = follow(ChargeManageDetailActivity.class);
        assertEquals("泊位编号：RM006", text(detail, R.id.tv_cwbh));
        assertEquals("￥6.00", text(detail, R.id.tv_receivable));
        assertEquals("￥6.00", text(detail, R.id.tv_qfje));
        click(detail, R.id.tv_detail);
        String fees = shown(follow(ParkChargeDetailActivity.class));
        assertTrue(fees, fees.contains("|￥6.00|路内临时停车|"));
        click(detail, R.id.btn_pay);
        PaymentTest.choose(detail, "现金");
        PaymentTest.confirmCash(detail);
        PaymentActivity pay = follow(PaymentActivity.class);
        assertEquals("现金单笔支付", text(pay, R.id.tv_common_title));
        // The server keeps zfje in hundredths: ￥6.00 paid in cash is stored as 600.
        assertEquals(600, server.record("粤B6P666").get("zfje").getAsInt());
        // After a cash payment both the payment screen and the order detail close themselves.
        assertTrue(pay.isFinishing() && detail.isFinishing());
    }

    @Test
    public void paidOrderShowsItsPaymentAndRefusesToBePaidAgain() throws Exception {
        MainActivity main = login();
        click(main, R.id.rb_charge_manage);
        click(main, R.id.charge_park_name);
        // Index 1 is the second car park; its row 1 is the order already paid in cash.
        pick(1); // park 2
        click(ParkingTest.row(main, R.id.charge_manager_recycler, 1));
        ChargeManageDetailActivity detail = follow(ChargeManageDetailActivity.class);
        assertEquals("粤B7T555", text(detail, R.id.tv_hphm));
        assertEquals("￥4.00", text(detail, R.id.tv_prepaid));
        assertEquals("￥0.00", text(detail, R.id.tv_qfje));
        String payments = shown(detail.findViewById(R.id.recycler_pay_record));
        assertTrue(payments, payments.contains("停车缴费|现金支付|现金|￥4.00|"));
        click(detail, R.id.btn_pay);
        // An order owing ￥0.00 is refused with a toast before any payment sheet opens, so no
        // actionSheet fragment exists afterwards.
        assertEquals("0元订单，无需支付", toast());
        assertEquals(null, detail.getSupportFragmentManager().findFragmentByTag("actionSheet"));
    }

    @Test
    public void arrearsOfAPlateAreGroupedByCompanyAndAGroupIsPaidByOneQrCode() throws Exception {
        ArrearsQueryListActivityNew list = arrears(login(), "粤B12345");
        assertEquals("粤B12345欠费订单", text(list, R.id.tv_common_title));
        // Group 0 holds one order of 8.0. Group 1 holds two orders that also total 8.0, and the
        // test below shows that is 4.0 each.
        assertTrue(shown(group(list, 0)).startsWith("城西停车管理公司|1笔|合计(元)：|8.0|"));
        assertTrue(shown(group(list, 1)).startsWith("城东停车管理公司|2笔|合计(元)：|8.0|"));
        click(child(list, 0, 0).findViewById(R.id.relative_content));
        ArrearsQueryDetailActivity detail = follow(ArrearsQueryDetailActivity.class);
        assertEquals("泊位编码：JF003", text(detail, R.id.tv_cwbh));
        assertEquals("￥8.00", text(detail, R.id.tv_qfje));
        // The payment button of a group pays all its checked orders together, so one QR payment
        // covers both orders (￥8.00).
        click(group(list, 1).findViewById(R.id.tv_payment));
        PaymentTest.choose(list, "微信二维码");
        PaymentActivity pay = follow(PaymentActivity.class);
        assertEquals("微信多笔支付", text(pay, R.id.tv_common_title));
        assertEquals("￥8.00", text(pay, R.id.tv_zfje));
        new URL(server.lastPayLink()).openStream().close(); // the customer's phone pays
        for (String push : server.takePushes()) {
            push(push);
        }
        // Once the payment pushes are handled, the app opens the receipt, which counts the two
        // orders as 2笔.
        ChargeRecordPrintActivity receipt = follow(ChargeRecordPrintActivity.class);
        assertEquals("粤B12345", text(receipt, R.id.tv_hphm));
        assertEquals("￥8.00", text(receipt, R.id.tv_jfzje));
        assertEquals("2笔", text(receipt, R.id.tv_jfdjs));
    }

    @Test
    public void cashOnTheArrearsListPaysTheCheckedOrdersOfTheGroup() throws Exception {
        ArrearsQueryListActivityNew list = arrears(login(), "粤B12345");
        // Unchecking the first order of group 1 leaves one order of 4.0 selected, and the header
        // recalculates to 1笔 4.0.
        click(child(list, 1, 0).findViewById(R.id.cb_check)); // the order of 2 days ago stays unpaid
        assertTrue(shown(group(list, 1)).startsWith("城东停车管理公司|1笔|合计(元)：|4.0|"));
        click(group(list, 1).findViewById(R.id.tv_payment));
        PaymentTest.choose(list, "现金");
        PaymentTest.confirmCash(list);
        PaymentActivity pay = follow(PaymentActivity.class);
        assertEquals("现金单笔支付", text(pay, R.id.tv_common_title));
        assertEquals("￥4.00", text(pay, R.id.tv_zfje));
        // Querying again after payment still shows one order of 4.0 in group 1: the unchecked
        // order, which stays owed.
        list = arrears(follow(MainActivity.class), "粤B12345");
        assertTrue(shown(group(list, 1)).startsWith("城东停车管理公司|1笔|合计(元)：|4.0|"));
        assertTrue(shown(child(list, 1, 0)).contains("|1小时10分钟0秒|"));
    }

    @Test
    public void arrearsQueryRefusesAShortPlateSaysWhenNothingIsOwedAndPaysNoEmptyGroup() throws Exception {
        MainActivity main = login();
        FieldTest.option(main, R.id.btn_nopay_search);
        ArrearsQueryActivity query = follow(ArrearsQueryActivity.class);
        // "粤B1234" is one character short of a plate, so the query is refused with a toast and no
        // list opens.
        FieldTest.type(query, "粤B1234");
        click(query, R.id.btn_query);
        assertEquals("车牌号码不正确", toast());
        FieldTest.type(query, "粤B88888"); // parked, never left unpaid
        click(query, R.id.btn_query);
        assertEquals("暂无未缴订单", toast());
        FieldTest.type(query, "粤B12345");
        click(query, R.id.btn_query);
        ArrearsQueryListActivityNew list = follow(ArrearsQueryListActivityNew.class);
        // Unchecking the only order of group 0 leaves zero selected, so paying that group toasts
        // and opens no cashPay fragment.
        click(child(list, 0, 0).findViewById(R.id.cb_check));
        assertTrue(shown(group(list, 0)).startsWith("城西停车管理公司|0笔|合计(元)：|0.0|"));
        click(group(list, 0).findViewById(R.id.tv_payment));
        PaymentTest.choose(list, "现金");
        assertEquals("请选择要支付的订单", toast());
        assertEquals(null, list.getSupportFragmentManager().findFragmentByTag("cashPay"));
    }

    @Test
    public void paymentHistoryOpensThatPaymentsReceiptAndPrintsIt() throws Exception {
        MainActivity main = login();
        // The payment history lists the payments of the car park chosen on the berths tab, so park
        // 2 is picked first.
        click(main, R.id.berth_park_name); // the lot whose payments are listed: park 2
        pick(1);
        FieldTest.option(main, R.id.btn_charge_schedule);
        ChargeRecordActivity history = follow(ChargeRecordActivity.class);
        String paid = shown(ParkingTest.row(history, R.id.charge_sechedule_recycler, 0));
        assertTrue(paid, paid.contains("粤B7T555|") && paid.contains("￥4.00|支付渠道|现金|"));
        click(ParkingTest.row(history, R.id.charge_sechedule_recycler, 0));
        ChargeRecordPrintActivity receipt = follow(ChargeRecordPrintActivity.class);
        assertEquals("粤B7T555", text(receipt, R.id.tv_hphm));
        assertEquals("￥4.00", text(receipt, R.id.tv_jfzje));
        assertEquals("1笔", text(receipt, R.id.tv_jfdjs));
        click(receipt, R.id.btn_print);
        // The expected text builds the transaction number and time from what the receipt itself
        // shows, so it does not depend on generated values.
        String printed = CarOutTest.fx60Printed("收费员编号");
        assertTrue(printed, printed.contains("缴费确认单") && printed.contains("缴费车牌号：粤B7T555\n缴费总金额：￥4.00\n缴费订单数：1笔\n交易编号："
                + text(receipt, R.id.tv_jybh) + "\n缴费时间：" + text(receipt, R.id.tv_jfsj) + "\n收费员编号：101"));
    }

    @Test
    public void workDataShowsTodaysFiguresAndPrintsAndCountsThem() throws Exception {
        MainActivity main = login();
        click(main, R.id.rb_mine);
        click(main, R.id.rl_my_work_data);
        DataStatisticsPrintActivity data = follow(DataStatisticsPrintActivity.class);
        assertEquals("￥4.00", text(data, R.id.tv_sftj));
        assertTrue(shown(data).contains("|现金|收款(元)：|￥4.00|"));
        // The counter starts at 0次 for today; the printed page carries the count from before this
        // print.
        assertEquals("0次", text(data, R.id.tv_print_num));
        click(data, R.id.btn_print);
        Intent job;
        // Started services are drained until the print service's intent appears, because other
        // services may have been started first.
        do {
            job = shadowOf(app).getNextStartedService();
        } while (!new ComponentName(app, PrintTextCommonService.class).equals(job.getComponent()));
        // The intent service is created and run here by hand, so the page it prints exists before
        // PRINTED is read.
        Robolectric.buildIntentService(PrintTextCommonService.class, job).create().handleIntent();
        PrinterManager.Page page = PrinterManager.PRINTED.get(1);
        assertEquals("收费统计￥4.00\n", page.texts.get(2).text);
        assertEquals("现金:\n￥4.00\n", page.texts.get(3).text);
        assertTrue(page.texts.get(5).text.contains("打印次数：0次"));
        // Reopening work data shows 1次, so one print was counted.
        click(main, R.id.rl_my_work_data);
        assertEquals("1次", text(follow(DataStatisticsPrintActivity.class), R.id.tv_print_num));
    }

    @Test
    public void historyByPlateListsTheFinishedOrdersOfTheDayAndCarParkWithDetailFeesAndPhotos() throws Exception {
        MainActivity main = login();
        CarOutTest.carOut(this, main); // 粤B12345 leaves RM002: an order of today
        FieldTest.option(main, R.id.btn_historypark);
        ParkRecordQueryActivity query = follow(ParkRecordQueryActivity.class);
        FieldTest.type(query, "粤B12345");
        // Tapping the date field opens a date picker, and the query date is set through it.
        click(query, R.id.tv_fbsj); // two days ago: RM011 (人民路东段); RM010 was the day before, JF003 is of 解放路
        LocalDate day = LocalDate.now().minusDays(2);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero while LocalDate months count from one, hence the
        // -1.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(query, R.id.btn_query);
        ParkRecordListActivity list = follow(ParkRecordListActivity.class);
        assertEquals("粤B12345完成订单", text(list, R.id.tv_common_title));
        // The adapter counts one item besides the order rows, so the -1 leaves exactly one order:
        // RM011 of two days ago.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.park_record_recycler)).getAdapter().getItemCount() - 1);
        click(ParkingTest.row(list, R.id.park_record_recycler, 0));
        ParkRecordQueryDetailActivity detail = follow(ParkRecordQueryDetailActivity.class);
        assertEquals("泊位编码：RM011", text(detail, R.id.tv_cwbh));
        assertEquals("￥4.00", text(detail, R.id.tv_qfje));
        click(detail, R.id.tv_detail);
        String fees = shown(follow(ParkChargeDetailActivity.class));
        assertTrue(fees, fees.contains("|￥4.00|路内临时停车|"));
        click(detail, R.id.tv_photo);
        // The photos screen lists the entry photo titled 入场照片1.
        assertTrue(shown(follow(PhotosActivity.class)).contains("入场照片1|"));
    }
}
