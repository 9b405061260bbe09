/*
 * Carries two URL strings, loadingurl and pullurl, through an Android Parcel. writeToParcel and
 * the Parcel constructor must handle them in the same order, loadingurl first.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class Ads implements JsonInterface, Parcelable {
    private static final long serialVersionUID = -6676903327991954624L;

    String loadingurl;
    String pullurl;

    public Ads() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loadingurl);
        dest.writeString(this.pullurl);
    }

    /**
     * Both values are strings and the Parcel stores no field names, so swapping these reads would
     * not fail but would exchange the URLs. A null string written by writeString comes back as
     * null.
     */
    public Ads(Parcel in) {
        this.loadingurl = in.readString();
        this.pullurl = in.readString();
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
}
