/*
 * Lets the operator correct a recognised plate number and the cpys value before a quick car-out,
 * then submits it. A sticky event carries the recognition result and the saved photo path.
 * receiveStickyEvent crops a thumbnail, spreads the number over one input box per character and
 * sets cpys. Tapping the car-out button rebuilds the number from the boxes, validates it,
 * compresses and uploads the photo, and calls carOut with the returned object key only after the
 * upload succeeds. A server code of 0 opens a confirm dialog, and 1000 closes the screen.
 */
package com.bravarex.pda.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.inputmethodservice.KeyboardView;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.bravarex.pda.common.GlobalParameter;
import com.bravarex.pda.dialog.CarOutConfirmDialog;
import com.bravarex.pda.dialog.SelectCpysPopWindow;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.oss.OSSBdyUtils;
import com.bravarex.pda.oss.OssCallBack;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.LicenseKeyboardUtil;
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

public class QuickCarOutModifyInfoActivity extends BasePrintActivity {

    @BindView(R.id.et_car_licenseInputbox_1)
    EditText etCarLicenseInputbox1;
    @BindView(R.id.et_car_licenseInputbox_2)
    EditText etCarLicenseInputbox2;
    @BindView(R.id.et_car_licenseInputbox_3)
    EditText etCarLicenseInputbox3;
    @BindView(R.id.et_car_licenseInputbox_4)
    EditText etCarLicenseInputbox4;
    @BindView(R.id.et_car_licenseInputbox_5)
    EditText etCarLicenseInputbox5;
    @BindView(R.id.et_car_licenseInputbox_6)
    EditText etCarLicenseInputbox6;
    @BindView(R.id.et_car_licenseInputbox_7)
    EditText etCarLicenseInputbox7;
    @BindView(R.id.et_car_licenseInputbox_8)
    EditText etCarLicenseInputbox8;
    @BindView(R.id.btn_car_out)
    Button btnCarOut;
    @BindView(R.id.keyboardView)
    KeyboardView keyboardView;
    @BindView(R.id.iv_car_out_photo)
    ImageView ivCarOutPhoto;
    @BindView(R.id.iv_big)
    ImageView ivBig;
    @BindView(R.id.tv_cpys)
    TextView tvCpys;
    @BindView(R.id.iv_select_cpys)
    ImageView ivSelectCpys;
    @BindView(R.id.ll_selectcpys)
    LinearLayout llSelectcpys;
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;

    /**
     * Set only by a matching sticky event; carOut returns without sending when this is still null.
     */
    private EventBusContentBean contentBean;
    /**
     * Rebuilt from the input boxes on each car-out tap and read later by carOut, so carOut depends
     * on that tap having run first.
     */
    private StringBuilder inputHphm;
    /**
     * Taken from the recognition result or set to 1 to 5 by the popup; the car-out logic treats 3
     * as the only value needing eight characters.
     */
    private int cpys;
    /**
     * Full-size photo path from the event; used for the crop, the enlarged view and the upload.
     */
    private String savePicturePath;
    /**
     * This bitmap and the next two are recycled in onDestroy when they are non-null.
     */
    private Bitmap bigBitmap;
    private Bitmap bitmap;
    /**
     * Supplies preWidth and preHeight for the default crop used when recognition found no plate.
     */
    private CoreSetup coreSetup = new CoreSetup();
    private Bitmap smallBitmap;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_car_out_modify_info;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("快速离位修改车牌");

