/*
 * Holds one login event key whose value matches LoginReportKeys.MGTV_LOGIN.
 */
package com.rallerel.oversea.report;

public class MgtvLoginReportKeys {

    /**
     * 使用MGTV账号
     */
    public static final String MGTV_LOGIN = "login_mgtv";

}
