/*
 * Page-view payload for on-demand video pages that adds the playing video id, the play record id,
 * and banner, channel and test fields. Its thirteen strings follow the base fields in the parcel,
 * in an order shared by writeToParcel and the Parcel constructor.
 */
package com.cyvenor.reporter.data.pv.lob;

import android.os.Parcel;
import android.os.Parcelable;

public class VodPvLob extends BasePvLob {
    // C cid: 记录当前播放点播的视频 ID
    public String cid;
    // C plid: 记录播放记录的id
    public String plid;
    public String fpa;
    /**
     * Declaring cpa here hides BasePvLob's cpa, so setting cpa through a BasePvLob reference
     * changes a different field from the one this class parcels.
     */
    public String cpa;
    // F ftl
    public String ftl;
    public String ctl;
    public String pt;
    // C fpt
    public String fpt;
    // H bdid
    public String bdid;
    // H bsid
    public String bsid;
    // E isfull
    public String isfull;
    // E abt
    public String abt;
    // E datano
    public String datano;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cid);
        dest.writeString(plid);
        dest.writeString(fpa);
        dest.writeString(cpa);
        dest.writeString(ftl);
        dest.writeString(ctl);
        dest.writeString(pt);
        dest.writeString(fpt);
        dest.writeString(bdid);
        dest.writeString(bsid);
        dest.writeString(isfull);
        dest.writeString(abt);
        dest.writeString(datano);
    }

    public VodPvLob() {
    }

    /**
     * Reads the thirteen strings after super(in), mirroring writeToParcel slot for slot; for
     * example, the third slot goes to fpa and the fourth to cpa.
     */
    protected VodPvLob(Parcel in) {
        super(in);
        cid = in.readString();
        plid = in.readString();
        fpa = in.readString();
        cpa = in.readString();
        ftl = in.readString();
        ctl = in.readString();
        pt = in.readString();
        fpt = in.readString();
        bdid = in.readString();
        bsid = in.readString();
        isfull = in.readString();
        abt = in.readString();
        datano = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VodPvLob> CREATOR = new Parcelable.Creator<VodPvLob>() {

        @Override
        public VodPvLob createFromParcel(Parcel in) {
            return new VodPvLob(in);
        }

        @Override
        public VodPvLob[] newArray(int size) {
            return new VodPvLob[size];
        }
    };

}
