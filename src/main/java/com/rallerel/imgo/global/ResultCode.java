/*
 * Integer status and error codes gathered as constants. Some share values: ERR_SERVER_BUSY and
 * ERR_RETRY_LATER are both 10008, so one switch cannot list both as cases. ERR_VIP_REQUIRED equals
 * AppConstants.ServerErrorCode.ERR_GROUP_FULL at 20001.
 */
package com.rallerel.imgo.global;

public class ResultCode {

    /**
     * Also the initial value of AppConstants.sHttpOkCode.
     */
    public static final int SUCCESS = 200;
    public static final int ERR_TOKEN_INVALID = 10007;
    public static final int ERR_SERVER_BUSY = 10008;
    public static final int ERR_ACCOUNT_LOCKED = 10011;

    public static final int ERR_REMOTE_SERVER = 20000;

    public static final int ERR_VIP_REQUIRED = 20001;
    public static final int ERR_PAYMENT = 20002;
    public static final int ERR_ACCOUNT_FROZEN = 20003;
    public static final int ERR_DEVICE_LIMIT       = 10021;
    public static final int ERR_NO_PERMISSION      = 10022;
    public static final int ERR_RETRY_LATER        = 10008;
    public static final int ERR_VIDEO_OFFLINE      = 10023;
    public static final int ERR_REGION_BLOCKED     = 10024;
    public static final int ERR_COPYRIGHT          = 10025;
    public static final int ERR_PAY_REQUIRED       = 10012;
    public static final int ERR_LIMIT_REACHED      = 10013;

    public static final int ERR_AUTH_FAILED        = 10040;

    public static final int ERR_SPECIAL_CODE = 717171;

}
