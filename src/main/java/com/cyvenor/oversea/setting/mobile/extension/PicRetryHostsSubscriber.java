/*
 * Turns the picRetryHosts config value into a CdnConfig for the image loader. It asks for that
 * single code, decodes it as PicRetryHosts when configs arrive, copies the four timing and switch
 * fields, rebuilds the host list and installs the result through ImageLoader.setCdnConfig.
 */
package com.cyvenor.oversea.setting.mobile.extension;

import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.oversea.setting.mobile.MobileConfigManager;
import com.cyvenor.oversea.setting.mobile.MobileConfigSubscriber;
import com.cyvenor.oversea.setting.mobile.SubscriberNotifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cdn.CdnConfig;

@AutoService(MobileConfigSubscriber.class)
public class PicRetryHostsSubscriber implements MobileConfigSubscriber {

    private static final String CODE = "picRetryHosts";

    @Override
    public List<String> codeList() {
        return Collections.singletonList(CODE);
    }

    @Override
    public void onSubscribe(MobileConfigManager manager) {
        PicRetryHosts hosts = manager.getJson(CODE, PicRetryHosts.class);
        // When getJson returns null the image loader's current config is left untouched.
        if (hosts == null) {
            return;
        }
        CdnConfig config = new CdnConfig();
        config.backupHostTimeout = hosts.picbackupHostTimeout;
        config.mainHostTimeout = hosts.picmainHostTimeout;
        config.retryOnOff = hosts.picretryonoff;
        config.retryInterval = hosts.picretryInterval;
        // An absent or empty list leaves config.retryHosts unassigned.
        if (hosts.retryHosts != null && !hosts.retryHosts.isEmpty()) {
            config.retryHosts = new ArrayList<>();
            for (PicRetryHosts.Entry entry : hosts.retryHosts) {
                // Null entries are dropped; a null backup list stays unassigned.
                if (entry == null) {
                    continue;
                }
                CdnConfig.HostEntry retryHost = new CdnConfig.HostEntry();
                retryHost.host = entry.host;
                retryHost.master = entry.master;
                if (entry.backup != null) {
                    retryHost.backup = new ArrayList<>();
                    for (String backup : entry.backup) {
                        // Blank backups are filtered, so [a, "", b] becomes [a, b].
                        if (!TextUtils.isEmpty(backup)) {
                            retryHost.backup.add(backup);
                        }
                    }
                }
                config.retryHosts.add(retryHost);
            }
        }
        ImageLoader.setCdnConfig(config);
    }

    @Override
    public void onError(Throwable cause) {
        SubscriberNotifier.notifyError(this, cause);
    }
}
