/*
 * Wraps the list of shield entries from the app config and parcels it as a typed list of
 * ShieldDataModel entries, restored through that class's CREATOR. isLeagel reports whether any
 * entries are present.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ShieldConfig implements JsonInterface, Parcelable {

    private static final long serialVersionUID = 1068011865616953735L;


    public List<ShieldDataModel> shieldSchema;

    public ShieldConfig() {
    }

    /**
     * The subscriber writes this config to storage only when this returns true, so a null or empty
     * list leaves the previously stored value in place.
     */
    public boolean isLeagel() {
        return shieldSchema != null && !shieldSchema.isEmpty();
    }

    public static final Creator<ShieldConfig> CREATOR = new Creator<ShieldConfig>() {
        @Override
        public ShieldConfig createFromParcel(Parcel in) {
            return new ShieldConfig(in);
        }

        @Override
        public ShieldConfig[] newArray(int size) {
            return new ShieldConfig[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.shieldSchema);
    }
    public ShieldConfig(Parcel in){
        this.shieldSchema = in.createTypedArrayList(ShieldDataModel.CREATOR);
    }
}