        // Boxes are listed in plate order, matching the substring positions used when they are
        // filled and read.
        EditText[] editTexts = {etCarLicenseInputbox1, etCarLicenseInputbox2, etCarLicenseInputbox3, etCarLicenseInputbox4, etCarLicenseInputbox5, etCarLicenseInputbox6, etCarLicenseInputbox7, etCarLicenseInputbox8};
        LicenseKeyboardUtil licenseKeyboardUtil = new LicenseKeyboardUtil(QuickCarOutModifyInfoActivity.this, editTexts);
        licenseKeyboardUtil.hideSystemKeyboard();
    }




    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Only the quick car-out modify code is handled; any other sticky event leaves every field
        // unchanged.
        if (event.getCode() != CodeConfig.CODE_QUICK_CAROUT_MODIFY) {
            return;
        }
        contentBean = (EventBusContentBean) event.getData();
        String[] recogResult = contentBean.getRecogResult();
        savePicturePath = contentBean.getSavePicturePath();
        int screenDirection = contentBean.getScreenDirection();

        // -1 marks an unset crop value; the crop below runs only when all four have been assigned.
        int startX = -1;
        int startY = -1;
        int rectWidth = -1;
        int rectHeight = -1;
        String hphm;
        // A non-empty first entry means a plate was found. Entries 7 and 8 are read as the
        // top-left corner and 9 and 10 as the bottom-right, so width and height are the
        // differences. For example, entries 100, 50, 400 and 150 give a 300 by 100 crop starting
        // at (100, 50).
        if (recogResult[0] != null && !"".equals(recogResult[0])) {
            startX = Integer.valueOf(recogResult[7]);
            startY = Integer.valueOf(recogResult[8]);
            rectWidth = Integer.valueOf(recogResult[9]) - Integer.valueOf(recogResult[7]);
            rectHeight = Integer.valueOf(recogResult[10]) - Integer.valueOf(recogResult[8]);
            hphm = recogResult[0];
            cpys = CommonUtil.changeCpysStringOneToInt(recogResult[1]);
        } else {
            // With no recognised plate, a fixed region of the preview size is used, and directions
            // 1 and 3 swap which dimension drives each axis. For example, with preWidth 1280 and
            // preHeight 720 in any other direction, the crop starts at (320, 180) and is 640 by
            // 360.
            if (screenDirection != 1 && screenDirection != 3) {
                startX = coreSetup.preWidth / 4;
                startY = coreSetup.preHeight / 4;
                rectWidth = coreSetup.preWidth / 2;
                rectHeight = coreSetup.preHeight - coreSetup.preHeight / 2;
            } else {
                startX = coreSetup.preHeight / 24;
                startY = coreSetup.preWidth / 4;
                rectWidth = coreSetup.preHeight / 24 + coreSetup.preHeight * 11 / 12;
                rectHeight = coreSetup.preWidth / 3;
            }
            // The number keeps whatever the first entry held (null or empty), so the box filling
            // below is skipped and cpys defaults to 1.
            hphm = recogResult[0];
            cpys = 1;
        }
        // The rectangle is cut from the decoded full photo and must fit inside it, since
        // Bitmap.createBitmap throws when the region extends past the source bounds.
        if (!TextUtils.isEmpty(savePicturePath) && startX != -1 && startY != -1 && rectWidth != -1 && rectHeight != -1) {
            bitmap = BitmapFactory.decodeFile(savePicturePath);
            smallBitmap = Bitmap.createBitmap(bitmap, startX, startY, rectWidth, rectHeight);
            ivCarOutPhoto.setImageBitmap(smallBitmap);
        }

        // The literal text "null" is treated like an empty number. Eight or more characters fill
        // all eight boxes and show the last; exactly seven fill seven and hide the eighth; fewer
        // only show a toast and leave the boxes as they were. Characters past the eighth are
        // dropped.
        if (!"null".equals(hphm) && !TextUtils.isEmpty(hphm)) {
            if (hphm.length() >= 8) {
                etCarLicenseInputbox8.setVisibility(View.VISIBLE);
                etCarLicenseInputbox1.setText(hphm.substring(0, 1));
                etCarLicenseInputbox2.setText(hphm.substring(1, 2));
                etCarLicenseInputbox3.setText(hphm.substring(2, 3));
                etCarLicenseInputbox4.setText(hphm.substring(3, 4));
                etCarLicenseInputbox5.setText(hphm.substring(4, 5));
                etCarLicenseInputbox6.setText(hphm.substring(5, 6));
                etCarLicenseInputbox7.setText(hphm.substring(6, 7));
                etCarLicenseInputbox8.setText(hphm.substring(7, 8));
            } else if (hphm.length() >= 7) {
                etCarLicenseInputbox8.setVisibility(View.GONE);
                etCarLicenseInputbox1.setText(hphm.substring(0, 1));
                etCarLicenseInputbox2.setText(hphm.substring(1, 2));
                etCarLicenseInputbox3.setText(hphm.substring(2, 3));
                etCarLicenseInputbox4.setText(hphm.substring(3, 4));
                etCarLicenseInputbox5.setText(hphm.substring(4, 5));
                etCarLicenseInputbox6.setText(hphm.substring(5, 6));
                etCarLicenseInputbox7.setText(hphm.substring(6, 7));
            } else {
                ToastUtil.showShortToast("车牌号码有误");
            }
        }
        // Runs for every handled event, so the displayed cpys matches the value chosen above.
        CommonUtil.carInModifyCpys(cpys, ivSelectCpys, tvCpys);

    }

    @OnClick({R.id.btn_car_out, R.id.iv_car_out_photo, R.id.iv_big, R.id.ll_selectcpys,  R.id.iv_common_back})
    public void onViewClicked(View view) {
        if (AntiShakeUtil.isInvalidClick(view, 2000L)) {//设置2000毫秒的点击间隔
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.btn_car_out:
                //车出场
                if (cpys == 3) {
                    String hphm1Content = etCarLicenseInputbox1.getText().toString().trim();
                    String hphm2Content = etCarLicenseInputbox2.getText().toString().trim();
                    String hphm3Content = etCarLicenseInputbox3.getText().toString().trim();
                    String hphm4Content = etCarLicenseInputbox4.getText().toString().trim();
                    String hphm5Content = etCarLicenseInputbox5.getText().toString().trim();
                    String hphm6Content = etCarLicenseInputbox6.getText().toString().trim();
                    String hphm7Content = etCarLicenseInputbox7.getText().toString().trim();
                    String hphm8Content = etCarLicenseInputbox8.getText().toString().trim();
                    inputHphm = new StringBuilder();
                    inputHphm.append(hphm1Content).append(hphm2Content).append(hphm3Content).append(hphm4Content).append(hphm5Content).append(hphm6Content).append(hphm7Content).append(hphm8Content);
                } else {

                    String hphm1Content = etCarLicenseInputbox1.getText().toString().trim();
                    String hphm2Content = etCarLicenseInputbox2.getText().toString().trim();
                    String hphm3Content = etCarLicenseInputbox3.getText().toString().trim();
                    String hphm4Content = etCarLicenseInputbox4.getText().toString().trim();
                    String hphm5Content = etCarLicenseInputbox5.getText().toString().trim();
                    String hphm6Content = etCarLicenseInputbox6.getText().toString().trim();
                    String hphm7Content = etCarLicenseInputbox7.getText().toString().trim();

                    inputHphm = new StringBuilder();
                    inputHphm.append(hphm1Content).append(hphm2Content).append(hphm3Content).append(hphm4Content).append(hphm5Content).append(hphm6Content).append(hphm7Content);

                }
                // The joined length decides validity: under seven is always rejected, and with
                // value 3 under eight is rejected too.
                if (TextUtils.isEmpty(inputHphm) || inputHphm.length() < 7) {
                    ToastUtil.showShortToast("车牌号码不正确");
                    return;
                }
                if (cpys == 3 && inputHphm.length() < 8) {
                    ToastUtil.showShortToast("车牌号码不正确");
                    return;
                }
                // A garage list loaded elsewhere must be present; it is only checked here, not
                // read.
                if (GlobalParameter.garageList == null || GlobalParameter.garageList.size() < 1) {
                    ToastUtil.showShortToast("暂无车场");
                    return;
                }
                // The progress dialog opened here is closed by an upload failure or by either
                // result of carOut.
                showDialog();
                // 先压缩再上传
                LubanUtil lubanUtil = new LubanUtil(QuickCarOutModifyInfoActivity.this);
                ArrayList<String> list = new ArrayList<>();
                list.add(savePicturePath);
                lubanUtil.luBanCompress(list);
                //压缩完成监听
                lubanUtil.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
                    @Override
                    public void onImageCompressSucceed(String filePath) {
                        //上传图片
                        OSSBdyUtils.getInstance(QuickCarOutModifyInfoActivity.this).uploadPicByPath(QuickCarOutModifyInfoActivity.this, filePath, CommonUtil.getUUID(), new OssCallBack() {
                            @Override
                            public void progress(int progress) {
                            }

                            @Override
                            public void success(String objectKey) {
                                carOut(objectKey);
                            }

                            @Override
                            public void success(List<String> objectKeyList) {
                            }

                            // An upload failure only closes the dialog; no request is sent and no
                            // message is shown.
                            @Override
                            public void failure() {
                                disMissDialog();
                            }
                        });


                    }
                });
                break;

            // Tapping the enlarged image hides it. Tapping the thumbnail shows it, decoding the
            // full photo again on each tap.
            case R.id.iv_big:
                ivBig.setVisibility(View.GONE);
                break;
            case R.id.iv_car_out_photo:
                ivBig.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(savePicturePath)) {
                    bigBitmap = BitmapFactory.decodeFile(savePicturePath);
                    ivBig.setImageBitmap(bigBitmap);
                }
                break;
            case R.id.ll_selectcpys:
                // A new popup is built on each tap. Each option sets cpys, the icon and the label,
                // toggles the eighth box (shown only for value 3) and dismisses the popup.
                SelectCpysPopWindow cpysPopWindow = new SelectCpysPopWindow(this);

                cpysPopWindow.showPopupWindow(findViewById(R.id.iv_select_cpys));
                View conentView = cpysPopWindow.getContentView();
                conentView.findViewById(R.id.tv_cpys_blue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_blue_big);
                        cpys = 1;
                        tvCpys.setText("蓝色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                conentView.findViewById(R.id.tv_cpys_yellow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_yellow_big);
                        cpys = 2;
                        tvCpys.setText("黄色车牌");
                        cpysPopWindow.dismiss();
                    }
                });

                conentView.findViewById(R.id.tv_cpys_green).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.VISIBLE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_green_big);
                        cpys = 3;
                        tvCpys.setText("绿色车牌");
                        cpysPopWindow.dismiss();
                    }
                });

                conentView.findViewById(R.id.tv_cpys_black).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_black_big);
                        cpys = 4;
                        tvCpys.setText("黑色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                conentView.findViewById(R.id.tv_cpys_white).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_white_big);
                        cpys = 5;
                        tvCpys.setText("白色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onDeviceConnected(AidlDeviceManager deviceManager)  {
        try {
            // Requests device 8195 from the connected manager and stores it in the inherited
            // printDev. A RemoteException is only logged and leaves printDev as it was.
            printDev = AidlPrinter.Stub.asInterface(deviceManager.getDevice(8195));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //快速离位车出场
    private void carOut(String objectKey) {
        // Returns before building the request when no sticky event has arrived.
        if (contentBean == null) {
            return;
        }
        // The request carries the operator id and ccbh from SPUtil (each "-1" when absent), the
        // device serial, the plate text from inputHphm, cpys, a seconds timestamp and the uploaded
        // object key as tpdz4; sjscsb 3 and sjly 24 are fixed values.
        JSONObject jsonObject = new RequestParams()
                .put("sjscsb", 3)
                .put("sbczr", SPUtil.getStringData("id", "-1"))
                .put("sbsn", AppConfig.DEVICE_SN)
                .put("sjly", 24)
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                .put("hphm", inputHphm)
                .put("cpys", cpys)
                .put("sjsj", TimeFormatConverUtil.getSecondsTimeStamp())
                .put("tpdz4", objectKey)
                .getJsonObject();
        // The fields are nested under the single key parameter before being sent as the request
        // body.
        RequestBody requestBody = new RequestParams().put("parameter", jsonObject).getBody();
        // The call runs on the IO scheduler, delivers on the main thread and is cut off at
        // DESTROY, so no callback touches views after the activity is destroyed.
        RetrofitManager.getInstance().getDefaultReq().quickCarOut(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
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
                    public void onNext(CarOutBean carOutBean) {
                        disMissDialog();
                        // Code 0 opens the confirm dialog with the result and keeps this screen
                        // open. Code 1000 shows the message and closes the screen. Any other code
                        // shows the message and leaves the screen open.
                        if (carOutBean.getCode() == 0) {
                            new CarOutConfirmDialog(QuickCarOutModifyInfoActivity.this, carOutBean.getResult(), null).show(getSupportFragmentManager(), "comform");

                        } else if (carOutBean.getCode() == 1000) {
                            ToastUtil.showShortToast(carOutBean.getMessage());
                            ActivityStack.getInstance().finishActivity(QuickCarOutModifyInfoActivity.this);
                        } else {
                            ToastUtil.showShortToast(carOutBean.getMessage());
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Bitmaps are recycled after the base teardown; each is null-checked because the crop,
        // thumbnail or enlarged view may never have been created.
        super.onDestroy();
        if (null != bigBitmap) {
            bigBitmap.recycle();
        }
        if (null != bitmap) {
            bitmap.recycle();
        }
        if (null != smallBitmap) {
            smallBitmap.recycle();
        }
    }


}
