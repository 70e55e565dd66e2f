/*
 * Runs the two photo reports opened from the main screen's options popup: an illegal-parking
 * report with three photos and a two-photo blue-plate new-energy authentication. Every capture is
 * a grey frame, so no plate is recognised and the attendant types it in an editor opened from the
 * result screen. Each final 上报 tap is made first while the object store refuses uploads and then
 * again, and the checks afterwards confirm that only one report reached the server. Checks read
 * what the server saved and the bytes stored under each photo URL the report names. authenticate
 * is static and takes the running AppTest, so other test classes can run the same flow.
 */
package com.bravarex.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.bravarex.pda.activity.CarInModifyCarInfoActivity;
import com.bravarex.pda.activity.IllegalParkingModifyCarInfoActivity;
import com.bravarex.pda.activity.MainActivity;
import com.bravarex.pda.activity.PlateIdBlueLicenseNewEnergyAuthActivity;
import com.bravarex.pda.activity.PlateIdBlueLicenseNewEnergyAuthResultActivity;
import com.bravarex.pda.activity.PlateIdIllegalParkingActivity;
import com.bravarex.pda.activity.PlateIdIllegalParkingResultActivity;
import com.bravarex.stubserver.StubServer;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Illegal-parking report, blue-plate new-energy authentication. */
public class FieldTest extends AppTest {

    /** Opens the main screen's options popup and taps one of its entries. */
    static void option(MainActivity main, int id) throws InterruptedException {
        click(main, R.id.iv_option);
        // The popup is not part of the activity's views, so it is reached through the application
        // shadow's latest popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(id));
    }

    /** Types a plate into the editor's boxes (et_car_license_inputbox1..8). */
    static void type(Activity editor, String plate) {
        // The boxes are looked up by view id, unlike CarOutTest.type, which reads the editor's
        // fields.
        int[] boxes = {R.id.et_car_license_inputbox1, R.id.et_car_license_inputbox2, R.id.et_car_license_inputbox3,
                R.id.et_car_license_inputbox4, R.id.et_car_license_inputbox5, R.id.et_car_license_inputbox6,
                R.id.et_car_license_inputbox7, R.id.et_car_license_inputbox8};
        // Box i gets character i; a plate longer than eight characters runs past the array and
        // throws.
        for (int i = 0; i < plate.length(); i++) {
            ((EditText) editor.findViewById(boxes[i])).setText(plate.substring(i, i + 1));
        }
    }

    /** The bytes uploaded to the object store under a URL the app reported. */
    static byte[] stored(StubServer server, String url) {
        // The object key is the URL's path without its leading "/oss/" prefix.
        return server.object(URI.create(url).getPath().substring("/oss/".length()));
    }

