/*
 * Shows the user's vehicles in a vertical list and, when started with isResult true, lets the
 * caller pick one. initData sets the title and an add button, then initRecy builds the list and
 * adapter and sends the request through the presenter. The response arrives through setData, which
 * appends to the list that the adapter and the item click handler share. A tap returns the chosen
 * vehicle's fields with result code 101 and closes the screen; without isResult, taps do nothing.
 */
package com.welretro.android.view.activity.driver;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.android.R;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.base.view.BaseSwipeBackPresenterActivity;
import com.welretro.android.controler.ICheLiangRecyControler;
import com.welretro.android.model.bean.CheLiangListBean;
import com.welretro.android.presenter.user.fragment.CheLiangRecyPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.view.adapter.user.MyCheLiangAdapter;
import com.welretro.android.weight.recyclerview.CustomItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCheLiangActivity extends BaseSwipeBackPresenterActivity<CheLiangRecyPresenter> implements ICheLiangRecyControler.ICheLiangRecyView{
    @BindView(R.id.home_service_recycler)
    RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list, so setData changes it in place and the reference must not
     * be replaced.
     */
    private List<CheLiangListBean.DataBean> list;
    private MyCheLiangAdapter adapter;
    /**
     * Read from the launching intent; defaults to false when the extra is missing.
     */
    private boolean isResult;

    @Override
    public void initData() {
        setPageTitle("我的车辆", true);
        // Opens vehicle verification with a plain startActivity, so no result comes back to this
        // screen.
        setTitleBarRightViewImg(R.mipmap.ic_add, new BaseActivity.OnTitleRightClickListener() {
            @Override
            public void onRightViewClick(View view) {
                //跳转到认证车辆
                startActivity(new Intent(MyCheLiangActivity.this, DriverRenZhengCheLiangActivity.class));
            }
        });
        initRecy();
        // Assigned after initRecy, but the click listener reads the field at tap time, so the
        // value still applies.
        isResult = getIntent().getBooleanExtra("isResult",false);
    }

    private void initRecy(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new MyCheLiangAdapter(list);
        mRecyclerView.setAdapter(adapter);
        // Puts a 5dp gap between items, converted to pixels for the decoration.
        mRecyclerView.addItemDecoration(new CustomItemDecoration().dividerHeight(AppUtil.dip2px(5)));//间隔
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(isResult){
                    Intent intent = new Intent();
                    // The caller reads these extras after checking for result code 101: plate
                    // number, id, name, volume and weight of the tapped entry.
                    intent.putExtra("carId",list.get(position).getCard_no());
                    intent.putExtra("_id",list.get(position).getId());
                    intent.putExtra("name",list.get(position).getTruck_name());
                    intent.putExtra("volumn",list.get(position).getTiji());
                    intent.putExtra("weight",list.get(position).getCar_weight());
                    setResult(101,intent);
                    finish();
                }
            }
        });

        initHttp();
    }

    @Override
    public void setData(CheLiangListBean bean) {
        // A null bean or null data list is ignored and leaves the list unchanged.
        if(bean!=null&&bean.getData()!=null) {
            // Appends rather than replaces, so repeated calls add up in the list.
            list.addAll(bean.getData());
            //如果为空数据处理
            if(list.size()<1){
                adapter.setEmptyView(R.layout.view_kong_cheliang,mRecyclerView);
            }

            adapter.notifyDataSetChanged();
        }
    }

    private void initHttp(){
        Logger.e("initHttp");
        Map<String, String> map = new HashMap<String, String>();
        // user_id and token come from SPUtils and fall back to an empty string when not stored.
        map.put("user_id", SPUtils.newInstance().getString("user_id",""));
        mPresenter.getList(SPUtils.newInstance().getString("token",""),map);
    }

    @Override
    public void finshActivity() {
    }

    @Override
    public int getLayoutId() {
        // This layout must contain home_service_recycler, which the view binding requires.
        return R.layout.activity_recy;
    }


}
