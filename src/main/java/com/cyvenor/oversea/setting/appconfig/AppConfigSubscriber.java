/*
 * Contract for objects loaded by AppConfigManager through ServiceLoader: getTag picks the DEFAULT
 * or PLAY list, params supplies request fields, and onSubscribe or onError reports each result.
 */
package com.cyvenor.oversea.setting.appconfig;

import java.util.Map;

public interface AppConfigSubscriber {

    String PARAM_IMGO_PLAYER_VERSION = "imgoplayerVersion";

    int DEFAULT = 0;
    int PLAY = 1;

    /**
     * 获取此分配程序的标记
     */
    int getTag();

    /**
     * 配置完成回调
     */
    void onSubscribe(AppConfigManager manager);

    /**
     * 发生错误
     */
    void onError(Throwable e);

    Map<String, String> params();
}
