/*
 * Holds the DLNA on/off status and parcels it as one int.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 *
 *dlna 开关
 */

public class DLNA implements JsonInterface, Parcelable {

    private static final long serialVersionUID = -770937891505252229L;
    /**
     * Named values for status: 0 means closed and 1 means open. The Parcel code stores whatever
     * int is present and never checks it against these.
     */
    public static final int CLOSE_DLNA = 0;
    public static final int OPEN_DLNA = 1;

    public int status;

    public DLNA() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
    }

    public DLNA(Parcel in) {
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<DLNA> CREATOR = new Parcelable.Creator<DLNA>() {
        @Override
        public DLNA createFromParcel(Parcel source) {
            return new DLNA(source);
        }

        @Override
        public DLNA[] newArray(int size) {
            return new DLNA[size];
        }
    };
}
