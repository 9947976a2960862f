/*
 * Retrofit service interface describing the app's HTTP endpoints; HttpHelper creates its proxy and
 * chooses which base URL constant to use. Every method returns a cold Flowable, so no request is
 * sent until something subscribes. Parameters travel as query strings, even on POST; only the
 * multipart uploads put file parts in the body.
 */
package com.welretro.android.model.http.apis;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Leading slashes in the paths make Retrofit resolve them from the host root, discarding any path
 * in the base URL.
 */
public interface ApiServer {

    String BASE_URL = "https://app.cargo.example";
    String TEST_URL = "https://app-test.cargo.example";
    /**
     * KAIFA_URL holds the same host as TEST_URL.
     */
    String KAIFA_URL = "https://app-test.cargo.example";

    /**
     *  GET
     * @param res
     * @param params
     */
    @GET("/public/{res}")
    Flowable<JSONObject> getPublic(@Path("res") String res, @QueryMap Map<String, String> params);
    /**
     * RxJava方式，带access_token
     */
    @POST("/cgi-bin/{res}")
    Flowable<JSONObject> postCgiBin(@Path("res") String res, @Query("access_token") String res1,
                                    @QueryMap Map<String, String> params);
    /**
     * Both values fill path segments and Retrofit URL-encodes them, so a slash inside res or res1
     * becomes %2F rather than an extra segment.
     */
    @POST("/cgi-bin/{res}/{res1}")
    Flowable<JSONObject> postCgiBin1(@Path("res") String res,@Path("res1") String res1,
                                     @QueryMap Map<String, String> params);

    /**
     * RxJava方式
     */
    @POST("/cgi-bin/{res}")
    Flowable<JSONObject> postCgiBin(@Path("res") String res, @QueryMap Map<String, String> params);

    /**
     * Same request as the access_token postCgiBin; only the declared return type differs, which
     * changes the converter Retrofit picks.
     */
    @POST("/cgi-bin/{res}")
    Flowable<Map<String, String>> postCgiBinMap(@Path("res") String res, @Query("access_token") String res1,
                                    @QueryMap Map<String, String> params);
 /**
     * 微信登录、密码登录,公共
     * @param res
     * @param params
     */
    @POST("/public/{res}")
    Flowable<JSONObject> postPublic(@Path("res") String res, @QueryMap Map<String, String> params);
    @POST("/order/{res}")
    Flowable<JSONObject> postOrder(@Path("res") String res, @QueryMap Map<String, String> params);
    @POST("/cost/{res}")
    Flowable<JSONObject> postCost(@Path("res") String res, @QueryMap Map<String, String> params);

    /**
     * 上传图片
     * @param res
     */
    @Multipart
    @POST("/cgi-bin/{res}")
    Flowable<JSONObject> upImage(@Path("res") String res, @Part MultipartBody.Part file,@QueryMap Map<String, String> params);
    /**
     * 上传图片
     * @param res
     */
    @Multipart
    @POST("/cgi-bin/{res}")
    Flowable<JSONObject> upImage(@Path("res") String res, @Part List<MultipartBody.Part> file,@QueryMap Map<String, String> params
    );
}
