/*
 * Parcelable, JSON-mappable holder of a single int status, which is the only value written to and
 * read back from a parcel.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class AdProxy implements Parcelable, JsonInterface {

    private static final long serialVersionUID = -5224928142316657077L;

    public int status;

    public AdProxy() {
    }

    public static final Creator<AdProxy> CREATOR = new Creator<AdProxy>() {

        @Override
        public AdProxy createFromParcel(Parcel source) {
            return new AdProxy(source);
        }

        @Override
        public AdProxy[] newArray(int size) {
            return new AdProxy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
    }

    /**
     * Reads the one int that writeToParcel wrote; any field added must be written and read in the
     * same order on both sides.
     */
    protected AdProxy(Parcel in) {
        this.status = in.readInt();
    }
}
