/*
 * Global config holder bundling ad settings, network host settings and retry settings, carried
 * across a Parcel as nested Parcelable values. writeToParcel and the parcel constructor process
 * adModule, n_netRetry and netRetry in the same order. Each read passes the class loader of its
 * field's type so the nested object can be rebuilt.
 */
package com.rallerel.oversea.report.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.task.http.host.HostConfig;
import com.cyvenor.task.http.retry.RetryConfig;

/**
 * 全局配置信息
 */
public class BaseConfigData implements JsonInterface, Parcelable {

    private static final long serialVersionUID = -3173260344159141793L;

    public AdModule adModule;

    /**
     * 网络请求 host 配置
     */
    public HostConfig n_netRetry;
    /**
     * 网络请求重试相关配置
     */
    public RetryConfig netRetry;

    public static final Creator<BaseConfigData> CREATOR = new Creator<BaseConfigData>() {
        @Override
        public BaseConfigData createFromParcel(Parcel in) {
            return new BaseConfigData(in);
        }

        @Override
        public BaseConfigData[] newArray(int size) {
            return new BaseConfigData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records each value's class name, and a null field is written as
        // null and read back as null.
        dest.writeParcelable(this.adModule, flags);
        dest.writeParcelable(this.n_netRetry, flags);
        dest.writeParcelable(this.netRetry, flags);
    }

    /**
     * The no-arg constructor leaves all three fields null until a caller fills them.
     */
    public BaseConfigData() {
    }

    public BaseConfigData(Parcel in) {
        // Reads must keep the write order above; the class loader argument lets readParcelable
        // locate each nested class.
        this.adModule = in.readParcelable(AdModule.class.getClassLoader());
        this.n_netRetry = in.readParcelable(HostConfig.class.getClassLoader());
        this.netRetry = in.readParcelable(RetryConfig.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
