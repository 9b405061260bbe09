/*
 * Page-view payload for other pages: the base fields, then station id, special-topic id and
 * category id in the parcel.
 */
package com.cyvenor.reporter.data.pv.lob;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherPvLob extends BasePvLob {

    // C stid: 记录台id
    public String stid;
    // C spid: 记录分类专题id
    public String spid;
    // C cid: 记录分类ID和台ID
    public String cid;

    /**
     * Appends after super's seven strings, so the base layout stays a common prefix for every
     * subclass.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(stid);
        dest.writeString(spid);
        dest.writeString(cid);
    }

    public OtherPvLob() {
    }

    /**
     * Base fields are read first, then stid, spid and cid, the order writeToParcel uses.
     */
    protected OtherPvLob(Parcel in) {
        super(in);
        stid = in.readString();
        spid = in.readString();
        cid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OtherPvLob> CREATOR = new Parcelable.Creator<OtherPvLob>() {

        @Override
        public OtherPvLob createFromParcel(Parcel in) {
            return new OtherPvLob(in);
        }

        @Override
        public OtherPvLob[] newArray(int size) {
            return new OtherPvLob[size];
        }
    };

}
