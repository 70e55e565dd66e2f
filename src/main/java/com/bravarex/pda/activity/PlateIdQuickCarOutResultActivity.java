/*
 * Shows a quick car-out recognition result and lets the user retake the photo, correct the plate
 * or submit the departure. The recognition bean arrives as a sticky event in receiveStickyEvent,
 * which fills hphm, cpys, savePicturePath and the preview. The click handler then reads those
 * fields. Submitting compresses the photo, uploads the compressed file and then calls carOut with
 * the returned URL. The progress dialog stays up and the car-out button stays disabled until one
 * of those steps ends.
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
import com.bravarex.pda.bean.CarOutBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.dialog.CarOutConfirmDialog;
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
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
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

/**
 * 快速离位识别结果核对：重拍、修改车牌或直接离位
 */
public class PlateIdQuickCarOutResultActivity extends BasePrintActivity {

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
    @BindView(R.id.btn_carout)
    Button btnCarout;
    /**
     * Kept whole so the correction screen can be handed the same recognition data; it stays null
     * until the sticky event arrives.
     */
    private EventBusContentBean contentBean;
    private String savePicturePath;
    /**
     * Decoded from savePicturePath for the preview and recycled in onDestroy.
     */
    private Bitmap bitmap;
    /**
     * Plate sent to the server; it holds the literal string "null" when recognition returned no
     * plate, and the car-out branch rejects that value.
     */
    private String hphm;
    /**
     * Colour code converted from the recognised colour text, or 1 when no plate was recognised.
     */
    private int cpys;
    /**
     * Reused on every retake; only takePicMode is set on it before it is passed to the capture
     * screen.
     */
    private CoreSetup coreSetup = new CoreSetup();

