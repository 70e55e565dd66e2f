/*
 * Lets the user correct a recognised licence plate, its colour, its entry status and its garage,
 * then hands the result back to an earlier screen. A sticky event delivers the recognition result
 * and photo path; the handler crops the plate area out of the photo, fills the plate boxes and
 * sets the colour. The colour popup decides whether the eighth plate box is shown and whether
 * submit joins eight boxes or seven. On submit, the joined plate is checked by length and written
 * into the same bean that arrived, which is posted as a new sticky event before the screen closes.
 * carIn builds a JSON request from the same fields, and onDestroy recycles the decoded bitmaps.
 */
package com.bravarex.pda.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.inputmethodservice.KeyboardView;
import android.os.RemoteException;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.sys.AidlDeviceManager;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.CarInBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.GarageBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.common.GlobalParameter;
import com.bravarex.pda.customview.RwqkRadioGroup;
import com.bravarex.pda.dialog.SelectCpysPopWindow;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.LicenseKeyboardUtil;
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
 * BasePrintActivity supplies printDev, which onDeviceConnected fills, along with the event-bus
 * hooks this screen overrides.
 */
public class IllegalParkingModifyCarInfoActivity extends BasePrintActivity {
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.berth_park_name)
    TextView berthParkName;
    KeyboardView keyboardView;
    @BindView(R.id.rwqk_my_rg)
    RwqkRadioGroup rwqkMyRg;
    @BindView(R.id.btn_carin)
    Button btnCarIn;
    @BindView(R.id.tv_cpys)
    TextView tvCpys;
    @BindView(R.id.iv_select_cpys)
    ImageView ivSelectCpys;
    @BindView(R.id.iv_carinphoto)
    ImageView ivCarinphoto;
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
    @BindView(R.id.iv_big)
    ImageView ivBig;
    /**
     * Only the values 1 to 5 are set here, one per popup colour; 3 (green) is the one that
     * switches submit to eight plate characters.
     */
    private int cpys;//车牌颜色
    /**
     * Both bitmaps belong to this screen and are recycled in onDestroy, so nothing may use them
     * after the screen is destroyed.
     */
    private Bitmap smallBitmap;
    private Bitmap bitmap;
    private String savePicturePath;//大图路径
    /**
     * Rebuilt from the input boxes on every submit tap, so it never keeps text from an earlier
     * attempt.
     */
    private StringBuilder inputHphm;//最终车牌号码
    /**
     * Stays 0 on this screen; it is only read by carIn.
     */
    private int selectCllx = 0;//车辆种类
    /**
     * Starts at 1 and is replaced from the radio group on each valid submit.
     */
    private int rwqk = 1;//入场情况
    private CoreSetup coreSetup = new CoreSetup();
    private AlertDialog parkdialog;
    private List<GarageBean.ResultBean> garageList;
    /**
     * Read once when the activity is constructed; it indexes garageList in initDatas and
     * preselects the item in the garage dialog.
     */
    private int qureySelectedCcmcPosion = SPUtil.getIntData("selectedGarage", 0);//当前查询选择的车场
    /**
     * Holds "-1" until a garage is picked in the dialog; carIn is the only reader.
     */
    private String ccbh = SPUtil.getStringData("ccbh", "-1");//车场编号
    /**
     * The bean from the incoming sticky event; submit edits this same object and posts it again.
     */
    private EventBusContentBean contentBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_illegal_modify_car_info;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("修改车辆信息");


        // 创建键盘管理类。
        EditText[] listEdit = {etCarLicenseInputbox1, etCarLicenseInputbox2, etCarLicenseInputbox3, etCarLicenseInputbox4, etCarLicenseInputbox5,
                etCarLicenseInputbox6, etCarLicenseInputbox7, etCarLicenseInputbox8};
        LicenseKeyboardUtil keyboardUtil = new LicenseKeyboardUtil(this, listEdit);
        // 隐藏系统键盘
        keyboardUtil.hideSystemKeyboard();

    }

    @Override
    public void initDatas() {
        // Copies the reference, so this field points at the same list object as the global field
        // at this moment.
        garageList = GlobalParameter.garageList;
        if (garageList != null && garageList.size() > 0) {
            // Assumes the saved index is inside the list; an index at or past size() makes get
            // throw IndexOutOfBoundsException.
            berthParkName.setText(garageList.get(qureySelectedCcmcPosion).getCcmc());
        }

    }

    @Override
    protected void receiveStickyEvent(MessageEvent messageEvent) {
        // Events with any other code are ignored.
        if (messageEvent.getCode() == CodeConfig.CODE_ILLEGAL_PARKING_MODIFY) {//入场拍照返回信息
            contentBean = (EventBusContentBean) messageEvent.getData();
            String[] recogResult = contentBean.getRecogResult();
            savePicturePath = contentBean.getSavePicturePath();
            int screenDirection = contentBean.getScreenDirection();
            int left = 0;
            int top = 0;
            int w = 0;
            int h = 0;
            String pai = "";
            //如果大图车牌不存在，使用计算裁图
            if (recogResult[0] == null || "".equals(recogResult[0])) {
                // Direction 1 or 3 uses a fixed crop; with preHeight 720 and preWidth 1280 it
                // gives left 30, top 320, width 30 + 660 = 690 and height 426.
                if (screenDirection == 1 || screenDirection == 3) {//竖屏

                    left = coreSetup.preHeight / 24;
                    top = coreSetup.preWidth / 4;
                    w = coreSetup.preHeight / 24 + (coreSetup.preHeight * 11) / 12;
                    h = (coreSetup.preWidth / 3);
                } else {//横屏
                    // With preWidth 1280 and preHeight 720 the crop is left 320, top 180, width
                    // 640 and height 720 − 360 = 360, the centre half in each direction.
                    left = coreSetup.preWidth / 4;
                    top = coreSetup.preHeight / 4;
                    w = coreSetup.preWidth / 2;
                    h = coreSetup.preHeight - (coreSetup.preHeight / 2);

                }
                // pai is empty on this path, so the plate boxes below are left alone and the
                // colour falls back to 1.
                pai = recogResult[0];
                cpys = 1;
            } else {//存在车牌号，使用车牌定位
                // Entries 7 to 10 are read as the two corners of the plate; for example 100, 200,
                // 340, 280 give a 240 × 80 crop at (100, 200). These parses sit outside the try,
                // so a non-numeric entry throws here.
                left = Integer.valueOf(recogResult[7]);
                top = Integer.valueOf(recogResult[8]);
                w = Integer.valueOf(recogResult[9]) - Integer.valueOf(recogResult[7]);
                h = Integer.valueOf(recogResult[10]) - Integer.valueOf(recogResult[8]);
                pai = recogResult[0];
                cpys = CommonUtil.changeCpysStringOneToInt(recogResult[1]);
            }
            if (savePicturePath != null && !TextUtils.isEmpty(savePicturePath)) {
                bitmap = BitmapFactory.decodeFile(savePicturePath);
                //裁剪车牌
                try {
                    // createBitmap throws if the region runs past the image or has a non-positive
                    // size, and decodeFile returns null for an unreadable file; in either case the
                    // catch shows the whole decoded image, which may be null.
                    smallBitmap = Bitmap.createBitmap(bitmap, left, top, w, h);//从某个点的X轴，Y轴开始，截取长和宽
                    ivCarinphoto.setImageBitmap(smallBitmap);
                } catch (Exception e) {
                    ivCarinphoto.setImageBitmap(bitmap);
                }
            }
            // Runs on both paths so the colour icon and label match cpys, whether it was
            // recognised or defaulted.
            CommonUtil.carInModifyCpys(cpys, ivSelectCpys, tvCpys);
            if (!TextUtils.isEmpty(pai)) {
                //设置识别的车牌
                if (pai.length() >= 8) {
                    etCarLicenseInputbox8.setVisibility(View.VISIBLE);
                    etCarLicenseInputbox1.setText(pai.substring(0, 1));
                    etCarLicenseInputbox2.setText(pai.substring(1, 2));
                    etCarLicenseInputbox3.setText(pai.substring(2, 3));
                    etCarLicenseInputbox4.setText(pai.substring(3, 4));
                    etCarLicenseInputbox5.setText(pai.substring(4, 5));
                    etCarLicenseInputbox6.setText(pai.substring(5, 6));
                    etCarLicenseInputbox7.setText(pai.substring(6, 7));
                    etCarLicenseInputbox8.setText(pai.substring(7, 8));
                } else if (pai.length() >= 7) {
                    etCarLicenseInputbox8.setVisibility(View.GONE);
                    etCarLicenseInputbox1.setText(pai.substring(0, 1));
                    etCarLicenseInputbox2.setText(pai.substring(1, 2));
                    etCarLicenseInputbox3.setText(pai.substring(2, 3));
                    etCarLicenseInputbox4.setText(pai.substring(3, 4));
                    etCarLicenseInputbox5.setText(pai.substring(4, 5));
                    etCarLicenseInputbox6.setText(pai.substring(5, 6));
                    etCarLicenseInputbox7.setText(pai.substring(6, 7));
                } else {
                    // For one to six characters the boxes keep whatever text they already held.
                    ToastUtil.showShortToast("车牌号码有误");
                }
            }
        }
    }

    /**
     * Lists garage names in list order, so a dialog index maps straight back to the same
     * garageList entry.
     */
    public void switchParkDialog(List<GarageBean.ResultBean> garageList) {
        final List<String> gllist = new ArrayList<>();
        for (GarageBean.ResultBean resultBean : garageList) {
            gllist.add(resultBean.getCcmc());
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(true);
        dialog.setCustomTitle(LayoutInflater.from(this).inflate(R.layout.dialog_switchpark_title, null));
        // The current position is passed as the preselected item, so reopening the dialog shows
        // the last choice.
        dialog.setSingleChoiceItems(gllist.toArray(new String[0]), qureySelectedCcmcPosion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is kept only in these fields; this method writes nothing back to
                // SPUtil.
                qureySelectedCcmcPosion = which;
                //保存场编号
                ccbh = IllegalParkingModifyCarInfoActivity.this.garageList.get(which).getCcbh();
                berthParkName.setText(IllegalParkingModifyCarInfoActivity.this.garageList.get(which).getCcmc());
                parkdialog.dismiss();
            }
        });
        parkdialog = dialog.show();
    }

    @OnClick({R.id.iv_common_back, R.id.berth_park_name, R.id.btn_carin, R.id.ll_selectcpys, R.id.iv_carinphoto,R.id.iv_big})
    public void onViewClicked(View view) {
        // The click is dropped entirely when AntiShakeUtil flags it, with 2000 as the argument.
        if (AntiShakeUtil.isInvalidClick(view, 2000)) {
            return;
        }
        switch (view.getId()) {
            // A new popup and new listeners are created each time the colour row is tapped.
            case R.id.ll_selectcpys:
                final SelectCpysPopWindow selectCpysPopWindow = new SelectCpysPopWindow(this);
                selectCpysPopWindow.showPopupWindow(findViewById(R.id.ll_selectcpys));//设置所展示的父控件
                View contentView = selectCpysPopWindow.getContentView();
                contentView.findViewById(R.id.tv_cpys_blue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hiding box 8 does not clear its text; submit ignores that box unless
                        // cpys is 3.
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_blue_big);
                        cpys = 1;
                        tvCpys.setText("蓝色车牌");
                        selectCpysPopWindow.dismiss();

                    }
                });
                contentView.findViewById(R.id.tv_cpys_yellow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_yellow_big);
                        cpys = 2;
                        tvCpys.setText("黄色车牌");
                        selectCpysPopWindow.dismiss();

                    }
                });
                contentView.findViewById(R.id.tv_cpys_green).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Green is the only colour that shows the eighth box, matching the
                        // eight-character join at submit.
                        etCarLicenseInputbox8.setVisibility(View.VISIBLE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_green_big);
                        cpys = 3;
                        tvCpys.setText("绿色车牌");
                        selectCpysPopWindow.dismiss();

                    }
                });
                contentView.findViewById(R.id.tv_cpys_black).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_black_big);
                        cpys = 4;
                        tvCpys.setText("黑色车牌");
                        selectCpysPopWindow.dismiss();

                    }
                });
                contentView.findViewById(R.id.tv_cpys_white).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_white_big);
                        cpys = 5;
                        tvCpys.setText("白色车牌");
                        selectCpysPopWindow.dismiss();

                    }
                });
                break;
            case R.id.berth_park_name:
                if (garageList != null && garageList.size() > 0) {
                    switchParkDialog(garageList);
                }
                break;
            case R.id.btn_carin:
                // Green joins all eight boxes; every other colour joins only the first seven.
                if (cpys == 3) {
                    String inputbox1 = etCarLicenseInputbox1.getText().toString().trim();
                    String inputbox2 = etCarLicenseInputbox2.getText().toString().trim();
                    String inputbox3 = etCarLicenseInputbox3.getText().toString().trim();
                    String inputbox4 = etCarLicenseInputbox4.getText().toString().trim();
                    String inputbox5 = etCarLicenseInputbox5.getText().toString().trim();
                    String inputbox6 = etCarLicenseInputbox6.getText().toString().trim();
                    String inputbox7 = etCarLicenseInputbox7.getText().toString().trim();
                    String inputbox8 = etCarLicenseInputbox8.getText().toString().trim();
                    inputHphm = new StringBuilder(inputbox1)
                            .append(inputbox2)
                            .append(inputbox3)
                            .append(inputbox4)
                            .append(inputbox5)
                            .append(inputbox6)
                            .append(inputbox7)
                            .append(inputbox8);
                } else {
                    String inputbox1 = etCarLicenseInputbox1.getText().toString().trim();
                    String inputbox2 = etCarLicenseInputbox2.getText().toString().trim();
                    String inputbox3 = etCarLicenseInputbox3.getText().toString().trim();
                    String inputbox4 = etCarLicenseInputbox4.getText().toString().trim();
                    String inputbox5 = etCarLicenseInputbox5.getText().toString().trim();
                    String inputbox6 = etCarLicenseInputbox6.getText().toString().trim();
                    String inputbox7 = etCarLicenseInputbox7.getText().toString().trim();
                    inputHphm = new StringBuilder(inputbox1)
                            .append(inputbox2)
                            .append(inputbox3)
                            .append(inputbox4)
                            .append(inputbox5)
                            .append(inputbox6)
                            .append(inputbox7);
                }
                // Boxes may hold more than one character each, so only the total length is
                // checked: seven single-character boxes give 7 and pass for non-green colours.
                if (!TextUtils.isEmpty(inputHphm) && inputHphm.length() >= 7) {
                    // Green needs 8 characters, so a 7-character green plate stops here with a
                    // toast.
                    if (cpys == 3 && inputHphm.length() < 8) {
                        ToastUtil.showShortToast("车牌号码不正确");
                        return;
                    }
                    // Read only once the plate passes, so a rejected submit leaves rwqk unchanged.
                    rwqk = CommonUtil.getRwqkById(rwqkMyRg.getCheckedRadioButtonId());
                    // Reads the shared garage list directly, not the copy taken in initDatas. A
                    // list that is not loaded yet counts as having no garage.
                    if (GlobalParameter.garageList == null || GlobalParameter.garageList.size() < 1) {
                        ToastUtil.showShortToast("暂无车场");
                        return;
                    }
                    EventBusContentBean bean = contentBean;
                    bean.setHphm(inputHphm.toString());
                    bean.setCpys(cpys);
                    bean.setRwqk(rwqk);
                    bean.setSavePicturePath(savePicturePath);
                    // The edited plate, colour, entry status and photo path go back as sticky
                    // event -39 in the bean this screen was opened with, so it keeps the
                    // recognition result for the next 修改. This screen then closes without any
                    // network call.
                    EventBusUtil.sendStickyEvent(new MessageEvent(-39, bean));
                    ActivityStack.getInstance().finishActivity(IllegalParkingModifyCarInfoActivity.class);
                } else {
                    ToastUtil.showShortToast("车牌号码不正确");
                }
                break;
            case R.id.iv_carinphoto:
                // The overlay is shown even when no photo was decoded; it then shows whatever
                // image it held before.
                ivBig.setVisibility(View.VISIBLE);
                if (bitmap != null) {
                    ivBig.setImageBitmap(bitmap);
                }
                break;
            case R.id.iv_big:
                // Tapping the enlarged image hides it and returns to the form.
                ivBig.setVisibility(View.GONE);
                break;
            case R.id.iv_common_back:
                // Closes without posting anything back, so the earlier screen keeps its previous
                // data.
                ActivityStack.getInstance().finishActivity(IllegalParkingModifyCarInfoActivity.class);
                break;
        }
    }

    /**
     * Returns at once if no event bean has arrived yet. tpdz4 is sent as given, alongside the
     * garage, plate, colour, entry status and vehicle type fields held by this screen.
     */
    private void carIn(String tpdz4) {
        if (contentBean == null) {
            return;
        }
        // sjsj is taken at call time as a seconds timestamp, and hphm is the StringBuilder from
        // the last submit.
        JSONObject jsonObject = new RequestParams()
                .put("rgjc", 0)
                .put("sjscsb", 3)
                .put("sbczr", SPUtil.getStringData("id", "-1"))
                .put("sbsn", AppConfig.DEVICE_SN)
                .put("sjly", 21)
                .put("ccbh", ccbh)//车场编号
                .put("cwbh", -1)//车位编号
                .put("hphm", inputHphm)
                .put("cpys", cpys)
                .put("sjsj", TimeFormatConverUtil.getSecondsTimeStamp())
                .put("bjxx", 0)
                .put("hpzl", "")
                .put("clzl", selectCllx)
                .put("rwqk", rwqk)
                .put("tpdz4", tpdz4)
                .put("mbwz1", "")
                .put("spdz", "")
                .put("ms", "")
                .getJsonObject();
        // The whole parameter object is wrapped under a single "parameter" key in the request
        // body.
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        // The request runs on the IO scheduler, its results arrive on the main thread, and the
        // subscription ends when the activity is destroyed, so no callback touches views after
        // that.
        RetrofitManager.getInstance().getDefaultReq()
                .carIn(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<CarInBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the button is made clickable again and the error text is
                        // shown; the screen stays open for another try.
                        disMissDialog();
                        btnCarIn.setClickable(true);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CarInBean carInBean) {
                        // On success the server message is shown and the screen closes.
                        btnCarIn.setClickable(true);
                        disMissDialog();
                        ToastUtil.showShortToast(carInBean.getMessage());
                        ActivityStack.getInstance().finishActivity(IllegalParkingModifyCarInfoActivity.class);
                    }
                });
    }


    @Override
    public void onDeviceConnected(AidlDeviceManager deviceManager) {
        try {
            // Fetches the device with id 8195 and wraps its binder as an AidlPrinter in the
            // inherited printDev; on RemoteException printDev keeps its earlier value.
            printDev = AidlPrinter.Stub.asInterface(deviceManager.getDevice(8195));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, which also ends the carIn subscription before the bitmaps
        // are freed.
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (smallBitmap != null) {
            smallBitmap.recycle();
        }
    }
}
