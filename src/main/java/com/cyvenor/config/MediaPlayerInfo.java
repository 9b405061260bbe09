/*
 * Keeps three int settings for the media player and sends them through an Android Parcel in
 * declaration order.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class MediaPlayerInfo implements Parcelable, JsonInterface {
    /**
     * HARDWARE, SOFTWARE and TYPE_IMGO are 0, 1 and 2, the same codes given in the comment on
     * decodetype.
     */
    public static final int HARDWARE = 0;
    public static final int SOFTWARE = 1;

    public static final int TYPE_IMGO = 2;

    public int mediaplayertype;
    //0:硬解;1:软解 2:imgo
    public int decodetype;
    public int changeSourceAsync;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mediaplayertype);
        dest.writeInt(this.decodetype);
        dest.writeInt(this.changeSourceAsync);
    }

    public MediaPlayerInfo() {
    }

    /**
     * Reads mediaplayertype, decodetype and changeSourceAsync in the order they were written; the
     * stream carries only three bare ints.
     */
    protected MediaPlayerInfo(Parcel in) {
        this.mediaplayertype = in.readInt();
        this.decodetype = in.readInt();
        this.changeSourceAsync = in.readInt();
    }

    public static final Creator<MediaPlayerInfo> CREATOR = new Creator<MediaPlayerInfo>() {
        public MediaPlayerInfo createFromParcel(Parcel source) {
            return new MediaPlayerInfo(source);
        }

        public MediaPlayerInfo[] newArray(int size) {
            return new MediaPlayerInfo[size];
        }
    };
}
