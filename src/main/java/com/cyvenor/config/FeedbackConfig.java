/*
 * Holds feedback settings as two ints and three longs and copies them through an Android Parcel in
 * one fixed order.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class FeedbackConfig implements Parcelable, JsonInterface {
    /**
     * Names the switcher value 1 as open, for callers that compare it against switcher.
     */
    public static final int SWITCHER_OPEN = 1;

    public int switcher;
    public int netCheck;
    public long maxLogFileSize;
    public long maxFeedbackRetryTimes;
    public long minFeedbackRetryInteval;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.switcher);
        dest.writeInt(this.netCheck);
        dest.writeLong(this.maxLogFileSize);
        dest.writeLong(this.maxFeedbackRetryTimes);
        dest.writeLong(this.minFeedbackRetryInteval);
    }

    public FeedbackConfig() {
    }

    /**
     * Reads two ints, then three longs, matching the write order and widths; reading a long with
     * readInt would take only four of its eight bytes and misalign every later value.
     */
    protected FeedbackConfig(Parcel in) {
        this.switcher = in.readInt();
        this.netCheck = in.readInt();
        this.maxLogFileSize = in.readLong();
        this.maxFeedbackRetryTimes = in.readLong();
        this.minFeedbackRetryInteval = in.readLong();
    }

    public static final Creator<FeedbackConfig> CREATOR = new Creator<FeedbackConfig>() {
        public FeedbackConfig createFromParcel(Parcel source) {
            return new FeedbackConfig(source);
        }

        public FeedbackConfig[] newArray(int size) {
            return new FeedbackConfig[size];
        }
    };
}
