package req;

import android.text.TextUtils;

/**
 * A request for a verification code sent to a phone: the number, its area code, the operation the
 * code is for and, after a passed risk check, its token, request id and suid.
 */
public class MobileCodeLoginRequest extends ImgoLoginReqParamBase {

    public String mobile;
    public String smsCode;
    public String type;
    public String token;
    public String reqId;
    public String suid;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(mobile);
    }
}
