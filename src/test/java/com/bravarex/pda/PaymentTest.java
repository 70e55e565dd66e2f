package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bravarex.pda.activity.CarOutAfterInfoActivity;
import com.bravarex.pda.activity.PaymentActivity;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;

/** J17 pay after car-out, J18 prepay, J24 payment screen. */
public class PaymentTest extends AppTest {

    /** Taps a title of the pay sheet (ActionSheet) the screen shows. */
    static void choose(FragmentActivity a, String title) throws InterruptedException {
        Dialog sheet = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("actionSheet")).getDialog();
        ViewGroup buttons = (ViewGroup) sheet.findViewById(android.R.id.content);
        buttons = (ViewGroup) buttons.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (title.equals(((Button) buttons.getChildAt(i)).getText().toString())) {
                click(buttons.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no " + title + " on the pay sheet");
    }

    /** The customer's phone opens the pay link of the QR code the server answered last. */
    void payByPhone() throws Exception {
        try (InputStream in = new URL(server.lastPayLink()).openStream()) {
            in.readAllBytes();
        }
    }

    /** Car out of RM002, then 支付 on the confirmation: the after-car-out order. */
    CarOutAfterInfoActivity afterCarOut() throws Exception {
        View v = CarOutTest.carOut(this, login()).getView();
        click(v.findViewById(R.id.btn_pay));
        return follow(CarOutAfterInfoActivity.class);
    }

    @Test
    public void payAfterCarOutByQrShowsTheServersCodeAndThePaidPushClosesTheScreens() throws Exception {
        CarOutAfterInfoActivity after = afterCarOut();
        assertEquals("￥4.00", text(after, R.id.tv_yshj));
        click(after, R.id.btn_Pay);
        choose(after, "微信二维码");
        PaymentActivity pay = follow(PaymentActivity.class);
        assertEquals("微信单笔支付", text(pay, R.id.tv_common_title));
        assertNotNull(((ImageView) pay.findViewById(R.id.iv_pay)).getDrawable());

        payByPhone();
        for (String json : server.takePushes()) {
            push(json);
        }
        assertTrue(pay.isFinishing() && after.isFinishing());
        assertEquals(0, server.record("粤B12345").get("qkje").getAsInt());
    }
}
