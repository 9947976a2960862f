/*
 * Single access point to the model layer: one lazily created shared instance implements the HTTP,
 * database and file-cache interfaces and forwards every call unchanged to the matching helper.
 * Network methods return Flowables from the HTTP helper, cache methods go to the file helper, and
 * record and city queries go to the Realm-backed database helper. The class itself adds no logic
 * beyond choosing the delegate.
 */
package com.welretro.android.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welretro.android.model.bean.HuoWuLeiXingBean;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.RealmCityBean;
import com.welretro.android.model.db.IDBHelper;
import com.welretro.android.model.db.RealmHelper;
import com.welretro.android.model.file.FileHelper;
import com.welretro.android.model.file.IFileHelper;
import com.welretro.android.model.http.HttpHelper;
import com.welretro.android.model.http.IHttpHelper;
import com.welretro.cachelibrary.CacheThreadResult;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelManager implements IHttpHelper, IDBHelper, IFileHelper {
    /**
     * The three delegates are fixed at construction; every interface method forwards to exactly
     * one of them.
     */
    private IHttpHelper mIHttpHelper;
    private IDBHelper mIdbHelper;
    private IFileHelper mIFileHelper;

    /**
     * Volatile so a thread that skips the lock in newInstance sees a fully constructed object.
     */
    private static volatile ModelManager instance;

    /**
     * Private so the only way to obtain a manager is newInstance, which always wires the concrete
     * HttpHelper, RealmHelper and FileHelper.
     */
    private ModelManager(IHttpHelper httpHelper, IDBHelper dbHelper, IFileHelper fileHelper) {
        mIHttpHelper = httpHelper;
        mIdbHelper = dbHelper;
        mIFileHelper = fileHelper;
    }

    /**
     * Despite its name, returns the same shared instance on every call after the first.
     */
    public static ModelManager newInstance() {
        // Unlocked check keeps the common path free of synchronization once the instance exists.
        if (instance == null) {
            synchronized (ModelManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new ModelManager(
                            new HttpHelper(),
                            new RealmHelper(),
                            new FileHelper()
                    );
                }
            }
        }
        return instance;
    }

    /**
     * HTTP calls: the single-part and list-of-parts upload overloads, and each post or get
     * variant, return the helper's Flowable directly.
     */
    @Override
    public Flowable<JSONObject> upImage(String url, MultipartBody.Part fileBody, Map<String, String> map) {
        return mIHttpHelper.upImage(url, fileBody, map);
    }

    @Override
    public Flowable<JSONObject> upImage(String url, List<MultipartBody.Part> fileBody, Map<String, String> map) {
        return mIHttpHelper.upImage(url, fileBody, map);
    }

    @Override
    public Flowable<JSONObject> postCgiBin(String url, String verb, Map<String, String> map) {
        return mIHttpHelper.postCgiBin(url, verb, map);
    }

    @Override
    public Flowable<JSONObject> postCgiBin(String url, String verb, String action, Map<String, String> map) {
        return mIHttpHelper.postCgiBin(url, verb, action, map);
    }

    @Override
    public Flowable<JSONObject> postCgiBin(String url, Map<String, String> map) {
        return mIHttpHelper.postCgiBin(url, map);
    }

    @Override
    public Flowable<Map<String, String>> postCgiBinMap(String url, String verb, Map<String, String> map) {
        return mIHttpHelper.postCgiBinMap(url, verb, map);
    }

    @Override
    public Flowable<JSONObject> postPublic(String url, Map<String, String> map) {
        return mIHttpHelper.postPublic(url, map);
    }

    @Override
    public Flowable<JSONObject> postOrder(String url, Map<String, String> map) {
        return mIHttpHelper.postOrder(url, map);
    }

    @Override
    public Flowable<JSONObject> postCost(String url, Map<String, String> map) {
        return mIHttpHelper.postCost(url, map);
    }

    @Override
    public Flowable<JSONObject> getPublic(String url, Map<String, String> map) {
        return mIHttpHelper.getPublic(url, map);
    }

    /**
     * Cache writes go to the file helper; the scope overloads pass the extra int through
     * untouched.
     */
    @Override
    public void cacheData(@NonNull String dir, @NonNull String data) {
        mIFileHelper.cacheData(dir, data);
    }

    @Override
    public void cacheData(@NonNull String dir, @NonNull String data, int scope) {
        mIFileHelper.cacheData(dir, data, scope);
    }

    @Override
    @NonNull
    public CacheThreadResult<File> cacheDataOnNewThread(@NonNull String dir, @NonNull String data) {
        return mIFileHelper.cacheDataOnNewThread(dir, data);
    }

    @Override
    @NonNull
    public CacheThreadResult<File> cacheDataOnNewThread(@NonNull String dir, @NonNull String data, int scope) {
        return mIFileHelper.cacheDataOnNewThread(dir, data, scope);
    }

    @Nullable
    @Override
    public String getCacheData(@NonNull String dir) {
        return mIFileHelper.getCacheData(dir);
    }

    @NonNull
    @Override
    public CacheThreadResult<String> getCacheDataOnNewThread(@NonNull String dir) {
        return mIFileHelper.getCacheDataOnNewThread(dir);
    }

    /**
     * Database reads and inserts go to the Realm-backed helper.
     */
    @Override
    public List<ReadStateBean> getSelectListRecord() {
        return mIdbHelper.getSelectListRecord();
    }

    @Override
    public List<HuoWuLeiXingBean> getLeiXingRecord() {
        return mIdbHelper.getLeiXingRecord();
    }

    /**
     * The String-id and int-id overloads of getCity are forwarded separately, each to its own
     * helper overload.
     */
    @Override
    public List<RealmCityBean> getCity(String name, String id) {
        return mIdbHelper.getCity(name, id);
    }

    @Override
    public List<RealmCityBean> getCity(String name, int id) {
        return mIdbHelper.getCity(name, id);
    }

    @Override
    public List<RealmCityBean> getCityShi(int id, int pid) {
        return mIdbHelper.getCityShi(id, pid);
    }

    @Override
    public List<RealmCityBean> getCityQu(int id, int pid) {
        return mIdbHelper.getCityQu(id, pid);
    }

    @Override
    public void insertNewsId(ReadStateBean bean) {
        mIdbHelper.insertNewsId(bean);
    }

    @Override
    public void insertLeiXing(HuoWuLeiXingBean bean) {
        mIdbHelper.insertLeiXing(bean);
    }

    @Override
    public void insertString(JSONArray array) {
        mIdbHelper.insertString(array);
    }
}
