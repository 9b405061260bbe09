/*
 * Record of three int ad settings that can be passed in an Android Parcel. It is only
 * constructible from a Parcel, since no other constructor is declared.
 */
package com.rallerel.oversea.report.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class AdModule implements JsonInterface, Parcelable {

    private static final long serialVersionUID = -2594534497957660538L;
    public int videoPPStatus;
    public int isADCache;

    public int useADSdk;

    public static final Creator<AdModule> CREATOR = new Creator<AdModule>() {
        @Override
        public AdModule createFromParcel(Parcel in) {
            return new AdModule(in);
        }

        @Override
        public AdModule[] newArray(int size) {
            return new AdModule[size];
        }
    };

    /**
     * Reads must follow the order writeToParcel writes (videoPPStatus, isADCache, useADSdk),
     * because a parcel stores no field names; reordering either side swaps values.
     */
    public AdModule(Parcel in) {
        videoPPStatus = in.readInt();
        isADCache = in.readInt();
        useADSdk = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoPPStatus);
        dest.writeInt(isADCache);
        dest.writeInt(useADSdk);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
