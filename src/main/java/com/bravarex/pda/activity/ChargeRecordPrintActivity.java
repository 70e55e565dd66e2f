/*
 * Displays and prints a payment confirmation slip for one charge record. A sticky event supplies
 * the record bean, and that starts a server lookup of the orders paid under the record. When the
 * lookup returns at least one order, the order count is stored and the slip fields are filled from
 * the event bean. Pressing print then rebuilds the slip text from the displayed fields and sends
 * it either to PrintChargeRecordService, when AppConfig.isPrintHappenException is set, or to
 * Fx60PrintUtil. contentBean and orderSize are the state shared by the event, the lookup and the
 * print click, so printing does nothing until a lookup has succeeded with orders.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.printer.sdk.util.PicFromPrintUtils;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.centerm.smartpos.aidl.printer.AidlPrinter;
import com.centerm.smartpos.aidl.printer.PrintDataObject;
import com.centerm.smartpos.aidl.sys.AidlDeviceManager;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.ChargeRecordOrderBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.service.PrintChargeRecordService;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.Fx60PrintUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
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

/**
 * The printDev handle and the print callback used here are inherited from BasePrintActivity, since
 * neither is declared in this class.
 */
public class ChargeRecordPrintActivity extends BasePrintActivity {
    //TODO 修改项目时修改被打印的LOGO
    @DrawableRes
    private int icLogo = 0;
    //TODO 修改项目时修改公众号的二维码
    @DrawableRes
    private int icWxQrCode = 0;
    //TODO 修改项目时修改被打印的提示语
    private String textTips = "";


    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_hphm)
    TextView tvHphm;
    @BindView(R.id.tv_jfzje)
    TextView tvJfzje;
    @BindView(R.id.tv_jfdjs)
    TextView tvJfdjs;
    @BindView(R.id.tv_jybh)
    TextView tvJybh;
    @BindView(R.id.tv_jfsj)
    TextView tvJfsj;
    @BindView(R.id.tv_sfybh)
    TextView tvSfybh;
    @BindView(R.id.btn_print)
    Button btnPrint;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_wx_qr_code)
    ImageView ivWxQrCode;
    @BindView(R.id.textview_tips)
    TextView mTextViewTips;

    private String jybh;
    private String zfsj;
    private String zfje;

    /**
     * Payload of the last sticky event; the lookup callback and xtShowOrder read it, so it is
     * assigned before findOrderByRecordId is called.
     */
    private EventBusContentBean contentBean;
    /**
     * Number of orders returned by the last successful lookup; it stays 0 until then, and the
     * print button ignores clicks while it is 0.
     */
    private int orderSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_record_print;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("缴费确认单");
        btnPrint.setVisibility(View.VISIBLE);
        ToastUtil.showLongToast("未找到项目需要使用的logo和公众号二维码");

    }

    @Override
    protected void receiveStickyEvent(MessageEvent event) {
        // The payload is stored for any event code, but only CODE_CHARGE_RECORD_TO_PRINT starts
        // the order lookup.
        contentBean = (EventBusContentBean) event.getData();
        switch (event.getCode()) {
            case CodeConfig.CODE_CHARGE_RECORD_TO_PRINT:
                findOrderByRecordId(contentBean.getPayRcdId());
                break;
        }

    }

    @Override
    public void initDatas() {
    }

    /**
     * 获取打印机服务
     */
    @Override
    public void onDeviceConnected(AidlDeviceManager deviceManager) {
        try {
            // Gets the device from the device manager and wraps its binder as the AIDL printer
            // interface; on RemoteException printDev keeps its previous value and only the stack
            // trace is logged.
            printDev = AidlPrinter.Stub.asInterface(deviceManager.getDevice(8195));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_common_back, R.id.btn_print})
    public void onViewClicked(View view) {
        // Taps that AntiShakeUtil rejects are dropped before the id switch, so a quick double tap
        // does not print twice.
        if (AntiShakeUtil.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.btn_print:
                // orderSize becomes positive only after findOrderByRecordId returns orders, so a
                // tap made before the lookup finishes, or after it fails, does nothing.
                if (orderSize > 0)
                    Fx60OrUrovoPrint();
                break;
        }
    }


    /**
     * Fills the slip views from the event bean values; paymentAmount is unboxed with intValue, so
     * a null amount throws NullPointerException here.
     */
    private void xtShowOrder(Long tsjlid, final Integer paymentAmount, Integer payTime) {
        tvJfdjs.setText(orderSize + "笔");
        tvJfzje.setText(MoneyConverUtil.convertFentoYuan(paymentAmount.intValue()));
        zfje = MoneyConverUtil.convertFentoYuan(paymentAmount);
        tvHphm.setText(contentBean.getHphm());
        tvJfsj.setText(TimeFormatConverUtil.stampToDate(payTime));
        zfsj = TimeFormatConverUtil.stampToDate(payTime);
        tvJybh.setText(String.valueOf(tsjlid));
        jybh = String.valueOf(tsjlid);
        // The operator number is the stored "id" value, or "-1" when none is saved; the print
        // methods read it again the same way.
        tvSfybh.setText(SPUtil.getStringData("id", "-1"));
    }

    /**
     * 根据记录ID查找订单信息
     *
     * @param recordId
     */
    private void findOrderByRecordId(long recordId) {
        // Every outcome of the request below replaces this loading state with either the content
        // or the error view.
        multipleStatusView.showLoading();
        // The record id is nested as "id" inside the "parameter" field of the request body.
        JSONObject jsonObject = new RequestParams().put("id", recordId).getJsonObject();
        RequestBody body = new RequestParams().put("parameter", jsonObject).getBody();

        // The request runs on the IO scheduler and results are delivered on the main thread. They
        // stop once the activity is destroyed, so the callbacks can update views directly.
        RetrofitManager.getInstance().getDefaultReq().findOrderByRecordId(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ChargeRecordOrderBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ChargeRecordOrderBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parsing failure orderSize keeps its previous value, so
                        // the print button acts as it did before the request.
                        multipleStatusView.showError();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ChargeRecordOrderBean bean) {
                        // Code 0 means success, and an empty result list is still shown as an
                        // error. The slip values come from contentBean, not from the returned
                        // orders; only their count is used.
                        if (bean.getCode() == 0) {
                            orderSize = bean.getResult().size();
                            if (orderSize > 0) {
                                multipleStatusView.showContent();
                                xtShowOrder(contentBean.getTsjlid(), contentBean.getPaymentAmount(), contentBean.getPayTime());
                            } else {
                                multipleStatusView.showError();
                                ToastUtil.showShortToast(bean.getMessage());
                            }
                        } else {
                            multipleStatusView.showError();
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }

    private void V8OrUrovoPrint() {
        String printMessage = "------------------------------------------------\n缴费车牌号：" + contentBean.getHphm()
                + "\n缴费总金额：" + MoneyConverUtil.convertFentoYuan(contentBean.getZfje())
                + "\n缴费订单数：" + orderSize + "笔"
                + "\n交易编号：" + contentBean.getDdid()
                + "\n缴费时间：" + TimeFormatConverUtil.stampToDate(contentBean.getZfsj())
                + "\n收费员编号：" + contentBean.getCjid()
                + "\n------------------------------------------------\n";

        List<PrintDataObject> topObjects = new ArrayList<PrintDataObject>();
        List<PrintDataObject> contentObjects = new ArrayList<PrintDataObject>();
        List<PrintDataObject> bottomObjects = new ArrayList<PrintDataObject>();

        //标题
        topObjects.add(new PrintDataObject("--------缴费确认单--------", 26, false, PrintDataObject.ALIGN.CENTER));

        contentObjects.add(new PrintDataObject("----------------------------", 24, false, PrintDataObject.ALIGN.CENTER));
        //车牌号
        contentObjects.add(new PrintDataObject(" 缴费车牌号：" + contentBean.getHphm(), 24, false, PrintDataObject.ALIGN.LEFT));
        //缴费总金额
        contentObjects.add(new PrintDataObject(" 缴费总金额：" + MoneyConverUtil.convertFentoYuan(contentBean.getZfje()), 24, false, PrintDataObject.ALIGN.LEFT));
        //缴费订单数
        contentObjects.add(new PrintDataObject(" 缴费订单数：" + orderSize + "笔", 24, false, PrintDataObject.ALIGN.LEFT));
        //交易编号
        contentObjects.add(new PrintDataObject(" 交易编号：" + contentBean.getDdid(), 24, false, PrintDataObject.ALIGN.LEFT));
        //缴费时间
        contentObjects.add(new PrintDataObject(" 缴费时间：" + TimeFormatConverUtil.stampToDate(contentBean.getZfsj()), 24, false, PrintDataObject.ALIGN.LEFT));
        //收费员编号
        contentObjects.add(new PrintDataObject(" 收费员编号：" + contentBean.getCjid(), 24, false, PrintDataObject.ALIGN.LEFT));

        contentObjects.add(new PrintDataObject("----------------------------", 24, false, PrintDataObject.ALIGN.CENTER));

        PrintDataObject printDataObject1 = new PrintDataObject(textTips, 8, false, PrintDataObject.ALIGN.CENTER);
        printDataObject1.setIsLittleSize(true);
        bottomObjects.add(printDataObject1);

        try {
            printDev.setPrintQueue(true);
            printDev.printText(topObjects, callback);

            Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), icLogo);

            Bitmap scaleImage1 = PicFromPrintUtils.scaleImage(bitmap1, 280, 100);

            printDev.printBmpFast(scaleImage1, 1, callback);

            printDev.printText(contentObjects, callback);

            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), icWxQrCode);

            Bitmap scaleImage2 = PicFromPrintUtils.scaleImage(bitmap2, 200, 200);

            printDev.printBmpFast(scaleImage2, 1, callback);

            printDev.printText(bottomObjects, callback);

            printDev.spitPaper(100);

            printDev.setPrintQueue(false);
        } catch (Exception e) {
            Intent intent = new Intent(this, PrintChargeRecordService.class);
            intent.putExtra("printMessageTitle", "----------------缴费确认单----------------\n");
            intent.putExtra("printMessage", printMessage);
            intent.putExtra("icLogo", icLogo);
            intent.putExtra("icWxQrCode", icWxQrCode);
            intent.putExtra("textTips", textTips);
            startService(intent);
        }
    }

    /**
     * fx60打印缴费确认单
     */
    private void Fx60OrUrovoPrint() {
        // The wide text for the service path is read back from the displayed TextViews, so it
        // matches what xtShowOrder showed.
        String printMessage = "------------------------------------------------\n缴费车牌号：" + tvHphm.getText()
                + "\n缴费总金额：" + tvJfzje.getText()
                + "\n缴费订单数：" + orderSize + "笔"
                + "\n交易编号：" + tvJybh.getText()
                + "\n缴费时间：" + tvJfsj.getText()
                + "\n收费员编号：" + SPUtil.getStringData("id", "-1")
                + "\n------------------------------------------------\n";

        // Narrower variant with shorter rule lines, used only on the Fx60PrintUtil path.
        String printMessageSmall = "----------------------------\n缴费车牌号：" + tvHphm.getText()
                + "\n缴费总金额：" + tvJfzje.getText()
                + "\n缴费订单数：" + orderSize + "笔"
                + "\n交易编号：" + tvJybh.getText()
                + "\n缴费时间：" + tvJfsj.getText()
                + "\n收费员编号：" + SPUtil.getStringData("id", "-1")
                + "\n------------------------------\n";

        String tipsMessage = textTips + "\n";

        // With the global flag set, the wide text, title and resource ids go to
        // PrintChargeRecordService as intent extras. Otherwise Fx60PrintUtil prints the narrow
        // text, the tips line, the logo and the QR code directly.
        if (AppConfig.isPrintHappenException) {
            Intent intent = new Intent(this, PrintChargeRecordService.class);
            intent.putExtra("printMessageTitle", "----------------缴费确认单----------------\n");
            intent.putExtra("printMessage", printMessage);
            intent.putExtra("icLogo", icLogo);
            intent.putExtra("icWxQrCode", icWxQrCode);
            intent.putExtra("textTips", textTips);
            startService(intent);
        } else {
            Fx60PrintUtil.printChargeRecord(this, "----------缴费确认单----------\n", printMessageSmall, tipsMessage, icLogo, icWxQrCode);
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        // Returning true asks the base class to register for events, and receiveStickyEvent
        // depends on that.
        return true;
    }

}
