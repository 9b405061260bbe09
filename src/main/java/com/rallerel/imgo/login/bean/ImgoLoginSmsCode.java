/*
 * Mutable holder for one SMS login step: two phone numbers, the entered code, a retry count, a
 * status and a token. It is parcelable so it can pass between components. The two phone getters
 * fall back on each other, so a caller gets a number when only one of them was set.
 */
package com.rallerel.imgo.login.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public final class ImgoLoginSmsCode implements Parcelable {
    @Nullable
    private String phone;

    @Nullable
    private String backupPhone;

    @Nullable
    private String smsCode;

    private int retryCount;

    private int codeStatus;

    private String token;

    public ImgoLoginSmsCode() {
    }

    /**
     * Reads phone, backupPhone, smsCode, codeStatus, token, retryCount; codeStatus comes before
     * retryCount here, unlike the field declarations, and writeToParcel must keep the same order.
     */
    protected ImgoLoginSmsCode(Parcel in) {
        phone = in.readString();
        backupPhone = in.readString();
        smsCode = in.readString();
        codeStatus = in.readInt();
        token = in.readString();
        retryCount = in.readInt();
    }

    /**
     * Returns phone unless it is null or empty, then backupPhone; e.g. phone "" and backupPhone
     * "B" gives "B". It can still be null or empty when neither is set.
     */
    @Nullable
    public String getPhone() {
        return TextUtils.isEmpty(phone) ? backupPhone : phone;
    }

    public void setPhone(@Nullable String phone) {
        this.phone = phone;
    }

    /**
     * Mirror of getPhone that prefers backupPhone; with only phone set, both getters return the
     * same value.
     */
    @Nullable
    public String getBackupPhone() {
        return TextUtils.isEmpty(backupPhone) ? phone : backupPhone;
    }

    public void setBackupPhone(@Nullable String backupPhone) {
        this.backupPhone = backupPhone;
    }

    @Nullable
    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(@Nullable String smsCode) {
        this.smsCode = smsCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getCodeStatus() {
        return codeStatus;
    }

    public String getToken() {
        return token;
    }

    public void setCodeStatus(int codeStatus) {
        this.codeStatus = codeStatus;
    }

    public void setToken(String token){
        this.token=token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order defines the parcel layout; change it only together with the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(backupPhone);
        dest.writeString(smsCode);
        dest.writeInt(codeStatus);
        dest.writeString(token);
        dest.writeInt(retryCount);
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
}
