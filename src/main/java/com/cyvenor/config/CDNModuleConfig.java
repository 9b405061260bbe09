/*
 * Holds two integer settings and moves them through an Android Parcel, writing and reading them as
 * two ints in the same order so a rebuilt copy ends up with equal values.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class CDNModuleConfig implements Parcelable, JsonInterface {
    public int hlsconfig;
    public int videoDownloadType;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hlsconfig);
        dest.writeInt(this.videoDownloadType);
    }

    public CDNModuleConfig() {
    }

    /**
     * Reads in the order writeToParcel wrote, hlsconfig first; swapping the order on either side
     * would exchange the two values.
     */
    protected CDNModuleConfig(Parcel in) {
        this.hlsconfig = in.readInt();
        this.videoDownloadType = in.readInt();
    }

    public static final Parcelable.Creator<CDNModuleConfig> CREATOR = new Parcelable.Creator<CDNModuleConfig>() {
        public CDNModuleConfig createFromParcel(Parcel source) {
            return new CDNModuleConfig(source);
        }

        public CDNModuleConfig[] newArray(int size) {
            return new CDNModuleConfig[size];
        }
    };
}
