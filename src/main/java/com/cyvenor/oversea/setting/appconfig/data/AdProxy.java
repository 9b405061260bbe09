/*
 * Holds a single integer status for the ad proxy setting and carries it through an Android Parcel.
 * writeToParcel writes that one int, and the Parcel constructor, reached through CREATOR, reads it
 * back.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class AdProxy implements JsonInterface, Parcelable {
    private static final long serialVersionUID = -5224928142316657077L;

    public int status;

    public AdProxy() {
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
     * Called by CREATOR; reads the single int that writeToParcel wrote, so both methods must keep
     * handling exactly one int.
     */
    public AdProxy(Parcel in) {
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<AdProxy> CREATOR = new Parcelable.Creator<AdProxy>() {
        @Override
        public AdProxy createFromParcel(Parcel source) {
            return new AdProxy(source);
        }

        @Override
        public AdProxy[] newArray(int size) {
            return new AdProxy[size];
        }
    };
}
