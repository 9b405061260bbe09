/*
 * Handles the dialog shown before leaving the app. The left button only dismisses it. The right
 * button opens the stored URL from the layer's activity, then dismisses.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.imgo.util.DialogUtils;
import app.util7.AppInstallUtils;

import com.rallerel.imgo.widget.ExceptionDialog;

/**
 * 离开 APP 弹窗
 */
public class LeaveAppDialogListener extends ExceptionDialog.DismissingListener {
    private final AdLayer layer;
    private final String url;
    /**
     * The dialog both buttons dismiss is this separately passed one, not the parent handed to the
     * superclass.
     */
    private final ExceptionDialog dialog;

    public LeaveAppDialogListener(AdLayer l, ExceptionDialog parent, String url, ExceptionDialog dialog) {
        super(parent);
        this.layer = l;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onLeftButtonClicked() {
        DialogUtils.dismissDialog(dialog);
    }

    @Override
    public void onRightButtonClicked() {
        AppInstallUtils.openUrl(layer.mActivity, url);
        DialogUtils.dismissDialog(dialog);
    }
}