    @Override
    public void initWindow() {
        StatusBarUtil.setTranslucentDiff(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With the immersive flag, the hidden navigation bar stays hidden while the user taps the
        // screen and only comes back on a swipe.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(lp);
    }

    @Override
    public void configViews() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_car_out_result;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class register for events, so receiveStickyEvent gets the
        // bean posted by the capture screen.
        return true;
    }

    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Other event codes are ignored, so only the capture screen's result fills this screen.
        if (event.getCode() == CodeConfig.CODE_QUICK_CAROUT_MEMORY_RESULT) {
            contentBean = (EventBusContentBean) event.getData();
            String[] recogResult = contentBean.getRecogResult();
            savePicturePath = contentBean.getSavePicturePath();
            // Index 0 holds the plate text and index 1 the colour text; both are used only when
            // the plate text is non-empty.
            if (recogResult[0] != null && !"".equals(recogResult[0])) {
                hphm = recogResult[0];
                cpys = CommonUtil.changeCpysStringOneToInt(recogResult[1]);
                tvHphm.setText(hphm);
                tvCpys.setText(CommonUtil.changeCpysIntToString(cpys));
            } else {
                // Fallback for an empty result: cpys is set to 1 and the colour label is set to 蓝色
                // directly, not through CommonUtil.
                hphm = "null";
                cpys = 1;
                tvHphm.setText("未识别");
                tvCpys.setText("蓝色");
            }
            // With no photo path there is no preview; bitmap then stays null and onDestroy skips
            // recycling it.
            if (savePicturePath != null && !TextUtils.isEmpty(savePicturePath)) {
                bitmap = BitmapFactory.decodeFile(savePicturePath);
                ivPlatePhoto.setImageBitmap(bitmap);
            }
        }
    }

    @OnClick({R.id.btn_rephotograph, R.id.btn_modify_carinfo, R.id.btn_carout})
    public void onViewClicked(View view) {
        // Clicks that AntiShakeUtil flags (called with 2000L) end here, so a repeated tap it
        // catches cannot open two screens or start two uploads.
        if (AntiShakeUtil.isInvalidClick(view, 2000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_rephotograph:
                Intent intent = new Intent(this, PlateIdQuickCarOutActivity.class);
                // A retake restarts capture with takePicMode cleared and closes this screen; the
                // new capture posts a fresh sticky event for a new result screen.
                coreSetup.takePicMode = false;
                intent.putExtra("coreSetup", coreSetup);
                startActivity(intent);
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.btn_modify_carinfo:
                // There is nothing to correct until a recognition bean has arrived.
                if (contentBean == null) {
                    return;
                }
                //快速出场核对
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_QUICK_CAROUT_MODIFY, contentBean));
                // The bean is re-posted under the modify code before the correction screen starts,
                // so that screen can pick it up as a sticky event; this screen closes afterwards.
                startActivityByIntent(QuickCarOutModifyInfoActivity.class);
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.btn_carout:
                // Rejects the fallback plate and anything under seven characters. For example, a
                // six-character plate shows 车牌号码不正确 and no compression or request is started.
                if ("null".equals(hphm) || hphm.length() < 7) {
                    ToastUtil.showShortToast("车牌号码不正确");
                    return;
                }
                showDialog();
                // Stays disabled until the upload fails or the server answers, so the same car
                // cannot be sent twice while work is running.
                btnCarout.setClickable(false);
                LubanUtil lubanUtil = new LubanUtil(this);
                ArrayList<String> list = new ArrayList<>();
                list.add(savePicturePath);
                // The single saved photo is compressed first; only the compressed file's path
                // reaches the upload.
                lubanUtil.luBanCompress(list);
                lubanUtil.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
                    @Override
                    public void onImageCompressSucceed(String filePath) {
                        // Each attempt uploads under a new name from CommonUtil.getUUID.
                        OSSBdyUtils.getInstance(PlateIdQuickCarOutResultActivity.this).uploadPicByPath(PlateIdQuickCarOutResultActivity.this, filePath, CommonUtil.getUUID(), new OssCallBack() {
                            @Override
                            public void progress(int progress) {
                            }

                            @Override
                            public void success(String url) {
                                // This is the only call to carOut, so every car-out request
                                // carries the uploaded photo URL as tpdz4.
                                carOut(url);
                            }

                            @Override
                            public void success(List<String> urls) {
                            }

                            @Override
                            public void failure() {
                                // An upload failure ends the flow here: the dialog closes and the
                                // button is re-enabled for another try.
                                disMissDialog();
                                btnCarout.setClickable(true);
                            }
                        });
                    }
                });
                break;
        }
    }

    //快速离位车出场
    private void carOut(String url) {
        // Builds the departure record: the operator id and ccbh come from SPUtil, with "-1" when
        // absent. It adds the device serial, the current time in seconds, the plate, the colour
        // code and the photo URL; sjscsb and sjly are fixed values.
        JSONObject jsonObject = new RequestParams()
                .put("sjscsb", 3)
                .put("sbczr", SPUtil.getStringData("id", "-1"))
                .put("sbsn", AppConfig.DEVICE_SN)
                .put("sjly", 24)
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                .put("sjsj", TimeFormatConverUtil.getSecondsTimeStamp())
                .put("hphm", hphm)
                .put("cpys", cpys)
                .put("tpdz4", url)
                .getJsonObject();
        // The record is nested under the key "parameter" before being turned into the request
        // body.
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        // The call runs on the IO scheduler and results arrive on the main thread. bindUntilEvent
        // drops the subscription when this screen is destroyed, so no callback touches released
        // views.
        RetrofitManager.getInstance().getDefaultReq().quickCarOut(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CarOutBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<CarOutBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        btnCarout.setClickable(true);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CarOutBean carOutBean) {
                        // Every server answer re-enables the button, whatever its code.
                        disMissDialog();
                        btnCarout.setClickable(true);
                        // Code 0 shows CarOutConfirmDialog with the result and keeps this screen
                        // open. Code 1000 shows the message and closes the screen. Any other code
                        // shows the message and leaves the user here to retry.
                        if (carOutBean.getCode() == 0) {
                            new CarOutConfirmDialog(PlateIdQuickCarOutResultActivity.this, carOutBean.getResult(), null).show(getSupportFragmentManager(), "comform");
                        } else if (carOutBean.getCode() == 1000) {
                            ToastUtil.showShortToast(carOutBean.getMessage());
                            ActivityStack.getInstance().finishActivity(PlateIdQuickCarOutResultActivity.this);
                        } else {
                            ToastUtil.showShortToast(carOutBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDeviceConnected(AidlDeviceManager deviceManager) {
        try {
            // Fills the base class's printDev with the device fetched for id 8195. If the remote
            // call fails, the stack trace is printed and printDev keeps its previous value.
            printDev = AidlPrinter.Stub.asInterface(deviceManager.getDevice(8195));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the preview's pixels; the null check covers the case where no photo path arrived
        // and no bitmap was decoded.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
