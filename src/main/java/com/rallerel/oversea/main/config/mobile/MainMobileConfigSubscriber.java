/*
 * Registered as a MobileConfigSubscriber service, it declares four config codes. On subscription
 * it logs the topBarSwitch flag and passes the three dc_ string values to
 * ChannelDynamicConfigMananger, while errors go to SubscriberNotifier.
 */
package com.rallerel.oversea.main.config.mobile;

import android.util.Log;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.channel.dynamic.config.ChannelDynamicConfigMananger;
import com.cyvenor.oversea.setting.mobile.MobileConfigManager;
import com.cyvenor.oversea.setting.mobile.MobileConfigSubscriber;
import com.cyvenor.oversea.setting.mobile.SubscriberNotifier;

import java.util.Arrays;
import java.util.List;

@AutoService(MobileConfigSubscriber.class)
public class MainMobileConfigSubscriber implements MobileConfigSubscriber {

    @Override
    public List<String> codeList() {
        // Every key read in onSubscribe is one of these four codes.
        return Arrays.asList("topBarSwitch",
                "dc_channelConfig",
                "dc_adConfig",
                "dc_moduleCount");
    }

    @Override
    public void onError(Throwable e) {
        SubscriberNotifier.notifyError(this, e);
    }

    @Override
    public void onSubscribe(MobileConfigManager configMgr) {
        // topBarSwitch is only logged here; no setting in this class depends on it.
        Log.w("mobile.config", "onSubscribe\u200b: topBarSwitch=" + configMgr.getBoolean("topBarSwitch"));
        ChannelDynamicConfigMananger.setChannelConfig(configMgr.getString("dc_channelConfig"));
        ChannelDynamicConfigMananger.setAdConfig(configMgr.getString("dc_adConfig"));
        ChannelDynamicConfigMananger.setModuleCount(configMgr.getString("dc_moduleCount"));
    }
}
