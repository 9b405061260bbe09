/*
 * Callbacks for the three tappable regions of TipsDialog.
 */
package com.cyvenor.offline.dialog;

public interface TipsListener {

    void tipsPayFreeClick();

    void onWiFiOnlyClick();

    /**
     * 进入设置
     */
    void onGoSettingClick();
}
