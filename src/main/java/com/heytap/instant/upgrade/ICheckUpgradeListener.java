/*
 * Callbacks around an upgrade check: its start, its completion with whether an upgrade exists, and
 * failure with an error code such as ERROR_NETWORK.
 */
package com.heytap.instant.upgrade;

import com.heytap.instant.upgrade.model.UpgradeInfo;

public interface ICheckUpgradeListener {
    public static final int ERROR_NETWORK = 11;

    void onStartCheck(int currentAppVersionCode);

    void onCompleteCheck(int currentAppVersionCode, boolean hasUpgrade, UpgradeInfo upgradeInfo);

    void onCheckError(int currentAppVersionCode, int error);
}
