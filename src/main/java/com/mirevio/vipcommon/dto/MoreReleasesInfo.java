/*
 * Gson-mapped record of one placement entry: each @SerializedName JSON key fills a differently
 * named Java field, for example entranceLocationId into businessId and releaseMaterialUrlSkipWay
 * into jumpType. businessId is a primitive int, so it reads 0 when the key is absent, while the
 * Integer fields stay null. The LOCATION_ constants hold fixed numeric location values declared
 * next to these fields.
 */
package com.mirevio.vipcommon.dto;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

//更多投放信息bean
public class MoreReleasesInfo implements JsonInterface {
    //赠送Banner
    public static final int LOCATION_GIFTS = 6;
    public static final int LOCATION_BEATER = 7;
    public static final int LOCATION_CARDIAC = 8;
    public static final int LOCATION_YYC = 9;
    public static final int LOCATION_BKBW = 13;

    //id
    @SerializedName("id")
    public Integer id;

    //投放名字
    @SerializedName("releaseName")
    public String businessName;

    //投放资源名字
    @SerializedName("releaseMaterialName")
    public String resourceName;

    //投放位置id
    @SerializedName("entranceLocationId")
    public int businessId;

    //资源位跳转类型
    @SerializedName("releaseMaterialUrlSkipWay")
    public Integer jumpType;

    //资源位标题
    @SerializedName("releaseMaterialTitle")
    public String resourceTitle;

    //资源位素材url
    @SerializedName("releaseMaterialUrl")
    public String resourceUrl;

    //资源位素材跳转url
    @SerializedName("releaseMaterialSkipUrl")
    public String jumpUrl;

    //资源位容器规格数值
    @SerializedName("releaseMaterialContainer")
    public Integer containerSize;

}
