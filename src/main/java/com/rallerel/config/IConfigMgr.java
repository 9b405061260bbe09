/*
 * Contract of the play-configuration manager: synchronous and callback lookups by a combined
 * "key1&key2" or by separate keys, setting and editing the configuration directly, refresh and
 * shutdown.
 */
package com.rallerel.config;

import com.rallerel.config.callback.ConfigLogCallBack;
import com.rallerel.config.callback.ConfigResultCallBack;

public interface IConfigMgr {

    int getUnionConfigWithCallBack(String combinekey, ConfigResultCallBack callback);

    String getUnionConfigWithKey(String combinekey);

    String getUnionConfigWithKey(String key1, String key2);

    int getUnionConfigWithCallBack(String key1, String key2, ConfigResultCallBack callback);

    void setGlobalNetPlayConfigStr(String str);

    int initWithCallback(ConfigLogCallBack callback);

    void setBackGardenConfig(String config);

    String getBackGargenConfigWithKey(String key);

    String getSdkVersion();

    void setUnionConfigWithKey(String key1, String key2, String value);

    int triggerUnionConfigRefresh();

    int unInit();

    /**
     * 动态配置类型
     */
    public static final String CONFIG_UNION_DATA_KEY_TYPE = "CONFIG_UNION_DATA_KEY_TYPE";

    /**
     * Reserved as key1 together with CONFIG_UNION_DATA_KEY_TYPE: ConfigManager returns the full
     * raw JSON for the union key and "" for this one.
     */
    public static final String CONFIG_BACKGARDEN_DATA_KEY_TYPE = "CONFIG_BACKGARDEN_DATA_KEY_TYPE";

}
