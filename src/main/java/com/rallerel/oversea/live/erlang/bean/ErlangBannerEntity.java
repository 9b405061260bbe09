/*
 * Holds one carousel banner's name, image address, landing address and ID as public fields.
 */
package com.rallerel.oversea.live.erlang.bean;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * 轮播图
 */

public class ErlangBannerEntity extends JsonEntity {
    public String bannerName;   //轮播图名称
    public String img;          //图片地址
    public String landing;      //打开网址
    public String id;           //ID
}
