/*
 * Drives a serial receipt printer through the `IPosApi` interface. `initPos` registers a serial
 * driver, opens the port and initialises the device. Every print method reads its handle from
 * `mPosApi` on the `Activity`'s `Application` cast to `BaseApp`, so that field must already hold
 * an initialised handle. Each print method builds `TextData` blocks (font, alignment, size,
 * density, paper feed) and optional bitmap or QR blocks, queues them with
 * `addText`/`addBmp`/`addQR` in page order, then calls `printStart` to print the whole job. A null
 * `Activity` returns without printing, and any exception while queuing or printing is shown only
 * as a short toast.
 */
package com.bravarex.pda.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.printer.sdk.PosFactory;
import android.printer.sdk.bean.QRBean;
import android.printer.sdk.bean.TextData;
import android.printer.sdk.bean.enums.ALIGN_MODE;
import android.printer.sdk.interfaces.IPosApi;
import android.printer.sdk.util.PicFromPrintUtils;

import com.pda.zg.SerialDriver;
import com.bravarex.pda.base.BaseApp;
import com.bravarex.pda.common.AppConfig;

/**
 * describe：fx60p打印机打印工具类
 **/
public class Fx60PrintUtil {
    /**
     * fx60p打印机初始化
     */
    public static IPosApi initPos(Context context) {
        // Stays null and is returned as null if registering the driver or `getPosDevice` throws.
        IPosApi mPosApi = null;
        try {
            // The driver is registered before `getPosDevice` so the device handle below is
            // obtained with this serial driver in place.
            PosFactory.registerCommunicateDriver(context, new SerialDriver());
            mPosApi = PosFactory.getPosDevice();
            // The listener is attached before `open` so events from opening and printing reach the
            // shared `PrintEventListener`.
            mPosApi.setPrintEventListener(PrintEventListener.onPrintEventListener);
            // Opens the serial device node at 115200 baud; the third argument is passed as 0.
            mPosApi.open("/dev/ttyS2", 115200, 0);
            mPosApi.initPos();
        } catch (Exception e) {
            // Failure is recorded in the global flag and the persisted `isInitPrintFx60p`
            // preference. If `open` or `initPos` threw, the handle returned below is non-null but
            // not fully set up.
            AppConfig.isPrintHappenException = true;
            SPUtil.saveBooleanData("isInitPrintFx60p", false);
        }
        return mPosApi;
    }

    /**
     * fx60p打印机打印文字信息
     * 只打印文字,不带图片
     * 对齐:0左对齐  1居中    2右对齐
     * 字体大小:1标准 2两倍宽 3两倍高
     */
    public static void printText(Activity activity, String printText) {
        // Without an `Activity` there is no `Application` to reach the printer handle, so nothing
        // is queued.
        if (activity == null) {
            return;
        }
        // One centered, standard-size block at density 30, with a 20-unit paper feed after the
        // text.
        TextData td = new TextData();
        td.addFont("1");//普通字体
        td.addTextAlign("1");//居中对齐
        td.addFontSize("1");//标准
        td.addText(printText);
        td.addConcentration(30);//设置打印浓度
        // Per the feed parameter notes further down, this feed moves the paper so the printed text
        // reaches the cut position.
        td.addFeedPaper(true, 20);//走纸
        td.addEnter();
        // A `ClassCastException` when the `Application` is not a `BaseApp`, or a null `mPosApi`,
        // also ends up in this catch and shows the unsupported-device toast.
        try {
            ((BaseApp) activity.getApplication()).mPosApi.addText(td);
            ((BaseApp) activity.getApplication()).mPosApi.printStart();
        } catch (Exception e) {
            ToastUtil.showShortToast("此设备暂不支持打印");
        }
    }

