/*
 * Lets an operator correct the plate, plate colour, vehicle type and neighbouring bays for a
 * vehicle entry, starting from a plate-recognition result and a saved photo. receiveStickyEvent
 * reads the recognition array, crops the plate area from the photo, fills the character boxes and
 * shows the bay numbers. onViewClicked handles the pickers and toggles, and on save it checks the
 * plate and collects the choices. In two-photo mode the edited bean goes back as a sticky event.
 * Otherwise the photo is compressed and uploaded, and carIn posts the update before sending a
 * sticky event to the bay detail screen and finishing.
 */
package com.bravarex.pda.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.inputmethodservice.KeyboardView;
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

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.ModifyCarInBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.RwqkRadioGroup;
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

/**
 * 修改车辆信息
 * <p>
 * 协议：-2 刷新车辆在场
 * <p>
 * -44 修改车辆在场成功~~~返回到进场界面
 * <p>
 * -21 接受修改的车辆信息
 */
public class CoverCarInModifyCarInfoActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Eight single-character plate boxes, in order. The eighth box is shown only for cpys 3, and
     * save reads it only in that case.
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
    @BindView(R.id.et_car_license_inputbox8)
    EditText etCarLicenseInputbox8;
    @BindView(R.id.iv_select_cpys)
    ImageView ivSelectCpys;
    @BindView(R.id.tv_cpys)
    TextView tvCpys;
    @BindView(R.id.tv_cllx)
    TextView tvCllx;
    @BindView(R.id.current_cwbh)
    TextView currentCwbh;
    /**
     * ivCarinphoto shows the cropped plate area. ivBig is a full-photo overlay that appears when
     * the crop is tapped and hides when it is tapped itself.
     */
    @BindView(R.id.iv_carinphoto)
    ImageView ivCarinphoto;
    @BindView(R.id.iv_big)
    ImageView ivBig;
    /**
     * The neighbour bay rows are hidden when their bay number is "0". Tapping a visible row
     * toggles its rlLeft/rlRight mark and the matching checked flag.
     */
    @BindView(R.id.ll_carport_left)
    LinearLayout llCarportLeft;
    @BindView(R.id.text_left)
    TextView textLeft;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.ll_carport_right)
    LinearLayout llCarportRight;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    /**
     * At save, the checked radio button id is turned into rwqk through CommonUtil.getRwqkById.
     */
    @BindView(R.id.rwqk_my_rg)
    RwqkRadioGroup rwqkMyRg;

    /**
     * Set only in receiveStickyEvent. Save and carIn read its ids, bay numbers and photo data, and
     * two-photo mode writes the edited values back into it.
     */
    private EventBusContentBean contentBean;

    /**
     * bitmap is the full decoded photo, smallBitmap the plate crop cut from it, and bigBitmap a
     * second decode for the overlay. onDestroy recycles all three.
     */
    private Bitmap bitmap, smallBitmap, bigBitmap;

    /**
     * Flipped by taps on the neighbour rows. Their combination decides kwcwbh at save.
     */
    private boolean leftChecked = false, rightChecked = false;

    /**
     * Starts from recognition, or 1 when no plate was found, and then follows the popup: 1 blue, 2
     * yellow, 3 green, 4 black, 5 white. Value 3 switches the plate to eight boxes.
     */
    private int cpys;
    /**
     * Built at save from the checked neighbours: one bay number, both numbers joined by a comma,
     * or null when none is checked.
     */
    private String kwcwbh;
    /**
     * 0, 1 or 2, set by the vehicle-type popup as small, medium or large. Sent as clzl.
     */
    private int selectCllx = 0;//小型车

    /**
     * Default only; save always overwrites it from the radio group before it is used.
     */
    private int rwqk = 1;
    /**
     * Rebuilt on every save from the trimmed box texts, then checked and sent as hphm.
     */
    private StringBuilder inputHphm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cover_carin_modify_car_info;
    }

    /**
     * Its preWidth and preHeight give the fallback crop rectangle when no plate was recognised.
     */
    private CoreSetup coreSetup = new CoreSetup();
    /**
     * Path of the captured photo taken from the event. The file is decoded for the crop and the
     * overlay, and compressed for upload.
     */
    private String savePicturePath;
    /**
     * Created in configViews over the eight boxes. The first box's watcher hides or shows it.
     */
    LicenseKeyboardUtil keyboardUtil;

    @Override
    public void initWindow() {
        //设置沉浸式状态栏
        StatusBarUtil.setColor(CoverCarInModifyCarInfoActivity.this, this.getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("修改车辆信息");
        // Array order matters: index 0 is the first plate character and index 7 the optional
        // eighth.
        EditText[] userInput = {
                etCarLicenseInputbox1, etCarLicenseInputbox2, etCarLicenseInputbox3, etCarLicenseInputbox4,
                etCarLicenseInputbox5, etCarLicenseInputbox6, etCarLicenseInputbox7, etCarLicenseInputbox8};
        // The system keyboard is suppressed so that plate characters come only from the custom
        // keyboard.
        keyboardUtil = new LicenseKeyboardUtil(this, userInput);//键盘工具
        //隐藏系统键盘
        keyboardUtil.hideSystemKeyboard();
    }

    @Override
    public void initDatas() {
        // Typing "无" in the first box marks the vehicle as having no plate. Boxes 2–8 are then
        // disabled and greyed and both keyboards are hidden. Any other text re-enables them and
        // shows the custom keyboard. setText in receiveStickyEvent triggers this watcher too.
        etCarLicenseInputbox1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //无车牌
                if ("无".equals(s.toString())) {
                    //隐藏自定义键盘
                    keyboardUtil.hideKeyboard();
                    //隐藏系统键盘
                    keyboardUtil.hideSystemKeyboard();

                    // Only the enabled state and background change. Text already in boxes 2–8
                    // stays and is still concatenated at save, where the "无" check then skips the
                    // length rules.
                    etCarLicenseInputbox2.setEnabled(false);
                    etCarLicenseInputbox2.setBackgroundResource(R.drawable.bg_edt_gray);
                    etCarLicenseInputbox3.setEnabled(false);
                    etCarLicenseInputbox3.setBackgroundResource(R.drawable.bg_edt_gray);
                    etCarLicenseInputbox4.setEnabled(false);
                    etCarLicenseInputbox4.setBackgroundResource(R.drawable.bg_edt_gray);
                    etCarLicenseInputbox5.setEnabled(false);
                    etCarLicenseInputbox5.setBackgroundResource(R.drawable.bg_edt_gray);
                    etCarLicenseInputbox6.setEnabled(false);
                    etCarLicenseInputbox6.setBackgroundResource(R.drawable.bg_edt_gray);
                    etCarLicenseInputbox7.setEnabled(false);
                    etCarLicenseInputbox7.setBackgroundResource(R.drawable.bg_edt_gray);
                    etCarLicenseInputbox8.setEnabled(false);
                    etCarLicenseInputbox8.setBackgroundResource(R.drawable.bg_edt_gray);
                } else {
                    //显示自定义键盘
                    keyboardUtil.showKeyboard();

                    // Restores the normal box background, so an edit away from "无" undoes the grey
                    // state.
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

    /**
     * 接受修改的车辆信息
     *
     * @param event
     */
    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Events with other codes are ignored, so the screen stays empty until the modify event
        // arrives.
        if (event.getCode() == CodeConfig.CODE_COVER_CARIN_MODIFY) {
            contentBean = (EventBusContentBean) event.getData();
            // Index 0 holds the plate text and index 1 a colour string. Indexes 7–10 hold two
            // opposite corners of the plate box. For example, 7=100, 8=200, 9=340 and 10=280 give
            // a crop at (100,200) that is 240×80.
            String[] recogResult = contentBean.getRecogResult();
            savePicturePath = contentBean.getSavePicturePath();
            int offSetX, offSetY, imgWidth, imgHeight;
            String platenumber;
            int screenDirection = contentBean.getScreenDirection();
            // An empty or null first element means no plate was recognised, so the fixed fallback
            // region below is used instead.
            if (recogResult[0] != null && !"".equals(recogResult[0])) {//如果为空就表示未识别到车牌
                offSetX = Integer.valueOf(recogResult[7]);
                offSetY = Integer.valueOf(recogResult[8]);
                imgWidth = Integer.valueOf(recogResult[9]) - Integer.valueOf(recogResult[7]);
                imgHeight = Integer.valueOf(recogResult[10]) - Integer.valueOf(recogResult[8]);
                platenumber = recogResult[0];
                cpys = CommonUtil.changeCpysStringOneToInt(recogResult[1]);
            } else {
                if (screenDirection == 1 || screenDirection == 3) {//横屏
                    // Landscape fallback with integer division. For example, preHeight 1080 and
                    // preWidth 1920 give x=45, y=480, width 45+990=1035 and height 640.
                    offSetX = coreSetup.preHeight / 24;
                    offSetY = coreSetup.preWidth / 4;
                    imgWidth = coreSetup.preHeight / 24 + (coreSetup.preHeight * 11 / 12);
                    imgHeight = coreSetup.preWidth / 3;
                } else {//竖屏
                    // Portrait fallback. For example, preWidth 1080 and preHeight 1920 give x=270,
                    // y=480, width 540 and height 960.
                    offSetX = coreSetup.preWidth / 4;
                    offSetY = coreSetup.preHeight / 4;
                    imgWidth = coreSetup.preWidth / 2;
                    imgHeight = coreSetup.preHeight - coreSetup.preHeight / 2;
                }
                // Here the plate text is null or empty, so the boxes are not filled below, and
                // cpys defaults to 1.
                platenumber = recogResult[0];
                cpys = 1;
            }

            //把识别到车牌的图
            if (savePicturePath != null && !TextUtils.isEmpty(savePicturePath)) {
                bitmap = BitmapFactory.decodeFile(savePicturePath);
                // Bitmap.createBitmap throws when the rectangle reaches outside the decoded image,
                // so the offsets and sizes must fit the saved photo.
                smallBitmap = Bitmap.createBitmap(bitmap, offSetX, offSetY, imgWidth, imgHeight);//剪切后的图;
                ivCarinphoto.setImageBitmap(smallBitmap);
            }

            // Updates the plate-colour icon and label to match cpys.
            CommonUtil.carInModifyCpys(cpys, ivSelectCpys, tvCpys);


            // A neighbour number of "0" hides its row. That bay can then never be checked, so it
            // never enters kwcwbh.
            if (contentBean.getLeftCwbh().equals("0")) {
                llCarportLeft.setVisibility(View.GONE);
            }
            if (contentBean.getRightCwbh().equals("0")) {
                llCarportRight.setVisibility(View.GONE);
            }
            // The left and right texts shown here are what save reads back into kwcwbh.
            currentCwbh.setText(contentBean.getCwbh());
            textLeft.setText(contentBean.getLeftCwbh());
            textRight.setText(contentBean.getRightCwbh());

            //设置车牌号
            if (!TextUtils.isEmpty(platenumber)) {
                // Eight boxes are filled only when cpys is 3 and the plate is exactly 8
                // characters. Every other case fills the first seven characters and hides the
                // eighth box. So an 8-character plate with cpys 1 loses its last character here.
                if (cpys == 3 && platenumber.length() == 8) {
                    etCarLicenseInputbox8.setVisibility(View.VISIBLE);
                    etCarLicenseInputbox1.setText(platenumber.substring(0, 1));
                    etCarLicenseInputbox2.setText(platenumber.substring(1, 2));
                    etCarLicenseInputbox3.setText(platenumber.substring(2, 3));
                    etCarLicenseInputbox4.setText(platenumber.substring(3, 4));
                    etCarLicenseInputbox5.setText(platenumber.substring(4, 5));
                    etCarLicenseInputbox6.setText(platenumber.substring(5, 6));
                    etCarLicenseInputbox7.setText(platenumber.substring(6, 7));
                    etCarLicenseInputbox8.setText(platenumber.substring(7, 8));
                } else {
                    etCarLicenseInputbox8.setVisibility(View.GONE);
                    etCarLicenseInputbox1.setText(platenumber.substring(0, 1));
                    etCarLicenseInputbox2.setText(platenumber.substring(1, 2));
                    etCarLicenseInputbox3.setText(platenumber.substring(2, 3));
                    etCarLicenseInputbox4.setText(platenumber.substring(3, 4));
                    etCarLicenseInputbox5.setText(platenumber.substring(4, 5));
                    etCarLicenseInputbox6.setText(platenumber.substring(5, 6));
                    etCarLicenseInputbox7.setText(platenumber.substring(6, 7));
                }
            }
        }
    }

    /**
     * A single handler for all clickable views. A second tap on the same view within 2000 ms is
     * dropped.
     */
    @OnClick({R.id.iv_common_back, R.id.ll_selectcpys, R.id.ll_carport_left, R.id.ll_carport_right,
            R.id.ll_selectcllx, R.id.btn_save, R.id.iv_carinphoto, R.id.iv_big})
    public void onViewClicked(View view) {
        // 防止快速点击
        if (AntiShakeUtil.isInvalidClick(view, 2000)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(CoverCarInModifyCarInfoActivity.class);
                break;
            case R.id.ll_selectcpys:
                // A new popup is built on each tap. Its option listeners are attached after it is
                // shown, and each option sets cpys and the label and then dismisses.
                final SelectCpysPopWindow cpysPopWindow = new SelectCpysPopWindow(this);
                cpysPopWindow.showPopupWindow(findViewById(R.id.ll_selectcpys));
                View contentCpysView = cpysPopWindow.getContentView();
                contentCpysView.findViewById(R.id.tv_cpys_blue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Non-green colours hide the eighth box. Its text is kept, but save no
                        // longer reads it.
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_blue_big);
                        cpys = 1;
                        tvCpys.setText("蓝色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                contentCpysView.findViewById(R.id.tv_cpys_yellow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_yellow_big);
                        cpys = 2;
                        tvCpys.setText("黄色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                contentCpysView.findViewById(R.id.tv_cpys_green).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only green shows the eighth box, which matches the 8-character check at
                        // save.
                        etCarLicenseInputbox8.setVisibility(View.VISIBLE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_green_big);
                        cpys = 3;
                        tvCpys.setText("绿色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                contentCpysView.findViewById(R.id.tv_cpys_black).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_black_big);
                        cpys = 4;
                        tvCpys.setText("黑色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                contentCpysView.findViewById(R.id.tv_cpys_white).setOnClickListener(new View.OnClickListener() {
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
            case R.id.ll_carport_left:
                // The visibility of rlLeft mirrors leftChecked, so the mark always shows the
                // current toggle state.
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
            case R.id.ll_selectcllx:
                // Each option sets selectCllx and the label, then dismisses the popup.
                final SelectCllxPopWindow selectCllxPopWindow = new SelectCllxPopWindow(CoverCarInModifyCarInfoActivity.this);
                selectCllxPopWindow.showPopupWindow(findViewById(R.id.ll_selectcllx));
                View contentCllxView = selectCllxPopWindow.getContentView();
                //设置小型车
                contentCllxView.findViewById(R.id.tv_cllx_xiao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCllxPopWindow.dismiss();
                        selectCllx = 0;
                        tvCllx.setText("小型车");
                    }
                });
                //设置中型车
                contentCllxView.findViewById(R.id.tv_cllx_zhong).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCllxPopWindow.dismiss();
                        selectCllx = 1;
                        tvCllx.setText("中型车");
                    }
                });
                //设置大型车
                contentCllxView.findViewById(R.id.tv_cllx_da).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCllxPopWindow.dismiss();
                        selectCllx = 2;
                        tvCllx.setText("大型车");
                    }
                });
                break;
            case R.id.btn_save:
                // For green plates, eight boxes are read; for any other colour, seven. Trimming
                // means blank boxes add nothing, so a missing character shortens the result.
                if (cpys == 3) {
                    String carNo1 = etCarLicenseInputbox1.getText().toString().trim();
                    String carNo2 = etCarLicenseInputbox2.getText().toString().trim();
                    String carNo3 = etCarLicenseInputbox3.getText().toString().trim();
                    String carNo4 = etCarLicenseInputbox4.getText().toString().trim();
                    String carNo5 = etCarLicenseInputbox5.getText().toString().trim();
                    String carNo6 = etCarLicenseInputbox6.getText().toString().trim();
                    String carNo7 = etCarLicenseInputbox7.getText().toString().trim();
                    String carNo8 = etCarLicenseInputbox8.getText().toString().trim();
                    inputHphm = new StringBuilder().append(carNo1).append(carNo2).append(carNo3)
                            .append(carNo4).append(carNo5).append(carNo6).append(carNo7).append(carNo8);
                } else {
                    String carNo1 = etCarLicenseInputbox1.getText().toString().trim();
                    String carNo2 = etCarLicenseInputbox2.getText().toString().trim();
                    String carNo3 = etCarLicenseInputbox3.getText().toString().trim();
                    String carNo4 = etCarLicenseInputbox4.getText().toString().trim();
                    String carNo5 = etCarLicenseInputbox5.getText().toString().trim();
                    String carNo6 = etCarLicenseInputbox6.getText().toString().trim();
                    String carNo7 = etCarLicenseInputbox7.getText().toString().trim();
                    inputHphm = new StringBuilder().append(carNo1).append(carNo2).append(carNo3)
                            .append(carNo4).append(carNo5).append(carNo6).append(carNo7);
                }

                // An all-blank plate is rejected before anything else.
                if (TextUtils.isEmpty(inputHphm)) {
                    ToastUtil.showShortToast("车牌号码不正确");
                    return;
                }
                // A plate containing "无" skips every length rule. Any other plate needs at least 7
                // characters, and green needs 8. For example, a green plate with 7 characters
                // passes the first check and fails the second.
                if (inputHphm.toString().contains("无")) {//表示车牌号为无

                } else {
                    if (inputHphm.length() < 7) {
                        ToastUtil.showShortToast("车牌号码不正确");
                        return;
                    }
                }
                if (cpys == 3) {//绿色车牌 8位
                    if (!inputHphm.toString().contains("无")) {//表示车牌号不为无
                        if (inputHphm.length() < 8) {
                            ToastUtil.showShortToast("车牌号码不正确");
                            return;
                        }
                    }
                }
                // rwqk is read only at save, so changing the radio button before saving is enough.
                rwqk = CommonUtil.getRwqkById(rwqkMyRg.getCheckedRadioButtonId());

                // Left only gives the left number, right only gives the right number, and both
                // give "left,right". The third branch is reached only when both flags are true;
                // with neither checked, the result is null.
                if (leftChecked && !rightChecked) {
                    //左侧车位
                    kwcwbh = textLeft.getText().toString();
                } else if (!leftChecked && rightChecked) {
                    //右侧车位
                    kwcwbh = textRight.getText().toString();
                } else if (leftChecked) {
                    kwcwbh = textLeft.getText().toString() + "," + textRight.getText().toString();
                } else {
                    kwcwbh = null;
                }

                // In two-photo mode, nothing is uploaded. The edited plate, colour, rwqk and type
                // are written into the received bean and returned through a sticky event, and the
                // screen finishes. kwcwbh is not stored on the bean in this branch.
                if (AppConfig.isStartCarInUseTwoPhoto) {
                    //如果开启的是双景
                    contentBean.setHphm(inputHphm.toString());
                    contentBean.setCpys(cpys);
                    contentBean.setRwqk(rwqk);
                    contentBean.setCllx(selectCllx);
                    EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_COVER_CARIN_MODIFY_USE_TWO_PHOTO, contentBean));
                    ActivityStack.getInstance().finishActivity(CoverCarInModifyCarInfoActivity.class);
                } else {
                    //如果未开启双景
                    showDialog();
                    btnSave.setClickable(false);
                    //先压缩图片，后上传到服务器
                    LubanUtil lubanUtil = new LubanUtil(this);
                    ArrayList<String> files = new ArrayList<>();
                    files.add(savePicturePath);
                    lubanUtil.luBanCompress(files);
                    lubanUtil.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
                        @Override
                        public void onImageCompressSucceed(String filePath) {
                            // The compressed file is uploaded under a new UUID name. A successful
                            // single upload passes its URL to carIn, and a failure closes the
                            // dialog and re-enables save.
                            OSSBdyUtils.getInstance(CoverCarInModifyCarInfoActivity.this)
                                    .uploadPicByPath(CoverCarInModifyCarInfoActivity.this,
                                            filePath, CommonUtil.getUUID(), new OssCallBack() {
                                        @Override
                                        public void success(String url) {
                                            carIn(url);
                                        }

                                        @Override
                                        public void success(List<String> urls) {

                                        }

                                        @Override
                                        public void progress(int index) {

                                        }

                                        @Override
                                        public void failure() {
                                            disMissDialog();
                                            btnSave.setClickable(true);
                                        }
                                    });
                        }
                    });
                }
                break;
            case R.id.iv_carinphoto:
                // Shows the overlay and, when a photo path exists, decodes the full photo into it.
                // Tapping ivBig hides it again.
                ivBig.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(savePicturePath)) {
                    bigBitmap = BitmapFactory.decodeFile(savePicturePath);
                    ivBig.setImageBitmap(bigBitmap);
                }
                break;
            case R.id.iv_big:
                ivBig.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request fields, nests them under "parameter" and posts updateCarIn. The network
     * work runs on the io scheduler and the result is handled on the main thread. The subscription
     * ends when the activity is destroyed.
     */
    private void carIn(String url) {
        // parkingId comes from the received bean's jlid. The operator id and ccbh come from
        // SPUtil, with "-1" when missing, and sjsj is the current time in seconds. tpdz4 is the
        // uploaded photo URL, and kwcwbh may be null.
        JSONObject jsonObject = new RequestParams()
                .put("parkingId", contentBean.getJlid())
                .put("sjscsb", 3)
                .put("sbczr", SPUtil.getStringData("id", "-1"))
                .put("sbsn", AppConfig.DEVICE_SN)
                .put("sjly", 22)
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                .put("cwbh", contentBean.getCwbh())
                .put("hphm", inputHphm)
                .put("cpys", cpys)
                .put("sjsj", TimeFormatConverUtil.getSecondsTimeStamp())
                .put("bjxx", 0)
                .put("hpzl", "")
                .put("clzl", selectCllx)
                .put("rwqk", rwqk)
                .put("tpdz4", url)
                .put("mbwz1", "")
                .put("spdz", "")
                .put("ms", "")
                .put("kwcwbh", kwcwbh)
                .getJsonObject();
        // The whole field object is sent as the single value of the "parameter" key.
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();

        RetrofitManager.getInstance().getDefaultReq()
                .updateCarIn(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ModifyCarInBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ModifyCarInBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure restores the save button and shows the exception message.
                        disMissDialog();
                        btnSave.setClickable(true);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ModifyCarInBean modifyCarInBean) {
                        btnSave.setClickable(true);
                        disMissDialog();
                        // Code 0 means success. A new bean is built from the server result plus
                        // this screen's jlids and neighbour numbers, sent as a sticky event with
                        // CODE_BERTHMANAGE_BERTHDETAIL, and the activity finishes. The local
                        // contentBean shadows the field, which is why the field is read through
                        // the qualified this.
                        if (modifyCarInBean.getCode() == 0) {
                            ModifyCarInBean.ResultBean resultBean = modifyCarInBean.getResult();
                            EventBusContentBean contentBean = new EventBusContentBean();
                            contentBean.setJlid(resultBean.getId());
                            contentBean.setJlids(CoverCarInModifyCarInfoActivity.this.contentBean.getJlids());
                            contentBean.setHphm(resultBean.getHphm());
                            contentBean.setCpys(resultBean.getCpys());
                            contentBean.setLeftCwbh(CoverCarInModifyCarInfoActivity.this.contentBean.getLeftCwbh());
                            contentBean.setRightCwbh(CoverCarInModifyCarInfoActivity.this.contentBean.getRightCwbh());
                            EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_BERTHMANAGE_BERTHDETAIL, contentBean));
                            ActivityStack.getInstance().finishActivity(CoverCarInModifyCarInfoActivity.this);
                        } else {
                            // Any other code shows the server message. The dialog is already
                            // closed and save re-enabled above, so the operator can retry.
                            ToastUtil.showShortToast(modifyCarInBean.getMessage());
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Each bitmap is recycled only if it was created, because the crop and overlay decodes
        // happen only when a photo path exists.
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (smallBitmap != null) {
            smallBitmap.recycle();
        }
        if (bigBitmap != null) {
            bigBitmap.recycle();
        }
    }
}
