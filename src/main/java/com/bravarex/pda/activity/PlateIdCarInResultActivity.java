/*
 * Shows a car-in plate recognition result, lets the operator correct or recapture it, and submits
 * the car-in record. Data arrives as sticky EventBus events in receiveStickyEvent, which fills the
 * hphm, cpys and rwqk fields and the labels. In two-photo mode it also fills the shared
 * AppConfig.hphm, AppConfig.carIncpys and AppConfig.carInPhotos, which carry values across the
 * camera screen being closed and reopened. After a recognition result, two server lookups run and
 * their dialogs can start a save. Saving runs SaveCarIn, then Luban compression, then an OSS
 * upload of one or two photos, then carIn, which picks one of three endpoints from isAllowMerge
 * and the re-car-in flag.
 */
package com.bravarex.pda.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.bravarex.pda.customview.UpdateCarInDialog;
import com.bravarex.pda.dialog.CarInConfirmDialog;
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
 * Receives its input only through sticky events, so the views stay empty until one arrives after
 * creation.
 */
public class PlateIdCarInResultActivity extends BasePrintActivity {

    @BindView(R.id.iv_plate_photo)
    ImageView ivPlatePhoto;
    @BindView(R.id.tv_hphm)
    TextView tvHphm;
    @BindView(R.id.tv_cllx)
    TextView tvCllx;
    @BindView(R.id.btn_carin)
    Button btnCarin;
    @BindView(R.id.btn_modify_carinfo)
    Button btnModifyCarinfo;
    @BindView(R.id.btn_rephotograph)
    Button btnRephotograph;
    @BindView(R.id.ic_back_imagv)
    ImageView mImageViewBack;
    @BindView(R.id.tv_cpys)
    TextView tvCpys;
    @BindView(R.id.tv_rwqk)
    TextView tvRwqk;
    /**
     * Payload of the last sticky event; supplies cwbh, cjid and the re-car-in flag, and is
     * forwarded to the camera and modify screens. It stays null until an event arrives, and only
     * the modify button checks for that.
     */
    private EventBusContentBean contentBean;
    /**
     * Path of the photo shown here; in two-photo mode it is also the value removed from
     * AppConfig.carInPhotos when the operator recaptures.
     */
    private String savePicturePath;
    /**
     * Last decoded photo; recycled in onDestroy.
     */
    private Bitmap bitmap;
    /**
     * Plate text used by the lookups and the single-photo save; it holds the literal "null" when
     * recognition fails, and SaveCarIn rejects that.
     */
    private String hphm;
    /**
     * Plate colour code; 1 is the fallback when nothing was recognised, and 4 triggers the
     * correction dialog in receiveStickyEvent.
     */
    private int cpys;
    /**
     * Passed to the camera screen with takePicMode set to false on each restart.
     */
    private CoreSetup coreSetup = new CoreSetup();
    /**
     * Set by the merge dialog; when true, carIn adds parkingId and uses the merge endpoint instead
     * of the other two.
     */
    private boolean isAllowMerge = false;
    /**
     * Starts at 1 and changes only through a modify event; the two-photo save sends AppConfig.rwqk
     * instead of this field.
     */
    private int rwqk = 1;
    /**
     * Stays -1 until CheckAllowMerge gets a result, and is sent only when isAllowMerge is true.
     */
    private int preParkingId = -1;
    /**
     * One-shot guard for the two-photo upload callback; SaveCarIn clears it before each save.
     */
    private boolean isSave = false;

