package com.rallerel.oversea.channel.dynamic.config;

/**
 * Keeps the channel pages' settings that the mobile config serves (dc_channelConfig, dc_adConfig,
 * dc_moduleCount), as the config's subscriber (MainMobileConfigSubscriber) hands them on, unparsed.
 */
public final class ChannelDynamicConfigMananger {

    private static volatile String channelConfig;
    private static volatile String adConfig;
    private static volatile String moduleCount;

    private ChannelDynamicConfigMananger() {
    }

    public static void setChannelConfig(String config) {
        channelConfig = config;
    }

    public static void setAdConfig(String config) {
        adConfig = config;
    }

    public static void setModuleCount(String count) {
        moduleCount = count;
    }
}
