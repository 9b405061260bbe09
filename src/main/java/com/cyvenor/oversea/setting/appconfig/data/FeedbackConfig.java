/*
 * Holds the feedback feature settings, two int flags and three long limits, and parcels them field
 * by field in declaration order.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * @description: 反馈相关配置信息
 */
public class FeedbackConfig implements JsonInterface, Parcelable {

    private static final long serialVersionUID = 8817403521909018603L;
    /**
     * Open value for switcher. A freshly constructed object has switcher 0, which does not equal
     * this.
     */
    public static final int SWITCHER_OPEN = 1;//开关打开
    public int switcher;//是否开启反馈功能
    public int netCheck;//log日志自动打包是否需要检查网络
    public long maxLogFileSize;//log文件大小的上限
    public long maxFeedbackRetryTimes;//反馈最大重试次数
    public long minFeedbackRetryInteval;//反馈重试时间间隔


    public FeedbackConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints are written before three longs. The constructor must read them with readInt and
        // readLong in the same order, because reading a long where an int was written shifts every
        // later value.
        dest.writeInt(this.switcher);
        dest.writeInt(this.netCheck);
        dest.writeLong(this.maxLogFileSize);
        dest.writeLong(this.maxFeedbackRetryTimes);
        dest.writeLong(this.minFeedbackRetryInteval);
    }

    public FeedbackConfig(Parcel in) {
        this.switcher = in.readInt();
        this.netCheck = in.readInt();
        this.maxLogFileSize = in.readLong();
        this.maxFeedbackRetryTimes = in.readLong();
        this.minFeedbackRetryInteval=in.readLong();
    }

    public static final Parcelable.Creator<FeedbackConfig> CREATOR = new Parcelable.Creator<FeedbackConfig>() {
        @Override
        public FeedbackConfig createFromParcel(Parcel source) {
            return new FeedbackConfig(source);
        }

        @Override
        public FeedbackConfig[] newArray(int size) {
            return new FeedbackConfig[size];
        }
    };
}
