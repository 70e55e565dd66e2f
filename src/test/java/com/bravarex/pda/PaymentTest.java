/*
 * Drives the payment flows through the app's screens with Robolectric against a local server:
 * paying after car-out by QR code or by cash, scanning the customer's pay code for arrears,
 * prepaying from the berth detail or from the car-in confirmation, and failing to load prepay
 * options. Each test starts from a login, taps through screens with helpers inherited from
 * AppTest, and then checks the screens, the toasts and what the server recorded. The static
 * helpers choose, confirmCash and shownToast work the pay sheet, the cash dialog and the toasts.
 * payByPhone plays the customer's phone, and its pushes are then replayed into the app with push.
 */
package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravarex.pda.activity.ArrearsQueryListActivityNew;
import com.bravarex.pda.activity.BerthDetailActivity;
import com.bravarex.pda.activity.CarInModifyCarInfoActivity;
import com.bravarex.pda.activity.CarInSelectorTcscActivity;
import com.bravarex.pda.activity.CarOutAfterInfoActivity;
import com.bravarex.pda.activity.ChargeRecordPrintActivity;
import com.bravarex.pda.activity.MainActivity;
import com.bravarex.pda.activity.PaymentActivity;
import com.bravarex.pda.activity.PlateIdCarInActivity;
import com.bravarex.pda.activity.PlateIdCarInResultActivity;
import com.bravarex.pda.dialog.CarInConfirmDialog;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pay after car-out, prepay, payment screen. */
public class PaymentTest extends AppTest {

