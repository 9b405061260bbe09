/*
 * Stand-in for com.bilibili.boxing.model.entity.impl.VideoMedia (Boxing image picker, bilibili;
 * no registry serves it).
 */
package com.bilibili.boxing.model.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.bilibili.boxing.model.entity.BaseMedia;

/** A picked video. */
public class VideoMedia extends BaseMedia {

    private long mDurationMillis;

    public VideoMedia(String id, String path, long size, long durationMillis) {
        super(id, path);
        mSize = size;
        mDurationMillis = durationMillis;
    }

    protected VideoMedia(Parcel in) {
        super(in);
        mDurationMillis = in.readLong();
    }

    @Override
    public TYPE getType() {
        return TYPE.VIDEO;
    }

    public long getDuration() {
        return mDurationMillis;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(mDurationMillis);
    }

    public static final Parcelable.Creator<VideoMedia> CREATOR = new Parcelable.Creator<VideoMedia>() {
        @Override
        public VideoMedia createFromParcel(Parcel source) {
            return new VideoMedia(source);
        }

        @Override
        public VideoMedia[] newArray(int size) {
            return new VideoMedia[size];
        }
    };
}
