/*
 * One blocked-scheme entry, holding the scheme to block and a download address, which is parceled
 * as two strings.
 */
package com.rallerel.oversea.xweb.web;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class ShieldDataModel implements JsonInterface, Parcelable {

    private static final long serialVersionUID = 4345282210372008503L;

    /**
     * Rebuilds entries through the Parcel constructor, which ShieldConfig uses when it reads its
     * typed list back.
     */
    public static final Creator<ShieldDataModel> CREATOR = new Creator<ShieldDataModel>() {
        @Override
        public ShieldDataModel createFromParcel(Parcel in) {
            return new ShieldDataModel(in);
        }

        @Override
        public ShieldDataModel[] newArray(int size) {
            return new ShieldDataModel[size];
        }
    };

    /**
     * 指定需要屏蔽的scheme
     */
    public String schema;

    /**
     * 下载地址
     */
    public String downloadUrl;

    public ShieldDataModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Schema is written before downloadUrl, and the Parcel constructor reads them in that same
        // order, so the two must change together.
        dest.writeString(this.schema);
        dest.writeString(this.downloadUrl);
    }

    public ShieldDataModel(Parcel in) {
        this.schema = in.readString();
        this.downloadUrl = in.readString();
    }
}
