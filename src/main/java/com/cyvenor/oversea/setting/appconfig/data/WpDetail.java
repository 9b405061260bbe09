/*
 * Holds a single title string, parcelled as one string and read back by the Parcel constructor.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class WpDetail implements JsonInterface, Parcelable {
    private static final long serialVersionUID = 5409052350012384877L;
    /**
     * May be null; Parcel string writes and reads keep null as null, so an unset title round-trips
     * unchanged.
     */
    public String title;

    public static final Creator<WpDetail> CREATOR = new Creator<WpDetail>() {
        @Override
        public WpDetail createFromParcel(Parcel in) {
            return new WpDetail(in);
        }

        @Override
        public WpDetail[] newArray(int size) {
            return new WpDetail[size];
        }
    };

    public WpDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }

    public WpDetail(Parcel in) {
        this.title = in.readString();
    }
}
