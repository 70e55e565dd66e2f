/*
 * Shows the plate-recognition result for a car entering a parking space, and submits the entry to
 * the server. A sticky event fills the plate number (hphm), colour code (cpys), vehicle type and
 * photo: CODE_COVER_CARIN_MEMORY_RESULT comes from a capture, and
 * CODE_COVER_CARIN_MODIFY_USE_TWO_PHOTO comes from the editor. The buttons then retake the photo,
 * open the editor, page between the two photos, or save. In two-photo mode, the plate, colour and
 * photo paths are kept in the static AppConfig fields hphmbp, carIncpysbp and carInPhotosbp, so
 * they outlive this screen while it is finished and reopened for the second shot. Saving
 * compresses the photos with LubanUtil, uploads them through OSSBdyUtils and posts the entry with
 * updateCarIn; on success it sends sticky event -2 carrying the new record id.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.ModifyCarInBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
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
 * 车辆入位识别结果
 */

public class PlateIdCoverCarInResultActivity extends BaseActivity {


    /**
     * Path of the photo from the latest result event. It is used for the preview, the two-photo
     * list, the retake removal and the one-photo upload.
     */
    private String savePicturePath;
    private EventBusContentBean contentBean;
    /**
     * Last decoded preview bitmap. It is replaced whenever another photo is shown, and only the
     * final one is recycled in onDestroy.
     */
    private Bitmap bitmap;
    /**
     * Plate number that saveCarIn checks and carIn sends. The literal string "null" marks that no
     * plate was recognised.
     */
    private String hphm;
    /**
     * Colour code sent as cpys. It is set to 1 when nothing was recognised, and the label then
     * shows 蓝色 (blue).
     */
    private int cpys;
    /**
     * Passed to the capture screen with takePicMode set to false, on both the retake path and the
     * second-shot path.
     */
    private CoreSetup coreSetup = new CoreSetup();

