/*
 * Lets an operator correct the plate, the values selected from the pick lists and the
 * neighbouring-space choices for a captured vehicle, then either hands the edited data back or
 * submits the entry to the server. A CODE_CARIN_MODIFY sticky event fills contentBean, the photo
 * and the plate boxes, and the confirm button joins the boxes into inputHphm and checks it.
 * Depending on the intent's CODE_TYPE and AppConfig.isStartCarInUseTwoPhoto, it either writes the
 * edits into contentBean, posts it and finishes, or runs a chain: CheckAllowMerge, possibly
 * parkingRecordByHphm, then SaveCarIn, which compresses and uploads the photo before carIn posts
 * to one of three endpoints. cpys, selectCllx, rwqk, kwcwbh, isAllowMerge, preParkingId and
 * inputHphm are fields shared along that chain, so each step must set them before carIn reads
 * them.
 */
package com.bravarex.pda.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.inputmethodservice.KeyboardView;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.sys.AidlDeviceManager;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.CarInBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.OrderAllowMergeBean;
import com.bravarex.pda.bean.RecordByHphmBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.BaseDialog;
import com.bravarex.pda.customview.MessageDialog;
import com.bravarex.pda.customview.RwqkRadioGroup;
import com.bravarex.pda.dialog.CarInConfirmDialog;
import com.bravarex.pda.dialog.SelectCllxPopWindow;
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

