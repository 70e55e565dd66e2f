/*
 * Hosts the main screen, where a bottom radio group swaps one of four fragments into the main
 * frame. A title bar opens the message screen or an option popup, and two draggable buttons start
 * plate-recognition screens with a shared CoreSetup. On each resume it refreshes the
 * unread-message dot and reads a server setting into AppConfig.isStartCarInUseTwoPhoto. When a
 * user id is stored, it also builds the trace service kept on the application object and then asks
 * for location permission. Once location is granted, getWorkStatus starts or stops tracking from
 * the server's answer. Every network call subscribes on the io scheduler, delivers on the main
 * thread and is dropped at DESTROY.
 */
package com.bravarex.pda.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.keepappalive.KeepAliveManager;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.base.BaseApp;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.MessageNumBean;
import com.bravarex.pda.bean.SettingBean;
import com.bravarex.pda.bean.WorkStatusBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.DragFloatActionButton;
import com.bravarex.pda.fragment.BerthManageFragment;
import com.bravarex.pda.fragment.CarOutNoticeFragment;
import com.bravarex.pda.fragment.ChargeManageFragment;
import com.bravarex.pda.fragment.MineFragment;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.service.BaiDuTraceService;
import com.bravarex.pda.service.TrackListenerService;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AnimUtil;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.ExitLogin;
import com.bravarex.pda.utils.IgnoringBatteryOptimizationsUtil;
import com.bravarex.pda.utils.LogUtil;
import com.bravarex.pda.utils.SPNoClearUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;
import com.bravarex.pda.utils.UrlUtil;
import com.bravarex.pda.zxing.android.CaptureActivity;

