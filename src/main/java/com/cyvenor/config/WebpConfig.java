/*
 * Holds a single int status and carries it through Android Parcels. Its only declared constructor
 * reads that int back from a Parcel, matching the single writeInt in writeToParcel.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * webp配置
 */
public class WebpConfig implements Parcelable, JsonInterface {
    /**
     * 状态
     */
    public int status;

    protected WebpConfig(Parcel in) {
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
    }

    /**
     * CREATOR lets Android rebuild WebpConfig objects, and arrays of them, when unparceling.
     */
    public static final Creator<WebpConfig> CREATOR = new Creator<WebpConfig>() {
        @Override
        public WebpConfig createFromParcel(Parcel source) {
            return new WebpConfig(source);
        }

        @Override
        public WebpConfig[] newArray(int size) {
            return new WebpConfig[size];
        }
    };
}
