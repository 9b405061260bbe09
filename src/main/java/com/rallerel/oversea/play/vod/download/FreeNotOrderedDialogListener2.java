/*
 * Identical to FreeNotOrderedDialogListener except that it takes its log tags from getLogTag6 and
 * getLogTag7. Both buttons dismiss the free dialog and log the click, and the positive button also
 * opens the traffic download settings.
 */
package com.rallerel.oversea.play.vod.download;

import com.rallerel.oversea.offline.provider.SettingProvider;

import app.log4.LogController;

import app.util7.StringUtils2;

import wd.DialogClickListener;

import com.rallerel.imgo.util.DialogUtils;

public class FreeNotOrderedDialogListener2 implements DialogClickListener {
    public final FullScreenDownloadListFragment fragment;

    public FreeNotOrderedDialogListener2(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegativeClick() {
        //点击仅WiFi下载按钮
        DialogUtils.dismissDialog(FullScreenDownloadListFragment.getFreeDialog(fragment));
        // The message joins the dialog name and the button action, so the two buttons can be told
        // apart in the log.
        LogController.logInfo("20", FullScreenDownloadListFragment.getLogTag6(fragment), StringUtils2.join("showFreeNotOrderedDialogBeforeDownload", "onWiFiOnlyClick"));
    }

    @Override
    public void onPositiveClick() {
        //点击去设置
        DialogUtils.dismissDialog(FullScreenDownloadListFragment.getFreeDialog(fragment));
        SettingProvider.showTrafficDownloadSetting(fragment.getContext());
        LogController.logInfo("20", FullScreenDownloadListFragment.getLogTag7(fragment), StringUtils2.join("showFreeNotOrderedDialogBeforeDownload", "onGoSettingClick"));
    }
}
