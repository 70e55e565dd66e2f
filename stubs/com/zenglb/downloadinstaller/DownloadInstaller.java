/*
 * Runs the download through an RxJava Completable on the io scheduler, so start returns at once;
 * the callback gets a percent only when it changes and stays under 100, and gets 100 only after
 * the file is written and the connection closed; on an IOException it gets the error instead, and
 * no installer opens.
 */
package com.zenglb.downloadinstaller;

// Stand-in for the downloadinstaller library's DownloadInstaller (com.zenglb.downloadinstaller):
// downloads the apk at the url on an io thread into the app's external files dir (cache dir if there
// is none), reports the percent done, then opens the system installer for it.

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Completable;
import rx.schedulers.Schedulers;

public class DownloadInstaller {
    private final Context context;
    private final String downloadUrl;
    private final DownloadProgressCallBack callBack;

    public DownloadInstaller(Context context, String downloadUrl) {
        this(context, downloadUrl, false, null);
    }

    /**
     * forced (a must-have update) changes nothing here: the caller's dialog handles it.
     */
    public DownloadInstaller(Context context, String downloadUrl, boolean forced, DownloadProgressCallBack callBack) {
        this.context = context.getApplicationContext();
        this.downloadUrl = downloadUrl;
        this.callBack = callBack;
    }

    public void start() {
        Completable.fromAction(this::download).subscribeOn(Schedulers.io()).subscribe();
    }

    private void download() {
        File dir = context.getExternalFilesDir(null);
        File apk = new File(dir != null ? dir : context.getCacheDir(), "update.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            long length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = length > 0 ? (int) (done * 100 / length) : 0;
                    if (progress != lastProgress && progress < 100) {
                        lastProgress = progress;
                        progress(progress);
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            if (callBack != null) {
                callBack.downloadException(e);
            }
            return;
        }
        progress(100);
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (callBack != null) {
                callBack.onInstallStart();
            }
        });
    }

    private void progress(int progress) {
        if (callBack != null) {
            callBack.downloadProgress(progress);
        }
    }
}
