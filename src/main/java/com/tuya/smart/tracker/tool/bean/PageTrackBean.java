/*
 * Parcelable holder for a tracked page's name, description, numeric id and app version. The public
 * constructor builds an empty bean; CREATOR rebuilds one from a Parcel through the protected
 * constructor.
 */
package com.tuya.smart.tracker.tool.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PageTrackBean implements Parcelable {
    String pageName;
    String desc;
    int pageId;
    String appVersion;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor; changing one side
        // without the other shifts every later value.
        dest.writeString(pageName);
        dest.writeString(desc);
        dest.writeInt(pageId);
        dest.writeString(appVersion);
    }

    public PageTrackBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected PageTrackBean(Parcel in) {
        this.pageName = in.readString();
        this.desc = in.readString();
        this.pageId = in.readInt();
        this.appVersion = in.readString();
    }

    public static final Parcelable.Creator<PageTrackBean> CREATOR = new Parcelable.Creator<PageTrackBean>() {
        @Override
        public PageTrackBean createFromParcel(Parcel source) {
            return new PageTrackBean(source);
        }

        @Override
        public PageTrackBean[] newArray(int size) {
            return new PageTrackBean[size];
        }
    };
}
