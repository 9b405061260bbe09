/*
 * Parcelable, JSON-mappable holder of two URL strings, loadingurl and pullurl, which have
 * package-private access, so only classes in this package reach them directly.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class Ads implements Parcelable, JsonInterface {
    private static final long serialVersionUID = -6676903327991954624L;

    String  loadingurl;
    String  pullurl;

    public Ads() {
    }

    public static final Parcelable.Creator<Ads> CREATOR = new Parcelable.Creator<Ads>() {
        @Override
        public Ads createFromParcel(Parcel source) {
            return new Ads(source);
        }

        @Override
        public Ads[] newArray(int size) {
            return new Ads[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loadingurl);
        dest.writeString(pullurl);
    }

    /**
     * Reads the strings in the order writeToParcel wrote them; swapping either side would exchange
     * the two values. Null strings survive the round trip.
     */
    protected Ads(Parcel in) {
        this.loadingurl = in.readString();
        this.pullurl = in.readString();
    }
}
