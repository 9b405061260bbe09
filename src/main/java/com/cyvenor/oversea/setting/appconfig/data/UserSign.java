/*
 * Carries four integer switches, for captcha on registration, on password login and on SMS login,
 * and for real-name certification. Each switch is exposed as a boolean getter. Parcel writes and
 * reads them as four ints in one fixed order.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class UserSign implements JsonInterface, Parcelable {

    private static final long serialVersionUID = -3417845147633309208L;
    /**
     * 是否开启了用户注册图形验证码
     * 0:未开启
     * 1:开启
     */
    public int isRegisterCaptcha;

    /**
     * 是否开启了账户密码登录图形验证码
     * 0:未开启
     * 1:开启
     */
    public int isLoginCaptcha;

    /**
     * 是否开启了短信登录图形验证码
     * 0:未开启
     * 1:开启
     */
    public int isMobileLoginCaptcha;

    /**
     * 是否开启了实名认证
     * 0:未开启
     * 1:开启
     */
    public int isCertification;

    public UserSign() {
    }

    /**
     * 获取是否开启实名认证
     *
     * @return true:开启 false:没有开启
     */
    public boolean isCertification() {
        // Only the exact value 1 counts as enabled; 0, a field absent from the JSON (left at 0),
        // or any other number such as 2 gives false. The other three getters follow the same rule.
        return isCertification == 1;
    }

    /**
     * 获取是否开启了账户密码登录图形验证码
     *
     * @return true:开启 false:没有开启
     */
    public boolean isLoginCaptcha() {
        return isLoginCaptcha == 1;
    }

    /**
     * 获取是否开启了短信登录图形验证码
     *
     * @return true:开启 false:没有开启
     */
    public boolean isMobileLoginCaptcha() {
        return isMobileLoginCaptcha == 1;
    }

    /**
     * 获取是否开启了用户注册图形验证码
     *
     * @return true:开启 false:没有开启
     */
    public boolean isRegisterCaptcha() {
        return isRegisterCaptcha == 1;
    }

    public static final Creator<UserSign> CREATOR = new Creator<UserSign>() {
        @Override
        public UserSign createFromParcel(Parcel in) {
            return new UserSign(in);
        }

        @Override
        public UserSign[] newArray(int size) {
            return new UserSign[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is registration, login, SMS login, then certification, and it must match the
        // constructor below. All four are ints, so swapping two writes would silently swap two
        // switches without any error.
        dest.writeInt(this.isRegisterCaptcha);
        dest.writeInt(this.isLoginCaptcha);
        dest.writeInt(this.isMobileLoginCaptcha);
        dest.writeInt(this.isCertification);
    }

    public UserSign(Parcel in) {
        this.isRegisterCaptcha = in.readInt();
        this.isLoginCaptcha = in.readInt();
        this.isMobileLoginCaptcha = in.readInt();
        this.isCertification = in.readInt();
    }
}