    @BindView(R.id.iv_plate_photo)
    ImageView ivPlatePhoto;
    @BindView(R.id.tv_hphm)
    TextView tvHphm;
    @BindView(R.id.tv_cpys)
    TextView tvCpys;
    @BindView(R.id.tv_cllx)
    TextView tvCllx;
    @BindView(R.id.tv_rwqk)
    TextView tvRwqk;
    @BindView(R.id.btn_rephotograph)
    Button btnRephotograph;
    @BindView(R.id.btn_modify_carinfo)
    Button btnModifyCarinfo;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ic_back_imagv)
    ImageView mImageViewBack;

    @Override
    public void initWindow() {
        StatusBarUtil.setTranslucentDiff(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hides the navigation bar. With the immersive flag the bar stays hidden until the user
        // swipes it back, while touches still reach the screen.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
    }

    @Override
    public void configViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cover_arin_result;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to EventBus registration, which receiveStickyEvent below relies on to get its
        // data.
        return true;
    }

    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        switch (event.getCode()) {
            case CodeConfig.CODE_COVER_CARIN_MEMORY_RESULT://拍照车牌识别结果
                contentBean = (EventBusContentBean) event.getData();
                // recogResult[0] holds the plate text and recogResult[1] the colour string, which
                // changeCpysStringOneToInt turns into the numeric cpys.
                String[] recogResult = contentBean.getRecogResult();
                savePicturePath = contentBean.getSavePicturePath();

                // A non-empty plate takes the recognised values; an empty or null plate falls to
                // the placeholders below.
                if (recogResult[0] != null && !"".equals(recogResult[0])) {

                    if (AppConfig.isStartCarInUseTwoPhoto) {
                        // Exactly one stored photo means this is the second shot, so the plate and
                        // colour kept from the first shot (or from editing) win over this
                        // recognition.
                        if (AppConfig.carInPhotosbp.size()==1){
                            hphm = AppConfig.hphmbp;
                            cpys = AppConfig.carIncpysbp;
                            tvHphm.setText(hphm);
                            tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, cpys));
                        }else {
                            // This is the first shot, so the recognised values are also copied
                            // into the statics for the second shot to reuse.
                            hphm = recogResult[0];
                            cpys = CommonUtil.changeCpysStringOneToInt(recogResult[1]);
                            AppConfig.hphmbp = hphm;
                            AppConfig.carIncpysbp = cpys;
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
                        if (AppConfig.carInPhotosbp.size()==1){
                            // Even an unrecognised second shot keeps the first shot's plate, so
                            // the pair can still be saved.
                            hphm = AppConfig.hphmbp;
                            cpys = AppConfig.carIncpysbp;
                            tvHphm.setText(hphm);
                            tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, cpys));
                        }else {
                            // Sentinel values: hphm "null" with colour 1, shown as 未识别 (not
                            // recognised). saveCarIn refuses to submit "null".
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
                // This event always shows the defaults for type and entry status; only the editor
                // event can change the type.
                tvCllx.setText("小型车");
                tvRwqk.setText("正常入位");
                // The photo is decoded only when a path was given, and the bitmap is kept so that
                // onDestroy can recycle it.
                if (savePicturePath != null && !TextUtils.isEmpty(savePicturePath)) {
                    bitmap = BitmapFactory.decodeFile(savePicturePath);
                    ivPlatePhoto.setImageBitmap(bitmap);
                }

                // Two-photo bookkeeping, traced. On a recognised first shot the list is empty, so
                // the path is added and the size becomes 1; the save button reads 下一张 (next). On
                // the second shot the size is 1 and the new path is not yet in the list, so it is
                // added and the size becomes 2; save then reads 入位 (park) and modify reads 上一张
                // (previous). An unrecognised first shot adds nothing and asks the user to rescan
                // or edit.
                if (AppConfig.isStartCarInUseTwoPhoto){
                    if (AppConfig.carInPhotosbp.size()<1){
                        if ("未识别".equals(tvHphm.getText())) {
                            ToastUtil.showShortToast("未识别车牌，请您重新扫描或修改");
                        }else {
                            AppConfig.hphmbp = hphm;
                            AppConfig.carIncpysbp = cpys;
                            AppConfig.carInPhotosbp.add(savePicturePath);
                        }
                    }else if (!AppConfig.carInPhotosbp.contains(savePicturePath)){
                        AppConfig.carInPhotosbp.add(savePicturePath);
                    }
                    if (AppConfig.carInPhotosbp.size()<2){
                        btnSave.setText("下一张");
                    }else {
                        btnSave.setText("入位");
                        btnModifyCarinfo.setText("上一张");
                    }
                }

                break;
            // Sent back from the editor in two-photo mode. The edited plate and colour are shown
            // first, then possibly replaced according to how many photos are stored.
            case CodeConfig.CODE_COVER_CARIN_MODIFY_USE_TWO_PHOTO:
                contentBean = (EventBusContentBean) event.getData();
                hphm = contentBean.getHphm();
                cpys = contentBean.getCpys();
                tvHphm.setText(hphm);
                tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, cpys));
                // With both photos stored, the labels show the stored AppConfig values, while the
                // hphm and cpys fields keep the edited ones; carIn sends the fields.
                if (AppConfig.carInPhotosbp.size()==2){
                    tvHphm.setText(AppConfig.hphmbp);
                    tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm,AppConfig.carIncpysbp));
                }else if (AppConfig.carInPhotosbp.size()==1){
                    if (AppConfig.isStartCarInUseTwoPhoto && "修改".equals(btnModifyCarinfo) && AppConfig.carInPhotosbp.size() == 2){
                        AppConfig.carInPhotosbp.add(0,savePicturePath);
                    }
                    // With one photo stored, the edit replaces the stored plate and colour.
                    AppConfig.hphmbp = hphm;
                    AppConfig.carIncpysbp = cpys;
                    tvHphm.setText(AppConfig.hphmbp);
                    tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm, AppConfig.carIncpysbp));
                }

                // With no photo stored, for example after an unrecognised first shot, the edit is
                // stored and the current photo becomes entry 0, which brings the size to 1.
                if (AppConfig.carInPhotosbp.size()==0){
                    AppConfig.hphmbp = hphm;
                    AppConfig.carIncpysbp = cpys;
                    tvHphm.setText(AppConfig.hphmbp);
                    tvCpys.setText(CommonUtil.changeCpysIntToStringAndText(tvHphm,AppConfig.carIncpysbp));
                    AppConfig.carInPhotosbp.add(savePicturePath);
                }

                // cllx 0, 1 and 2 map to small, medium and large; any other value leaves the label
                // as it was.
                if (contentBean.getCllx() == 0) {
                    tvCllx.setText("小型车");
                }
                if (contentBean.getCllx() == 1) {
                    tvCllx.setText("中型车");
                }
                if (contentBean.getCllx() == 2) {
                    tvCllx.setText("大型车");
                }
                tvRwqk.setText("正常入位");
                break;
        }
    }

    @Override
    public void initDatas() {

    }

    @OnClick({R.id.btn_rephotograph, R.id.btn_modify_carinfo, R.id.btn_save,R.id.ic_back_imagv})
    public void onViewClicked(View view) {
        // 防抖优化
        if (AntiShakeUtil.isInvalidClick(view, 2000L))
            return;
        // Clicks that AntiShakeUtil rejects for the 2000 ms window never get here.
        switch (view.getId()) {
            case R.id.btn_rephotograph://重新拍照
                // In two-photo mode, the retaken photo's path is dropped so that the new shot can
                // take its place. The bean is resent under the _REP code, and the capture screen
                // is opened with the bay number (cwbh) and raw rwsj.
                if (AppConfig.isStartCarInUseTwoPhoto && AppConfig.carInPhotosbp != null && AppConfig.carInPhotosbp.size() > 0) {
                    AppConfig.carInPhotosbp.remove(savePicturePath);
                }
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_COVER_CARIN_MEMORY_RESULT_REP, contentBean));
                Intent intent = new Intent(this, PlateIdCoverCarInActivity.class);
                coreSetup.takePicMode = false;
                intent.putExtra("coreSetup", coreSetup);
                intent.putExtra("cwbh", contentBean.getCwbh());
                intent.putExtra("rwsj", contentBean.getRwsj());
                startActivity(intent);
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.btn_modify_carinfo://修改车辆信息
                // There is nothing to edit or page through until a result event has set
                // contentBean.
                if (contentBean == null) {
                    return;
                }
                // Paging between the stored photos: 上一张 shows entry 0 and relabels the button 下一张,
                // and 下一张 shows entry 1 and relabels it back. Both hide the retake button and keep
                // save on 入位. Each path needs the list to hold two entries.
                if (AppConfig.isStartCarInUseTwoPhoto && btnModifyCarinfo.getText().equals("上一张")) {
                    bitmap = BitmapFactory.decodeFile(AppConfig.carInPhotosbp.get(0));
                    ivPlatePhoto.setImageBitmap(bitmap);

                    btnModifyCarinfo.setText("下一张");
                    btnRephotograph.setVisibility(View.GONE);
                    btnSave.setText("入位");
                    return;

                } else if (AppConfig.isStartCarInUseTwoPhoto && btnModifyCarinfo.getText().equals("下一张")) {
                    bitmap = BitmapFactory.decodeFile(AppConfig.carInPhotosbp.get(1));
                    ivPlatePhoto.setImageBitmap(bitmap);

                    btnModifyCarinfo.setText("上一张");
                    btnRephotograph.setVisibility(View.GONE);
                    btnSave.setText("入位");
                    return;
                }
                // Otherwise the editor opens with the current bean as a sticky event.
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_COVER_CARIN_MODIFY, contentBean));
                startActivityByIntent(CoverCarInModifyCarInfoActivity.class);
                // In two-photo mode this screen stays open under the editor for its -44 event.
                if (!AppConfig.isStartCarInUseTwoPhoto) {
                    ActivityStack.getInstance().finishActivity(PlateIdCoverCarInResultActivity.class);
                }
                break;
            case R.id.btn_save://入位
                // An empty stored plate blocks saving. Fewer than two photos reopens the capture
                // screen for the second shot, and exactly two submits.
                if (AppConfig.isStartCarInUseTwoPhoto) {
                    if ("".equals(AppConfig.hphmbp)) {
                        ToastUtil.showShortToast("未识别车牌，请您重新扫描或修改");
                        return;
                    }else if (AppConfig.carInPhotosbp.size()<2){
                        EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_COVER_CARIN_MEMORY_RESULT_REP, contentBean));
                        Intent intent2 = new Intent(this, PlateIdCoverCarInActivity.class);

                        coreSetup.takePicMode = false;
                        intent2.putExtra("coreSetup", coreSetup);
                        intent2.putExtra("cwbh", contentBean.getCwbh());
                        if (contentBean.getRwsj() != null) {
                            // rwsj must be a numeric timestamp string here, because Long.parseLong
                            // throws on anything else before the capture screen opens.
                            intent2.putExtra("rwsj", TimeFormatConverUtil.stampToDate(Long.parseLong(contentBean.getRwsj())));
                        } else {
                            intent2.putExtra("rwsj", "");
                        }
                        startActivity(intent2);
                        ActivityStack.getInstance().finishActivity(PlateIdCoverCarInResultActivity.class);
                    }else if (AppConfig.carInPhotosbp.size()==2){
                        saveCarIn();
                    }
                } else {
                    saveCarIn();
                }

                break;
            case R.id.ic_back_imagv:
                ActivityStack.getInstance().finishActivity(this);
                break;
        }

    }

    /**
     * 保存入位
     */
    private void saveCarIn() {
        // The "null" sentinel and plates shorter than 7 characters are refused; a 6-character
        // plate, for example, shows 车牌号码不正确 (incorrect plate number).
        if (!"null".equals(hphm)) {
            if (hphm.length() < 7) {
                ToastUtil.showShortToast("车牌号码不正确");
                return;
            }

            showDialog();
            // Clicks are turned off until the request reports back; only a failed upload and the
            // carIn callbacks turn them on again.
            btnSave.setClickable(false);
            LubanUtil util = new LubanUtil(this);
            ArrayList<String> list = new ArrayList<>();

            // In two-photo mode every stored path is compressed, in list order; otherwise only the
            // current photo is.
            if (AppConfig.isStartCarInUseTwoPhoto){
                for (int i = 0; i < AppConfig.carInPhotosbp.size(); i++) {
                    list.add(AppConfig.carInPhotosbp.get(i));
                }
                util.luBanCompress(list);
            }else {
                list.add(savePicturePath);
                util.luBanCompress(list);
            }

            if (!AppConfig.isStartCarInUseTwoPhoto){
                onePhotoUploadOss(util);
            }else {
                twoPhotoUploadOss(util,list,AppConfig.hphmbp);
            }
        }else {
            ToastUtil.showShortToast("车牌号码不正确");
        }

    }

    /**
     * 双拍上传
     */
    private void twoPhotoUploadOss(LubanUtil util, final ArrayList<String> listPath, String hphm) {
        // Once compression reports success, the path list is uploaded under a fresh UUID, and the
        // two-url success callback drives carIn.
        util.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
            @Override
            public void onImageCompressSucceed(String savePicturePaths) {
                OSSBdyUtils.getInstance(PlateIdCoverCarInResultActivity.this).uploadPicByPathsByString(PlateIdCoverCarInResultActivity.this, listPath, CommonUtil.getUUID(), new OssCallBack() {

                    @Override
                    public void success(String url) {

                    }

                    @Override
                    public void failure() {
                        // A failed upload closes the dialog and re-enables save, so the user can
                        // press it again.
                        disMissDialog();
                        btnSave.setClickable(true);
                    }

                    @Override
                    public void progress(int progress) {

                    }

                    @Override
                    public void success(List<String> urls) {
                        // The list must hold at least two urls. The first becomes tpdz4 and the
                        // second tpdz3 in carIn.
                        carIn(urls.get(0),urls.get(1));
                    }
                });

            }
        });
    }

    /**
     * 单拍回调
     */
    private void onePhotoUploadOss(LubanUtil util) {
        util.setOnImageCompressListener(new LubanUtil.OnImageCompressListener() {
            @Override
            public void onImageCompressSucceed(String savePicturePaths) {
                // The one-photo upload sends the path handed back by compression, and carIn is
                // called with no second picture.
                OSSBdyUtils.getInstance(PlateIdCoverCarInResultActivity.this).uploadPicByPath(PlateIdCoverCarInResultActivity.this, savePicturePaths, CommonUtil.getUUID(), new OssCallBack() {

                    @Override
                    public void success(List<String> urls) {

                    }
                    @Override
                    public void success(String url) {
                        if (contentBean.isCarOutNoticeReCarIn()) {
                            carIn(url, null);
                        } else {
                            carIn(url, null);
                        }
                    }

                    @Override
                    public void failure() {
                        disMissDialog();
                        btnSave.setClickable(true);
                    }

                    @Override
                    public void progress(int progress) {

                    }
                });

            }
        });
    }

    /**
     * 车辆入位接口
     */
    private void carIn(String firstPicUrl, String secondPicUrl) {
        // Both branches send the same fields, except that two-photo mode adds tpdz3. sbczr and
        // ccbh come from SPUtil with a default of "-1", and sjsj is the current time in seconds.
        // rwqk 1 matches the 正常入位 (normal entry) label shown on screen.
        JSONObject jsonObject;
        if (!AppConfig.isStartCarInUseTwoPhoto){
            jsonObject = new RequestParams()
                    .put("parkingId", contentBean.getJlid())//停车记录ID
                    .put("sjscsb", 3)
                    .put("sbczr", SPUtil.getStringData("id", "-1"))
                    .put("sbsn", AppConfig.DEVICE_SN)
                    .put("sjly", 22)
                    .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                    .put("cwbh", contentBean.getCwbh())
                    .put("hphm", hphm)
                    .put("cpys", cpys)
                    .put("sjsj", TimeFormatConverUtil.getSecondsTimeStamp())
                    .put("bjxx", 0)
                    .put("hpzl", "")
                    .put("clzl", 0)//车辆种类
                    .put("rwqk", 1)//入位情况, "正常入位"
                    .put("tpdz4", firstPicUrl)
                    .put("mbwz1", "")
                    .put("spdz", "")
                    .put("ms", "")
                    .put("kwcwbh", "")
                    .getJsonObject();

        }else {
            jsonObject = new RequestParams()
                    .put("parkingId", contentBean.getJlid())//停车记录ID
                    .put("sjscsb", 3)
                    .put("sbczr", SPUtil.getStringData("id", "-1"))
                    .put("sbsn", AppConfig.DEVICE_SN)
                    .put("sjly", 22)
                    .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                    .put("cwbh", contentBean.getCwbh())
                    .put("hphm", hphm)
                    .put("cpys", cpys)
                    .put("sjsj", TimeFormatConverUtil.getSecondsTimeStamp())
                    .put("bjxx", 0)
                    .put("hpzl", "")
                    .put("clzl", 0)//车辆种类
                    .put("rwqk", 1)//入位情况, "正常入位"
                    .put("tpdz4", firstPicUrl)
                    .put("tpdz3", secondPicUrl)
                    .put("mbwz1", "")
                    .put("spdz", "")
                    .put("ms", "")
                    .put("kwcwbh", "")
                    .getJsonObject();
        }
        // The whole JSON is wrapped under the key "parameter" before it becomes the request body.
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        // The request runs on the io scheduler and reports on the main thread. Binding it to
        // DESTROY drops the callbacks if the screen is destroyed first.
        RetrofitManager.getInstance().getDefaultReq().updateCarIn(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ModifyCarInBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error leaves the screen open, so the user can retry after
                        // reading the message.
                        disMissDialog();
                        btnSave.setClickable(true);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ModifyCarInBean carInBean) {
                        // Save is re-enabled before the code is checked, so a non-zero code also
                        // lets the user retry.
                        btnSave.setClickable(true);
                        disMissDialog();
                        // Code 0 builds a fresh bean from the server's record id, plate and
                        // colour, and carries over jlids and the left and right bay numbers from
                        // the original bean. The bean goes out as sticky event -2 before this
                        // screen closes.
                        if (carInBean.getCode() == 0) {
                            ModifyCarInBean.ResultBean result = carInBean.getResult();
                            EventBusContentBean contentBean = new EventBusContentBean();
                            contentBean.setJlid(result.getId());
                            contentBean.setJlids(PlateIdCoverCarInResultActivity.this.contentBean.getJlids());
                            contentBean.setHphm(result.getHphm());
                            contentBean.setCpys(result.getCpys());
                            contentBean.setLeftCwbh(PlateIdCoverCarInResultActivity.this.contentBean.getLeftCwbh());
                            contentBean.setRightCwbh(PlateIdCoverCarInResultActivity.this.contentBean.getRightCwbh());
                            EventBusUtil.sendStickyEvent(new MessageEvent<>(-2, contentBean));
                            ActivityStack.getInstance().finishActivity(PlateIdCoverCarInResultActivity.this);
                        } else {
                            ToastUtil.showShortToast(carInBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling after super.onDestroy frees the last preview's pixels, since nothing shows it
        // any more.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
