/*
 * Shows a two-wheel picker on top of WheelPicker and sends the chosen pair to a listener on
 * submit. The left wheel holds four fixed day choices, or numeric years after setRange; the right
 * wheel holds two-hour slots. The constructor fills both lists, setSelectedItem may set starting
 * indexes, and makeCenterView then builds the wheels from that state. The wheel listeners keep
 * selectedYearIndex and selectedDayIndex current, and choosing the second left entry swaps the
 * right wheel to jDats, a shorter list starting at the hour from DateUtils.getTime1(). onSubmit
 * and getSelectedDay map an index in that shorter list back into the full slot list through the
 * hours offset.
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
import java.util.Collections;
import java.util.Comparator;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class SelectTimePicker extends WheelPicker {

    /**
     * Left-wheel entries; setRange replaces them with numeric strings.
     */
    private ArrayList<String> years = new ArrayList<>();
    /**
     * Right-wheel slots built in the constructor: twelve entries from "0:00-2:00" to
     * "22:00-24:00", with hours not zero-padded.
     */
    private ArrayList<String> days = new ArrayList<>();


    private String yearLabel = " ";
    private String monthLabel = " ";
    private String dayLabel = " ";

    /**
     * Both indexes are set by setSelectedItem before the wheels are built, then by the wheel
     * listeners; while the second left entry is chosen, selectedDayIndex points into jDats rather
     * than days.
     */
    private int selectedYearIndex = 0;
    private int selectedDayIndex = 0;

    private OnDatePickListener onDatePickListener;
    private OnKeyBackDayPickListener onKeyBackDayPickListener;

    /**
     * Kept as a field so the left wheel's listener can swap its items and visibility.
     */
    private WheelView dayView;

    /**
     * onSubmit casts the stored listener to this type, so a listener passed to
     * setOnDatePickListener must implement it or submitting throws ClassCastException.
     */
    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String day, int yearIndex
                , int dayIndex, String startTime, String endTime);
    }

    public interface OnKeyBackDayPickListener {
        void onKeyBack();
    }


    public interface OnDatePickListener {
    }

    public SelectTimePicker(Activity activity) {
        super(activity);

        years.add("立即用车");
        years.add("今天");
        years.add("明天");
        years.add("后天");
        // i runs 0, 2, ..., 22, giving 12 slots; the end hour i + 2 reaches 24 for the last one.
        for (int i = 0; i <= 22; ) {
            days.add(i + ":00" + "-" + (i + 2) + ":00");
            i = i + 2;
        }
    }



    /**
     * Slot boundaries: entry k of days spans times[k] to times[k + 1], so these 13 values cover
     * the 12 slots, and the last slot ends at 23:59 instead of 24:00.
     */
    String[] times = {"00:00", "02:00", "04:00", "06:00", "08:00", "10:00", "12:00", "14:00", "16:00", "18:00", "20:00", "22:00", "23:59"};

    private ArrayList<String> jDats = new ArrayList<>();
    /**
     * Start hour of jDats, so that index k in jDats maps to index hours/2 + k in days and times.
     */
    private int hours;

    /**
     * Rounds an odd hour up to the next even one, then lists the two-hour slots from there to 22.
     * Example: 13 gives 14 and five slots from 14:00-16:00 to 22:00-24:00; 23 gives 24 and an
     * empty list, which onSubmit treats as nothing to report.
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
        for (int i = times; i <= 22; ) {
            jDats.add(i + ":00" + "-" + (i + 2) + ":00");
            i = i + 2;
        }

    }


    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }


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
        // The Integer key and the list strings are compared through their toString forms. Example:
        // years "2019" and "2020" after setRange, searched for 2020, give index 1.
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
     * month is not used. The day is searched in days, and an entry such as "0:00-2:00" fails to
     * parse, so for a non-empty days list selectedDayIndex comes out 0.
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
        if (selectedYearIndex == 0) {
            yearView.setItems(years);
        } else {
            yearView.setItems(years, selectedYearIndex);
        }
        dayView.setItems(days, selectedDayIndex);


        yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                // The first left entry hides the time wheel, the second shows today's slots from
                // jDats, and any other entry restores the full list.
                if (index == 0) {

                    dayView.setVisibility(View.INVISIBLE);
                } else if (index == 1) {
                    dayView.setVisibility(View.VISIBLE);
                    // jDats and hours are rebuilt each time this entry is chosen, so onSubmit uses
                    // the offset from the latest call.
                    setJDats(com.welretro.android.utils.DateUtils.getTime1());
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

        return layout;
    }


    @Override
    protected void onSubmit() {

        // Dismissing comes before the checks, so the dialog closes even when nothing is reported.
        dismiss();
        if (onDatePickListener == null)
            return;
        // no slot is left today, so there is nothing to report
        if (selectedYearIndex == 1 && jDats.isEmpty())
            return;

        // Example for the second left entry: hours 14 and selectedDayIndex 1 give full index 8,
        // day text "16:00-18:00", and bounds "16:00" and "18:00".
        String yearText = getSelectedYear();
        String dayText = getSelectedDay();

        // today's list starts at the current hour slot, so shift the index by hours/2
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
     * jDats entry k has the same text as days entry hours/2 + k, so the shifted index returns the
     * label the user saw.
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
