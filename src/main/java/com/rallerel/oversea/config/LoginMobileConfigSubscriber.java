/*
 * Acts as the mobile-config subscriber for login A/B experiments. The constructor fills a fixed
 * experiment list before any callback can run. codeList reports the config codes of the enabled
 * experiments. onSubscribe then gives each experiment in the list the string the manager holds
 * under that experiment's code.
 */
package com.rallerel.oversea.config;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.config.ab.ShowLoginChannelAB;
import com.cyvenor.oversea.setting.mobile.MobileConfigManager;
import com.cyvenor.oversea.setting.mobile.MobileConfigSubscriber;

import i7.DexUtil;

import java.util.ArrayList;
import java.util.List;

import app.util7.Logger2;

@AutoService(MobileConfigSubscriber.class)
public class LoginMobileConfigSubscriber implements MobileConfigSubscriber {
    private static final String TAG = LoginMobileConfigSubscriber.class.getSimpleName();
    /**
     * Filled only by createABConfig, and read by both codeList and onSubscribe.
     */
    private final ArrayList<DexUtil> abArrayList = new ArrayList<>();

    /**
     * 创建AB实验
     */
    private void createABConfig() {
        // Clearing first means a repeat call rebuilds the list instead of adding a second copy of
        // each experiment.
        abArrayList.clear();

        abArrayList.add(new ShowLoginChannelAB());
    }

    public LoginMobileConfigSubscriber() {
        createABConfig();
    }

    @Override
    public List<String> codeList() {
        List<String> list = new ArrayList<>();
        if (!abArrayList.isEmpty()) {
            for (DexUtil config : abArrayList) {
                // Disabled experiments are left out of the requested codes, but onSubscribe still
                // passes values to every experiment in the list.
                if (config.isEnabled()) {
                    list.add(config.getCode());
                }
            }
        }
        Logger2.debug(TAG, list.toString());
        return list;
    }

    @Override
    public void onSubscribe(MobileConfigManager instance) {
        if (!abArrayList.isEmpty()) {
            for (DexUtil config : abArrayList) {
                config.onConfigValue(instance.getString(config.getCode()));
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
