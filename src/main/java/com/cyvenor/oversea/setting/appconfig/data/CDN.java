/*
 * Holds two integer timeouts, playertimeout and timeout, and parcels them as two consecutive ints.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class CDN implements JsonInterface, Parcelable {

    private static final long serialVersionUID = -7788932544100617213L;

    public int playertimeout;
    public int timeout;

    public CDN() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.playertimeout);
        dest.writeInt(this.timeout);
    }

    /**
     * Reads in write order. Both values are ints and the Parcel holds no field names, so swapping
     * these two lines would silently exchange the timeouts instead of failing.
     */
    public CDN(Parcel in) {
        this.playertimeout = in.readInt();
        this.timeout = in.readInt();
    }

    public static final Parcelable.Creator<CDN> CREATOR = new Parcelable.Creator<CDN>() {
        @Override
        public CDN createFromParcel(Parcel source) {
            return new CDN(source);
        }

        @Override
        public CDN[] newArray(int size) {
            return new CDN[size];
        }
    };
}