    /**
     * fx60p打印机打印文图信息
     * 只打印文字+第一张图片
     */
    public static void printTextAndImage(Activity activity, String printText, Bitmap qrCode) {
        if (activity == null) {
            return;
        }
        /**
         * 对齐:0左对齐  1居中    2右对齐
         */
        TextData tdCarNumberAndTime = new TextData();
        tdCarNumberAndTime.addFont("1");//普通字体
        tdCarNumberAndTime.addTextAlign("1");//居中对齐
        tdCarNumberAndTime.addFontSize("1");//标准
        tdCarNumberAndTime.addText(printText);
        tdCarNumberAndTime.addConcentration(30);//设置打印浓度
        // No extra feed here, so the optional QR image follows the text directly.
        tdCarNumberAndTime.addFeedPaper(true, 0);//走纸
        tdCarNumberAndTime.addEnter();
        try {
            ((BaseApp) activity.getApplication()).mPosApi.addText(tdCarNumberAndTime);
            // A null bitmap prints the text alone; otherwise `drawPxPoint` converts it to the byte
            // form that `addBmp` takes.
            if (qrCode != null) {
                byte[] qrCodeByte = PicFromPrintUtils.drawPxPoint(qrCode);
                //参数说明：x－起始位置。align 0居左 1居中 2居右，不计算参数x
                ((BaseApp) activity.getApplication()).mPosApi.addBmp(30, 60, qrCodeByte, true, 5);
            }
            ((BaseApp) activity.getApplication()).mPosApi.printStart();
        } catch (Exception e) {
            ToastUtil.showShortToast("此设备暂不支持打印");
        }
    }

    /**
     * fx60p打印机打印文图信息
     * 只打印文字+所有图片
     */
    public static void printTextAndImage2(Activity activity, String printText, Bitmap landCarImage, Bitmap portCarImage) {
        if (activity == null) {
            return;
        }
        // Same text layout as `printText`, with a 20-unit feed after the text before any images.
        TextData tdCarNumberAndTime = new TextData();
        tdCarNumberAndTime.addFont("1");//普通字体
        tdCarNumberAndTime.addTextAlign("1");//居中对齐
        tdCarNumberAndTime.addFontSize("1");//标准
        tdCarNumberAndTime.addText(printText);
        tdCarNumberAndTime.addConcentration(30);//设置打印浓度
        tdCarNumberAndTime.addFeedPaper(true, 20);//走纸
        tdCarNumberAndTime.addEnter();
        // Both images are optional and each null one is skipped; they are queued after the text in
        // land-then-port order, and `printStart` runs even if neither is present.
        try {
            //打印文字
            ((BaseApp) activity.getApplication()).mPosApi.addText(tdCarNumberAndTime);
            //打印第一张图片
            if (landCarImage != null) {
                //将Bitmap转byte数组,再调用addBmp方法
                byte[] landImageBytes = PicFromPrintUtils.drawPxPoint(landCarImage);
                //参数说明：x－起始位置。align 0居左 1居中 2居右，不计算参数x
                ((BaseApp) activity.getApplication()).mPosApi.addBmp(1, 60, landImageBytes, true, 5);
            }
            //打印第二张图片
            if (portCarImage != null) {
                //将Bitmap转byte数组,再调用addBmp方法
                byte[] portImageBytes = PicFromPrintUtils.drawPxPoint(portCarImage);
                //参数说明：x－起始位置。align 0居左 1居中 2居右，不计算参数x
                ((BaseApp) activity.getApplication()).mPosApi.addBmp(1, 60, portImageBytes, true, 5);
            }
            ((BaseApp) activity.getApplication()).mPosApi.printStart();//开始打印
        } catch (Exception e) {
            ToastUtil.showShortToast("此设备暂不支持打印");
        }
    }

