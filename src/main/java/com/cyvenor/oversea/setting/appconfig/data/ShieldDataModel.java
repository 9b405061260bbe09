/*
 * One shield entry pairing a schema string with a download URL, filled from JSON and parcelled as
 * two strings.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class ShieldDataModel implements JsonInterface, Parcelable {
    private static final long serialVersionUID = 4345282210372008503L;
    public String schema;
    public String downloadUrl;

    public static final Creator<ShieldDataModel> CREATOR = new Creator<ShieldDataModel>() {
        @Override
        public ShieldDataModel createFromParcel(Parcel in) {
            return new ShieldDataModel(in);
        }

        @Override
        public ShieldDataModel[] newArray(int size) {
            return new ShieldDataModel[size];
        }
    };

    public ShieldDataModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as schema then downloadUrl, the same order the Parcel constructor reads them;
        // either may be null, and Parcel string writes carry null through unchanged.
        dest.writeString(this.schema);
        dest.writeString(this.downloadUrl);
    }
    public ShieldDataModel(Parcel in){
        this.schema = in.readString();
        this.downloadUrl = in.readString();
    }

}
