/*
 * Shows a two-wheel picker on top of WheelPicker: the left wheel lists the next three calendar
 * days starting tomorrow, the right wheel lists five two-hour slots from 8:00 to 18:00, and submit
 * sends the chosen pair to a listener. Both lists are filled inside makeCenterView from the
 * current Calendar date, not in the constructor. The wheel listeners write selectedYearIndex and
 * selectedDayIndex, and onSubmit reads them to pick the labels and the matching start and end from
 * times. The listener fields use the interfaces declared in SelectTimePicker, so callers pass
 * those types to the setters.
 */
package com.welretro.android.weight.date;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretro.android.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class TYZSelectTimePicker extends WheelPicker {

    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();


    private String yearLabel = " ";
    private String monthLabel = " ";
    private String dayLabel = " ";

    private int selectedYearIndex = 0;
    private int selectedDayIndex = 0;

    /**
     * Typed with SelectTimePicker's interfaces, yet onSubmit casts to this class's
     * OnYearMonthDayPickListener, so the listener passed in must implement that one or submitting
     * throws ClassCastException.
     */
    private SelectTimePicker.OnDatePickListener onDatePickListener;
    private SelectTimePicker.OnKeyBackDayPickListener onKeyBackDayPickListener;

    private WheelView dayView;

    public interface OnYearMonthDayPickListener extends SelectTimePicker.OnDatePickListener {
        void onDatePicked(String year, String day, int yearIndex
                , int dayIndex, String startTime, String endTime);
    }

    public interface OnKeyBackDayPickListener {
        void onKeyBack();
    }


    protected interface OnDatePickListener {
    }

    public TYZSelectTimePicker(Activity activity) {
        super(activity);

    }


    /**
     * Bounds for days: entry k spans times[k] to times[k + 1], so six values cover the five slots
     * from 8:00-10:00 to 16:00-18:00.
     */
    String[] times = {"08:00", "10:00", "12:00", "14:00", "16:00", "18:00"};

    private ArrayList<String> jDats = new ArrayList<>();
    private int hours;
    private boolean isTotal;

    /**
     * Rounds an odd hour up to even and raises anything under 8 to 8, then lists the slots up to
     * the one starting at 16. Example: 13 gives 14 and slots 14:00-16:00 and 16:00-18:00; 5 gives
     * all five slots; 17 gives 18 and none.
     */
    private void setJDats(int time) {
        jDats.clear();
        int times = time;
        if (time % 2 == 0) {
            times = time;
        } else {
            times = time + 1;
        }
        hours = times;
        if (hours < 8) {
            hours = 8;
        }
        for (int i = hours; i <= 16; ) {
            jDats.add(i + ":00" + "-" + (i + 2) + ":00");
            i = i + 2;
        }

    }

    /**
     * makeCenterView appends its three date labels after whatever years holds, including the
     * entries left here.
     */
    public void setRange(int startYear, int endYear) {
        //重新设置范围，清空原数据
        years.clear();
        for (int i = startYear; i <= endYear; i++) {
            years.add(String.valueOf(i));
        }
    }


    /**
     * Binary search over a list sorted by integer value, comparing after one leading "0" is
     * dropped. A parse failure, a missing value or an empty list gives 0, so the date labels and
     * slot strings built in makeCenterView select index 0.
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
     * month is not used; year is looked up in years and day in days.
     */
    public void setSelectedItem(int year, int month, int day) {
        selectedYearIndex = findItemIndex(years, year);
        selectedDayIndex = findItemIndex(days, day);
    }

    public void setOnDatePickListener(SelectTimePicker.OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    @NonNull
    @Override
    protected View makeCenterView() {

        // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        //当前月份有多少天
        int monthDaysNumber = DateUtils.calculateDaysInMonth(month);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Builds labels for today + 1 to today + 3, wrapping past the month's day count into the
        // next month, with December wrapping to month 1. Example: day 29 in a 30-day June gives
        // June 30, July 1 and July 2.
        for (int i = 1; i < 4; i++) {  //这里从明天开始计算，不显示当天
            if (day + i <= monthDaysNumber) {
                years.add(month + "月" + (day + i) + "日");
            } else {
                if ((month + 1) > 12) {
                    years.add("1" + "月" + (day + i - monthDaysNumber) + "日");

                } else {
                    years.add((month + 1) + "月" + (day + i - monthDaysNumber) + "日");
                }
            }
        }
        // Five slots from 8:00-10:00 to 16:00-18:00, matching the six entries of times.
        for (int i = 8; i <= 16; ) {
            days.add(i + ":00" + "-" + (i + 2) + ":00");
            i = i + 2;
        }

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        final WheelView yearView = new WheelView(activity.getBaseContext());
        yearView.setLayoutParams(new LinearLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT));
        yearView.setTextSize(textSize);
        yearView.setTextColor(textColorNormal, textColorFocus);
        yearView.setLineVisible(lineVisible);
        yearView.setLineColor(lineColor);
        yearView.setOffset(offset);
        layout.addView(yearView);


        // Blank TextView in the focus text size; it only adds a gap between the two wheels.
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

        yearView.setItems(years, selectedYearIndex);
        // Both wheels open at the indexes saved by setSelectedItem, or at 0.
        dayView.setItems(days, selectedDayIndex);


        // Every left selection refills the right wheel with the same days list and shows it;
        // selectedDayIndex keeps its value.
        yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                dayView.setItems(days);
                dayView.setVisibility(View.VISIBLE);
                selectedYearIndex = index;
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

        // Dismissing comes before the listener check, so the dialog closes even without a
        // listener.
        dismiss();
        if (onDatePickListener == null)
            return;

        // The listener gets both labels, both indexes and the slot bounds. Example:
        // selectedDayIndex 2 gives "12:00-14:00", "12:00" and "14:00".
        String yearText = getSelectedYear();
        String dayText = getSelectedDay();

        ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(yearText, dayText, selectedYearIndex,
                selectedDayIndex, times[selectedDayIndex], times[selectedDayIndex + 1]);
        Logger.e(times[selectedDayIndex] + "");


    }


    public String getSelectedYear() {
        return years.get(selectedYearIndex);
    }

    public String getSelectedDay() {
        return days.get(selectedDayIndex);
    }


    public void setOnKeyBackDayPickListener(SelectTimePicker.OnKeyBackDayPickListener onKeyBackDayPickListener) {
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
