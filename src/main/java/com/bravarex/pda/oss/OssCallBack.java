/*
 * Callback interface the upload utility reports results to on the main thread, as one URL or a
 * list of URLs in request order, or a failure.
 */
package com.bravarex.pda.oss;

import java.util.List;

/**
 * Result of an object-storage upload, on the main thread.
 */
public interface OssCallBack {

    void progress(int progress);

    /**
     * The URL of the uploaded file.
     */
    void success(String url);

    /**
     * The URLs of the uploaded files, in the order they were given.
     */
    void success(List<String> urls);

    void failure();
}
