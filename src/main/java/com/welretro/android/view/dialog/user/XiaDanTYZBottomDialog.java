/*
 * Bottom-sheet order dialog that collects a loading time window, pickup and delivery toggles and a
 * payment choice, and passes them to the XiadanOnLis callback as string maps. The constructor
 * inflates the layout and pre-selects pickup or delivery when the bean carries non-zero start or
 * end coordinates. It then wires the click handlers. Each toggle flips its flag, blanks the price
 * to "---" and asks getPrice for a new quote, which the caller shows through setPrice. Confirm
 * works only after setTime has stored the window bounds and the day label, and it then sends the
 * full order map to queding.
 */
package com.welretro.android.view.dialog.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welretro.android.R;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.utils.DateUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.activity.driver.WebActivity;

import java.util.HashMap;
import java.util.Map;

/*
 * Description：下单弹框
 */

public class XiaDanTYZBottomDialog extends Dialog {
    /**
     * Start of the loading window, set only by setTime; confirm refuses the order while it is
     * null.
     */
    private String times;
    /**
     * End of the window, also set by setTime and appended to the same date prefix as times.
     */
    private String endTimes;
    private XiadanOnLis onLis;
    /**
     * True after setTime, or from construction when price is 1; confirm also needs times to be
     * non-null.
     */
    private boolean isSelectTime;
    private View view;
    /**
     * Price label; a toggle resets it to "---" and it stays so until setPrice writes the new
     * quote.
     */
    private final TextView dialog_xiadan_jinqian;
    private final TextView dialog_xiadan_time;
    /**
     * Holds the stringdate given to setTime; confirm reads it back to build the date part of both
     * times.
     */
    private final TextView dialog_xiadan_day;
    /**
     * Starts false and is set true only when the start coordinates are non-zero.
     */
    private boolean isShangmen = false;
    /**
     * True when the bean has non-zero end coordinates, or after the delivery row is toggled on;
     * sent as is_need_songhuo.
     */
    private boolean isSonghuo;
    /**
     * Payment choice, off by default; true maps to pay_way "0" and false to "1" in every map built
     * here.
     */
    private boolean isDaofu = false;

    public XiaDanTYZBottomDialog(final Context context, int defStyleRes, ParmsXiaDanBean xiaDanBean, int price, XiadanOnLis onLis)
    {
        super(context,defStyleRes);


        Window window = getWindow();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it instead
        // of being caught by the dialog.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_xiadan_tyz, null);
        this.onLis = onLis;


        // With price 1 the time prompt is hidden and confirm is enabled at once, but the confirm
        // handler still rejects the order until setTime has supplied times.
        if (price==1)
        {
            view.findViewById(R.id.dialog_xiadan_select_time_text).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_xiadan_button_queding).setEnabled(true);
            view.findViewById(R.id.dialog_xiadan_button_queding).setSelected(true);
            isSelectTime = true;
        }

