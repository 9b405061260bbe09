/*
 * Groups three configuration objects (ad settings, a HostConfig in n_netRetry and a RetryConfig in
 * netRetry) and parcels them as nested Parcelables. writeToParcel and the Parcel constructor must
 * handle the fields in the same order: adModule, n_netRetry, netRetry.
 */
package com.rallerel.imgo.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.task.http.host.HostConfig;
import com.cyvenor.task.http.retry.RetryConfig;

public class BaseConfigData implements Parcelable, JsonInterface {
    /**
     * 广告类配置
     */
    public  AdModule      adModule;

    /**
     * 动态域名
     */
    public  HostConfig    n_netRetry;

    /**
     * 网络错误重试规则
     */
    public RetryConfig netRetry;

    public BaseConfigData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each nested object's class name ahead of its data and writes a
        // null marker for a null field, so any of the three may be null.
        dest.writeParcelable(this.adModule, flags);
        dest.writeParcelable(this.n_netRetry,flags);
        dest.writeParcelable(this.netRetry,flags);
    }

    protected BaseConfigData(Parcel in) {
        // Each read passes the class loader of the expected type so the framework can resolve the
        // stored class name; the order must mirror writeToParcel.
        this.adModule = in.readParcelable(AdModule.class.getClassLoader());
        this.n_netRetry = in.readParcelable(HostConfig.class.getClassLoader());
        this.netRetry = in.readParcelable(RetryConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<BaseConfigData> CREATOR = new Parcelable.Creator<BaseConfigData>() {
        @Override
        public BaseConfigData createFromParcel(Parcel source) {
            return new BaseConfigData(source);
        }

        @Override
        public BaseConfigData[] newArray(int size) {
            return new BaseConfigData[size];
        }
    };
}
