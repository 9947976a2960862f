package com.welretro.android.model.http;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

/**
 * @function 帮助用户统一使用是当的网络请求库
 */

public interface IHttpHelper {

    /**
     * @param url    请求地址
     * @param res    access_token
     * @param params 请求参数值
     */
    Flowable<JSONObject> postCgiBin(String url,String res, Map<String, String> params);
    Flowable<JSONObject> postCgiBin(String url,String res, String res1,Map<String, String> params);
    /**
     * Variant with no access_token argument; only the given params are sent.
     */
    Flowable<JSONObject> postCgiBin(String url, Map<String, String> params);
    /**
     * Like the three-argument postCgiBin, but the response arrives as a map instead of a
     * JSONObject.
     */
    Flowable<Map<String, String>> postCgiBinMap(String url, String res, Map<String, String> params);
    /**
     * 微信登录、密码登录,公共
     * @param url
     * @param params
     */
    Flowable<JSONObject> postPublic(String url, Map<String, String> params);

    /**
     * Cost and order requests take no separate token argument, unlike the cgi-bin calls.
     */
    Flowable<JSONObject> postCost(String url, Map<String, String> params);

    Flowable<JSONObject> postOrder(String url, Map<String, String> params);
    /**
     * 公共GET请求
     * @param url
     * @param params
     */
    Flowable<JSONObject> getPublic(String url, Map<String, String> params);

    /**
     * 上传图片
     * @param token
     * @param file
     * @param params
     */
    Flowable<JSONObject> upImage(String token, MultipartBody.Part file, Map<String, String> params);
    /**
     * 上传图片
     * @param token
     * @param file
     * @param params
     */
    Flowable<JSONObject> upImage(String token, List<MultipartBody.Part> file, Map<String, String> params);
}
