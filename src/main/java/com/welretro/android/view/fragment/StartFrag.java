/*
 * Guide screen that shows four fixed images in a banner with no auto-play and no indicator dots.
 * It moves on to a new SplashFrag when the user taps the last image or the skip text. It clears
 * the is_first preference as soon as it is set up, so the guide counts as seen even if the user
 * leaves early.
 */
package com.welretro.android.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseFragment;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.weight.SatrtFlyBanner;

import java.util.ArrayList;

/**
 * @describe: 引导页面
 */
public class StartFrag extends BaseFragment {

    @BindView(R.id.start_flybanner)
    SatrtFlyBanner homeFlybanner;
    @BindView(R.id.start_tiaoguo)
    TextView start_tiaoguo;

    @Override
    public void initData() {
        //使用完成后 标记下次就不再使用了
        SPUtils.newInstance().putBoolean("is_first", false);
        // The order of this list is the page order, and the click check below relies on the last
        // entry being the final page.
        final ArrayList<Integer> mList = new ArrayList<>();
        mList.add(R.mipmap.app1);
        mList.add(R.mipmap.app2);
        mList.add(R.mipmap.app3);
        mList.add(R.mipmap.app4);
        homeFlybanner.setImages(mList);
        homeFlybanner.stopAutoPlay();
        homeFlybanner.setPointsIsVisible(false);
        homeFlybanner.setOnItemClickListener(new SatrtFlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the final image (position 3 of four) advances, and taps on earlier pages do
                // nothing.
                if (position == mList.size() - 1)
                    start(new SplashFrag());
            }
        });
        // The skip control leaves the guide from any page.
        start_tiaoguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new SplashFrag());
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_start;
    }
}