        view.findViewById(R.id.dialog_xiadan_button_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onLis !=null)
                {
                    if (!isSelectTime || times == null)
                    {
                        UIUtils.showToastSafe("请选择装车时间");
                        return;
                    }
                    Map<String, String> map=new HashMap<>();
                    // The chosen year is put in front of the day label text, so the
                    // label must not carry its own year. The result reads "<year>-<day label>
                    // <times>".
                    String time  = DateUtils.yearOfMonthDay(dialog_xiadan_day.getText().toString())+"-"  +""+dialog_xiadan_day.getText().toString()+" ";




                    // Both keys share one date prefix and differ only in the appended bound, so
                    // start and end always fall on the same day.
                    map.put("jiehuo_time",time+times);
                    map.put("jiehuo_end_time",time+endTimes);

                    // Both the delivery (shangmen) and the pickup (mianfei) flags go with the order.
                    String shangmen = isSonghuo?"1":"0";
                    // Despite the local names, is_need_songhuo carries isSonghuo and is_need_quhuo
                    // carries isShangmen.
                    String mianfei = isShangmen?"1":"0";
                    map.put("is_need_songhuo",shangmen);
                    map.put("is_need_quhuo",mianfei);
                    if (isDaofu)
                    {
                        map.put("pay_way","0");
                    }else
                    {
                        map.put("pay_way","1");
                    }

                    // Nothing here dismisses the dialog; closing it after confirm is left to the
                    // callback.
                    onLis.queding(map);
                }
            }
        });

        view.findViewById(R.id.dialog_xiadan_select_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onLis !=null){
                    onLis.selectTime();
                }
            }
        });

        // Both coordinates must be non-zero, so a start at latitude 0 with any longitude leaves
        // pickup off.
        if (xiaDanBean.getStart_lat()!=0&&xiaDanBean.getStart_lng()!=0)
        {
            isShangmen = true;
            view.findViewById(R.id.xiadan_tyz_shangmen).setSelected(isShangmen);
        }

        if (xiaDanBean.getEnd_lat()!=0&&xiaDanBean.getEnd_lng()!=0)
        {
            isSonghuo = true;
            view.findViewById(R.id.xiadan_tyz_songhuo).setSelected(isSonghuo);
        }

        view.findViewById(R.id.xiadan_tyz_ll_shangmen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling needs a listener, non-zero start coordinates and a non-empty start
                // title; if any is missing, including a null listener, only the address toast
                // appears and the flag is left as it was.
                if(onLis !=null&&
                        xiaDanBean.getStart_lng()!=0&&
                        xiaDanBean.getStart_lat()!=0&&
                        !StringUtils.isEmpty(xiaDanBean.getStart_title()))
                {

                    isShangmen = !isShangmen;
                    // v is the clicked row, so this lookup finds the indicator inside that row.
                    v.findViewById(R.id.xiadan_tyz_shangmen).setSelected(isShangmen);
                    // The old quote no longer matches the options, so "---" stands until the
                    // caller answers getPrice with setPrice.
                    dialog_xiadan_jinqian.setText("---");
                    Map<String, String> map=new HashMap<>();
                    String songhuo = isSonghuo?"1":"0";
                    String mianfei = isShangmen?"1":"0";
                    map.put("is_need_quhuo",mianfei);
                    map.put("is_need_songhuo",songhuo);
                    if (isDaofu)
                    {
                        map.put("pay_way","0");
                    }else
                    {
                        map.put("pay_way","1");
                    }

                    onLis.getPrice(map);
                }else
                {
                    ToastUtil.show("没有填写发货地址");
                }
            }
        });

        view.findViewById(R.id.xiadan_tyz_ll_zhifu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The payment toggle has no address condition; its quote request carries the
                // current pickup and delivery flags unchanged.
                isDaofu = !isDaofu;
                v.findViewById(R.id.xiadan_tyz_zhifu).setSelected(isDaofu);
                dialog_xiadan_jinqian.setText("---");
                Map<String, String> map=new HashMap<>();
                String songhuo = isSonghuo?"1":"0";
                String mianfei = isShangmen?"1":"0";
                map.put("is_need_quhuo",mianfei);
                map.put("is_need_songhuo",songhuo);
                if (isDaofu)
                {
                    map.put("pay_way","0");
                }else
                {
                    map.put("pay_way","1");
                }

                onLis.getPrice(map);

            }
        });

        view.findViewById(R.id.xiadan_tyz_ll_songhuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rules as the pickup row, checked against the end coordinates and end title.
                if(onLis !=null&&
                        xiaDanBean.getEnd_lat()!=0&&
                        xiaDanBean.getEnd_lng()!=0&&
                        !StringUtils.isEmpty(xiaDanBean.getEnd_title()))
                {

                    isSonghuo = !isSonghuo;
                    v.findViewById(R.id.xiadan_tyz_songhuo).setSelected(isSonghuo);
                    dialog_xiadan_jinqian.setText("---");
                    Map<String, String> map=new HashMap<>();
                    String songhuo = isSonghuo?"1":"0";
                    String mianfei = isShangmen?"1":"0";
                    map.put("is_need_quhuo",mianfei);
                    map.put("is_need_songhuo",songhuo);
                    if (isDaofu)
                    {
                        map.put("pay_way","0");
                    }else
                    {
                        map.put("pay_way","1");
                    }

                    onLis.getPrice(map);
                }else
                {
                    ToastUtil.show("没有填写收货地址");
                }
            }
        });

        view.findViewById(R.id.dialog_xiadan_select_time_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onLis !=null){
                    onLis.selectTime();
                }
            }
        });

        view.findViewById(R.id.dialog_xiadan_mianze).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the notice page in WebActivity, passing its address in the "url" extra.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "http://www.freight.example/note/index.html");
                context.startActivity(intent);
            }
        });



        // These final fields are assigned after the listeners are created; the listeners read them
        // only on click, after the constructor has finished.
        dialog_xiadan_jinqian = (TextView) view.findViewById(R.id.dialog_xiadan_jinqian);
        dialog_xiadan_time = (TextView) view.findViewById(R.id.dialog_xiadan_time);
        dialog_xiadan_day = (TextView) view.findViewById(R.id.dialog_xiadan_day);



        // Exact string match: only "0.00" shows as "---", while a value such as "0" or "0.0" is
        // shown as given.
        if ("0.00".equals(xiaDanBean.getPrice()))
        {
            dialog_xiadan_jinqian.setText("---");
        }else
        {
            dialog_xiadan_jinqian.setText(xiaDanBean.getPrice());
        }

        setContentView(view);
        // Zero decor padding and full width let the sheet reach both screen edges; the height then
        // wraps the content and the gravity pins it to the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomMenuAnim);

    }

    /**
     * Must run before confirm can succeed: it stores both window bounds, shows the time row,
     * enables confirm and puts stringdate into the day label that confirm reads back.
     */
    public void setTime(String title,String time,int year, int day, String times,String endTimes,String stringdate) {
        this.times = times;
        this.endTimes = endTimes;
        view.findViewById(R.id.dialog_xiadan_select_time).setVisibility(View.VISIBLE);
        view.findViewById(R.id.dialog_xiadan_select_time_text).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_xiadan_button_queding).setEnabled(true);
        view.findViewById(R.id.dialog_xiadan_button_queding).setSelected(true);
        isSelectTime = true;
        dialog_xiadan_time.setText(time);
        dialog_xiadan_day.setText(stringdate);

    }

    @Override
    public void onBackPressed() {
        if(onLis !=null)
            onLis.onBack();
    }

    /**
     * Writes price into the price label, replacing the "---" placeholder set by a toggle.
     */
    public void setPrice(String price,String yu) {
        dialog_xiadan_jinqian.setText(price);
    }

    /**
     * queding gets jiehuo_time, jiehuo_end_time, is_need_quhuo, is_need_songhuo and pay_way.
     * getPrice gets is_need_quhuo, is_need_songhuo and pay_way.
     */
    public interface XiadanOnLis{
        void onBack();
        void selectTime();
        void queding(Map<String,String> map);
        void selectMark();
        void getPrice(Map<String,String> map);
    }
}
