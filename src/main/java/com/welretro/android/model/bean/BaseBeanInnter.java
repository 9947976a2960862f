package com.welretro.android.model.bean;

/**
 * bean的标记接口
 */
@SuppressWarnings("all")
public interface BaseBeanInnter {

}
