/*
 * Bottom-sheet order form. The user picks a truck in a paged carousel, may pick a car type from a
 * short list, enters weight and volume, and chooses a loading time through the listener. Confirm
 * turns these into a string map and passes it to the listener. The host feeds results back in:
 * setTime after selectTime, and setViewDate or clear for the price of the truck reported through
 * setCarId. Confirm is refused until both a price flag and a time flag are set, and any truck page
 * change clears the price flag again, so each truck needs its own price.
 */
package com.welretro.android.view.dialog.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.android.R;
import com.welretro.android.model.bean.MainInitBean;
import com.welretro.android.model.bean.XiaDanJiaGeBean;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.DateUtils;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.activity.driver.WebActivity;
import com.welretro.android.view.adapter.dialog.XiaDanBottonRecyAdapter;
import com.welretro.android.view.adapter.user.XiaDanPagerAdapter;
import com.welretro.android.view.adapter.user.base.ScalePageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XiaDanBottomDialog extends Dialog {
    /**
     * Gate for confirm: true only between a setViewDate call and the next clear or truck page
     * change.
     */
    private boolean isPrice;
    private XiadanOnLis onLis;
    private TextView dialog_xiadan_jinqian,dialog_xiadan_time,dialog_xiadan_day;
    private EditText dialog_xiadan_et_zhongliang,dialog_xiadan_et_tiji;
    private View view;
    /**
     * Car types shown in the horizontal list, taken from the init data at construction and never
     * refilled.
     */
    private List<MainInitBean.DataBean.CarTypeBean> arrayList=new ArrayList<>();
    /**
     * Set only by setTime; while it is false, confirm shows a toast and builds no parameters.
     */
    private boolean isSelectTime;
    /**
     * times and endTimes are the clock parts appended to the day prefix to form the start and end
     * of a non-immediate loading window.
     */
    private String times;
    private String endTimes;
    private TabLayout dialog_xiadan_tab;
    private ViewPager dialog_xiadan_vp1;
    /**
     * Index the arrow buttons step from; onPageSelected keeps it in step with swipes.
     */
    private int pagerPostion=0;
    private MainInitBean bean;
    /**
     * Number of truck pages; it stays 0 when the init data has no trucks, and in that case the
     * pager gets no adapter.
     */
    private int MAXpagerPostion=0;

    /**
     * Index 0 means immediate use: the day label shows a fixed text and the time is hidden.
     * Indexes 1, 2 and 3 label today, tomorrow and two days ahead, each formatted from now plus
     * whole days. The call also swaps the time prompt for the chosen time and enables the confirm
     * button.
     */
    public void setTime(String dateStr, String time, int selectedYearIndex, int selectedDayIndex,String times,String endTimes) {
        this.times=times;
        this.endTimes=endTimes;
        view.findViewById(R.id.dialog_xiadan_select_time).setVisibility(View.VISIBLE);
        view.findViewById(R.id.dialog_xiadan_select_time_text).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_xiadan_button_queding).setEnabled(true);
        view.findViewById(R.id.dialog_xiadan_button_queding).setSelected(true);
        isSelectTime=true;
        this.selectedDayIndex=selectedDayIndex;
        this.selectedYearIndex=selectedYearIndex;
        dialog_xiadan_time.setText(time);
        dialog_xiadan_time.setVisibility(View.VISIBLE);
        switch (selectedYearIndex) {
            case 0:
                dialog_xiadan_day.setText("立即用车");
                dialog_xiadan_time.setVisibility(View.GONE);
                break;
            case 1:
                dialog_xiadan_day.setText(DateUtils.formatDateAndTime2(System.currentTimeMillis()));
                break;
            case 2:
                // One day is 1000*60*60*24 = 86,400,000 ms and two days is 172,800,000 ms. Both
                // fit in an int, so the int product adds to the long time without overflow.
                dialog_xiadan_day.setText(DateUtils.formatDateAndTime2(System.currentTimeMillis()+(1000*60*60*24)));
                break;
            case 3:
                dialog_xiadan_day.setText(DateUtils.formatDateAndTime2(System.currentTimeMillis()+(1000*60*60*24*2)));
                break;
        }
    }

    public void setViewDate(XiaDanJiaGeBean bean) {
        // AppUtil.doubleTrans formats the price, and setting the flag here is what lets confirm go
        // ahead.
        dialog_xiadan_jinqian.setText(AppUtil.doubleTrans(bean.getPrice()));
        isPrice=true;
    }

    public interface XiadanOnLis{
        void selectTime();
        void selectCheLiang();
        void onBack();
        void queding(Map<String,String> parms);
        void setCarId(MainInitBean.DataBean.TrucksBean bean);
    }

    /**
     * Puts the placeholder back and blocks confirm. This is the same reset that a truck page
     * change performs.
     */
    public void clear() {
        dialog_xiadan_jinqian.setText("---");
        isPrice=false;
    }

    /**
     * Car type tapped in the list. It stays null until a tap, and while it is null car_type_id is
     * left out of the map.
     */
    private MainInitBean.DataBean.CarTypeBean leibie;
    public XiaDanBottomDialog(Context context, int theme, final MainInitBean bean, XiadanOnLis onLis) {
        super(context, theme);
        this.bean=bean;
        this.onLis=onLis;
        final Window window = getWindow();
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog window to the windows behind it,
        // so the screen underneath stays usable while the sheet is open.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_xiadan, null);
        view.findViewById(R.id.dialog_xiadan_button_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(XiaDanBottomDialog.this.onLis!=null){
                    // Price is checked before time, so when neither is set only the price toast
                    // appears.
                    if(!isPrice){
                        UIUtils.showToastSafe("价格计算失败");
                        return;
                    }
                    if(!isSelectTime){
                        UIUtils.showToastSafe("请选择装车时间");
                        return;
                    }
                    Map<String,String> parms=new HashMap<>();
                    // An empty volume or weight field is sent as "0" rather than left out; any
                    // other text is passed on as typed, with no number check.
                    if(StringUtils.isEmpty(dialog_xiadan_et_tiji.getText().toString())){
                        parms.put("volumn","0");
                    }else{
                        parms.put("volumn",dialog_xiadan_et_tiji.getText().toString());
                    }

                    if(StringUtils.isEmpty(dialog_xiadan_et_zhongliang.getText().toString())){
                        parms.put("weight","0");
                    }else{
                        parms.put("weight",dialog_xiadan_et_zhongliang.getText().toString());
                    }
                    // Year of the chosen day plus the day label plus a space; appended to times it
                    // forms each bound of the window. It is not used for immediate orders.
                    String pre=DateUtils.yearInDays(selectedYearIndex-1)+"-"+dialog_xiadan_day.getText().toString()+" ";
                    if(selectedYearIndex==0){
                        parms.put("jiehuo_time", DateUtils.getCurrentDate());
                        // Immediate orders run from the current date to two hours ahead:
                        // 1000*60*60*2 = 7,200,000 ms added to now.
                        parms.put("jiehuo_end_time", DateUtils.formatDateAndTime(System.currentTimeMillis()+(1000*60*60*2)));
                    }else {
                        parms.put("jiehuo_time", pre+times);
                        parms.put("jiehuo_end_time", pre+endTimes);
                    }
                    if(leibie!=null){
                        parms.put("car_type_id",leibie.getId()+"");
                    }

                    Logger.e("jiehuo_time="+DateUtils.getCurrentDate());
                    Logger.e("jiehuo_time "+pre+times);
                    Logger.e("jiehuo_time "+pre+endTimes);
                    XiaDanBottomDialog.this.onLis.queding(parms);
                }
            }
        });

        view.findViewById(R.id.dialog_xiadan_select_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(XiaDanBottomDialog.this.onLis!=null){
                    XiaDanBottomDialog.this.onLis.selectTime();
                }
            }
        });

        view.findViewById(R.id.dialog_xiadan_mianze).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,WebActivity.class);
                intent.putExtra("url", "http://www.cargo-service.example/note/index.html");
                context.startActivity(intent);
            }
        });

        view.findViewById(R.id.dialog_xiadan_select_time_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(XiaDanBottomDialog.this.onLis!=null){
                    XiaDanBottomDialog.this.onLis.selectTime();
                }
            }
        });
        view.findViewById(R.id.ic_xiadan_cheliang_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(XiaDanBottomDialog.this.onLis!=null){
                    XiaDanBottomDialog.this.onLis.selectCheLiang();
                }
            }
        });
        view.findViewById(R.id.ic_xiadan_ima_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagerPostion++;
                // Wraps around the ends. With 3 trucks, stepping right from 2 gives 3, which
                // resets to 0; stepping left from 0 gives -1, which becomes 2.
                if(pagerPostion>=MAXpagerPostion){
                    pagerPostion=0;
                }
                if(dialog_xiadan_vp1!=null)
                    dialog_xiadan_vp1.setCurrentItem(pagerPostion);
            }
        });
        view.findViewById(R.id.ic_xiadan_ima_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagerPostion--;
                if(pagerPostion<0){
                    pagerPostion=MAXpagerPostion-1;
                }
                if(dialog_xiadan_vp1!=null)
                    dialog_xiadan_vp1.setCurrentItem(pagerPostion);

            }
        });
        dialog_xiadan_jinqian= (TextView) view.findViewById(R.id.dialog_xiadan_jinqian);
        dialog_xiadan_tab= (TabLayout) view.findViewById(R.id.dialog_xiadan_tab);
        dialog_xiadan_time= (TextView) view.findViewById(R.id.dialog_xiadan_time);
        dialog_xiadan_day= (TextView) view.findViewById(R.id.dialog_xiadan_day);
        dialog_xiadan_et_zhongliang= (EditText) view.findViewById(R.id.dialog_xiadan_et_zhongliang);
        dialog_xiadan_et_tiji= (EditText) view.findViewById(R.id.dialog_xiadan_et_tiji);
        RecyclerView dialog_xiadan_recy= (RecyclerView) view.findViewById(R.id.dialog_xiadan_recy);
        // only the first three car types are offered
        if(bean.getData()!=null&&bean.getData().getCar_type()!=null){
            for(int i=0;i<bean.getData().getCar_type().size();i++){
                if(i<3){
                    arrayList.add(bean.getData().getCar_type().get(i));
                }
            }
        }
        XiaDanBottonRecyAdapter adapter=new XiaDanBottonRecyAdapter(arrayList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dialog_xiadan_recy.setLayoutManager(manager);
        dialog_xiadan_recy.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the last tapped row keeps the selected state, because the previous row is
                // cleared before the new one is marked.
                if(lasterView!=null){
                    lasterView.setSelected(false);
                }
                leibie=arrayList.get(position);
                view.setSelected(true);
                lasterView=view;
            }
        });
        setContentView(view);
        // After decor padding is removed, the final attributes give full width, content height and
        // bottom gravity. The earlier MATCH_PARENT height from setLayout is replaced by
        // WRAP_CONTENT.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomMenuAnim);
        // Runs after onLis is assigned, because the pager setup may call setCarId straight away.
        initCiewPager(context);
    }
    View lasterView;
    /**
     * Builds the truck carousel and its tabs. With no trucks it returns early, leaving no adapter,
     * no tabs and no page listener.
     */
    private void initCiewPager(Context context) {
        dialog_xiadan_vp1 = (ViewPager) view.findViewById(R.id.dialog_xiadan_vp);
        dialog_xiadan_vp1.setPageMargin(1);
        dialog_xiadan_vp1.setOffscreenPageLimit(2);
        dialog_xiadan_vp1.setPageTransformer(true,new ScalePageTransformer());
        XiaDanPagerAdapter adapter=new XiaDanPagerAdapter(context);
        List<MainInitBean.DataBean.TrucksBean> data = bean.getData()==null?null:bean.getData().getTrucks();
        if(data==null||data.size()==0)
            return;
        adapter.addAll(data);
        dialog_xiadan_vp1.setAdapter(adapter);
        MAXpagerPostion=bean.getData().getTrucks().size();
        // Starts on the middle page: 5 trucks give index 2, 4 give 2, and 1 gives 0. The host is
        // told about this truck before any swipe.
        pagerPostion= MAXpagerPostion /2;
        dialog_xiadan_vp1.setCurrentItem(pagerPostion);
        if(onLis!=null){
            onLis.setCarId(bean.getData().getTrucks().get(pagerPostion));
        }
        dialog_xiadan_vp1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes, arrow taps and setPostion all end up here. The index is synced, the
                // price display and flag are reset, and the new truck is reported so it can be
                // priced again.
                pagerPostion=position;
                dialog_xiadan_jinqian.setText("---");
                isPrice=false;
                if(onLis!=null){
                    onLis.setCarId(bean.getData().getTrucks().get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        for(MainInitBean.DataBean.TrucksBean b:data){
            TabLayout.Tab tab = dialog_xiadan_tab.newTab().setText(b.getTruck_name());
            dialog_xiadan_tab.addTab(tab);
            Logger.e(b.getTruck_name());
        }
        dialog_xiadan_tab.setupWithViewPager(dialog_xiadan_vp1);
    }



    @Override
    public void onBackPressed() {
        if(onLis!=null)
            onLis.onBack();
    }
    private int selectedDayIndex;
    private int selectedYearIndex;

    /**
     * Needs the pager from construction. When this changes the page, onPageSelected resets the
     * price.
     */
    public void setPostion(int postion) {
        dialog_xiadan_vp1.setCurrentItem(postion);
    }
}
