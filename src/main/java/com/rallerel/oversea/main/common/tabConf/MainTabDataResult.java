/*
 * JSON response entity whose data list is passed on to MainTabConfig$1's onTabDataResult and
 * onTabDataFailed.
 */
package com.rallerel.oversea.main.common.tabConf;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class MainTabDataResult extends JsonEntity {
    public List<MainTabBean> data;
}
