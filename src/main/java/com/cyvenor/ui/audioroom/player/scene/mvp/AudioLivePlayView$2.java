/*
 * Listener for an exception dialog that offers a link. The right button opens the stored URL in
 * the stored activity and then dismisses the dialog. The left button only dismisses it.
 */
package com.cyvenor.ui.audioroom.player.scene.mvp;

import android.app.Activity;

import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 点击事件
 */
class AudioLivePlayView$2 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
    final AudioLivePlayView playView;
    final Activity activity;
    final String url;
    final CommonExceptionDialog dialog;

    /**
     * Two dialogs are passed in. The first goes to the base listener, and the second is the one
     * both buttons dismiss. Callers may pass the same instance for both.
     */
    AudioLivePlayView$2(AudioLivePlayView audioLivePlayView, CommonExceptionDialog commonExceptionDialog, Activity activity, String str, CommonExceptionDialog commonExceptionDialog2) {
        super(commonExceptionDialog);
        this.playView = audioLivePlayView;
        this.activity = activity;
        this.url = str;
        this.dialog = commonExceptionDialog2;
    }

    @Override
    @WithTryCatchRuntime
    public void onRightButtonClicked() {
        ContextUtils.openUrl(this.activity, this.url);
        DialogUtils.dismissDialog(this.dialog);
    }

    @Override
    @WithTryCatchRuntime
    public void onLeftButtonClicked() {
        DialogUtils.dismissDialog(this.dialog);
    }
}
