/*
 * Status, message and data envelope serialized by Gson; toBean parses into this object's runtime
 * class, so with E erased, data comes back as Gson's generic map types.
 */
package com.welretro.android.model.bean;

import com.google.gson.Gson;

/**
 * 响应数据通用类
 *
 * @param <E> 真正需要的Bean
 */
public class BaseResponseBean<E> {

    public int status;

    public String message;
    public E data;

    public String toJsonString() throws Exception {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public <T extends BaseResponseBean> T toBean(String json) throws Exception {
        Gson gson = new Gson();
        return (T) gson.fromJson(json, this.getClass());
    }

}
