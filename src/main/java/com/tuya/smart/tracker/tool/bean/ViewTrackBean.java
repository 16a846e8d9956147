/*
 * Holds the fields of one tracked view and carries them between components as a Parcelable. The
 * Parcel constructor and writeToParcel share one wire format: a long, then all ten strings packed
 * into a single string array in a fixed order, then the flag as an int, then the params map as a
 * Serializable. The platform rebuilds the object from that format through CREATOR. Any field that
 * is added, removed or reordered must change both sides at the same position.
 */
package com.tuya.smart.tracker.tool.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Record of one tracked view: its page, where it is (xpath), what identifies it (image, text and
 * the conditions in option), its event name and type, business params and remarks.
 */
public class ViewTrackBean implements Parcelable {
    /**
     * Written first and read first as a raw long; it is the only value that sits outside the
     * string array.
     */
    long elementId;
    String elementName;
    String type;
    String desc;
    String pageName;
    String pageKey;
    String xpath;
    String image;
    String text;
    String option;
    String appVersion;
    boolean localData;
    /**
     * Travels through the Parcel as one Serializable and is cast back unchecked to HashMap<String,
     * String>, which is why the Parcel constructor suppresses the warning.
     */
    HashMap<String, String> params;

    public long getElementId() {
        return elementId;
    }

    public void setElementId(long elementId) {
        this.elementId = elementId;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getXpath() {
        return xpath;
    }

    public void setXpath(String xpath) {
        this.xpath = xpath;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean isLocalData() {
        return localData;
    }

    public void setLocalData(boolean localData) {
        this.localData = localData;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public ViewTrackBean() {
    }

    @SuppressWarnings("unchecked")
    protected ViewTrackBean(Parcel in) {
        elementId = in.readLong();
        // The array holds ten entries because writeToParcel builds it from the same ten fields, so
        // indexes 0 to 9 here must line up with that literal.
        String[] strings = in.createStringArray();
        elementName = strings[0];
        type = strings[1];
        desc = strings[2];
        pageName = strings[3];
        pageKey = strings[4];
        xpath = strings[5];
        image = strings[6];
        text = strings[7];
        option = strings[8];
        appVersion = strings[9];
        // writeToParcel writes 1 or 0; any non-zero value reads as true.
        localData = in.readInt() != 0;
        params = (HashMap<String, String>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(elementId);
        // The order here is the contract: elementName is index 0 and appVersion is index 9 on the
        // read side.
        dest.writeStringArray(new String[]{elementName, type, desc, pageName, pageKey, xpath, image, text, option, appVersion});
        dest.writeInt(localData ? 1 : 0);
        dest.writeSerializable(params);
    }

    @Override
    public int describeContents() {
        // Zero tells the platform that the Parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ViewTrackBean> CREATOR = new Creator<ViewTrackBean>() {
        @Override
        public ViewTrackBean createFromParcel(Parcel source) {
            return new ViewTrackBean(source);
        }

        @Override
        public ViewTrackBean[] newArray(int size) {
            return new ViewTrackBean[size];
        }
    };
}
