/*
 * Carries one int, cacheTime, through an Android Parcel; writeToParcel and the Parcel constructor
 * handle only that int, and CREATOR is what the platform calls to rebuild the object.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class ChannelConfig implements Parcelable, JsonInterface {
    public int cacheTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cacheTime);
    }

    public ChannelConfig() {
    }

    protected ChannelConfig(Parcel in) {
        this.cacheTime = in.readInt();
    }

    public static final Creator<ChannelConfig> CREATOR = new Creator<ChannelConfig>() {
        public ChannelConfig createFromParcel(Parcel source) {
            return new ChannelConfig(source);
        }

        public ChannelConfig[] newArray(int size) {
            return new ChannelConfig[size];
        }
    };
}
