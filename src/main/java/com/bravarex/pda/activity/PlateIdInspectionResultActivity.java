/*
 * Shows the outcome of one plate recognition during an inspection and lets the user act on it. A
 * sticky event delivers the recognised plate text, the colour text and the photo path. The screen
 * displays them, then asks the server whether that plate is currently parked, and stores the space
 * number and server time from the reply. Of the three buttons, re-shoot returns to the capture
 * screen, and modify forwards the same content bean to the edit screen. Car-in deletes older
 * photos for the plate, compresses the new one and returns to capture, but it is only accepted
 * after the parking query has succeeded.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.EmptyBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.RecordByHphmBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.FileSizeUtils;
import com.bravarex.pda.utils.LogUtil;
import com.bravarex.pda.utils.LubanUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen that drives the inspection result flow; its state is filled by receiveStickyEvent and
 * parkingRecordByHphm before any button action uses it.
 */
public class PlateIdInspectionResultActivity extends BaseActivity {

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

    @BindView(R.id.iv_plate_photo)
    ImageView ivPlatePhoto;
    @BindView(R.id.tv_cwbh)
    TextView tvCwbh;
    @BindView(R.id.tv_ccmc)
    TextView tvCcmc;

    /**
     * Kept whole so the modify button can pass the same recognition data on unchanged.
     */
    private EventBusContentBean contentBean;
    /**
     * Space number copied from the parking query result; only set when that query returns code 0.
     */
    private String spaeNo;
    //q区分是否在停车
    private boolean isParked = false;


    //识别到的车牌号码
    private String hphm;
    //车牌颜色
    private int cpys;

    /**
     * Photo path from the capture screen, used both to show the bitmap and as the compression
     * source.
     */
    private String savePicturePath;
    /**
     * Handed back to the capture screen on every exit path, each time with takePicMode forced to
     * false first.
     */
    private CoreSetup coreSetup = new CoreSetup();


    /**
     * Decoded photo shown in ivPlatePhoto; held so onDestroy can recycle it.
     */
    private Bitmap bitmap;
    /**
     * Server time from the parking query; becomes part of the compressed file name, so it is only
     * meaningful once isParked is true.
     */
    private String currentTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspection_result;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initDatas() {


    }

    @Override
    public void initWindow() {
        StatusBarUtil.setTranslucentDiff(this);
        //强制有虚拟按键也隐藏
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Navigation hiding combined with the immersive flag keeps the bar hidden while the user
        // interacts.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);

    }

