/*
 * Handles the wifi-only and go-to-settings buttons of the batch variant of the free-not-ordered
 * dialog. Each dismisses the dialog from getFreeDialog; the right one also opens the traffic
 * download settings. The logged message equals the one FreeNotOrderedDownloadListener writes, so
 * only the batch tags returned by the fragment's getters separate the two in the log.
 */
package com.rallerel.oversea.play.download;

import com.rallerel.oversea.offline.provider.SettingProvider;

import app.util.StringUtils;
import app.log4.LogController;
import app.base.module.offline.ui.confirm.ConfirmDialogListener;
import app.base.module.offline.ui.dialog.DialogDismisser;

public class FreeNotOrderedBatchListener implements ConfirmDialogListener {
    
    public final FullScreenDownloadListFragment fragment;

    public FreeNotOrderedBatchListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        DialogDismisser.dismiss(FullScreenDownloadListFragment.getFreeDialog(fragment));
        LogController.logInfo("20", FullScreenDownloadListFragment.getBatchFreeNotOrderedWifiTag(fragment), StringUtils.concat("showFreeNotOrderedDialogBeforeDownload", "onWiFiOnlyClick"));
    }

    @Override
    public void onRightClick() {
        DialogDismisser.dismiss(FullScreenDownloadListFragment.getFreeDialog(fragment));
        SettingProvider.showTrafficDownloadSetting(fragment.getContext());
        LogController.logInfo("20", FullScreenDownloadListFragment.getBatchFreeNotOrderedSettingTag(fragment), StringUtils.concat("showFreeNotOrderedDialogBeforeDownload", "onGoSettingClick"));
    }
}
