/*
 * Lets an operator edit a parked vehicle's record: the plate number split across seven or eight
 * single-character boxes, the plate colour, the vehicle type, how the car sits in the space, and
 * which neighbouring spaces it also takes up. The data arrives as a sticky event with code
 * CODE_BERTH_MODIFY, which fills the widgets and seeds the selection fields, then starts a request
 * for the entry photo by record id. The save button joins the boxes into a plate, checks its
 * length and builds the neighbour-space string before calling saveCarInfo. saveCarInfo reads
 * contentBean, which only the sticky event sets. On success it sends a sticky event with code -2
 * carrying the server's returned values, then closes the screen.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.ModifyCarInBean;
import com.bravarex.pda.bean.PhotosBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.RwqkRadioGroup;
import com.bravarex.pda.dialog.SelectCllxPopWindow;
import com.bravarex.pda.dialog.SelectCpysPopWindow;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.LicenseKeyboardUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;
import com.bravarex.pda.utils.glide_4.GlideUtils;

import java.util.List;

import butterknife.OnClick;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyCarInfoActivity extends BaseActivity {


    EditText etCarLicenseInputbox1;//车牌号码第一位
    EditText etCarLicenseInputbox2;//车牌号码第二位
    EditText etCarLicenseInputbox3;//车牌号码第三位
    EditText etCarLicenseInputbox4;//车牌号码第四位
    EditText etCarLicenseInputbox5;//车牌号码第五位
    EditText etCarLicenseInputbox6;//车牌号码第六位
    EditText etCarLicenseInputbox7;//车牌号码第七位
    EditText etCarLicenseInputbox8;//车牌号码第八位
    TextView tvCllx;//车辆类型
    TextView tvCpys;//车牌颜色
    ImageView ivSelectCpys;//车牌颜色的图标
    ImageView ivCarinphoto;//车辆入场照片
    LinearLayout llCarportLeft;//左车位布局
    LinearLayout llCarportRight;//右车位布局
    LinearLayout llSelectcpys;//选择车牌颜色
    TextView tvCommonTitle;
    ImageView ivCommonBack;
    /**
     * Built in configViews from all eight plate boxes, and shown or hidden by the first box's
     * watcher.
     */
    LicenseKeyboardUtil keyboardUtil;//自定义车牌号软件盘
    KeyboardView keyboardView;

    private EventBusContentBean contentBean;//接入页面传来的车辆信息的实体
    private long jlid;//停车记录ID
    private List<PhotosBean.ResultBean> photoList;//照片集合
    /**
     * The value 3 (green) is the only one that makes save read the eighth box and require eight
     * characters. It is seeded from the incoming record and changed by the colour picker.
     */
    private int selectCpys = 1;//车牌颜色 1 蓝色   2 黄色  3 绿色  4 黑色 5白色
    private int selectCllx = 0;// 0 小型车  1 中型车  2 大型车
    /**
     * The event handler reads the incoming posture into a local of the same name, and that local
     * only drives the radio buttons. This field is set from the checked radio button when save is
     * pressed.
     */
    private int rwqk = 1; //入位情况
    /**
     * Rebuilt from the boxes on each save press, then read by saveCarInfo as the hphm parameter.
     */
    private StringBuilder inputHphm;//用户输入的车牌号码
    /**
     * Together with rightChecked, this is seeded from kwcwbh when the record arrives and flipped
     * by taps on the side layouts. At save, the two flags decide what kwcwbh becomes.
     */
    private boolean leftChecked = false;//左车位是否选
    private boolean rightChecked = false;//右车位是否选
    Button btnSave;
    TextView currentCwbh;//当前车位编号
    /**
     * 副车位的编号
     */
    private String kwcwbh = "";

    /**
     * 入位情况单选按钮
     */
    RwqkRadioGroup rwqkMyRg;
    RadioButton rbZhengchang;//正常
    RadioButton rbXiewei;//斜位
    RadioButton rbKuawei;//跨位
    RadioButton rbCewei;//侧位
    RadioButton rbNixiang;//逆向


    /**
     * Marker layouts whose visibility tracks leftChecked and rightChecked.
     */
    RelativeLayout rlLeft, rlRight;
    /**
     * Hold the neighbouring space numbers; at save, their text is what goes into kwcwbh.
     */
    TextView textLeft, textRight;

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar),0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_car_info;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("修改车辆信息");
        // The array order is the plate character order, which save relies on when it joins boxes 1
        // to 8 back together.
        EditText[] carLicenses = {etCarLicenseInputbox1, etCarLicenseInputbox2, etCarLicenseInputbox3, etCarLicenseInputbox4, etCarLicenseInputbox5, etCarLicenseInputbox6, etCarLicenseInputbox7, etCarLicenseInputbox8};
        keyboardUtil = new LicenseKeyboardUtil(this, carLicenses);
        keyboardUtil.hideSystemKeyboard();
    }

    @Override
    public void initDatas() {
        // When the first box becomes "无" (no plate), boxes 2 to 8 are disabled, greyed and
        // emptied, so the saved plate is just "无". Any other text in box 1, including clearing it,
        // re-enables them but does not restore their old text.
        etCarLicenseInputbox1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs after every change to box 1, so this branch is re-evaluated
                // each time that character is replaced or deleted.
                if ("无".equals(s.toString())) {
                    keyboardUtil.hideKeyboard();
                    keyboardUtil.hideSystemKeyboard();
                    etCarLicenseInputbox2.setEnabled(false);
                    etCarLicenseInputbox2.setBackgroundResource(R.drawable.bg_edt_gray);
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
                } else {
                    // Reached whenever box 1 holds anything other than "无", including an empty box
                    // after a delete.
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
    protected void receiveStickyEvent(MessageEvent event) {
        // Other event codes are ignored. This one carries the record to edit, and every later step
        // reads contentBean.
        if (event.getCode() == CodeConfig.CODE_BERTH_MODIFY) {//同步要修改的车辆信息
            contentBean = (EventBusContentBean) event.getData();
            String hphm = contentBean.getHphm();
            int cpys = contentBean.getCpys();
            int cllx = contentBean.getCllx();
            // This local shadows the field rwqk, so the incoming posture only sets the radio
            // buttons here; save reads it back from the radio group.
            int rwqk = contentBean.getRwqk();
            kwcwbh = contentBean.getKwcwbh();
            jlid = contentBean.getJlid();
            //修改车牌号
            if (!TextUtils.isEmpty(hphm)) {
                // Puts one character in each box. With 8 or more characters, the eighth box is
                // shown and filled, and anything past the eighth character is dropped. With
                // exactly 7, box 8 is hidden. Shorter plates, including a one-character "无", only
                // show a toast, and the rest of the handler still runs.
                if (hphm.length() >= 8) { //8位及以上显示第八位输入框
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
                    // Box 8 is hidden based on plate length here, not on colour; picking green
                    // later shows it again.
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
            /*获取车辆入场照片*/
            findCarInPhotos(jlid);
            //修改车牌颜色
            CommonUtil.carInModifyCpys(cpys, ivSelectCpys, tvCpys);
            //修改车辆类型
            CommonUtil.carInModifyClzl(cllx, tvCllx);
            //修改入位情况
            CommonUtil.carInModifyRwqk(rwqk, rbZhengchang, rbXiewei, rbKuawei, rbCewei, rbNixiang);
            //选中的车牌颜色以及车辆类型
            selectCpys = cpys;
            // Seeding from the record means a save without touching either picker resends the
            // original colour and type.
            selectCllx = cllx;
            String leftCwbh = contentBean.getLeftCwbh();
            String rightCwbh = contentBean.getRightCwbh();
            //如果传过来的左右车位编号是０则把对应的布局隐藏
            if ("0".equals(leftCwbh)) {
                llCarportLeft.setVisibility(View.GONE);
            }
            if ("0".equals(rightCwbh)) {
                llCarportRight.setVisibility(View.GONE);
            }
            //显示当前车位编号
            currentCwbh.setText(contentBean.getCwbh());
            //设置左右车位的编号
            textLeft.setText(leftCwbh);
            textRight.setText(rightCwbh);
            //如果副车位编号包含左车位编号,显示左车位已选和左车位编号
            if (kwcwbh.contains(leftCwbh) && !"0".equals(leftCwbh)) {
                leftChecked = true;
                rlRight.setVisibility(View.GONE);
                rlLeft.setVisibility(View.VISIBLE);
            }
            //如果副车位编号包含右车位编号,显示右车位已选和右车位编号
            if (kwcwbh.contains(rightCwbh) && !"0".equals(rightCwbh)) {
                rightChecked = true;
                rlRight.setVisibility(View.VISIBLE);
                rlLeft.setVisibility(View.GONE);
            }
            //如果副车位编号既包含左车位编号,也包含右车位编号,显示左右车位已选和对应编号
            if (kwcwbh.contains(leftCwbh) && !"0".equals(leftCwbh) && kwcwbh.contains(rightCwbh) && !"0".equals(rightCwbh)) {
                leftChecked = true;
                rightChecked = true;
                rlLeft.setVisibility(View.VISIBLE);
                rlRight.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick({R.id.btn_save, R.id.iv_carinphoto, R.id.ll_carport_left, R.id.ll_carport_right, R.id.ll_selectcpys, R.id.ll_selectcllx, R.id.iv_common_back})
    public void onViewClicked(View view) {
        // Returns early when AntiShakeUtil reports the click as invalid under the 500 setting,
        // which applies to every button handled here.
        if (AntiShakeUtil.isInvalidClick(view, 500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_save://保存车辆信息
                // Only a green plate reads box 8. For any other colour, box 8 is ignored even if
                // it is visible and holds text, as after loading an eight-character plate and
                // switching to blue.
                if (selectCpys == 3) {//绿色车牌有8位
                    String edtCarLicense1 = etCarLicenseInputbox1.getText().toString().trim();//车牌号码第一位
                    String edtCarLicense2 = etCarLicenseInputbox2.getText().toString().trim();//车牌号码第二位
                    String edtCarLicense3 = etCarLicenseInputbox3.getText().toString().trim();//车牌号码第三位
                    String edtCarLicense4 = etCarLicenseInputbox4.getText().toString().trim();//车牌号码第四位
                    String edtCarLicense5 = etCarLicenseInputbox5.getText().toString().trim();//车牌号码第五位
                    String edtCarLicense6 = etCarLicenseInputbox6.getText().toString().trim();//车牌号码第六位
                    String edtCarLicense7 = etCarLicenseInputbox7.getText().toString().trim();//车牌号码第七位
                    String edtCarLicense8 = etCarLicenseInputbox8.getText().toString().trim();//车牌号码第八位
                    inputHphm = new StringBuilder().append(edtCarLicense1).append(edtCarLicense2).append(edtCarLicense3)
                            .append(edtCarLicense4).append(edtCarLicense5).append(edtCarLicense6)
                            .append(edtCarLicense7).append(edtCarLicense8);
                } else {
                    String edtCarLicense1 = etCarLicenseInputbox1.getText().toString().trim();//车牌号码第一位
                    String edtCarLicense2 = etCarLicenseInputbox2.getText().toString().trim();//车牌号码第二位
                    String edtCarLicense3 = etCarLicenseInputbox3.getText().toString().trim();//车牌号码第三位
                    String edtCarLicense4 = etCarLicenseInputbox4.getText().toString().trim();//车牌号码第四位
                    String edtCarLicense5 = etCarLicenseInputbox5.getText().toString().trim();//车牌号码第五位
                    String edtCarLicense6 = etCarLicenseInputbox6.getText().toString().trim();//车牌号码第六位
                    String edtCarLicense7 = etCarLicenseInputbox7.getText().toString().trim();//车牌号码第七位
                    inputHphm = new StringBuilder().append(edtCarLicense1).append(edtCarLicense2).append(edtCarLicense3).append(edtCarLicense4).append(edtCarLicense5).append(edtCarLicense6).append(edtCarLicense7);
                }
                //判断用户输入的车牌号格式是否符合要求
                if (TextUtils.isEmpty(inputHphm)) {
                    ToastUtil.showShortToast("车牌号码不正确");
                    return;
                }
                // A plate containing "无" skips both length checks, so "无" alone is accepted.
                // Otherwise 7 characters are required, and 8 for green, for example a green plate
                // of 7 characters is rejected by the second check.
                if (!inputHphm.toString().contains("无"))
                    if (inputHphm.length() < 7) {
                        ToastUtil.showShortToast("车牌号码不正确");
                        return;
                    }
                if (selectCpys == 3 && !inputHphm.toString().contains("无")) {
                    if (inputHphm.length() < 8) {
                        ToastUtil.showShortToast("车牌号码不正确");
                        return;
                    }
                }
                //获取选中的入位情况
                rwqk = CommonUtil.getRwqkById(rwqkMyRg.getCheckedRadioButtonId());

                /**
                 * 判断是否有副车位
                 */
                if (leftChecked && !rightChecked) { //如果只有左车位,字符串就为左车位的编号
                    kwcwbh = textLeft.getText().toString();
                } else if (!leftChecked && rightChecked) {  //如果只有右车位,字符串就为右车位的编号
                    kwcwbh = textRight.getText().toString();
                } else if (leftChecked) {   //如果左右车位都选中,则以","分割
                    kwcwbh = textLeft.getText().toString() + "," + textRight.getText().toString();
                } else {  //没有副车位的字符串为空
                    kwcwbh = "";//如果什么都没选
                }
                saveCarInfo();
                break;
            case R.id.iv_carinphoto://入场照片查看
                // Opens a viewer for the first photo only. It does nothing before the photo
                // request returns, or if that request returned no photos.
                if (photoList != null && photoList.size() > 0) {
                    Intent intent = new Intent(this, ImageTouchActivity.class);
                    intent.putExtra("imageUrl", photoList.get(0).getImgUrl());
                    startActivity(intent);
                }
                break;
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(ModifyCarInfoActivity.class);
                break;
            case R.id.ll_carport_left://左车位
                // Each tap flips the flag and shows or hides the marker to match, so the marker
                // always reflects the value that save will use.
                if (leftChecked) {
                    rlLeft.setVisibility(View.GONE);
                } else {
                    rlLeft.setVisibility(View.VISIBLE);
                }
                leftChecked = !leftChecked;
                break;
            case R.id.ll_carport_right://右车位
                if (rightChecked) {
                    rlRight.setVisibility(View.GONE);
                } else {
                    rlRight.setVisibility(View.VISIBLE);
                }
                rightChecked = !rightChecked;
                break;
            case R.id.ll_selectcllx: //切换车辆类型
                // A new pop window is created on each tap, and its three options are wired to its
                // own content view. Each option sets selectCllx to 0, 1 or 2 with the matching
                // label, then dismisses.
                final SelectCllxPopWindow selectCllxPopWindow = new SelectCllxPopWindow(this);
                selectCllxPopWindow.showPopupWindow(findViewById(R.id.ll_selectcllx));
                View view_cllx = selectCllxPopWindow.getContentView();
                view_cllx.findViewById(R.id.tv_cllx_xiao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCllxPopWindow.dismiss();
                        selectCllx = 0;
                        tvCllx.setText("小型车");
                    }
                });
                view_cllx.findViewById(R.id.tv_cllx_zhong).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCllxPopWindow.dismiss();
                        selectCllx = 1;
                        tvCllx.setText("中型车");
                    }
                });
                view_cllx.findViewById(R.id.tv_cllx_da).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCllxPopWindow.dismiss();
                        selectCllx = 2;
                        tvCllx.setText("大型车");
                    }
                });
                break;
            case R.id.ll_selectcpys: //切换车牌颜色
                // Green is the only colour that shows box 8; the other four hide it without
                // clearing its text, and save skips box 8 for them anyway. Each option stores its
                // code from 1 to 5 and updates the icon and label.
                final SelectCpysPopWindow cpysPopWindow = new SelectCpysPopWindow(this);
                cpysPopWindow.showPopupWindow(findViewById(R.id.ll_selectcpys));
                View view_cpys = cpysPopWindow.getContentView();
                view_cpys.findViewById(R.id.tv_cpys_blue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_blue_big);
                        selectCpys = 1;
                        tvCpys.setText("蓝色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                view_cpys.findViewById(R.id.tv_cpys_yellow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_yellow_big);
                        selectCpys = 2;
                        tvCpys.setText("黄色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                view_cpys.findViewById(R.id.tv_cpys_green).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.VISIBLE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_green_big);
                        selectCpys = 3;
                        tvCpys.setText("绿色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                view_cpys.findViewById(R.id.tv_cpys_black).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etCarLicenseInputbox8.setVisibility(View.GONE);
                        ivSelectCpys.setImageResource(R.mipmap.ic_cpys_black_big);
                        selectCpys = 4;
                        tvCpys.setText("黑色车牌");
                        cpysPopWindow.dismiss();
                    }
                });
                view_cpys.findViewById(R.id.tv_cpys_white).setOnClickListener(new View.OnClickListener() {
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
        }
    }


    /**
     * 保存车辆信息
     */
    private void saveCarInfo() {
        // The progress dialog opened here is closed in both onError and onNext.
        showDialog();
        // parkingId is the record id from the event, and cwbh is the current space from
        // contentBean. The operator id and session number come from SPUtil, each defaulting to
        // "-1". sjsj is the current time in seconds. tpdz4 is the first entry photo URL, or "" if
        // none loaded.
        RequestParams requestParams = new RequestParams()
                .put("parkingId", jlid)
                .put("sjscsb", 3)
                .put("sbczr", SPUtil.getStringData("id", "-1"))//操作人id
                .put("sbsn", AppConfig.DEVICE_SN)//设备编号
                .put("sjly", 22)
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))//场次编号
                .put("cwbh", contentBean.getCwbh())
                .put("hphm", inputHphm)
                .put("cpys", selectCpys)
                .put("sjsj", TimeFormatConverUtil.getSecondsTimeStamp())//当前时间戳(秒)
                .put("bjxx", 0)
                .put("hpzl", "")
                .put("clzl", selectCllx)
                .put("rwqk", rwqk)
                .put("tpdz4", photoList != null && photoList.size() > 0 ? photoList.get(0).getImgUrl() : "")//图片地址
                .put("spdz", "")//视频地址
                .put("ms", "")
                .put("kwcwbh", kwcwbh);
        JSONObject jsonObject = requestParams.getJsonObject();
        // The fields are sent nested as one JSON object under the key "parameter", the same
        // envelope findCarInPhotos uses.
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        // The request runs on the IO scheduler and results arrive on the main thread. It is
        // unsubscribed when the activity is destroyed, so no callback touches the views
        // afterwards.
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
                        // Dismisses the dialog and shows the exception message; the screen stays
                        // open, so the user can press save again.
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ModifyCarInBean modifyCarInBean) {
                        disMissDialog();
                        // Code 0 is success. The outgoing bean takes the record id, plate and
                        // colour from the server result, and takes jlids and the two neighbour
                        // numbers from the incoming bean. It is posted as a sticky event with code
                        // -2 before this screen is finished.
                        if (modifyCarInBean.getCode() == 0) {
                            ModifyCarInBean.ResultBean result = modifyCarInBean.getResult();
                            //修改接口返回的数据重新封装传回到详情页
                            EventBusContentBean bean = new EventBusContentBean();
                            bean.setJlids(contentBean.getJlids());
                            bean.setJlid(result.getId());
                            bean.setHphm(result.getHphm());
                            bean.setCpys(result.getCpys());
                            bean.setLeftCwbh(contentBean.getLeftCwbh());
                            bean.setRightCwbh(contentBean.getRightCwbh());
                            EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(-2, bean));
                            ActivityStack.getInstance().finishActivity(ModifyCarInfoActivity.class);
                        } else {
                            // On a non-zero code, the server message is shown and the screen stays
                            // open with the user's edits intact.
                            ToastUtil.showShortToast(modifyCarInBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取车辆入场照片
     */
    private void findCarInPhotos(long recordId) {
        // Posts only the record id, wrapped in the same "parameter" envelope as the save request.
        JSONObject jsonObject = new RequestParams()
                .put("id", recordId).getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().getParkRecordImage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PhotosBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PhotosBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, photoList keeps its previous value, so the viewer and the
                        // tpdz4 parameter behave as if no photo loaded.
                        ToastUtil.showShortToast(e.getMessage());
                        disMissDialog();
                    }

                    @Override
                    public void onNext(PhotosBean photosBean) {
                        // Called here as well as after save; this request does not open a dialog
                        // of its own.
                        disMissDialog();
                        if (photosBean.getCode() == 0) {
                            // photoList is replaced by the result as returned, possibly null or
                            // empty. Only its first entry is ever displayed, opened in the viewer
                            // or sent on save.
                            photoList = photosBean.getResult();
                            if (photoList != null && photoList.size() > 0) {
                                // The loading placeholder shows until the image arrives, and the
                                // failure image is shown if it cannot be loaded.
                                GlideUtils.loadImage(mContext, photoList.get(0).getImgUrl(), R.mipmap.ic_photo_loading, R.mipmap.ic_photo_fail, ivCarinphoto);
                            }
                        } else {
                            ToastUtil.showShortToast(photosBean.getMessage());
                        }

                    }
                });

    }

}
