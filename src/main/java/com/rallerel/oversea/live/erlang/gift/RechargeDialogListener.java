package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.imgo.widget.ImageButtonDialog;

/**
 * Buttons of the "not enough coins" dialog: the left one closes it, the right one closes it and
 * opens the coin's recharge page.
 */
public class RechargeDialogListener implements ImageButtonDialog.ButtonListener {
    public final ErlangLiveGiftFragment fragment;
    public final ImageButtonDialog dialog;
    public final int coinType;
    public final String jumpUrl;

    public RechargeDialogListener(ErlangLiveGiftFragment fragment, ImageButtonDialog dialog, int coinType,
            String jumpUrl) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.coinType = coinType;
        this.jumpUrl = jumpUrl;
    }

    @Override
    public void onLeftButtonClicked() {
        dialog.dismiss();
    }

    @Override
    public void onRightButtonClicked() {
        dialog.dismiss();
        ErlangLiveGiftFragment.callGotoCoinEnter(fragment, jumpUrl, coinType);
    }
}
