package com.welretro.imageloaderlibrary.loader;

import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import java.io.File;

public interface IImageLoaderModule {

    /**
     * 初始Module，在Application中调用
     *
     * @param application
     */
    void init(Application application);

    /**
     * 暂停请求
     */
    void pause();

    /**
     * 恢复请求
     */
    void resume();

    /**
     * 加载背景图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    void loadBgImage(@NonNull Context context, @NonNull String url,
                     @NonNull ImageView imageView);

    /**
     * 加载网络图片，String类型
     *
     * @param context
     * @param url
     * @param imageView
     */
    void loadImage(@NonNull Context context, @NonNull String url,
                   @NonNull ImageView imageView);

    /**
     * 加载网络图片，String类型
     *
     * @param fragment
     * @param url
     * @param imageView
     */
    void loadImage(@NonNull Fragment fragment, @NonNull String url,
                   @NonNull ImageView imageView);

    /**
     * 加载网络图片，String类型
     *
     * @param fragment
     * @param url
     * @param imageView
     */
    void loadImage(@NonNull android.support.v4.app.Fragment fragment, @NonNull String url,
                   @NonNull ImageView imageView);

    /**
     * 加载网络图片，Uri类型
     *
     * @param context
     * @param uri
     * @param imageView
     */
    void loadImage(@NonNull Context context, @NonNull Uri uri,
                   @NonNull ImageView imageView);

    /**
     * 加载本地图片
     *
     * @param context
     * @param file
     * @param imageView
     */
    void loadImage(@NonNull Context context, @NonNull File file,
                   @NonNull ImageView imageView);

    /**
     * 加载动态配置图片
     *
     * @param infoConfig
     */
    void loadImage(@NonNull ImageInfoConfig infoConfig);

    /**
     * 清除内存缓存
     */
    void clearMemoryCache();

    /**
     * 清除所有内存缓存
     */
    void clearAllMemoryCaches();

    /**
     * 清除磁盘缓存
     */
    void clearDiskCache();


    /**
     * 释放内存
     *
     * @param level
     */
    void trimMemory(int level);

}
