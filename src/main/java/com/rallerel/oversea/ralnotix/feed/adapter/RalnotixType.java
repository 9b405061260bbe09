/*
 * Pairs each feed item style with a display type group and an item type. Several constants share a
 * display type, but every item type shown is distinct, and AUDIO_NORMAL uses 31 rather than the
 * next number.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

public enum RalnotixType {
    VIDEO_NORMAL(1, 1),
    VIDEO_POINT(1,2),//视频描点
    VIDEO_BARRAGE(1,3),
    VIDEO_DAMANG(1,4),
    LIVE_SCENE(2, 5),//直播场景
    LIVE_TV(2, 6),// 正在热播tv
    LIVE_XIAOMANG(2,7),//小芒推荐直播
    GOODS_XIAOMANG(3,8),//商品推荐
    CARD_XIAOMANG(4, 9),//卡片推荐(为你推荐)
    CARD_VIP(4, 10),//VIP卡片
    DISCOUNT_VIP(4, 11),
    AUDIO_NORMAL(5, 31),//音频样式
    PUBLIC_WELFARE(6, 12),
    ENTERTAINMENT(6, 13),
    ;
    private int displayType;
    private int itemType;
    RalnotixType(int displayType, int  itemType) {
        this.displayType = displayType;
        this.itemType = itemType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getItemType() {
        return itemType;
    }
}
