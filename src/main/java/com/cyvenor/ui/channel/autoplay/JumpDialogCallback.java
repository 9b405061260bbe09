/*
 * Button handling for the prompt that asks to open an external URL. Confirming opens the URL only
 * while the view has an activity. Either button dismisses the dialog stored in the field, which
 * may differ from the one passed to the superclass.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.widget.CommonDialog;

class JumpDialogCallback extends CommonDialog.DialogButtonListener {

    final AutoPlayModuleView view;
    final String url;
    final CommonDialog dialog;

    JumpDialogCallback(AutoPlayModuleView value, CommonDialog d, String v, CommonDialog e) {
        super(d);
        view = value;
        url = v;
        dialog = e;
    }

    @Override
    public void onRightButtonClicked() {
        if (view.getActivity() != null) {
            IntentUtils.openUrl(view.getActivity(), url);
        }
        // Dismissal happens even when there was no activity to open the URL.
        DialogUtils.dismissDialog(dialog);
    }

    @Override
    public void onLeftButtonClicked() {
        DialogUtils.dismissDialog(dialog);
    }
}