    @Override
    public void initWindow() {
        StatusBarUtil.setTranslucentDiff(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(lp);
    }

    @Override
    public void configViews() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_carin_result;
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        switch (event.getCode()) {
            case CodeConfig.CODE_CARIN_MEMORY_RESULT:
                contentBean = (EventBusContentBean) event.getData();
                String[] recogResult = contentBean.getRecogResult();
                savePicturePath = contentBean.getSavePicturePath();
                // Recognition counts as successful when element 0, the plate, is non-empty;
                // element 1 is colour text that is converted to a code.
                if (recogResult[0] != null && !"".equals(recogResult[0])) {
                    if (AppConfig.isStartCarInUseTwoPhoto) {
                        // One stored photo means the first photo's plate and colour are already
                        // shared, so the second photo shows those rather than its own recognition.
                        if (AppConfig.carInPhotos.size() == 1) {
                            hphm = AppConfig.hphm;
                            cpys = AppConfig.carIncpys;
                            tvHphm.setText(hphm);
                            tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, cpys));
                        } else {
                            // First photo in two-photo mode: its recognition becomes the shared
                            // plate and colour for the whole pair.
                            hphm = recogResult[0];
                            cpys = CommonUtil.changeCpysStringOneToInt(recogResult[1]);
                            AppConfig.hphm = hphm;
                            AppConfig.carIncpys = cpys;
                            tvHphm.setText(recogResult[0]);
                            tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, CommonUtil.changeCpysStringOneToInt(recogResult[1])));
                        }
                    } else {
                        hphm = recogResult[0];
                        cpys = CommonUtil.changeCpysStringOneToInt(recogResult[1]);
                        tvHphm.setText(recogResult[0]);
                        tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, CommonUtil.changeCpysStringOneToInt(recogResult[1])));
                    }
                } else {
                    if (AppConfig.isStartCarInUseTwoPhoto) {
                        if (AppConfig.carInPhotos.size() == 1) {
                            hphm = AppConfig.hphm;
                            cpys = AppConfig.carIncpys;
                            tvHphm.setText(hphm);
                            tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, cpys));
                        } else {
                            hphm = "null";
                            cpys = 1;
                            tvHphm.setText("未识别");
                            tvCpys.setText("蓝色");
                        }
                    } else {
                        hphm = "null";
                        cpys = 1;
                        tvHphm.setText("未识别");
                        tvCpys.setText("蓝色");
                    }
                }
                tvCllx.setText("小型车");
                // Shows the shared AppConfig.rwqk, not the rwqk field.
                tvRwqk.setText(CommonUtil.converRwqkintToString(AppConfig.rwqk));
                if (savePicturePath != null && !TextUtils.isEmpty(savePicturePath)) {
                    // Skipped when no path was given, which leaves the image view unchanged.
                    bitmap = BitmapFactory.decodeFile(savePicturePath);
                    ivPlatePhoto.setImageBitmap(bitmap);
                }
                if (AppConfig.isStartCarInUseTwoPhoto) {
                    // An unrecognised first photo is not stored, so the list stays empty, the
                    // button keeps reading next, and the operator must recapture or edit.
                    if (AppConfig.carInPhotos.size() < 1) {
                        if ("未识别".equals(tvHphm.getText())) {
                            ToastUtil.showShortToast("未识别车牌，请您重新扫描或修改");
                        } else {
                            AppConfig.hphm = hphm;
                            AppConfig.carIncpys = cpys;
                            AppConfig.carInPhotos.add(savePicturePath);
                        }
                    } else {
                        AppConfig.carInPhotos.add(savePicturePath);
                    }
                    // Button labels follow the list size: below 2 the next tap opens the camera
                    // again, and at 2 it saves.
                    if (AppConfig.carInPhotos.size() < 2) {
                        btnCarin.setText("下一张");
                    } else {
                        btnCarin.setText("入位");
                        btnModifyCarinfo.setText("上一张");
                    }
                }
                // Both requests run now, before the colour check below, so they carry the cpys as
                // recognised.
                parkingRecordByHphm();
                CheckAllowMerge();
                // Colour code 4 is switched to 1 at once; the dialog's negative button restores 4,
                // and the positive button keeps 1.
                if (cpys == 4) {
                    UpdateCarInDialog dialog = new UpdateCarInDialog(this,
                            "入位车牌颜色为黑色，系统已默认修改成蓝色，请核对!");
                    tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, 1));
                    cpys = 1;
                    dialog.setNegativeButton("暂不修改", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View v) {
                            tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, 4));
                            cpys = 4;
                            if (AppConfig.isStartCarInUseTwoPhoto) {
                                AppConfig.carIncpys = 4;
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.setPositiveButton("确认修改", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View v) {
                            tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, 1));
                            cpys = 1;
                            // Writes the colour text back into the recognition array so the
                            // contentBean forwarded to later screens carries the confirmed colour.
                            recogResult[1] = "蓝";
                            contentBean.setRecogResult(recogResult);
                            if (AppConfig.isStartCarInUseTwoPhoto) {
                                AppConfig.carIncpys = 1;
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

                break;
            case CodeConfig.CODE_CARIN_MODIFY_USE_TWO_PHOTO:
                // Edited plate, colour, rwqk and cllx arrive from the modify screen, which leaves
                // this activity running in two-photo mode.
                contentBean = (EventBusContentBean) event.getData();
                hphm = contentBean.getHphm();
                cpys = contentBean.getCpys();
                tvHphm.setText(hphm);
                tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, cpys));
                rwqk = contentBean.getRwqk();
                // With both photos stored, the labels go back to the shared values from the first
                // photo, although the hphm and cpys fields keep the edited ones.
                if (AppConfig.carInPhotos.size() == 2) {
                    tvHphm.setText(AppConfig.hphm);
                    tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, AppConfig.carIncpys));
                } else if (AppConfig.carInPhotos.size() == 1) {
                    if (AppConfig.isStartCarInUseTwoPhoto && "修改".equals(btnModifyCarinfo) && AppConfig.carInPhotos.size() == 2) {
                        AppConfig.carInPhotos.add(0, savePicturePath);
                    }
                    // With one stored photo, the edit replaces the shared plate and colour used by
                    // the two-photo save.
                    AppConfig.hphm = hphm;
                    AppConfig.carIncpys = cpys;
                    tvHphm.setText(AppConfig.hphm);
                    tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, AppConfig.carIncpys));
                }
                // With an empty list, the edit becomes the shared value and this photo becomes the
                // first entry; this branch runs in single-photo mode too.
                if (AppConfig.carInPhotos.size() == 0) {
                    AppConfig.hphm = hphm;
                    AppConfig.carIncpys = cpys;
                    tvHphm.setText(AppConfig.hphm);
                    tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, AppConfig.carIncpys));
                    AppConfig.carInPhotos.add(savePicturePath);
                }
                // cllx codes 0, 1 and 2 set the three size labels; any other value leaves the
                // label from the recognition event.
                if (contentBean.getCllx() == 0) {
                    tvCllx.setText("小型车");
                }
                if (contentBean.getCllx() == 1) {
                    tvCllx.setText("中型车");
                }
                if (contentBean.getCllx() == 2) {
                    tvCllx.setText("大型车");
                }
                // Also stored in AppConfig because the two-photo save and the recognition display
                // read rwqk from there.
                AppConfig.rwqk = rwqk;
                tvRwqk.setText(CommonUtil.converRwqkintToString(rwqk));

                break;
        }
    }

    @OnClick({R.id.btn_carin, R.id.btn_modify_carinfo, R.id.btn_rephotograph, R.id.ic_back_imagv})
    public void onViewClicked(View view) {
        if (AntiShakeUtil.isInvalidClick(view, 2000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_carin:
                if (AppConfig.isStartCarInUseTwoPhoto) {
                    // An empty shared plate means the first photo was never accepted, so neither
                    // capturing more nor saving may continue.
                    if ("".equals(AppConfig.hphm)) {
                        ToastUtil.showShortToast("未识别车牌，请您重新扫描或修改");
                        return;
                    } else {
                        // With fewer than two photos, the payload is re-posted as a sticky event
                        // and the camera reopens for the next shot; the photo list lives on in
                        // AppConfig after this screen is finished.
                        if (AppConfig.carInPhotos.size() < 2) {
                            //拍入位车辆正面
                            EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_CARIN_MEMORY_RESULT_REP,
                                    contentBean));
                            Intent intent = new Intent(this, PlateIdCarInActivity.class);
                            coreSetup.takePicMode = false;
                            intent.putExtra("coreSetup", coreSetup);
                            intent.putExtra("cwbh", contentBean.getCwbh());
                            startActivity(intent);
                            ActivityStack.getInstance().finishActivity(PlateIdCarInResultActivity.class);
                        } else if (AppConfig.carInPhotos.size() == 2) {
                            //入位操作
                            SaveCarIn();
                        }
                    }
                } else {
                    SaveCarIn();
                }
                isAllowMerge = false;
                break;
            case R.id.btn_modify_carinfo:

                // A tap before any event has arrived does nothing.
                if (contentBean == null) {
                    return;
                }

                // Once two photos exist, this button pages between them: "上一张" shows photo 0 and
                // "下一张" shows photo 1, each swapping the label and hiding recapture.
                if (AppConfig.isStartCarInUseTwoPhoto && btnModifyCarinfo.getText().equals("上一张")) {
                    bitmap = BitmapFactory.decodeFile(AppConfig.carInPhotos.get(0));
                    ivPlatePhoto.setImageBitmap(bitmap);
                    btnModifyCarinfo.setText("下一张");
                    btnRephotograph.setVisibility(View.GONE);
                    btnCarin.setText("入位");
                    return;
                }

                if (AppConfig.isStartCarInUseTwoPhoto && btnModifyCarinfo.getText().equals("下一张")) {
                    bitmap = BitmapFactory.decodeFile(AppConfig.carInPhotos.get(1));
                    ivPlatePhoto.setImageBitmap(bitmap);
                    btnModifyCarinfo.setText("上一张");
                    btnRephotograph.setVisibility(View.GONE);
                    btnCarin.setText("入位");
                    return;
                }
                // Otherwise it opens the edit screen; this screen is finished only in single-photo
                // mode, so the two-photo modify event can come back to it.
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_CARIN_MODIFY,
                        contentBean));
                Intent intent = new Intent(this, CarInModifyCarInfoActivity.class);
                intent.putExtra("CODE_TYPE", CodeConfig.CODE_CARIN_MODIFY);
                startActivity(intent);
                if (!AppConfig.isStartCarInUseTwoPhoto) {
                    ActivityStack.getInstance().finishActivity(PlateIdCarInResultActivity.class);
                }
                break;
            case R.id.btn_rephotograph:
                //清空之前图像信息
                if (AppConfig.isStartCarInUseTwoPhoto && AppConfig.carInPhotos != null && AppConfig.carInPhotos.size() > 0) {
                    AppConfig.carInPhotos.remove(savePicturePath);
                }
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_CARIN_MEMORY_RESULT_REP,
                        contentBean));
                // Same restart as the next-photo path; the camera screen gets the re-posted
                // payload and the cwbh.
                Intent photographIntent = new Intent(this, PlateIdCarInActivity.class);
                coreSetup.takePicMode = false;
                photographIntent.putExtra("coreSetup", coreSetup);
                photographIntent.putExtra("cwbh", contentBean.getCwbh());
                startActivity(photographIntent);
                ActivityStack.getInstance().finishActivity(PlateIdCarInResultActivity.class);
                break;
            case R.id.ic_back_imagv:
                // Closes only this screen and leaves the shared photo list as it is.
                ActivityStack.getInstance().finishActivity(this);
                break;
        }
    }

    private void SaveCarIn() {
        // Plates containing "无" skip the check; any other plate is rejected if it is the "null"
        // placeholder or shorter than 7 characters, so a 6-character plate shows a toast and
        // nothing is sent.
        if (!hphm.contains("无")) {
            if ("null".equals(hphm) || hphm.length() < 7) {
                ToastUtil.showShortToast("车牌号码不正确");
                return;
            }
        }
        // The progress dialog and the disabled button are undone only in the upload failure
        // callback or in the carIn response callbacks.
        showDialog();
        btnCarin.setClickable(false);
        // Cleared so the next two-photo upload callback can save once more.
        isSave = false;
        LubanUtil lubanUtil = new LubanUtil(PlateIdCarInResultActivity.this);
        ArrayList<String> listPath = new ArrayList<>();
        if (AppConfig.isStartCarInUseTwoPhoto) {
            ArrayList<String> carInPhotos = new ArrayList<>();
            // Copies the shared list, so later changes to AppConfig.carInPhotos do not reach this
            // upload.
            for (int i = 0; i < AppConfig.carInPhotos.size(); i++) {
                carInPhotos.add(AppConfig.carInPhotos.get(i));
            }
            listPath = carInPhotos;
            lubanUtil.luBanCompress(listPath);
        } else {
            listPath.add(savePicturePath);
            lubanUtil.luBanCompress(listPath);
        }
        if (!AppConfig.isStartCarInUseTwoPhoto) {
            onePhotoUploadOss(lubanUtil);
        } else {
            // The two-photo path uploads the original paths from listPath, while the single-photo
            // path uploads the compressed file.
            twoPhotoUploadOss(lubanUtil, listPath, AppConfig.hphm);
        }
    }

    private void twoPhotoUploadOss(LubanUtil lubanUtil, final ArrayList<String> listPath, final String hphm) {
        // The upload starts only from the compression callback, so nothing is sent if compression
        // never reports success.
        lubanUtil.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
            @Override
            public void onImageCompressSucceed(String destPath) {
                OSSBdyUtils.getInstance(PlateIdCarInResultActivity.this).uploadPicByPathsByString(PlateIdCarInResultActivity.this,
                        listPath, CommonUtil.getUUID(), new OssCallBack() {
                            @Override
                            public void success(String url) {

                            }

                            @Override
                            public void success(List<String> urls) {
                                // The listener hears once per photo, so the list is uploaded once
                                // for each; isSave lets only the first upload save the car-in.
                                if (!isSave) {
                                    isSave = true;
                                    if (contentBean.isCarOutNoticeReCarIn()) {
                                        carIn(urls.get(0), urls.get(1), true);
                                    } else {
                                        carIn(urls.get(0), urls.get(1), false);
                                    }
                                }

                            }

                            @Override
                            public void failure() {
                                disMissDialog();
                                btnCarin.setClickable(true);
                            }

                            @Override
                            public void progress(int progress) {

                            }
                        });
            }
        });
    }


    private void onePhotoUploadOss(LubanUtil lubanUtil) {
        // Uploads the compressed file under a new UUID and sends its single URL as tpdz4 with no
        // tpdz3.
        lubanUtil.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
            @Override
            public void onImageCompressSucceed(String destPath) {
                OSSBdyUtils.getInstance(PlateIdCarInResultActivity.this).uploadPicByPath(PlateIdCarInResultActivity.this, destPath,
                        CommonUtil.getUUID(), new OssCallBack() {
                            @Override
                            public void success(String url) {
                                if (contentBean.isCarOutNoticeReCarIn()) {
                                    carIn(url, null, true);
                                } else {
                                    carIn(url, null, false);
                                }
                            }

                            @Override
                            public void success(List<String> urls) {

                            }

                            @Override
                            public void failure() {
                                disMissDialog();
                                btnCarin.setClickable(true);
                            }

                            @Override
                            public void progress(int progress) {

                            }
                        });
            }
        });

    }

    /**
     * Builds the car-in request. Single-photo mode reads the hphm, cpys and rwqk fields, while
     * two-photo mode reads the shared AppConfig values and adds the second URL as tpdz3. The
     * operator id and ccbh come from SPUtil with "-1" as default, and sjsj is the current time in
     * seconds.
     */
    private void carIn(String tpdz4, String tpdz3, boolean isAllowUseHphm) {
        RequestParams requestParams;
        if (!AppConfig.isStartCarInUseTwoPhoto) {
            requestParams = new RequestParams()
                    .put("id", contentBean.getCjid())
                    .put("rgjc", 0)
                    .put("sjscsb", 3)
                    .put("sbczr", SPUtil.getStringData("id", "-1"))
                    .put("sbsn", AppConfig.DEVICE_SN)
                    .put("sjly", 21)
                    .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                    .put("cwbh", contentBean.getCwbh())
                    .put("hphm", hphm)
                    .put("cpys", cpys)
                    .put("sjsj", TimeFormatConverUtil.getSecondsTimeStamp())
                    .put("bjxx", 0)
                    .put("hpzl", "")
                    .put("clzl", 0)
                    .put("rwqk", rwqk)
                    .put("tpdz4", tpdz4)
                    .put("mbwz1", "")
                    .put("spdz", "")
                    .put("ms", "")
                    .put("kwcwbh", "");
        } else {
            requestParams = new RequestParams()
                    .put("id", contentBean.getCjid())
                    .put("rgjc", 0)
                    .put("sjscsb", 3)
                    .put("sbczr", SPUtil.getStringData("id", "-1"))
                    .put("sbsn", AppConfig.DEVICE_SN)
                    .put("sjly", 21)
                    .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                    .put("cwbh", contentBean.getCwbh())
                    .put("hphm", AppConfig.hphm)
                    .put("cpys", AppConfig.carIncpys)
                    .put("sjsj", TimeFormatConverUtil.getSecondsTimeStamp())
                    .put("bjxx", 0)
                    .put("hpzl", "")
                    .put("clzl", 0)
                    .put("rwqk", AppConfig.rwqk)
                    .put("tpdz4", tpdz4)
                    .put("tpdz3", tpdz3)
                    .put("mbwz1", "")
                    .put("spdz", "")
                    .put("ms", "")
                    .put("kwcwbh", "");
        }
        // For a merge, the earlier record's id is added and sjly is put again with 26 in place of
        // 21.
        if (isAllowMerge) {
            requestParams.put("parkingId", preParkingId);
            requestParams.put("sjly", 26);
        }
        JSONObject data = requestParams.getJsonObject();
        // The server expects the fields wrapped under a single "parameter" key.
        RequestBody body = new RequestParams().put("parameter", data).getBody();
        // Endpoint priority is merge, then re-car-in record, then plain car-in. All three handle
        // replies the same way: code 0 opens the confirm dialog with the result, any other code
        // toasts the server message, and an error toasts the exception message.
        if (isAllowMerge) {
            RetrofitManager.getInstance().getDefaultReq()
                    .allowMergeCarIn(body)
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
                            btnCarin.setClickable(true);
                            ToastUtil.showShortToast(e.getMessage());
                        }

                        @Override
                        public void onNext(CarInBean carInBean) {
                            // Re-enabled before the result is inspected, so a failed save can be
                            // retried.
                            btnCarin.setClickable(true);
                            disMissDialog();
                            if (carInBean.getCode() == 0) {
                                new CarInConfirmDialog(PlateIdCarInResultActivity.this, carInBean.getResult(), null)
                                        .show(getSupportFragmentManager(), "comform");
                            } else {
                                ToastUtil.showShortToast(carInBean.getMessage());
                            }
                        }
                    });
        } else if (isAllowUseHphm) {
            RetrofitManager.getInstance().getDefaultReq()
                    .actionRecordCarIn(body)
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
                            btnCarin.setClickable(true);
                            ToastUtil.showShortToast(e.getMessage());
                        }

                        @Override
                        public void onNext(CarInBean carInBean) {
                            btnCarin.setClickable(true);
                            disMissDialog();
                            if (carInBean.getCode() == 0) {
                                new CarInConfirmDialog(PlateIdCarInResultActivity.this, carInBean.getResult(), null)
                                        .show(getSupportFragmentManager(), "comform");
                            } else {
                                ToastUtil.showShortToast(carInBean.getMessage());
                            }
                        }
                    });
        } else {
            RetrofitManager.getInstance().getDefaultReq()
                    .carIn(body)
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
                            btnCarin.setClickable(true);
                            ToastUtil.showShortToast(e.getMessage());
                        }

                        @Override
                        public void onNext(CarInBean carInBean) {
                            btnCarin.setClickable(true);
                            disMissDialog();
                            if (carInBean.getCode() == 0) {
                                new CarInConfirmDialog(PlateIdCarInResultActivity.this, carInBean.getResult(), null)
                                        .show(getSupportFragmentManager(), "comform");
                            } else {
                                ToastUtil.showShortToast(carInBean.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Asks the server whether this plate and colour at this cwbh and ccbh can merge with an
     * earlier order. On code 0 with a result, it stores preParkingId and asks the operator.
     * Choosing merge sets isAllowMerge and saves at once, while declining only clears the flag.
     */
    private void CheckAllowMerge() {
        JSONObject data = new RequestParams()
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                .put("cpys", cpys)
                .put("cwbh", contentBean.getCwbh())
                .put("hphm", hphm)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", data).getBody();

        RetrofitManager.getInstance().getDefaultReq()
                .getAllowMerge(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<OrderAllowMergeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<OrderAllowMergeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only toast; the screen stays usable for a normal save.
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderAllowMergeBean orderAllowMergeBean) {
                        disMissDialog();
                        if (orderAllowMergeBean.getCode() == 0) {
                            // Code 0 with no result means there is nothing to merge, so no dialog
                            // is shown.
                            if (orderAllowMergeBean.getResult() == null)
                                return;
                            preParkingId = orderAllowMergeBean.getResult().getPreParkingId();
                            MessageDialog dialog = new MessageDialog(PlateIdCarInResultActivity.this, "该车辆在该车位有停车记录,是否订单合并？");
                            dialog.setNegativeButton("不合并", new BaseDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(Dialog dialog, View v) {
                                    isAllowMerge = false;
                                    dialog.dismiss();
                                }
                            });
                            dialog.setPositiveButton("合并", new BaseDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(Dialog dialog, View v) {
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

    /**
     * Asks whether this plate and colour are already recorded as parked; if so it shows where,
     * using the returned ccmc and ccbh. Confirming saves at once as a plain, non-merge car-in, and
     * cancelling only closes the dialog.
     */
    private void parkingRecordByHphm() {
        JSONObject data = new RequestParams()
                .put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", data).getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .getParkingByHphm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RecordByHphmBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<RecordByHphmBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(final RecordByHphmBean recordByHphmBean) {
                        disMissDialog();
                        if (recordByHphmBean.getCode() == 0 && recordByHphmBean.getResult() != null) {
                            MessageDialog dialog = new MessageDialog(PlateIdCarInResultActivity.this, "车辆已在" + recordByHphmBean.getResult().getCcmc() + recordByHphmBean.getResult().getCcbh() + "泊位停泊，请核实！");
                            dialog.setNegativeButton("取消", new BaseDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(Dialog dialog, View v) {
                                    // Clears any earlier merge choice so this save goes through
                                    // the non-merge endpoints.
                                    isAllowMerge = false;
                                    SaveCarIn();
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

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
        // Recycles only the last decoded bitmap, after the base class has torn down.
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
