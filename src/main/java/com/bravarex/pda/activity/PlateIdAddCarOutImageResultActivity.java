/*
 * Shows a captured exit photo and lets the operator either retake it or submit it. A sticky event
 * carrying an EventBusContentBean supplies the picture path and the record fields, and
 * receiveStickyEvent decodes that file into the image view. Choosing to use the picture runs a
 * chain of callbacks: Luban compression, then an upload through OSSBdyUtils, then addCarOutImage,
 * which posts the returned URL and the record ids to the server. The progress dialog and the
 * disabled use button are restored when the upload fails or the request returns, and the decoded
 * bitmap is recycled on destroy.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.CarOutBean;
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
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlateIdAddCarOutImageResultActivity extends BaseActivity {

    /**
     * These three views are assigned by the ButterKnife binding class and are null before binding
     * and after unbind.
     */
    ImageView ivPlatePhoto;
    Button tvCancelRep;
    Button tvUsePic;

    /**
     * The retake branch clears takePicMode on this instance before passing it to the capture
     * screen as an Intent extra.
     */
    private CoreSetup coreSetup = new CoreSetup();
    /**
     * Set only by receiveStickyEvent. While it is null, addCarOutImage returns without sending
     * anything.
     */
    private EventBusContentBean contentBean;
    private String savePicturePath;
    /**
     * Kept as a field so that onDestroy can recycle the pixels decoded in receiveStickyEvent.
     */
    private Bitmap bitmap;

    @Override
    public void initWindow() {
        StatusBarUtil.setTranslucentDiff(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // hide the navigation bar in immersive mode
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attributes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_carout_image_result;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(MessageEvent messageEvent) {
        // Sticky events with any other code are ignored, so the bean and path keep whatever values
        // they already had.
        if (messageEvent.getCode() == CodeConfig.CODE_ADD_CAR_OUT_IMAGE_RESULT) {
            contentBean = (EventBusContentBean) messageEvent.getData();
            savePicturePath = contentBean.getSavePicturePath();
            // When the path is null, nothing is decoded and the image view stays empty.
            if (savePicturePath != null) {
                bitmap = BitmapFactory.decodeFile(savePicturePath);
                ivPlatePhoto.setImageBitmap(bitmap);
            }
        }
    }

    public void onViewClicked(View view) {
        // A second tap on the same view within 2000 ms is dropped, on top of the debouncing in the
        // binding's listeners.
        if (AntiShakeUtil.isInvalidClick(view, 2000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cancel_rep: //重新拍摄
                // Re-posts the same bean as a sticky event with the retake code, so the capture
                // screen, created next, still gets the record.
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_ADD_CAR_OUT_IMAGE_REP, contentBean));
                Intent scanImage = new Intent(this, PlateIdAddCarOutImageActivity.class);
                coreSetup.takePicMode = false;
                scanImage.putExtra("coreSetup", coreSetup);
                scanImage.putExtra("cwbh", contentBean.getCwbh());
                startActivity(scanImage);
                // Closes this screen after the capture screen is started, so Back does not return
                // to the discarded photo.
                ActivityStack.getInstance().finishActivity(PlateIdAddCarOutImageResultActivity.class);
                break;
            case R.id.btn_use_pic://使用图片
                showDialog();
                // Blocks a second submit while the chain runs. The upload failure and both request
                // outcomes make the button clickable again.
                tvUsePic.setClickable(false);
                LubanUtil lubanUtil = new LubanUtil(this);
                ArrayList<String> paths = new ArrayList<>();
                paths.add(savePicturePath);

                //压缩图片
                lubanUtil.luBanCompress(paths);
                lubanUtil.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
                    @Override
                    public void onImageCompressSucceed(String file) {
                        //图片压缩结束以后上传
                        OSSBdyUtils ossBdyUtils = OSSBdyUtils.getInstance(PlateIdAddCarOutImageResultActivity.this);
                        ossBdyUtils.uploadPicByPath(PlateIdAddCarOutImageResultActivity.this, file, CommonUtil.getUUID(), new OssCallBack() {
                            @Override
                            public void progress(int uploadProgress) {

                            }

                            @Override
                            public void success(String fileUrl) {
                                //提交增加出场图片
                                addCarOutImage(fileUrl);
                            }

                            @Override
                            public void success(List<String> fileUrlList) {

                            }

                            @Override
                            public void failure() {

                                // On upload failure, the dialog and button are restored so the
                                // operator can tap again and redo compression and upload.
                                disMissDialog();
                                tvUsePic.setClickable(true);
                            }

                        });

                    }
                });
                break;
        }
    }

    /**
     * Sends the operator id from SPUtil (default "-1"), the device serial number, the record ids,
     * the entry time and the uploaded URL as tpdz5. Returns early when no record bean has arrived.
     */
    private void addCarOutImage(String fileUrl) {
        if (contentBean == null) {
            return;
        }
        JSONObject jsonObject = new RequestParams()
                .put("sbczr", SPUtil.getStringData("id", "-1"))
                .put("sbsn", AppConfig.DEVICE_SN)
                .put("id", contentBean.getCjid())
                .put("parkingId", contentBean.getJlid())
                .put("sjsj", contentBean.getRwsj())
                .put("tpdz5", fileUrl)
                .getJsonObject();

        // The fields travel nested as one JSON object under the single key "parameter".
        RequestBody requestBody = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();

        // The request runs on the io scheduler and its callbacks on the main thread, because they
        // touch the dialog and button. The subscription ends at DESTROY, so a late response never
        // reaches a finished screen.
        RetrofitManager.getInstance().getDefaultReq()
                .addCarOutImage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CarOutBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<CarOutBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        disMissDialog();
                        tvUsePic.setClickable(true);
                        ToastUtil.showShortToast(throwable.getMessage());

                    }

                    @Override
                    public void onNext(CarOutBean carOutBean) {
                        tvUsePic.setClickable(true);
                        disMissDialog();
                        ToastUtil.showShortToast(carOutBean.getMessage());
                        // Only code 0 closes the screen. Any other code just shows the server
                        // message and leaves the photo up for another attempt.
                        if (carOutBean.getCode() == 0) {
                            ActivityStack.getInstance().finishActivity(PlateIdAddCarOutImageResultActivity.this);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling releases the decoded pixels at once. It is skipped when no picture was ever
        // decoded.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
