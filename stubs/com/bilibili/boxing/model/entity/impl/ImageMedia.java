/*
 * Stand-in for com.bilibili.boxing.model.entity.impl.ImageMedia (Boxing image picker, bilibili;
 * no registry serves it).
 */
package com.bilibili.boxing.model.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.bilibili.boxing.model.entity.BaseMedia;

/** A picked image. */
public class ImageMedia extends BaseMedia {

    private String mThumbnailPath;
    private String mMimeType;

    public ImageMedia(String id, String imagePath) {
        super(id, imagePath);
        if (imagePath != null) {
            mSize = new java.io.File(imagePath).length();
        }
    }

    public ImageMedia(String id, String imagePath, long size, String mimeType, String thumbnailPath) {
        super(id, imagePath);
        mSize = size;
        mMimeType = mimeType;
        mThumbnailPath = thumbnailPath;
    }

    protected ImageMedia(Parcel in) {
        super(in);
        mThumbnailPath = in.readString();
        mMimeType = in.readString();
    }

    @Override
    public TYPE getType() {
        return TYPE.IMAGE;
    }

    /** A smaller copy of the image if the media store has one, else the image itself. */
    public String getThumbnailPath() {
        if (mThumbnailPath != null && new java.io.File(mThumbnailPath).exists()) {
            return mThumbnailPath;
        }
        return getPath();
    }

    public String getMimeType() {
        return mMimeType;
    }

    public boolean isGif() {
        return "image/gif".equalsIgnoreCase(mMimeType)
                || (mPath != null && mPath.toLowerCase(java.util.Locale.ROOT).endsWith(".gif"));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mThumbnailPath);
        dest.writeString(mMimeType);
    }

    public static final Parcelable.Creator<ImageMedia> CREATOR = new Parcelable.Creator<ImageMedia>() {
        @Override
        public ImageMedia createFromParcel(Parcel source) {
            return new ImageMedia(source);
        }

        @Override
        public ImageMedia[] newArray(int size) {
            return new ImageMedia[size];
        }
    };
}
