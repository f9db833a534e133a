package com.welvodor.breader.usercenter.view.widget.pickview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.miraro.appdata.CustomLayoutListener;
import com.miraro.appdata.ListWheelAdapter;
import com.welvodor.breader.usercenter.R;

import java.util.List;

/**
 * 条件选择器：一级或两级联动(如省/市、性别)，布局中含options1、options2滚轮。
 */
public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private final WheelPicker options1;
    private final WheelPicker options2;
    private List<? extends List<?>> options2Items;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener);
        this.optionsSelectListener = builder.optionsSelectListener;
        options1 = (WheelPicker) contentView.findViewById(R.id.options1);
        options2 = (WheelPicker) contentView.findViewById(R.id.options2);
        options1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateOptions2(newVal);
            }
        });
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        this.options2Items = options2Items;
        options1.setAdapter(new ListWheelAdapter<>(options1Items), 0);
        updateOptions2(0);
    }

    private void updateOptions2(int option1) {
        if (options2 == null) {
            return;
        }
        if (options2Items == null || option1 >= options2Items.size()) {
            options2.setVisibility(View.GONE);
            return;
        }
        options2.setVisibility(View.VISIBLE);
        options2.setAdapter(new ListWheelAdapter<>(options2Items.get(option1)), 0);
    }

    @Override
    protected void onReturnData(View view) {
        if (optionsSelectListener != null) {
            int option2 = options2 != null && options2.getVisibility() == View.VISIBLE ? options2.getValue() : 0;
            optionsSelectListener.onOptionsSelect(options1.getValue(), option2, 0, view);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private int layoutRes = R.layout.bk_pickerview_custom_options;
        private CustomLayoutListener customListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setLayoutRes(int res, CustomLayoutListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
