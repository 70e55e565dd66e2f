/*
 * Shows one parking record on a detail screen and drives the actions that can be taken on it.
 * receiveStickyEvent takes the record id and hphm from a sticky EventBus event and starts three
 * things: the record load, an arrears lookup, and a scan for local photo files. getParkRecordInfo
 * stores the server result in spaceBeanResult, fills the views, builds the receipt text and then
 * requests the payment QR code that CNPrint needs. Most click branches read spaceBeanResult and
 * hand it to other screens through sticky events, so they depend on the load having succeeded. The
 * btn_lc branch chains several steps: get a photo (cached file or download through Task and
 * handler), upload it with kslcCarOut, then report the exit in carOut.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.sys.AidlDeviceManager;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.BerthDetailBean;
import com.bravarex.pda.bean.CarOutBean;
import com.bravarex.pda.bean.ChargeRuleBean;
import com.bravarex.pda.bean.CustomReceiptBean;
import com.bravarex.pda.bean.EmptyBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.InspectionRemoteDataBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.OweOrderBean;
import com.bravarex.pda.bean.OweQueryBean;
import com.bravarex.pda.bean.PayBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.customview.SelectStepDialog;
import com.bravarex.pda.dialog.CarOutConfirmDialog;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.oss.OSSBdyUtils;
import com.bravarex.pda.oss.OssCallBack;
import com.bravarex.pda.oss.OssUtils;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.printcontent.WyTcPrintTextContent;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.BitmapUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.FileSizeUtils;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.ReceiptCustomPrintUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.io.File;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uses several members it does not declare: showDialog/disMissDialog, printDev, callback,
 * getsPrinterImpl, mContext, startActivityByIntent and the EventBus hooks. All of these come from
 * BasePrintActivity.
 */
