/*
 * Uploads files to the object store and delivers the results asynchronously. Each public method
 * wraps its work in a Callable. run() executes the Callable on an RxJava io thread and hands the
 * result or error to the OssCallBack on the main thread. upload() does one blocking HTTP PUT and
 * returns the object URL. The singleton keeps the application context, set by getInstance, which
 * upload uses to read the default store URL, and one OkHttpClient shared by all uploads.
 */
package com.bravarex.pda.oss;

import android.content.Context;

import com.bravarex.pda.R;
import com.bravarex.pda.bean.PicUpLoadBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.utils.SPNoClearUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 对象存储上传: each file is PUT to the object store named by the setting SPNoClearUtil "ossUrl"
 * (default R.string.oss_url) under an object name, on a background thread; the callback gets the
 * object's URL(s) on the main thread, or failure() when an upload fails.
 */
public class OSSBdyUtils {

    /**
     * The singleton is created on first use. Its context field must be set before upload runs.
     */
    private static OSSBdyUtils instance;
    private Context context;
    /**
     * Shared by every upload, so they reuse its connection pool.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(AppConfig.NET_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(AppConfig.NET_READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(AppConfig.NET_WRITE_TIMEOUT, TimeUnit.SECONDS)
            .build();

    public static OSSBdyUtils getInstance(Context context) {
        if (instance == null) {
            instance = new OSSBdyUtils();
        }
        // Replaced on every call with the application context, so no Activity is held by the
        // singleton.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Uploads one file as objectName; success(String url).
     */
    public void uploadPicByPath(Context context, final String path, final String objectName, final OssCallBack callBack) {
        run(new Callable<String>() {
            @Override
            public String call() throws IOException {
                return upload(path, objectName);
            }
        }, callBack);
    }

    /**
     * Uploads the files as uuid_picName; success(List) with the URLs in the given order.
     */
    public void uploadPicByPaths(Context context, final List<PicUpLoadBean> pics, final String uuid, final OssCallBack callBack) {
        // Files are uploaded one after another on the same io thread. The first failure stops the
        // loop and calls failure(); files already uploaded stay in the store. Example: uuid "u"
        // and picName "a.jpg" give the object "u_a.jpg". An empty list calls success with an empty
        // list.
        run(new Callable<List<String>>() {
            @Override
            public List<String> call() throws IOException {
                List<String> urls = new ArrayList<>();
                for (PicUpLoadBean pic : pics) {
                    urls.add(upload(pic.getPicPath(), uuid + "_" + pic.getPicName()));
                }
                return urls;
            }
        }, callBack);
    }

    /**
     * Uploads the files as uuid_index; success(List) with the URLs in the given order.
     */
    public void uploadPicByPathsByString(Context context, final List<String> paths, final String uuid, final OssCallBack callBack) {
        // Object names use the list index. For example, paths [p0, p1] with uuid "u" become "u_0"
        // and "u_1".
        run(new Callable<List<String>>() {
            @Override
            public List<String> call() throws IOException {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    urls.add(upload(paths.get(i), uuid + "_" + i));
                }
                return urls;
            }
        }, callBack);
    }

    private String upload(String path, String objectName) throws IOException {
        // The URL setting is read for every file, so a change applies to the next upload.
        String ossUrl = SPNoClearUtil.getStringData("ossUrl", context.getString(R.string.oss_url));
        // addPathSegment encodes objectName as one segment, so a "/" in it is escaped rather than
        // creating a folder. An invalid ossUrl throws, which run() turns into failure().
        HttpUrl url = HttpUrl.get(ossUrl).newBuilder().addPathSegment(objectName).build();
        // The file is streamed as the body and always labelled image/jpeg.
        Request request = new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.parse("image/jpeg"), new File(path)))
                .build();
        // Closing the response frees its connection. Any non-2xx status becomes an IOException, so
        // it reaches failure() and not success.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("upload " + path + ": HTTP " + response.code());
            }
        }
        // The object's URL is the same URL the PUT went to.
        return url.toString();
    }

    @SuppressWarnings("unchecked")
    private <T> void run(Callable<T> upload, final OssCallBack callBack) {
        // fromCallable catches whatever the Callable throws and sends it to onError.
        Observable.fromCallable(upload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callBack.failure();
                    }

                    @Override
                    public void onNext(T result) {
                        // The Callable's type decides the overload: a single upload gets
                        // success(String), and the batch methods get success(List).
                        if (result instanceof String) {
                            callBack.success((String) result);
                        } else {
                            callBack.success((List<String>) result);
                        }
                    }
                });
    }
}
