/*
 * Shows the car-out photo and either sends the user back to retake it or uses it to record the
 * exit. The photo path and berth details arrive in a sticky CODE_CAROUT_RESULT event. Choosing the
 * picture shows a progress dialog, compresses the image, uploads it, and passes the returned URL
 * to carOut, which posts the exit request. The response either shows a confirmation dialog or
 * reports a message. The use-picture button stays disabled from the click until the upload fails
 * or the request returns.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.sys.AidlDeviceManager;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.CarOutBean;
import com.bravarex.pda.bean.CustomCarOutReceiptBean;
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

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlateIdCarOutResultActivity extends BasePrintActivity {
    /**
     * These views are assigned by PlateIdCarOutResultActivity_ViewBinding, which needs them to be
     * non-private.
     */
    ImageView ivPlatePhoto;
    Button tvCancelRep;
    Button tvUsePic;
    /**
     * Set only by the sticky event. It stays null until then, which is why carOut returns early in
     * that case.
     */
    private EventBusContentBean contentBean;
    private String savePicturePath;
    /**
     * Kept in a field so onDestroy can recycle the decoded image.
     */
    private Bitmap bitmap;
    /**
     * Sent to the camera activity on retake with takePicMode turned off.
     */
    private CoreSetup coreSetup = new CoreSetup();

    @Override
    public void initWindow() {
        StatusBarUtil.setTranslucentDiff(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.systemUiVisibility = 2050;
        window.setAttributes(attributes);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_carout_result;
    }

    @Override
    public void configViews() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(MessageEvent messageEvent) {
        // Only the car-out result code is handled. If the event carries no path, the image view
        // stays empty and savePicturePath stays null.
        if (messageEvent.getCode() == CodeConfig.CODE_CAROUT_RESULT) {
            contentBean = ((EventBusContentBean) messageEvent.getData());
            savePicturePath = contentBean.getSavePicturePath();
            if (savePicturePath != null) {
                bitmap = BitmapFactory.decodeFile(savePicturePath);
                ivPlatePhoto.setImageBitmap(bitmap);
            }
        }
    }

    public void onViewClicked(View view) {
        // Clicks that AntiShakeUtil rejects within its 2000 ms window are ignored, on top of the
        // binding's own debouncing.
        if (AntiShakeUtil.isInvalidClick(view, 2000L)) {
            return;
        }
        switch (view.getId()) {
            // For a retake, the current bean is posted back as a sticky event with the retake
            // code. PlateIdCarOutActivity accepts that code, so the berth and plate details
            // survive the round trip.
            case R.id.btn_cancel_rep:
                //重拍
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_CAROUT_CAROUT_RESULT_REP, contentBean));
                Intent intent = new Intent(this, PlateIdCarOutActivity.class);
                // The flag is set on the shared field before it is put into the intent, so every
                // retake starts the camera with takePicMode off.
                coreSetup.takePicMode = false;
                intent.putExtra("coreSetup", coreSetup);
                intent.putExtra("cwbh", contentBean.getCwbh());
                startActivity(intent);

                // Closes this screen by class, so the camera activity becomes the only step in the
                // retake flow.
                ActivityStack.getInstance().finishActivity(PlateIdCarOutResultActivity.class);
                break;
            case R.id.btn_use_pic:
                //使用当前图片
                showDialog();
                // The button is disabled before the asynchronous chain starts to stop a second
                // submission. The upload failure callback and both carOut outcomes turn it back
                // on.
                tvUsePic.setClickable(false);
                //压缩图片
                LubanUtil lubanUtil = new LubanUtil(this);
                ArrayList<String> strings = new ArrayList<>();
                strings.add(savePicturePath);
                lubanUtil.luBanCompress(strings);
                lubanUtil.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
                    @Override
                    public void onImageCompressSucceed(String path) {
                        // The compressed file is uploaded under a fresh UUID, and the URL from the
                        // single-file success callback becomes the photo field of the exit
                        // request.
                        OSSBdyUtils.getInstance(PlateIdCarOutResultActivity.this).uploadPicByPath(PlateIdCarOutResultActivity.this, path, CommonUtil.getUUID(), new OssCallBack() {
                            @Override
                            public void success(String url) {
                                carOut(url);
                            }


                            @Override
                            public void success(List<String> url) {

                            }

                            @Override
                            public void failure() {
                                // On upload failure the dialog is closed and the button
                                // re-enabled, so the user can try the same picture again.
                                disMissDialog();
                                tvUsePic.setClickable(true);
                            }

                            @Override
                            public void progress(int currentSize) {

                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Builds the exit record from the berth and plate in contentBean, the uploaded photo URL, the
     * device serial number, and the operator and parking lot ids from SharedPreferences. Either id
     * is sent as "-1" when it is not stored. The time is a timestamp in seconds.
     */
    private void carOut(String url) {
        if (contentBean == null) return;
        JSONObject jsonObject = new RequestParams().put("sjscsb", 3)
                .put("sbczr", SPUtil.getStringData("id", "-1"))
                .put("sbsn", AppConfig.DEVICE_SN)
                .put("sjly", 23)
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                .put("sjsj", TimeFormatConverUtil.getSecondsTimeStamp())
                .put("cwbh", contentBean.getCwbh())
                .put("hphm", contentBean.getHphm())
                .put("cpys", contentBean.getCpys())
                .put("tpdz4", url)
                .getJsonObject();
        // The record is nested under a single "parameter" key to form the request body.
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        // The request runs on the IO scheduler and its callbacks run on the main thread. It is
        // bound to DESTROY, so no callback touches the views after the activity is destroyed.
        RetrofitManager.getInstance().getDefaultReq()
                .carOut(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CarOutBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<CarOutBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error clears the busy state and shows the exception
                        // message, leaving the screen open for another attempt.
                        disMissDialog();
                        tvUsePic.setClickable(true);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CarOutBean carOutBean) {
                        tvUsePic.setClickable(true);
                        disMissDialog();
                        // Code 0 opens the exit confirmation for the returned record. Code 1000
                        // shows the server message and closes this screen. Any other code only
                        // shows the message, so the user stays here and can submit again.
                        if (carOutBean.getCode() == 0) {
                            CarOutConfirmDialog carOutConfirmDialog = new CarOutConfirmDialog(PlateIdCarOutResultActivity.this, carOutBean.getResult(), null);
                            carOutConfirmDialog.show(getSupportFragmentManager(), "comform");
                        } else if (carOutBean.getCode() == 1000) {
                            ToastUtil.showShortToast(carOutBean.getMessage());
                            ActivityStack.getInstance().finishActivity(PlateIdCarOutResultActivity.this);
                        } else {
                            ToastUtil.showShortToast(carOutBean.getMessage());
                        }
                    }
                });
    }

    private void getCustomCarOutPrintReceipt(CarOutBean carOutBean) {
        showDialog();
        JSONObject jsonObject = new RequestParams()
                .put("id", carOutBean.getResult().getId())
                .put("hphm", carOutBean.getResult().getHphm())
                .put("cpys", carOutBean.getResult().getCpys())
                .put("tcsc", carOutBean.getResult().getTcsc())
                .put("rwqk", carOutBean.getResult().getRwqk())
                .put("ddje", carOutBean.getResult().getDdje())
                .put("yjje", carOutBean.getResult().getYjje())
                .put("ysje", carOutBean.getResult().getYsje())
                .put("zfje", carOutBean.getResult().getZfje())
                .put("qkje", carOutBean.getResult().getQkje())
                .put("ccmc", carOutBean.getResult().getCcmc())
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                .put("cwbh", carOutBean.getResult().getCwbh())
                .put("ddbh", carOutBean.getResult().getDdbh())
                .put("rwsj", carOutBean.getResult().getRwsj())
                .put("lwsj", carOutBean.getResult().getLwsj())
                .put("cjsj", carOutBean.getResult().getCjsj())
                .put("gsid", carOutBean.getResult().getGsid())
                .put("sbczr", SPUtil.getStringData("id", "-1"))
                .put("type", AppConfig.CUSTOM_RECEIPT_CAROUT_TYPE)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .getCustomCarOutReceipt(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CustomCarOutReceiptBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<CustomCarOutReceiptBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CustomCarOutReceiptBean customCarOutReceiptBean) {
                        Log.e("JSON---->", customCarOutReceiptBean.toString());
                        disMissDialog();

                    }
                });
    }

    @Override
    public void onDeviceConnected(AidlDeviceManager deviceManager) {
        try {
            printDev = AidlPrinter.Stub.asInterface(deviceManager.getDevice(8195));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }


}
