/*
 * Carries a list of ShieldDataModel entries and moves it across a Parcel. CREATOR rebuilds
 * instances through the protected Parcel constructor, which reads the list with
 * ShieldDataModel.CREATOR in the form writeToParcel writes it with writeTypedList. isLeagel
 * reports whether any entries are present.
 */
package com.rallerel.imgo.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ShieldConfig implements Parcelable, JsonInterface {

    private static final long serialVersionUID = 1068011865616953735L;

    public static final Creator<ShieldConfig> CREATOR = new Creator<ShieldConfig>() {
        @Override
        public ShieldConfig createFromParcel(Parcel parcel) {
            return createShieldConfig(parcel);
        }

        @Override
        public ShieldConfig[] newArray(int size) {
            return newShieldConfigArray(size);
        }

        public ShieldConfig createShieldConfig(Parcel parcel) {
            return new ShieldConfig(parcel);
        }

        public ShieldConfig[] newShieldConfigArray(int size) {
            return new ShieldConfig[size];
        }
    };

    public List<ShieldDataModel> shieldSchema;

    public ShieldConfig() {
    }

    protected ShieldConfig(Parcel p) {
        // createTypedArrayList undoes writeTypedList, so a list written as null comes back as null
        // rather than empty.
        shieldSchema = p.createTypedArrayList(ShieldDataModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(shieldSchema);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * False for both a null and an empty list, so a config with zero entries counts as unusable.
     */
    public boolean isLeagel() {
        return null != shieldSchema && !shieldSchema.isEmpty();
    }
}
