/*
 * Turns a camera bitmap into an encoded photo string. The bitmap becomes JPEG bytes,
 * HandlerPictureUtil.handlerCameraPicture may shrink them, and HandlerPictureUtil.encodingPhoto
 * encodes either the original or the shrunk bytes. When the length changed, the shrunk bytes are
 * also written to external storage under DCIM/Carnumber before encoding. Any IOException yields
 * null.
 */
package com.bravarex.pda.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Function： 图片处理,先要判断压缩后的图片大小,大：进行压缩，小：不进行图片压缩处理
 */
public class BitmapToBase64 {

    private static final String TAG = "BitmapToBase64";

    /**
     * PDA相机照片处理
     */
    public static String HandlerPhoto(Activity activity, Bitmap bitmap, String path) {

        // Already lossy at JPEG quality 30 before HandlerPictureUtil sees it; the length
        // comparison below measures against these bytes, not the raw bitmap.
        byte[] datas = Bitmap2Bytes(bitmap);
        HandlerPictureUtil.getCompressedHeight(datas, activity);
        HandlerPictureUtil.getCompressedWidth(datas, activity);


        byte[] newDatas;
        try {
            /**
             * byte[]是经过压缩的图片源文件,将压缩后的图片源文件保存成本地或其他类型根据实际情况
             */
            newDatas = HandlerPictureUtil.handlerCameraPicture(datas, activity);
            LogUtil.i(TAG, "原图片的datas:" + datas.length);
            LogUtil.i(TAG, "压缩后的newDatas:" + newDatas.length);
            //判断返回byte[] 的长度是否等于原图长度,相等：图片不需要压缩，不相等：图片压缩
            if (newDatas.length == datas.length) {
                /**
                 * 原始图片不需要压缩，那么就直接将原始图片转换成base64字符串
                 */
                return HandlerPictureUtil.encodingPhoto(datas, activity);
            } else {
                /**
                 * 保存压缩后的图片，并将压缩后的图片转换成base64字符串
                 */
                //照片保存目录
                String path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Carnumber";
                File newDir1 = new File(path1);
                //1.判断文件夹是否存在
                if (!newDir1.exists()) {
                    //新建文件夹
                    newDir1.mkdirs();
                }
                //照片文件的存放路径
                String newPath = path1 + File.separator + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                File file = new File(newPath);
                //2.判断图片文件是否存在
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos;
                fos = new FileOutputStream(file);
                /**
                 * 将压缩后的图片的字节数组newDatas写到本地
                 */
                fos.write(newDatas);
                fos.flush();
                fos.close();
                return HandlerPictureUtil.encodingPhoto(newDatas, activity);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, which has already been printed; callers must handle a
        // null result.
        return null;
    }


    /**
     * Encodes the whole bitmap in memory as JPEG at quality 30; closing a ByteArrayOutputStream
     * has no effect, so the catch is not reached in practice.
     */
    private static byte[] Bitmap2Bytes(Bitmap bm) {
        byte[] res = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
            res = baos.toByteArray();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }
}
