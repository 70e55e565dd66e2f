/*
 * Lets the user correct the plate number and plate colour of a car found during an inventory task,
 * then submits the correction. A sticky event with code -28 delivers the task's content bean, the
 * recognition result and the photo path, and receiveStickyEvent crops the photo and fills the
 * plate boxes from them. Pressing save joins the boxes into inputHphm and checks its length. It
 * then compresses and uploads the photo, and checkTaskStart posts the plate, colour and image URL.
 * When the server accepts the check, the task goes back as a sticky event, the capture screen
 * opens and this screen finishes.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.SubmitInventoryTaskBean;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.dialog.SelectCpysPopWindow;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.oss.OSSBdyUtils;
import com.bravarex.pda.oss.OssCallBack;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.LicenseKeyboardUtil;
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

public class InventoryTaskModifyCarInfoActivity extends BaseActivity {
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_select_cpys)
    ImageView ivSelectCpys;
    @BindView(R.id.tv_cpys)
    TextView tvCpys;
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
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.iv_carinphoto)
    ImageView ivCarinphoto;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    @BindView(R.id.iv_big)
    ImageView ivBig;

    /**
     * Holds the eight plate boxes in order for the custom keyboard; it is filled in configViews,
     * after the views are bound.
     */
    private EditText[] editTexts;
    private LicenseKeyboardUtil keyboardUtil;
    /**
     * Path of the captured photo taken from the event; the thumbnail, the enlarged view and the
     * upload all read it.
     */
    private String savePicturePath;
    private Bitmap smallBitmap;
    /**
     * The full decoded photo, while smallBitmap holds the plate crop cut from it; onDestroy
     * recycles both.
     */
    private Bitmap bitmap;
    private EventBusContentBean contentBean;
    /**
     * Plate colour code as the colour popup sets it: 1 blue, 2 yellow, 3 green, 4 black, 5 white.
     * Only code 3 uses an eighth plate character.
     */
    private int selectCpys = 1;
    /**
     * Its preview sizes give the fallback crop region, and after a successful save it is passed on
     * to the capture screen.
     */
    private CoreSetup coreSetup = new CoreSetup();
    /**
     * Rebuilt from the visible boxes on each save press, and read later by checkTaskStart once the
     * upload finishes.
     */
    private StringBuilder inputHphm;

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("修改车辆信息");
        editTexts = new EditText[]{etCarLicenseInputbox1, etCarLicenseInputbox2, etCarLicenseInputbox3, etCarLicenseInputbox4,
                etCarLicenseInputbox5, etCarLicenseInputbox6, etCarLicenseInputbox7, etCarLicenseInputbox8
        };
        keyboardUtil = new LicenseKeyboardUtil(this, editTexts);
        // Hides the system keyboard so the plate boxes take their input through the custom
        // keyboard view.
        keyboardUtil.hideSystemKeyboard();
    }


    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Only the -28 event is handled; the bean's hphm is kept unless the recognition result
        // holds a plate.
        if (event.getCode() == -28) {
            contentBean = (EventBusContentBean) event.getData();
            String hphm = contentBean.getHphm();
            String[] recogResult = contentBean.getRecogResult();
            int left = 0;
            int width = 0;
            int top = 0;
            int height = 0;
            int screenDirection = contentBean.getScreenDirection();
            // recogResult[0] is the recognised plate and [1] its colour text; [7] and [8] are the
            // left and top of the plate region, and [9] and [10] its right and bottom.
            if (recogResult[0] != null && !"".equals(recogResult[0])) {
                left = Integer.valueOf(recogResult[7]);
                top = Integer.valueOf(recogResult[8]);
                // The crop width and height come from the corner difference. For example, with
                // corners (100,200) and (300,260), width = 200 and height = 60.
                width = Integer.valueOf(recogResult[9]) - Integer.valueOf(recogResult[7]);
                height = Integer.valueOf(recogResult[10]) - Integer.valueOf(recogResult[8]);
                hphm = recogResult[0];
                // The recognised colour text replaces the current colour code through CommonUtil.
                selectCpys = CommonUtil.changeCpysStringOneToInt(recogResult[1]);
            } else {
                // With no recognition result, a fixed region of the preview is cropped instead.
                if (screenDirection == 1 || screenDirection == 3) {
                    //竖屏
                    left = coreSetup.preHeight / 24;
                    top = coreSetup.preWidth * 1 / 4;
                    width = coreSetup.preHeight / 24 + (coreSetup.preHeight * 11 / 12);
                    height = coreSetup.preWidth * 1 / 3;
                } else {
                    // With preWidth 1280 and preHeight 720 this is the centre half of the preview:
                    // left 320, top 180, width 640 and height 360.
                    left = coreSetup.preWidth * 1 / 4;
                    top = coreSetup.preHeight * 1 / 4;
                    width = coreSetup.preWidth / 2;
                    height = coreSetup.preHeight - coreSetup.preHeight / 2;
                }
            }
            savePicturePath = contentBean.getSavePicturePath();
            if (savePicturePath != null && !TextUtils.isEmpty(savePicturePath)) {
                bitmap = BitmapFactory.decodeFile(savePicturePath);
                try {
                    // createBitmap throws when the region falls outside the photo, and the catch
                    // then shows the whole photo in place of the crop.
                    smallBitmap = Bitmap.createBitmap(bitmap,
                            left, top, width, height
                    );

                    ivCarinphoto.setImageBitmap(smallBitmap);
                } catch (Exception e) {
                    ivCarinphoto.setImageBitmap(bitmap);
                }
            }
            // Each box takes one character of hphm in order, so hphm is expected to hold eight
            // characters for green and seven for other colours. The eighth box is visible only for
            // green.
            if (!TextUtils.isEmpty(hphm)) {
                if (selectCpys == 3) {
                    etCarLicenseInputbox8.setVisibility(View.VISIBLE);
                    etCarLicenseInputbox1.setText(hphm.substring(0, 1));
                    etCarLicenseInputbox2.setText(hphm.substring(1, 2));
                    etCarLicenseInputbox3.setText(hphm.substring(2, 3));
                    etCarLicenseInputbox4.setText(hphm.substring(3, 4));
                    etCarLicenseInputbox5.setText(hphm.substring(4, 5));
                    etCarLicenseInputbox6.setText(hphm.substring(5, 6));
                    etCarLicenseInputbox7.setText(hphm.substring(6, 7));
                    etCarLicenseInputbox8.setText(hphm.substring(7, 8));
                } else {
                    etCarLicenseInputbox8.setVisibility(View.GONE);
                    etCarLicenseInputbox1.setText(hphm.substring(0, 1));
                    etCarLicenseInputbox2.setText(hphm.substring(1, 2));
                    etCarLicenseInputbox3.setText(hphm.substring(2, 3));
                    etCarLicenseInputbox4.setText(hphm.substring(3, 4));
                    etCarLicenseInputbox5.setText(hphm.substring(4, 5));
                    etCarLicenseInputbox6.setText(hphm.substring(5, 6));
                    etCarLicenseInputbox7.setText(hphm.substring(6, 7));
                }
            }
            // Syncs the colour icon and label with selectCpys, whether recognition changed it or
            // it kept its earlier value.
            CommonUtil.carInModifyCpys(selectCpys, ivSelectCpys, tvCpys);
        }
    }

    @OnClick({R.id.iv_common_back, R.id.ll_selectcpys, R.id.btn_save, R.id.iv_carinphoto, R.id.iv_big})
    public void onViewClicked(View view) {
        // Clicks that AntiShakeUtil reports as invalid return before any branch runs.
        if (AntiShakeUtil.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(InventoryTaskModifyCarInfoActivity.class);
                break;
            case R.id.ll_selectcpys:
                // A new popup is built on each tap and anchored to the colour label.
                SelectCpysPopWindow cpysPopWindow = new SelectCpysPopWindow(this);
                cpysPopWindow.showPopupWindow(findViewById(R.id.tv_cpys));
                View contentView = cpysPopWindow.getContentView();
                // Each colour option sets the code, icon and label together, and then closes the
                // popup. It hides the eighth box, except for green, which shows it.
                contentView.findViewById(R.id.tv_cpys_blue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_blue_big);
                        selectCpys = 1;
                        tvCpys.setText("蓝色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                contentView.findViewById(R.id.tv_cpys_yellow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_yellow_big);
                        selectCpys = 2;
                        tvCpys.setText("黄色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                contentView.findViewById(R.id.tv_cpys_green).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.VISIBLE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_green_big);
                        selectCpys = 3;
                        tvCpys.setText("绿色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                contentView.findViewById(R.id.tv_cpys_black).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_black_big);
                        selectCpys = 4;
                        tvCpys.setText("黑色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                contentView.findViewById(R.id.tv_cpys_white).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_white_big);
                        selectCpys = 5;
                        tvCpys.setText("白色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                break;
            case R.id.btn_save:
                // Green plates read all eight boxes and other colours only the first seven, so
                // text left in a hidden eighth box is ignored.
                if (selectCpys == 3) {
                    String tv1 = etCarLicenseInputbox1.getText().toString().trim();
                    String tv2 = etCarLicenseInputbox2.getText().toString().trim();
                    String tv3 = etCarLicenseInputbox3.getText().toString().trim();
                    String tv4 = etCarLicenseInputbox4.getText().toString().trim();
                    String tv5 = etCarLicenseInputbox5.getText().toString().trim();
                    String tv6 = etCarLicenseInputbox6.getText().toString().trim();
                    String tv7 = etCarLicenseInputbox7.getText().toString().trim();
                    String tv8 = etCarLicenseInputbox8.getText().toString().trim();
                    inputHphm = new StringBuilder().append(tv1).append(tv2).append(tv3).append(tv4).append(tv5).append(tv6).append(tv7).append(tv8);
                } else {
                    String tv1 = etCarLicenseInputbox1.getText().toString().trim();
                    String tv2 = etCarLicenseInputbox2.getText().toString().trim();
                    String tv3 = etCarLicenseInputbox3.getText().toString().trim();
                    String tv4 = etCarLicenseInputbox4.getText().toString().trim();
                    String tv5 = etCarLicenseInputbox5.getText().toString().trim();
                    String tv6 = etCarLicenseInputbox6.getText().toString().trim();
                    String tv7 = etCarLicenseInputbox7.getText().toString().trim();
                    inputHphm = new StringBuilder().append(tv1).append(tv2).append(tv3).append(tv4).append(tv5).append(tv6).append(tv7);
                }
                // Boxes are trimmed before joining, so an empty box shortens the plate. For
                // example, six filled boxes give six characters and the save stops with a toast.
                // Green also needs eight characters.
                if (!TextUtils.isEmpty(inputHphm) && inputHphm.length() >= 7) {
                    if (selectCpys == 3 && inputHphm.length() < 8) {
                        ToastUtil.showShortToast("车牌号码不正确");
                        return;
                    }
                } else {
                    ToastUtil.showShortToast("车牌号码不正确");
                    return;
                }
                // The photo is compressed first, and the compressed file is then uploaded with a
                // new id from CommonUtil.getUUID. Only a successful single-URL upload leads to
                // checkTaskStart with the returned URL.
                LubanUtil lubanUtil = new LubanUtil(this);
                ArrayList<String> filePaths = new ArrayList<>();
                filePaths.add(savePicturePath);
                lubanUtil.luBanCompress(filePaths);
                lubanUtil.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
                    @Override
                    public void onImageCompressSucceed(String outFilePath) {
                        OSSBdyUtils.getInstance(InventoryTaskModifyCarInfoActivity.this).uploadPicByPath(InventoryTaskModifyCarInfoActivity.this, outFilePath, CommonUtil.getUUID(), new OssCallBack() {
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
                                // A failed upload just dismisses the progress dialog, and nothing
                                // is submitted.
                                disMissDialog();
                            }
                        });
                    }
                });
                break;
            case R.id.iv_carinphoto:
                // Shows the full, uncropped photo enlarged; tapping the enlarged image hides it
                // again.
                ivBig.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(savePicturePath)) {
                    Bitmap bitmap1 = BitmapFactory.decodeFile(savePicturePath);
                    ivBig.setImageBitmap(bitmap1);
                }
                break;
            case R.id.iv_big:
                ivBig.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the corrected plate for the task with the uploaded image URL.
     */
    private void checkTaskStart(String imageUrl) {
        // The dialog stays up until onError or onNext dismisses it.
        showDialog();
        // The plate text and colour code come from the last save press, and the task and garage
        // ids from the event bean. spaceNo is sent empty.
        JSONObject taskHandleJson = new RequestParams()
                .put("plateNo", inputHphm)
                .put("plateColor", selectCpys)
                .put("taskId", contentBean.getRwid())
                .put("garageNo", contentBean.getCcbh())
                .put("spaceNo", "")
                .put("checkImg", imageUrl)
                .getJsonObject();
        // The whole JSON object is nested under the single key parameter in the request body.
        RequestBody requestBody = new RequestParams().put("parameter", taskHandleJson).getBody();

        // The request runs on the IO scheduler and its results arrive on the main thread. The
        // subscription ends when the activity is destroyed, so no callback is delivered after
        // that.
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
                        // The throwable's message is shown as it is, in a toast.
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        disMissDialog();
                        SubmitInventoryTaskBean submitInventoryTaskBean = new Gson().fromJson(jsonElement, new TypeToken<SubmitInventoryTaskBean>() {
                        }.getType());
                        // Shown whatever the server reports; only an accepted check goes on to the
                        // next screen.
                        ToastUtil.showShortToast(submitInventoryTaskBean.getMessage());
                        // A non-zero code stops here and leaves the user on this screen, able to
                        // save again.
                        if (submitInventoryTaskBean.getCode() != 0) {
                            return;
                        }
                        // The capture screen reads the task from -36/-37, so the task goes back with it.
                        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_INVENTORYTASK_REGAIN, contentBean));
                        Intent intent = new Intent(InventoryTaskModifyCarInfoActivity.this, PlateIdInventoryTaskActivity.class);
                        // takePicMode is switched off before the setup goes to the capture screen
                        // as the coreSetup extra.
                        coreSetup.takePicMode = false;
                        intent.putExtra("coreSetup", coreSetup);
                        startActivity(intent);
                        // This screen is finished through ActivityStack only after the capture
                        // screen has been started.
                        ActivityStack.getInstance().finishActivity(InventoryTaskModifyCarInfoActivity.this);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where no photo path arrived, so nothing was decoded or
        // cropped.
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (smallBitmap != null) {
            smallBitmap.recycle();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory_task_modify_car_info;
    }
}
