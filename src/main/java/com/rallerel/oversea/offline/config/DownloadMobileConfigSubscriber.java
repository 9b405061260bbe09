/*
 * Subscriber, registered through AutoService, that receives four download settings from the mobile
 * config service. onSubscribe copies the settings into DownloaderManager's static fields and saves
 * them to preferences. It then calls initVipDownload, which runs after the fields are set and
 * saved. onError skips the settings and still calls initVipDownload, so the static fields keep
 * whatever values they already held.
 */
package com.rallerel.oversea.offline.config;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.oversea.setting.mobile.MobileConfigManager;
import com.cyvenor.oversea.setting.mobile.MobileConfigSubscriber;

import app.util7.PrefsKeys;

import java.util.Arrays;
import java.util.List;

@AutoService(MobileConfigSubscriber.class)
public class DownloadMobileConfigSubscriber implements MobileConfigSubscriber {

    @Override
    public List<String> codeList() {
        // These codes are the keys onSubscribe reads back through manager.getInt.
        return Arrays.asList(
                "parallel_download_switch",
                "max_download_task_num",
                "express_download_switch",
                "express_download_trial_tm");
    }

    @WithTryCatchRuntime
    @Override
    public void onSubscribe(MobileConfigManager manager) {
        DownloaderManager.serverParallelSwitch = manager.getInt("parallel_download_switch");
        DownloaderManager.serverMaxTaskNum = manager.getInt("max_download_task_num");
        // For example, a server value of 8 becomes 5, while 3 stays 3. The cap does not raise
        // small or negative values.
        DownloaderManager.serverMaxTaskNum = Math.min(DownloaderManager.serverMaxTaskNum, 5);  // 最多5个并行
        DownloaderManager.serverExpressDownloadSwitch = manager.getInt("express_download_switch");
        DownloaderManager.serverExpressTrialSecond = manager.getInt("express_download_trial_tm");
        // errorCount is set from the trial-seconds setting, not from a separate key.
        DownloaderManager.errorCount = DownloaderManager.serverExpressTrialSecond;
        // 保存配置信息到本地
        PrefsKeys.putInt("pref_key_server_parallel_switch", DownloaderManager.serverParallelSwitch);
        // The capped value is what gets saved, so a server value of 8 is stored as 5.
        PrefsKeys.putInt("pref_key_server_max_task_num", DownloaderManager.serverMaxTaskNum);
        PrefsKeys.putInt("pref_key_server_express_download_switch", DownloaderManager.serverExpressDownloadSwitch);
        PrefsKeys.putInt("pref_key_server_express_trial_second", DownloaderManager.serverExpressTrialSecond);
        DownloaderManager.getInstance().initVipDownload();
    }

    @Override
    public void onError(Throwable e) {
        // Runs with the previous values of the static fields, since none are updated on this path.
        DownloaderManager.getInstance().initVipDownload();
    }


}
