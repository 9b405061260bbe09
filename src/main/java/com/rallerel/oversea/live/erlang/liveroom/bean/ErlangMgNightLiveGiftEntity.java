/*
 * Gift panel data: coin types with icon, link and notice, gifts on offer with prices per coin
 * type, a user list, and whether a package exists. Gift prices and coin entries share a coinType
 * field, which is how a price can be paired with its coin. Only UserListBean has logic, a check on
 * isDefault.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ErlangMgNightLiveGiftEntity extends JsonEntity {

    private static final long serialVersionUID = -6896108911934270847L;

    public List<CoinInfoBean> coinInfo;
    public List<GiftListBean> giftList;
    public List<UserListBean> userList;
    /**
     * False when the key is absent.
     */
    public boolean hasPackage;

    public static class CoinInfoBean implements JsonInterface {
        private static final long serialVersionUID = -5700548451104008528L;

        public int coinType;
        public String coinIcon;
        public String coinUrl;
        public String coinName;
        public NoticeInfoBean noticeInfo;

        public static class NoticeInfoBean implements JsonInterface {
            private static final long serialVersionUID = 4316807909320378598L;

            public String text;
            public String link;
        }
    }

    public static class GiftListBean implements JsonInterface {
        private static final long serialVersionUID = -8308388946634534058L;

        public String vipDrawTipN;
        public String vipDrawRightN;
        public String giftImg;
        public String giftName;
        public int giftId;
        public IconBean icon;
        /**
         * 是否是虚拟物品
         */
        public int isVirtual;
        /**
         * 单次最大赠送数量
         */
        public int maxSingle;
        public List<PriceInfoBean> priceInfo;

        public static class IconBean implements JsonInterface {
            private static final long serialVersionUID = -1032488920289999327L;

            public String color;
            public String textColor;
            public String text;
        }

        public static class PriceInfoBean implements JsonInterface {
            private static final long serialVersionUID = -2772745795485365034L;

            public int coinType;
            /**
             * price is the number and priceShow is separate display text; neither is derived from
             * the other here.
             */
            public int price;
            public String priceShow;
        }
    }

    public static class UserListBean implements JsonInterface {
        private static final long serialVersionUID = 7934620263945809299L;

        public String nickName;
        public String id;
        public String avatar;

        /**
         * 1 默认用户
         */
        public int isDefault;

        /**
         * True only when isDefault is exactly 1; a missing key leaves 0 and gives false.
         */
        public boolean isDefaultUser() {
            return isDefault == 1;
        }
    }
}
