/*
 * Holds one string title and carries it through Android Parcels. writeToParcel writes the title
 * and the Parcel constructor reads it back.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class WpDetail implements Parcelable,JsonInterface{

    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }

    public WpDetail() {
    }

    protected WpDetail(Parcel in) {
        // A null title written with writeString comes back as null from readString, so the field
        // round-trips unchanged.
        this.title = in.readString();
    }

    public static final Parcelable.Creator<WpDetail> CREATOR = new Parcelable.Creator<WpDetail>() {
        @Override
        public WpDetail createFromParcel(Parcel source) {
            return new WpDetail(source);
        }

        @Override
        public WpDetail[] newArray(int size) {
            return new WpDetail[size];
        }
    };
}
