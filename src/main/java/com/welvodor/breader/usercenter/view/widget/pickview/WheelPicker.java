package com.welvodor.breader.usercenter.view.widget.pickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.miraro.appdata.IndexedCollection;
import com.miraro.appdata.PickerItem;

/**
 * 滚轮：以IndexedCollection为数据，显示三行，选中行上下各画一条分割线。
 */
public class WheelPicker extends NumberPicker {

    private final Paint dividerPaint = new Paint();
    private IndexedCollection<?> adapter;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        dividerPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        dividerPaint.setColor(0xFFD5D5D5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSelectionDividerHeight(0);
        }
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置数据并选中position(超出范围时选中第一项)
     */
    public void setAdapter(IndexedCollection<?> adapter, int position) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(count - 1, 0));
        String[] values = new String[Math.max(count, 1)];
        values[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            values[i] = item instanceof PickerItem ? ((PickerItem) item).getPickerViewText() : String.valueOf(item);
        }
        setDisplayedValues(values);
        setValue(position >= 0 && position < count ? position : 0);
    }

    public Object getSelectedItem() {
        return adapter == null ? null : adapter.getItem(getValue());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getHeight() / 3f;
        float bottom = getHeight() * 2f / 3f;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
    }
}
