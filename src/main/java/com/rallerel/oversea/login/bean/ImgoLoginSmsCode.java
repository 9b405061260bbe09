/*
 * Entry of an SMS code list with name, short name, code and grouping flags, read from JSON and
 * passed between components as a Parcelable. The two name getters fall back to each other when one
 * is empty. compareTo sorts instances by firstCode. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order, or values land in the wrong fields.
 */
package com.rallerel.oversea.login.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mg.mgdc.interfaces.JsonInterface;

public final class ImgoLoginSmsCode implements Parcelable, JsonInterface, Comparable<ImgoLoginSmsCode> {

    @Nullable
    private String mName;
    @Nullable
    private String mShortName;
    @Nullable
    private String mSmsCode;
    private String firstword;
    private int abroad;
    private int mMaxLength;
    private int firstCode;
    private int isFirstInGroup;
    private int isLastInGroup;

    /**
     * Leaves every field at its default: null strings and zero ints.
     */
    public ImgoLoginSmsCode() {}

    public int getAbroad() {
        return abroad;
    }

    public int getFirstCode() {
        return firstCode;
    }

    public String getFirstword() {
        return firstword;
    }

    public int getIsFirstInGroup() {
        return isFirstInGroup;
    }

    public int getIsLastInGroup() {
        return isLastInGroup;
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    @Nullable
    public String getName() {
        // Falls back to mShortName when mName is null or empty. If both are empty, the short name
        // is returned as it is, either "" or null.
        String name = mName;
        if (TextUtils.isEmpty(name)) {
            name = this.mShortName;
        }
        return name;
    }

    @Nullable
    public String getShortName() {
        // Mirror of getName: for example, mShortName "" with mName "Alpha" yields "Alpha".
        String name = mShortName;
        if (TextUtils.isEmpty(name)) {
            name = this.mName;
        }

        return name;
    }

    @Nullable
    public String getSmsCode() {
        return mSmsCode;
    }

    public void setAbroad(int abroad) {
        this.abroad = abroad;
    }

    public void setFirstCode(int firstCode) {
        this.firstCode = firstCode;
    }

    public void setFirstword(String firstword) {
        this.firstword = firstword;
    }

    public void setIsFirstInGroup(int isFirstInGroup) {
        this.isFirstInGroup = isFirstInGroup;
    }

    public void setIsLastInGroup(int isLastInGroup) {
        this.isLastInGroup = isLastInGroup;
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
    }

    public void setName(@Nullable String name) {
        mName = name;
    }

    public void setShortName(@Nullable String shortName) {
        mShortName = shortName;
    }

    public void setSmsCode(@Nullable String smsCode) {
        mSmsCode = smsCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Uses the raw mName without the short-name fallback, so it can print null.
        return mName + " , " + mSmsCode + " , " + firstCode + " , isFirstInGroup " + isFirstInGroup;
    }

    /**
     * Field order here must match the Parcel constructor exactly; note that abroad, an int, sits
     * between mSmsCode and firstword.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mShortName);
        dest.writeString(mSmsCode);
        dest.writeInt(abroad);
        dest.writeString(firstword);
        dest.writeInt(mMaxLength);
        dest.writeInt(firstCode);
        dest.writeInt(isFirstInGroup);
        dest.writeInt(isLastInGroup);
    }

    /**
     * Creator that Parcelable requires; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ImgoLoginSmsCode> CREATOR = new Parcelable.Creator<ImgoLoginSmsCode>() {
        public ImgoLoginSmsCode createFromParcel(Parcel in) {
            return new ImgoLoginSmsCode(in);
        }

        public ImgoLoginSmsCode[] newArray(int size) {
            return new ImgoLoginSmsCode[size];
        }
    };

    /**
     * Reads in the same order that writeToParcel writes.
     */
    public ImgoLoginSmsCode(Parcel in) {
        mName = in.readString();
        mShortName = in.readString();
        mSmsCode = in.readString();
        abroad = in.readInt();
        firstword = in.readString();
        mMaxLength = in.readInt();
        firstCode = in.readInt();
        isFirstInGroup = in.readInt();
        isLastInGroup = in.readInt();
    }

    @Override
    public int compareTo(ImgoLoginSmsCode o) {
        // Orders by firstCode only, ascending, so entries with equal firstCode compare as 0
        // whatever their names. Integer.compare avoids the overflow that a subtraction could
        // cause.
        return Integer.compare(firstCode, o.firstCode);
    }
}
