/*
 * Shows a two-wheel picker on top of WheelPicker: the left wheel picks one of three fixed day
 * labels, and the right wheel shows a single capacity line with volume and weight for that day,
 * read from the TYZTimeBean.DataBean given to the constructor. Choosing a left entry stores its
 * index, rebuilds days from the matching bean getters, and then refreshes the right wheel.
 * onSubmit passes both labels, the two indexes and a start and end from times to the listener,
 * cast to OnYearMonthDayPickListener.
 */
package com.welretro.android.weight.date;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretro.android.model.bean.TYZTimeBean;
import com.welretro.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class TYZSelectTimePicker2 extends WheelPicker {

    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();


    private String yearLabel = " ";
    private String monthLabel = " ";
    private String dayLabel = " ";

    private int selectedYearIndex = 0;
    private int selectedDayIndex = 0;

    private OnDatePickListener onDatePickListener;
    private OnKeyBackDayPickListener onKeyBackDayPickListener;

    private WheelView dayView;


    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String day, int yearIndex
                , int dayIndex, String startTime, String endTime);
    }

    public interface OnKeyBackDayPickListener {
        void onKeyBack();
    }


    protected interface OnDatePickListener {
    }
    /**
     * Only the data part of the bean is kept, and every capacity line is built from it, so a null
     * getData() result makes the constructor throw when it builds the first line.
     */
    private TYZTimeBean.DataBean tyzTimeBean;
    public TYZSelectTimePicker2(Activity activity, TYZTimeBean tyzTimeBean) {
        super(activity);
        this.tyzTimeBean = tyzTimeBean.getData();
        years.add("今天");
        years.add("明天");
        years.add("后天");
        // Starts with today's line so the right wheel has content before any left selection.
        days.add(this.tyzTimeBean.getToday_vol()+"方"+this.tyzTimeBean.getToday_weight()+"吨");

    }


    /**
     * Boundaries indexed by the right wheel's position; with days holding one line, index 0 gives
     * "00:00" and "02:00".
     */
    String[] times = {"00:00", "02:00", "04:00", "06:00", "08:00", "10:00", "12:00", "14:00", "16:00", "18:00", "20:00", "22:00", "23:59"};

    private ArrayList<String> jDats = new ArrayList<>();
    /**
     * Not assigned anywhere in this class, so it stays 0 and hours/2 adds nothing in onSubmit or
     * getSelectedDay.
     */
    private int hours;

    /**
     * Replaces days with the single line for selectedYearIndex 0, 1 or 2; any other index, which
     * setRange can make possible, leaves days empty.
     */
    private void setJDats() {
        days.clear();
        switch (selectedYearIndex){
            case 0:
                days.add(this.tyzTimeBean.getToday_vol()+"方"+this.tyzTimeBean.getToday_weight()+"吨");
                break;
            case 1:
                days.add(this.tyzTimeBean.getTommorrow_vol()+"方"+this.tyzTimeBean.getTommorrow_weight()+"吨");
                break;
            case 2:
                days.add(this.tyzTimeBean.getTommorrow_next_vol()+"方"+this.tyzTimeBean.getTommorrow_next_weight()+"吨");
                break;
        }

    }


    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }


    /**
     * makeCenterView shows years as they are, so numbers set here replace the three day labels,
     * and only indexes 0 to 2 still find a capacity line.
     */
    public void setRange(int startYear, int endYear) {
        //重新设置范围，清空原数据
        years.clear();
        for (int i = startYear; i <= endYear; i++) {
            years.add(String.valueOf(i));
        }
    }


    /**
     * Binary search only works if items are sorted by this comparator. Items that do not parse as
     * an integer once a single leading "0" is removed, like a value that is not found, select
     * index 0.
     */
    private int findItemIndex(ArrayList<String> items, int text) {
        int index;
        try {
        index = Collections.binarySearch(items, text, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                String left = lhs.toString();
                String right = rhs.toString();
                if (left.startsWith("0")) {
                    left = left.substring(1);
                }
                if (right.startsWith("0")) {
                    right = right.substring(1);
                }
                return Integer.parseInt(left) - Integer.parseInt(right);
            }
        });
        } catch (NumberFormatException e) {
            index = -1;
        }
        return index < 0 ? 0 : index;
    }

    /**
     * month is not used; the capacity lines contain non-digit text, so for a non-empty days list
     * the day index comes out 0.
     */
    public void setSelectedItem(int year, int month, int day) {
        selectedYearIndex = findItemIndex(years, year);
        selectedDayIndex = findItemIndex(days, day);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    @NonNull
    @Override
    protected View makeCenterView() {

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        WheelView yearView = new WheelView(activity.getBaseContext());
        yearView.setLayoutParams(new LinearLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT));
        yearView.setTextSize(textSize);
        yearView.setTextColor(textColorNormal, textColorFocus);
        yearView.setLineVisible(lineVisible);
        yearView.setLineColor(lineColor);
        yearView.setOffset(offset);
        layout.addView(yearView);


        TextView textView = new TextView(activity);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT));
        textView.setTextSize(textSize);
        textView.setTextColor(textColorFocus);
        textView.setText("          ");
        layout.addView(textView);


        dayView = new WheelView(activity.getBaseContext());
        dayView.setLayoutParams(new LinearLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT));
        dayView.setTextSize(textSize);
        dayView.setTextColor(textColorNormal, textColorFocus);
        dayView.setLineVisible(lineVisible);
        dayView.setLineColor(lineColor);
        dayView.setOffset(offset);
        layout.addView(dayView);


        // year
        if (selectedYearIndex == 0) {
            yearView.setItems(years);
        } else {
            yearView.setItems(years, selectedYearIndex);
        }
        dayView.setItems(days, selectedDayIndex);


        yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                // The index is stored before setJDats because setJDats reads selectedYearIndex to
                // choose which day's capacity line to build.
                selectedYearIndex = index;
                setJDats();
                // Gets the same list object that setJDats just refilled.
                dayView.setItems(days);

            }

        });
        dayView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedDayIndex = index;
            }
        });

        return layout;
    }


    @Override
    protected void onSubmit() {

        if (onDatePickListener == null)
            return;

        String yearText = getSelectedYear();
        String dayText = getSelectedDay();

        // Example: picking the second label with the single capacity line gives yearIndex 1,
        // dayIndex 0 + 0, and bounds "00:00" to "02:00", since hours is 0.
        if (selectedYearIndex ==1) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(yearText, dayText, selectedYearIndex,
                    hours/2+selectedDayIndex,times[hours/2+selectedDayIndex],times[hours/2+selectedDayIndex+ 1]);
            Logger.e("onSubmit="+times[hours/2+selectedDayIndex]);
        } else {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(yearText, dayText, selectedYearIndex,
                    selectedDayIndex,times[selectedDayIndex],times[selectedDayIndex+ 1]);
            Logger.e(times[selectedDayIndex] + "");
        }

    }


    public String getSelectedYear() {
        return years.get(selectedYearIndex);
    }

    /**
     * With hours at 0, both branches read days at selectedDayIndex.
     */
    public String getSelectedDay() {
        if (selectedYearIndex ==1)
            return days.get(hours/2+selectedDayIndex);

        else
            return days.get(selectedDayIndex);
    }


    public void setOnKeyBackDayPickListener(OnKeyBackDayPickListener onKeyBackDayPickListener) {
        this.onKeyBackDayPickListener = onKeyBackDayPickListener;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a back listener is set, the Back key goes to it and the base-class handling is
        // skipped; returning false reports the key as not handled.
        if (onKeyBackDayPickListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            onKeyBackDayPickListener.onKeyBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
