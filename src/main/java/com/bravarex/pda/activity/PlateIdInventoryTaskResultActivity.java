/*
 * Shows one plate-recognition result from an inventory task's camera step and lets the user shoot
 * again, correct the plate, or submit it. The result arrives as a sticky event with code -26. That
 * event fills contentBean, hphm, cpys and savePicturePath, which every button depends on.
 * Submitting compresses the photo, uploads it, sends the uploaded URL with the plate to
 * submitInventory, and then returns to the camera. Every exit passes contentBean on through
 * another sticky event so the next screen keeps the task.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.SubmitInventoryTaskBean;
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

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 盘点任务拍照识别结果：重拍、修改车牌或直接提交盘点
 */
public class PlateIdInventoryTaskResultActivity extends BaseActivity {

    private ImageView ivPlatePhoto;
    private TextView tvHphm;
    private TextView tvCpys;
    private Button btnCarin;

    /**
     * Task data from the received event. It is passed on unchanged by every exit path.
     */
    private EventBusContentBean contentBean;
    private String hphm;
    private int cpys;
    private String savePicturePath;
    private Bitmap bitmap;
    /**
     * Passed to the camera activity with takePicMode set to false when this screen returns there.
     */
    private CoreSetup coreSetup = new CoreSetup();

    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory_task_result;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true is what makes receiveStickyEvent get called.
        return true;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setTranslucentDiff(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hides the navigation bar in immersive mode so the photo can use the full screen.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
    }

    @Override
    public void configViews() {
        ivPlatePhoto = findViewById(R.id.iv_plate_photo);
        tvHphm = findViewById(R.id.tv_hphm);
        tvCpys = findViewById(R.id.tv_cpys);
        btnCarin = findViewById(R.id.btn_carin);
        findViewById(R.id.btn_rephotograph).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_modify_carinfo).setOnClickListener(this::onViewClicked);
        btnCarin.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initDatas() {
    }

    @Override
    protected void receiveStickyEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == -26) {
            contentBean = (EventBusContentBean) messageEvent.getData();
            String[] recogResult = contentBean.getRecogResult();
            savePicturePath = contentBean.getSavePicturePath();
            // A result counts as recognized when element 0 is non-empty. In that case element 1
            // holds the colour text and is converted to a colour code.
            if (recogResult[0] != null && !"".equals(recogResult[0])) {
                hphm = recogResult[0];
                cpys = CommonUtil.changeCpysStringOneToInt(recogResult[1]);
                tvHphm.setText(hphm);
                tvCpys.setText(CommonUtil.changeCpysIntToString(cpys));
            } else {
                // When nothing is recognized, hphm is set to the literal "null" and the colour to
                // 1. The submit check rejects "null", so the user must shoot again or edit the
                // plate.
                hphm = "null";
                cpys = 1;
                tvHphm.setText("未识别");
                tvCpys.setText("蓝色");
            }
            // The bitmap is kept in a field so onDestroy can recycle it.
            if (savePicturePath != null && !TextUtils.isEmpty(savePicturePath)) {
                bitmap = BitmapFactory.decodeFile(savePicturePath);
                ivPlatePhoto.setImageBitmap(bitmap);
            }
        }
    }

    public void onViewClicked(View view) {
        // Uses a 2000 ms anti-shake window, which guards the compress-and-upload chain against
        // double taps.
        if (AntiShakeUtil.isInvalidClick(view, 2000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_rephotograph:
                //重新拍摄，带着任务信息返回盘点拍照
                backToCamera();
                break;
            case R.id.btn_modify_carinfo:
                // The same task data is forwarded under code -28 before the edit screen starts,
                // and then this screen closes.
                EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(-28, contentBean));
                startActivityByIntent(InventoryTaskModifyCarInfoActivity.class);
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.btn_carin:
                // Rejects "null" and any plate shorter than 7 characters. For example, a
                // 6-character result shows the toast and sends nothing.
                if ("null".equals(hphm) || hphm.length() < 7) {
                    ToastUtil.showShortToast("车牌号码不正确");
                    return;
                }
                showDialog();
                // The button stays disabled until a failure re-enables it. Success leaves through
                // backToCamera, so it never needs re-enabling.
                btnCarin.setClickable(false);
                LubanUtil lubanUtil = new LubanUtil(this);
                ArrayList<String> filePaths = new ArrayList<>();
                filePaths.add(savePicturePath);
                lubanUtil.luBanCompress(filePaths);
                lubanUtil.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
                    @Override
                    public void onImageCompressSucceed(String outFilePath) {
                        // The compressed file is uploaded under a new UUID name. Only the
                        // single-URL success callback continues to the submit step.
                        OSSBdyUtils.getInstance(PlateIdInventoryTaskResultActivity.this).uploadPicByPath(PlateIdInventoryTaskResultActivity.this, outFilePath, CommonUtil.getUUID(), new OssCallBack() {
                            @Override
                            public void progress(int percent) {

                            }

                            @Override
                            public void success(String url) {
                                checkTaskStart(url);
                            }

                            @Override
                            public void success(List<String> urls) {

                            }

                            @Override
                            public void failure() {
                                disMissDialog();
                                btnCarin.setClickable(true);
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * 提交盘点结果
     */
    private void checkTaskStart(String url) {
        // taskId and garageNo come from the received task data, and spaceNo is always sent empty.
        JSONObject taskHandleJson = new RequestParams()
                .put("plateNo", hphm)
                .put("plateColor", cpys)
                .put("taskId", contentBean.getRwid())
                .put("garageNo", contentBean.getCcbh())
                .put("spaceNo", "")
                .put("checkImg", url)
                .getJsonObject();
        RequestBody requestBody = new RequestParams().put("parameter", taskHandleJson).getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .submitInventory(requestBody)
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
                    public void onNext(JsonElement jsonElement) {
                        disMissDialog();
                        // The response is parsed only for its message. The screen returns to the
                        // camera whatever the code is.
                        ToastUtil.showShortToast(new Gson().fromJson(jsonElement, SubmitInventoryTaskBean.class).getMessage());
                        backToCamera();
                    }
                });
    }

    private void backToCamera() {
        // The task data is re-posted so the camera screen gets the task back. Then the camera
        // activity starts and this screen closes.
        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_INVENTORYTASK_REGAIN, contentBean));
        Intent intent = new Intent(this, PlateIdInventoryTaskActivity.class);
        coreSetup.takePicMode = false;
        intent.putExtra("coreSetup", coreSetup);
        startActivity(intent);
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmap decoded in receiveStickyEvent. It stays null if no picture path was
        // received.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
