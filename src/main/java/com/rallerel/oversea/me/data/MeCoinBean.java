/*
 * JSON model for the coin entry: a hasCoin flag plus URL, title and description strings, with
 * constant fallback values kept beside them.
 */
package com.rallerel.oversea.me.data;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 金币Bean类
 */
public class MeCoinBean implements JsonInterface {

    /**
     * 默认跳转链接
     */
    public static final String DEFAULT_JUMP_URL = "https://club.example/coins/index.html?scene_code=intel_coins&source_uuid=coins_2025122510_viprk&source=coins_2025122510_viprk";
    /**
     * 默认标题
     */
    public static final String DEFAULT_TITLE = "My Coins";
    /**
     * 默认描述
     */
    public static final String DEFAULT_DESC = "Top up now";

    /**
     * 有金币
     */
    public boolean hasCoin;
    /**
     * Left null until assigned; nothing in this class substitutes DEFAULT_JUMP_URL, DEFAULT_TITLE
     * or DEFAULT_DESC automatically.
     */
    public String coinUrl;
    public String coinTitle;
    public String coinDesc;
}
