/*
 * Holds an int switcher plus a url and a keyword string, and moves them through an Android Parcel
 * in one fixed order.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class NetSniffer implements Parcelable, JsonInterface {
    public int switcher;
    public String url;
    public String keyword;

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

    public NetSniffer() {
    }

    /**
     * readString returns null where a null string was written, so url and keyword may be null
     * after unparcelling, just as before.
     */
    protected NetSniffer(Parcel in) {
        this.switcher = in.readInt();
        this.url = in.readString();
        this.keyword = in.readString();
    }

    public static final Creator<NetSniffer> CREATOR = new Creator<NetSniffer>() {
        public NetSniffer createFromParcel(Parcel source) {
            return new NetSniffer(source);
        }

        public NetSniffer[] newArray(int size) {
            return new NetSniffer[size];
        }
    };
}
