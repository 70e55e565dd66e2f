/*
 * Lazily created singleton that caches one ApiService and the base URL it was built for. Each
 * getDefaultReq() reads the stored URL and reuses the cache when the URL is unchanged. Otherwise
 * it builds a new OkHttpClient and Retrofit service. An interceptor adds the auth header at
 * request time, so login and logout take effect without a rebuild.
 */
package com.bravarex.pda.http;

import com.bravarex.pda.R;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.utils.SPNoClearUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.CustomGsonConverterFactory;

/**
 * The backend client. Its base URL is the setting SPNoClearUtil "baseUrl" (default
 * R.string.base_url), read on every getDefaultReq(): when it has changed, the client is rebuilt.
 * Every call carries the header "authKey" with SPUtil "authkey" ("" when logged out).
 */
public class RetrofitManager {

    /**
     * Created on first getInstance(), which is synchronized, so only one instance is made.
     */
    private static RetrofitManager instance;
    /**
     * The URL the cached apiService was built with. Compared on each call to detect a changed
     * setting.
     */
    private String baseUrl;
    private ApiService apiService;

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Synchronized, so concurrent callers cannot build two services at once. Example: if the
     * setting goes from URL A to URL B, the next call builds a service for B. Callers still
     * holding the old ApiService keep using A.
     */
    public synchronized ApiService getDefaultReq() {
        String url = SPNoClearUtil.getStringData("baseUrl", Utils.getContext().getString(R.string.base_url));
        if (apiService == null || !url.equals(baseUrl)) {
            baseUrl = url;
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(createClient())
                    .addConverterFactory(CustomGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * A new client with its own connection pool is made for every rebuild. Timeouts are in
     * seconds.
     */
    private OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(AppConfig.NET_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(AppConfig.NET_READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(AppConfig.NET_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any authKey already on the request, and the value is
                        // read for every request.
                        return chain.proceed(chain.request().newBuilder()
                                .header("authKey", SPUtil.getStringData("authkey", AppConfig.DEFAULT_AUTH_KEY))
                                .build());
                    }
                })
                .build();
    }
}
