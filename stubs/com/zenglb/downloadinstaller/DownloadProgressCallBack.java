package com.zenglb.downloadinstaller;

// Stand-in for the downloadinstaller library's DownloadProgressCallBack (com.zenglb.downloadinstaller):
// download progress (percent, from the download thread), failure, and the start of the install.

public interface DownloadProgressCallBack {
    void downloadProgress(int progress);

    void downloadException(Exception e);

    void onInstallStart();
}
