/*
 * Lets the user correct a licence plate number and colour that arrive through a sticky event, then
 * checks the plate against the server before the inspection flow continues. receiveStickyEvent
 * crops the saved photo to the plate area, fills the per-character boxes and sets the colour.
 * onViewClicked handles editing, colour choice and saving. Saving builds the plate from the boxes,
 * checks its length and queries the server by plate and colour. On a success code it deletes
 * matching local photos and compresses the saved photo. When compression reports success, it opens
 * PlateIdInspectionActivity and finishes this screen.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.RecordByHphmBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.dialog.SelectCpysPopWindow;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.FileSizeUtils;
import com.bravarex.pda.utils.LicenseKeyboardUtil;
import com.bravarex.pda.utils.LogUtil;
import com.bravarex.pda.utils.LubanUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 人工识别页面
 */
public class InspectionModifyCarInfoActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.et_car_license_inputbox1)
    EditText etCarLicenseInputbox1;
    @BindView(R.id.et_car_license_inputbox2)
    EditText etCarLicenseInputbox2;
    @BindView(R.id.et_car_license_inputbox3)
    EditText etCarLicenseInputbox3;
    @BindView(R.id.et_car_license_inputbox4)
    EditText etCarLicenseInputbox4;
    @BindView(R.id.et_car_license_inputbox5)
    EditText etCarLicenseInputbox5;
    @BindView(R.id.et_car_license_inputbox6)
    EditText etCarLicenseInputbox6;
    @BindView(R.id.et_car_license_inputbox7)
    EditText etCarLicenseInputbox7;
    @BindView(R.id.et_car_license_inputbox8)
    EditText etCarLicenseInputbox8;
    @BindView(R.id.iv_select_cpys)
    ImageView ivSelectCpys;
    @BindView(R.id.tv_cpys)
    TextView tvCpys;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.keyboardview)
    KeyboardView keyboardView;
    /**
     * Shows the cropped plate region, or the whole photo if cropping fails. Tapping it opens
     * ivBig, a full-photo overlay that a tap on the overlay hides again.
     */
    @BindView(R.id.iv_carinphoto)
    ImageView ivCarinphoto;
    @BindView(R.id.iv_big)
    ImageView ivBig;

    /**
     * Created in configViews from editTexts and drives input into those boxes through
     * keyboardView.
     */
    private LicenseKeyboardUtil keyboardUtil;

    /**
     * Holds the eight boxes in order, so index 0 is the first plate character.
     */
    private EditText[] editTexts;
    /**
     * Rebuilt on every save click. It is read again in the query callback to name the compressed
     * file and in uploadInspecionRecord, so it must keep the submitted plate until those run.
     */
    private StringBuilder inputHphm;
    /**
     * Value 3 is the only one that shows the eighth box and requires eight characters on save. The
     * recognition result, the colour popup and the save check all share this field.
     */
    private int selectCpys = 1;//车牌颜色，1=蓝牌,2=黄牌,3=绿牌,4=黑牌,5=白牌
    /**
     * Path of the full photo taken from the event. It is decoded for the crop and for the enlarged
     * view, and passed to the compressor after a successful query.
     */
    private String savePicturePath;
    /**
     * Set from the query result's cwbh value; only uploadInspecionRecord reads it.
     */
    private String spaeNo;
    /**
     * Both this and smallBitmap are recycled in onDestroy when non-null.
     */
    private Bitmap bitmap;//原图
    private Bitmap smallBitmap;//截图
    /**
     * A new instance whose preWidth and preHeight size the fallback crop. Its takePicMode is
     * cleared before it is passed on to the inspection screen.
     */
    private CoreSetup coreSetup = new CoreSetup();
    private EventBusContentBean contentBean;

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspection_modify_car_info;
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("修改车辆信息");
        editTexts = new EditText[]{
                etCarLicenseInputbox1,
                etCarLicenseInputbox2,
                etCarLicenseInputbox3,
                etCarLicenseInputbox4,
                etCarLicenseInputbox5,
                etCarLicenseInputbox6,
                etCarLicenseInputbox7,
                etCarLicenseInputbox8};
        keyboardUtil = new LicenseKeyboardUtil(this, editTexts);
        // Hides the system keyboard so the boxes are filled only through the custom keyboard.
        keyboardUtil.hideSystemKeyboard();
    }

    @Override
    public void initDatas() {
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers this screen for EventBus, which is how receiveStickyEvent gets
        // the recognition data.
        return true;
    }

    /**
     * 此处实时接受到消息
     *
     * @param event
     */
    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Other event codes are ignored, leaving the boxes empty and the colour at its default of
        // blue (1).
        if (event.getCode() == CodeConfig.CODE_INSPECTION_MODIFY) {
            contentBean = (EventBusContentBean) event.getData();
            // Uses the bean's plate unless the recognizer produced one, which then replaces it and
            // the colour.
            String preString = contentBean.getHphm();
            String[] result = contentBean.getRecogResult();
            int screenDirection = contentBean.getScreenDirection();
            int left, top, subWidth, subHeight;
            // An empty or null first element means no plate was recognized, so a fixed region is
            // cut from the preview size. For example, with direction 1, preWidth 1920 and
            // preHeight 1080, the region is left 45, top 480, width 1035, height 640. It ends
            // exactly at x = 1080.
            if (result[0] == null || "".equals(result[0])) {
                if (screenDirection == 1 || screenDirection == 3) {
                    left = coreSetup.preHeight / 24;
                    top = coreSetup.preWidth / 4;
                    subWidth = coreSetup.preHeight * 11 / 12 + left;
                    subHeight = coreSetup.preWidth / 3;
                } else {
                    // With the other directions, the region is the centred half. For example,
                    // preWidth 1920 and preHeight 1080 give left 480, top 270, width 960 and
                    // height 540.
                    left = coreSetup.preWidth / 4;
                    top = coreSetup.preHeight / 4;
                    subWidth = coreSetup.preWidth / 2;
                    subHeight = coreSetup.preHeight - coreSetup.preHeight / 2;
                }
            } else {//识别到车牌
                // Elements 7 and 8 are the top-left corner and 9 and 10 the bottom-right, so size
                // is the difference. For example, 100, 200, 400, 300 gives a 300 by 100 crop at
                // (100, 200).
                left = Integer.valueOf(result[7]);
                top = Integer.valueOf(result[8]);
                subWidth = Integer.valueOf(result[9]) - Integer.valueOf(result[7]);
                subHeight = Integer.valueOf(result[10]) - Integer.valueOf(result[8]);

                preString = result[0];
                // The colour string from the recognizer is mapped to the same 1 to 5 codes used by
                // selectCpys.
                selectCpys = CommonUtil.changeCpysStringOneToInt(result[1]);
            }

            savePicturePath = contentBean.getSavePicturePath();
            // Without a path, no photo is shown and the bitmaps stay null.
            if (savePicturePath != null && !TextUtils.isEmpty(savePicturePath)) {
                bitmap = BitmapFactory.decodeFile(savePicturePath);
                try {
                    // Any exception here, such as a region reaching past the decoded image, falls
                    // back to showing the whole photo.
                    smallBitmap = Bitmap.createBitmap(bitmap, left, top, subWidth, subHeight);
                    ivCarinphoto.setImageBitmap(smallBitmap);
                } catch (Exception e) {
                    ivCarinphoto.setImageBitmap(bitmap);
                }
            }

            //绿牌填8位，其余填7位
            if (!TextUtils.isEmpty(preString)) {
                // preString needs at least eight characters in this branch and seven in the other,
                // or substring throws. Each box gets exactly one character.
                if (selectCpys == 3) {
                    etCarLicenseInputbox8.setVisibility(View.VISIBLE);
                    etCarLicenseInputbox1.setText(preString.substring(0, 1));
                    etCarLicenseInputbox2.setText(preString.substring(1, 2));
                    etCarLicenseInputbox3.setText(preString.substring(2, 3));
                    etCarLicenseInputbox4.setText(preString.substring(3, 4));
                    etCarLicenseInputbox5.setText(preString.substring(4, 5));
                    etCarLicenseInputbox6.setText(preString.substring(5, 6));
                    etCarLicenseInputbox7.setText(preString.substring(6, 7));
                    etCarLicenseInputbox8.setText(preString.substring(7, 8));
                } else {
                    etCarLicenseInputbox8.setVisibility(View.GONE);
                    etCarLicenseInputbox1.setText(preString.substring(0, 1));
                    etCarLicenseInputbox2.setText(preString.substring(1, 2));
                    etCarLicenseInputbox3.setText(preString.substring(2, 3));
                    etCarLicenseInputbox4.setText(preString.substring(3, 4));
                    etCarLicenseInputbox5.setText(preString.substring(4, 5));
                    etCarLicenseInputbox6.setText(preString.substring(5, 6));
                    etCarLicenseInputbox7.setText(preString.substring(6, 7));
                }
            }

            // Brings the colour icon and label in line with selectCpys, which may have just come
            // from the recognizer.
            CommonUtil.carInModifyCpys(selectCpys, ivSelectCpys, tvCpys);
        }
    }

    @OnClick({R.id.iv_common_back, R.id.btn_save, R.id.ll_selectcpys, R.id.iv_carinphoto, R.id.iv_big})
    public void onViewClicked(View view) {
        // Taps that AntiShakeUtil rejects as too quick are dropped before any case runs.
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(InspectionModifyCarInfoActivity.class);
                break;
            case R.id.btn_save:
                // Trimming means an empty box adds nothing. For example, six filled boxes and one
                // blank give length 6, which the check below rejects.
                if (selectCpys == 3) {
                    String string1 = etCarLicenseInputbox1.getText().toString().trim();
                    String string2 = etCarLicenseInputbox2.getText().toString().trim();
                    String string3 = etCarLicenseInputbox3.getText().toString().trim();
                    String string4 = etCarLicenseInputbox4.getText().toString().trim();
                    String string5 = etCarLicenseInputbox5.getText().toString().trim();
                    String string6 = etCarLicenseInputbox6.getText().toString().trim();
                    String string7 = etCarLicenseInputbox7.getText().toString().trim();
                    String string8 = etCarLicenseInputbox8.getText().toString().trim();
                    inputHphm = new StringBuilder()
                            .append(string1)
                            .append(string2)
                            .append(string3)
                            .append(string4)
                            .append(string5)
                            .append(string6)
                            .append(string7)
                            .append(string8);
                } else {
                    // For non-green colours, the eighth box is skipped even if it still holds text
                    // from an earlier green choice.
                    String string1 = etCarLicenseInputbox1.getText().toString().trim();
                    String string2 = etCarLicenseInputbox2.getText().toString().trim();
                    String string3 = etCarLicenseInputbox3.getText().toString().trim();
                    String string4 = etCarLicenseInputbox4.getText().toString().trim();
                    String string5 = etCarLicenseInputbox5.getText().toString().trim();
                    String string6 = etCarLicenseInputbox6.getText().toString().trim();
                    String string7 = etCarLicenseInputbox7.getText().toString().trim();
                    inputHphm = new StringBuilder()
                            .append(string1)
                            .append(string2)
                            .append(string3)
                            .append(string4)
                            .append(string5)
                            .append(string6)
                            .append(string7);
                }

                // Any plate shorter than seven characters, or a green plate shorter than eight,
                // shows the same toast and sends no request. Otherwise the server query starts.
                if (TextUtils.isEmpty(inputHphm) || inputHphm.length() < 7) {
                    ToastUtil.showShortToast("车牌号码不正确");
                    return;
                }
                if (selectCpys == 3 && inputHphm.length() < 8) {
                    ToastUtil.showShortToast("车牌号码不正确");
                    return;
                }
                //查询是否有订单
                parkingRecordByHphm(inputHphm.toString(), selectCpys);
                break;
            case R.id.ll_selectcpys:
                // A new popup is anchored on the colour label for each tap. Every option sets
                // selectCpys, the icon, the label and the eighth box's visibility, then dismisses
                // the popup.
                SelectCpysPopWindow selectCpysPopWindow = new SelectCpysPopWindow(this);
                selectCpysPopWindow.showPopupWindow(findViewById(R.id.tv_cpys));
                View contentView = selectCpysPopWindow.getContentView();
                contentView.findViewById(R.id.tv_cpys_blue).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_blue_big);
                        selectCpys = 1;
                        tvCpys.setText("蓝色车牌");
                        selectCpysPopWindow.dismiss();

                    }
                });
                contentView.findViewById(R.id.tv_cpys_yellow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_yellow_big);
                        selectCpys = 2;
                        tvCpys.setText("黄色车牌");
                        selectCpysPopWindow.dismiss();
                    }
                });
                // Green is the only option that shows the eighth box. The other options hide it
                // without clearing its text.
                contentView.findViewById(R.id.tv_cpys_green).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.VISIBLE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_green_big);
                        selectCpys = 3;
                        tvCpys.setText("绿色车牌");
                        selectCpysPopWindow.dismiss();
                    }
                });
                contentView.findViewById(R.id.tv_cpys_black).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_black_big);
                        selectCpys = 4;
                        tvCpys.setText("黑色车牌");
                        selectCpysPopWindow.dismiss();
                    }
                });
                contentView.findViewById(R.id.tv_cpys_white).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_white_big);
                        selectCpys = 5;
                        tvCpys.setText("白色车牌");
                        selectCpysPopWindow.dismiss();
                    }
                });
                break;
            case R.id.iv_carinphoto:
                // The overlay is shown even with no path. Each tap decodes the file again into a
                // local bitmap, separate from the bitmap field.
                ivBig.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(savePicturePath)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(savePicturePath);
                    ivBig.setImageBitmap(bitmap);
                }
                break;
            case R.id.iv_big:
                ivBig.setVisibility(View.GONE);
                break;
        }
    }

    //保存前查询是否有订单
    private void parkingRecordByHphm(final String hphm, int cpys) {
        // The dialog is closed in both onNext and onError. onCompleted does nothing.
        showDialog();
        // The plate and colour go in an inner JSON object, which is then wrapped under the key
        // "parameter" as the request body.
        JSONObject jsonObject = new RequestParams()
                .put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .getParkingByHphm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<RecordByHphmBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        disMissDialog();
                        ToastUtil.showShortToast(error.getMessage());
                    }

                    @Override
                    public void onNext(RecordByHphmBean recordByHphmBean) {
                        disMissDialog();
                        // A code of 0 means the query succeeded. Any other code only shows the
                        // server message and keeps the user on this screen.
                        if (0 == recordByHphmBean.getCode()) {
                            spaeNo = recordByHphmBean.getResult().getCwbh();
                            //删除本地图片
                            for (File file : FileSizeUtils.getFileList(AppConfig.MEMORY_RESULT_PHOTO_PATH, hphm + "-" + cpys)) {
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            LubanUtil lubanUtil = new LubanUtil(InspectionModifyCarInfoActivity.this);
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(savePicturePath);
                            // The compressed file is named from the inputHphm and selectCpys
                            // fields plus the server's current time. For example, ABC1234 in blue
                            // becomes "ABC1234-1-<time>.jpg".
                            lubanUtil.luBanCompress(strings, inputHphm.toString() + "-" + selectCpys + "-" + recordByHphmBean.getResult().getCurrentTime() + ".jpg");
                            lubanUtil.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
                                @Override
                                public void onImageCompressSucceed(String path) {
                                    LogUtil.i("tag", "压缩后的图片路径：" + path);
                                    // Only this success callback leads on to leaving the screen;
                                    // no failure callback is registered here.
                                    pdaInspectionRecords(path);
                                }
                            });
                        } else {
                            ToastUtil.showShortToast(recordByHphmBean.getMessage());
                        }
                    }
                });
    }

    //图片压缩完成后返回巡检识别界面
    private void pdaInspectionRecords(String localImageUrl) {
        ToastUtil.showShortToast("保存照片成功");
        Intent intent = new Intent(InspectionModifyCarInfoActivity.this, PlateIdInspectionActivity.class);
        // takePicMode is cleared on the shared coreSetup before it is sent as the "coreSetup"
        // extra to the inspection screen.
        coreSetup.takePicMode = false;
        intent.putExtra("coreSetup", coreSetup);
        startActivity(intent);
        // Removes this screen through ActivityStack after starting the next one, so back
        // navigation does not return here.
        ActivityStack.getInstance().finishActivity(InspectionModifyCarInfoActivity.this);
    }

    /**
     * 上传巡检记录信息
     *
     * @param imageUrl
     * @param localImageUrl
     */
    private void uploadInspecionRecord(String imageUrl, String localImageUrl) {
        imageUrl.substring(imageUrl.indexOf("1-") + 2, imageUrl.length() - 4);
        // Sends the plate, colour, garage number from the "ccbh" preference (default "-1"), the
        // stored spaeNo, both image paths and the device serial, all wrapped under "parameter".
        JSONObject jsonObject = new RequestParams()
                .put("plateNo", inputHphm)
                .put("plateColor", selectCpys)
                .put("garageNo", SPUtil.getStringData("ccbh", "-1"))
                .put("spaceNo", spaeNo)
                .put("imageUrl", imageUrl)
                .put("localImageUrl", localImageUrl)
                .put("pdaDeviceSn", AppConfig.DEVICE_SN)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .submitInspectionRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<JsonElement>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure, only the error message is shown and the user stays on this
                        // screen.
                        ToastUtil.showShortToast(error.getMessage());
                    }

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // On success, it leaves the same way as pdaInspectionRecords, with
                        // takePicMode cleared and this screen finished.
                        ToastUtil.showShortToast("保存照片成功");
                        //返回巡检识别界面
                        Intent intent = new Intent(InspectionModifyCarInfoActivity.this, PlateIdInspectionActivity.class);
                        coreSetup.takePicMode = false;
                        intent.putExtra("coreSetup", coreSetup);
                        startActivity(intent);
                        ActivityStack.getInstance().finishActivity(InspectionModifyCarInfoActivity.this);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks matter because both bitmaps are set only when the event supplied a photo
        // path.
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (smallBitmap != null) {
            smallBitmap.recycle();
        }
    }
}
