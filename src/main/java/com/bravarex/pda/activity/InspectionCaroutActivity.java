/*
 * Shows a captured plate reading (plate text, plate color and photo) and submits it as a car-out
 * record. The data arrives as a sticky event with code CODE_INSPECTION_CAROUT, which fills
 * contentBean, currentTime, pathName and the views. The button shows a dialog and uploads the
 * photo at pathName. When the upload succeeds, carOut posts the record with the returned URL, and
 * the response code then chooses between a confirmation dialog, closing the screen, or a toast.
 * onDestroy recycles the decoded bitmap.
 */
package com.bravarex.pda.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @DES 抄牌出场
 */
public class InspectionCaroutActivity extends BasePrintActivity {

    ImageView ivPlatephoto;
    TextView tvHphm;
    TextView tvCpys;
    TextView tvTime;
    Button btnInspectionCarout;

    /**
     * Set only by receiveStickyEvent; carOut does nothing while this is null.
     */
    private EventBusContentBean contentBean;
    private Bitmap bitmap;
    /**
     * Local path of the captured photo: it is decoded for display and uploaded when the user
     * submits.
     */
    private String pathName;
    private String currentTime;//抄牌时间戳

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspection_carout;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onDeviceConnected(AidlDeviceManager deviceManager) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed so that a sticky event posted before this screen opened is still
        // delivered to receiveStickyEvent.
        return true;
    }

    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Events with any other code are ignored and leave the screen unchanged.
        if (event.getCode() == CodeConfig.CODE_INSPECTION_CAROUT) {
            //传过来拍摄好的车牌号和车牌颜色和图片路径
            contentBean = (EventBusContentBean) event.getData();

            String hphm = contentBean.getHphm();

            int cpys = contentBean.getCpys();

            currentTime = contentBean.getCurrentTime();

            pathName = contentBean.getPath();

            tvHphm.setText(hphm);

            // CommonUtil turns the integer color code into its display text.
            tvCpys.setText(CommonUtil.changeCpysIntToString(cpys));

            // The timestamp is read with Integer.parseInt, so it must be a decimal string that
            // fits in an int; a null time leaves the label as it is.
            if (currentTime != null) {
                tvTime.setText("拍摄时间：" + TimeFormatConverUtil.stampToDate(Integer.parseInt(currentTime)));
            }

            // BitmapFactory.decodeFile returns null when the file cannot be decoded, and
            // setImageBitmap(null) then shows no image.
            bitmap = BitmapFactory.decodeFile(pathName);

            ivPlatephoto.setImageBitmap(bitmap);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_inspection_carout:
                // The dialog stays up through both the upload and the request; it is dismissed on
                // upload failure or when the request returns a result or an error.
                showDialog();
                // The photo is uploaded under a fresh UUID key, and only the single-URL success
                // callback continues to carOut.
                OSSBdyUtils.getInstance(this).uploadPicByPath(this, pathName, CommonUtil.getUUID(), new OssCallBack() {
                    @Override
                    public void success(String sucessUrl) {
                        carOut(sucessUrl);
                    }

                    @Override
                    public void success(List<String> urls) {

                    }

                    @Override
                    public void failure() {
                        disMissDialog();
                    }

                    @Override
                    public void progress(int arg) {

                    }
                });
                break;
        }
    }

    private void carOut(String carOutUrl) {
        if (contentBean == null) {
            return;
        }
        // Builds the record from fixed values 3 and 23, the operator id and ccbh from SPUtil (each
        // defaulting to "-1"), the device SN, and the plate data from the event; the uploaded
        // photo URL goes in tpdz4.
        JSONObject object = new RequestParams()
                .put("sjscsb", 3)
                .put("sbczr", SPUtil.getStringData("id", "-1"))
                .put("sbsn", AppConfig.DEVICE_SN)
                .put("sjly", 23)
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                .put("cwbh", contentBean.getCwbh())
                .put("hphm", contentBean.getHphm())
                .put("cpys", contentBean.getCpys())
                .put("sjsj", currentTime)
                .put("tpdz4", carOutUrl)
                .getJsonObject();

        // The field object is wrapped under the key "parameter" to form the request body.
        RequestBody body = new RequestParams().put("parameter", object)
                .getBody();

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
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CarOutBean bean) {
                        disMissDialog();
                        // Code 0 shows CarOutConfirmDialog with the result, code 1000 shows the
                        // message and closes the screen, and any other code only shows the
                        // message.
                        if (bean.getCode() == 0) {
                            CarOutConfirmDialog confirmDialog = new CarOutConfirmDialog(InspectionCaroutActivity.this, bean.getResult(), null);
                            confirmDialog.show(getSupportFragmentManager(), "comform");
                        } else if (bean.getCode() == 1000) {
                            ToastUtil.showShortToast(bean.getMessage());
                            ActivityStack.getInstance().finishActivity(InspectionCaroutActivity.this);
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the decoded photo's pixel memory; bitmap stays null if no matching event ever
        // arrived.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
