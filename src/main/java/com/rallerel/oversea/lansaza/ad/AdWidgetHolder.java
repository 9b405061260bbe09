/*
 * Holds a click URL, a uuid and an away-app type for an ad widget, either given directly or copied
 * from an AdWidgetInfoImp.
 */
package com.rallerel.oversea.lansaza.ad;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AwayAppType;

/**
 *广告组件的信息承载体
 */
public class AdWidgetHolder {

    public String clickUrl;//广告点击的链接
    public String uuid;//广告的uuid
    public AdWidgetInfoImp adWidgetInfo;
    public int awayAppType;//是否离开应用

    public AdWidgetHolder(String clickUrl, String uuid, int awayAppType) {
        this.clickUrl = clickUrl;
        this.uuid = uuid;
        this.awayAppType = awayAppType;
    }

    public AdWidgetHolder(AdWidgetInfoImp adWidgetInfo) {
        this.adWidgetInfo = adWidgetInfo;
        // A null info gives empty strings for both clickUrl and uuid.
        this.clickUrl = (adWidgetInfo == null) ? "" : adWidgetInfo.getClickUrl();
        this.uuid = (adWidgetInfo != null) ? adWidgetInfo.getUuid() : "";
        // A null info or null away type defaults to the ordinal of AWAY_APP_TYPE_YES. The stored
        // int depends on the enum's declaration order.
        this.awayAppType = adWidgetInfo == null || adWidgetInfo.getAwayAppType() == null ? AwayAppType.AWAY_APP_TYPE_YES.ordinal() : adWidgetInfo.getAwayAppType().ordinal();
    }
}
