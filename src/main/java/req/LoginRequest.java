package req;

import android.text.TextUtils;

/**
 * A password login: the account (a phone number or a mail address), the password and, for a
 * phone number, its area code.
 */
public class LoginRequest extends ImgoLoginReqParamBase {

    public String mobile;
    public String password;
    public String smsCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password);
    }
}
