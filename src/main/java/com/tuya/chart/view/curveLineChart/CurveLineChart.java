/*
 * Draws a series of numeric strings as a smooth curve with dots and value labels over evenly
 * spaced x labels. The setters only store values and never invalidate, so changes show on the next
 * measure or draw. onMeasure fixes the size and plotHeight. onDraw maps each value to a y pixel
 * with the range that setYItem derived, pads a CurvePoint list with repeated end points, joins it
 * with cubic Béziers whose control points computeControlPoints leaves in four fields, then colours
 * each dot by Celsius or Fahrenheit bands. setYItem must run before any points can be drawn.
 */
package com.tuya.chart.view.curveLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

import unnamed.CurvePoint;

public class CurveLineChart extends View {

    private Context context;// 上下文
    private int measuredHeight;// 总高度
    private int measuredWidth;// 总宽度
    private String[] yItems = new String[]{};// y轴数据
    private float yAxisFontSize = 14;// y轴数据字体大小
    private String[] xItems = new String[]{};// x轴数据
    private int xAxisColor = Color.parseColor("#8E9091");// x轴字体颜色
    private float xAxisFontSize = 14;// x轴字体大小
    private int pointLineColor = Color.parseColor("#8E9091");// 点连接的线的颜色
    private String[] points = new String[]{};// 点的值
    private int normalColor = Color.parseColor("#09D672");// 正常颜色
    private int lowFeverColor = Color.parseColor("#FFBD4F");// 低热颜色
    private int highFeverColor = Color.parseColor("#ED5657");// 高热颜色
    private int otherColor = Color.BLACK;// 过低颜色
    private float pointFontSize = 14;// 点的字体大小
    private float firstYValue;// y轴最高值
    private float yStep;// y轴每格的值
    private float yScale;// 一个y轴总的刻度值
    private int xInterval;// x轴间隔数
    private boolean celsius;// true 摄氏度/false 华氏度
    private int requestedWidth;// 期望宽度
    private int requestedHeight;// 期望高度
    private int plotHeight;// 绘图区域高度
    private Paint textPaint = new Paint();
    private List<CurvePoint> curvePoints = new ArrayList<>();
    private Paint linePaint = new Paint();
    private Paint pointBgPaint = new Paint();
    private Paint pointPaint = new Paint();
    private Paint pointTextPaint = new Paint();

    /**
     * Output of computeControlPoints, read by onDraw right after each call and overwritten by the
     * next segment.
     */
    private float controlX1;
    private float controlY1;
    private float controlX2;
    private float controlY2;

    public static float lowTempLimit = 35;

    /**
     * Public and static, so changing a bound changes the colour bands of every chart; onDraw uses
     * this set when celsius is true.
     */
    public static float normalMin = 35.8f;
    public static float normalMax = 37.4f;
    public static float lowFeverMax = 38.5f;
    public static float highFeverMax = 42.2f;

    // fahrenheit boundary
    public static float axisBaseF = 95;
    /**
     * Fahrenheit set, used when celsius is false, with the same band rules.
     */
    public static float normalMinF = 96.4f;
    public static float normalMaxF = 99.4f;
    public static float lowFeverMaxF = 101.3f;
    public static float highFeverMaxF = 108.2f;

    public CurveLineChart(Context context) {
        this(context, null);
    }

    public CurveLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurveLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setXItem(String[] xItems) {
        this.xItems = xItems;
    }

    public void setXAxisTextColor(int xAxisColor){
        this.xAxisColor = xAxisColor;
    }

    public void setXAxisFontSize(float xAxisFontSize){
        this.xAxisFontSize = xAxisFontSize;
    }

    public void setPointColor(int pointLineColor){
        this.pointLineColor = pointLineColor;
    }

    public void setPoints(String[] points){
        this.points = points;
    }

    public void setPointFontSize(float pointFontSize){
        this.pointFontSize = pointFontSize;
    }

    public void setWidth(int requestedWidth){
        this.requestedWidth = requestedWidth;
    }

    public void setHeight(int requestedHeight){
        this.requestedHeight = requestedHeight;
    }

    public void setxIntervalNum(int xInterval){
        this.xInterval = xInterval;
    }

    public void setIsentigrade(boolean celsius){
        this.celsius = celsius;
    }

