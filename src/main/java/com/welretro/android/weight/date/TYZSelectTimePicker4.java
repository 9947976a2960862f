/*
 * Builds a two-wheel dialog picker: the left wheel always lists 今天, 明天 and 后天, and the right wheel
 * lists twelve two-hour slots covering the whole day. makeCenterView swaps the right wheel to
 * today's remaining slots, which setJDats builds, when the first day is chosen. Each wheel's
 * listener records its index. onSubmit turns the indices back into positions in days and times,
 * using the hours offset left by setJDats. It skips reporting when today has no slot left, and
 * otherwise notifies an OnYearMonthDayPickListener with the slot and a formatted timestamp.
 */
package com.welretro.android.weight.date;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretro.android.utils.DateUtils;
import com.welretro.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 选择日期和时间段picker
 */
public class TYZSelectTimePicker4 extends WheelPicker {

    /**
     * 选中的item索引
     */
    private int selectedYearIndex = 0;
    /**
     * Index into the list dayView currently shows, so for today it counts positions in jDats.
     */
    private int selectedDayIndex = 0;
    /*选择监听*/
    private OnDatePickListener onDatePickListener;

    private OnKeyBackDayPickListener onKeyBackDayPickListener;
    /* 数据源 */
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();
    private WheelView dayView;

    /**
     * Today's remaining slots, rebuilt by setJDats whenever the first day entry is chosen.
     */
    private ArrayList<String> jDats = new ArrayList<>();
    /* 文本显示 */
    private String yearLabel = " ";
    private String monthLabel = " ";
    private String dayLabel = " ";

    /**
     * First slot hour in jDats; hours/2 is how many entries of days were dropped, so hours 14
     * skips seven.
     */
    private int hours;

    /**
     * Thirteen boundaries for twelve slots; entry i of days runs from times[i] to times[i+1], and
     * the last slot ends at 23:59 instead of 24:00.
     */
    String[] times = {"00:00","02:00", "04:00", "06:00","08:00", "10:00", "12:00", "14:00", "16:00", "18:00","20:00", "22:00","23:59"};


    public TYZSelectTimePicker4(Activity activity) {

        super(activity);
        // isTotal is never reset in this class, so index 0 always means today and dayOffset in
        // onSubmit is always 0.
        isTotal=true;
        years.add("今天");
        years.add("明天");
        years.add("后天");

        // Twelve slots, 0:00-2:00 through 22:00-24:00.
        for (int i = 0; i <=22; i++, i++) {
            days.add(i + ":00" + "-" + (i + 2) + ":00");
        }

    }

    private void setJDats(int date) {
        jDats.clear();
        // Rounds an odd value up to the next even start, with no lower clamp because the slots
        // start at 0; 13 gives hours 14 and slots 14:00-16:00 to 22:00-24:00, while 23 gives 24
        // and an empty list.
        if (date % 2 != 0) {
            hours = date + 1;
        } else {
            hours = date;
        }


        for (int i = hours; i <= 22; i++, i++) {
            jDats.add(i + ":00" + "-" + (i + 2) + ":00");
        }
    }

