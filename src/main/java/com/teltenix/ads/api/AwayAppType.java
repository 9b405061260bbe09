package com.teltenix.ads.api;

/**
 * Whether following an ad click leaves the app.
 */
public enum AwayAppType {
    //离开应用跳转类型
    AWAY_APP_TYPE_YES, //离开应用
    AWAY_APP_TYPE_NO, //不离开应用
}
