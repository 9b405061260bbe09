/*
 * Square module carrying a carousel string plus its list of banners.
 */
package com.rallerel.oversea.live.erlang.bean;

import java.util.List;

/**
 * 广场轮播图
 */

public class ErlangSquareBannerEntity extends ErlangSquareModuleEntity {
    public String carousel;
    public List<ErlangBannerEntity> list;

}
