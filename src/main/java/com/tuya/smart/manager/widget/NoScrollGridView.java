/*
 * GridView whose height grows to fit all its rows instead of the height the parent offers, so its
 * content needs no internal scrolling.
 */
package com.tuya.smart.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //重写这个方法，重新定义Grid View的高度
        int newHeightMeasureSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is 536870911, small enough for MeasureSpec's size bits, which
        // share the int with two mode bits; with AT_MOST, GridView measures all rows up to that
        // cap.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);    }
}
