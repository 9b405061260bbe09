/*
 * Parcelable pair of a screenshot url and local path, so it can be passed between components on
 * its own or nested inside ShareInfo.
 */
package com.cyvenor.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 截图
 */
public class Screenshot implements Parcelable {
    public String url;
    public String path;

    public Screenshot(String url, String path) {
        this.url = url;
        this.path = path;
    }

    @Override
    public String toString() {
        return "Screenshot{" +
                "url='" + url + '\'' +
                ", path='" + path + '\'' +
                '}';
    }

    /**
     * Reads url then path, the same order writeToParcel writes them; changing one order without
     * the other swaps the two values.
     */
    protected Screenshot(Parcel in) {
        url = in.readString();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel readers, including ShareInfo's readParcelable, rebuild instances through this
     * creator.
     */
    public static final Creator<Screenshot> CREATOR = new Creator<Screenshot>() {
        @Override
        public Screenshot createFromParcel(Parcel in) {
            return new Screenshot(in);
        }

        @Override
        public Screenshot[] newArray(int size) {
            return new Screenshot[size];
        }
    };
}
