/*
 * Holds four integer switches for the CDN module and parcels them as four consecutive ints.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class CDNModuleConfig implements JsonInterface, Parcelable {

    private static final long serialVersionUID = -8890341964885349609L;

    public int hlsconfig;
    public int videoDownloadType;
    public int useMGHttpDns;
    public int useJobSchedule;

    public CDNModuleConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hlsconfig);
        dest.writeInt(this.videoDownloadType);
        dest.writeInt(this.useMGHttpDns);
        dest.writeInt(this.useJobSchedule);
    }

    /**
     * The Parcel stores only positions, so these reads must follow writeToParcel exactly:
     * hlsconfig, videoDownloadType, useMGHttpDns, useJobSchedule. A new field has to be added at
     * the same place in both methods. Otherwise every later value shifts into the wrong field
     * without any error.
     */
    public CDNModuleConfig(Parcel in) {
        this.hlsconfig = in.readInt();
        this.videoDownloadType = in.readInt();
        this.useMGHttpDns = in.readInt();
        this.useJobSchedule = in.readInt();
    }

    public static final Parcelable.Creator<CDNModuleConfig> CREATOR = new Parcelable.Creator<CDNModuleConfig>() {
        @Override
        public CDNModuleConfig createFromParcel(Parcel source) {
            return new CDNModuleConfig(source);
        }

        @Override
        public CDNModuleConfig[] newArray(int size) {
            return new CDNModuleConfig[size];
        }
    };
}
