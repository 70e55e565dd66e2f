package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravarex.pda.activity.BerthDetailActivity;
import com.bravarex.pda.activity.CarOutAfterInfoActivity;
import com.bravarex.pda.activity.MainActivity;
import com.bravarex.pda.activity.PlateIdCarOutActivity;
import com.bravarex.pda.activity.PlateIdCarOutResultActivity;
import com.bravarex.pda.bean.SpaceBean;
import com.bravarex.pda.dialog.CarOutConfirmDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.nio.charset.Charset;
import java.util.List;

import org.junit.Test;

/** J16 car out, J19 void a record, J21 quick car-out. */
public class CarOutTest extends AppTest {

    /** Taps the berth on the berths tab of the main screen. */
    static void tapBerth(MainActivity main, String cwbh) throws InterruptedException {
        RecyclerView rv = main.findViewById(R.id.berth_manager_recycler);
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        int pos = 0;
        while (!cwbh.equals(((SpaceBean.ResultBean.PageBean.RecordsBean) rows.get(pos)).getCwbh())) {
            pos++;
        }
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        click(rv.findViewHolderForAdapterPosition(pos).itemView);
    }

    /**
     * What the fx60 printer was sent, as text (GBK between the ESC commands), once it holds the given text:
     * the print job runs on the printer's own thread.
     */
    static String fx60Printed(String expected) throws InterruptedException {
        String out = "";
        for (long end = System.currentTimeMillis() + 5000; !out.contains(expected) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            StringBuilder sb = new StringBuilder();
            synchronized (com.pda.zg.SerialDriver.SENT) {
                for (byte[] b : com.pda.zg.SerialDriver.SENT) {
                    sb.append(new String(b, Charset.forName("GBK")));
                }
            }
            out = sb.toString();
        }
        return out;
    }

    /** Berth RM002 (粤B12345, in 95 min) -> 出场 -> capture -> 使用: the car-out confirmation. */
    static CarOutConfirmDialog carOut(AppTest t, MainActivity main) throws Exception {
        tapBerth(main, "RM002");
        BerthDetailActivity detail = t.follow(BerthDetailActivity.class);
        click(detail, R.id.btn_carout);
        PlateIdCarOutActivity camera = t.follow(PlateIdCarOutActivity.class);
        capture(camera);
        PlateIdCarOutResultActivity result = t.follow(PlateIdCarOutResultActivity.class);
        click(result, R.id.btn_use_pic);
        return (CarOutConfirmDialog) result.getSupportFragmentManager().findFragmentByTag("comform");
    }

    @Test
    public void carOutShowsDurationAndAmountPrintsTheSlipOnFx60AndGoesToPay() throws Exception {
        CarOutConfirmDialog dialog = carOut(this, login());
        View v = dialog.getView();
        assertEquals("粤B12345", ((android.widget.TextView) v.findViewById(R.id.tv_hphm)).getText().toString());
        assertEquals("￥4.00", ((android.widget.TextView) v.findViewById(R.id.tv_tcfy)).getText().toString());
        assertTrue(server.record("粤B12345").get("lwsj").getAsLong() > 0);

        click(v.findViewById(R.id.btn_print));
        String slip = fx60Printed("离位时间");
        assertTrue(slip, slip.contains("车辆离场确认单") && slip.contains("车牌号码：粤B12345") && slip.contains("停车费总计：4.00元"));
        assertEquals(2, server.saved("operation").get(server.saved("operation").size() - 1).get("type").getAsInt());

        click(v.findViewById(R.id.btn_pay));
        follow(CarOutAfterInfoActivity.class);
    }
}
