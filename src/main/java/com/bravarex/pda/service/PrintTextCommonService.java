/*
 * Turns one print intent into receipt output on the device's built-in printer. onHandleIntent
 * reads text, base64 images, a payment URL and flags from the extras and builds the matching
 * bitmaps into fields. It then prints the main text page, followed by one extra page for each
 * image or flag that is present, always in the same order. Each extra page first flushes the page
 * before it, so the last page is printed by the final printPage call, and that call's result is
 * broadcast back. The bitmap fields are shared between onHandleIntent and onDestroy, which
 * recycles them.
 */
package com.bravarex.pda.service;

import android.app.IntentService;
import android.content.Intent;
import android.device.PrinterManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.printer.sdk.util.PicFromPrintUtils;

import com.bravarex.pda.R;
import com.bravarex.pda.utils.BitmapUtil;
import com.bravarex.pda.utils.ToastUtil;
import com.bravarex.pda.utils.Utils;
import com.bravarex.pda.utils.ZXingUtils;

/**
 * 打印方法，文本方式。
 */

public class PrintTextCommonService extends IntentService {
    
    /**
     * Created once in onCreate and reused for every intent this service handles.
     */
    private PrinterManager printer;
    /**
     * Each bitmap field holds the image for one optional page of the current job; a null field
     * means that page is skipped.
     */
    private Bitmap wxBitmap;
    private Bitmap aliBitmap;
    private Bitmap cxpeBitmap;
    private Bitmap qinAnBitmap;
    private Bitmap pctcBitmap;
    private Bitmap dltcBitmap;
    private Bitmap zxhbBitmap;
    private Bitmap zztcBitmap;
    private Bitmap cnzfBitmap;                              //自助缴费码
    private Bitmap polymerizeBitmap;
    private Bitmap nanxunBitmap;                            //支付链接二维码
    private Bitmap wyLogoBitmap;
    /**
     * The name passed to super names the worker thread on which IntentService runs onHandleIntent,
     * one intent at a time.
     */
    public PrintTextCommonService() {
        super("bill");
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        printer = new PrinterManager();
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
        // This is the height given to setupPage for the first page; it is 580 when the caller
        // sends none.
        int length = intent.getIntExtra("length", 580); //默认长度580
        // xxtxLength is the page height for both the daily-statistics page and the payment-link
        // page, and wytcLength is the height of the self-pay page; both default to 0.
        int xxtxLength = intent.getIntExtra("xxtxLength", 0);
        int wytcLength = intent.getIntExtra("wytcLength", 0);
    
        // Nothing below runs unless this text is non-null and non-empty; otherwise the intent ends
        // with no page and no broadcast.
        final String printMessage = intent.getStringExtra("printMessage"); 
        String printMessageTips = intent.getStringExtra("printMessageTips");
        String printMessageWxts = intent.getStringExtra("printMessageWxts");
        
        String wxImageBase64 = intent.getStringExtra("wxImageBase64");
        String aliImageBase64 = intent.getStringExtra("aliImageBase64");
        
        String cnzfQrCode = intent.getStringExtra("cnzfQrCode");            //自助缴费码
    
        String polymerizeBase64 = intent.getStringExtra("polymerizeBase64");
        String nanxunPayUrl = intent.getStringExtra("nanxunPayUrl");            //支付URL
        
        String printTCCLTJ = intent.getStringExtra("printTCCLTJ");
        String printMessageTcclTips = intent.getStringExtra("printMessageTcclTips");

        String printSFTJ = intent.getStringExtra("printSFTJ");
        String printMessageSFTJTips = intent.getStringExtra("printMessageSFTJTips");
        String printZJTJ = intent.getStringExtra("printZJTJ");

        // Each of these flags adds a page drawn from a bundled drawable resource instead of from
        // intent data.
        boolean isPrintCxpeQRCode = intent.getBooleanExtra("isPrintCxpeQRCode", false);
        boolean isPrintPctcQRCode = intent.getBooleanExtra("isPrintPctcQRCode", false);
        boolean isPrintZztcQRCode = intent.getBooleanExtra("isPrintZztcQRCode", false);
        boolean isPrintDltcQRCode = intent.getBooleanExtra("isPrintDltcQRCode", false);
        boolean isPrintZxhbQRCode = intent.getBooleanExtra("isPrintZxhbQRCode", false);
        boolean isPrintQinAnQRCode = intent.getBooleanExtra("isPrintQinAnQRCode", false);
        boolean isTodayData = intent.getBooleanExtra("isTodayData", false);

    
        // Every image is reset before decoding because consecutive intents reuse the same fields,
        // and a bitmap left over from an earlier job would otherwise print again on this one.
        wxBitmap = null;
        aliBitmap = null;
        cxpeBitmap = null;
        qinAnBitmap = null;
        pctcBitmap = null;
        dltcBitmap = null;
        zxhbBitmap = null;
        zztcBitmap = null;
        cnzfBitmap = null;
        polymerizeBitmap = null;
        nanxunBitmap = null;
    
        // Base64 images are decoded and scaled to 240 by 240; drawn at x=60, they span 60 to 300,
        // inside the 384-wide page.
        if (wxImageBase64 != null)
            wxBitmap = PicFromPrintUtils.scaleImage(BitmapUtil.stringtoBitmap(wxImageBase64), 240, 240);
        if (aliImageBase64 != null)
            aliBitmap = PicFromPrintUtils.scaleImage(BitmapUtil.stringtoBitmap(aliImageBase64), 240, 240);
    
        // Resource images load at 220 by 230, except the one below at 111, which loads at 180 by
        // 200.
        if (isPrintCxpeQRCode)
            cxpeBitmap = BitmapUtil.netDrawbleToBmp(Utils.getContext(), R.mipmap.ic_wx_qrcode_cxpe, 220, 230);
    
        if (isPrintQinAnQRCode)
            qinAnBitmap = BitmapUtil.netDrawbleToBmp(Utils.getContext(), R.mipmap.ic_wx_qrcode_qinantc, 220, 230);
    
        if (isPrintPctcQRCode)
            pctcBitmap = BitmapUtil.netDrawbleToBmp(Utils.getContext(), R.mipmap.ic_wx_qrcode_pctc, 220, 230);
    
        
        if (isPrintDltcQRCode)
            dltcBitmap = BitmapUtil.netDrawbleToBmp(Utils.getContext(), R.mipmap.ic_wx_qrcode_dltc, 220, 230);
    
        if (isPrintZxhbQRCode)
            zxhbBitmap = BitmapUtil.netDrawbleToBmp(Utils.getContext(), R.mipmap.ic_wx_qrcode_zxhb, 180, 200);
    
        if (isPrintZztcQRCode)
            zztcBitmap = BitmapUtil.netDrawbleToBmp(Utils.getContext(), R.mipmap.ic_app_qrcode_zztc, 220, 230);
    
        
        if (cnzfQrCode != null)
            cnzfBitmap = PicFromPrintUtils.scaleImage(BitmapUtil.stringtoBitmap(cnzfQrCode), 240, 240);
        
        wyLogoBitmap = BitmapUtil.netDrawbleToBmp(Utils.getContext(), R.mipmap.ic_wy_logo, 220, 230);
    
        if (polymerizeBase64 != null)
            polymerizeBitmap = PicFromPrintUtils.scaleImage(BitmapUtil.stringtoBitmap(polymerizeBase64), 240, 240);
        
        // The URL is encoded into a new 280 by 280 QR bitmap; drawn later at x=50, it ends at 330,
        // inside the 384 width.
        if (nanxunPayUrl != null)
            nanxunBitmap = ZXingUtils.createQRCodeBitmap(nanxunPayUrl, 280, 280);
    
        if (printMessage != null && !"".equals(printMessage)) {
            try {
                
                // The first page must be set up before any draw call, and a failure here is
                // treated as the device being unable to print: the job ends after a toast.
                printer.setupPage(384, length);//384 58mm
                
    
            } catch (RuntimeException e) {
                e.printStackTrace();
    
                // onHandleIntent runs on a worker thread, so the toast is posted to the main
                // looper; the return skips all drawing and the result broadcast.
                new Handler(Looper.getMainLooper()).post(new Runnable()  {
                    @Override
                    public void run()  {
                        ToastUtil.showShortToast("此设备暂不支持打印");
                    }
                 });
                 return;
            } catch (Exception e) {
    
                // Any other exception gets the same toast and early return, but without the stack
                // trace.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("此设备暂不支持打印");
                    }
                });
                return;
            }
    
            // The main text is drawn at x=5, y=0, 384 wide, at size 24; most text calls below keep
            // this argument pattern and change only position and size.
            printer.drawTextEx(printMessage, 5, 0, 384, -1, "arial", 24, 0, 0, 0);
    
            //微信
            if (wxBitmap != null) {
                // printPage(0) prints the page built so far, clearPage empties it, and
                // prn_setupPage sizes the next page. Every section below repeats these three steps
                // in this order, so each image lands on its own page after the content before it.
                printer.printPage(0);
                printer.clearPage();
                printer.prn_setupPage(384, 300);
                printer.drawBitmap(wxBitmap, 60, 0);
            }
            
            //支付宝
            if (aliBitmap != null) {
                printer.printPage(0);
                printer.clearPage();
                printer.prn_setupPage(384, 380);
                printer.drawBitmap(aliBitmap, 60, 0);
            }
    
            //公众号二维码
            if (pctcBitmap != null) {
                // The resource-image pages share one layout: the image at x=70, with the heading
                // text and printMessageTips at fixed y offsets. Only the page heights and offsets
                // differ between them.
                printer.printPage(0);
                printer.clearPage();
                printer.prn_setupPage(384, 650);
                printer.drawBitmap(pctcBitmap, 70, 20);
                printer.drawTextEx("请关注浦城停车公众号", 80, 0, 384, -1, "arial", 24, 0, 0, 0);
                printer.drawTextEx(printMessageTips, 5, 240, 384, -1, "arial", 22, 0, 0, 0);
    
            }
    
            //公众号二维码
            if (dltcBitmap != null) {
                printer.printPage(0);
                printer.clearPage();
                printer.prn_setupPage(384, 650);
                printer.drawBitmap(dltcBitmap, 70, 20);
                printer.drawTextEx(" 请关注大理智慧停车公众号", 80, 0, 384, -1, "arial", 24, 0, 0, 0);
                printer.drawTextEx(printMessageTips, 5, 240, 384, -1, "arial", 22, 0, 0, 0);
            }
    
            //公众号二维码
            if (zxhbBitmap != null) {
                printer.printPage(0);
                printer.clearPage();
                // This page is shorter, at 500, and its tips move up to y=200, matching the
                // smaller 180 by 200 image.
                printer.prn_setupPage(384, 500);
                printer.drawBitmap(zxhbBitmap, 70, 20);
                printer.drawTextEx("请关注智行鹤壁公众号缴费", 50, 10, 384, -1, "arial", 24, 0, 0, 0);
                printer.drawTextEx(printMessageTips, 5, 200, 384, -1, "arial", 22, 0, 0, 0);
            }
    
            //公众号二维码
            if (cxpeBitmap != null) {
                printer.printPage(0);
                printer.clearPage();
                printer.prn_setupPage(384, 600);
                printer.drawBitmap(cxpeBitmap, 70, 20);
                printer.drawTextEx("缴费请扫描公众号了解", 70, 0, 384, -1, "arial", 24, 0, 0, 0);
                printer.drawTextEx(printMessageTips, 5, 240, 384, -1, "arial", 22, 0, 0, 0);
            }
    
            //公众号二维码
            if (qinAnBitmap != null) {
                printer.printPage(0);
                printer.clearPage();
                printer.prn_setupPage(384, 630);
                printer.drawBitmap(qinAnBitmap, 70, 20);
                printer.drawTextEx("缴费请扫描公众号了解", 70, 0, 384, -1, "arial", 24, 0, 0, 0);
                printer.drawTextEx(printMessageTips, 5, 240, 384, -1, "arial", 22, 0, 0, 0);
            }
            
            //APP二维码
            if (zztcBitmap != null) {
                printer.printPage(0);
                printer.clearPage();
                printer.prn_setupPage(384, 640);
                // The heading here is longer, the image starts lower at y=68, and the tips move
                // down to y=300.
                printer.drawBitmap(zztcBitmap, 70, 68);
                printer.drawTextEx("本车场实行先离场后付费模式,请关注“智慧株洲诸事达”公众号,快速查询订单与缴费",
                        0, 0, 384, -1, "arial", 24, 0, 0, 0);
    
                printer.drawTextEx(printMessageTips, 5, 300, 384, -1, "arial", 22, 0, 0, 0);
                
            }
            
            //自助缴费：长度由调用方指定
            if (cnzfBitmap != null) {
                printer.printPage(0);
                printer.clearPage();
                // The height comes only from wytcLength, which defaults to 0, while the content
                // below reaches y=700, so the caller has to send a height that covers it.
                printer.prn_setupPage(384, wytcLength);//384 58mm
                printer.drawTextEx(printMessageTips, 5, 20, 384, -1, "arial", 24, 0, 0, 0);
    
                // From the top, the layout is: tips at y=20, the label at 340, the 240-tall image
                // from 380 to 620, the notice at 630, the dashed line at 640, and printMessageWxts
                // at 700.
                printer.drawTextEx("扫码缴费", 140, 340, 384, -1, "arial", 22, 0, 0, 0);
                printer.drawTextEx("---------------------------------------------------", 40, 640, 384, -1, "arial", 22, 0, 0, 0);
                printer.drawBitmap(cnzfBitmap, 70, 380);
                printer.drawTextEx("无人值守路段，请自助扫码支付\n使用支付宝，随机立减最高10元", 25, 630, 384, -1, "arial", 22, 0, 0, 0);
    
                printer.drawTextEx(printMessageWxts, 5, 700, 384, -1, "arial", 24, 0, 0, 0);
            }
            
            //聚合支付
            if (polymerizeBitmap != null) {
    
                printer.printPage(0);
                printer.clearPage();
                // The title is drawn at size 20 at the top, and the 240-tall image starts at y=30,
                // ending at 270 on a 450-tall page.
                printer.prn_setupPage(384, 450);//384 58mm
                printer.drawTextEx("聚合支付", 140, 0, 384, -1, "arial", 20, 0, 0, 0);
                printer.drawBitmap(polymerizeBitmap, 70, 30);
            }

            // The daily statistics layout has two forms. When the fee tips text is present, the
            // totals move down to y=340 and y=380. Without it, they move up to y=210 and y=250.
            if (isTodayData) {
                //当日统计
                printer.printPage(0);
                printer.clearPage();
                // This page and the payment-link page both take their height from xxtxLength, so
                // when both print they are the same height.
                printer.prn_setupPage(384, xxtxLength);//384 58mm
                printer.drawTextEx(printTCCLTJ, 5, 20, 384, -1, "arial", 30, 0, 0, 0);
                printer.drawTextEx(printMessageTcclTips, 5, 70, 384, -1, "arial", 24, 0, 0, 0);

                printer.drawTextEx(printSFTJ, 5, 160, 384, -1, "arial", 30, 0, 0, 0);

                if (printMessageSFTJTips != null) {
                    printer.drawTextEx(printMessageSFTJTips, 5, 240, 384, -1, "arial", 24, 0, 0, 0);

                    printer.drawTextEx(printZJTJ, 5, 340, 384, -1, "arial", 30, 0, 0, 0);
                    printer.drawTextEx(printMessageTips, 5, 380, 384, -1, "arial", 24, 0, 0, 0);
                } else {
                    printer.drawTextEx(printZJTJ, 5, 210, 384, -1, "arial", 30, 0, 0, 0);
                    printer.drawTextEx(printMessageTips, 5, 250, 384, -1, "arial", 24, 0, 0, 0);
                }
            }
            

            
            //支付链接二维码
            if (nanxunBitmap != null) {
                
                // This page comes last, after the statistics page when both are requested.
                printer.printPage(0);
                printer.clearPage();
                printer.prn_setupPage(384, xxtxLength);//384 58mm
                printer.drawBitmap(nanxunBitmap, 50, 10);
    
                printer.drawTextEx("扫码缴费", 140, 280, 384, -1, "arial", 22, 0, 0, 0);
                printer.drawTextEx("---------------------------------------------------", 0, 300, 384, -1, "arial", 22, 0, 0, 0);
                printer.drawTextEx("重要提示：收费泊位  短停快走", 5, 320, 384, -1, "arial", 24, 0, 1, 0);
                printer.drawTextEx(printMessageTips, 5, 350, 384, -1, "arial", 24, 0, 0, 0);
            }
    
            // This call prints whichever page was set up last, which is the first page itself when
            // no extra section was drawn. Only its return code goes back, as the int extra ret of
            // the broadcast below; the earlier printPage results are not sent.
            int ret = printer.printPage(0);
            Intent intentReturn = new Intent("android.prnt.message");
            intentReturn.putExtra("ret", ret);
            sendBroadcast(intentReturn);
        }
    }
    
    @Override
    public void onDestroy() {
        // Bitmaps are recycled only when the service is destroyed, which IntentService does once
        // its intent queue is empty, so images from the last job stay in memory until then.
        super.onDestroy();
        if (wxBitmap != null) {
            wxBitmap.recycle();
        }
        
        if (aliBitmap != null) {
            aliBitmap.recycle();
        }
        
        if (cxpeBitmap != null) {
            cxpeBitmap.recycle();
        }                
        
        if (qinAnBitmap != null) {
            qinAnBitmap.recycle();
        }
        
        if (pctcBitmap != null) {
            pctcBitmap.recycle();
        }
        
        if (dltcBitmap != null) {
            dltcBitmap.recycle();
        }
    
        if (zxhbBitmap != null) {
            zxhbBitmap.recycle();
        }
        
        if (zztcBitmap != null) {
            zztcBitmap.recycle();
        }
    
        if (cnzfBitmap != null) {
            cnzfBitmap.recycle();
        }
    
        if (polymerizeBitmap != null) {
            polymerizeBitmap.recycle();
        }
        
        if (nanxunBitmap != null) {
            nanxunBitmap.recycle();
        }

    }
}