public class BerthDetailActivity extends BasePrintActivity {
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_cwbh)
    TextView tvCwbh;
    @BindView(R.id.tv_ykmc)
    TextView tvYkmc;
    @BindView(R.id.tv_syts)
    TextView tvSyts;
    @BindView(R.id.rl_yk)
    RelativeLayout rlYk;
    @BindView(R.id.tv_bdglymc)
    TextView tvBdglymc;
    @BindView(R.id.tv_tcsc)
    TextView tvTcsc;
    @BindView(R.id.tv_rwsj_hour)
    TextView tvRwsjHour;
    @BindView(R.id.tv_rwsj_year)
    TextView tvRwsjYear;
    @BindView(R.id.tv_lwsj_hour)
    TextView tvLwsjHour;
    @BindView(R.id.tv_lwsj_year)
    TextView tvLwsjYear;
    @BindView(R.id.tv_wjfsl)
    TextView tvWjfsl;
    @BindView(R.id.tv_qfje)
    TextView tvQfje;
    @BindView(R.id.weijiaofei_rl)
    RelativeLayout weijiaofeiRl;
    @BindView(R.id.tv_zycw)
    TextView tvZycw;
    @BindView(R.id.zycw_rl)
    RelativeLayout zycwRl;
    @BindView(R.id.tv_cllx)
    TextView tvCllx;
    @BindView(R.id.tv_hphm)
    TextView tvHphm;
    @BindView(R.id.rwqk_rl)
    RelativeLayout rwqkRl;
    @BindView(R.id.tv_rwqk)
    TextView tvRwqk;
    @BindView(R.id.tv_sjly)
    TextView tvSjly;
    @BindView(R.id.tv_yushou_tcfy)
    TextView tvYushouTcfy;
    @BindView(R.id.tv_yushou_yzf)
    TextView tvYushouYzf;
    @BindView(R.id.tv_dqfy)
    TextView tvDqfy;
    @BindView(R.id.tv_rwtp)
    TextView tvRwtp;
    @BindView(R.id.iv_cpys)
    ImageView ivCpys;
    @BindView(R.id.hphm_cpys_rl)
    RelativeLayout hphmCpysRl;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_yushoufei)
    Button tvYushoufei;
    @BindView(R.id.btn_print)
    Button btnPrint;
    @BindView(R.id.btn_carout)
    Button btnCarout;
    @BindView(R.id.btn_carout_hz)
    Button btnCaroutHz;
    @BindView(R.id.btn_inspection_carout)
    Button btnInspectionCarout;
    @BindView(R.id.btn_kslc)
    Button mButtonKSLC;
    @BindView(R.id.linear_kslc)
    LinearLayout mLinearKSLC;
    @BindView(R.id.btn_dis_test_report)
    Button mButtonDisReport;
    /**
     * Stays null until getParkRecordInfo gets code 0. It is replaced by each later successful
     * load. Most click branches and carOut read it without checking, so they rely on that load
     * having completed.
     */
    private BerthDetailBean.ResultBean spaceBeanResult;

    /**
     * Built after each successful load, together with fx60PrintMessage. The two texts are the same
     * except for the width of the dashed header line.
     */
    private String urovoPrintMessage;
    private String fx60PrintMessage;
    /**
     * Filled only by xftOrderQrCode. chargingRules checks whether it is non-null before it reads
     * the charge fields.
     */
    private String onSitePaymentQrCode;
    /**
     * Filled by OrderQrCode, which getParkRecordInfo starts after a successful load. CNPrint will
     * not print while this is still null.
     */
    private String onSitePaymentQrCodeCn;
    /**
     * Holds the name of the last file that receiveStickyEvent found for this hphm-cpys pair. The
     * btn_inspection_carout branch and getParkRecordInfo take a seconds timestamp from the third
     * "-" separated part of this name.
     */
    private String fileName;
    private InspectionRemoteDataBean inspectionRemoteDataBean;
    private EventBusContentBean contentBean;
    /**
     * Passed as an extra to both plate-recognition screens. takePicMode is set to false just
     * before each hand-off.
     */
    private CoreSetup coreSetup = new CoreSetup();
    /**
     * The arrears count and amount both start at -1. They change only when getHphmOrderArrearsInfo
     * returns code 0, so they stay at -1 when that lookup is skipped or fails. CNPrint passes both
     * values to the print layout.
     */
    private int qfbs = -1;
    private int qfje = -1;
    /**
     * Formatted entry time. It is "" until a record loads, and it is sent as the rwsj extra to
     * PlateIdCoverCarInActivity.
     */
    private String mRwsj = "";

    /**
     * Left empty because the record id does not arrive through the Intent. It comes from the
     * sticky event handled in receiveStickyEvent.
     */
    @Override
    public void initDatas() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_berth_detail;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    /**
     * The KSLC container starts hidden on this screen, and the ordinary exit button starts
     * visible. The title set here is replaced by the lot name once the record loads.
     */
    @Override
    public void configViews() {
        tvCommonTitle.setText("泊位详情");
        mLinearKSLC.setVisibility(View.GONE);
        btnCarout.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true tells the base class to register this screen with EventBus, which is
        // needed for receiveStickyEvent to be called.
        return true;
    }

    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // Only the berth-detail code is handled here. Other sticky events reaching this screen are
        // ignored.
        if (event.getCode() == CodeConfig.CODE_BERTHMANAGE_BERTHDETAIL) {
            contentBean = (EventBusContentBean) event.getData();
            // Starts the asynchronous record load first. Its reply updates the views later, on the
            // main thread.
            getParkRecordInfo(String.valueOf(contentBean.getJlid()));
            // The arrears lookup is skipped for the 未识别 plate text and for hphm values starting
            // with 无. In those cases qfbs and qfje stay at -1.
            if (!contentBean.getHphm().equals("未识别") && !contentBean.getHphm().substring(0, 1).equals("无")) {
                getHphmOrderArrearsInfo(contentBean.getHphm(), String.valueOf(contentBean.getCpys()));
            }
            // The test-report button is shown only when hphm is exactly 未识别.
            if ("未识别".equals(contentBean.getHphm())) {
                mButtonDisReport.setVisibility(View.VISIBLE);
            } else {
                mButtonDisReport.setVisibility(View.GONE);
            }
            // 获取当前车辆名下 已巡车记录
            List<File> fileList = FileSizeUtils.getFileList(AppConfig.MEMORY_RESULT_PHOTO_PATH, contentBean.getHphm() + "-" + contentBean.getCpys());
            // Only the last name in the returned list is kept. If the list is empty, fileName
            // keeps whatever value it had before, which is null on the first event.
            for (File f : fileList) {
                fileName = f.getName();
            }
        }
    }

    /**
     * One handler serves every bound view and switches on the view id to pick the action.
     */
    @OnClick({R.id.rwqk_rl, R.id.weijiaofei_rl, R.id.zycw_rl, R.id.iv_common_back, R.id.tv_rwtp, R.id.hphm_cpys_rl, R.id.tv_yushoufei, R.id.btn_print, R.id.btn_carout, R.id.btn_inspection_carout, R.id.btn_kslc, R.id.btn_lc, R.id.btn_carout_hz})
    public void onViewClicked(View view) {
        // AntiShakeUtil rejects repeated taps, so a double tap cannot start two requests or open
        // two screens.
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rwqk_rl:
            case R.id.zycw_rl:
            case R.id.hphm_cpys_rl:
                // Once any prepaid amount is recorded (zfje above zero, in fen), the plate and
                // berth editors are blocked.
                if (spaceBeanResult.getZfje() > 0) {
                    ToastUtil.showShortToast("已进行预支付,无法修改车牌");
                    return;
                }
                // bean1 is used only by the cover car-in path below. The modify path builds its
                // own bean with more fields.
                EventBusContentBean bean1 = new EventBusContentBean();
                bean1.setCwbh(spaceBeanResult.getCwbh());
                bean1.setLeftCwbh(contentBean.getLeftCwbh());
                bean1.setRightCwbh(contentBean.getRightCwbh());
                bean1.setJlid(spaceBeanResult.getId());
                bean1.setRwsj(spaceBeanResult.getRwsj() + "");


                // && binds tighter than ||, so this reads as (non-empty and 未识别) or (non-empty and
                // starting with 无). Records like that are sent to capture a plate on the cover
                // car-in screen. All other records go to ModifyCarInfoActivity.
                if (!TextUtils.isEmpty(spaceBeanResult.getHphm()) && spaceBeanResult.getHphm().equals("未识别")
                        || !TextUtils.isEmpty(spaceBeanResult.getHphm()) && spaceBeanResult.getHphm().substring(0, 1).equals("无")) {
                    EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_BERTHMANAGE_COVER_CARIN, bean1));
                    Intent intent = new Intent(mContext, PlateIdCoverCarInActivity.class);
                    coreSetup.takePicMode = false;
                    // AppConfig.carInPhotosbp is a shared static list. Clearing it makes the cover
                    // screen start without photos left over from an earlier capture.
                    if (AppConfig.carInPhotosbp != null) {
                        AppConfig.carInPhotosbp.clear();
                    }
                    intent.putExtra("coreSetup", coreSetup);
                    intent.putExtra("cwbh", spaceBeanResult.getCwbh());
                    intent.putExtra("rwsj", mRwsj);
                    startActivity(intent);
                } else {
                    // The modify screen gets the current hphm, cpys, clzl, rwqk and kwcwbh, plus
                    // the neighbouring berth numbers, so it can show them as its starting values.
                    EventBusContentBean bean = new EventBusContentBean();
                    bean.setHphm(spaceBeanResult.getHphm());
                    bean.setCpys(spaceBeanResult.getCpys());
                    bean.setCllx(spaceBeanResult.getClzl());
                    bean.setRwqk(spaceBeanResult.getRwqk());
                    bean.setKwcwbh(spaceBeanResult.getKwcwbh());
                    bean.setJlid(spaceBeanResult.getId());
                    bean.setCwbh(spaceBeanResult.getCwbh());
                    bean.setLeftCwbh(contentBean.getLeftCwbh());
                    bean.setRightCwbh(contentBean.getRightCwbh());
                    EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_BERTH_MODIFY, bean));
                    startActivityByIntent(ModifyCarInfoActivity.class);
                }
                break;
            case R.id.weijiaofei_rl:
                // Uses the same plate test as the editor branch. For those records no arrears
                // query is made, and the tap does nothing.
                if (!TextUtils.isEmpty(spaceBeanResult.getHphm()) && spaceBeanResult.getHphm().equals("未识别")
                        || !TextUtils.isEmpty(spaceBeanResult.getHphm()) && spaceBeanResult.getHphm().substring(0, 1).equals("无")) {
                    return;
                }
                // The full arrears list is fetched only on tap. The count and amount already shown
                // come from getHphmOrderArrearsInfo.
                oweQuery(spaceBeanResult.getHphm(), spaceBeanResult.getCpys());
                break;
            case R.id.iv_common_back:
                EventBusContentBean ebcb1 = new EventBusContentBean();
                // Posts a sticky event with code -1011 and an empty bean before closing.
                // onBackPressed posts the same event, so both exits behave the same for the screen
                // below.
                EventBusUtil.sendStickyEvent(new MessageEvent(-1011, ebcb1));
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.tv_rwtp:
                // The photo screen gets its input as a single string: "0," followed by the record
                // id.
                EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_SEE_THE_PHOTO, 0 + "," + spaceBeanResult.getId()));
                startActivityByIntent(PhotosVideoActivity.class);
                break;
            case R.id.btn_yushoufei:
                // The whole loaded record goes to the duration selector, and this screen closes
                // behind it.
                EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_CARIN_SELECT_TCSC, spaceBeanResult));
                startActivity(new Intent(this, CarInSelectorTcscActivity.class));
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.btn_print:
                //前端小票打印
                CNPrint();
                // The operation report is sent whether or not CNPrint actually printed. Its reply
                // is ignored.
                pdaOperation(spaceBeanResult.getHphm(), spaceBeanResult.getCpys(), spaceBeanResult.getId());
                break;

            // Both exit buttons send hphm, cpys and cwbh ahead, open the exit photo screen, and
            // then close this one.
            case R.id.btn_carout_hz:
            case R.id.btn_carout:
                EventBusContentBean bean = new EventBusContentBean();
                bean.setHphm(spaceBeanResult.getHphm());
                bean.setCpys(spaceBeanResult.getCpys());
                bean.setCwbh(spaceBeanResult.getCwbh());
                EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_BERTHDETAIL_CAROUT_PHOTO, bean));
                Intent intent = new Intent(this, PlateIdCarOutActivity.class);
                coreSetup.takePicMode = false;
                intent.putExtra("coreSetup", coreSetup);
                intent.putExtra("cwbh", spaceBeanResult.getCwbh());
                startActivity(intent);
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.btn_inspection_carout:
                EventBusContentBean bean2 = new EventBusContentBean();
                bean2.setHphm(spaceBeanResult.getHphm());
                bean2.setCpys(spaceBeanResult.getCpys());
                bean2.setCwbh(spaceBeanResult.getCwbh());
                // For a file name such as X-1-1712345678000.jpg, split("-")[2] gives
                // "1712345678000.jpg", and substring(0, 10) gives "1712345678".
                bean2.setCurrentTime(fileName.split("-")[2].substring(0, 10));
                // The full path is rebuilt from the same directory that receiveStickyEvent
                // searched.
                bean2.setPath(AppConfig.MEMORY_RESULT_PHOTO_PATH + "/" + fileName);
                EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_INSPECTION_CAROUT, bean2));
                startActivityByIntent(InspectionCaroutActivity.class);
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.btn_kslc:
                // The step dialog decides whether the record is abandoned. See initStepSelect.
                initStepSelect();
                break;
            case R.id.btn_lc:
                // The progress dialog shown here is dismissed by whichever step of the photo,
                // upload and exit chain ends it: an upload failure, or the error or reply of
                // carOut.
                showDialog();
                uplodeKSLC();
            default:
                break;
        }
    }

    private void getCustomPrintReceipt() {
        // The dialog is dismissed on both the error path and the reply path, so a failed request
        // does not leave it on screen.
        showDialog();
        // Asks for receipt type 1 for the record id taken from contentBean. The PDA user id falls
        // back to "-1" when it is not stored.
        JSONObject jsonObject = new RequestParams()
                .put("parkingId", String.valueOf(contentBean.getJlid()))
                .put("pdaUserId", SPUtil.getStringData("id", "-1"))
                .put("type", 1)
                .getJsonObject();
        // Like every request in this screen, the fields are wrapped under a single "parameter" key
        // before being turned into the request body.
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().getCustomReceipt(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<CustomReceiptBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CustomReceiptBean bean) {
                        if (bean.getCode() == 0) {
                            // The receipt is printed with the printer handle from the base class.
                            // Only code 0 prints; any other code just shows the server message.
                            ReceiptCustomPrintUtil receiptCustomPrintUtil =
                                    new ReceiptCustomPrintUtil(BerthDetailActivity.this, getsPrinterImpl().getPrinter());
                            receiptCustomPrintUtil.printReceiptCustom(bean);
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                        disMissDialog();
                    }
                });
    }

    /**
     * If the photo file already exists at KSLC_RESULT_PHOTO_PATH, it is uploaded directly.
     * Otherwise the image is first downloaded through Task, and the handler then saves it to that
     * path and uploads it.
     */
    private void uplodeKSLC() {
        if (!new File(AppConfig.KSLC_RESULT_PHOTO_PATH).exists()) {
            new Task().execute("https://parking-images.obs.example/56936979a79145b2a8472f79c53ddd81jpg?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1742783304&Signature=YOUR_SIGNATURE");
        } else {
            kslcCarOut(AppConfig.KSLC_RESULT_PHOTO_PATH);
        }
    }

    /**
     * Written by Task on a background thread and read by the handler after onPostExecute. It is
     * only valid for the duration of one download.
     */
    Bitmap bitmap;

    /**
     * Each of the four listed ids leads to the abandonment request for contentBean's record id and
     * closes the dialog. Taps on any other id are ignored, and the dialog stays open.
     */
    private void initStepSelect() {
        SelectStepDialog stepDialog = new SelectStepDialog(this);
        stepDialog.show();
        stepDialog.setClickListener(new SelectStepDialog.OkClickListener() {
            @Override
            public void onClik(View paramView) {
                switch (paramView.getId()) {
                    case R.id.linearlayout_small_size:
                    case R.id.linearlayout_big_size:
                    case R.id.textview_change_size:
                    case R.id.linearlayout_stand_size:
                        getAbandonment(contentBean.getJlid());
                        stepDialog.dismiss();
                }
            }
        });

    }

    // 将生成的图片保存到内存卡中
    // 先判断文件夹是否存在 不存在就创建一个

    public String savePictures(Bitmap b, String path) {
        // The folder made here is always DCIM/kslc under external storage, whatever path is passed
        // in. The path is returned unchanged so the handler can pass it straight to kslcCarOut.
        File f = new File(
                Environment.getExternalStorageDirectory().toString()
                        + "/DCIM/kslc");
        if (!f.exists())
            f.mkdirs();
        BitmapUtil.saveBitmap(b, path);
        return path;
    }


    /**
     * Runs a single image download off the main thread and stores the result in the outer bitmap
     * field rather than returning it.
     */
    class Task extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... uri) {
            // Only the first argument is used, so execute is expected to receive exactly one URL.
            bitmap = OssUtils.getInstance(BerthDetailActivity.this).
                    getImageInputStream(uri[0]);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Message code 291 is the only link between Task and handler. The save and upload that
            // follow run wherever handler's looper runs.
            Message m = new Message();
            m.what = 291;
            handler.sendMessage(m);
        }
    }

    /**
     * Reacts only to what == 291. Any other message is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                kslcCarOut(savePictures(bitmap, AppConfig.KSLC_RESULT_PHOTO_PATH));
            }
        }
    };

    private void kslcCarOut(String path) {
        // The file is uploaded under a new UUID name. The single-url success continues to carOut,
        // while the list variant and the progress callbacks do nothing.
        OSSBdyUtils.getInstance(this).uploadPicByPath(this, path, CommonUtil.getUUID(), new OssCallBack() {
            @Override
            public void progress(int i) {

            }

            @Override
            public void success(String url) {
                carOut(url);
            }

            @Override
            public void success(List<String> resultUrl) {
            }

            @Override
            public void failure() {
                // Failure only closes the progress dialog. No message is shown and carOut is not
                // called.
                disMissDialog();
            }
        });
    }

    private void carOut(String photosNet) {

        // Without the event data, no exit is reported.
        if (contentBean == null) {
            return;
        }
        // sjsj is the current seconds timestamp and tpdz4 is the uploaded image URL. hphm and cpys
        // come from the loaded record, not from the event bean.
        JSONObject jsonObject = new RequestParams()
                .put("sjscsb", 3)
                .put("sbczr", SPUtil.getStringData("id", "-1"))
                .put("sbsn", AppConfig.DEVICE_SN)
                .put("sjly", 24)
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                .put("hphm", spaceBeanResult.getHphm())
                .put("cpys", spaceBeanResult.getCpys())
                .put("sjsj", TimeFormatConverUtil.getSecondsTimeStamp())
                .put("tpdz4", photosNet)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().quickCarOut(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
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
                    public void onNext(CarOutBean bean) {
                        disMissDialog();
                        // Code 0 opens the exit confirmation dialog with the printer from the base
                        // class. Code 1000 shows the server message and closes this screen. Any
                        // other code only shows the message.
                        if (bean.getCode() == 0) {
                            CarOutConfirmDialog confirmDialog = new CarOutConfirmDialog(BerthDetailActivity.this, bean.getResult(), getsPrinterImpl());
                            confirmDialog.show(getSupportFragmentManager(), "comform");
                        } else if (bean.getCode() == 1000) {
                            ToastUtil.showShortToast(bean.getMessage());
                            ActivityStack.getInstance().finishActivity(BerthDetailActivity.this);
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }


    /**
     * Sends the record id alone. On code 0 the screen closes with finish(), not through
     * ActivityStack as the other exits do.
     */
    public void getAbandonment(long jlid) {

        JSONObject jsonObject = new RequestParams()
                .put("id", jlid)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().parkAbandonment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PayBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The screen closes only when the server accepts the abandonment.
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayBean bean) {
                        if (bean.getCode() == 0) {
                            finish();
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }

    public void getParkRecordInfo(String jlid) {
        // The status view moves to loading here, and it ends in either showContent or showError.
        multipleStatusView.showLoading();
        JSONObject jsonObject = new RequestParams()
                .put("id", jlid)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().getParkingRecordInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<BerthDetailBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        multipleStatusView.showError();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BerthDetailBean bean) {
                        if (bean.getCode() == 0) {
                            // From here on, every view and receipt string is taken from this new
                            // result.
                            spaceBeanResult = bean.getResult();
                            // 巡车出场按钮在所有情况下均隐藏
                            boolean fileExist = FileSizeUtils.isFileExist(AppConfig.MEMORY_RESULT_PHOTO_PATH + "/" + fileName);
                            if (fileExist) {
                                if (!(fileName.contains("null"))) {
                                    // currentTime is a 10-character seconds value cut from
                                    // fileName, compared against the record's rwsj.
                                    String currentTime = fileName.split("-")[2].substring(0, 10);
                                    if (Integer.parseInt(currentTime) > spaceBeanResult.getRwsj()) {
                                        btnInspectionCarout.setVisibility(View.GONE);
                                    } else {
                                        btnInspectionCarout.setVisibility(View.GONE);
                                    }
                                } else {
                                    btnInspectionCarout.setVisibility(View.GONE);
                                }
                            } else {
                                btnInspectionCarout.setVisibility(View.GONE);
                            }
                            btnInspectionCarout.setVisibility(View.GONE);

                            tvCommonTitle.setText(spaceBeanResult.getCcmc());
                            tvCwbh.setText(spaceBeanResult.getCwbh());
                            // tcsc is a number of seconds, which secondToTime formats for display.
                            tvTcsc.setText(TimeFormatConverUtil.secondToTime(spaceBeanResult.getTcsc()));
                            String rwsjTime = TimeFormatConverUtil.stampToDate(spaceBeanResult.getRwsj());
                            mRwsj = rwsjTime;
                            String lwsjTime = TimeFormatConverUtil.stampToDate(spaceBeanResult.getLwsj());
                            // The first ten characters of the formatted time go to the year view
                            // and characters 10 to 15 go to the hour view. This needs a formatted
                            // string of at least 16 characters.
                            tvRwsjHour.setText(rwsjTime.substring(10, 16));
                            tvRwsjYear.setText(rwsjTime.substring(0, 10));
                            tvLwsjHour.setText(lwsjTime.substring(10, 16));
                            tvLwsjYear.setText(lwsjTime.substring(0, 10));
                            // An empty kwcwbh is shown as 未占用 instead of a berth number.
                            tvZycw.setText(TextUtils.isEmpty(spaceBeanResult.getKwcwbh()) ? "未占用" : spaceBeanResult.getKwcwbh());
                            CommonUtil.cpysSettingImg(mContext, spaceBeanResult.getCpys(), ivCpys);
                            // zfje, qkje and ysfje are amounts in fen and are converted to yuan
                            // for display. The paid field is always set to ¥0.00 here.
                            tvYushouTcfy.setText(MoneyConverUtil.convertFentoYuan(spaceBeanResult.getZfje()));
                            tvYushouYzf.setText("¥0.00");
                            tvDqfy.setText(MoneyConverUtil.convertFentoYuan(spaceBeanResult.getQkje()));
                            tvCllx.setText(CommonUtil.convertCarclzlToString(String.valueOf(spaceBeanResult.getClzl())));
                            tvHphm.setText(spaceBeanResult.getHphm());
                            tvRwqk.setText(CommonUtil.converRwqkintToString(spaceBeanResult.getRwqk()));
                            tvSjly.setText(CommonUtil.converrwSjlyintToString(spaceBeanResult.getRwsjly()));
                            tvYushoufei.setText(MoneyConverUtil.convertFentoYuan(spaceBeanResult.getYsfje()));
                            // The discount-card row is shown only when a card name is present, and
                            // hidden otherwise.
                            if (spaceBeanResult.getDiscountCardName() != null && !TextUtils.isEmpty(spaceBeanResult.getDiscountCardName())) {
                                rlYk.setVisibility(View.VISIBLE);
                                tvYkmc.setText(spaceBeanResult.getDiscountCardName());
                                tvSyts.setText("(剩余" + spaceBeanResult.getDiscountCardRemainDays() + "天)");
                                tvBdglymc.setText(spaceBeanResult.getOptUserName());
                            } else {
                                rlYk.setVisibility(View.GONE);
                            }

                            urovoPrintMessage = " -----------车辆入位确认单-----------\n\n" +
                                    "\n日期：" + TimeFormatConverUtil.stampToDate(spaceBeanResult.getRwsj()) +
                                    "\n管理员工号：" + SPUtil.getStringData("glybh", "-1") +
                                    "\n车牌号码：" + spaceBeanResult.getHphm() +
                                    "\n车牌颜色：" + CommonUtil.changeCpysIntToString(spaceBeanResult.getCpys()) +
                                    "\n\n停车场：" + spaceBeanResult.getCcmc() +
                                    "\n车位编号：" + spaceBeanResult.getCwbh() +
                                    "\n车位占用：" + CommonUtil.converRwqkintToString(spaceBeanResult.getRwqk()) +
                                    "\n\n进场时间：" + TimeFormatConverUtil.stampToDate(spaceBeanResult.getRwsj()) + "\n";
                            fx60PrintMessage = " --------车辆入位确认单--------\n\n" +
                                    "\n日期：" + TimeFormatConverUtil.stampToDate(spaceBeanResult.getRwsj()) +
                                    "\n管理员工号：" + SPUtil.getStringData("glybh", "-1") +
                                    "\n车牌号码：" + spaceBeanResult.getHphm() +
                                    "\n车牌颜色：" + CommonUtil.changeCpysIntToString(spaceBeanResult.getCpys()) +
                                    "\n\n停车场：" + spaceBeanResult.getCcmc() +
                                    "\n车位编号：" + spaceBeanResult.getCwbh() +
                                    "\n车位占用：" + CommonUtil.converRwqkintToString(spaceBeanResult.getRwqk()) +
                                    "\n\n进场时间：" + TimeFormatConverUtil.stampToDate(spaceBeanResult.getRwsj()) + "\n";

                            // Starts the QR code request only after a successful load. That is why
                            // CNPrint shows its waiting message until the reply arrives.
                            OrderQrCode(spaceBeanResult.getId());
                            multipleStatusView.showContent();
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                            multipleStatusView.showError();
                        }
                    }
                });
    }

    /**
     * Fetches the QR code content for the record and the current user, and stores it in
     * onSitePaymentQrCodeCn. Unlike most calls here, it is not bound to the DESTROY event.
     */
    private void OrderQrCode(long orderId) {

        JSONObject jsonObject = new RequestParams()
                .put("id", orderId)
                .put("czyhid", SPUtil.getStringData("id", "-1"))
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().OrderQrCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayBean bean) {
                        if (bean.getCode() == 0) {
                            onSitePaymentQrCodeCn = bean.getResult();
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Requests the other payment QR code with fixed zffs, zfzt, cjlx and dataSource values. cjid
     * is parsed from the stored user id, so the "-1" default becomes -1, and a non-numeric id
     * would throw before any request is made.
     */
    private void xftOrderQrCode(long orderId, String hphm, int cpys) {

        JSONObject jsonObject = new RequestParams()
                .put("orderId", orderId)
                .put("zffs", 11)
                .put("zfzt", 1)
                .put("cjlx", 1)
                .put("cjid", Integer.parseInt(SPUtil.getStringData("id", "-1")))
                .put("hphm", hphm)
                .put("cpys", cpys)
                .put("dataSource", "1")
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().xftOrderQrCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayBean bean) {
                        if (bean.getCode() == 0) {
                            onSitePaymentQrCode = bean.getResult();
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    /**
     * Fills the arrears count and amount views and stores the same two values in qfbs and qfje for
     * printing. On a non-zero code, both the views and the fields keep their previous values.
     */
    private void getHphmOrderArrearsInfo(String hphm, String cpys) {
        JSONObject jsonObject = new RequestParams().put("hphm", hphm).put("cpys", cpys).getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().getHphmOrderArrearsInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<OweOrderBean>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(OweOrderBean bean) {
                        if (bean.getCode() == 0) {
                            qfbs = bean.getResult().getQkbs();
                            qfje = bean.getResult().getQkje();
                            tvWjfsl.setText(String.valueOf(bean.getResult().getQkbs()));
                            tvQfje.setText(MoneyConverUtil.convertFentoYuan(bean.getResult().getQkje()));
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Shows the progress dialog, and dismisses it after any reply. The charge fields are read only
     * when onSitePaymentQrCode is already set; otherwise the user is asked to wait.
     */
    private void chargingRules(String ccbh, String cwbh, int cpys, String hphm, int rwsj) {
        showDialog();
        JSONObject jsonObject = new RequestParams().put("ccbh", ccbh)
                .put("cwbh", cwbh)
                .put("cpys", cpys)
                .put("hphm", hphm)
                .put("rwsj", rwsj)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().chargingRules(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ChargeRuleBean>() {
                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ChargeRuleBean bean) {
                        if (bean.getCode() == 0) {
                            ChargeRuleBean.ResultBean resultBean = bean.getResult();
                            if (resultBean != null) {
                                // A missing sfbz counts as 0 and missing text fields count as "".
                                // sfsjd is also passed through strChargeTimeFormat.
                                Integer sfbz = 0;
                                if (onSitePaymentQrCode != null) {
                                    sfbz = resultBean.getSfbz() == null ? 0 : resultBean.getSfbz();
                                    String sfsjd = resultBean.getSfsjd() == null ? "" : CommonUtil.strChargeTimeFormat(resultBean.getSfsjd());
                                    String JFQS = resultBean.getJfqs() == null ? "" : resultBean.getJfqs();
                                } else {
                                    ToastUtil.showShortToast("正在加载支付二维码，请稍等");
                                }
                            }
                        }

                        disMissDialog();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void CNPrint() {
        if (onSitePaymentQrCodeCn != null) {
            // Printing needs the QR code from OrderQrCode. While the arrears count and amount are
            // still -1 (no lookup for a car without a plate), the slip has no arrears line.
            WyTcPrintTextContent.printCarInContent(BerthDetailActivity.this, spaceBeanResult, null, null, null, qfbs, qfje, onSitePaymentQrCodeCn, printDev, callback);
        } else {
            ToastUtil.showShortToast("正在加载支付二维码，请稍等");
        }
    }

    /**
     * Unlike chargingRules, it sends clzl instead of hphm and cpys, and it reads the charge fields
     * without checking for a QR code.
     */
    private void newChargingRules(String ccbh, String cwbh, int clzl, int rwsj) {
        showDialog();
        JSONObject jsonObject = new RequestParams().put("ccbh", ccbh)
                .put("clzl", clzl)
                .put("cwbh", cwbh)
                .put("rwsj", rwsj)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().newChargingRules(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ChargeRuleBean>() {
                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ChargeRuleBean bean) {

                        if (bean.getCode() == 0) {
                            ChargeRuleBean.ResultBean resultBean = bean.getResult();
                            if (resultBean != null) {
                                Integer sfbz = 0;
                                String sfsjd = "";
                                String JFQS = "";
                                String phone = "";
                                // Null values fall back to 0 or "", so later use of these locals
                                // never sees null.
                                sfbz = resultBean.getSfbz() == null ? 0 : resultBean.getSfbz();
                                sfsjd = resultBean.getSfsjd() == null ? "" : CommonUtil.strChargeTimeFormat(resultBean.getSfsjd());
                                JFQS = resultBean.getJfqs() == null ? "" : resultBean.getJfqs();
                                phone = resultBean.getPhoneNumber() == null ? "" : resultBean.getPhoneNumber();
                            }
                        }
                        disMissDialog();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Reports a type-1 operation for the record. The reply and any error are dropped, and no
     * dialog is shown.
     */
    private void pdaOperation(String hphm, int cpys, long jlid) {
        JSONObject jsonObject = new RequestParams().put("type", 1).put("recordId", jlid).put("hphm", hphm).put("cpys", cpys).getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().pdaOperation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmptyBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EmptyBean bean) {

                    }
                });
    }

    /**
     * The progress dialog is dismissed first on both paths.
     */
    private void oweQuery(String hphm, int cpys) {
        showDialog();
        JSONObject jsonObject = new RequestParams()
                .put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().findHphmParkOrderArrears(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<OweQueryBean>() {
                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(OweQueryBean bean) {
                        disMissDialog();
                        if (bean.getCode() == 0) {
                            // Only a non-empty list is forwarded, through a sticky event, to the
                            // list screen. An empty result only shows 暂无未缴订单.
                            if (bean.getResult().size() > 0) {
                                EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_OWE_QUERYBY_HPHM_DETAIL, bean));
                                startActivityByIntent(ArrearsQueryListActivityNew.class);
                            } else {
                                ToastUtil.showShortToast("暂无未缴订单");
                            }
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Asks whether remote images exist for the record. A non-empty result is stored in
     * inspectionRemoteDataBean.
     */
    private void getIsSpectionCaroutUseRemoteImage(Long parkingRecordId) {
        JSONObject jsonObject = new RequestParams()
                .put("parkingRecordId", parkingRecordId)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();
        RetrofitManager.getInstance().getDefaultReq().getIsSpectionCaroutUseRemoteImage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InspectionRemoteDataBean>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(InspectionRemoteDataBean bean) {
                        if (bean.getCode() == 0) {
                            if (bean.getResult() == null) {
                                btnInspectionCarout.setVisibility(View.GONE);
                            } else {
                                if (bean.getResult().size() > 0) {
                                    btnInspectionCarout.setVisibility(View.VISIBLE);
                                    inspectionRemoteDataBean = bean;
                                } else {
                                    btnInspectionCarout.setVisibility(View.GONE);
                                }
                                // This final call runs after either inner branch whenever a result
                                // is present, so it decides the button's state in that case.
                                btnInspectionCarout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void onDeviceConnected(AidlDeviceManager deviceManager) {
        try {
            // Asks the device manager for device id 8195 and wraps it as an AidlPrinter. If a
            // RemoteException is thrown, it is only logged and printDev keeps its previous value.
            printDev = AidlPrinter.Stub.asInterface(deviceManager.getDevice(8195));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        EventBusContentBean ebcb1 = new EventBusContentBean();
        EventBusUtil.sendStickyEvent(new MessageEvent(-1011, ebcb1));
        ActivityStack.getInstance().finishActivity(this);
    }
}
