/*
 * Handles the confirmation shown before an ad's custom-scheme link leaves for another app. Cancel
 * only dismisses the dialog, while confirm opens the stored URL from the fragment's activity and
 * then dismisses.
 */
package com.rallerel.oversea.ralnotix;

import com.rallerel.imgo.util.DialogUtils;
import app.util7.AppInstallUtils;
import com.rallerel.imgo.widget.ExceptionDialog;

public class LeaveMgtvDialogListener extends ExceptionDialog.DismissingListener {
    private final RalnotixBaseFragment fragment;
    private final ExceptionDialog dialog;
    private final String url;

    public LeaveMgtvDialogListener(RalnotixBaseFragment fragment, ExceptionDialog dialog, String url, ExceptionDialog leaveMgtvDialog) {
        super(dialog);
        this.fragment = fragment;
        this.url = url;
        // Both buttons dismiss the dialog given as the last constructor argument. jumpByUrl passes
        // the same dialog for both dialog parameters.
        this.dialog = leaveMgtvDialog;
    }

    @Override
    public void onLeftButtonClicked() {
        DialogUtils.dismissDialog(dialog);
    }

    @Override
    public void onRightButtonClicked() {
        AppInstallUtils.openUrl(fragment.getActivity(), url);
        DialogUtils.dismissDialog(dialog);
    }
}
