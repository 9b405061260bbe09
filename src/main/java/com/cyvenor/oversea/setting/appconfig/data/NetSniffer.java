/*
 * Holds a switch plus a URL and a keyword string, and parcels them as one int followed by two
 * strings.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class NetSniffer implements JsonInterface, Parcelable {

    private static final long serialVersionUID = -5395052244445485651L;

    public int switcher;
    public String url;
    public String keyword;//网络映射

    public NetSniffer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.switcher);
        dest.writeString(this.url);
        dest.writeString(this.keyword);
    }

    /**
     * Must read int, string, string in that order. url and keyword are both strings, so swapping
     * their reads would not fail but would exchange the values. Null strings come back as null.
     */
    public NetSniffer(Parcel in) {
        this.switcher = in.readInt();
        this.url = in.readString();
        this.keyword = in.readString();
    }

    public static final Parcelable.Creator<NetSniffer> CREATOR = new Parcelable.Creator<NetSniffer>() {
        @Override
        public NetSniffer createFromParcel(Parcel source) {
            return new NetSniffer(source);
        }

        @Override
        public NetSniffer[] newArray(int size) {
            return new NetSniffer[size];
        }
    };
}
