/*
 * Applies the icon switch once the user confirms the warning dialog; cancelling changes nothing.
 */
package com.rallerel.oversea.main.appicon;

import app.appicon.AppIconStore;

public class ChangeIconConfirm implements AppIconDialog.ConfirmCallback {
    private final AppIconActivity host;

    public ChangeIconConfirm(AppIconActivity host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        // Reads the selection when the user confirms, not when the dialog opened. It updates the
        // adapter highlight, then switches the icon by name.
        AppIconActivity.getAdapter(host).setSelectedIcon(AppIconActivity.getSelectedItem(host));
        AppIconStore.switchIcon(host, AppIconActivity.getSelectedItem(host).getName());
    }

    @Override
    public void onCancel() {
    }
}
