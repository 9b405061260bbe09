/*
 * Holds the media player choices (player type, decode type and the async source-change switch) and
 * parcels them as three ints.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class MediaPlayerInfo implements JsonInterface, Parcelable {

    private static final long serialVersionUID = 5492350182532103587L;
    public static final int TYPE_IMGO = 2;

    public int mediaplayertype;
    public int decodetype;
    public int changeSourceAsync;//开关为1则异步

    public MediaPlayerInfo() {
    }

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

    /**
     * Reads the three ints in writeToParcel's order. Because the Parcel holds no field names,
     * reordering one method alone would silently swap values such as decodetype and
     * mediaplayertype.
     */
    public MediaPlayerInfo(Parcel in) {
        this.mediaplayertype = in.readInt();
        this.decodetype = in.readInt();
        this.changeSourceAsync = in.readInt();
    }

    public static final Parcelable.Creator<MediaPlayerInfo> CREATOR = new Parcelable.Creator<MediaPlayerInfo>() {
        @Override
        public MediaPlayerInfo createFromParcel(Parcel source) {
            return new MediaPlayerInfo(source);
        }

        @Override
        public MediaPlayerInfo[] newArray(int size) {
            return new MediaPlayerInfo[size];
        }
    };
}
