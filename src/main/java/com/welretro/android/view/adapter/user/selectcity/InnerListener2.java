package com.welretro.android.view.adapter.user.selectcity;

import com.welretro.android.model.bean.TYZCityBean;

/**
 * Callbacks of CityListAdapter2.
 */
public interface InnerListener2 {
    /** A city row was tapped. */
    void dismiss(int position, TYZCityBean.DataBean data);

    /** A new location fix was asked for. */
    void locate();
}
