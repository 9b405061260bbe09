/*
 * Holds the channel cacheTime value and carries it through a Parcel as one int.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class ChannelConfig implements JsonInterface, Parcelable {

    private static final long serialVersionUID = 2291882036924935117L;

    public int cacheTime;

    public ChannelConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cacheTime);
    }

    /**
     * Counterpart of writeToParcel; CREATOR calls this to rebuild the object from the single int.
     * Any field added later must be read here in the same position it is written.
     */
    public ChannelConfig(Parcel in) {
        this.cacheTime = in.readInt();
    }

    public static final Parcelable.Creator<ChannelConfig> CREATOR = new Parcelable.Creator<ChannelConfig>() {
        @Override
        public ChannelConfig createFromParcel(Parcel source) {
            return new ChannelConfig(source);
        }

        @Override
        public ChannelConfig[] newArray(int size) {
            return new ChannelConfig[size];
        }
    };
}
