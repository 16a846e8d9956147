/*
 * Mutable bean for one track condition: its description, its checked state and a type code held as
 * a string.
 */
package com.tuya.smart.tracker.tool.bean;

public class TrackConditionObj {
    String conditionDes;
    boolean checked;
    String conditionType;

    /**
     * Possible conditionType codes, compared as strings rather than numbers.
     */
    public final static String TYPE_PATH = "1";
    public final static String TYPE_IMG = "2";
    public final static String TYPE_TEXT = "3";

    public String getConditionDes() {
        return conditionDes;
    }

    public void setConditionDes(String conditionDes) {
        this.conditionDes = conditionDes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }
}
