/*
 * Shows the confirmation for a vehicle leaving its space and prints a matching receipt, all built
 * from the CarOutBean.ResultBean passed to the constructor. initData fills the bound views and
 * prepares three forms of the same receipt: plain text for PrintTextCommonService, a
 * PrintDataObject list for the printDev of a BasePrintActivity host, and text laid out for
 * Fx60PrintUtil. The print button sends the receipt down the service path or the Fx60 path, chosen
 * by AppConfig.isPrintHappenException, then reports the exit to the backend through pdaOperation.
 * The pay button hands the record to CarOutAfterInfoActivity through a sticky event and closes the
 * host. The QR-code request methods grey out the print button until their response arrives. The
 * WeChat and Alipay requests share two flags, so printContent runs only once both images are
 * stored.
 */
package com.bravarex.pda.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.printer.sdk.util.PicFromPrintUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.centerm.smartpos.aidl.printer.PrintDataObject;
import com.selrador.print.jx.impl.PrintImpl;
import com.bravarex.pda.R;
import com.bravarex.pda.activity.CarOutAfterInfoActivity;
import com.bravarex.pda.activity.PlateIdCarOutResultActivity;
import com.bravarex.pda.activity.PlateIdQuickCarOutResultActivity;
import com.bravarex.pda.activity.QuickCarOutModifyInfoActivity;
import com.bravarex.pda.base.BaseDialogV4;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.CarOutBean;
import com.bravarex.pda.bean.EmptyBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.PayBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.service.PrintTextCommonService;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.BitmapUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.Fx60PrintUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车辆离场确认信息 dialog
 */
