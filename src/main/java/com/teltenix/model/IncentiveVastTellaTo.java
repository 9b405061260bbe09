/*
 * Holds three strings, key, start and complete, and moves them across Android Parcels in that
 * fixed order. Besides the plain getters and setters, the class has nothing beyond the Parcelable
 * plumbing.
 */
package com.teltenix.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IncentiveVastTellaTo implements Parcelable {

    private String key; //剧集id
    private String start; //点击开始播放连接
    private String complete;  //完播连接

    public String getComplete() {
        return complete;
    }

    public String getKey() {
        return key;
    }

    public String getStart() {
        return start;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStart(String start) {
        this.start = start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here (key, start, complete) must match the read order in CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.start);
        dest.writeString(this.complete);
    }

    /**
     * Rebuilds an instance through the no-argument constructor and the setters instead of a Parcel
     * constructor, reading key, start and complete in the order they were written. A mismatch
     * would swap the URLs silently.
     */
    public static final Creator<IncentiveVastTellaTo> CREATOR = new Creator<IncentiveVastTellaTo>() {
        @Override
        public IncentiveVastTellaTo createFromParcel(Parcel source) {
            IncentiveVastTellaTo data = new IncentiveVastTellaTo();
            data.setKey(source.readString());
            data.setStart(source.readString());
            data.setComplete(source.readString());
            return data;
        }

        @Override
        public IncentiveVastTellaTo[] newArray(int size) {
            return new IncentiveVastTellaTo[size];
        }
    };
}
