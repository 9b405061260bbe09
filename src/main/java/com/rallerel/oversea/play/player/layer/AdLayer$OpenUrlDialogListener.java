/*
 * Confirmation before opening a link: the right button opens the stored URL with the layer's
 * activity and then dismisses the dialog, and the left button only dismisses it.
 */
package com.rallerel.oversea.play.player.layer;

import app.util.AppConfig;
import app.dialog.ConfirmDialog;
import app.core.play.offline.ui.dialog.DialogHelper;

/**
 * 打开链接前的确认对话框回调。
 *
 */
public class AdLayer$OpenUrlDialogListener extends ConfirmDialog.ConfirmDialogListener {
    public final AdLayer layer;
    public final String url;

    /**
     * Dismissal uses this dialog, the fourth constructor argument, not the one passed to super.
     */
    public final ConfirmDialog confirmDialog;

    public AdLayer$OpenUrlDialogListener(AdLayer adLayer, final ConfirmDialog confirmDialog, String url,
                                         final ConfirmDialog dialog) {
        super(confirmDialog);
        this.layer = adLayer;
        this.url = url;
        this.confirmDialog = dialog;
    }

    @Override
    public void onLeftButtonClicked() {
        DialogHelper.dismiss(confirmDialog);
    }

    @Override
    public void onRightButtonClicked() {
        AppConfig.openUrl(layer.mActivity, url);
        DialogHelper.dismiss(confirmDialog);
    }
}