    /**
     * fx60p打印机打印停车信息信息
     * 对齐:0左对齐  1居中    2右对齐
     */
    public static void printChargeRecord(Activity activity,
                                         String chargeRecordInfo,
                                         String chargeRule,
                                         String waringInfo,
                                         int logo,
                                         int qrCode) {
        // Builds a parking receipt from three text blocks; the queue order inside the try (record,
        // logo, charge rule, QR, warning) is the printed order.
        if (activity == null) {
            return;
        }
        /**
         * 参数说明：
         * align 0居左 1居中 2居右
         * fontsize 1标准 2两倍宽 3两倍高
         * text 打印的消息
         * concentration 文字打印浓度,数值越大浓度越深
         * feed 是否移动纸张一段位置达到剪切位的目的
         * feedpaper 如果feed为true，feedpaper为移动距离
         */
        //停车信息
        TextData tdCarNumberAndTime = new TextData();
        // The record and rule blocks feed 0, so the logo and rule follow without a gap.
        tdCarNumberAndTime.addFont("1");//普通字体
        tdCarNumberAndTime.addTextAlign("1");//居中对齐
        tdCarNumberAndTime.addFontSize("1");//标准
        tdCarNumberAndTime.addText(chargeRecordInfo);
        tdCarNumberAndTime.addConcentration(30);//设置打印浓度
        tdCarNumberAndTime.addFeedPaper(true, 0);//走纸
        tdCarNumberAndTime.addEnter();

        //收费规则
        TextData tdChargeRule = new TextData();
        tdChargeRule.addFont("1");//普通字体
        tdChargeRule.addTextAlign("1");//居中对齐
        tdChargeRule.addFontSize("1");//标准
        tdChargeRule.addText(chargeRule);
        tdChargeRule.addConcentration(30);//设置打印浓度
        tdChargeRule.addFeedPaper(true, 0);//走纸
        tdChargeRule.addEnter();

        //温馨提示信息
        TextData tdWaringInfo = new TextData();
        // This block uses font "0", while the other two blocks use "1".
        tdWaringInfo.addFont("0");//普通字体
        tdWaringInfo.addTextAlign("1");//居中对齐
        tdWaringInfo.addFontSize("1");//标准
        tdWaringInfo.addText(waringInfo);
        tdWaringInfo.addConcentration(30);//设置打印浓度
        // The largest feed (30) goes on the last block, leaving paper room after the whole
        // receipt.
        tdWaringInfo.addFeedPaper(true, 30);//走纸
        tdWaringInfo.addEnter();
        try {
            //收费信息
            ((BaseApp) activity.getApplication()).mPosApi.addText(tdCarNumberAndTime);
            //车场logo
            if (logo != 0) {
                // A resource id of 0 means "no logo". Otherwise the drawable is decoded, scaled to
                // 200×100 and converted to printer bytes before queuing.
                byte[] carParkLogoByte = PicFromPrintUtils.drawPxPoint(
                        PicFromPrintUtils.scaleImage(
                                BitmapFactory.decodeResource(activity.getResources(), logo), 200, 100));
                //参数说明：x－起始位置。align 0居左 1居中 2居右，不计算参数x
                ((BaseApp) activity.getApplication()).mPosApi.addBmp(30, 60, carParkLogoByte, true, 5);
            }
            //收费规则
            ((BaseApp) activity.getApplication()).mPosApi.addText(tdChargeRule);
            //公众号二维码
            if (qrCode != 0) {
                // Same path as the logo, but scaled to a square 200×200 for the QR image; an id of
                // 0 skips it.
                byte[] qrCodeByte = PicFromPrintUtils.drawPxPoint(
                        PicFromPrintUtils.scaleImage(
                                BitmapFactory.decodeResource(activity.getResources(), qrCode), 200, 200));
                ((BaseApp) activity.getApplication()).mPosApi.addBmp(30, 60, qrCodeByte, true, 5);
            }
            //温馨提示
            ((BaseApp) activity.getApplication()).mPosApi.addText(tdWaringInfo);
            ((BaseApp) activity.getApplication()).mPosApi.printStart();//开始打印
        } catch (Exception e) {
            ToastUtil.showShortToast("此设备暂不支持打印");
        }
    }

