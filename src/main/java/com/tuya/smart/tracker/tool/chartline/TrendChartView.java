/*
 * Draws the chart from the list given to setTrendData. Each setter stores its value and calls
 * invalidate, so onDraw repaints from the current fields. lineForm chooses between bars and a
 * line, and every point gets a dot either way.
 */
package com.tuya.smart.tracker.tool.chartline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Trend of daily counts, oldest on the left: a line through the points, or bars, with optional
 * horizontal grid lines.
 */
public class TrendChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<TrackTrendBean> data = new ArrayList<>();
    private boolean showYGrid;
    private boolean lineForm;

    public TrendChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
    }

    public void setShowYGrid(boolean showYGrid) {
        this.showYGrid = showYGrid;
        invalidate();
    }

    public void setLineForm(boolean lineForm) {
        this.lineForm = lineForm;
        invalidate();
    }

    public void setTrendData(ArrayList<TrackTrendBean> data) {
        // A null list becomes empty, so onDraw can loop without checks.
        this.data = data == null ? new ArrayList<>() : data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (showYGrid) {
            paint.setColor(Color.LTGRAY);
            for (int i = 1; i <= 4; i++) {
                // Draws four lines at quarters of the height, each raised one pixel; for h=400
                // they sit at y=99, 199, 299 and 399, the last just inside the bottom edge.
                canvas.drawLine(0, h * i / 4f - 1, w, h * i / 4f - 1, paint);
            }
        }
        // Starting at 1 keeps the division below from dividing by zero when the list is empty or
        // every count is 0.
        int max = 1;
        for (TrackTrendBean bean : data) {
            max = Math.max(max, bean.getCount());
        }
        paint.setColor(0xFF2673E4);
        // Each point gets an equal slot and sits at its centre; for w=300 and 3 points, step is
        // 100 and x is 50, 150 and 250.
        float step = w / (float) Math.max(1, data.size());
        float lastX = -1;
        float lastY = -1;
        for (int i = 0; i < data.size(); i++) {
            float x = step * i + step / 2;
            // The highest count reaches 90% of the height; for h=200, max=10 and count=5, y = 200
            // - 200*0.9*5/10 = 110.
            float y = h - h * 0.9f * data.get(i).getCount() / max;
            if (!lineForm) {
                canvas.drawRect(x - step / 4, y, x + step / 4, h, paint);
            } else if (lastX >= 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            canvas.drawCircle(x, y, 6, paint);
            lastX = x;
            lastY = y;
        }
    }
}
