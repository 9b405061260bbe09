/*
 * Wraps a list of ShieldDataModel entries, parcels it as a typed list and offers a check that the
 * list holds at least one entry.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ShieldConfig implements Parcelable, JsonInterface {
    public List<ShieldDataModel> shieldSchema;

    public ShieldConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.shieldSchema);
    }

    protected ShieldConfig(Parcel in) {
        // Elements are rebuilt by ShieldDataModel.CREATOR; a list written as null comes back as
        // null.
        this.shieldSchema = in.createTypedArrayList(ShieldDataModel.CREATOR);
    }

    public static final Creator<ShieldConfig> CREATOR = new Creator<ShieldConfig>() {
        public ShieldConfig createFromParcel(Parcel source) {
            return new ShieldConfig(source);
        }

        public ShieldConfig[] newArray(int size) {
            return new ShieldConfig[size];
        }
    };

    /**
     *
     * @return true 当前json合法
     */
    public boolean isLeagel() {
        // False for a null list and for an empty one; for example, zero entries gives false and
        // one entry gives true.
        return shieldSchema != null && !shieldSchema.isEmpty();
    }
}
