/*
 * Shows the plate recognition result for a two-photo blue-plate new-energy authentication, then
 * submits the pair. Capture results and plate edits arrive as sticky events in receiveStickyEvent.
 * It records the plate number and colour and appends each photo path to the static
 * AppConfig.blueLicenseEnergyAuthList, so the paths survive this screen being finished and
 * relaunched between photos. While the list holds fewer than two paths, the main button goes back
 * to capture for the next photo. With two paths, saveCar compresses and uploads both photos to
 * OSS, and saveAuthentication then posts their remote paths with the plate kept in
 * AppConfig.hphmblueLicense and AppConfig.cpysblueLicense.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.sys.AidlDeviceManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.CommonBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.oss.OSSBdyUtils;
import com.bravarex.pda.oss.OssCallBack;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.LubanUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlateIdBlueLicenseNewEnergyAuthResultActivity extends BasePrintActivity {


    @BindView(R.id.iv_plate_photo)
    ImageView ivPlatePhoto;
    @BindView(R.id.tv_hphm)
    TextView tvHphm;
    @BindView(R.id.tv_cpys)
    TextView tvCpys;
    @BindView(R.id.btn_rephotograph)
    Button btnRephotograph;
    @BindView(R.id.btn_modify_carinfo)
    Button btnModifyCarinfo;
    @BindView(R.id.btn_carin)
    Button btnCarin;
    /**
     * Plate number for the current photo; the literal string "null" marks a failed recognition,
     * which saveCar rejects.
     */
    private String hphm;
    private Bitmap bitmap;
    private EventBusContentBean contentBean;
    /**
     * Path of the photo from the latest recognition result; it is the entry that is appended to
     * the shared list and removed from it on a retake.
     */
    private String savePicturePath;
    /**
     * Colour code as produced by CommonUtil; on a failed recognition it is set to 1 together with
     * the label 蓝色.
     */
    private int cpys;
    /**
     * Sent to the capture screen with takePicMode switched off before each relaunch.
     */
    private CoreSetup coreSetup =  new CoreSetup();
    /**
     * Set when the upload callback starts the save request, so a repeated success callback cannot
     * post the authentication twice; this class never clears it, so one instance submits at most
     * once.
     */
    private boolean isSave = false;

    @Override
    public void initWindow() {
        StatusBarUtil.setTranslucentDiff(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // With the immersive flag, the navigation bar stays hidden while the user interacts and
        // only returns when they swipe from the screen edge.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plate_id_blue_license_new_energy_auth_result;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Two sticky events drive this screen: an edited plate from the modify screen and a fresh
        // recognition result from the capture screen; other codes are ignored.
        switch (event.getCode()) {
            case CodeConfig.CODE_BLUE_NEW_ENERGY_AUTH_PARKING_MODIFY://修改车牌信息后传进来
                contentBean = (EventBusContentBean) event.getData();
                hphm = contentBean.getHphm();
                cpys = contentBean.getCpys();
                tvHphm.setText(hphm);
                tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, cpys));
                // With both photos recorded, the stored plate and colour take precedence for
                // display, and the stored values are left unchanged by the edit.
                if (AppConfig.blueLicenseEnergyAuthList.size() == 2) {
                    tvHphm.setText(AppConfig.hphmblueLicense);
                    tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, AppConfig.cpysblueLicense));
                } else if (AppConfig.blueLicenseEnergyAuthList.size() == 1) {
                    if ("修改".equals(btnModifyCarinfo) && AppConfig.blueLicenseEnergyAuthList.size() == 2)
                        AppConfig.blueLicenseEnergyAuthList.add(0, savePicturePath);
                    // With one photo recorded, the edit replaces the stored plate and colour that
                    // will be reported.
                    AppConfig.hphmblueLicense = hphm;
                    AppConfig.cpysblueLicense = cpys;
                    tvHphm.setText(AppConfig.hphmblueLicense);
                    tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, AppConfig.cpysblueLicense));
                }
                // If the first photo was rejected as unrecognized, its path was never added; an
                // edit at this point both stores the plate and records that photo as entry 0.
                if (AppConfig.blueLicenseEnergyAuthList.size() == 0) {
                    AppConfig.hphmblueLicense = hphm;
                    AppConfig.cpysblueLicense = cpys;
                    tvHphm.setText(AppConfig.hphmblueLicense);
                    tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, AppConfig.cpysblueLicense));
                    AppConfig.blueLicenseEnergyAuthList.add(savePicturePath);
                }
                break;
            case CodeConfig.CODE_BLUE_NEW_ENERGY_AUTH_PARKING_RESULT://车牌识别结果传进来
                contentBean = (EventBusContentBean) event.getData();
                // recogResult[0] is the plate text and recogResult[1] the colour text, which
                // CommonUtil.changeCpysStringOneToInt turns into a code.
                String[] recogResult = contentBean.getRecogResult();
                savePicturePath = contentBean.getSavePicturePath();
                if (recogResult[0] != null && !"".equals(recogResult[0])) {
                    // For the second photo, the plate from the first photo is kept, whatever was
                    // recognized now.
                    if (AppConfig.blueLicenseEnergyAuthList.size() == 1) {
                        hphm = AppConfig.hphmblueLicense;
                        cpys = AppConfig.cpysblueLicense;
                        tvHphm.setText(hphm);
                        tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, cpys));
                    } else {
                        hphm = recogResult[0];
                        cpys = CommonUtil.changeCpysStringOneToInt(recogResult[1]);
                        AppConfig.hphmblueLicense = hphm;
                        AppConfig.cpysblueLicense = cpys;
                        tvHphm.setText(recogResult[0]);
                        tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, CommonUtil.changeCpysStringOneToInt(recogResult[1])));
                    }
                } else {
                    if (AppConfig.blueLicenseEnergyAuthList.size() == 1) {
                        hphm = AppConfig.hphmblueLicense;
                        cpys = AppConfig.cpysblueLicense;
                        tvHphm.setText(hphm);
                        tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, cpys));
                    } else {
                        // The string "null" is the marker saveCar checks, and the label 未识别 is
                        // what the first-photo check below tests.
                        hphm = "null";
                        cpys = 1;
                        tvHphm.setText("未识别");
                        tvCpys.setText("蓝色");
                    }
                }
                // The decoded bitmap is kept in a field so onDestroy can recycle it.
                if (savePicturePath != null && !TextUtils.isEmpty(savePicturePath)) {
                    bitmap = BitmapFactory.decodeFile(savePicturePath);
                    ivPlatePhoto.setImageBitmap(bitmap);
                }
                // The first photo is recorded only if a plate was recognized, while later photos
                // are always appended; for example, with one entry present this call brings the
                // list to two and the labels below switch to 上报 and 上一张.
                if (AppConfig.blueLicenseEnergyAuthList.size() < 1) {
                    if ("未识别".equals(tvHphm.getText())) {
                        ToastUtil.showShortToast("未识别车牌，请您重新扫描或修改");
                    } else {
                        AppConfig.hphmblueLicense = hphm;
                        AppConfig.cpysblueLicense = cpys;
                        AppConfig.blueLicenseEnergyAuthList.add(savePicturePath);
                    }
                } else {
                    AppConfig.blueLicenseEnergyAuthList.add(savePicturePath);
                }
                // Labels follow the list size: below two, the main button asks for the next photo;
                // at two, it reports, and the modify button pages between the photos.
                if (AppConfig.blueLicenseEnergyAuthList.size() < 2) {
                    btnCarin.setText("下一张");
                }else {
                    btnCarin.setText("上报");
                    btnModifyCarinfo.setText("上一张");
                }
                break;
        }
    }

    @Override
    public void initDatas() {


    }

    @Override
    public void configViews() {

    }

    @OnClick({R.id.btn_rephotograph, R.id.btn_modify_carinfo, R.id.btn_carin})
    public void onViewClicked(View view) {
        // Clicks that AntiShakeUtil rejects for the 2000 ms window are dropped before any action.
        if (AntiShakeUtil.isInvalidClick(view, 2000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_rephotograph:
                // Removes the current photo so the retaken one takes its place; List.remove
                // matches by equals and drops only the first equal path.
                if (AppConfig.blueLicenseEnergyAuthList != null && AppConfig.blueLicenseEnergyAuthList.size() > 0) {
                    AppConfig.blueLicenseEnergyAuthList.remove(savePicturePath);
                }
                // The context is posted as a sticky event before the capture screen starts, and
                // this screen is then finished.
                EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_BLUE_NEW_ENERGY_AUTH_RESULT_REP, contentBean));
                Intent intent = new Intent(PlateIdBlueLicenseNewEnergyAuthResultActivity.this, PlateIdBlueLicenseNewEnergyAuthActivity.class);
                coreSetup.takePicMode = false;
                intent.putExtra("coreSetup", coreSetup);
                intent.putExtra("cwbh", contentBean.getCwbh());
                startActivity(intent);
                ActivityStack.getInstance().finishActivity(PlateIdBlueLicenseNewEnergyAuthResultActivity.class);
                break;
            case R.id.btn_modify_carinfo:
                // Does nothing until a sticky event has supplied contentBean.
                if (contentBean == null) return;
                // With two photos, the modify button pages between them: 上一张 shows entry 0 and
                // relabels itself 下一张, which shows entry 1. The retake button is hidden once
                // paging starts, and any other label opens the plate edit screen.
                if (btnModifyCarinfo.getText().equals("上一张")) {
                    bitmap = BitmapFactory.decodeFile(AppConfig.blueLicenseEnergyAuthList.get(0));
                    ivPlatePhoto.setImageBitmap(bitmap);
                    btnModifyCarinfo.setText("下一张");
                    btnRephotograph.setVisibility(View.GONE);
                    btnCarin.setText("上报");
                } else if (btnModifyCarinfo.getText().equals("下一张")){
                    bitmap = BitmapFactory.decodeFile(AppConfig.blueLicenseEnergyAuthList.get(1));
                    ivPlatePhoto.setImageBitmap(bitmap);
                    btnModifyCarinfo.setText("上一张");
                    btnRephotograph.setVisibility(View.GONE);
                    btnCarin.setText("上报");
                }else {
                    EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_CARIN_MODIFY, contentBean));
                    Intent intent2 = new Intent(PlateIdBlueLicenseNewEnergyAuthResultActivity.this, CarInModifyCarInfoActivity.class);
                    // CODE_TYPE carries the same MODIFY code that receiveStickyEvent handles for
                    // edited plates.
                    intent2.putExtra("CODE_TYPE", CodeConfig.CODE_BLUE_NEW_ENERGY_AUTH_PARKING_MODIFY);
                    startActivity(intent2);
                }
                break;
            case R.id.btn_carin:
                // An empty stored plate blocks both moving on to the next photo and reporting.
                if ("".equals(AppConfig.hphmblueLicense)) {
                    ToastUtil.showShortToast("未识别车牌，请您重新扫描或修改");
                    return;
                }
                // Fewer than two photos returns to capture for the next one; exactly two submits;
                // a longer list does nothing here.
                if (AppConfig.blueLicenseEnergyAuthList.size() < 2) {
                    EventBusUtil.sendStickyEvent(new MessageEvent(-24, contentBean));
                    Intent intent1 = new Intent(PlateIdBlueLicenseNewEnergyAuthResultActivity.this, PlateIdBlueLicenseNewEnergyAuthActivity.class);
                    coreSetup.takePicMode = false;
                    intent1.putExtra("coreSetup", coreSetup);
                    intent1.putExtra("cwbh", contentBean.getCwbh());
                    startActivity(intent1);
                    ActivityStack.getInstance().finishActivity(PlateIdBlueLicenseNewEnergyAuthResultActivity.class);
                }else if (AppConfig.blueLicenseEnergyAuthList.size() == 2) {
                    saveCar();
                }
                break;
        }
    }

    public void saveCar() {
        // Rejects the failed-recognition marker and any plate shorter than 7 characters (a
        // 6-character plate stops here) before uploading. The check reads this screen's hphm,
        // while the request sends AppConfig.hphmblueLicense.
        if ("null".equals(hphm) || hphm.length() < 7) {
            ToastUtil.showShortToast("车牌号码不正确");
            return;
        }
        showDialog();
        // The button stays disabled until the upload fails or the request answers, in onError or
        // onNext, so the pair cannot be submitted twice.
        btnCarin.setClickable(false);
        LubanUtil luBanUtil = new LubanUtil(this);
        // Copies the shared list so compression and upload work on a snapshot of the paths.
        ArrayList<String> listPath = new ArrayList<>();
        for (int i=0;i< AppConfig.blueLicenseEnergyAuthList.size(); i++) {
            listPath.add(AppConfig.blueLicenseEnergyAuthList.get(i));
        }
        luBanUtil.luBanCompress(listPath);
        twoPhotoUploadOss(luBanUtil, listPath,AppConfig.hphmblueLicense);
    }

    /**
     * Chains compression to upload: each compression success uploads every path in listPath under
     * a fresh UUID, whatever path the callback reports.
     */
    private void twoPhotoUploadOss(LubanUtil luBanUtil, final ArrayList<String> listPath,String cardNumber) {
        luBanUtil.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
            @Override
            public void onImageCompressSucceed(String path) {
                OSSBdyUtils.getInstance(PlateIdBlueLicenseNewEnergyAuthResultActivity.this).uploadPicByPathsByString(PlateIdBlueLicenseNewEnergyAuthResultActivity.this, listPath, CommonUtil.getUUID(), new OssCallBack() {
                    @Override
                    public void progress(int progress) {
                    }

                    @Override
                    public void success(String path) {
                    }

                    // On upload failure, the dialog closes and the button is re-enabled so the
                    // user can retry.
                    @Override
                    public void failure() {
                        disMissDialog();
                        btnCarin.setClickable(true);
                    }

                    @Override
                    public void success(List<String> list) {
                        // Only a result holding both remote paths starts the save; entry 0 is sent
                        // as xsztp and entry 1 as minorImage.
                        if (list.size() ==2) {// 表示两张图片上传成功
                            if (!isSave) {
                                isSave = true;
                                saveAuthentication(list.get(0), list.get(1));
                            }
                        }
                    }
                });
            }
        });
    }

    private void saveAuthentication(String majorPath, String minorPath) {
        // The request depends on AppConfig.authenType: ZF sends licenseType 3, LPRZ sends 4, and
        // any other value leaves parameter null.
        RequestParams parameter = null;
        if ("ZF".equals(AppConfig.authenType)) {
                    parameter = new RequestParams().put("cwbh", contentBean.getCwbh())
                            .put("hphm", AppConfig.hphmblueLicense)
                            .put("cpys", AppConfig.cpysblueLicense)
                            .put("xsztp", majorPath)
                            .put("minorImage", minorPath)
                            .put("licenseType", 3);
        }
        if ("LPRZ".equals(AppConfig.authenType)) {
            parameter = new RequestParams().put("cwbh", contentBean.getCwbh())
                    .put("hphm", AppConfig.hphmblueLicense)
                    .put("cpys", AppConfig.cpysblueLicense)
                    .put("xsztp", majorPath)
                    .put("minorImage", minorPath)
                    .put("licenseType", 4);
        }
        if (parameter == null) {
            ToastUtil.showShortToast("参数错误");
            disMissDialog();
            return;
        }
        final JSONObject jsonObject = parameter.getJsonObject();
        // The fields travel nested as one JSON object under the key parameter in the request body.
        RequestBody build = new RequestParams().put("parameter", jsonObject).getBody();
        // The request runs on the io scheduler and answers on the main thread; bindUntilEvent ends
        // the subscription at DESTROY so the callbacks never reach a destroyed screen.
        RetrofitManager.getInstance().getDefaultReq().saveAuthentication(build)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonElement>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        btnCarin.setClickable(true);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(JsonElement response) {
                        btnCarin.setClickable(true);
                        disMissDialog();
                        CommonBean bean = new Gson().fromJson(
                                response.toString(),
                                new TypeToken<CommonBean>() {
                                }.getType());
                        // Success and failure codes both show the server message and close this
                        // screen.
                        if (bean.getCode() == 0) {
                            ToastUtil.showShortToast(bean.getMessage());
                            ActivityStack.getInstance().finishActivity(PlateIdBlueLicenseNewEnergyAuthResultActivity.this);
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                            ActivityStack.getInstance().finishActivity(PlateIdBlueLicenseNewEnergyAuthResultActivity.this);
                        }
                    }
                });
    }

    @Override
    public void onDeviceConnected(AidlDeviceManager deviceManager) {
        try {
            // Fetches the printer service from the device manager into the inherited printDev
            // field; a RemoteException is only logged.
            printDev = AidlPrinter.Stub.asInterface(deviceManager.getDevice(8195));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixel memory of the last photo shown.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
