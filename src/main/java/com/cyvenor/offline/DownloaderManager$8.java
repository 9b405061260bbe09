/*
 * Handles the two buttons of a permission dialog. Each button runs the base handling and dismisses
 * the manager's permissionDialog, and the right button also opens permission settings through the
 * application context.
 */
package com.cyvenor.offline;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.ui.ImgoApplication;

class DownloaderManager$8 extends CommonDialog.DialogButtonListener {
    final DownloaderManager manager;

    DownloaderManager$8(DownloaderManager manager, CommonDialog dialog) {
        super(dialog);
        this.manager = manager;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        DialogUtils.dismiss(this.manager.permissionDialog);
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        DialogUtils.dismiss(this.manager.permissionDialog);
        PermissionUtils.openPermissionSettings(ImgoApplication.getContext());
    }
}
