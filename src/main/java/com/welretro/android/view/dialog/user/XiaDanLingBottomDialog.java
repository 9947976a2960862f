/*
 * Bottom-sheet confirm step that shows a price string taken from a parameter bean. The user picks
 * a loading time through the listener, and confirm passes only the two loading-window fields to
 * the listener. Only time selection blocks confirm here, and type 1 counts the time as already
 * chosen.
 */
package com.welretro.android.view.dialog.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class XiaDanLingBottomDialog extends Dialog {
    private XiadanOnLis onLis;
    private TextView dialog_xiadan_jinqian,dialog_xiadan_time,dialog_xiadan_day;
    private View view;
    /**
     * With type 1 this starts true without any setTime call, so selectedYearIndex keeps its
     * default 0 and confirm takes the immediate branch.
     */
    private boolean isSelectTime;
    private String times;
    private String endTimes;

    /**
     * Index 0 labels the day as immediate use and hides the time; indexes 1 to 3 label today,
     * tomorrow and two days ahead, from now plus 86,400,000 ms per day. It also enables confirm
     * and stores times and endTimes for the window.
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
                dialog_xiadan_day.setText(DateUtils.formatDateAndTime2(System.currentTimeMillis()+(1000*60*60*24)));
                break;
            case 3:
                dialog_xiadan_day.setText(DateUtils.formatDateAndTime2(System.currentTimeMillis()+(1000*60*60*24*2)));
                break;
        }
    }


    public interface XiadanOnLis{
        void selectTime();
        void selectMark();
        void onBack();
        void queding(Map<String,String> parms);
    }

    private int selectedDayIndex;
    private int selectedYearIndex;
    public XiaDanLingBottomDialog(Context context, int theme, ParmsXiaDanBean bean, int type, XiadanOnLis onLis) {
        super(context, theme);
        final Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_xiadan_ling, null);
        this.onLis=onLis;
        // Type 1 hides the time prompt and enables confirm at once. If setTime is never called,
        // confirm sends the current date and now plus 7,200,000 ms (two hours).
        if(type==1){
            view.findViewById(R.id.dialog_xiadan_select_time_text).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_xiadan_button_queding).setEnabled(true);
            view.findViewById(R.id.dialog_xiadan_button_queding).setSelected(true);
            isSelectTime =true;
        }


        view.findViewById(R.id.dialog_xiadan_button_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(XiaDanLingBottomDialog.this.onLis!=null){
                    if(!isSelectTime){
                        UIUtils.showToastSafe("请选择装车时间");
                        return;
                    }
                    Map<String,String> parms=new HashMap<>();
                    // Year of the chosen day, then the day label, then a space; times or endTimes
                    // appended to it gives each bound of a non-immediate window.
                    String pre=DateUtils.yearInDays(selectedYearIndex-1)+"-"+dialog_xiadan_day.getText().toString()+" ";
                    if(selectedYearIndex==0){
                        parms.put("jiehuo_time", DateUtils.getCurrentDate());
                        parms.put("jiehuo_end_time", DateUtils.formatDateAndTime(System.currentTimeMillis()+(1000*60*60*2)));
                    }else {
                        parms.put("jiehuo_time", pre+times);
                        parms.put("jiehuo_end_time", pre+endTimes);
                    }
                    XiaDanLingBottomDialog.this.onLis.queding(parms);
                }
            }
        });

        view.findViewById(R.id.dialog_xiadan_select_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(XiaDanLingBottomDialog.this.onLis!=null){
                    XiaDanLingBottomDialog.this.onLis.selectTime();
                }
            }
        });
        view.findViewById(R.id.dialog_xiadan_select_time_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(XiaDanLingBottomDialog.this.onLis!=null){
                    XiaDanLingBottomDialog.this.onLis.selectTime();
                }
            }
        });
        view.findViewById(R.id.dialog_xiadan_mianze).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,WebActivity.class);
                intent.putExtra("url","http://www.cargo-service.example/note/index.html");
                context.startActivity(intent);

            }
        });



        dialog_xiadan_jinqian= (TextView) view.findViewById(R.id.dialog_xiadan_jinqian);
        dialog_xiadan_time= (TextView) view.findViewById(R.id.dialog_xiadan_time);
        dialog_xiadan_day= (TextView) view.findViewById(R.id.dialog_xiadan_day);
        // The price text comes straight from the bean string, with no formatting, and setPrice can
        // replace it later.
        dialog_xiadan_jinqian.setText(bean.getPrice());

        setContentView(view);
        // Decor padding is removed; the final attributes give full width, content height, bottom
        // gravity and the bottom-sheet animation.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomMenuAnim);
    }

    @Override
    public void onBackPressed() {
        if(onLis!=null)
            onLis.onBack();
    }

    /**
     * Replaces only the shown fee text; whether confirm is allowed does not depend on it.
     */
    public void setPrice(String fee, String desc) {
        dialog_xiadan_jinqian.setText(fee);
    }
}
