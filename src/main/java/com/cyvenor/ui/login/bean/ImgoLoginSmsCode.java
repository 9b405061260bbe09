/*
 * Carries one named code entry (name, short name, code, an abroad flag, a first word and a maximum
 * length) that can be passed between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must handle the same six fields in the same order, and CREATOR is what the
 * platform calls to rebuild instances. The two name getters fall back to each other, so callers
 * get a label when only one of the two was set.
 */
package com.cyvenor.ui.login.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class ImgoLoginSmsCode implements Parcelable {
    @Nullable
    private String mName;
    @Nullable
    private String mShortName;
    @Nullable
    private String mSmsCode;
    private int abroad;
    private String firstword;

    private int mMaxLength;

    public ImgoLoginSmsCode() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side only shifts every later value, for example an int read where a string was written.
     */
    protected ImgoLoginSmsCode(Parcel in) {
        mName = in.readString();
        mShortName = in.readString();
        mSmsCode = in.readString();
        abroad = in.readInt();
        firstword = in.readString();
        mMaxLength = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mShortName);
        dest.writeString(mSmsCode);
        dest.writeInt(abroad);
        dest.writeString(firstword);
        dest.writeInt(mMaxLength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImgoLoginSmsCode> CREATOR = new Creator<ImgoLoginSmsCode>() {
        @Override
        public ImgoLoginSmsCode createFromParcel(Parcel in) {
            return new ImgoLoginSmsCode(in);
        }

        @Override
        public ImgoLoginSmsCode[] newArray(int size) {
            return new ImgoLoginSmsCode[size];
        }
    };

    @Nullable
    public String getName() {
        // A null or empty mName falls back to the short name, so name "" with short name "Hi"
        // gives "Hi"; when both are empty the short name value, possibly null, is returned.
        return TextUtils.isEmpty(mName) ? mShortName : mName;
    }

    public void setName(@Nullable String name) {
        mName = name;
    }

    @Nullable
    public String getShortName() {
        return TextUtils.isEmpty(mShortName) ? mName : mShortName;
    }

    public void setShortName(@Nullable String shortName) {
        mShortName = shortName;
    }

    @Nullable
    public String getSmsCode() {
        return mSmsCode;
    }

    public void setSmsCode(@Nullable String smsCode) {
        mSmsCode = smsCode;
    }

    public int getAbroad() {
        return abroad;
    }

    public void setAbroad(int abroad) {
        this.abroad = abroad;
    }

    public String getFirstword() {
        return firstword;
    }

    public void setFirstword(String firstword) {
        this.firstword = firstword;
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
    }
}
