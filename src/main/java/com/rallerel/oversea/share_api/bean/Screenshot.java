/*
 * Holds a screenshot's url and local path, and makes it Parcelable by writing the two strings and
 * reading them back in the same order through CREATOR.
 */
package com.rallerel.oversea.share_api.bean;

import android.os.Parcel;
import android.os.Parcelable;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
    }

    /**
     * Reads url before path to match writeToParcel; changing the order on one side only would swap
     * the two values.
     */
    public Screenshot(Parcel in) {
        url = in.readString();
        path = in.readString();
    }

    /**
     * Android finds this static CREATOR to rebuild a Screenshot, including when ShareInfo reads
     * one with readParcelable.
     */
    public static final Parcelable.Creator<Screenshot> CREATOR = new Creator<Screenshot>() {
        public Screenshot createFromParcel(Parcel source) {
            return new Screenshot(source);
        }

        public Screenshot[] newArray(int size) {
            return new Screenshot[size];
        }
    };
}
