/*
 * Constant event key strings, one per login route, each prefixed with "login_"; the value of
 * MGTV_LOGIN equals MgtvLoginReportKeys.MGTV_LOGIN, so both name one key.
 */
package com.rallerel.oversea.report;

public class LoginReportKeys {

    public static final String NEW_LOGIN = "login_newLogin";

    public static final String INTELMGTV_LOGIN = "login_intelmgtv";

    public static final String CERTIFICATION_LOGIN = "login_certification";

    public static final String EMAIL_LOGIN = "login_email";

    public static final String MGTV_LOGIN = "login_mgtv";

    public static final String KEYCHAIN_PASSWORD_LOGIN = "login_keychainPassword";

}