    /**
     * 设置标签
     */
    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }


    /**
     * 设置年份的数据起点
     *
     * @param start 起始年份
     * @param end   结束年份
     */
    public void setRange(int start, int end) {
        years.clear();
        for (int i = start; i <= end; i++) {
            years.add(String.valueOf(i));
        }
    }

    /**
     * 指定item索引
     *
     * @param items 没个item的元素
     * @param value 需要找到的元素
     * @return 找到的元素索引, 未找到默认为 0
     */
    private int findItemIndex(ArrayList<String> items, int value) {
        int index;
        try {
        // The comparator strips one leading zero and parses both sides as integers; text entries
        // such as 今天 or 0:00-2:00 don't parse, and the catch then returns 0.
        index = Collections.binarySearch(items, value, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                String lhs_str = lhs.toString();
                String rhs_str = rhs.toString();
                if (lhs_str.startsWith("0")) {
                    lhs_str = lhs_str.substring(1);
                }
                if (rhs_str.startsWith("0")) {
                    rhs_str = rhs_str.substring(1);
                }
                return Integer.parseInt(lhs_str) - Integer.parseInt(rhs_str);
            }
        });
        } catch (NumberFormatException e) {
            return 0;
        }
        // A miss, shown by a negative insertion point, also maps to 0.
        return index < 0 ? 0 : index;
    }

    /**
     * 设置初始选中日期的索引
     */
    public void setSelectedItem(int year, int month, int day) {
        selectedYearIndex = findItemIndex(years, year);
        // The month argument is not used.
        selectedDayIndex = findItemIndex(days, day);
    }

    /**
     * 设置选择结果被选中监听
     */
    public void setOnDatePickListener(OnDatePickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }

    @Override
    @NonNull
    protected View makeCenterView() {
        LinearLayout ll_content = new LinearLayout(activity);
        ll_content.setOrientation(LinearLayout.HORIZONTAL);
        ll_content.setGravity(Gravity.CENTER);

        WheelView yearView = new WheelView(activity.getBaseContext());
        LinearLayout.LayoutParams yearParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        yearView.setLayoutParams(yearParams);
        yearView.setTextSize(textSize);
        yearView.setTextColor(textColorNormal, textColorFocus);
        yearView.setLineVisible(lineVisible);
        yearView.setLineColor(lineColor);
        yearView.setOffset(offset);

        ll_content.addView(yearView);

        TextView  tv_space = new TextView(activity);
        ll_content.addView(tv_space, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tv_space.setTextSize(textSize);
        tv_space.setTextColor(textColorFocus);
        tv_space.setText("          ");


        dayView = new WheelView(activity.getBaseContext());
        LinearLayout.LayoutParams dayParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        dayView.setLayoutParams(dayParams);
        dayView.setTextSize(textSize);
        dayView.setTextColor(textColorNormal, textColorFocus);
        dayView.setLineVisible(lineVisible); // visible
        dayView.setLineColor(lineColor);
        dayView.setOffset(offset);
        ll_content.addView(dayView);

        if (selectedYearIndex == 0) {
            yearView.setItems(years);
        } else {
            yearView.setItems(years, selectedYearIndex);
        }

        dayView.setItems(days, selectedDayIndex);

        yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                // Choosing the first entry shows only today's remaining slots; any other entry
                // restores all twelve.
                if (index == 0 && isTotal) {
                    setJDats(DateUtils.getTime1());
                    dayView.setItems(jDats);
                } else {
                    dayView.setItems(days);
                    dayView.setVisibility(View.VISIBLE);
                }
                selectedYearIndex = index;

            }
        });

        dayView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedDayIndex = index;
            }
        });
        return ll_content;
    }

    private boolean isTotal = false;

    @Override
    protected void onSubmit() {
        // The dialog closes even when no listener is set. A listener must implement
        // OnYearMonthDayPickListener, because it is cast to that type.
        dismiss();
        if (onDatePickListener == null) return;
        // No slot is left today, so there is nothing to report.
        if (selectedYearIndex == 0 && isTotal && hours / 2 + selectedDayIndex >= days.size()) return;

        String year = getSelectedYear();
        String day = getSelectedDay();


        // For today, the wheel index is shifted by hours/2. For example, hours 14 with
        // selectedDayIndex 2 gives index 9, start 18:00 and end 20:00, with the current time as
        // dateTime. For other days, dayOffset is 0, so 后天 (index 2) adds 172800000 ms to the
        // current time.
        if (selectedYearIndex == 0 && isTotal) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(year, day,
                    selectedYearIndex,  hours==0?selectedDayIndex :  hours/2+selectedDayIndex,times[hours/2+selectedDayIndex], times[hours/2+selectedDayIndex + 1]
                    ,DateUtils.formatDateAndTime2(System.currentTimeMillis()));
            Logger.e("hours="+hours);
            Logger.e("onSubmit="+ times[hours/2+selectedDayIndex]);
        } else {
            // 没有"今天"时第一项是明天，需要多偏移一天
            int dayOffset=isTotal?0:1;
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(year, day,
                    selectedYearIndex, selectedDayIndex,
                    times[selectedDayIndex], times[selectedDayIndex + 1],
                    DateUtils.formatDateAndTime2(System.currentTimeMillis()+86400000*(selectedYearIndex+dayOffset)));
            Logger.e(times[selectedDayIndex]);
        }

    }

    public String getSelectedYear() {
        return years.get(selectedYearIndex);
    }

    public String getSelectedDay() {
        if (selectedYearIndex == 0 && isTotal) {
            // Maps the jDats position back to days with the same hours/2 shift used in onSubmit.
            return days.get(hours/2+selectedDayIndex);
        }
        return days.get(selectedDayIndex);
    }

    //-------------------监听-------------------//
    // 监听退出键
    public interface OnKeyBackDayPickListener {
        void onKeyBack();
    }

    public void setOnKeyBackDayPickListener(OnKeyBackDayPickListener onKeyBackDayPickListener) {
        this.onKeyBackDayPickListener = onKeyBackDayPickListener;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a back-key listener set, the back key is consumed and false is returned without
        // calling the superclass; every other case goes to WheelPicker.
        if (onKeyBackDayPickListener != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onKeyBackDayPickListener.onKeyBack();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 同时触发事件自定义监听
     */
    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        /**
         * Receives the day label, the slot label, the day index, the slot index into days, the
         * slot's start and end from times, and a timestamp formatted by
         * DateUtils.formatDateAndTime2.
         */
        void onDatePicked(String year, String day
                , int selectedYearIndex, int selectedDayIndex, String startTime, String endTime, String dateTime);
    }

    /**
     * 事件自定义监听
     */
    public interface OnDatePickListener {
    }
}
