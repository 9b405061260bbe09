/*
 * Reacts to the soft-keyboard dialog's visibility. The fragment hides while the dialog shows, then
 * reappears when it closes and takes the dialog's value as the gift count.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ErlangGiftPackageFragment$6 implements ErlangSoftKeyboardDialog.DialogVisibilityListener {
    public final ErlangGiftPackageFragment fragment;

    public ErlangGiftPackageFragment$6(ErlangGiftPackageFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onDialogVisible(boolean isVisible) {
        if (isVisible) {
            fragment.hideSelf(false);
        } else {
            ErlangGiftPackageFragment.displaySelf(fragment);
            int value = ErlangGiftPackageFragment.getKeyboardDialog(fragment).getValueFromDialog();
            // A value of -1 is skipped, leaving the previous count and text unchanged.
            if (value != -1) {
                ErlangGiftPackageFragment.setGiftCount(fragment, value);
                fragment.giftCountView.setText(String.valueOf(value));
            }
        }
    }
}
