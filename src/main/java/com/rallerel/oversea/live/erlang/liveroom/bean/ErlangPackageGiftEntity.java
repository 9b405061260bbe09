/*
 * Backpack gift list: data wraps packageInfo, a list of gifts, each with id, image, name, virtual
 * flag, send status, per-send limit, count and a corner icon.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 背包礼物列表
 *
 */
public class ErlangPackageGiftEntity extends JsonEntity implements JsonInterface {

    /**
     * These match the 1 and 0 documented on sendStatus.
     */
    public static final int ALLOW_SEND_GIFT = 1;
    public static final int DISALLOW_SEND_GIFT = 0;

    /**
     * Same 1 and 0 scheme as the send constants.
     */
    public static final int VIRTUAL_GIFT = 1;
    public static final int NORMAL_GIFT = 0;

    public PackageGift data;

    public static class PackageGift implements JsonInterface {
        public List<Gift> packageInfo;
    }

    public static class Gift implements JsonInterface {
        public int giftId;
        public String giftImg;
        public String giftName;

        public int isVirtual;
        public String vipDrawTipN;
        public String vipDrawRightN;

        /**
         * 是否可以触发发送礼物：1可以 0不可以
         */
        public int sendStatus;

        /**
         * 单次赠送礼物最大数量
         */
        public int maxSingle;

        /**
         * 礼物数量
         */
        public int num;

        public CornerIcon icon;
    }

    public static class CornerIcon implements JsonInterface {
        public String color;
        public String text;
        public String textColor;
    }
}
