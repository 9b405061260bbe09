/*
 * Holds two strings, a schema and a download URL, and carries them through Android Parcels.
 * writeToParcel and the Parcel constructor must keep the same field order: schema first, then
 * downloadUrl.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class ShieldDataModel implements Parcelable,JsonInterface {

    public String schema;
    public String downloadUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schema);
        dest.writeString(this.downloadUrl);
    }

    public ShieldDataModel() {
    }

    protected ShieldDataModel(Parcel in) {
        // Reads in the order writeToParcel wrote. Both fields are strings, so swapping these two
        // lines would silently swap the values instead of failing.
        this.schema = in.readString();
        this.downloadUrl = in.readString();
    }

    public static final Parcelable.Creator<ShieldDataModel> CREATOR = new Parcelable.Creator<ShieldDataModel>() {
        @Override
        public ShieldDataModel createFromParcel(Parcel source) {
            return new ShieldDataModel(source);
        }

        @Override
        public ShieldDataModel[] newArray(int size) {
            return new ShieldDataModel[size];
        }
    };
}