    /**
     * 打印入场收费告知单
     * 参数说明：
     * align 0居左 1居中 2居右
     * fontsize 1标准 2两倍宽 3两倍高
     * 条码类型：49 QRCODE 二维码
     */
    public static void printNxtcCarIn(Activity activity, String parkInfoText, String footerText, String payUrl) {
        if (activity == null) {
            return;
        }
        // Title block: right alignment ("2") and double height ("3") per the legend above.
        TextData tdTitle = new TextData();
        tdTitle.addFont("1");//普通字体
        tdTitle.addTextAlign("2");//居右对齐
        tdTitle.addFontSize("3");//3两倍高
        tdTitle.addText("收费告知单");
        tdTitle.addConcentration(30);//设置打印浓度
        tdTitle.addFeedPaper(true, 0);//走纸
        tdTitle.addEnter();

        // Parking info is centered at standard size with no feed.
        TextData tdParkInfoText = new TextData();
        tdParkInfoText.addFont("1");//普通字体
        tdParkInfoText.addTextAlign("1");//居中对齐
        tdParkInfoText.addFontSize("1");//标准
        tdParkInfoText.addText(parkInfoText);
        tdParkInfoText.addConcentration(30);//设置打印浓度
        tdParkInfoText.addFeedPaper(true, 0);//走纸
        tdParkInfoText.addEnter();

        //二维码格式
        QRBean tdBarCode = new QRBean();
        tdBarCode.setConcentration(30);//照片浓度
        tdBarCode.setPix(8);//大小
        tdBarCode.setUnit(1);//单位
        tdBarCode.setLevel(49);//条码类型
        tdBarCode.setText(payUrl);//打印的内容
        tdBarCode.setLineFlag(false);
        tdBarCode.setLength(10);

        //二维码text
        TextData tdBarCodeText = new TextData();
        tdBarCodeText.addFont("1");//普通字体
        tdBarCodeText.addTextAlign("2");//居右对齐
        tdBarCodeText.addFontSize("1");//标准
        tdBarCodeText.addText("可通过微信或支付宝扫码支付");
        // The explicit newline puts the payment hint and the dashed rule on separate lines within
        // one block.
        tdBarCodeText.addText("\n");
        tdBarCodeText.addText("------------------------------");
        tdBarCodeText.addConcentration(30);//设置打印浓度
        tdBarCodeText.addFeedPaper(true, 0);//走纸

        //CarNumber
        TextData tdTextCarNumber = new TextData();
        tdTextCarNumber.addFont("1");//普通字体
        tdTextCarNumber.addTextAlign("1");//居中对齐
        tdTextCarNumber.addFontSize("1");//标准
        tdTextCarNumber.addText(footerText);
        tdTextCarNumber.addConcentration(30);//设置打印浓度
        tdTextCarNumber.addFeedPaper(true, 0);//走纸
        tdTextCarNumber.addEnter();

        //温馨提示
        TextData tdTextWarning = new TextData();
        tdTextCarNumber.addFont("1");//普通字体
        tdTextCarNumber.addTextAlign("2");//居右对齐
        tdTextCarNumber.addFontSize("1");//标准
        tdTextCarNumber.addText("温馨提示\n完成支付后请在15分钟内离场");
        tdTextCarNumber.addConcentration(30);//设置打印浓度
        tdTextCarNumber.addFeedPaper(true, 30);//走纸
        tdTextCarNumber.addEnter();
        // The queue order here fixes the printed order: title, park info, centered QR, payment
        // hint, footer, then the last block. `encodeSet(2)` is issued after all blocks are queued
        // and just before `printStart`.
        try {
            ((BaseApp) activity.getApplication()).mPosApi.addText(tdTitle);
            ((BaseApp) activity.getApplication()).mPosApi.addText(tdParkInfoText);
            ((BaseApp) activity.getApplication()).mPosApi.addQR(tdBarCode, ALIGN_MODE.ALIGN_CENTER);//生成的二维码
            ((BaseApp) activity.getApplication()).mPosApi.addText(tdBarCodeText);
            ((BaseApp) activity.getApplication()).mPosApi.addText(tdTextCarNumber);
            ((BaseApp) activity.getApplication()).mPosApi.addText(tdTextWarning);
            ((BaseApp) activity.getApplication()).mPosApi.encodeSet(2);
            ((BaseApp) activity.getApplication()).mPosApi.printStart();//开始打印
        } catch (Exception e) {
            ToastUtil.showShortToast("此设备暂不支持打印");
        }
    }
}
