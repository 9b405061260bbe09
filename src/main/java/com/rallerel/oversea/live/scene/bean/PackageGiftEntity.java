/*
 * Holds the gifts in a user's package: data.packageInfo is a list of Gift entries. Each entry has
 * an id, name, image, corner badge, count, send status and virtual flag.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class PackageGiftEntity extends JsonEntity implements JsonInterface {

    /**
     * The constants give names to the values 0 and 1 for the two int flags a Gift carries: whether
     * sending is allowed, and whether the gift is normal or virtual.
     */
    public final static int DISALLOW_SEND_GIFT = 0;
    public final static int ALLOW_SEND_GIFT = 1;

    public final static int NORMAL_GIFT = 0;
    public final static int VIRTUAL_GIFT = 1;

    public PackageGift data;

    public static class PackageGift implements JsonInterface {
        public List<Gift> packageInfo;
    }

    public static class Gift implements JsonInterface {
        public int giftId;
        public CornerIcon icon;
        public String giftName;
        public String giftImg;
        /**
         * Stored as an int, so any value other than 0 or 1 matches neither constant above.
         */
        public int sendStatus;
        public int num; //包裹中该礼物的数量
        public int isVirtual;

    }

    public static class CornerIcon implements JsonInterface {
        public String color;
        public String text;
        public String textColor;
    }
}
