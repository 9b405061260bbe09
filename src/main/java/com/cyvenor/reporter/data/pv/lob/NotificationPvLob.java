/*
 * Page-view payload for notification events that appends three int fields, which default to 0,
 * after the base string fields in the parcel.
 */
package com.cyvenor.reporter.data.pv.lob;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationPvLob extends  BasePvLob {

    public int aid;
    public int position;
    public int atype;

    /**
     * Leaves aid, position and atype at 0 until the caller sets them.
     */
    public NotificationPvLob() {
    }

    /**
     * Base fields first, then the three ints.
     */
    protected NotificationPvLob(Parcel in) {
        super(in);
        aid = in.readInt();
        position = in.readInt();
        atype = in.readInt();
    }

    /**
     * Base fields first, then aid, position, atype; the order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(aid);
        dest.writeInt(position);
        dest.writeInt(atype);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel must have been written by a NotificationPvLob, since its layout is read back
     * field by field with no type check.
     */
    public static final Parcelable.Creator<NotificationPvLob> CREATOR = new Parcelable.Creator<NotificationPvLob>() {

        @Override
        public NotificationPvLob createFromParcel(Parcel in) {
            return new NotificationPvLob(in);
        }

        @Override
        public NotificationPvLob[] newArray(int size) {
            return new NotificationPvLob[size];
        }
    };

}
