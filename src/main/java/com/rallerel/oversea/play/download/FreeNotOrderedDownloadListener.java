package com.rallerel.oversea.play.download;

import com.rallerel.oversea.offline.provider.SettingProvider;

import app.util.StringUtils;
import app.log4.LogController;
import app.base.module.offline.ui.confirm.ConfirmDialogListener;
import app.base.module.offline.ui.dialog.DialogDismisser;

/**
 * Handles the wifi-only and go-to-settings buttons of the single-download free-not-ordered dialog.
 * Both buttons dismiss the dialog from getFreeDialog; the right one then opens the traffic
 * download settings for the fragment's context. Each logs with "20" first, a non-batch tag from
 * the fragment, and a message shared with the batch listener.
 */
public class FreeNotOrderedDownloadListener implements ConfirmDialogListener {
    
    public final FullScreenDownloadListFragment fragment;

    public FreeNotOrderedDownloadListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        DialogDismisser.dismiss(FullScreenDownloadListFragment.getFreeDialog(fragment));
        LogController.logInfo("20", FullScreenDownloadListFragment.getFreeNotOrderedWifiTag(fragment), StringUtils.concat("showFreeNotOrderedDialogBeforeDownload", "onWiFiOnlyClick"));
    }

    @Override
    public void onRightClick() {
        DialogDismisser.dismiss(FullScreenDownloadListFragment.getFreeDialog(fragment));
        SettingProvider.showTrafficDownloadSetting(fragment.getContext());
        LogController.logInfo("20", FullScreenDownloadListFragment.getFreeNotOrderedSettingTag(fragment), StringUtils.concat("showFreeNotOrderedDialogBeforeDownload", "onGoSettingClick"));
    }
}
