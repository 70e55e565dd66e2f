/*
 * Shrinks JPEG photo data for upload and display. `Compress2Bitmap` reads only the image bounds,
 * orders them so width ≥ height, and decodes with an `inSampleSize` computed against 800×600.
 * `handlerCameraPicture` uses that and re-encodes as JPEG, with quality falling as bitmap memory
 * grows, but only for input of at least 300 KB. The file-path methods subsample by a screen size
 * read from preferences. `handlerIllegalBigImage` then passes the result through `HandlerPhoto`,
 * which re-encodes at quality 30, shrinks it, may write it under DCIM/Carnumber, and returns the
 * string from `BitmapUtil.bitmaptoString`.
 */
package com.bravarex.pda.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * describe：拍照图片的等比压缩、质量压缩、旋转与编码工具类
 */
public class HandlerPictureUtil {
    /**
     * Holds the latest result of `handlerCameraPicture` and is shared by every caller of that
     * method.
     */
    private static byte[] picDatas;
    private static final String TAG = "HandlerPictureUtil";
    /**
     * Target size used by `ratioCompressPicture` when choosing the sample size.
     */
    private static final int DEFAULT_WIDTH = 800, DEFAULT_HEIGHT = 600;
    /**
     * Preference keys for the stored screen size; both are read with a default of 0.
     */
    private static String SCREEN_HEIGHT = "screen_height";
    private static String SCREEN_WIDTH = "screen_width";//保存在SP中的屏幕的宽高

    /**
     * Bounds-only decoding returns null, so this holds null after each `measurePicWidthAndHeight`
     * call.
     */
    private static Bitmap measureBitmap;//测量对象

    //以(800,600)为目标尺寸等比压缩图片,宽小于高时先交换宽高
    public static Bitmap Compress2Bitmap(byte[] picDatas, Activity activity) {
        // The swap only changes how sample ratios pair up. Example: a 3000×4000 portrait becomes
        // 4000×3000, giving ratios 5 and 5 and a sample of 5. Without the swap the ratios would be
        // round(3.75)=4 and round(6.67)=7, and the sample would be 4.
        BitmapFactory.Options options = measurePicWidthAndHeight(picDatas);
        if (options.outWidth < options.outHeight) {
            int temp = options.outWidth;
            options.outWidth = options.outHeight;
            options.outHeight = temp;
        }
        //按比例缩小图片,并返回缩小后的Bitmap对象.
        return ratioCompressPicture(picDatas, options, activity);
    }

    /**
     * Decodes the whole image again only to read one dimension of the result.
     */
    public static int getCompressedWidth(byte[] datas, Activity activity) {
        return Compress2Bitmap(datas, activity).getWidth();
    }

    public static int getCompressedHeight(byte[] datas, Activity activity) {
        return Compress2Bitmap(datas, activity).getHeight();
    }

    /**
     * The string form comes from `BitmapUtil.bitmaptoString` applied to the freshly sampled
     * bitmap.
     */
    public static String encodingPhoto(byte[] datas, Activity activity) {
        return BitmapUtil.bitmaptoString(Compress2Bitmap(datas, activity));
    }


