package com.welretro.android.model.bean;

import java.util.List;

/**
 * Whole reply of get_lines: the lines of one station.
 */
public class TYZLinesBean {
    private List<TYZBean.DataBean.StationsBean.LinesBean> data;

    public List<TYZBean.DataBean.StationsBean.LinesBean> getData() {
        return data;
    }
}
