/*
 * Page-view payload for channel pages: the base fields, then source page id, test data,
 * data-source id and category id, written to a Parcel in that order.
 */
package com.cyvenor.reporter.data.pv.lob;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelPvLob extends BasePvLob {

    // J refmdid: 记录页面来源的页面id
    public String refmdid;
    // E abt: 记录测试数据
    public String abt;
    // E datano: 记录数据源的id
    public String datano;
    // C cid: 记录分类ID和台ID
    public String cid;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(refmdid);
        dest.writeString(abt);
        dest.writeString(datano);
        dest.writeString(cid);
    }

    public ChannelPvLob() {

    }

    /**
     * super(in) must run first because the base fields sit at the start of the parcel; the four
     * strings then follow in write order.
     */
    protected ChannelPvLob(Parcel in) {
        super(in);
        refmdid = in.readString();
        abt = in.readString();
        datano = in.readString();
        cid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each subclass needs its own CREATOR, since Android looks it up on the concrete class when
     * unparceling.
     */
    public static final Parcelable.Creator<ChannelPvLob> CREATOR = new Parcelable.Creator<ChannelPvLob>() {

        @Override
        public ChannelPvLob createFromParcel(Parcel in) {
            return new ChannelPvLob(in);
        }

        @Override
        public ChannelPvLob[] newArray(int size) {
            return new ChannelPvLob[size];
        }
    };

}
