/*
 * Builds and holds one app-wide OkHttpClient in a static field: initOkHttp configures and stores
 * it, and getOkHttpClient returns whatever the last initOkHttp call stored, so initOkHttp must run
 * first. Requests made while the device reports no connection fail before reaching the network.
 */
package com.welretro.android.model.http;

import android.content.Context;

import com.welretro.android.app.AppConstants;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.NetWorkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.Contract;

/**
 * @function OkHttpUtil，简单封装了OkHttp3的请求方式
 */

public class OkHttpUtil {

    private static OkHttpClient mOkHttpClient;

    private OkHttpUtil() {
    }

    /**
     * 配置OkHttp
     *
     * @return OkHttpClient
     */
    public static OkHttpClient initOkHttp(final Context context) {
        // All three timeouts are 10 seconds, shorter than the 20-second read and write limits
        // HttpHelper uses.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);

        // 无网络时抛出NoNetworkException
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Application interceptors run before connection setup, so throwing here sends
                // nothing; every later request checks the context captured when initOkHttp ran.
                if (!NetWorkUtils.isConnected(context)) {
                    throw new NoNetworkException("网络连接异常!!!");
                }
                return chain.proceed(request);
            }
        });

        //log打印拦截器
        if (AppConstants.IS_DEBUG) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Logger.d(message);
                }
            });
            //设置打印数据的级别
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            //设置拦截器
            builder.addNetworkInterceptor(httpLoggingInterceptor);
        }

        // Calling initOkHttp again replaces the stored client; clients returned earlier keep
        // working independently.
        mOkHttpClient = builder.build();

        return mOkHttpClient;
    }

    @Contract(pure = true)
    public static OkHttpClient getOkHttpClient() {
        // Null until initOkHttp has run.
        return mOkHttpClient;
    }
}
