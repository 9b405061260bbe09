/*
 * Describes the data for a gift panel: the assets a user can spend, the gifts on offer with their
 * badges and prices, whether to show the package tab, and the users a gift may be sent to. Prices
 * are tied to assets through coinType. That field appears both in CoinInfoBean and in every
 * PriceInfoBean, so one gift can list prices in several assets.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MgNightLiveGiftEntity extends JsonEntity {
    private static final long serialVersionUID = -6896108911934270847L;

    public List<CoinInfoBean> coinInfo;

    public List<GiftListBean> giftList;

    public boolean hasPackage;//是否显示背包

    public List<UserListBean> userList;//赠送设置列表

    public static class CoinInfoBean implements JsonInterface {
        private static final long serialVersionUID = -5700548451104008528L;

        public int coinType; //资产类型
        public String coinName;//资产名
        public String coinIcon;//资产图标url
        public String coinUrl;//充值url
        /**
         * Null when no notice was filled for this asset.
         */
        public NoticeInfoBean noticeInfo;

        public static class NoticeInfoBean implements JsonInterface {
            private static final long serialVersionUID = 4316807909320378598L;

            public String text;//显示的文字
            public String link;//link url 空就没有
        }
    }

    public static class GiftListBean implements JsonInterface {
        private static final long serialVersionUID = -8308388946634534058L;

        public int giftId; //礼物id
        public String giftName;//礼物名称
        public String giftImg;//礼物url
        public int isVirtual;
        public IconBean icon;//礼物图标角标
        /**
         * A list, so one gift can carry several prices. Match each entry to a CoinInfoBean through
         * an equal coinType, and show priceShow instead of formatting price.
         */
        public List<PriceInfoBean> priceInfo;

        public static class PriceInfoBean implements JsonInterface {
            private static final long serialVersionUID = -2772745795485365034L;

            public int price;// 价格
            public int coinType;//资产类型
            public String priceShow; //需要显示的价格文字
        }

        public static class IconBean implements JsonInterface {
            private static final long serialVersionUID = -1032488920289999327L;

            public String color;//角标颜色
            public String text;//角标显示文字 为空就不显示角标
            public String textColor;//角标上的文字颜色
        }
    }

    public static class UserListBean implements JsonInterface {
        private static final long serialVersionUID = 7934620263945809299L;

        public String id;
        public String nickName;
        public String avatar;
        public int isDefault; //1 该用户为默认赠送对象

        /**
         * True only when isDefault is exactly 1. For example, 0 or 2 both count as not default.
         * Nothing here stops several users from being marked default at once.
         */
        public boolean isDefaultUser() {
            return this.isDefault == 1;
        }
    }
}