    /**
     * Needs at least two numeric entries, largest first: an empty array throws, and one entry
     * gives a NaN step. For "40", "38", "36", "34", yStep is (40 - 34) / 3 = 2 and yScale is 2 * 4
     * = 8.
     */
    public void setYItem(String[] yItems){
        int yAxisNum = yItems.length;
        float top = Float.valueOf(yItems[0]);
        this.yStep = (top - Float.valueOf(yItems[yAxisNum - 1])) / (yAxisNum - 1);
        this.yScale = yStep * yAxisNum;
        this.yItems = yItems;
        this.firstYValue = Float.valueOf(yItems[0]);
    }

    public void setYAxisFontSize(float yAxisFontSize){
        this.yAxisFontSize = yAxisFontSize;
    }

    public void setmPointNormalTextColor(int normalColor){
        this.normalColor = normalColor;
    }

    public void setmPointLowFeverTextColor(int lowFeverColor){
        this.lowFeverColor = lowFeverColor;
    }

    public void setmPointHighFeverTextColor(int highFeverColor){
        this.highFeverColor = highFeverColor;
    }

    public void setmPointOtherTextColor(int otherColor){
        this.otherColor = otherColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // An exact spec supplies the size and an AT_MOST spec throws; an UNSPECIFIED spec leaves
        // the field as it was, 0 before the first measure.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSpecSize;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("width must be EXACTLY,you should set like android:width=\"200dp\"");
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSpecSize;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("height must be EXACTLY,you should set like android:height=\"200dp\"");
        }
        // Sizes from setWidth and setHeight are in dp and override the spec, so 200 at density 2
        // becomes 400 px.
        if (requestedWidth > 0) {
            measuredWidth = dpToPx(requestedWidth);
        }
        if (requestedHeight > 0) {
            measuredHeight = dpToPx(requestedHeight);
        } if(xInterval != 0) {
            measuredWidth = measuredWidth / xInterval;
        }
        // The bottom 40 dp is left for x labels, so 480 px at density 2 leaves 400 px for the
        // curve.
        plotHeight = measuredHeight - dpToPx(40);
        setMeasuredDimension(measuredWidth, measuredHeight);
        L.e("onMeasure", "onMeasure");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int noDataWidth;
        // Each early return draws a centred "no data" with textPaint as the previous draw left it,
        // or its defaults on the first draw.
        if (yItems.length == 0) {
            noDataWidth = (int) textPaint.measureText("no data");
            canvas.drawText("no data", measuredWidth / 2 - noDataWidth / 2, measuredHeight / 2, textPaint);
            return;
        }
        textPaint.setTextSize(dpToPx(xAxisFontSize));
        textPaint.setColor(xAxisColor);
        textPaint.setAntiAlias(true);
        // The top edge of the plot is one step above the first y label, so 40 with step 2 puts 42
        // at y = 0.
        float xAxisFirstY = firstYValue + yStep;
        float normalMinView;
        float normalMaxView;
        float lowFeverMaxView;
        float hightFeverMaxView;
        if(celsius) {
            normalMinView = normalMin;
            normalMaxView = normalMax;
            lowFeverMaxView = lowFeverMax;
            hightFeverMaxView = highFeverMax;
        } else {
            normalMinView = normalMinF;
            normalMaxView = normalMaxF;
            lowFeverMaxView = lowFeverMaxF;
            hightFeverMaxView = highFeverMaxF;
        };
        if (xItems.length == 0) {
            noDataWidth = (int) textPaint.measureText("no data");
            canvas.drawText("no data", measuredWidth / 2 - noDataWidth / 2, measuredHeight / 2, textPaint);
            return;
        }
        int[] xAxisPixels = new int[xItems.length];
        int yAxisTextSizeOne = (int) textPaint.measureText(yItems[0]);
        int leftPaddingSize = dpToPx(5);
        // Width left after padding and one and a half y-label widths is split per x label, so (600
        // - 10 - 60) / 10 gives 53 px for ten labels with a 40 px y label.
        int lineGap = (measuredWidth - leftPaddingSize - yAxisTextSizeOne * 3 / 2) / xItems.length;
        int xAxisStart = yAxisTextSizeOne + leftPaddingSize;
        int xAxisY = plotHeight + (dpToPx(40) + dpToPx(yAxisFontSize)) / 2;
        String xAxisText;
        for(int i = 0; i < xItems.length; i++) {
            // Labels appear only at multiples of xInterval, so 3 labels indices 0, 3 and 6, and
            // none appear when it is 0; x positions are still computed for every index.
            if(xInterval != 0) {
                if(i % xInterval == 0) {
                    xAxisText = xItems[i];
                    canvas.drawText(xAxisText, xAxisStart + lineGap * i, xAxisY, textPaint);
                }
            }
            // Each point's x is its label's start column plus half the label's width plus 10 px,
            // near the label's middle.
            xAxisPixels[i] = (int) (lineGap * i + yAxisTextSizeOne + textPaint.measureText(xItems[i]) / 2 + leftPaddingSize + 10);
        }
        if (points == null || points.length == 0) {
            noDataWidth = (int) textPaint.measureText("no data");
            canvas.drawText("no data", measuredWidth / 2 - noDataWidth / 2, measuredHeight / 2, textPaint);
            return;
        }
        linePaint.reset();
        linePaint.setColor(pointLineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dpToPx(2));
        Path curvePath = new Path();
        CurvePoint tempCurvePoint;
        curvePoints.clear();
        int segment;
        float curveY;
        // 首尾点重复加入，使曲线经过首尾点
        for (int i = 0; i < points.length; i++) {
            // With a top of 42, a scale of 8 and 400 px, the value 38 lands at (42 - 38) / 8 * 400
            // = 200. There may not be more points than xItems, or xAxisPixels is indexed past its
            // end.
            curveY = (xAxisFirstY - Float.valueOf(points[i])) / yScale * plotHeight;
            tempCurvePoint = new CurvePoint(xAxisPixels[i], curveY);
            curvePoints.add(tempCurvePoint);
            // For n points the list holds n + 3 entries, so three points give A, A, B, C, C, C.
            if (i == 0) {
                tempCurvePoint = new CurvePoint(xAxisPixels[i], curveY);
                curvePoints.add(tempCurvePoint);
            }
            if (i == points.length - 1) {
                tempCurvePoint = new CurvePoint(xAxisPixels[i], curveY);
                curvePoints.add(tempCurvePoint);
                tempCurvePoint = new CurvePoint(xAxisPixels[i], curveY);
                curvePoints.add(tempCurvePoint);
            }
        }
        curvePath.moveTo(curvePoints.get(0).getX(), curvePoints.get(0).getY());
        int curvePointsSize = curvePoints.size();
        // Segment s uses entries s to s + 3 and ends at entry s + 2, so n - 1 segments pass
        // through every point; a single point leaves only the moveTo and draws no line.
        for (segment = 0; segment < curvePointsSize - 4; segment++) {
            computeControlPoints(curvePoints.get(segment), curvePoints.get(segment + 1), curvePoints.get(segment + 2), curvePoints.get(segment + 3));
            curvePath.cubicTo(controlX1, controlY1, controlX2, controlY2, curvePoints.get(segment + 2).getX(), curvePoints.get(segment + 2).getY());
        }
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(curvePath, linePaint);
        pointBgPaint.reset();
        pointBgPaint.setColor(Color.WHITE);
        pointBgPaint.setAntiAlias(true);
        pointPaint.reset();
        pointPaint.setColor(pointLineColor);
        pointPaint.setAntiAlias(true);
        pointTextPaint.reset();
        pointTextPaint.setTextSize(dpToPx(pointFontSize));
        pointTextPaint.setAntiAlias(true);
        for (int i = 0; i < points.length; i++) {
            float pointY = (xAxisFirstY - Float.valueOf(points[i])) / yScale * plotHeight;
            curvePath.lineTo(xAxisPixels[i], pointY);
            // Below normalMin gives otherColor, normalMin to normalMax inclusive gives the normal
            // colour, then up to lowFeverMax and up to highFeverMax; with the Celsius set 37.0 is
            // normal and 38.0 low fever.
            if (Float.valueOf(points[i]) < normalMinView) {
                pointTextPaint.setColor(otherColor);
                pointPaint.setColor(otherColor);
            } else if (Float.valueOf(points[i]) >= normalMinView && Float.valueOf(points[i]) <= normalMaxView) {
                pointTextPaint.setColor(normalColor);
                pointPaint.setColor(normalColor);
            } else if (Float.valueOf(points[i]) > normalMaxView && Float.valueOf(points[i])  <= lowFeverMaxView) {
                pointTextPaint.setColor(lowFeverColor);
                pointPaint.setColor(lowFeverColor);
            } else if (Float.valueOf(points[i]) > lowFeverMaxView && Float.valueOf(points[i]) <= hightFeverMaxView) {
                pointTextPaint.setColor(highFeverColor);
                pointPaint.setColor(highFeverColor);
            }
            // Dots and values follow the same xInterval sampling as the labels, drawn after the
            // curve so they sit on it: a white 4 dp disc under a 2 dp coloured dot, with text 10
            // dp left and 10 dp above.
            if(xInterval != 0) {
                if(i%xInterval == 0) {
                    canvas.drawCircle(xAxisPixels[i], pointY, dpToPx(4), pointBgPaint);
                    canvas.drawCircle(xAxisPixels[i], pointY, dpToPx(2), pointPaint);
                    canvas.drawText(points[i], xAxisPixels[i] - dpToPx(10), (pointY - dpToPx(10)), pointTextPaint);
                }
            }
        }
    }



    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, so 5 dp at density 2.75 gives
     * 13.75 + 0.5 = 14.25, and 14.
     */
    private int dpToPx(float dp) {
        float density = this.context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    // 计算 p1 到 p2 之间三次贝塞尔曲线的两个控制点
    private void computeControlPoints(CurvePoint p0, CurvePoint p1, CurvePoint p2, CurvePoint p3) {
        // Takes the midpoints of the three segments and finds a split point between each pair of
        // adjacent midpoints, weighted by segment lengths. Each control point is then its knot
        // plus half the gap from that split point to the middle midpoint, rounded up.
        float midx1 = (p0.getX() + p1.getX()) / 2.0F;
        float midy1 = (p0.getY() + p1.getY()) / 2.0F;
        float midx2 = (p1.getX() + p2.getX()) / 2.0F;
        float midy2 = (p1.getY() + p2.getY()) / 2.0F;
        float midx3 = (p2.getX() + p3.getX()) / 2.0F;
        float midy3 = (p2.getY() + p3.getY()) / 2.0F;
        float tension = 0.5F;
        float lenth01 = (float) Math.sqrt((float) (Math.pow(p1.getX() - p0.getX(), 2.0D) + Math.pow(p1.getY() - p0.getY(), 2.0D)));
        float lenth12 = (float) Math.sqrt((float) (Math.pow(p2.getX() - p1.getX(), 2.0D) + Math.pow(p2.getY() - p1.getY(), 2.0D)));
        float lenth23 = (float) Math.sqrt((float) (Math.pow(p3.getX() - p2.getX(), 2.0D) + Math.pow(p3.getY() - p2.getY(), 2.0D)));
        // A repeated end knot, such as p0 equal to p1, gives a ratio of 0 here, or 1 in the second
        // ratio when p2 equals p3. Either way the split point falls on the knot, so that control
        // point lies halfway toward the middle midpoint.
        float scaleLenth01 = lenth01 / (lenth01 + lenth12);
        float scaleLenth23 = lenth12 / (lenth23 + lenth12);
        float controlPointx1 = midx1 + (midx2 - midx1) * scaleLenth01;
        float controlPointy1 = midy1 + (midy2 - midy1) * scaleLenth01;
        float controlPointx2 = midx2 + (midx3 - midx2) * scaleLenth23;
        float controlPointy2 = midy2 + (midy3 - midy2) * scaleLenth23;
        // For p0 (0,0), p1 (10,0), p2 (20,10), p3 (30,10), the midpoints are (5,0), (15,5) and
        // (25,10). Ratios of 0.414 and 0.586 give split points (9.14, 2.07) and (20.86, 7.93). The
        // controls (12.93, 1.46) and (17.07, 8.54) round up to (13, 2) and (18, 9).
        this.controlX1 = (float) Math.ceil((double) controlPointx1 + (double) tension * (double) (midx2 - controlPointx1) + (double) p1.getX() - (double) controlPointx1);
        this.controlY1 = (float) Math.ceil((double) controlPointy1 + (double) tension * (double) (midy2 - controlPointy1) + (double) p1.getY() - (double) controlPointy1);
        this.controlX2 = (float) Math.ceil((double) controlPointx2 + (double) tension * (double) (midx2 - controlPointx2) + (double) p2.getX() - (double) controlPointx2);
        this.controlY2 = (float) Math.ceil((double) controlPointy2 + (double) tension * (double) (midy2 - controlPointy2) + (double) p2.getY() - (double) controlPointy2);
    }
}