// 入场车辆信息修改
public class CarInModifyCarInfoActivity extends BasePrintActivity {
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    /**
     * The eight single-character boxes are read in order 1 to 8 and joined into inputHphm on
     * submit. Box 1 also controls whether boxes 2 to 8 are enabled, through the watcher added in
     * initDatas.
     */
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
    @BindView(R.id.iv_carinphoto)
    ImageView ivCarinphoto;
    @BindView(R.id.tv_cpys)
    TextView tvCpys;
    @BindView(R.id.tv_cllx)
    TextView tvCllx;
    @BindView(R.id.current_cwbh)
    TextView currentCwbh;
    @BindView(R.id.text_left)
    TextView textLeft;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.iv_select_cpys)
    ImageView ivSelectCpys;
    @BindView(R.id.ll_carport_left)
    LinearLayout llCarportLeft;
    @BindView(R.id.ll_carport_right)
    LinearLayout llCarportRight;
    @BindView(R.id.btn_carin)
    Button btnCarIn;
    /**
     * The checked button id is read only at submit time and turned into rwqk by
     * CommonUtil.getRwqkById, so changing the selection has no effect until the button is pressed.
     */
    @BindView(R.id.rwqkMyRg)
    RwqkRadioGroup rwqkMyRg;
    @BindView(R.id.key_board_view)
    KeyboardView keyboardView;
    /**
     * Hidden and shown together with rwqkMyRg; both are hidden when the intent's CODE_TYPE is
     * CODE_BLUE_NEW_ENERGY_AUTH_PARKING_MODIFY.
     */
    @BindView(R.id.zwqk_my_rg)
    LinearLayout zwqkMyRg;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    /**
     * Its visibility is toggled in step with leftChecked, and rlRight follows rightChecked the
     * same way, so each acts as the visible mark that the neighbouring space is selected.
     */
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    /**
     * The eighth box is shown for plates of eight or more characters and when the option that sets
     * cpys to 3 is chosen; it is only read on submit when cpys is 3.
     */
    @BindView(R.id.et_car_license_inputbox8)
    EditText etCarLicenseInputbox8;
    /**
     * Full-size overlay: tapping the cropped photo shows it with the whole decoded image, and
     * tapping the overlay hides it again.
     */
    @BindView(R.id.iv_big)
    ImageView ivBig;
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;

    /**
     * Rebuilt from the boxes on each press of the confirm button, then reused by CheckAllowMerge,
     * the onError and null-result fallbacks that call parkingRecordByHphm, and carIn, so all of
     * them see the same plate text.
     */
    private StringBuilder inputHphm;

    /**
     * Toggled by taps on the left and right neighbouring spaces; SaveCarIn turns the pair into
     * kwcwbh.
     */
    private boolean leftChecked = false;
    private boolean rightChecked = false;
    /**
     * Set to 0, 1 or 2 by the pick-list popup and sent as clzl; it stays 0 if the user never opens
     * the popup.
     */
    private int selectCllx = 0; // 车辆类型
    /**
     * Set from the recognition result or to 1 when there is none, and replaced by the popup with a
     * value from 1 to 5. A value of 3 switches the plate to eight boxes both in the popup and on
     * submit.
     */
    private int cpys;
    /**
     * The initial 1 is never sent by the server path, because SaveCarIn and the two hand-back
     * branches overwrite it from rwqkMyRg first.
     */
    private int rwqk = 1;
    /**
     * Supplies preWidth and preHeight, which size the fixed crop region when there is no
     * recognition result.
     */
    private CoreSetup coreSetup = new CoreSetup();
    /**
     * Set only by the CODE_CARIN_MODIFY sticky event. The submit branches and CheckAllowMerge
     * dereference it directly, so that event must arrive before the confirm button is used.
     */
    private EventBusContentBean contentBean;
    /**
     * Reset to false on every submit and set to true only by the merge dialog's positive button;
     * carIn reads it to add the merge fields and choose the merge endpoint.
     */
    private boolean isAllowMerge = false;//是否合并
    LicenseKeyboardUtil keyboardUtil;
    /**
     * Stays -1 until a merge check returns a result; carIn sends it as parkingId only when
     * isAllowMerge is true.
     */
    private int preParkingId = -1;//  上一条停车记录得id
    /**
     * Path of the captured photo, decoded for display here and handed to LubanUtil for compression
     * in SaveCarIn.
     */
    private String savePicturePath;
    /**
     * Full decoded photo, used for the enlarged view and as the fallback thumbnail; both bitmaps
     * are recycled in onDestroy.
     */
    private Bitmap bitmap;
    private Bitmap smallBitmap;
    /**
     * Built in SaveCarIn from the two neighbouring-space selections: one number, two joined by a
     * comma, or null when neither is selected.
     */
    private String kwcwbh;// 库外车位编号

    @Override
    public void initWindow() {
        // Sets the status bar to the app colour; the trailing 0 is passed straight to
        // StatusBarUtil.setColor.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);//设置状态栏颜色
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_carin_modify_car_info;
    }

    @Override
    public void configViews() {
        // The button reads 确定 when the screen only hands data back, either in two-photo mode or in
        // the CODE_BLUE_NEW_ENERGY_AUTH_PARKING_MODIFY flow, and 入位 when it submits the entry
        // itself.
        tvCommonTitle.setText("修改车辆信息");
        if (AppConfig.isStartCarInUseTwoPhoto || getIntent().getIntExtra("CODE_TYPE", -1) == CodeConfig.CODE_BLUE_NEW_ENERGY_AUTH_PARKING_MODIFY) {
            btnCarIn.setText("确定");
        }else{
            btnCarIn.setText("入位");
        }
        // 车牌号自定义键盘
        EditText[] textList = {etCarLicenseInputbox1, etCarLicenseInputbox2, etCarLicenseInputbox3, etCarLicenseInputbox4, etCarLicenseInputbox5, etCarLicenseInputbox6, etCarLicenseInputbox7, etCarLicenseInputbox8};
        // All eight boxes are given to the custom plate keyboard, and the system keyboard is
        // suppressed so it cannot pop up over it.
        keyboardUtil = new LicenseKeyboardUtil(this, textList);
        keyboardUtil.hideSystemKeyboard();
    }

    @Override
    public void initDatas() {
        // The watcher here is attached to box 1 alone. Entering 无 there disables, greys and clears
        // boxes 2 to 8 and hides the keyboard; any other text, including an empty box after
        // deletion, enables them again and shows the keyboard.
        etCarLicenseInputbox1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("无".equals(s.toString())) {
                    etCarLicenseInputbox2.setEnabled(false);
                    etCarLicenseInputbox2.clearFocus();
                    etCarLicenseInputbox2.setBackgroundResource(R.drawable.bg_edt_gray);
                    // Clearing the later boxes does not fire this watcher, because it listens only
                    // to box 1.
                    etCarLicenseInputbox2.setText("");

                    etCarLicenseInputbox3.setEnabled(false);
                    etCarLicenseInputbox3.setBackgroundResource(R.drawable.bg_edt_gray);
                    etCarLicenseInputbox3.setText("");

                    etCarLicenseInputbox4.setEnabled(false);
                    etCarLicenseInputbox4.setBackgroundResource(R.drawable.bg_edt_gray);
                    etCarLicenseInputbox4.setText("");

                    etCarLicenseInputbox5.setEnabled(false);
                    etCarLicenseInputbox5.setBackgroundResource(R.drawable.bg_edt_gray);
                    etCarLicenseInputbox5.setText("");

                    etCarLicenseInputbox6.setEnabled(false);
                    etCarLicenseInputbox6.setBackgroundResource(R.drawable.bg_edt_gray);
                    etCarLicenseInputbox6.setText("");
                    etCarLicenseInputbox7.setEnabled(false);
                    etCarLicenseInputbox7.setBackgroundResource(R.drawable.bg_edt_gray);
                    etCarLicenseInputbox7.setText("");

                    etCarLicenseInputbox8.setEnabled(false);
                    etCarLicenseInputbox8.setBackgroundResource(R.drawable.bg_edt_gray);
                    etCarLicenseInputbox8.setText("");

                    keyboardUtil.hideKeyboard();
                } else {
                    keyboardUtil.showKeyboard();
                    etCarLicenseInputbox2.setEnabled(true);
                    etCarLicenseInputbox2.setBackgroundResource(R.mipmap.ic_weixuanzhong);
                    etCarLicenseInputbox3.setEnabled(true);
                    etCarLicenseInputbox3.setBackgroundResource(R.mipmap.ic_weixuanzhong);
                    etCarLicenseInputbox4.setEnabled(true);
                    etCarLicenseInputbox4.setBackgroundResource(R.mipmap.ic_weixuanzhong);
                    etCarLicenseInputbox5.setEnabled(true);
                    etCarLicenseInputbox5.setBackgroundResource(R.mipmap.ic_weixuanzhong);
                    etCarLicenseInputbox6.setEnabled(true);
                    etCarLicenseInputbox6.setBackgroundResource(R.mipmap.ic_weixuanzhong);
                    etCarLicenseInputbox7.setEnabled(true);
                    etCarLicenseInputbox7.setBackgroundResource(R.mipmap.ic_weixuanzhong);
                    etCarLicenseInputbox8.setEnabled(true);
                    etCarLicenseInputbox8.setBackgroundResource(R.mipmap.ic_weixuanzhong);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers the activity on the event bus, which is how receiveStickyEvent
        // gets the captured data.
        return true;
    }


    /**
     * Fills the screen from the capture data. It crops the plate area out of the photo, shows the
     * neighbouring-space numbers, sets the cpys display and splits the plate string across the
     * boxes.
     */
    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        switch (event.getCode()) {
            case CodeConfig.CODE_CARIN_MODIFY:
                // Kept as a field because the submit branches write the edited values back into
                // this same object before posting or uploading.
                contentBean = (EventBusContentBean) event.getData();
                String[] recogResult = contentBean.getRecogResult();
                savePicturePath = contentBean.getSavePicturePath();
                int screenDirection = contentBean.getScreenDirection();
                String licensePlute = null;//识别手机端校对后的车牌号
                int offSetX = 0, offSetY = 0, imgWidth = 0, imgHeight = 0;
                // Recognition fields 7 to 10 are treated as two corner coordinates. The size is
                // their difference: with 7=100, 8=40, 9=300 and 10=90, imgWidth is 200 and imgHeight is 50.
                // This branch assumes the array has at least 11 entries whenever entry 0 is
                // filled.
                if (!(recogResult[0] == null || "".equals(recogResult[0]))) {
                    offSetX = Integer.valueOf(recogResult[7]);
                    offSetY = Integer.valueOf(recogResult[8]);
                    imgWidth = Integer.valueOf(recogResult[9]) - Integer.valueOf(recogResult[7]);
                    imgHeight = Integer.valueOf(recogResult[10]) - Integer.valueOf(recogResult[8]);
                    licensePlute = recogResult[0];
                    cpys = CommonUtil.changeCpysStringOneToInt(recogResult[1]);
                } else {
                    // 没有识别结果（识别失败或者手机录入车牌）
                    licensePlute = recogResult[0]; //为空（手机端录入或者识别失败）
                    cpys = 1;
                    // With no recognition result, a fixed region is derived from the preview size
                    // and depends on orientation. For directions 1 or 3 with a 1920 by 1080
                    // preview, offSetX=45, offSetY=480, imgWidth=45+990=1035 and imgHeight=640.
                    if (screenDirection == 1 || screenDirection == 3) {
                        offSetX = coreSetup.preHeight / 24;
                        offSetY = coreSetup.preWidth / 4;
                        imgWidth = coreSetup.preHeight / 24 + (coreSetup.preHeight * 11) / 12;
                        imgHeight = coreSetup.preWidth / 3;
                    } else {
                        offSetX = coreSetup.preWidth / 4;
                        offSetY = coreSetup.preHeight / 4;
                        imgWidth = coreSetup.preWidth / 2;
                        imgHeight = coreSetup.preHeight - coreSetup.preHeight / 2;
                    }
                }

                // decodeFile is followed by a crop. If the rectangle does not fit inside the
                // decoded image, createBitmap throws, and the catch shows the whole photo instead
                // of the crop.
                if (savePicturePath != null && !TextUtils.isEmpty(savePicturePath)) {
                    bitmap = BitmapFactory.decodeFile(savePicturePath);
                    try {
                        smallBitmap = Bitmap.createBitmap(bitmap, offSetX, offSetY, imgWidth, imgHeight);
                        ivCarinphoto.setImageBitmap(smallBitmap);
                    } catch (Exception e) {
                        ivCarinphoto.setImageBitmap(bitmap);
                    }
                }

                // These texts are read again in SaveCarIn, so kwcwbh is built from whatever the
                // event put here.
                currentCwbh.setText(contentBean.getCwbh());
                textLeft.setText(contentBean.getLeftCwbh());
                textRight.setText(contentBean.getRightCwbh());

                // Sets the cpys icon and label from the value chosen above, so the screen matches
                // the recognised value or the default of 1.
                CommonUtil.carInModifyCpys(cpys, ivSelectCpys, tvCpys);
                // In the CODE_BLUE_NEW_ENERGY_AUTH_PARKING_MODIFY flow both radio groups are
                // hidden. Otherwise a neighbouring space whose number is "0" is hidden, so it
                // cannot be selected into kwcwbh.
                if (getIntent().getIntExtra("CODE_TYPE", -1) == CodeConfig.CODE_BLUE_NEW_ENERGY_AUTH_PARKING_MODIFY) {
                    rwqkMyRg.setVisibility(View.GONE);
                    zwqkMyRg.setVisibility(View.GONE);
                } else {
                    rwqkMyRg.setVisibility(View.VISIBLE);
                    zwqkMyRg.setVisibility(View.VISIBLE);
                    if ("0".equals(contentBean.getLeftCwbh())) {
                        llCarportLeft.setVisibility(View.GONE);
                    }
                    if ("0".equals(contentBean.getRightCwbh())) {
                        llCarportRight.setVisibility(View.GONE);
                    }
                }

                // Nothing is filled when licensePlute is empty. Eight or more characters fill all
                // eight boxes and any further characters are dropped; for example, a 9-character
                // string loses its last character. Exactly seven characters hide box 8, and fewer
                // only raise a toast. Box 1 is set first, so its watcher runs before boxes 2 to 8
                // are filled and cannot clear them afterwards.
                if (!TextUtils.isEmpty(licensePlute)) {
                    if (licensePlute.length() >= 8) {
                        etCarLicenseInputbox8.setVisibility(View.VISIBLE);
                        etCarLicenseInputbox1.setText(licensePlute.substring(0, 1));
                        etCarLicenseInputbox2.setText(licensePlute.substring(1, 2));
                        etCarLicenseInputbox3.setText(licensePlute.substring(2, 3));
                        etCarLicenseInputbox4.setText(licensePlute.substring(3, 4));
                        etCarLicenseInputbox5.setText(licensePlute.substring(4, 5));
                        etCarLicenseInputbox6.setText(licensePlute.substring(5, 6));
                        etCarLicenseInputbox7.setText(licensePlute.substring(6, 7));
                        etCarLicenseInputbox8.setText(licensePlute.substring(7, 8));
                    } else if (licensePlute.length() >= 7) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        etCarLicenseInputbox1.setText(licensePlute.substring(0, 1));
                        etCarLicenseInputbox2.setText(licensePlute.substring(1, 2));
                        etCarLicenseInputbox3.setText(licensePlute.substring(2, 3));
                        etCarLicenseInputbox4.setText(licensePlute.substring(3, 4));
                        etCarLicenseInputbox5.setText(licensePlute.substring(4, 5));
                        etCarLicenseInputbox6.setText(licensePlute.substring(5, 6));
                        etCarLicenseInputbox7.setText(licensePlute.substring(6, 7));
                    } else {
                        ToastUtil.showShortToast("车牌号码有误");
                    }
                }
                break;
        }
    }

    @OnClick({R.id.ll_selectcpys, R.id.ll_selectcllx, R.id.btn_carin, R.id.iv_common_back, R.id.iv_carinphoto, R.id.iv_big, R.id.ll_carport_left, R.id.ll_carport_right})
    public void onViewClicked(View view) {
        // A click that AntiShakeUtil rejects within its 2000 window returns at once, so the submit
        // chain cannot be started twice by a double tap.
        if (AntiShakeUtil.isInvalidClick(view, 2000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_big:
                ivBig.setVisibility(View.GONE);
                break;
            case R.id.ll_carport_left:
                // Each tap flips the selection and the marker view together. Two taps on the left
                // space, for example, end with leftChecked false and rlLeft gone.
                if (leftChecked) {
                    rlLeft.setVisibility(View.GONE);
                } else {
                    rlLeft.setVisibility(View.VISIBLE);
                }
                leftChecked = !leftChecked;
                break;
            case R.id.ll_carport_right:
                if (rightChecked) {
                    rlRight.setVisibility(View.GONE);
                } else {
                    rlRight.setVisibility(View.VISIBLE);
                }
                rightChecked = !rightChecked;
                break;
            case R.id.iv_carinphoto:
                // Shows the uncropped bitmap; if no photo was decoded, the overlay appears without
                // a new image.
                ivBig.setVisibility(View.VISIBLE);
                if (bitmap != null)
                    ivBig.setImageBitmap(bitmap);
                break;
            case R.id.ll_selectcllx://选择车辆类型
                // A new popup is created on each tap. Each of the three choices sets selectCllx to
                // 0, 1 or 2 with a matching label and then dismisses the popup.
                final SelectCllxPopWindow selectCllxPopWindow = new SelectCllxPopWindow(this);
                selectCllxPopWindow.showPopupWindow(findViewById(R.id.ll_selectcllx));// 控制pop显示的位置
                View cllxFooterView = selectCllxPopWindow.getContentView();
                cllxFooterView.findViewById(R.id.tv_cllx_xiao).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectCllxPopWindow.dismiss();
                                selectCllx = 0;
                                tvCllx.setText("小型车");
                            }
                        }
                );
                cllxFooterView.findViewById(R.id.tv_cllx_zhong).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectCllxPopWindow.dismiss();
                                selectCllx = 1;
                                tvCllx.setText("中型车");
                            }
                        }
                );

                cllxFooterView.findViewById(R.id.tv_cllx_da).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectCllxPopWindow.dismiss();
                                selectCllx = 2;
                                tvCllx.setText("大型车");
                            }
                        }
                );
                break;
            case R.id.ll_selectcpys://车牌颜色
                // Each of the five choices sets cpys from 1 to 5, updates the icon and label, and
                // dismisses the popup. Only the value 3 shows box 8; the other choices hide it
                // without clearing it, and its text is then left out on submit.
                final SelectCpysPopWindow cpysPopWindow = new SelectCpysPopWindow(this);
                cpysPopWindow.showPopupWindow(findViewById(R.id.ll_selectcpys));// 控制pop显示的位置
                View cpysFooterView = cpysPopWindow.getContentView();
                cpysFooterView.findViewById(R.id.tv_cpys_blue).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                etCarLicenseInputbox8.setVisibility(View.GONE);
                                ivSelectCpys.setImageResource(R.mipmap.ic_cpys_blue_big);
                                cpys = 1;
                                tvCpys.setText("蓝色车牌");
                                cpysPopWindow.dismiss();
                            }
                        }
                );

                cpysFooterView.findViewById(R.id.tv_cpys_yellow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_yellow_big);
                        cpys = 2;
                        tvCpys.setText("黄色车牌");
                        cpysPopWindow.dismiss();
                    }
                });

                cpysFooterView.findViewById(R.id.tv_cpys_green).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                etCarLicenseInputbox8.setVisibility(View.VISIBLE);
                                ivSelectCpys.setImageResource(R.mipmap.ic_cpys_green_big);
                                cpys = 3;
                                tvCpys.setText("绿色车牌");
                                cpysPopWindow.dismiss();
                            }
                        }
                );
                cpysFooterView.findViewById(R.id.tv_cpys_black).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_black_big);
                        cpys = 4;
                        tvCpys.setText("黑色车牌");
                        cpysPopWindow.dismiss();
                    }
                });

                cpysFooterView.findViewById(R.id.tv_cpys_white).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_white_big);
                        cpys = 5;
                        tvCpys.setText("白色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                break;
            case R.id.btn_carin://入位
                // When cpys is 3 the plate is read from eight boxes, otherwise from seven, and
                // each box is trimmed before joining. An empty box simply shortens the result.
                if (cpys == 3) {
                    String input1 = etCarLicenseInputbox1.getText().toString().trim();
                    String input2 = etCarLicenseInputbox2.getText().toString().trim();
                    String input3 = etCarLicenseInputbox3.getText().toString().trim();
                    String input4 = etCarLicenseInputbox4.getText().toString().trim();
                    String input5 = etCarLicenseInputbox5.getText().toString().trim();
                    String input6 = etCarLicenseInputbox6.getText().toString().trim();
                    String input7 = etCarLicenseInputbox7.getText().toString().trim();
                    String input8 = etCarLicenseInputbox8.getText().toString().trim();
                    inputHphm = new StringBuilder().append(input1).append(input2).append(input3).append(input4).append(input5).append(input6).append(input7).append(input8);
                } else {
                    String input1 = etCarLicenseInputbox1.getText().toString().trim();
                    String input2 = etCarLicenseInputbox2.getText().toString().trim();
                    String input3 = etCarLicenseInputbox3.getText().toString().trim();
                    String input4 = etCarLicenseInputbox4.getText().toString().trim();
                    String input5 = etCarLicenseInputbox5.getText().toString().trim();
                    String input6 = etCarLicenseInputbox6.getText().toString().trim();
                    String input7 = etCarLicenseInputbox7.getText().toString().trim();
                    inputHphm = new StringBuilder().append(input1).append(input2).append(input3).append(input4).append(input5).append(input6).append(input7);
                }
                // Length checks are skipped when the text contains 无. A lone 无 has length 1 and
                // passes, while six filled boxes give length 6 and are rejected. When cpys is 3,
                // seven filled boxes are also rejected, because eight are required.
                if (TextUtils.isEmpty(inputHphm)) {
                    ToastUtil.showShortToast("车牌号码不正确");
                    return;
                }
                if (!inputHphm.toString().contains("无") && inputHphm.length() < 7) {
                    ToastUtil.showShortToast("车牌号码不正确");
                    return;
                }
                if (cpys == 3) {
                    if (!inputHphm.toString().contains("无") && inputHphm.length() < 8) {
                        ToastUtil.showShortToast("车牌号码不正确");
                        return;
                    }
                }
                // Cleared on each submit so a merge choice from an earlier attempt cannot carry
                // over into this one.
                isAllowMerge = false;
                // This branch needs both the two-photo flag and CODE_TYPE equal to
                // CODE_CARIN_MODIFY. With the flag set but a different CODE_TYPE, the next
                // branches decide.
                if (AppConfig.isStartCarInUseTwoPhoto && getIntent().getIntExtra("CODE_TYPE", -1) == CodeConfig.CODE_CARIN_MODIFY) {//两张拍照
                    contentBean.setHphm(inputHphm.toString());
                    contentBean.setCpys(cpys);
                    // The edits are copied into contentBean, which is posted with the two-photo
                    // code, and the screen closes without any server call.
                    rwqk = CommonUtil.getRwqkById(rwqkMyRg.getCheckedRadioButtonId());
                    contentBean.setRwqk(rwqk);
                    contentBean.setCllx(selectCllx);
                    EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_CARIN_MODIFY_USE_TWO_PHOTO, contentBean));
                    ActivityStack.getInstance().finishActivity(CarInModifyCarInfoActivity.class);
                } else if (getIntent().getIntExtra("CODE_TYPE", -1) == CodeConfig.CODE_BLUE_NEW_ENERGY_AUTH_PARKING_MODIFY) {
                    contentBean.setHphm(inputHphm.toString());
                    contentBean.setCpys(cpys);
                    rwqk = CommonUtil.getRwqkById(rwqkMyRg.getCheckedRadioButtonId());
                    contentBean.setRwqk(rwqk);
                    contentBean.setCllx(selectCllx);
                    EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_BLUE_NEW_ENERGY_AUTH_PARKING_MODIFY, contentBean));
                    ActivityStack.getInstance().finishActivity(CarInModifyCarInfoActivity.class);
                } else {
                    // All other cases submit the entry themselves, starting with the merge check.
                    CheckAllowMerge();
                }
                break;
            case R.id.iv_common_back://返回
                ActivityStack.getInstance().finishActivity(CarInModifyCarInfoActivity.class);
                break;
        }
    }

    // 验证是否可以合并
    private void CheckAllowMerge() {
        // Asks the server whether this plate can be merged with an earlier record at the same
        // space. ccbh falls back to "-1" when nothing is stored, and the fields are wrapped under
        // a single "parameter" key.
        JSONObject jsonObject = new RequestParams()
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                .put("cpys", cpys)
                .put("cwbh", contentBean.getCwbh())
                .put("hphm", inputHphm)
                .getJsonObject();
        RequestBody requestBody = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();

        // The request runs on the IO scheduler and its callbacks run on the main thread.
        // bindUntilEvent unsubscribes at DESTROY, so the callbacks do not fire after the activity
        // is destroyed.
        RetrofitManager.getInstance().getDefaultReq()
                .getAllowMerge(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<OrderAllowMergeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<OrderAllowMergeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed merge check does not stop the submission; it moves on to the
                        // duplicate-record check.
                        parkingRecordByHphm(inputHphm.toString());
                    }

                    @Override
                    public void onNext(OrderAllowMergeBean orderCombineBean) {
                        disMissDialog();
                        // With code 0 and a null result there is nothing to merge, so the
                        // duplicate-record check follows. With a result, a dialog asks the user to
                        // merge or not, and both buttons lead to SaveCarIn.
                        if (orderCombineBean.getCode() == 0) {
                            if (orderCombineBean.getResult() == null) {
                                parkingRecordByHphm(inputHphm.toString());
                                return;
                            }
                            // Stored before the dialog is shown, so carIn can send it if the user
                            // chooses to merge.
                            preParkingId = orderCombineBean.getResult().getPreParkingId();
                            MessageDialog dialog = new MessageDialog(CarInModifyCarInfoActivity.this, "该车辆在该车位有停车记录,是否订单合并？");
                            dialog.setNegativeButton("不合并", new BaseDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(Dialog dialog, View v) {
                                    isAllowMerge = false;
                                    SaveCarIn();
                                    dialog.dismiss();
                                }
                            });
                            dialog.setPositiveButton("合并", new BaseDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(Dialog dialog, View v) {
                                    // Only this button enables merging; carIn then adds parkingId
                                    // and uses the merge endpoint.
                                    isAllowMerge = true;
                                    SaveCarIn();
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

    // 保存
    private void SaveCarIn() {
        // rwqk and kwcwbh are computed here, before the asynchronous upload, and carIn reads the
        // values set at this point. The worked case: both spaces selected with texts 12 and 14
        // give kwcwbh "12,14".
        rwqk = CommonUtil.getRwqkById(rwqkMyRg.getCheckedRadioButtonId());
        //获取库外车位编号
        if (leftChecked && !rightChecked) {
            kwcwbh = textLeft.getText().toString();
        } else if (!leftChecked && rightChecked) {
            kwcwbh = textRight.getText().toString();
        } else if (leftChecked && rightChecked) {
            kwcwbh = textLeft.getText().toString() + "," + textRight.getText().toString();
        } else {
            kwcwbh = null;
        }
        // The progress dialog is shown and the button disabled. The upload failure callback and
        // the server callbacks in carIn re-enable it.
        showDialog();
        btnCarIn.setClickable(false);
        // Only the single captured photo is compressed, and its compressed path is what gets
        // uploaded.
        LubanUtil lubanUtil = new LubanUtil(this);
        ArrayList<String> pictureList = new ArrayList<>();
        pictureList.add(savePicturePath);
        lubanUtil.luBanCompress(pictureList);
        lubanUtil.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
            @Override
            public void onImageCompressSucceed(String decodePicturePath) {
                // 传照片获取URL
                OSSBdyUtils.getInstance(CarInModifyCarInfoActivity.this).uploadPicByPath(CarInModifyCarInfoActivity.this, decodePicturePath, CommonUtil.getUUID(), new OssCallBack() {
                    @Override
                    public void success(List<String> urls) {

                    }

                    @Override
                    public void success(String Urls) {
                        // 图片成功后，
                        if (contentBean.isCarOutNoticeReCarIn()) {
                            // 出场通知之日进场
                            carIn(Urls, true);
                        } else {
                            carIn(Urls, false);
                        }

                    }

                    @Override
                    public void failure() {
                        // On upload failure the chain stops here, with the dialog closed and the
                        // button usable again.
                        disMissDialog();
                        btnCarIn.setClickable(true);
                    }

                    @Override
                    public void progress(int progress) {
                    }
                });
            }
        });

    }

    // 通过车牌查询停车记录
    private void parkingRecordByHphm(final String hphm) {
        //停车记录
        JSONObject jsonObject = new RequestParams()
                .put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();
        RequestBody requestBody = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        // Checks whether this plate already has a parking record, using the same "parameter"
        // wrapper and the same lifecycle binding as the merge check.
        RetrofitManager.getInstance()
                .getDefaultReq()
                .getParkingByHphm(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RecordByHphmBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<RecordByHphmBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup still saves the entry and then shows the error text as a
                        // toast.
                        SaveCarIn();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(RecordByHphmBean recordByHphmBean) {
                        disMissDialog();
                        // A found record triggers a warning naming its lot. Cancel ends the chain,
                        // and confirm saves without merging. With no record, or a non-zero code,
                        // the entry is saved directly.
                        if (recordByHphmBean.getCode() == 0 && recordByHphmBean.getResult() != null) {
                            MessageDialog dialog = new MessageDialog(CarInModifyCarInfoActivity.this, "车辆已在" + recordByHphmBean.getResult().getCcmc() + recordByHphmBean.getResult().getCcbh() + "泊位停泊，请核实！");
                            dialog.setNegativeButton("取消", new BaseDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(Dialog dialog, View v) {
                                    isAllowMerge = false;
                                    SaveCarIn();
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            SaveCarIn();
                        }

                    }
                });
    }

    /**
     * Posts the entry with the uploaded photo URL and returns quietly if no capture data arrived.
     * The endpoint is allowMergeCarIn when merging, actionRecordCarIn for the car-out-notice case,
     * and carIn otherwise.
     */
    private void carIn(String picpath, boolean isCarOutNoticeReCarIn) {
        if (contentBean == null)
            return;
        // Seconds-based timestamp taken when the request is built, not when the photo was
        // captured.
        Long currentTimeStamp = TimeFormatConverUtil.getSecondsTimeStamp();
        // The entry id comes from contentBean.getCjid(), the operator id is read from SPUtil with
        // a "-1" default, and the plate, cpys, selectCllx, rwqk and kwcwbh come from the fields
        // set earlier in the chain.
        RequestParams requestParams = new RequestParams()
                .put("id", contentBean.getCjid())
                .put("rgjc", 0)//是否人工监测泊位
                .put("sjscsb", 3)//采集设备
                .put("sbczr", SPUtil.getStringData("id", "-1"))//经办人
                .put("sbsn", AppConfig.DEVICE_SN)//设备编号
                .put("sjly", 21)
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))//车厂编号
                .put("cwbh", contentBean.getCwbh())//车位编号
                .put("hphm", inputHphm)
                .put("cpys", cpys)//车牌颜色1.蓝；2.黄；3.绿；4.黑；5白
                .put("sjsj", currentTimeStamp)//时间
                .put("bjxx", 0)//标记信息
                .put("hpzl", "")//号牌种类
                .put("clzl", selectCllx)//车辆种类0、小型车，1、中型车，2、大型车
                .put("rwqk", rwqk)//入位情况
                .put("tpdz4", picpath)//入位照片图片地址
                .put("mbwz1", "")//入位照片描述
                .put("spdz", "")//监控视频地址
                .put("ms", "")//表述描述
                .put("kwcwbh", kwcwbh);//库外车位编号
        // For a merge, parkingId is added from preParkingId and sjly is put a second time, with
        // 26.
        if (isAllowMerge) {
            requestParams.put("parkingId", preParkingId);
            requestParams.put("sjly", 26);
        }
        JSONObject jsonObject = requestParams.getJsonObject();
        RequestBody requestBody = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();

        if (isAllowMerge) {
            RetrofitManager.getInstance().getDefaultReq()
                    .allowMergeCarIn(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<CarInBean>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Subscriber<CarInBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            disMissDialog();
                            btnCarIn.setClickable(true);
                            ToastUtil.showShortToast(e.getMessage());
                        }

                        @Override
                        public void onNext(CarInBean response) {
                            disMissDialog();
                            if (response.getCode() == 0) {
                                // On success the result is shown in CarInConfirmDialog. On this
                                // merge path the button is re-enabled only for an error or a
                                // non-zero code.
                                CarInConfirmDialog typeDialog = new CarInConfirmDialog(CarInModifyCarInfoActivity.this, response.getResult(), null);
                                typeDialog.show(getSupportFragmentManager(), "comform");
                            } else {
                                btnCarIn.setClickable(true);
                                ToastUtil.showShortToast(response.getMessage());
                            }

                        }
                    });

        } else {
            if (isCarOutNoticeReCarIn) {
                RetrofitManager.getInstance().getDefaultReq()
                        .actionRecordCarIn(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<CarInBean>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Subscriber<CarInBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                disMissDialog();
                                btnCarIn.setClickable(true);
                                ToastUtil.showShortToast(e.getMessage());
                            }

                            @Override
                            public void onNext(CarInBean response) {
                                // On this path and the plain path below, the button is re-enabled
                                // as soon as any response arrives, before the code is checked.
                                btnCarIn.setClickable(true);
                                disMissDialog();
                                if (response.getCode() == 0) {
                                    // 成功
                                    CarInConfirmDialog typeDialog = new CarInConfirmDialog(CarInModifyCarInfoActivity.this, response.getResult(), null);
                                    typeDialog.show(getSupportFragmentManager(), "comform");
                                } else {
                                    // 返回错误
                                    ToastUtil.showShortToast(response.getMessage());
                                }
                            }
                        });

            } else {
                RetrofitManager.getInstance().getDefaultReq()
                        .carIn(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<CarInBean>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Subscriber<CarInBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                disMissDialog();
                                btnCarIn.setClickable(true);
                                ToastUtil.showShortToast(e.getMessage());
                            }

                            @Override
                            public void onNext(CarInBean response) {
                                btnCarIn.setClickable(true);
                                disMissDialog();
                                if (response.getCode() == 0) {
                                    // 成功
                                    CarInConfirmDialog typeDialog = new CarInConfirmDialog(CarInModifyCarInfoActivity.this, response.getResult(), null);
                                    typeDialog.show(getSupportFragmentManager(), "comform");
                                } else {
                                    // 失败
                                    ToastUtil.showShortToast(response.getMessage());
                                }
                            }
                        });
            }
        }
    }

    /**
     * Obtains the printer for BasePrintActivity's printDev from the device manager by device id
     * 8195. A RemoteException is only logged, and printDev keeps its previous value.
     */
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
        // Both bitmaps are recycled after super.onDestroy, once the lifecycle binding has cut off
        // the request callbacks that could still update views.
        if (bitmap != null)
            bitmap.recycle();
        if (smallBitmap != null)
            smallBitmap.recycle();
    }
}
