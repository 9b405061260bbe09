/*
 * Holds four int flags that say whether register, password login, SMS login and real-name checks
 * need verification, and carries them through Android Parcels. Each boolean accessor treats only
 * the value 1 as true, so 0, 2 or negative values all read as false.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * desc: 用户接口，判断是否需要验证码
 */

public class UserSign implements Parcelable, JsonInterface {
    /**
     * 注册是否需要验证码
     */
    public int isRegisterCaptcha;
    /**
     * 密码登录是否需要验证码
     */
    public int isLoginCaptcha;
    /**
     * 短信登录是否需要验证码
     */
    public int isMobileLoginCaptcha;

    /**
     * 是否需要实名制验证
     */
    public int isCertification;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the four ints in a fixed order, and the Parcel constructor near the end of the
        // class must read them back in that same order.
        dest.writeInt(this.isRegisterCaptcha);
        dest.writeInt(this.isLoginCaptcha);
        dest.writeInt(this.isMobileLoginCaptcha);
        dest.writeInt(this.isCertification);
    }

    public UserSign() {
    }

    /**
     * 注册是否需要验证码
     */
    public boolean isRegisterCaptcha() {
        return isRegisterCaptcha == 1;
    }

    /**
     * 密码登录是否需要验证码
     */
    public boolean isLoginCaptcha() {
        return isLoginCaptcha == 1;
    }

    /**
     * 短信登录是否需要验证码
     */
    public boolean isMobileLoginCaptcha() {
        return isMobileLoginCaptcha == 1;
    }

    /**
     * 是否需要实名制验证
     */
    public boolean isCertification() {
        return isCertification == 1;
    }

    protected UserSign(Parcel in) {
        // Reads in writeToParcel's order. A default-constructed instance has all four flags at 0,
        // so every accessor returns false until the fields are set.
        this.isRegisterCaptcha = in.readInt();
        this.isLoginCaptcha = in.readInt();
        this.isMobileLoginCaptcha = in.readInt();
        this.isCertification = in.readInt();
    }

    public static final Parcelable.Creator<UserSign> CREATOR = new Parcelable.Creator<UserSign>() {
        @Override
        public UserSign createFromParcel(Parcel source) {
            return new UserSign(source);
        }

        @Override
        public UserSign[] newArray(int size) {
            return new UserSign[size];
        }
    };
}
