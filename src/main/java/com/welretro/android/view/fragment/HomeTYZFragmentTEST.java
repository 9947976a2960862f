/*
 * Shows stations in a header ViewPager and, below it, the lines of the selected station in a
 * RecyclerView. Tapping a line opens the order screen with a ParmsXiaDanBean built from that line.
 * onLazyInitView first builds the list and its header, then asks the presenter for stations near
 * the current location. If there is no location fix yet, setLoction retries once a location
 * arrives. setDate(TYZBean) fills the pager, and setPagerView updates the header text and, after a
 * short delay, swaps in the selected station's lines. main_multiview starts in LOADING, switches
 * to NETWORK_VIEW through showErrorPage, and a tap in either state retries the request.
 */
package com.welretro.android.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.android.R;
import com.welretro.android.app.RunTimeParam;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IHomeTYZControler;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.model.bean.TYZBean;
import com.welretro.android.model.bean.TYZLinesBean;
import com.welretro.android.model.bean.event.LocationBean;
import com.welretro.android.presenter.user.HomeTyzPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.view.activity.user.TYZDingDanActivity;
import com.welretro.android.view.activity.user.XiaDanTXZActivity;
import com.welretro.android.view.adapter.user.HomeTYZPagerAdapter;
import com.welretro.android.view.adapter.user.HomeTYZRecyAdapter;
import com.welretro.android.view.adapter.user.base.ScalePageTransformer;
import com.welretro.android.weight.MultiStateView;
import com.welretro.android.weight.recyclerview.CustomItemDecoration;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.interfaces.OnSimpleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拖运站
 */
public class HomeTYZFragmentTEST extends BasePresenterFragment<HomeTyzPresenter> implements IHomeTYZControler.IHomeTYZView {
    @BindView(R.id.frag_tuoyunzhan_recy)
    RecyclerView mRecy;
    /**
     * Not bound by annotation; initPager finds it inside the inflated header view.
     */
    ViewPager dialog_xiadan_vp;
    private HomeTYZRecyAdapter driverWuLiuZXRecyAdapter;
    private HomeTYZPagerAdapter mPagerAdapter;
    /**
     * The list handed to the list adapter; setPagerView clears and refills it, then notifies the
     * adapter.
     */
    private ArrayList<TYZBean.DataBean.StationsBean.LinesBean> recyList;
    private TextView head_tyz_title, head_tyz_worktime;
    /**
     * Index of the selected station. It is set by onPageSelected and reset to 0 by setDate.
     */
    int pagerPostion = 0;
    /**
     * Set to false while a page change is waiting for its delayed list refill. During that wait,
     * recyList still holds the old station's lines while start_station_id already names the new
     * station, so item taps are ignored.
     */
    private boolean isTouch = true;
    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;

    @Override
    public void initData() {
        main_multiview.setViewState(MultiStateView.ViewState.LOADING);
        main_multiview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only LOADING and NETWORK_VIEW retry the request; taps in any other state, such
                // as CONTENT, do nothing.
                switch (main_multiview.getViewState()) {
                    case LOADING:
                        initHttp();
                        break;
                    case NETWORK_VIEW:
                        initHttp();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private boolean isCall;//是否是初始化状态,根据本地化地址是否已经初始化
    /**
     * True when initHttp skipped its request for lack of a location fix; setLoction checks it to
     * retry.
     */
    private boolean isDate;

    /**
     * 头部ViewPager
     */
    private void initPager() {
        // main_multiview is passed only to give the header root layout params. The view is not
        // attached there but added to the list adapter as a header below.
        View mTYZHeadView = LayoutInflater.from(_mActivity).inflate(R.layout.head_tuoyunzhan, main_multiview, false);
        dialog_xiadan_vp = mTYZHeadView.findViewById(R.id.dialog_xiadan_vp);
        mTYZHeadView.findViewById(R.id.tyz_title_rigt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(_mActivity, TYZDingDanActivity.class));
            }
        });

        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // width / 5 is integer division before the multiply. For a 1080 px screen: 1080 / 5 = 216,
        // then 216 * 3.8 = 820.8 truncates to 820 px wide, and 820 * 1.3 = 1066 px high.
        int widthPx = (int) (width / 5 * 3.8);
        int btHeight = (int) (widthPx * 1.3);
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(widthPx, btHeight);
        ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ll.topMargin = AppUtil.dip2px(60);
        dialog_xiadan_vp.setLayoutParams(ll);

        head_tyz_title = mTYZHeadView.findViewById(R.id.head_tyz_title);
        head_tyz_worktime = mTYZHeadView.findViewById(R.id.head_tyz_worktime);
        // Needs driverWuLiuZXRecyAdapter to exist already, which is why onLazyInitView calls
        // initRecy before initPager.
        driverWuLiuZXRecyAdapter.addHeaderView(mTYZHeadView);

