/*
 * Describes a user's music album by id, name, cover and creation time. Gson annotations map these
 * fields to the JSON keys mcId, name, cover and createdAt. Unlike Music, it is Parcelable but not
 * Serializable.
 */
package com.cyvenor.noah.datalib.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 用户音乐专辑
 */

public class MusicCollection implements Parcelable {

    @Expose
    @SerializedName("mcId")
    private int mMcId;

    @Expose
    @SerializedName("name")
    private String mName;

    @Expose
    @SerializedName("cover")
    private String mCover;

    /**
     * Held as a long and written with writeLong, so values beyond int range survive parceling.
     */
    @Expose
    @SerializedName("createdAt")
    private long mCreateAt;

    /**
     * Leaves mMcId and mCreateAt at 0 and the strings null until Gson or the setters fill them.
     */
    public MusicCollection() {

    }

    /**
     * Reads an int, two Strings, then a long, the same order writeToParcel uses. Changing one side
     * without the other misreads every field after the change.
     */
    protected MusicCollection(Parcel in) {
        mMcId = in.readInt();
        mName = in.readString();
        mCover = in.readString();
        mCreateAt = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMcId);
        dest.writeString(mName);
        dest.writeString(mCover);
        dest.writeLong(mCreateAt);
    }

    public static final Creator<MusicCollection> CREATOR = new Creator<MusicCollection>() {
        @Override
        public MusicCollection createFromParcel(Parcel in) {
            return new MusicCollection(in);
        }

        @Override
        public MusicCollection[] newArray(int size) {
            return new MusicCollection[size];
        }
    };

    public int getMcId() {
        return mMcId;
    }

    public void setMcId(int mcId) {
        mMcId = mcId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getCover() {
        return mCover;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public long getCreateAt() {
        return mCreateAt;
    }

    public void setCreateAt(long createAt) {
        mCreateAt = createAt;
    }

}
