/*
 * Holds one picture's original path, thumbnail path and numeric id, and makes it Parcelable so it
 * can travel inside Intents and Bundles.
 */
package com.cyvenor.live.publisher.pic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单个图片的参数描述
 */
public class PicItem implements Parcelable{

    public String mPathOrignal;
    public String mPathThumb;
    public long mIdOrginal;

    /**
     * Defaults to id 0 with empty, not null, path strings.
     */
    public PicItem() {
        this(0, "", "");
    }

    public PicItem(long id, String mOrignal, String mThumb) {
        mPathOrignal = mOrignal;
        mPathThumb = mThumb;
        mIdOrginal = id;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: original path, thumbnail
     * path, then id. Changing one order without the other mixes the fields up.
     */
    private PicItem(Parcel in) {
        mPathOrignal = in.readString();
        mPathThumb = in.readString();
        mIdOrginal = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mPathOrignal);
        out.writeString(mPathThumb);
        out.writeLong(mIdOrginal);
    }

    public static final Creator<PicItem> CREATOR = new Creator<PicItem>() {
        @Override
        public PicItem createFromParcel(Parcel in) {
            return new PicItem(in);
        }

        @Override
        public PicItem[] newArray(int size) {
            return new PicItem[size];
        }
    };
}
