/*
 * Shows one photo of a parking-violation batch with its plate and colour, collects three photos
 * per batch, then submits them. Each photo arrives as a sticky MessageEvent in receiveStickyEvent,
 * which adds its path to the static map AppConfig.wtPictures under the key AppConfig.cphm. Taking
 * another photo reopens PlateIdIllegalParkingActivity and finishes this screen, so the batch must
 * live in that shared static state. At three photos, onViewClicked compresses them with LubanUtil
 * and uploads them through OSSBdyUtils. It then hands the three returned URLs to carIn, which
 * posts the record and finishes the screen on a response.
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
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.CarInBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.PicUpLoadBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.common.GlobalParameter;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.oss.OSSBdyUtils;
import com.bravarex.pda.oss.OssCallBack;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.LocationUtil;
import com.bravarex.pda.utils.LubanUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlateIdIllegalParkingResultActivity extends BasePrintActivity {

    /**
     * Left package-private because PlateIdIllegalParkingResultActivity_ViewBinding assigns these
     * view fields directly; they are null before binding and again after unbind.
     */
    ImageView ivPlatePhoto;

    TextView tvHphm;

    TextView tvCpys;

    Button btnRephotograph;

    Button btnModifyCarinfo;

    Button btnCarin;


    /**
     * Sent to PlateIdIllegalParkingActivity as the "coreSetup" extra, with takePicMode set to
     * false each time another photo is requested.
     */
    private CoreSetup coreSetup = new CoreSetup();

    /**
     * Must be true for btn_carin to get past its checks. The parking-result path sets it whenever
     * it stores a photo; the stop-report path sets it only when it starts a new batch.
     */
    private boolean isFirstDistinguish = false;
    /**
     * 车牌号
     */
    private String hphm;
    /**
     * 车牌颜色
     */
    private int cpys;

    /**
     * Decoded from savePicturePath for ivPlatePhoto and recycled in onDestroy.
     */
    private Bitmap bitmap;

    /**
     * Last received payload; btn_modify_carinfo forwards it and does nothing while it is still
     * null.
     */
    private EventBusContentBean contentBean;

    private String savePicturePath;

    /**
     * The batch's position (入位情况), kept like the batch in AppConfig: each photo opens a new screen.
     */
    private static int rwqk;


    @Override
    public int getLayoutId() {
        return R.layout.activity_illegal_result;
    }

    @Override
    public void initDatas() {

    }

    /**
     * Combines StatusBarUtil's translucent status bar with the immersive and hide-navigation
     * flags, written back through the window attributes.
     */
    @Override
    public void initWindow() {
        StatusBarUtil.setTranslucentDiff(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
    }

    @Override
    public void configViews() {

    }

    /**
     * Returning true asks the base class for event bus registration, which receiveStickyEvent
     * relies on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Fills the screen from a sticky event and adds its photo to the shared batch. The button
     * label then follows the batch size: with paths [a] it reads 第1张, and after two more photos
     * [a, b, c] it reads 上报. At that same size of three, btn_carin switches from reopening the
     * camera to submitting.
     */
    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Location starts on every event because btn_carin refuses to submit while getLatLong is
        // still empty.
        LocationUtil.getInstance().startLoction(this);
        switch (event.getCode()) {
            // This payload carries hphm, cpys and rwqk directly, so no recognition array is read
            // here.
            case CodeConfig.CODE_ILLEGAL_STOP_REPORT:
                contentBean = (EventBusContentBean) event.getData();
                savePicturePath = contentBean.getSavePicturePath();
                rwqk = contentBean.getRwqk();
                hphm = contentBean.getHphm();
                tvHphm.setText(hphm);
                cpys = contentBean.getCpys();
                AppConfig.cpys = cpys;
                tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, AppConfig.cpys));
                if (savePicturePath != null && !TextUtils.isEmpty(savePicturePath)) {
                    bitmap = BitmapFactory.decodeFile(savePicturePath);
                    ivPlatePhoto.setImageBitmap(bitmap);
                }
                // Three cases by map size: an empty map starts a batch keyed by this hphm; a
                // single entry is moved to the new key; otherwise the path is appended to the list
                // under the current key.
                if (AppConfig.wtPictures.size() == 0) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(savePicturePath);
                    AppConfig.cphm = hphm;
                    AppConfig.cpys = cpys;
                    isFirstDistinguish = true;
                    AppConfig.wtPictures.put(AppConfig.cphm, list);
                } else if (AppConfig.wtPictures.size() == 1) {
                    // A later edit corrects the batch's plate: the photos move to the new key.
                    AppConfig.wtPictures.put(hphm, AppConfig.wtPictures.remove(AppConfig.cphm));
                    AppConfig.cphm = hphm;
                } else {
                    AppConfig.wtPictures.get(AppConfig.cphm).add(savePicturePath);
                }
                // The label reads the list under AppConfig.cphm after the update, so two stored
                // paths give 第2张.
                if (AppConfig.wtPictures.get(AppConfig.cphm).size() == 3) {
                    btnCarin.setText("上报");
                } else {
                    btnCarin.setText("第" + AppConfig.wtPictures.get(AppConfig.cphm).size() + "张");
                }
                break;
            // Here recogResult[0] becomes hphm, and recogResult[1], converted by
            // changeCpysStringOneToInt, becomes cpys.
            case CodeConfig.CODE_ILLEGAL_PARKING_RESULT:
                contentBean = (EventBusContentBean) event.getData();
                String[] recogResult = contentBean.getRecogResult();

                savePicturePath = contentBean.getSavePicturePath();

                if (savePicturePath != null && !TextUtils.isEmpty(savePicturePath)) {
                    bitmap = BitmapFactory.decodeFile(savePicturePath);
                    ivPlatePhoto.setImageBitmap(bitmap);
                }
                // An unrecognised photo shows the 未识别 placeholder with colour code 1 and can only
                // join a batch that already exists. With an empty map it is dropped after a toast,
                // and isFirstDistinguish stays false.
                if (recogResult[0] == null || "".equals(recogResult[0])) {
                    hphm = "null";
                    cpys = 1;
                    tvHphm.setText("未识别");
                    tvCpys.setText("蓝色");
                    if (AppConfig.wtPictures.size() == 0) {
                        ToastUtil.showShortToast("未识别车牌，请您重新扫描或修改");
                        isFirstDistinguish = false;
                        return;
                    }
                    // The photo goes under the existing AppConfig.cphm, so the batch keeps the key
                    // of its first stored photo.
                    AppConfig.wtPictures.get(AppConfig.cphm).add(savePicturePath);
                }else {
                    hphm=recogResult[0];
                    cpys = CommonUtil.changeCpysStringOneToInt(recogResult[1]);
                    tvHphm.setText(recogResult[0]);
                    tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, CommonUtil.changeCpysStringOneToInt(recogResult[1])));
                    // A recognised plate starts a batch only when the map is empty. Later
                    // recognitions append to the current key without changing AppConfig.cphm, even
                    // when hphm differs.
                    if (AppConfig.wtPictures.size() == 0) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(savePicturePath);
                        AppConfig.cphm = hphm;
                        AppConfig.wtPictures.put(AppConfig.cphm, list);
                    } else {
                        AppConfig.wtPictures.get(AppConfig.cphm).add(savePicturePath);
                    }
                    // Recognised photos fix rwqk to 1, replacing any value a stop-report event
                    // left in the static field.
                    rwqk = 1;
                    isFirstDistinguish = true;
                    AppConfig.cpys = cpys;
                }
                isFirstDistinguish=true;
                if (AppConfig.wtPictures.get(AppConfig.cphm).size() == 3) {
                    btnCarin.setText("上报");
                } else {
                    btnCarin.setText("第" + AppConfig.wtPictures.get(AppConfig.cphm).size() + "张");
                }
                break;
        }
    }


    /**
     * Shared click handler for the three buttons, wired in by the generated binding.
     */
    public void onViewClicked(View view) {
        // Runs before any branch, so all three buttons return early when AntiShakeUtil flags the
        // click for the 2000L interval.
        if (AntiShakeUtil.isInvalidClick(view, 2000L)) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            // Reopens the camera and finishes this screen; AppConfig's batch is left untouched, so
            // the next photo is added to it.
            case R.id.btn_rephotograph:
                intent = new Intent(this, PlateIdIllegalParkingActivity.class);
                coreSetup.takePicMode = false;
                intent.putExtra("coreSetup", coreSetup);
                startActivity(intent);
                ActivityStack.getInstance().finishActivity(PlateIdIllegalParkingResultActivity.class);
                break;
            case R.id.btn_modify_carinfo:
                if (contentBean == null) {
                    return;
                }
                // The payload is posted sticky before the edit screen starts, so it is already
                // waiting when that screen reads it.
                EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_ILLEGAL_PARKING_MODIFY, contentBean));
                startActivityByIntent(IllegalParkingModifyCarInfoActivity.class);
                break;
            case R.id.btn_carin:
                // The checks run in order: a garage list, a location, a stored photo, then the
                // batch size. Each failure shows a toast and stops, and an empty getLatLong also
                // restarts location so a later tap can pass.
                if (GlobalParameter.garageList == null || GlobalParameter.garageList.size() < 1) {
                    ToastUtil.showShortToast("暂无车场");
                    return;
                }
                if ("".equals(LocationUtil.getInstance().getLatLong())) {
                    ToastUtil.showShortToast("正在定位,重新上报");
                    LocationUtil.getInstance().startLoction(this);
                    return;
                }
                if (!isFirstDistinguish) {
                    ToastUtil.showShortToast("未识别车牌，请您重新扫描或修改");
                    return;
                }
                // With fewer than three photos the tap starts another camera round instead of
                // submitting; for example, with two stored paths it takes the third photo.
                if (AppConfig.wtPictures.get(AppConfig.cphm).size() < 3) {
                    intent = new Intent(this, PlateIdIllegalParkingActivity.class);
                    coreSetup.takePicMode = false;
                    intent.putExtra("coreSetup", coreSetup);
                    startActivity(intent);
                    ActivityStack.getInstance().finishActivity(PlateIdIllegalParkingResultActivity.class);
                } else {
                    showDialog();
                    // Disabling the button blocks a repeat submission while compression and upload
                    // run. Only a failed upload and the carIn callbacks enable it again.
                    btnCarin.setClickable(false);
                    LubanUtil lubanUtils = new LubanUtil(this);
                    ArrayList<String> upLoadList = new ArrayList<>();
                    final ArrayList<PicUpLoadBean> picUpLoadBeans = new ArrayList<>();
                    // Each bean is named key_millis_index, for example X1_<millis>_0 for the first
                    // path; the index keeps the three names distinct when they share one
                    // millisecond.
                    for (int i = 0; i < AppConfig.wtPictures.get(AppConfig.cphm).size(); i++) {
                        upLoadList.add(AppConfig.wtPictures.get(AppConfig.cphm).get(i));
                        PicUpLoadBean bean = new PicUpLoadBean();
                        bean.setPicName(AppConfig.cphm + "_" + System.currentTimeMillis() + "_" + i);
                        bean.setPicPath(AppConfig.wtPictures.get(AppConfig.cphm).get(i));
                        picUpLoadBeans.add(bean);
                    }
                    lubanUtils.luBanCompress(upLoadList);
                    final ArrayList<String > imagesPaths = new ArrayList<>();
                    lubanUtils.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
                        @Override
                        public void onImageCompressSucceed(String path) {
                            imagesPaths.add(path);
                            // The upload waits for the third successful compression. It is given
                            // picUpLoadBeans, built from the stored paths, while imagesPaths only
                            // counts the successes.
                            if (imagesPaths.size() == 3) {
                                OSSBdyUtils.getInstance(PlateIdIllegalParkingResultActivity.this).uploadPicByPaths(PlateIdIllegalParkingResultActivity.this, picUpLoadBeans, CommonUtil.getUUID(), new OssCallBack() {

                                    @Override
                                    public void progress(int progress) {

                                    }

                                    @Override
                                    public void success(String path) {

                                    }

                                    @Override
                                    public void success(List<String> paths) {
                                        // Only a full set of three URLs is submitted; carIn maps
                                        // them in order to tpdz4, tpdz2 and tpdz3.
                                        if (paths.size() == 3) {
                                            carIn(paths.get(0), paths.get(1), paths.get(2));
                                        }
                                    }

                                    @Override
                                    public void failure() {
                                        disMissDialog();
                                        btnCarin.setClickable(true);
                                    }
                                });
                            }
                        }
                    });
                }
                break;
        }
    }


    /**
     * Builds the record from fixed codes and from the id and ccbh in SPUtil, with "-1" passed as
     * the default for each. It adds the device serial, AppConfig's batch key and colour, a seconds
     * timestamp, the location and rwqk, wraps everything under "parameter" and posts it.
     */
    private void carIn(String pic1Url, String pic2Url, String pic3Url) {
        String latLong = LocationUtil.getInstance().getLatLong();
        JSONObject jsonObject = new RequestParams()
                .put("rgjc", 0)
                .put("sjscsb", 3)
                .put("sbczr", SPUtil.getStringData("id", "-1"))
                .put("sbsn", AppConfig.DEVICE_SN)
                .put("sjly", 21)
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                .put("cwbh", -1)
                .put("hphm", AppConfig.cphm)
                .put("cpys", AppConfig.cpys)
                .put("sjsj", TimeFormatConverUtil.getSecondsTimeStamp())
                .put("bjxx", 0)
                .put("hpzl", "")
                .put("mbwz5", latLong)//经纬度
                .put("clzl", 0)
                .put("rwqk", rwqk)
                .put("tpdz4", pic1Url)
                .put("tpdz2", pic2Url)
                .put("tpdz3", pic3Url)
                .put("mbwz1", "")
                .put("spdz", "")
                .put("ms", "")
                .put("kwcwbh", "")
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        // The request runs on the io scheduler and reports on the main thread;
        // bindUntilEvent(DESTROY) stops delivery to these callbacks once the screen is destroyed.
        RetrofitManager.getInstance()
                .getDefaultReq()
                .carIn(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<CarInBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure the button is enabled again and the screen and batch stay as they
                    // are, so the user can tap again.
                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        btnCarin.setClickable(true);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    // On success the server's message is shown and this screen is finished.
                    @Override
                    public void onNext(CarInBean carInBean) {
                        btnCarin.setClickable(true);
                        disMissDialog();
                        ToastUtil.showShortToast(carInBean.getMessage());
                        ActivityStack.getInstance().finishActivity(PlateIdIllegalParkingResultActivity.class);
                    }
                });
    }

    /**
     * Fetches device 8195 from the manager into the inherited printDev; on RemoteException the
     * trace is printed and printDev keeps its previous value.
     */
    @Override
    public void onDeviceConnected(AidlDeviceManager deviceManager) {
        try {
            printDev = AidlPrinter.Stub.asInterface(deviceManager.getDevice(8195));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Frees the pixels of the last decoded photo; only that one bitmap is held by this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
