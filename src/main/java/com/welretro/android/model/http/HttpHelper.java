/*
 * Implements IHttpHelper by forwarding each call to one Retrofit-generated ApiServer proxy and
 * returning its Flowable unchanged, so subscription, threading and error handling stay with the
 * caller. The constructor builds the OkHttp client first through provideClient, then passes it to
 * createRetrofit, which picks the base URL, attaches the RxJava 2 call adapter and the converter
 * chain, and creates the proxy once. Every request from one instance shares that client and its
 * timeouts.
 */
package com.welretro.android.model.http;

import com.welretro.android.app.AppConstants;
import com.welretro.android.model.http.apis.ApiServer;
import com.welretro.android.model.http.retrofit.GsonObjConverterFactory;
import com.welretro.android.model.http.retrofit.MapConverterFactory;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.ToastUtil;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpHelper implements IHttpHelper {

    /**
     * retrofit相关类
     */
    private ApiServer mApiServer;

    public HttpHelper() {
        Logger.e("HttpHelperinit");
        // Built once per HttpHelper, so a changed environment choice only affects instances
        // created afterwards.
        mApiServer = createRetrofit(new Retrofit.Builder(), provideClient(new OkHttpClient.Builder()))
                .create(ApiServer.class);
    }

    @Override
    public Flowable<JSONObject> postCgiBin(String res, String res1,
                                           Map<String, String> params) {
        return mApiServer.postCgiBin(res, res1, params);
    }

    @Override
    public Flowable<JSONObject> postCgiBin(String res, String res1, String res2,
                                           Map<String, String> params) {
        // Maps to the two-segment path /cgi-bin/{res}/{res1}, so res1 is a path segment here
        // rather than the access_token query parameter.
        return mApiServer.postCgiBin1(res, res1,params);
    }

    @Override
    public Flowable<JSONObject> postCgiBin(String res,
                                           Map<String, String> params) {
        // Same endpoint shape as the three-argument form but sends no access_token query
        // parameter.
        return mApiServer.postCgiBin(res,  params);
    }
    @Override
    public Flowable<Map<String, String>> postCgiBinMap(String res, String res1, Map<String, String> params) {
        // Relies on the converter order set in createRetrofit to decode the response into a Map.
        return mApiServer.postCgiBinMap(res, res1, params);
    }

    @Override
    public Flowable<JSONObject> postPublic(String res, Map<String, String> params) {
        return mApiServer.postPublic(res, params);
    }

    @Override
    public Flowable<JSONObject> postOrder(String res, Map<String, String> params) {
        return mApiServer.postOrder(res, params);
    }

    @Override
    public Flowable<JSONObject> postCost(String res, Map<String, String> params) {
        return mApiServer.postCost(res, params);
    }

    @Override
    public Flowable<JSONObject> getPublic(String res, Map<String, String> params) {
        return mApiServer.getPublic(res, params);
    }

    @Override
    public Flowable<JSONObject> upImage(String res, MultipartBody.Part file, Map<String, String> params) {
        return mApiServer.upImage(res, file,params);
    }

    @Override
    public Flowable<JSONObject> upImage(String res, List<MultipartBody.Part> file, Map<String, String> params) {
        return mApiServer.upImage(res, file,params);
    }
    /**
     * 初始化 retrofit
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // Release builds keep BASE_URL here; only debug builds consult the stored environment
        // choice below.
        String url = ApiServer.BASE_URL;
        String p="";
        if (AppConstants.IS_DEBUG) {
            // The stored TEST value selects the host and defaults to 2 when unset: 1 gives
            // BASE_URL, 2 and 3 both give TEST_URL and differ only in the toast shown, and any
            // other value keeps BASE_URL with no toast.
            switch (SPUtils.newInstance().getInt("TEST", 2)) {
                case 1:
                    url = ApiServer.BASE_URL;
                    p="正式环境";
                    ToastUtil.show(p);
                    break;
                case 2:
                    url = ApiServer.TEST_URL;
                    p="测式环境";
                    ToastUtil.show(p);
                    break;
                case 3:
                    url = ApiServer.TEST_URL;
                    p="开发环境";
                    ToastUtil.show(p);
                    break;
            }
        }

        // The server address may be set from outside (the stand-in on this machine for runs and tests).
        url = System.getProperty("welretro.server", url);

        // Retrofit asks converter factories in the order added and uses the first that accepts the
        // return type. Gson accepts every type, so the JSONObject and Map converters come before it.
        return builder
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonObjConverterFactory.create())
                .addConverterFactory(MapConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    /**
     * OkHttpClient
     */
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        // Debug builds log full request and response bodies; as a network interceptor it sees the
        // headers OkHttp adds and runs once per network attempt, including retries and redirects.
        if (AppConstants.IS_DEBUG) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addNetworkInterceptor(interceptor);
        }

        // A slow server gets 10 seconds to accept the connection and 20 seconds for each read or
        // write before the call fails with a timeout.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);

        //失败后尝试重连
        builder.retryOnConnectionFailure(true);

        // Each HttpHelper builds its own client, so separate instances do not share a connection
        // pool.
        return builder.build();
    }
}
