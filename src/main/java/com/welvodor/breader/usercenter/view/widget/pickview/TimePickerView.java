package com.welvodor.breader.usercenter.view.widget.pickview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.miraro.appdata.CustomLayoutListener;
import com.miraro.appdata.NumberWheelAdapter;
import com.welvodor.breader.usercenter.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器：年、月、日三个滚轮，限制在setRangDate的范围内，月份天数随年月变化。
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    private final OnTimeSelectListener timeSelectListener;
    private final WheelPicker yearPicker;
    private final WheelPicker monthPicker;
    private final WheelPicker dayPicker;
    private final Calendar startDate;
    private final Calendar endDate;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener);
        timeSelectListener = builder.timeSelectListener;
        startDate = builder.startDate != null ? builder.startDate : defaultCalendar(1900);
        endDate = builder.endDate != null ? builder.endDate : defaultCalendar(2100);
        yearPicker = (WheelPicker) contentView.findViewById(R.id.year);
        monthPicker = (WheelPicker) contentView.findViewById(R.id.month);
        dayPicker = (WheelPicker) contentView.findViewById(R.id.day);
        for (WheelPicker picker : new WheelPicker[]{yearPicker, monthPicker, dayPicker}) {
            if (builder.dividerColor != 0) {
                picker.setDividerColor(builder.dividerColor);
            }
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        yearPicker.setAdapter(new NumberWheelAdapter(startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR)),
                date.get(Calendar.YEAR) - startDate.get(Calendar.YEAR));
        updateMonths(date.get(Calendar.MONTH) + 1);
        updateDays(date.get(Calendar.DAY_OF_MONTH));
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonths(selected(monthPicker));
                updateDays(selected(dayPicker));
            }
        });
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(selected(dayPicker));
            }
        });
    }

    private static Calendar defaultCalendar(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    private static int selected(WheelPicker picker) {
        Object item = picker.getSelectedItem();
        return item instanceof Integer ? (Integer) item : 1;
    }

    //按所选年份与范围重设月份，尽量保持原来的月
    private void updateMonths(int month) {
        int year = selected(yearPicker);
        int min = year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
        int max = year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(min, Math.min(max, month));
        monthPicker.setAdapter(new NumberWheelAdapter(min, max), month - min);
    }

    //按所选年月与范围重设日期，尽量保持原来的日
    private void updateDays(int day) {
        int year = selected(yearPicker);
        int month = selected(monthPicker);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH) + 1) {
            min = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH) + 1) {
            max = endDate.get(Calendar.DAY_OF_MONTH);
        }
        day = Math.max(min, Math.min(max, day));
        dayPicker.setAdapter(new NumberWheelAdapter(min, max), day - min);
    }

    @Override
    protected void onReturnData(View view) {
        if (timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(selected(yearPicker), selected(monthPicker) - 1, selected(dayPicker));
            timeSelectListener.onTimeSelect(calendar.getTime(), view);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private int layoutRes = R.layout.pickerview_custom_time;
        private CustomLayoutListener customListener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int dividerColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        //只支持年月日
        public Builder setType(Type type) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int res, CustomLayoutListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
