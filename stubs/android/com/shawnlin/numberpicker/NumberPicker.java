// Stand-in for ShawnLin013's NumberPicker (not served): the platform NumberPicker with the colour setters and the scroll listener the app uses.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = android.widget.NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;

        void onScrollStateChange(NumberPicker view, int scrollState);
    }

    private int selectedTextColor = Color.BLACK;
    private final Paint dividerPaint = new Paint();

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        super.setOnScrollListener((view, scrollState) -> listener.onScrollStateChange(this, scrollState));
    }

    /** The platform picker draws one colour for all rows: the selected colour wins once set. */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(selectedTextColor != Color.BLACK ? selectedTextColor : color);
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        super.setTextColor(color);
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /** The divider lines above and below the middle row. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float row = getHeight() / 3f;
        canvas.drawRect(0, row - 1, getWidth(), row + 1, dividerPaint);
        canvas.drawRect(0, 2 * row - 1, getWidth(), 2 * row + 1, dividerPaint);
    }
}
