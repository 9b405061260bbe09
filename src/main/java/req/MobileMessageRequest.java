package req;

import android.text.TextUtils;

/**
 * A login with the verification code a phone received: the number, its area code and the code.
 */
public class MobileMessageRequest extends ImgoLoginReqParamBase {

    public String mobile;
    public String smsCode;
    public String verifyCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode);
    }
}