        dialog_xiadan_vp.setPageMargin(1);
        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        dialog_xiadan_vp.setOffscreenPageLimit(2);
        // true asks the ViewPager to draw pages from last to first while the transformer scales
        // them.
        dialog_xiadan_vp.setPageTransformer(true, new ScalePageTransformer());
        mPagerAdapter = new HomeTYZPagerAdapter(_mActivity);
        dialog_xiadan_vp.setAdapter(mPagerAdapter);
        dialog_xiadan_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Logger.e("onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                pagerPostion = position;
                setPagerView();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                Logger.e("onPageScrollStateChanged");
            }
        });


    }

    /**
     * view pager 设置
     */
    private void setPagerView() {
        head_tyz_title.setText(mPagerAdapter.getBean(pagerPostion).getStations_name());//设置名字
        head_tyz_worktime.setText("工作时间:" + mPagerAdapter.getBean(pagerPostion).getStations_time());//设置营业时间
        // Saved so that a tapped line can be ordered together with the station it was listed
        // under.
        start_station_id = mPagerAdapter.getBean(pagerPostion).getId();
        isTouch = false;
        // The refill runs 200 ms later; isTouch stays false until it completes.
        RxTool.delayToDo(200, new OnSimpleListener() {
            @Override
            public void doSomething() {
                // Cleared first so a station with null or empty lines shows an empty list rather
                // than the previous station's lines.
                recyList.clear();
                List<TYZBean.DataBean.StationsBean.LinesBean> al = mPagerAdapter.getBean(pagerPostion).getLines();
                if (al != null && al.size() > 0) {
                    recyList.addAll(al);
                }
                driverWuLiuZXRecyAdapter.notifyDataSetChanged();
                isTouch = true;
            }
        });


    }

    /**
     * model
     */
    private void initHttp() {
        Logger.e("inithttp");
        // A latitude or longitude of exactly 0 is treated as no fix. The request is skipped and
        // isDate marks it for a retry from setLoction.
        if (RunTimeParam.latitude == 0 || RunTimeParam.longitude == 0) {
            isDate = true;
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("myLat", RunTimeParam.latitude + "");
        params.put("myLng", RunTimeParam.longitude + "");
        // The stored token defaults to an empty string when none is saved.
        mPresenter.getList(SPUtils.newInstance().getString("token", ""), params);
    }

    /**
     * 拖运线
     *
     * @param start_id
     */
    private void HttpGetLines(String start_id) {
        recyList.clear();
        driverWuLiuZXRecyAdapter.notifyDataSetChanged();

        Map<String, String> params = new HashMap<>();
        params.put("start_id", start_id);
        mPresenter.getLines(SPUtils.newInstance().getString("token", ""), params);
    }

    /**
     * 拖运线
     */
    private void initRecy() {
        mRecy.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecy.addItemDecoration(new CustomItemDecoration()
                .dividerHeight(AppUtil.dip2px(15))
                .dividerColor(Color.WHITE)
        );
        recyList = new ArrayList<>();
        driverWuLiuZXRecyAdapter = new HomeTYZRecyAdapter(recyList);
        driverWuLiuZXRecyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        driverWuLiuZXRecyAdapter.isFirstOnly(true);
        mRecy.setAdapter(driverWuLiuZXRecyAdapter);
        driverWuLiuZXRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps during a pending refill are dropped; see isTouch.
                if (isTouch) {
                    TYZBean.DataBean.StationsBean.LinesBean bean = recyList.get(position);
                    ParmsXiaDanBean parmsBean = new ParmsXiaDanBean();
                    parmsBean.setStart_near_name(bean.getStart_station());
                    parmsBean.setEnd_near_name(bean.getEnd_station());
                    parmsBean.setStart_near_name_address(bean.getStart_address());
                    parmsBean.setEnd_near_name_address(bean.getEnd_address());
                    parmsBean.setStart_near_lat(bean.getStart_lat());
                    parmsBean.setStart_near_lng(bean.getStart_lng());
                    parmsBean.setEnd_near_lat(bean.getEnd_lat());
                    parmsBean.setEnd_near_lng(bean.getEnd_lng());
                    parmsBean.setLine_id(bean.getId());
                    // Taken from the selected page, not from the line bean, so it reflects the
                    // station shown in the header.
                    parmsBean.setStart_station_id(start_station_id);

                    Intent toIntent = new Intent(_mActivity, XiaDanTXZActivity.class);
                    toIntent.putExtra("parmBean", parmsBean);
                    startActivity(toIntent);

                }

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_tyz;
    }

    @Override
    public void back() {

    }

    @Override
    public void setLoction(LocationBean location) {
        // Location updates before onLazyInitView finishes are ignored, since its own initHttp
        // covers that case. isDate is cleared before the retry, and initHttp sets it again if
        // there is still no fix.
        if (isCall) {
            if (isDate) {
                isDate = false;
                initHttp();
            }
        }
    }

    private String start_station_id = "";
    @Override
    public void setDate(TYZBean bean) {
        // On null or empty data it returns without changing main_multiview, so the view stays in
        // whatever state it was in, such as LOADING.
        if (bean == null || bean.getData() == null || bean.getData().getStations() == null)
            return;

        if (bean.getData().getStations().size() < 1)
            return;

        mPagerAdapter.addAll(bean.getData().getStations());
        pagerPostion = 0;
        // ViewPager does not call onPageSelected for the initial page, so the first station is
        // shown by calling setPagerView directly.
        setPagerView();
        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void setDate(TYZLinesBean bean) {

    }


    @Override
    public void showErrorPage(Throwable e) {
        // Switches to the state whose tap handler in initData retries the request.
        main_multiview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Order matters: initRecy creates the adapter that initPager adds its header to, and
        // initHttp then needs mPagerAdapter for setDate.
        initRecy();
        initPager();
        initHttp();
        // Set only after the first request attempt, so location updates that arrive earlier do
        // nothing in setLoction.
        isCall = true;
    }
}