    /** Picks a colour (tv_cpys_*) in the editor's colour popup. */
    static void colour(Activity editor, int id) throws InterruptedException {
        click(editor, R.id.ll_selectcpys);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    /** 修改 on the illegal-parking result: its editor shows the photo; a plate, colour and position in it. */
    void edit(PlateIdIllegalParkingResultActivity result, String plate, int cpys, int rwqk) throws Exception {
        click(result, R.id.btn_modify_carinfo);
        IllegalParkingModifyCarInfoActivity editor = follow(IllegalParkingModifyCarInfoActivity.class);
        assertNotNull(((ImageView) editor.findViewById(R.id.iv_carinphoto)).getDrawable());
        type(editor, plate);
        colour(editor, cpys);
        ((RadioButton) editor.findViewById(rwqk)).setChecked(true);
        click(editor, R.id.btn_carin);
    }

    @Test
    public void illegalParkingReportSendsThreePhotosEditedPlateAndPosition() throws Exception {
        MainActivity main = login();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The simulated GPS fix is reported back as the text "22.5431,114.0579" in mbwz5.
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        option(main, R.id.btn_illegal_parking_pictures);
        capture(follow(PlateIdIllegalParkingActivity.class));
        PlateIdIllegalParkingResultActivity result = follow(PlateIdIllegalParkingResultActivity.class);
        // The toast appears because the grey frame held no plate.
        assertEquals("未识别车牌，请您重新扫描或修改", toast());
        edit(result, "粤B54320", R.id.tv_cpys_yellow, R.id.rb_zhengchang);
        // After the first photo the button reads 第1张 and takes the next photo.
        assertEquals("第1张", text(result, R.id.btn_carin));
        for (int n = 2; n <= 3; n++) {
            click(result, R.id.btn_carin);
            capture(follow(PlateIdIllegalParkingActivity.class));
            result = follow(PlateIdIllegalParkingResultActivity.class);
            if (n == 2) { // the attendant corrects the plate twice and picks the position on the second photo
                // The second photo is edited twice, and only the second edit must remain: plate
                // 粤B54321, yellow and rb_kuawei.
                edit(result, "粤B54329", R.id.tv_cpys_white, R.id.rb_zhengchang);
                edit(result, "粤B54321", R.id.tv_cpys_yellow, R.id.rb_kuawei);
                assertEquals("粤B54321", text(result, R.id.tv_hphm));
            }
        }
        // After the third photo the button turns into 上报.
        assertEquals("上报", text(result, R.id.btn_carin));
        tapWhileUploadsFail(result, R.id.btn_carin);
        click(result, R.id.btn_carin);

        assertEquals("违停上报成功", toast());
        List<JsonObject> saved = server.saved("illegalParking");
        // The tap made while uploads were refused saved nothing, so exactly one report exists.
        assertEquals(1, saved.size());
        JsonObject report = saved.get(0);
        assertEquals("粤B54321", report.get("hphm").getAsString());
        // cpys and rwqk come from the last edit, not from the first photo's.
        assertEquals(2, report.get("cpys").getAsInt());
        assertEquals(3, report.get("rwqk").getAsInt());
        assertEquals("22.5431,114.0579", report.get("mbwz5").getAsString());
        // Each of the three photo URLs in the report must name an object that actually reached the
        // store.
        for (String k : new String[]{"tpdz4", "tpdz2", "tpdz3"}) {
            assertNotNull(k, stored(server, report.get(k).getAsString()));
        }
    }

    /**
     * The two-photo authentication from its camera: the first photo's plate typed in the editor,
     * a second photo, 上报. Returns what saveAuthentication received.
     */
    static JsonObject authenticate(AppTest t, PlateIdBlueLicenseNewEnergyAuthActivity camera, String plate) throws Exception {
        capture(camera);
        PlateIdBlueLicenseNewEnergyAuthResultActivity result = t.follow(PlateIdBlueLicenseNewEnergyAuthResultActivity.class);
        assertEquals("未识别车牌，请您重新扫描或修改", toast());
        click(result, R.id.btn_modify_carinfo);
        CarInModifyCarInfoActivity editor = t.follow(CarInModifyCarInfoActivity.class);
        // In this flow the editor's button reads 确定 and returns the typed plate to the result
        // screen.
        assertEquals("确定", text(editor, R.id.btn_carin));
        type(editor, plate);
        click(editor, R.id.btn_carin);
        assertEquals(plate, text(result, R.id.tv_hphm));
        assertEquals("下一张", text(result, R.id.btn_carin));
        click(result, R.id.btn_carin);
        // The second photo keeps the plate typed for the first, so no second edit is made.
        capture(t.follow(PlateIdBlueLicenseNewEnergyAuthActivity.class));
        result = t.follow(PlateIdBlueLicenseNewEnergyAuthResultActivity.class);
        assertEquals(plate, text(result, R.id.tv_hphm));
        assertEquals("上报", text(result, R.id.btn_carin));
        t.tapWhileUploadsFail(result, R.id.btn_carin);
        click(result, R.id.btn_carin);
        assertEquals("认证信息已提交", toast());
        List<JsonObject> saved = t.server.saved("authentication");
        // As in the parking report, the refused tap leaves a single saved authentication.
        assertEquals(1, saved.size());
        JsonObject auth = saved.get(0);
        assertEquals(plate, auth.get("hphm").getAsString());
        assertNotNull(stored(t.server, auth.get("xsztp").getAsString()));
        assertNotNull(stored(t.server, auth.get("minorImage").getAsString()));
        return auth;
    }

    @Test
    public void blueNewEnergyAuthenticationSendsTwoPhotosAndEditedPlate() throws Exception {
        MainActivity main = login();
        option(main, R.id.btn_blue_liscense_new_energy);
        JsonObject auth = authenticate(this, follow(PlateIdBlueLicenseNewEnergyAuthActivity.class), "粤B7N900");
        // The request carries cpys 1 and licenseType 4 without the test choosing either.
        assertEquals(1, auth.get("cpys").getAsInt());
        assertEquals(4, auth.get("licenseType").getAsInt());
    }
}
