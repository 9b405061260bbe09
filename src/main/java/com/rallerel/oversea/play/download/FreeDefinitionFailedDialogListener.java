package com.rallerel.oversea.play.download;

import com.rallerel.oversea.offline.provider.SettingProvider;

import app.util.StringUtils;
import app.log4.LogController;
import app.base.module.offline.ui.confirm.ConfirmDialogListener;
import app.base.module.offline.ui.dialog.DialogDismisser;

/**
 * Handles the wifi-only and go-to-settings buttons of the free-definition-failed dialog returned
 * by getFreeDialog. Each button dismisses that dialog first, and the right one then opens the
 * traffic download settings for the fragment's context. Both log an info line with "20" as first
 * argument, a tag from a fragment getter, and a message joined from the dialog and button names.
 */
public class FreeDefinitionFailedDialogListener implements ConfirmDialogListener {
    
    public final FullScreenDownloadListFragment fragment;

    public FreeDefinitionFailedDialogListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        DialogDismisser.dismiss(FullScreenDownloadListFragment.getFreeDialog(fragment));
        LogController.logInfo("20", FullScreenDownloadListFragment.getDefinitionFailedWifiTag(fragment), StringUtils.concat("showFreeDefinitionFailedDialogOnAddDownload", "onWiFiOnlyClick"));
    }

    @Override
    public void onRightClick() {
        DialogDismisser.dismiss(FullScreenDownloadListFragment.getFreeDialog(fragment));
        SettingProvider.showTrafficDownloadSetting(fragment.getContext());
        LogController.logInfo("20", FullScreenDownloadListFragment.getDefinitionFailedSettingTag(fragment), StringUtils.concat("showFreeDefinitionFailedDialogOnAddDownload", "onGoSettingClick"));
    }
}
