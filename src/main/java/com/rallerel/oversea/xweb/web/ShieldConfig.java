/*
 * Holds the list of schemes whose jumps are to be blocked, each paired with a download address,
 * and carries that list across a Parcel as typed ShieldDataModel entries.
 */
package com.rallerel.oversea.xweb.web;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ShieldConfig implements JsonInterface, Parcelable {
    private static final long serialVersionUID = 1068011865616953735L;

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

    /***
     * 屏蔽指定scheme跳转
     */
    public List<ShieldDataModel> shieldSchema;

    public ShieldConfig() {
    }

    /**
     * Usable only when the list is non-null and has at least one entry; an empty list counts as
     * not usable.
     */
    public boolean isLeagel() {
        return null != shieldSchema && !shieldSchema.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a typed list so the Parcel constructor can rebuild it with
        // ShieldDataModel.CREATOR.
        dest.writeTypedList(this.shieldSchema);
    }

    public ShieldConfig(Parcel in) {
        this.shieldSchema = in.createTypedArrayList(ShieldDataModel.CREATOR);
    }
}
