/*
 * Bottom-sheet order dialog that collects only a loading time window and passes it to the
 * XiadanOnLis callback. The caller passes the chosen window and a year index to setTime, which
 * fills the time label and writes a day label computed from the current clock. Confirm later joins
 * a year prefix, that label and each window bound into jiehuo_time and jiehuo_end_time. The price
 * label shows the bean price as given and can be replaced through setPrice. Back presses go to the
 * callback instead of closing the dialog.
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
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.activity.driver.WebActivity;

import java.util.HashMap;
import java.util.Map;

/*
 * Description：下单弹框
 */

public class XiaDanTYZBottomDialog2 extends Dialog {
    private String times;
    private String endTimes;
    private XiadanOnLis onLis;
    /**
     * Set by setTime or, at construction, by price 1; it is the only condition confirm checks.
     */
    private boolean isSelectTime;
    private View view;
    private final TextView dialog_xiadan_jinqian;
    private final TextView dialog_xiadan_time;
    private final TextView dialog_xiadan_day;
    private int selectedDayIndex;
    /**
     * Chooses both the day-label offset in setTime and the year prefix in confirm.
     */
    private int selectedYearIndex;

    /**
     * Stores the window bounds and indexes, shows the time row and enables confirm.
     */
    public void setTime(String title,String time,int year, int day, String times,String endTimes) {
        this.times = times;
        this.endTimes = endTimes;
        view.findViewById(R.id.dialog_xiadan_select_time).setVisibility(View.VISIBLE);
        view.findViewById(R.id.dialog_xiadan_select_time_text).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_xiadan_button_queding).setEnabled(true);
        view.findViewById(R.id.dialog_xiadan_button_queding).setSelected(true);
        isSelectTime = true;
        selectedDayIndex = day;
        selectedYearIndex = year;
        dialog_xiadan_time.setText(time);
        // 0 = today, 1 = tomorrow, 2 = the day after
        switch (selectedYearIndex)
        {
            // Any index other than 0, 1 or 2 leaves the day label as it was.
            case 0:
                dialog_xiadan_day.setText(DateUtils.formatDateAndTime2(System.currentTimeMillis()));
                break;

            case 1:
                // One day is 24*60*60*1000 = 86,400,000 ms, so case 1 formats now plus 86,400,000
                // and case 2 now plus 172,800,000; both products fit in an int before being added
                // to the long clock.
                dialog_xiadan_day.setText(DateUtils.formatDateAndTime2(System.currentTimeMillis()+1*24*60*60*1000));
                break;

            case 2:

                dialog_xiadan_day.setText(DateUtils.formatDateAndTime2(System.currentTimeMillis()+2*24*60*60*1000));

                break;
        }
    }

    public XiaDanTYZBottomDialog2(final Context context, int defStyleRes, ParmsXiaDanBean xiaDanBean, int price, XiadanOnLis onLis)
    {
        super(context,defStyleRes);


        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // No pickup, delivery or payment rows are wired for this layout, so no quote requests are
        // sent from here.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_xiadan_ling, null);
        this.onLis = onLis;


        // With price 1 confirm is enabled at once, and here that already passes the only check
        // confirm makes.
        if (price==1)
        {
            view.findViewById(R.id.dialog_xiadan_select_time_text).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_xiadan_button_queding).setEnabled(true);
            view.findViewById(R.id.dialog_xiadan_button_queding).setSelected(true);
            isSelectTime = true;
        }

        // The confirm map holds only jiehuo_time and jiehuo_end_time. These are built from the
        // year of the day label, the day label and the stored window bounds.
        view.findViewById(R.id.dialog_xiadan_button_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onLis !=null)
                {
                    if (!isSelectTime)
                    {
                        UIUtils.showToastSafe("请选择装车时间");
                        return;
                    }
                    Map<String, String> map=new HashMap<>();
                    // The year prefix comes from DateUtils.yearInDays(selectedYearIndex), the same
                    // index that chose the day label in setTime.
                    String time  = DateUtils.yearInDays(selectedYearIndex)+"-"  +""+dialog_xiadan_day.getText().toString()+" ";


                    map.put("jiehuo_time",time+times);
                    map.put("jiehuo_end_time",time+endTimes);

                    // The dialog stays open; closing it after confirm is left to the callback.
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

                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "http://www.freight.example/note/index.html");
                context.startActivity(intent);
            }
        });


        // Assigned after the listeners are created; the listeners read these fields only on click,
        // after the constructor has finished.
        dialog_xiadan_jinqian = (TextView) view.findViewById(R.id.dialog_xiadan_jinqian);
        dialog_xiadan_time = (TextView) view.findViewById(R.id.dialog_xiadan_time);
        dialog_xiadan_day = (TextView) view.findViewById(R.id.dialog_xiadan_day);
        // A price of "0.00" is shown as given, with no "---" placeholder.
        dialog_xiadan_jinqian.setText(xiaDanBean.getPrice());

        setContentView(view);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomMenuAnim);

    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close the dialog; the callback decides, and with
        // no listener Back does nothing.
        if(onLis !=null)
            onLis.onBack();
    }

    public void setPrice(String price,String yu) {
        // Replaces the price label text with price.
        dialog_xiadan_jinqian.setText(price);
    }

    public interface XiadanOnLis{
        void onBack();
        void selectTime();
        void queding(Map<String,String> map);
        void selectMark();
    }
}
