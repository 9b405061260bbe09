/*
 * Carries two strings, schema and downloadUrl, through a Parcel. CREATOR delegates to its own
 * helper methods, which call the protected Parcel constructor or allocate an array of the
 * requested size.
 */
package com.rallerel.imgo.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class ShieldDataModel implements Parcelable, JsonInterface {

    private static final long serialVersionUID = 4345282210372008503L;

    public static final Creator<ShieldDataModel> CREATOR = new Creator<ShieldDataModel>() {
        @Override
        public ShieldDataModel createFromParcel(Parcel parcel) {
            return createShieldDataModel(parcel);
        }

        @Override
        public ShieldDataModel[] newArray(int size) {
            return newShieldDataModelArray(size);
        }

        public ShieldDataModel createShieldDataModel(Parcel parcel) {
            return new ShieldDataModel(parcel);
        }

        public ShieldDataModel[] newShieldDataModelArray(int size) {
            return new ShieldDataModel[size];
        }
    };

    public String schema;
    public String downloadUrl;

    public ShieldDataModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, schema then downloadUrl; changing
     * the order on one side only would swap the two values.
     */
    protected ShieldDataModel(Parcel p) {
        schema = p.readString();
        downloadUrl = p.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written and read back as null.
        dest.writeString(schema);
        dest.writeString(downloadUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