public class CarOutConfirmDialog extends BaseDialogV4 {
    /**
     * Views bound by ButterKnife in onCreateView. They stay null until that bind runs, and the
     * unbinder releases them in onDestroyView.
     */
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_glygh)
    TextView tvGlygh;
    @BindView(R.id.tv_hphm)
    TextView tvHphm;
    @BindView(R.id.tv_cpys)
    TextView tvCpys;
    @BindView(R.id.tv_tcsc)
    TextView tvTcsc;
    @BindView(R.id.tv_tcfy)
    TextView tvTcfy;
    @BindView(R.id.tv_yffy)
    TextView tvYffy;
    @BindView(R.id.tv_glyys)
    TextView tvGlyys;
    @BindView(R.id.tv_ysfy)
    TextView tvYsfy;

    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_ccmc)
    TextView tvCcmc;
    @BindView(R.id.tv_cwbh)
    TextView tvCwbh;
    @BindView(R.id.tv_cwzy)
    TextView tvCwzy;
    @BindView(R.id.tv_rwsj)
    TextView tvRwsj;
    @BindView(R.id.tv_lwsj)
    TextView tvLwsj;

    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_print)
    Button btnPrint;

    private PrintImpl sPrinterImpl;
    /**
     * Host activity from the constructor. xftOrderQrCode checks its concrete type before casting
     * it to BasePrintActivity to reach printDev and callback.
     */
    private Activity mContext;
    /**
     * Source of every displayed and printed value. initData reads it without a null check, so it
     * must be non-null.
     */
    private CarOutBean.ResultBean carOutBean;
    Unbinder unbinder;
    /**
     * Reassigned each time a print service is started. It only carries the extras for that one
     * start.
     */
    private Intent intentService;
    /**
     * Receipt text for PrintTextCommonService. Callers add extra newlines or images as extras when
     * they start the service.
     */
    private String printMessage;
    /**
     * Receipt text for Fx60PrintUtil. Amounts go through convertFentoYuanWithout, and "元" is
     * appended to each one here.
     */
    private String fx60PrintMessage;


    /**
     * Lines printed before the aggregated-payment QR bitmap. The last entry is the "聚合支付" heading,
     * so the image lands under it.
     */
    private List<PrintDataObject> list;

    private List<PrintDataObject> listTrailingBlankLines;  //二维码之后打印的空行

    /**
     * Each flag is set when its QR image arrives. The callback that finishes second sees the other
     * flag set, clears both and prints, so the next pair of requests starts clean.
     */
    private boolean isloadWxBitmap = false;
    private boolean isloadAliBitmap = false;

    /**
     * Base64 QR images returned by the server. printContent decodes them.
     */
    private String wxImageBase64;
    private String aliImageBase64;

    /**
     * Only stores references. The views are not bound yet, so all text is filled later in
     * initData.
     */
    public CarOutConfirmDialog(Activity mContext, CarOutBean.ResultBean carOutBean,PrintImpl sPrinterImpl) {
        this.mContext = mContext;
        this.carOutBean = carOutBean;
        this.sPrinterImpl = sPrinterImpl;
    }
    @Override
    protected void initView(View dialogView) {
    }

    @Override
    protected void initData() {
        tvDate.setText(TimeFormatConverUtil.stampToDate(carOutBean.getLwsj()));
        // Operator number read from SPUtil under "glybh"; "-1" is shown when nothing is stored.
        tvGlygh.setText(SPUtil.getStringData("glybh", "-1"));//工号
        tvHphm.setText(carOutBean.getHphm());
        tvCpys.setText(CommonUtil.changeCpysIntToString(carOutBean.getCpys()));
        tvTcsc.setText(TimeFormatConverUtil.secondToTime(carOutBean.getTcsc()));
        // Amounts are held in fen and shown in yuan; for example, 1250 fen stands for 12.50 yuan.
        tvTcfy.setText(MoneyConverUtil.convertFentoYuan(carOutBean.getDdje()));
        tvYffy.setText(MoneyConverUtil.convertFentoYuan(carOutBean.getZfje()));
        // tvGlyys shows ysfje and tvYsfy shows qkje. The printed "待支付费用" line uses qkje as well.
        tvGlyys.setText(MoneyConverUtil.convertFentoYuan(carOutBean.getYsfje()));
        tvYsfy.setText(MoneyConverUtil.convertFentoYuan(carOutBean.getQkje()));


        tvDdbh.setText(carOutBean.getDdbh());


        tvCcmc.setText(carOutBean.getCcmc());
        tvCwbh.setText(carOutBean.getCwbh());
        tvCwzy.setText(CommonUtil.converRwqkintToString(carOutBean.getRwqk()));
        tvRwsj.setText(TimeFormatConverUtil.stampToDate(carOutBean.getRwsj()));
        tvLwsj.setText(TimeFormatConverUtil.stampToDate(carOutBean.getLwsj()));

        // The pay button is made visible on every initData call, whatever the record contains.
        btnPay.setVisibility(View.VISIBLE);

        // Header followed by three newlines, then one field per line. Blank lines separate the
        // vehicle, money and location groups.
        printMessage = " ------------车辆离场确认单------------\n\n\n" +
                "日期：" + TimeFormatConverUtil.stampToDate(carOutBean.getRwsj()) + "\n" +
                "管理员工号：" + SPUtil.getStringData("glybh", "-1") + "\n" +
                "车牌号码：" + carOutBean.getHphm() + "\n" +
                "车牌颜色：" + CommonUtil.changeCpysIntToString(carOutBean.getCpys()) + "\n" +
                "停车时长：" + TimeFormatConverUtil.secondToTime(carOutBean.getTcsc()) + "\n\n" +
                "停车费总计：" + MoneyConverUtil.convertFentoYuan(carOutBean.getDdje()) + "\n" +
                "车主预支付：" + MoneyConverUtil.convertFentoYuan(carOutBean.getZfje()) + "\n" +
                "待支付费用：" + MoneyConverUtil.convertFentoYuan(carOutBean.getQkje()) + "\n\n" +
                "停车场：" + carOutBean.getCcmc() + "\n" +
                "车位编号：" + carOutBean.getCwbh() + "\n" +
                "车位占用：" + CommonUtil.converRwqkintToString(carOutBean.getRwqk()) + "\n" +
                "入场时间：" + TimeFormatConverUtil.stampToDate(carOutBean.getRwsj()) + "\n" +
                "出场时间：" + TimeFormatConverUtil.stampToDate(carOutBean.getLwsj());



        // Both lists are recreated on each initData call, so calling it again replaces the lines
        // rather than appending duplicates. Every entry uses font size 24 and no bold.
        list = new ArrayList<>();
        listTrailingBlankLines = new ArrayList<>();
        list.add(new PrintDataObject("---------车辆离场确认单---------", 24, false, PrintDataObject.ALIGN.CENTER));
        list.add(new PrintDataObject(" ", 24, false, PrintDataObject.ALIGN.CENTER));
        list.add(new PrintDataObject(" ", 24, false, PrintDataObject.ALIGN.CENTER));
        list.add(new PrintDataObject("日期：" + TimeFormatConverUtil.stampToDate(carOutBean.getRwsj()), 24, false, PrintDataObject.ALIGN.LEFT));
        list.add(new PrintDataObject("管理员工号 " + SPUtil.getStringData("glybh", "-1"), 24, false, PrintDataObject.ALIGN.LEFT));
        list.add(new PrintDataObject("车牌号码：" + carOutBean.getHphm(), 24, false, PrintDataObject.ALIGN.LEFT));
        list.add(new PrintDataObject("车牌颜色：" + CommonUtil.changeCpysIntToString(carOutBean.getCpys()), 24, false, PrintDataObject.ALIGN.LEFT));
        list.add(new PrintDataObject("停车时长：" + TimeFormatConverUtil.secondToTime(carOutBean.getTcsc()), 24, false, PrintDataObject.ALIGN.LEFT));
        list.add(new PrintDataObject(" ", 24, false, PrintDataObject.ALIGN.CENTER));
        list.add(new PrintDataObject("停车费总计：" + MoneyConverUtil.convertFentoYuan(carOutBean.getDdje()), 24, false, PrintDataObject.ALIGN.LEFT));
        list.add(new PrintDataObject("车主预支付：" + MoneyConverUtil.convertFentoYuan(carOutBean.getZfje()), 24, false, PrintDataObject.ALIGN.LEFT));
        list.add(new PrintDataObject("待支付费用：" + MoneyConverUtil.convertFentoYuan(carOutBean.getQkje()), 24, false, PrintDataObject.ALIGN.LEFT));
        list.add(new PrintDataObject(" ", 24, false, PrintDataObject.ALIGN.CENTER));
        list.add(new PrintDataObject(carOutBean.getCcmc(), 24, false, PrintDataObject.ALIGN.LEFT));
        list.add(new PrintDataObject("占用车位：" + carOutBean.getCwbh(), 24, false, PrintDataObject.ALIGN.LEFT));
        list.add(new PrintDataObject("泊位占用：" + CommonUtil.converRwqkintToString(carOutBean.getRwqk()), 24, false, PrintDataObject.ALIGN.LEFT));
        list.add(new PrintDataObject("入位时间：" + TimeFormatConverUtil.stampToDate(carOutBean.getRwsj()), 24, false, PrintDataObject.ALIGN.LEFT));
        list.add(new PrintDataObject("离位时间：" + TimeFormatConverUtil.stampToDate(carOutBean.getLwsj()), 24, false, PrintDataObject.ALIGN.LEFT));
        list.add(new PrintDataObject(" ", 24, false, PrintDataObject.ALIGN.CENTER));
        list.add(new PrintDataObject(" ", 24, false, PrintDataObject.ALIGN.CENTER));
        list.add(new PrintDataObject("聚合支付", 24, false, PrintDataObject.ALIGN.CENTER));

        // Three blank lines printed after the QR bitmap to feed the paper past it.
        listTrailingBlankLines.add(new PrintDataObject(" ", 24, false, PrintDataObject.ALIGN.CENTER));
        listTrailingBlankLines.add(new PrintDataObject(" ", 24, false, PrintDataObject.ALIGN.CENTER));
        listTrailingBlankLines.add(new PrintDataObject(" ", 24, false, PrintDataObject.ALIGN.CENTER));



        // Same fields and order as printMessage but with a shorter header rule. The parking lot
        // name is printed without a label.
        fx60PrintMessage = " --------车辆离场确认单--------\n\n\n" +
                "日期：" + TimeFormatConverUtil.stampToDate(carOutBean.getRwsj()) + "\n" +
                "管理员工号：" + SPUtil.getStringData("glybh", "-1") + "\n" +
                "车牌号码：" + carOutBean.getHphm() + "\n" +
                "车牌颜色：" + CommonUtil.changeCpysIntToString(carOutBean.getCpys()) + "\n" +
                "停车时长：" + TimeFormatConverUtil.secondToTime(carOutBean.getTcsc()) + "\n\n" +

                "停车费总计：" + MoneyConverUtil.convertFentoYuanWithout(carOutBean.getDdje()) + "元\n" +
                "车主预支付：" + MoneyConverUtil.convertFentoYuanWithout(carOutBean.getZfje()) + "元\n" +
                "待支付费用：" + MoneyConverUtil.convertFentoYuanWithout(carOutBean.getQkje()) + "元\n\n" +

                 carOutBean.getCcmc() + "\n" +
                "占用车位：" + carOutBean.getCwbh() + "\n" +
                "泊位占用：" + CommonUtil.converRwqkintToString(carOutBean.getRwqk()) + "\n" +
                "入位时间：" + TimeFormatConverUtil.stampToDate(carOutBean.getRwsj()) + "\n" +
                "离位时间：" + TimeFormatConverUtil.stampToDate(carOutBean.getLwsj());



    }

    @Override
    protected void config(Dialog dialog) {
        // Blocks the default dismiss. The back key is handled by the listener below, which closes
        // the whole host activity instead of only the dialog.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the dialog's own handling does not run.
                // Every other key returns false and keeps its normal behaviour.
                if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
                    ActivityStack.getInstance().finishActivity(getActivity());
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.btn_close, R.id.btn_pay, R.id.btn_print})
    public void onViewClicked(View view) {
        // AntiShakeUtil decides whether this tap counts. If it does not, the click is ignored
        // entirely.
        if (AntiShakeUtil.isInvalidClick(view))
            return;

        switch (view.getId()) {
            case R.id.btn_close:
                // Close finishes the host activity, which also takes the dialog away.
                ActivityStack.getInstance().finishActivity(getActivity());
                break;
            case R.id.btn_pay:
                // Carries the record id, plate and plate colour. It is posted as a sticky event
                // before startActivity, so CarOutAfterInfoActivity can pick it up once it
                // subscribes.
                EventBusContentBean carEventBusContentBean = new EventBusContentBean();
                carEventBusContentBean.setJlid(carOutBean.getId());
                carEventBusContentBean.setHphm(carOutBean.getHphm());
                carEventBusContentBean.setCpys(carOutBean.getCpys());
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_CAROUT_AFTER_INFO,carEventBusContentBean));
                startActivity(new Intent(getActivity(), CarOutAfterInfoActivity.class));
                // The current host is finished after the next activity is launched, so back does
                // not return to this confirmation.
                ActivityStack.getInstance().finishActivity(getActivity());
                break;
            case R.id.btn_print:
                //除了FX60之外将要回调的打印方法
                if (AppConfig.isPrintHappenException) {
                    // Service path: four newlines are added to feed the paper, and length is
                    // passed as 700. The else branch prints fx60PrintMessage through Fx60PrintUtil
                    // with the same four newlines.
                    intentService = new Intent(getActivity(), PrintTextCommonService.class);
                    intentService.putExtra("printMessage", printMessage + "\n\n\n\n");
                    intentService.putExtra("length", 700); //除了FX60之外传值，好控制打印的值
                    getActivity().startService(intentService);
                } else {
                    Fx60PrintUtil.printText(getActivity(), fx60PrintMessage + "\n\n\n\n");
                }
                //==pda操作本地更新车场信息==
                pdaOperation(carOutBean.getHphm(), carOutBean.getCpys(), carOutBean.getId());

                break;
            default:
                break;
        }
    }





    /**
     * 请求聚合支付二维码
     */
    private void xftOrderQrCode(long ddid, String hphm, int cpys) {
        // Greys out and disables the print button until the request ends. Both onError and onNext
        // restore it, so a failed request does not leave the button dead.
        btnPrint.setClickable(false);
        btnPrint.setBackgroundResource(R.drawable.bg_color_grey);
        // cjid parses the stored "id" string. The default "-1" gives -1, and a non-numeric value
        // throws NumberFormatException before any request is sent.
        JSONObject params = new RequestParams()
                .put("orderId", ddid)
                .put("zffs", 2)
                .put("zfzt", 3)
                .put("cjlx", 1)
                .put("cjid", Integer.parseInt(SPUtil.getStringData("id", "-1")))
                .put("hphm", hphm)
                .put("cpys", cpys)
                .put("dataSource", "1")
                .getJsonObject();
        // The payload is wrapped under the "parameter" key, the same envelope used by every
        // request in this dialog.
        RequestBody body = new RequestParams().put("parameter", params).getBody();
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can touch the button and show toasts.
        RetrofitManager.getInstance().getDefaultReq()
                .xftOrderQrCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        btnPrint.setBackgroundResource(R.drawable.bg_btn_press);
                        btnPrint.setClickable(true);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        btnPrint.setBackgroundResource(R.drawable.bg_btn_press);
                        btnPrint.setClickable(true);
                        // Code 0 means success, with the Base64 image in result. Any other code
                        // only shows the server message.
                        if (payBean.getCode() == 0) {
                            //payBean.getResult() 返回base64 字符串
                            try{
                                // Only these three host types are cast to BasePrintActivity. The
                                // queue is turned on, then the text list, the QR scaled to 240x240
                                // and the trailing blanks are printed, and the queue is turned
                                // off. Any other host prints nothing here.
                                if ( mContext instanceof PlateIdCarOutResultActivity ||
                                mContext  instanceof PlateIdQuickCarOutResultActivity
                                        || mContext instanceof QuickCarOutModifyInfoActivity){
                                    ((BasePrintActivity)mContext).printDev.setPrintQueue(true);
                                    ((BasePrintActivity)mContext).printDev.printText(list, ((BasePrintActivity)mContext).callback);
                                    ((BasePrintActivity)mContext).printDev.printBmpFast(PicFromPrintUtils.scaleImage(BitmapUtil.stringtoBitmap(payBean.getResult()), 240, 240), 1, ((BasePrintActivity)mContext).callback);
                                    ((BasePrintActivity)mContext).printDev.printText(listTrailingBlankLines, ((BasePrintActivity)mContext).callback);
                                    ((BasePrintActivity)mContext).printDev.setPrintQueue(false);
                                }
                            }catch (Exception exception){
                                // Any exception from the direct print falls back to
                                // PrintTextCommonService with the Base64 QR and length 560. A null
                                // getActivity() means the dialog is detached, so nothing is
                                // started.
                                if (getActivity() == null) {
                                    return;
                                }
                                intentService = new Intent(getActivity(), PrintTextCommonService.class);
                                intentService.putExtra("printMessage", printMessage);
                                intentService.putExtra("polymerizeBase64", payBean.getResult());
                                intentService.putExtra("length", 560);
                                getActivity().startService(intentService);
                            }
                        } else {
                            ToastUtil.showShortToast(payBean.getMessage());
                        }
                    }
                });
    }


    /**
     * 向第三方请求：微信支付二维码
     */
    private void findWxPay(long ddid, int rwsj) {
        // Same button guard as the aggregated request. onError and onNext in this method both
        // re-enable the button.
        btnPrint.setClickable(false);
        btnPrint.setBackgroundResource(R.drawable.bg_color_grey);
        // A single ddid/rwsj record is wrapped in recordList. The array form lets one payment
        // request cover several records.
        JSONObject recordParams = new RequestParams()
                .put("ddid", ddid)
                .put("rwsj", rwsj)
                .getJsonObject();
        //生成多项记录组
        JSONArray jsonArray = new JSONArray().put(recordParams);

        JSONObject params = new RequestParams()
                .put("zfqd", AppConfig.WXPAY) //微信
                .put("zffs", 2)
                .put("zfzt", 3)
                .put("tradeType", 2)
                .put("dataSource", "1")
                .put("recordList", jsonArray)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", params).getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .parkOrderPay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        btnPrint.setBackgroundResource(R.drawable.bg_btn_press);
                        btnPrint.setClickable(true);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        btnPrint.setBackgroundResource(R.drawable.bg_btn_press);
                        btnPrint.setClickable(true);
                        if (payBean.getCode() == 0) {
                            //payBean.getResult() 返回base64 字符串
                            wxImageBase64 = payBean.getResult();
                            isloadWxBitmap = true;

                            // If Alipay finished first, both flags are cleared before printing, so
                            // a later response cannot trigger a second print from stale flags.
                            if (isloadAliBitmap) {
                                isloadAliBitmap = false;
                                isloadWxBitmap = false;
                                printContent();
                            }
                        } else {
                            ToastUtil.showShortToast(payBean.getMessage());
                        }
                    }
                });
    }


    /**
     * 向第三方请求：支付宝支付二维码
     */
    private void findAliPay(long ddid, int rwsj) {
        btnPrint.setClickable(false);
        btnPrint.setBackgroundResource(R.drawable.bg_color_grey);
        // Same request as findWxPay, differing only in zfqd being AppConfig.ALIPAY.
        JSONObject recordParams = new RequestParams()
                .put("ddid", ddid)
                .put("rwsj", rwsj)
                .getJsonObject();
        //生成多项记录组
        JSONArray jsonArray = new JSONArray().put(recordParams);

        JSONObject params = new RequestParams()
                .put("zfqd", AppConfig.ALIPAY)
                .put("zffs", 2)
                .put("zfzt", 3)
                .put("tradeType", 2)
                .put("dataSource", "1")
                .put("recordList", jsonArray)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", params).getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .parkOrderPay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        btnPrint.setBackgroundResource(R.drawable.bg_btn_press);
                        btnPrint.setClickable(true);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        btnPrint.setBackgroundResource(R.drawable.bg_btn_press);
                        btnPrint.setClickable(true);
                        if (payBean.getCode() == 0) {
                            //payBean.getResult() 返回base64 字符串
                            aliImageBase64 = payBean.getResult();
                            // Mirror of the WeChat callback. Whichever image arrives second
                            // triggers printContent.
                            isloadAliBitmap = true;

                            if (isloadWxBitmap) {
                                isloadWxBitmap = false;
                                isloadAliBitmap = false;
                                printContent();
                            }
                        } else {
                            ToastUtil.showShortToast(payBean.getMessage());
                        }
                    }
                });
    }

    private void printContent() {
        // Uses the same flag as the print button. On the service path both Base64 images go as
        // extras with length 560, and the service is skipped once the dialog is detached.
        if (AppConfig.isPrintHappenException) {
            if (getActivity() == null) {
                return;
            }
            intentService = new Intent(getActivity(), PrintTextCommonService.class);
            intentService.putExtra("printMessage", printMessage);
            intentService.putExtra("wxImageBase64", wxImageBase64);
            intentService.putExtra("aliImageBase64", aliImageBase64);
            intentService.putExtra("length", 560);
            getActivity().startService(intentService);
        } else {
            // The Fx60 path prints only when both images are non-null. Each one is decoded and
            // scaled to 240x240 and placed after fx60PrintMessage.
            if (wxImageBase64 != null && aliImageBase64 != null)
                Fx60PrintUtil.printTextAndImage2(getActivity(), fx60PrintMessage
                        , PicFromPrintUtils. scaleImage(BitmapUtil.stringtoBitmap(wxImageBase64), 240, 240)
                        , PicFromPrintUtils. scaleImage(BitmapUtil.stringtoBitmap(aliImageBase64), 240, 240));
        }
    }


    /**
     * 通知后台PDA出场操作
     */
    private void pdaOperation(String hphm, int cpys, long recordId) {
        // Tells the backend about the exit, using the plate, plate colour and record id from
        // carOutBean.
        JSONObject pdaOperation = new RequestParams()
                .put("type", 2) //出场
                .put("recordId", recordId)
                .put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();
        RequestBody body = new RequestParams().put("parameter", pdaOperation).getBody();
        // Every callback is empty, so success and failure both pass without any message and the
        // dialog does not change.
        RetrofitManager.getInstance().getDefaultReq()
                .pdaOperation(body)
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
                    public void onNext(EmptyBean emptyBean1) {

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view the base class inflated from getLayoutId. The unbinder is
        // kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定返回的view中的控件
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Null check because unbinder is set only when onCreateView ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    protected int getStyleTheme() {
        // Returns 0 as the dialog theme. How a zero value is applied is decided in BaseDialogV4.
        return 0;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id used by the @BindView fields and the @OnClick handler.
        return R.layout.dialog_carout_confirm;
    }

    @Override
    protected void initOnStart() {
    }
}
