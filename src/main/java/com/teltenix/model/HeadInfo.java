/*
 * Holds a show flag plus an avatar URL and a name, and moves them across Android Parcels.
 * writeToParcel writes the flag as a byte and then the two strings, and the Parcel constructor
 * reads them back in that same order, so the two methods must change together.
 */
package com.teltenix.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HeadInfo implements Parcelable {
    /**
     * 是否展示这一刊
     */
    private boolean isShowHead;
    /**
     * 刊的头像url地址
     */
    private String userAvater;

    /**
     * 刊的名字
     */
    private String userName;

    public String getUserAvater() {
        return userAvater;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isShowHead() {
        return isShowHead;
    }

    public void setShowHead(final boolean showHead) {
        isShowHead = showHead;
    }

    public void setUserAvater(final String userAvater) {
        this.userAvater = userAvater;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The flag is written as byte 1 or 0; when read back, any nonzero byte counts as true.
        dest.writeByte(this.isShowHead ? (byte) 1 : (byte) 0);
        dest.writeString(this.userAvater);
        dest.writeString(this.userName);
    }

    /**
     * Leaves the flag false and both strings null.
     */
    public HeadInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: flag, avatar, name. Reordering either side
     * would put values into the wrong fields.
     */
    public HeadInfo(final Parcel in) {
        this.isShowHead = in.readByte() != 0;
        this.userAvater = in.readString();
        this.userName = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<HeadInfo> CREATOR = new Parcelable.Creator<HeadInfo>() {
        @Override
        public HeadInfo createFromParcel(final Parcel source) {
            return new HeadInfo(source);
        }

        @Override
        public HeadInfo[] newArray(final int size) {
            return new HeadInfo[size];
        }
    };
}