    /**
     * Ignores every event code except CODE_INSPECTION_RESULT, so no other sticky event alters this
     * screen.
     */
    @Override
    protected void receiveStickyEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == CodeConfig.CODE_INSPECTION_RESULT) {
            contentBean = (EventBusContentBean) messageEvent.getData();
            String[] recogResult = contentBean.getRecogResult();
            savePicturePath = contentBean.getSavePicturePath();
            // Index 0 holds the plate text and index 1 the colour text. An empty or null plate
            // falls back to the marker string "null" with colour code 1, and the car-in button
            // later rejects that marker.
            if (recogResult[0] != null && !"".equals(recogResult[0])) {
                hphm = recogResult[0];
                cpys = CommonUtil.changeCpysStringOneToInt(recogResult[1]);
                tvHphm.setText(recogResult[0]);
                tvCpys.setText(CommonUtil.changeCpysIntToString(CommonUtil.changeCpysStringOneToInt(recogResult[1])));
            } else {
                hphm = "null";
                cpys = 1;
                tvHphm.setText("未识别");
                tvCpys.setText("蓝色");
            }


            // TextUtils.isEmpty also covers null, so the photo is decoded only when a path was
            // supplied; otherwise bitmap stays null.
            if (savePicturePath != null && !TextUtils.isEmpty(savePicturePath)) {
                bitmap = BitmapFactory.decodeFile(savePicturePath);
                ivPlatePhoto.setImageBitmap(bitmap);
            }

            //查询车辆是否在停车
            parkingRecordByHphm();
        }
    }

    /**
     * 查询车辆是否在停车接口
     */
    private void parkingRecordByHphm() {
        // The request body nests the plate and colour object under the key "parameter". The
        // loading dialog shown here is dismissed in both onNext and onError.
        showDialog();
        JSONObject jsonObject;
        jsonObject = new RequestParams()

                .put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();

        // Network work runs on the io scheduler and results are handled on the main thread.
        // Binding to DESTROY stops the callbacks from touching views after the screen is gone.
        RetrofitManager.getInstance().getDefaultReq()
                .getParkingByHphm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RecordByHphmBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<RecordByHphmBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());

                    }

                    @Override
                    public void onNext(RecordByHphmBean bean) {
                        disMissDialog();
                        // Code 0 means a parking record exists. Space number, garage name, spaeNo
                        // and currentTime are all filled from the same result.
                        if (bean.getCode() == 0) {
                            isParked = true;
                            tvCwbh.setText(bean.getResult().getCwbh());
                            tvCcmc.setText(bean.getResult().getCcmc());
                            spaeNo = bean.getResult().getCwbh();
                            currentTime = bean.getResult().getCurrentTime();
                        } else {
                            // Any other code leaves the vehicle treated as not parked and shows
                            // the server message.
                            isParked = false;
                            ToastUtil.showShortToast(bean.getMessage());
                        }


                    }
                });

    }

    @Override
    public void configViews() {

    }


    @OnClick({R.id.btn_rephotograph, R.id.btn_modify_carinfo, R.id.btn_carin})
    public void onViewClicked(View view) {
        // Clicks that AntiShakeUtil rejects for the 2000 window return before any action.
        if (AntiShakeUtil.isInvalidClick(view, 2000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_rephotograph:
                //重新拍摄，返回到巡检界面
                Intent skipPlateidInspectionIntent1 = new Intent(PlateIdInspectionResultActivity.this, PlateIdInspectionActivity.class);
                // Capture screen is reopened in recognition mode, and this screen is then removed
                // from the activity stack.
                coreSetup.takePicMode = false;
                skipPlateidInspectionIntent1.putExtra("coreSetup", coreSetup);
                startActivity(skipPlateidInspectionIntent1);
                ActivityStack.getInstance().finishActivity(PlateIdInspectionResultActivity.class);

                break;
            case R.id.btn_modify_carinfo:
                //修改车辆信息，跳转到修改界面
                //拍照操作记录器
                pdaOperation(hphm, cpys, 0);
                // Posted as sticky before the edit screen starts, so that screen can pick up the
                // bean when it registers.
                EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_INSPECTION_MODIFY, contentBean));
                startActivityByIntent(InspectionModifyCarInfoActivity.class);
                ActivityStack.getInstance().finishActivity(PlateIdInspectionResultActivity.class);
                break;
            case R.id.btn_carin:
                //点击进场，保存照片信息，并返回到巡检界面
                if (!isParked) {
                    ToastUtil.showShortToast("该车辆未在停");
                    return;
                }else {
                    // Rejects the unrecognised marker and any plate shorter than 7 characters; for
                    // example, a 6-character plate text stops here.
                    if ("null".equals(hphm)||hphm.length()<7) {
                        ToastUtil.showShortToast("车牌号码不正确");
                        return;
                    }
                    //删除该车辆已存在的照片
                    List<File> fileList = FileSizeUtils.getFileList(AppConfig.MEMORY_RESULT_PHOTO_PATH, hphm + "-" + cpys);
                    for (File file : fileList) {
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    showDialog();
                    //压缩图片

                    LubanUtil lubanUtil = new LubanUtil(this);
                    ArrayList<String> picList = new ArrayList<>();
                    picList.add(savePicturePath);
                    // Output name is plate, colour and server time joined by dashes, with ".jpg"
                    // appended.
                    lubanUtil.luBanCompress(picList, hphm + "-" + cpys + "-" + currentTime + ".jpg");
                    // The compressed file path comes back through this listener, which then moves
                    // on to pdaInspectionRecords.
                    lubanUtil.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
                        @Override
                        public void onImageCompressSucceed(String outPutFile) {
                            LogUtil.i("tag", "压缩后的图片路径：" + outPutFile);

                            pdaInspectionRecords(outPutFile);
                        }
                    });
                    // The operation record is sent right after compression is started, without
                    // waiting for it to finish.
                    pdaOperation(hphm, cpys, 0);

                }

                break;
        }
    }

    /**
     * Confirms the save, reopens the capture screen with takePicMode false and finishes this
     * screen.
     */
    private void pdaInspectionRecords(String compressPath) {
        ToastUtil.showShortToast("保存照片成功");
        //返回到巡检界面
        Intent pdaInspectionRecordsIntent = new Intent(this, PlateIdInspectionActivity.class);
        coreSetup.takePicMode = false;
        pdaInspectionRecordsIntent.putExtra("coreSetup", coreSetup);
        startActivity(pdaInspectionRecordsIntent);
        ActivityStack.getInstance().finishActivity(this);

    }

    //    上传巡检记录
    private void uploadInspecionRecord(String localPath, String outPutFile) {
        JSONObject jsonObject;
        jsonObject = new RequestParams()

                .put("plateNo", hphm)
                .put("plateColor", cpys)
                .put("garageNo", SPUtil.getStringData("ccbh", "-1"))
                .put("spaceNo", spaeNo)
                .put("imageUrl", localPath)
                .put("localImageUrl", outPutFile)
                .put("pdaDeviceSn", AppConfig.DEVICE_SN)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();

        RetrofitManager.getInstance().getDefaultReq()
                .submitInspectionRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonElement>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());

                    }

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        disMissDialog();
                        ToastUtil.showShortToast("保存照片成功");
                        //返回到巡检界面
                        Intent skipPlateidInspectionIntent = new Intent(PlateIdInspectionResultActivity.this, PlateIdInspectionActivity.class);
                        coreSetup.takePicMode = false;
                        skipPlateidInspectionIntent.putExtra("coreSetup", coreSetup);
                        startActivity(skipPlateidInspectionIntent);
                        ActivityStack.getInstance().finishActivity(PlateIdInspectionResultActivity.this);

                    }
                });

    }


    /**
     * pda人员设备工作操作记录器
     *
     * @param hphm     车牌号码
     * @param cpys     车牌颜色
     * @param recordId 进出场记录id
     */
    private void pdaOperation(String hphm, int cpys, long recordId) {
        // Sends a type-8 operation record with plate, colour and record id under "parameter".
        // Success and failure are only logged; nothing is shown to the user.
        JSONObject jsonObject;
        jsonObject = new RequestParams()

                .put("type", 8)
                .put("recordId", recordId)
                .put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();

        // Unlike the parking query, this request is not bound to the activity lifecycle, so it
        // still completes after callers finish the screen straight away.
        RetrofitManager.getInstance().getDefaultReq()
                .pdaOperation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmptyBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("日志", e.toString());
                    }

                    @Override
                    public void onNext(EmptyBean bean) {
                        Log.e("日志", bean.toString());
                    }
                });
    }


    /**
     * Frees the decoded photo's pixel memory; nothing happens when no photo path was supplied.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();

        }
    }
}
