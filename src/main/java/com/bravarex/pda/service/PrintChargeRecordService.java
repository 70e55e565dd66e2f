/*
 * Prints a charge receipt from intent extras on the device PrinterManager, one intent at a time on
 * the IntentService worker thread. The title goes on its own page, and when printMessage is empty
 * that is the whole job. Otherwise a second 384 by 710 page draws the logo, message, QR code and
 * tips. The last printPage result is broadcast as "ret" with action "android.prnt.message"; an
 * exception instead posts a toast.
 */
package com.bravarex.pda.service;

import android.app.IntentService;
import android.content.Intent;
import android.device.PrinterManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.printer.sdk.util.PicFromPrintUtils;
import android.text.TextUtils;

import com.bravarex.pda.utils.ToastUtil;

public class PrintChargeRecordService extends IntentService {

    /**
     * Created in onCreate, which runs before any onHandleIntent.
     */
    private PrinterManager printer ;
    private int ret = 0;
    public PrintChargeRecordService() {
        super("bill");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        printer = new PrinterManager();
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // 计费标题
        final String printMessageTitle = intent.getStringExtra("printMessageTitle");
        // 计费信息
        final String printMessage = intent.getStringExtra("printMessage");
        // 提示语
        final String textTips = intent.getStringExtra("textTips");
        // These are drawable resource ids, and -1 stays when an extra is missing.
        final int icLogo = intent.getIntExtra("icLogo",-1);
        final int icWxQrCode  = intent.getIntExtra("icWxQrCode", -1);
        try {
            printer.setupPage(384, 50);
            ret = printer.drawTextEx(printMessageTitle, 5, 0, 384, -1,"arial", 24, 0, 0, 0);
            // With no message, only the title page is printed and its result is broadcast.
            if (printMessage == null || TextUtils.isEmpty(printMessage)) {
                ret = printer.printPage(0);
                Intent it = new Intent("android.prnt.message");
                it.putExtra("ret", ret);
                sendBroadcast(it);
                return;
            }
            printer.printPage(0);
            printer.clearPage();
            // Layout on this page: logo scaled to 280x100 at (40,10), text from y 110, QR code
            // 200x200 at (90,360) ending at y 560, tips from y 570 at size 16.
            printer.prn_setupPage(384, 710);
            Bitmap bm = BitmapFactory.decodeResource(getResources(), icLogo);
            bm = PicFromPrintUtils.scaleImage(bm, 280, 100);
            printer.drawBitmap(bm, 40, 10);
            printer.drawTextEx(printMessage, 5, 110, 384, -1,"arial", 24, 0, 0, 0);
            bm = BitmapFactory.decodeResource(getResources(), icWxQrCode);
            bm = PicFromPrintUtils.scaleImage(bm, 200, 200);
            printer.drawBitmap(bm, 90, 360);
            printer.drawTextEx(textTips, 5, 570, 384, -1,"arial", 16, 0, 0, 0);

            ret= printer.printPage(0);

            Intent it = new Intent("android.prnt.message");
            it.putExtra("ret", ret);
            sendBroadcast(it);
        } catch (RuntimeException e){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShortToast("此设备暂不支持打印");
                }
            });
        }catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShortToast("此设备暂不支持打印");
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
