/*
 * Callbacks receiving parsed SDK config: the sdk entry list, or the whole StartConfigData with an
 * origin flag.
 */
package com.cyvenor.oversea.setting.platform;

import com.cyvenor.oversea.setting.platform.data.StartConfigData;

import java.util.List;

public interface SDKConfigSubscriber {

    void onParse(List<StartConfigData.SDKDataBean> sdkDataList);

    void onAdvanceParse(StartConfigData startConfigData, boolean origin);

}
