/*
 * A plain holder of one date label and its count; TrendChartView plots only the count and never
 * reads dateStr.
 */
package com.tuya.smart.tracker.tool.chartline;

/**
 * One day of a page's visits in the trend chart.
 */
public class TrackTrendBean {
    String dateStr;
    int count;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