    public static byte[] handlerCameraPicture(byte[] datas, Activity activity) {
        //将图片转int大小,判断是否满足压缩的条件
        int datasLenght = (int) (datas.length / 1024.0);
        LogUtil.i(TAG, "图片转int大小是:" + datasLenght);
        if (datasLenght > 299) { //大于允许范围才压缩,否则直接返回
            LogUtil.i(TAG, "图片大小大于300");
            Bitmap bitmap = Compress2Bitmap(datas, activity);
            LogUtil.i(TAG, "等比压缩后的图片宽和高是:" + bitmap.getWidth() + "  " + bitmap.getHeight());
            // This is uncompressed pixel memory, not JPEG size. A 4000×3000 photo sampled by 5
            // gives 800×600 at 4 bytes per pixel, which is 1,920,000 bytes (about 1.83 MB), and
            // `getCompressSize` then returns quality 94.
            long bitmapSize = getBitmapsize(bitmap);
            LogUtil.i(TAG, "等比压缩后的图片的大小是:" + ((double) bitmapSize / 1024.0 / 1024.0) + "M");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //根据位图大小得到压缩质量
            int compressNum = getCompressSize(bitmapSize);
            LogUtil.i(TAG, "压缩图片大小的值是：" + compressNum);
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressNum, bos); //compressNum-->图片清晰度0~100,100为清晰度最好
            //将流转成二进制数据
            picDatas = bos.toByteArray();
            double picByteLength = picDatas.length / 1024.0;
            LogUtil.i(TAG, "图片压缩大小后的大小是：" + picByteLength + "KB");
            // The sampled bitmap is recycled once its JPEG bytes have been taken.
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.i(TAG, "图片大小小于300");
            // Small input is returned as the same array; `HandlerPhoto` relies on equal lengths to
            // detect this case.
            picDatas = datas;
        }
        return picDatas;
    }

    /**
     * 只测量图片的宽高,不将图片加载进内存
     */
    public static BitmapFactory.Options measurePicWidthAndHeight(byte[] datas) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills `outWidth`/`outHeight` without allocating pixels.
        options.inJustDecodeBounds = true;
        measureBitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length, options);
        return options;
    }

    /**
     * 按默认宽高计算采样比例并解码图片
     */
    public static Bitmap ratioCompressPicture(byte[] datas, BitmapFactory.Options options, Context context) {
        // The sample size is computed against 800×600 from the bounds already in `options`; the
        // log line recomputes the same value.
        options.inSampleSize = HandlerPictureUtil.calculateInSampleSize(options, DEFAULT_WIDTH, DEFAULT_HEIGHT);
        LogUtil.i(TAG, "图片的等比压缩的比例是:" + HandlerPictureUtil.calculateInSampleSize(options, DEFAULT_WIDTH, DEFAULT_HEIGHT));
        // Must be cleared here, or the decode below would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(datas, 0, datas.length, options);
    }

    /**
     * 获取位图所占内存大小
     * 以字节为单位,因此得到的值除以1024 就是 KB
     */
    public static long getBitmapsize(Bitmap bitmap) {
        // Row bytes times height; the product is computed in int before it is widened to long.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static int getCompressSize(long compressNum) {
        // Under 0.3 MB keeps quality 100. Above that, quality drops 3 points per started MB: 2.5
        // MB gives 100 − (2+1)×3 = 91.
        if (((double) compressNum / 1024.0 / 1024.0) < 0.3) return 100;
        else {
            return 100 - ((int) ((double) compressNum / 1024.0 / 1024.0) + 1) * 3;
        }
    }


    /*
     * 计算位图采样时使用的 inSampleSize
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 when the image fits within the requested size in both dimensions.
        int inSampleSize = 1;
        // 计算出实际宽高和目标宽高的比率
        if (height > reqHeight || width > reqWidth) {
            // Ratios are rounded, not floored: 1000/600 ≈ 1.67 rounds to 2.
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 图片旋转90度
     */
    public static Bitmap cutAndRotatePicture(byte[] datas) {
        // The full image is decoded, then copied with a 90-degree rotation matrix, which swaps
        // width and height.
        Bitmap originBitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length);
        Matrix m = new Matrix();
        m.setRotate(90);
        Bitmap tempBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), m, true);
        // The unrotated source is recycled once the rotated copy exists.
        if (originBitmap != null) {
            if (!originBitmap.isRecycled()) {
                originBitmap.recycle();
            }
        }
        Bitmap bt = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight());
        if (tempBitmap != null) {
            if (!tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }
        }
        return bt;
    }

    /**
     * 按屏幕尺寸压缩大图,用于展示
     */
    public static Bitmap handlerBigImageUseShow(String imagePath, Context context) {
        // First pass reads only the dimensions of the file.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        int imageWith = options.outWidth;
        int imageHeight = options.outHeight;
        int screenWidth = SPUtil.getIntData(SCREEN_WIDTH, 0);
        int screenHeight = SPUtil.getIntData(SCREEN_HEIGHT, 0);
        // Integer division truncates. Example: a 4000×3000 image on a stored 720×1280 screen gives
        // 5 and 2, and the larger value, 5, is used.
        int scaleWidth = imageWith / screenWidth;
        int scaleHeight = imageHeight / screenHeight;
        //按比例大的缩放
        int scale = 1;
        if (scaleWidth > scaleHeight) scale = scaleWidth;
        else {
            scale = scaleHeight;
        }
        // A result of 0 or 1 decodes at full size, since `BitmapFactory` treats values below 1 as
        // 1.
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        return bitmap;
    }


    /**
     * 按屏幕尺寸压缩大图后再压缩编码
     */
    public static String handlerIllegalBigImage(String imagePath, Activity activity) {
        // Same screen-based subsampling as `handlerBigImageUseShow`, followed by `HandlerPhoto`.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        int imageWith = options.outWidth;
        int imageHeight = options.outHeight;
        int screenWidth = SPUtil.getIntData(SCREEN_WIDTH, 0);
        int screenHeight = SPUtil.getIntData(SCREEN_HEIGHT, 0);
        int scaleWidth = imageWith / screenWidth;
        int scaleHeight = imageHeight / screenHeight;
        //按比例大的缩放
        int scale = 1;
        if (scaleWidth > scaleHeight) scale = scaleWidth;
        else {
            scale = scaleHeight;
        }
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        return HandlerPhoto(bitmap, imagePath, activity);
    }

    private static String HandlerPhoto(Bitmap bitmap, String photoPath, Activity activity) {
        String str = "";
        byte[] datas;
        byte[] newDatas;
        //1.将bitmap变成datas
        datas = Bitmap2Bytes(bitmap);
        getCompressedHeight(datas, activity);
        getCompressedWidth(datas, activity);
        //2.对datas进行处理
        newDatas = handlerCameraPicture(datas, activity);
        LogUtil.i(TAG, "原图片的datas:" + datas.length);
        LogUtil.i(TAG, "压缩后的newDatas:" + newDatas.length);
        //3.如果不满足条件,直接进行编码,否则图片经过处理后再编码
        if (newDatas.length == datas.length) {
            str = encodingPhoto(datas, activity);
        } else {
            File imageFile = null;
            try {
                //1.获得特定文件夹存储图片
                String path = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/" + "DCIM/Carnumber";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                //2.创建要存储的图片
                imageFile = new File(path + File.separator + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
                if (!imageFile.exists()) {
                    imageFile.createNewFile();//不存在就创建一个图片
                }
                //3.写图片文件到SD卡
                FileOutputStream fos = new FileOutputStream(imageFile);//创建文件输出流
                fos.write(newDatas);//将二进制数据写到SD卡
                fos.flush();
                fos.close();

                // Encoding happens only after the recompressed bytes have been written to the
                // file.
                str = encodingPhoto(newDatas, activity);
            } catch (IOException e) {
                // Any I/O failure returns null rather than a string, so callers see null, "" or an
                // encoded string.
                e.printStackTrace();
                return null;
            }
        }
        return str;
    }

    /**
     * bitmap变成字节数组
     */
    private static byte[] Bitmap2Bytes(Bitmap bitmap) {
        byte[] datas = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //清晰度越好,第三个参数数值应当越大
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos);
            datas = bos.toByteArray();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return datas;
    }

}
