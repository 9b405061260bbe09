/*
 * Handles the open-URL prompt: the right button opens url in the fragment's activity, and the left
 * button only closes the prompt.
 */
package com.cyvenor.ui.player;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.widget.CommonDialog;

/**
 * 打开URL提示弹框的callback
 */

class OpenUrlDialogCallback extends CommonDialog.DialogButtonListener {

    final PlayerFragment fragment;

    final String url;

    /**
     * Both buttons dismiss this dialog; it is passed separately from callbackDialog, which goes
     * only to the superclass.
     */
    final CommonDialog dialog;

    OpenUrlDialogCallback(PlayerFragment fragment, CommonDialog callbackDialog, String url, CommonDialog dialog) {
        super(callbackDialog);

        this.fragment = fragment;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onRightButtonClicked() {
        IntentUtils.openUrl(fragment.getActivity(), url);
        DialogUtils.dismiss(dialog);
    }

    @Override
    public void onLeftButtonClicked() {
        DialogUtils.dismiss(dialog);
    }
}
