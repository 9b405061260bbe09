/*
 * Passes the outcome of a runtime permission request back to PrivacyPolicyLogic. Both result
 * methods ignore whether the permission was granted and call notifyFinished with the updateSDK
 * flag captured at construction.
 */
package com.rallerel.oversea.starter.ui.splash;

import permission.PermissionCallback;

/**
 * 权限申请回调
 */
public class PermissionResultCallback implements PermissionCallback {

    private final PrivacyPolicyLogic delegate;
    private final boolean updateSDK;

    public PermissionResultCallback(PrivacyPolicyLogic delegate, boolean updateSDK) {
        this.delegate = delegate;
        this.updateSDK = updateSDK;
    }

    @Override
    public void onResult(String s, boolean b) {
        delegate.notifyFinished(updateSDK);
    }

    @Override
    public void onResultDetailed(String s, boolean b, boolean b1) {
        delegate.notifyFinished(updateSDK);
    }
}
