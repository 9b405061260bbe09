/*
 * Button listener for a dialog about a piece of text. The right button passes that text to
 * ContextUtils.copyText and closes the dialog; the left button only closes it.
 */
package com.cyvenor.ui.player;

import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DialogUtils;

class PlayerFragment$3 extends CommonExceptionDialog.ExceptionDialogReleaseListener {

    final PlayerFragment fragment;
    final String text;
    final CommonExceptionDialog dialog;

    PlayerFragment$3(PlayerFragment fragment, CommonExceptionDialog base, String text, CommonExceptionDialog dialog) {
        super(base);
        this.fragment = fragment;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onRightButtonClicked() {
        // Neither override calls super, so the base button handling is replaced rather than
        // extended.
        ContextUtils.copyText(fragment.getActivity(), text);
        DialogUtils.dismissDialog(dialog);
    }

    @Override
    public void onLeftButtonClicked() {
        DialogUtils.dismissDialog(dialog);
    }
}
