/*
 * Holds one constant event key string for the privacy policy popup.
 */
package com.rallerel.oversea.report;

public class AgreePrivacyReportKeys {

    /**
     * 提示政策公告弹窗
     */
    public static final String AGREE_PRIVACY_POPUP = "c_agreeprivacypop";

}