    /** Taps a title of the pay sheet (ActionSheet) the screen shows. */
    static void choose(FragmentActivity a, String title) throws InterruptedException {
        // The sheet must be showing under the tag "actionSheet" when this is called; it is a
        // DialogFragment whose dialog content holds the options.
        Dialog sheet = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("actionSheet")).getDialog();
        ViewGroup buttons = (ViewGroup) sheet.findViewById(android.R.id.content);
        // The options sit in the first child of the content view, and every child is cast to
        // Button, so a child of any other type ends the search with a ClassCastException.
        buttons = (ViewGroup) buttons.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (title.equals(((Button) buttons.getChildAt(i)).getText().toString())) {
                click(buttons.getChildAt(i));
                // Only the first button whose text equals the title is tapped.
                return;
            }
        }
        // A title that is not on the sheet fails the test here instead of letting it go on as if
        // nothing was tapped.
        throw new AssertionError("no " + title + " on the pay sheet");
    }

    /** Confirms the cash the customer handed over (CashPayDialog). */
    static void confirmCash(FragmentActivity a) throws InterruptedException {
        // Confirms the dialog as it opens, without entering an amount.
        click(a.getSupportFragmentManager().findFragmentByTag("cashPay").getView().findViewById(R.id.bt_confirm));
    }

    /** The text of the latest toast, also when it is drawn with a layout (ToastUtil.showSuccessToast). */
    static String shownToast() {
        View v = ShadowToast.getLatestToast().getView();
        // A toast without a custom view falls back to toast(). Otherwise the text is the view
        // itself when that is a TextView, or the first child of the layout, as with a success
        // toast.
        return v == null ? toast() : ((TextView) (v instanceof TextView ? v : ((ViewGroup) v).getChildAt(0))).getText().toString();
    }

    /** The customer's phone opens the pay link of the QR code the server answered last. */
    void payByPhone() throws Exception {
        // The body is read to the end, so the request has run before the caller collects the
        // server's pushes.
        try (InputStream in = new URL(server.lastPayLink()).openStream()) {
            in.readAllBytes();
        }
    }

    /** Car out of RM002, then 支付 on the confirmation: the after-car-out order. */
    CarOutAfterInfoActivity afterCarOut() throws Exception {
        // The car-out helper returns a fragment whose view holds the pay button.
        View v = CarOutTest.carOut(this, login()).getView();
        click(v.findViewById(R.id.btn_pay));
        return follow(CarOutAfterInfoActivity.class);
    }

    @Test
    public void payAfterCarOutByQrShowsTheServersCodeAndThePaidPushClosesTheScreens() throws Exception {
        // The car's own order comes to ￥4.00 before any merge.
        CarOutAfterInfoActivity after = afterCarOut();
        assertEquals("￥4.00", text(after, R.id.tv_yshj));
        click(after, R.id.btn_Pay);
        choose(after, "微信二维码");
        PaymentActivity pay = follow(PaymentActivity.class);
        assertEquals("微信单笔支付", text(pay, R.id.tv_common_title));
        // A drawable on the image view shows that the QR code from the server was rendered.
        assertNotNull(((ImageView) pay.findViewById(R.id.iv_pay)).getDrawable());

        payByPhone();
        // The server's pushes are handed to the app one by one; the paid push is what finishes
        // both screens.
        for (String json : server.takePushes()) {
            push(json);
        }
        assertTrue(pay.isFinishing() && after.isFinishing());
        // A paid record owes nothing, so its arrears field is back to 0.
        assertEquals(0, server.record("粤B12345").get("qkje").getAsInt());
    }

    @Test
    public void cashForTheStayAndTheCarsOtherArrearsSettlesThemAllAndClosesTheScreens() throws Exception {
        CarOutAfterInfoActivity after = afterCarOut();
        // With merge ticked, the total grows from ￥4.00 to ￥20.00, so the plate's other unpaid
        // orders add ￥16.00.
        assertEquals("3", text(after, R.id.tv_wjfsl));
        click(after, R.id.cb_merge_pay);
        assertEquals("￥20.00", text(after, R.id.tv_yshj));
        click(after, R.id.btn_Pay);
        choose(after, "建行支付");
        // This method refuses a merged payment and leaves the after-car-out screen open, so the
        // pay button is tapped again for a second try.
        assertEquals("该支付方式不支持合并支付", toast());

        click(after, R.id.btn_Pay);
        choose(after, "现金");
        confirmCash(after);
        PaymentActivity pay = follow(PaymentActivity.class);
        assertEquals("现金多笔支付", text(pay, R.id.tv_common_title));
        // The success toast is drawn with a layout, so it is read through shownToast and not
        // toast().
        assertEquals("现金支付成功", shownToast());
        assertTrue(pay.isFinishing() && after.isFinishing());
        // The last saved operation carries 2000, which is ￥20.00 kept in hundredths.
        assertEquals(2000, server.saved("operation").get(server.saved("operation").size() - 1).get("sfje").getAsInt());
    }

    @Test
    public void scanningTheCustomersPayCodePaysTheArrearsAndThePushOpensTheReceiptWhichPrints() throws Exception {
        CarOutTest.tapBerth(login(), "RM002");
        BerthDetailActivity detail = follow(BerthDetailActivity.class);
        click(detail, R.id.weijiaofei_rl);
        ArrearsQueryListActivityNew arrears = follow(ArrearsQueryListActivityNew.class);
        ExpandableListView groups = arrears.findViewById(R.id.expand_listview);
        // The group view is built fresh from the adapter, and its pay button is tapped on group 0,
        // the first group of orders.
        click(groups.getExpandableListAdapter().getGroupView(0, true, null, groups).findViewById(R.id.tv_payment));
        choose(arrears, "扫微信支付码");
        PaymentActivity pay = follow(PaymentActivity.class);
        assertEquals("单笔扫用户微信支付码", text(pay, R.id.tv_common_title));

        scan(pay, "https://example.com/ticket/42"); // a QR code that is no pay code: refused, and no success shows
        assertEquals("付款码无效", toast());
        // A toast with no custom view is a plain toast, so no success layout was shown for the
        // refused code.
        assertNull(ShadowToast.getLatestToast().getView());
        assertTrue(server.takePushes().isEmpty());
        // The pay screen is closed by hand and cleared before the flow is opened again for the
        // second scan.
        pay.finish();
        closeFinished();
        // The group view is built again, because views from the earlier call belong to an earlier
        // layout pass.
        click(groups.getExpandableListAdapter().getGroupView(0, true, null, groups).findViewById(R.id.tv_payment));
        choose(arrears, "扫微信支付码");
        pay = follow(PaymentActivity.class);
        // A numeric code that the flow takes as a pay code. Its payment reaches the app only
        // through the pushes that follow.
        scan(pay, "134567890123456789");
        for (String json : server.takePushes()) {
            push(json);
        }
        ChargeRecordPrintActivity receipt = follow(ChargeRecordPrintActivity.class);
        assertNotNull(receipt.printDev); // from the device manager service the screen binds
        assertEquals("粤B12345", text(receipt, R.id.tv_hphm));
        // The receipt counts one paid order, the one group that was paid.
        assertEquals("1笔", text(receipt, R.id.tv_jfdjs));
        click(receipt, R.id.btn_print);
        String slip = CarOutTest.fx60Printed("收费员编号");
        assertTrue(slip, slip.contains("缴费确认单") && slip.contains("缴费车牌号：粤B12345") && slip.contains("缴费订单数：1笔"));
    }

    @Test
    public void prepayFromTheBerthDetailQuotesTheChosenTimeAndCashSettlesItAndGoesBackToTheMainScreen() throws Exception {
        // The main screen is kept so that the test can check later that this same instance comes
        // back.
        MainActivity main = login();
        CarOutTest.tapBerth(main, "RM005");
        BerthDetailActivity detail = follow(BerthDetailActivity.class);
        click(detail, R.id.btn_yushoufei);
        CarInSelectorTcscActivity prepay = follow(CarInSelectorTcscActivity.class);
        GridView options = prepay.findViewById(R.id.gv_selectTcsc);
        // Four durations are offered, and the default one is quoted at ￥2.00.
        assertEquals(4, options.getAdapter().getCount());
        assertEquals("￥2.00", text(prepay, R.id.tv_yfje));
        // Choosing the option at position 2 re-quotes the stay. idle() lets the quote request
        // answer before the new amount of ￥8.00 is read.
        options.performItemClick(options.getAdapter().getView(2, null, options), 2, 2);
        idle();
        assertEquals("￥8.00", text(prepay, R.id.tv_yfje));

        click(prepay, R.id.btn_pay);
        choose(prepay, "现金");
        confirmCash(prepay);
        PaymentActivity pay = follow(PaymentActivity.class);
        // ￥8.00 is stored as 800, in hundredths.
        assertEquals(800, server.record("粤BD6688").get("zfje").getAsInt());
        assertSame(main, follow(MainActivity.class));
        // Paying unwinds the screens between the main screen and the payment: all three are
        // destroyed, not only finishing.
        assertTrue(pay.isDestroyed() && prepay.isDestroyed() && detail.isDestroyed());
        // Exactly one saved operation must have type 3, so the cash payment is counted once.
        int charges = 0;
        for (JsonObject op : server.saved("operation")) {
            charges += op.get("type").getAsInt() == 3 ? 1 : 0;
        }
        assertEquals(1, charges);
    }

    @Test
    public void payOnTheCarInConfirmationOpensThePrepayOptionsForTheNewStay() throws Exception {
        CarOutTest.tapBerth(login(), "RM001");
        capture(follow(PlateIdCarInActivity.class));
        PlateIdCarInResultActivity result = follow(PlateIdCarInResultActivity.class);
        click(result, R.id.btn_modify_carinfo);
        CarInModifyCarInfoActivity editor = follow(CarInModifyCarInfoActivity.class);
        CarOutTest.type(editor, "粤B7A001");
        click(editor, R.id.btn_carin);
        // The confirmation dialog is looked up under the tag "comform", spelled as the app
        // registers it.
        CarInConfirmDialog confirm = (CarInConfirmDialog) editor.getSupportFragmentManager().findFragmentByTag("comform");
        click(confirm.getView().findViewById(R.id.btn_pay));
        CarInSelectorTcscActivity prepay = follow(CarInSelectorTcscActivity.class);
        GridView options = prepay.findViewById(R.id.gv_selectTcsc);
        assertEquals(4, options.getAdapter().getCount());
        assertEquals("￥2.00", text(prepay, R.id.tv_yfje));

        server.stop(); // the network drops: the quote of another duration fails and its loading dialog closes
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        idle();
        // After the failed quote, the latest dialog (the loading one) must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void prepayOptionsThatCannotLoadShowTheFailure() throws Exception {
        CarOutTest.tapBerth(login(), "RM005");
        BerthDetailActivity detail = follow(BerthDetailActivity.class);
        server.stop(); // the network drops
        click(detail, R.id.btn_yushoufei);
        // The failure text is searched in the whole window of the prepay screen. It must exist and
        // be visible.
        View failed = NoticeTest.find(follow(CarInSelectorTcscActivity.class).getWindow().getDecorView(), "加载失败");
        assertTrue(failed != null && failed.isShown());
    }
}
