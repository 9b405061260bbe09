/*
 * Holds one account's profile under the JSON keys given in @SerializedName, and carries it between
 * Android components as a Parcelable. The protected Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, and CREATOR wraps that constructor, so both lists must change
 * together. createCopy reuses the same pair to build a new instance with the same field values
 * through a temporary Parcel. The avatar is kept as raw JSON text: getAvatar parses it on every
 * call, while getAvatarString returns it untouched.
 */
package com.cyvenor.noah.datalib.person;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvenor.noah.datalib.Avatar;

public class PassportUserInfo implements Parcelable {

    @Expose
    @SerializedName("loginaccount")
    private String mAccount;
    @Expose
    @SerializedName("isValidated")
    private int mIsValidated;
    @Expose
    @SerializedName("firsttime")
    private int mFirstTime;
    @Expose
    @SerializedName("uuid")
    private String mUuid;
    @Expose
    @SerializedName("rtype")
    private String mRtype;
    @Expose
    @SerializedName("mobile")
    private String mMobile;
    @Expose
    @SerializedName("wechat_type")
    private String mWechatType;
    @Expose
    @SerializedName("isband")
    private int mIsBand;
    @Expose
    @SerializedName("logintype")
    private int mLoginType;
    @Expose
    @SerializedName("sex")
    private int mSex;
    @Expose
    @SerializedName("introduction")
    private String mIntroduction;
    @Expose
    @SerializedName("birthday")
    private String mBirthday;
    @Expose
    @SerializedName("banned")
    private int mBanned;
    /**
     * Raw avatar JSON text, stored as received; nothing here keeps a parsed Avatar, so getAvatar
     * decodes it again each time.
     */
    @Expose
    @SerializedName("avatar")
    private String mAvatar;
    @Expose
    @SerializedName("iscert")
    private int mIsCert;
    @Expose
    @SerializedName("ticket")
    private String mTicket;
    @Expose
    @SerializedName("bantime")
    private String mBantime;
    @Expose
    @SerializedName("nickname")
    private String mNickName;
    @Expose
    @SerializedName("email")
    private String mEmail;
    @Expose
    @SerializedName("relate_mobile")
    private String mRelateMobile;

    /**
     * Leaves every int at 0 and every String null until Gson or the setters fill them.
     */
    public PassportUserInfo() {
    }

    /**
     * Rebuilds an instance from a Parcel positioned at data written by writeToParcel; each read
     * must match the type and position of the corresponding write, because a Parcel carries no
     * field names and one mismatch shifts every later value.
     */
    protected PassportUserInfo(Parcel in) {
        mAccount = in.readString();
        mIsValidated = in.readInt();
        mFirstTime = in.readInt();
        mUuid = in.readString();
        mRtype = in.readString();
        mMobile = in.readString();
        mWechatType = in.readString();
        mIsBand = in.readInt();
        mLoginType = in.readInt();
        mSex = in.readInt();
        mIntroduction = in.readString();
        mBirthday = in.readString();
        mBanned = in.readInt();
        mAvatar = in.readString();
        mIsCert = in.readInt();
        mTicket = in.readString();
        mBantime = in.readString();
        mNickName = in.readString();
        mEmail = in.readString();
        mRelateMobile = in.readString();
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public int getIsValidated() {
        return mIsValidated;
    }

    public void setIsValidated(int isValidated) {
        mIsValidated = isValidated;
    }

    public int getFirstTime() {
        return mFirstTime;
    }

    public void setFirstTime(int firstTime) {
        mFirstTime = firstTime;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    public String getRtype() {
        return mRtype;
    }

    public void setRtype(String rtype) {
        mRtype = rtype;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getWechatType() {
        return mWechatType;
    }

    public void setWechatType(String wechatType) {
        mWechatType = wechatType;
    }

    public int getIsBand() {
        return mIsBand;
    }

    public void setIsBand(int isBand) {
        mIsBand = isBand;
    }

    public int getLoginType() {
        return mLoginType;
    }

    public void setLoginType(int loginType) {
        mLoginType = loginType;
    }

    public int getSex() {
        return mSex;
    }

    public void setSex(int sex) {
        mSex = sex;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public void setIntroduction(String introduction) {
        mIntroduction = introduction;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public int getBanned() {
        return mBanned;
    }

    public void setBanned(int banned) {
        mBanned = banned;
    }

    /**
     * Parses mAvatar with a fresh Gson on each call and returns getL() of the result. A null or
     * empty mAvatar makes fromJson return null, giving ""; malformed JSON throws, and the catch
     * also turns that into "", so callers get no exception for missing or unparsable input.
     */
    public String getAvatar() {
        try {
            Avatar avatar = new Gson().fromJson(mAvatar, Avatar.class);
            if (avatar != null) {
                return avatar.getL();
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the stored JSON text as is, which may be null; setAvatar is its counterpart and also
     * takes raw JSON.
     */
    public String getAvatarString() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public int getIsCert() {
        return mIsCert;
    }

    public void setIsCert(int isCert) {
        mIsCert = isCert;
    }

    public String getTicket() {
        return mTicket;
    }

    public void setTicket(String ticket) {
        mTicket = ticket;
    }

    public String getBantime() {
        return mBantime;
    }

    public void setBantime(String bantime) {
        mBantime = bantime;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getRelateMobile() {
        return mRelateMobile;
    }

    public void setRelateMobile(String relateMobile) {
        mRelateMobile = relateMobile;
    }

    /**
     * Copies by a round trip through a pooled Parcel: writeToParcel appends all twenty fields and
     * CREATOR reads them back into a new object. The argument must not be null, or writeToParcel
     * throws NullPointerException.
     */
    public static PassportUserInfo createCopy(PassportUserInfo passportUserInfo) {
        Parcel parcel = Parcel.obtain();
        passportUserInfo.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so without this rewind the reads
        // would start past everything just written.
        parcel.setDataPosition(0);
        try {
            return CREATOR.createFromParcel(parcel);
        } finally {
            // Runs in finally so the Parcel goes back to the pool even if reading throws.
            parcel.recycle();
        }
    }
    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ints go through writeInt and strings through writeString, which accepts null; flags is not
     * used because no field is itself Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAccount);
        dest.writeInt(mIsValidated);
        dest.writeInt(mFirstTime);
        dest.writeString(mUuid);
        dest.writeString(mRtype);
        dest.writeString(mMobile);
        dest.writeString(mWechatType);
        dest.writeInt(mIsBand);
        dest.writeInt(mLoginType);
        dest.writeInt(mSex);
        dest.writeString(mIntroduction);
        dest.writeString(mBirthday);
        dest.writeInt(mBanned);
        dest.writeString(mAvatar);
        dest.writeInt(mIsCert);
        dest.writeString(mTicket);
        dest.writeString(mBantime);
        dest.writeString(mNickName);
        dest.writeString(mEmail);
        dest.writeString(mRelateMobile);
    }

    /**
     * The Android framework looks this static field up by name to unparcel the type; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<PassportUserInfo> CREATOR = new Creator<PassportUserInfo>() {
        @Override
        public PassportUserInfo createFromParcel(Parcel in) {
            return new PassportUserInfo(in);
        }

        @Override
        public PassportUserInfo[] newArray(int size) {
            return new PassportUserInfo[size];
        }
    };
}