import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own bottom-bar listener, the click listener for every popup button, and the
 * receiver of EasyPermissions callbacks.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to startActivityForResult when opening the scanner; onActivityResult
     * handles a result only when it carries this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /***
     * 解码内容
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * 底部栏对象
     */
    @BindView(R.id.rb_borth_manage)
    RadioButton rbBorthManage;
    @BindView(R.id.rb_charge_manage)
    RadioButton rbChargeManage;
    @BindView(R.id.rb_car_out_notice)
    RadioButton rbCarOutNotice;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rg_bottom_bar)
    RadioGroup rgBottomBar;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_option)
    ImageView ivOption;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.iv_message_num)
    ImageView ivMessageNum;
    @BindView(R.id.frame_layout_main)
    FrameLayout frameLayoutMain;

    /**
     * Assigned in configViews; onCheckedChanged uses it without a null check, so configViews must
     * run before any tab can change.
     */
    private FragmentManager fragmentManager;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always gives a difference far above 2000 ms and shows the toast.
     */
    private long exitTime;
    /**
     * 底部弹出界面
     */

    private PopupWindow mPopupWindow;
    /**
     * Together with END_ALPHA and DURATION this makes the animator run from 0.7 to 1 over 500 ms,
     * and toggleBright maps that range to either a dim or a restore.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private AnimUtil animUtil;
    private static final long DURATION = 500;


    @BindView(R.id.inspection_pictures)
    DragFloatActionButton inspectionPictures;
    @BindView(R.id.quick_car_out)
    DragFloatActionButton quickCarOut;

    /**
     * Limits the battery-optimization request to once per activity instance, even though onResume
     * runs many times.
     */
    private boolean isIgnoringBatteryShowDialog;

    /**
     * Obtained with this activity at field-initialisation time, before any lifecycle method runs.
     */
    private KeepAliveManager keepAliveManager = KeepAliveManager.getInstance(this);

    /**
     * One instance shared by every plate-recognition launch; each launch sets takePicMode to false
     * before attaching it, so the mode sent is the same whichever path is taken.
     */
    private CoreSetup coreSetup = new CoreSetup();

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void configViews() {
        // The frame is empty at start, so the first fragment is added; later tab changes use
        // replace, which leaves one fragment in the frame at a time.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_layout_main, new BerthManageFragment());
        transaction.commit();
        mPopupWindow = new PopupWindow(this);
        animUtil = new AnimUtil();
        rgBottomBar.setOnCheckedChangeListener(this);

        // The lambda takes no argument, so this is the drag button's own click callback and not
        // View.OnClickListener.
        quickCarOut.setOnClickListener(() -> {
            Intent intent = new Intent(this, PlateIdQuickCarOutActivity.class);
            coreSetup.takePicMode = false;
            intent.putExtra("coreSetup", coreSetup);
            startActivity(intent);
        });

        // Same launch pattern as the quick car-out button, but for the inspection screen; onResume
        // hides this button on every resume.
        inspectionPictures.setOnClickListener(() -> {
            Intent intent = new Intent(this, PlateIdInspectionActivity.class);
            coreSetup.takePicMode = false;
            intent.putExtra("coreSetup", coreSetup);
            startActivity(intent);
        });
    }

    @Override
    public void initDatas() {
        // The listener only logs the unlock event; it changes no state.
        keepAliveManager.setKeepAliveManagerStatusListener(new KeepAliveManager.KeepAliveManagerStatusListener() {
            @Override
            public void onUserPresent() {
                //用户解锁了

                LogUtil.i("", "用户解锁了");
            }
        });
        // Registers this activity class with the keep-alive manager under its restart list.
        keepAliveManager.addRestartActivity(getClass());

        Intent intent = getIntent();

        // A launching Intent with isJumpToMessage set to true opens MessageActivity straight after
        // setup; the default is false, so a plain launch stays on this screen.
        if (intent.getBooleanExtra("isJumpToMessage", false)) {
            startActivityByIntent(MessageActivity.class);
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to event-bus registration so that receiveEvent below gets MessageEvents.
        return true;
    }

    @Override
    protected void receiveEvent(MessageEvent messageEvent) {
        // The three listed codes trigger a refresh of the unread-message dot; any other code is
        // ignored.
        switch (messageEvent.getCode()) {
            case CodeConfig.JPUSH_PAYMENT_SUCCESS:
            case -1007:
            case -1006:
                getMessageNum();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Visibility is set again on every resume, so a changed stored flag takes effect on return
        // to this screen; quick car-out stays hidden unless the flag is true.
        inspectionPictures.setVisibility(View.GONE);
        if (SPNoClearUtil.getBooleanData("isShowQuickCarOutButton", false)) {
            quickCarOut.setVisibility(View.VISIBLE);
        } else {
            quickCarOut.setVisibility(View.GONE);
        }

        // This flag acts as a latch. The first resume sets it before the request, so later resumes
        // skip the check until other code resets it to false, and a failed request is not retried.
        if (!AppConfig.IS_USE_ABNORMAL_BUTTON_STATUS) {
            AppConfig.IS_USE_ABNORMAL_BUTTON_STATUS = true;
            checkAbnormalButtonStatus();
        }
        // Both lookups run on every resume, so returning from another screen refreshes the message
        // dot and the two-photo setting.
        getMessageNum();
        getSetting();
        // A stored id of -1, the default when nothing is saved, means no user, so trace setup, the
        // location request and the work-status check are all skipped.
        if (!SPUtil.getStringData("id", "-1").equals("-1")) {
            // The track name is a fixed prefix followed by userName and then id; for example
            // userName "u1" with id "42" appends "u142" to the prefix.
            AppConfig.trackName = "xxtc" + SPUtil.getStringData("userName", "") + SPUtil.getStringData("id", "-1");
            // When isAgainInitTrace is set, the old service is cleared and dropped so that the
            // null check below builds a new one under the current track name. The flag is reset
            // first, so this happens once per request.
            if (AppConfig.isAgainInitTrace) {
                AppConfig.isAgainInitTrace = false;
                if (((BaseApp) getApplicationContext()).traceService != null) {
                    ((BaseApp) getApplicationContext()).traceService.clear();
                    ((BaseApp) getApplicationContext()).traceService = null;
                    LogUtil.i("track", "traceService.clear()");
                }
            }
            // Created only when missing, so one trace service lives on the application object
            // across resumes instead of being rebuilt each time.
            if (((BaseApp) getApplicationContext()).traceService == null) {
                ((BaseApp) getApplicationContext()).traceService = new BaiDuTraceService(AppConfig.trackName);
                LogUtil.i("track", "new BaiDuTraceService");
            }
            // getWorkStatus runs from here only if both location permissions are already held;
            // otherwise it runs later, when the annotated method is called again after a grant.
            getLocationPermission();
        }

        // Called on every resume along with the camera check below.
        keepAliveManager.startKeeper();

        // Asks for the camera on every resume while it is missing; a denial finishes this activity
        // via onPermissionsDenied.
        getCamera();

        // The battery-optimization whitelist query and request exist only from API 23 (M) onward,
        // hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!IgnoringBatteryOptimizationsUtil.isIgnoringBatteryOptimizations() && !isIgnoringBatteryShowDialog) {
                isIgnoringBatteryShowDialog = true;
                IgnoringBatteryOptimizationsUtil.requestIgnoreBatteryOptimizations(this);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each tab change builds a new fragment instance and replace discards the one shown, so
        // fragment state is not kept between tabs. An unmatched id commits an empty transaction
        // and leaves the title unchanged.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (checkedId) {
            case R.id.rb_borth_manage:
                tvTitleText.setText(R.string.borth_manage);
                transaction.replace(R.id.frame_layout_main, new BerthManageFragment());
                break;
            case R.id.rb_charge_manage:
                tvTitleText.setText(R.string.charge_manage);
                transaction.replace(R.id.frame_layout_main, new ChargeManageFragment());
                break;
            case R.id.rb_car_out_notice:
                tvTitleText.setText(R.string.car_out_notice);
                transaction.replace(R.id.frame_layout_main, new CarOutNoticeFragment());
                break;
            case R.id.rb_mine:
                tvTitleText.setText(R.string.mine);
                transaction.replace(R.id.frame_layout_main, new MineFragment());
                break;
        }
        transaction.commit();
    }

    /***
     * 按钮的点击事件
     * @param view
     */
    @OnClick({R.id.iv_message, R.id.iv_option})
    public void onViewClicked(View view) {

        // Clicks that AntiShakeUtil judges invalid return here, before any screen or popup opens.
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }

        switch (view.getId()) {


            case R.id.iv_message:
                startActivityByIntent(MessageActivity.class);
                break;
            case R.id.iv_option:
                // The popup opens and the window dims; the popup's dismiss listener calls
                // toggleBright again, which restores brightness. The two calls must stay paired so
                // the bright flag keeps alternating.
                showPop();
                toggleBright();
                break;

        }
    }


    /**
     * 对话框的点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // A single Intent variable is shared by the branches that need to attach CoreSetup; the
        // others use startActivityByIntent.
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_enforce_report:
                // The shared auth list is emptied so entries from an earlier session don't carry
                // into the new capture. This branch and the next open the same screen and differ
                // only in the value written to AppConfig.authenType before launch.
                if (AppConfig.blueLicenseEnergyAuthList.size() > 0) {
                    AppConfig.blueLicenseEnergyAuthList.clear();
                }
                intent = new Intent(this, PlateIdBlueLicenseNewEnergyAuthActivity.class);
                coreSetup.takePicMode = false;
                AppConfig.authenType = "ZF";
                intent.putExtra("coreSetup", coreSetup);
                startActivity(intent);

                // Dismissing fires the popup's dismiss listener, which runs toggleBright and
                // undoes the dim, so every branch ends with a dismiss.
                mPopupWindow.dismiss();
                break;

            case R.id.btn_blue_liscense_new_energy:
                //蓝牌新能源
                if (AppConfig.blueLicenseEnergyAuthList.size() > 0) {
                    AppConfig.blueLicenseEnergyAuthList.clear();
                }
                intent = new Intent(this, PlateIdBlueLicenseNewEnergyAuthActivity.class);
                coreSetup.takePicMode = false;
                AppConfig.authenType = "LPRZ";
                intent.putExtra("coreSetup", coreSetup);
                startActivity(intent);

                mPopupWindow.dismiss();
                break;
            case R.id.btn_nopay_search:

                //未缴费查询
                startActivityByIntent(ArrearsQueryActivity.class);

                mPopupWindow.dismiss();
                break;

            case R.id.btn_charge_schedule:
                //缴费情况
                startActivityByIntent(ChargeRecordActivity.class);

                mPopupWindow.dismiss();
                break;
            case R.id.btn_historypark:
                //历史停车记录查询
                startActivityByIntent(ParkRecordQueryActivity.class);


                mPopupWindow.dismiss();
                break;
            case R.id.btn_inspection_pictures:
                //巡检拍照
                intent = new Intent(this, PlateIdInspectionActivity.class);
                coreSetup.takePicMode = false;
                intent.putExtra("coreSetup", coreSetup);
                startActivity(intent);

                mPopupWindow.dismiss();
                break;
            case R.id.btn_close_parking:
                //封闭停车场支付
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);

                mPopupWindow.dismiss();
                break;
            case R.id.btn_illegal_parking_pictures:
                // The shared picture list is emptied before a new illegal-parking capture starts.
                if (AppConfig.wtPictures.size() >= 0) {
                    AppConfig.wtPictures.clear();
                }
                //违停拍照
                intent = new Intent(this, PlateIdIllegalParkingActivity.class);
                coreSetup.takePicMode = false;
                intent.putExtra("coreSetup", coreSetup);
                startActivity(intent);

                mPopupWindow.dismiss();
                break;

            case R.id.btn_inventory_task:

                //查询收费盘点任务
                intent = new Intent(this, InventoryTaskActivity.class);
                coreSetup.takePicMode = false;
                intent.putExtra("coreSetup", coreSetup);
                startActivity(intent);

                mPopupWindow.dismiss();
                break;
        }
    }

    @AfterPermissionGranted(CodeConfig.CAMERA_REQUEST_CODE)
    private void getCamera() {
        // After a grant, EasyPermissions calls this annotated method again; hasPermissions is then
        // true and nothing more happens.
        String[] perms = {Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "应用需要读取手机状态权限", CodeConfig.CAMERA_REQUEST_CODE, perms);
        }
    }

    /**
     * Request code 5 links the annotation to the request call. After a grant the method runs
     * again, takes the else branch and calls getWorkStatus.
     */
    @AfterPermissionGranted(5)
    private void getLocationPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "应用需要位置权限", 5, perms);
        } else {
            getWorkStatus();
        }
    }

    /**
     * Grants are handled by the annotated methods, so nothing is needed here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding, EasyPermissions would never see the result, and neither the
        // annotated methods nor onPermissionsDenied would run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial, of camera or location, finishes this activity through the ActivityStack.
        ActivityStack.getInstance().finishActivity(this);
    }

    /*获取系统设置中是否需要进行二次拍照*/
    private void getSetting() {
        // The inner object holds "sbm": 118 and is wrapped under "parameter" to form the body.
        JSONObject json = new RequestParams()
                .put("sbm", 118)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", json)
                .getBody();
        RetrofitManager.getInstance()
                .getDefaultReq()
                .findSetting(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<SettingBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<SettingBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure the two-photo flag falls back to false.
                        AppConfig.isStartCarInUseTwoPhoto = false;
                    }

                    @Override
                    public void onNext(SettingBean settingBean) {
                        // Csnr2 must hold a JSON string. Only the string "1" gives false and the
                        // string "2" gives true; any other value, including a numeric 1 (which is
                        // an Integer and not equal to "1"), leaves the flag unchanged. A missing
                        // inImage key throws a JSONException, which is caught and also leaves the
                        // flag as it was.
                        if (settingBean.getCode() == 0) {
                            String content = settingBean.getResult().getCsnr2();
                            try {
                                JSONObject contentObject = new JSONObject(content);
                                Object inImageObj = contentObject.get("inImage");

                                if ("1".equals(inImageObj)) {
                                    AppConfig.isStartCarInUseTwoPhoto = false;
                                }

                                if ("2".equals(inImageObj)) {
                                    AppConfig.isStartCarInUseTwoPhoto = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppConfig.isStartCarInUseTwoPhoto = false;
                        }

                    }
                });
    }

    private void getMessageNum() {
        // The stored int is widened to long; the default of -1 means no ccid is saved, and then no
        // request is sent.
        long ccid = SPUtil.getIntData("ccid", -1);
        if (ccid == -1) {
            return;
        }
        JSONObject json = new RequestParams()
                .put("ccid", ccid)
                .put("xxlx", AppConfig.XXLX)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", json)
                .getBody();
        RetrofitManager.getInstance()
                .getDefaultReq()
                .findMessageInfoNum(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MessageNumBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<MessageNumBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(MessageNumBean messageNumBean) {
                        if (messageNumBean.getCode() == 0) {
                            // A count such as 3 shows the dot and 0 hides it; a non-zero code
                            // shows the server message and leaves the dot as it was.
                            if (messageNumBean.getResult() > 0) {
                                ivMessageNum.setVisibility(View.VISIBLE);
                            } else {
                                ivMessageNum.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.showShortToast(messageNumBean.getMessage());
                        }

                    }
                });
    }


    private void getWorkStatus() {
        // Sends an empty parameter object; the server answers from the session alone.
        JSONObject json = new RequestParams().getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", json)
                .getBody();
        RetrofitManager.getInstance()
                .getDefaultReq()
                .checkWordStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WorkStatusBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<WorkStatusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, so tracking keeps whatever state it had.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorkStatusBean workStatusBean) {
                        if (workStatusBean.getCode() == 0) {
                            // A true result starts the trace and the listener service, and false
                            // stops gathering and the service. The trace service is used without a
                            // null check; on the shown paths, onResume creates it before
                            // getLocationPermission can reach this call.
                            if (workStatusBean.isResult()) {
                                //开始工作
                                ((BaseApp) getApplicationContext()).traceService.startTrace();
                                startService(new Intent(MainActivity.this, TrackListenerService.class));
                            } else {
                                //暂停工作
                                ((BaseApp) getApplicationContext()).traceService.stopGather();
                                stopService(new Intent(MainActivity.this, TrackListenerService.class));
                            }
                        } else {
                            ToastUtil.showShortToast(workStatusBean.getMessage());
                        }
                    }
                });
    }

    private void checkAbnormalButtonStatus() {
        JSONObject json = new RequestParams().getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", json)
                .getBody();
        RetrofitManager.getInstance()
                .getDefaultReq()
                .checkAbnormalButtonStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WorkStatusBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<WorkStatusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only show the error text; the stored status keeps its previous
                        // value.
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(WorkStatusBean workStatusBean) {
                        if (workStatusBean.getCode() == 0) {
                            // The result is stored in AppConfig.ABNORMAL_BUTTON_STATUS for other
                            // code to read.
                            AppConfig.ABNORMAL_BUTTON_STATUS = workStatusBean.isResult();
                        } else {
                            ToastUtil.showShortToast(workStatusBean.getMessage());
                        }
                    }
                });
    }


    /*底部弹出操作*/
    private void showPop() {

        // Content is inflated anew on each showing, so the click listeners and visibilities below
        // must be applied again every time.
        mPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_option, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null, fully transparent background together with outside-touchable lets a tap
        // outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setAnimationStyle(R.style.dialog_option);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Anchored below the options icon and shifted 100 pixels to the left.
        mPopupWindow.showAsDropDown(ivOption, -100, 0);
        // Set after showing, which still works because the listener fires only on dismiss.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        // All nine buttons are routed to onClick, which tells them apart by view id.
        mPopupWindow.getContentView().findViewById(R.id.btn_nopay_search).setOnClickListener(this);
        mPopupWindow.getContentView().findViewById(R.id.btn_charge_schedule).setOnClickListener(this);
        mPopupWindow.getContentView().findViewById(R.id.btn_historypark).setOnClickListener(this);
        mPopupWindow.getContentView().findViewById(R.id.btn_inspection_pictures).setOnClickListener(this);
        mPopupWindow.getContentView().findViewById(R.id.btn_illegal_parking_pictures).setOnClickListener(this);
        mPopupWindow.getContentView().findViewById(R.id.btn_close_parking).setOnClickListener(this);
        mPopupWindow.getContentView().findViewById(R.id.btn_inventory_task).setOnClickListener(this);
        mPopupWindow.getContentView().findViewById(R.id.btn_blue_liscense_new_energy).setOnClickListener(this);
        mPopupWindow.getContentView().findViewById(R.id.btn_enforce_report).setOnClickListener(this);

        // Four of the nine buttons are hidden on every showing, so five options are visible.
        mPopupWindow.getContentView().findViewById(R.id.btn_inspection_pictures).setVisibility(View.GONE);
        mPopupWindow.getContentView().findViewById(R.id.btn_close_parking).setVisibility(View.GONE);
        mPopupWindow.getContentView().findViewById(R.id.btn_inventory_task).setVisibility(View.GONE);
        mPopupWindow.getContentView().findViewById(R.id.btn_enforce_report).setVisibility(View.GONE);
    }

    /**
     * False means the window is at full brightness; the end listener flips the flag after each
     * animation, so calls alternate between dimming and restoring.
     */
    private boolean bright = false;
    private float bgAlpha = 1f;

    private void toggleBright() {
        // The AnimUtil instance is reused on each call, with the listeners below attached before
        // each start.
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // Progress runs from 0.7 to 1. With bright false, alpha is 1.7 minus progress and
                // goes from 1.0 to 0.7, dimming; with bright true, alpha equals progress and goes
                // from 0.7 to 1.0, restoring.
                bgAlpha = bright ? progress : (1.7f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //恢复标记
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * Sets the alpha of the whole activity window; the dim-behind flag is added again on every
     * animation frame.
     */
    private void backgroundAlpha(float alpha) {

        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes fall through silently, and so does a null data
        // Intent.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                // A null parse result means the content is not a URL that UrlUtil can read, so the
                // user is asked to scan the right code.
                UrlUtil.UrlEntity urlEntity = UrlUtil.parse(content);
                if (urlEntity == null) {
                    ToastUtil.showShortToast("请扫描封闭停车场支付二维码");
                    return;
                }
                // Opens the payment screen only when a "state" parameter equals
                // "ClosedParkingPayment". For example, a URL whose query is
                // state=ClosedParkingPayment&userId=7 launches it with the base URL and userId
                // "7", while an absent userId is passed as null. Any other URL ends in the toast
                // below.
                if (urlEntity.params != null && urlEntity.params.size() > 0) {
                    Set set = urlEntity.params.keySet();
                    for (Object key : set) {
                        if ("state".equals(key)) {
                            String state = urlEntity.params.get("state");
                            if (state != null && "ClosedParkingPayment".equals(state)) {
                                String userId = urlEntity.params.get("userId");
                                Intent intent = new Intent(this, ClosedParkingPayActivity.class);
                                intent.putExtra("url", urlEntity.baseUrl);
                                intent.putExtra("userId", userId);
                                startActivity(intent);
                                return;
                            }
                        }
                    }
                }
                ToastUtil.showShortToast("请扫描封闭停车场支付二维码");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Nothing is released here; the network subscriptions end at DESTROY through
        // bindUntilEvent.
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press at time t shows the toast and records t. A second press at t+1500 ms, under
            // 2000, calls ExitLogin.back, while one at t+2500 shows the toast again. Returning
            // true consumes the key in both cases, so the default back handling never runs.
            if (System.currentTimeMillis() - exitTime >= 2000) {
                ToastUtil.showShortToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                ExitLogin.back();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
