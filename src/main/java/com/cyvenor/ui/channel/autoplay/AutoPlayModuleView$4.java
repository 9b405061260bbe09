/*
 * Two-button exception dialog listener: the right button opens the stored link in the view's
 * activity and the left only closes the dialog. Either way, the dialog given to the constructor is
 * dismissed.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;

class AutoPlayModuleView$4 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
    /**
     * Link to open on the right button; captured when the listener is built.
     */
    final String link;
    /**
     * Dialog this listener closes, which may differ from the one passed to super.
     */
    final CommonExceptionDialog dialog;
    final AutoPlayModuleView view;

    AutoPlayModuleView$4(final AutoPlayModuleView view, CommonExceptionDialog parentDialog, String link, CommonExceptionDialog dialog) {
        super(parentDialog);
        this.view = view;
        this.link = link;
        this.dialog = dialog;
    }

    @Override
    public void onRightButtonClicked() {
        // Without an activity the link is not opened, but the dialog is still dismissed.
        if (this.view.getActivity() != null) {
            ContextUtils.openLink(this.view.getActivity(), this.link);
        }
        DialogUtils.dismissDialog(this.dialog);
    }

    @Override
    public void onLeftButtonClicked() {
        DialogUtils.dismissDialog(this.dialog);
    }
}
