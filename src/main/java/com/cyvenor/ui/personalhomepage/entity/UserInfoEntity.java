/*
 * Holds the parsed JSON response for a user profile: data carries identity, follow state,
 * counters, location and profile text. It also carries a list of identity badges, each with an
 * icon and a label, and the share card content. Fans, follows and fantuan counts are kept as
 * strings while the play list count and the flag fields are ints, so callers format or parse each
 * one accordingly.
 */
package com.cyvenor.ui.personalhomepage.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class UserInfoEntity extends JsonEntity {
    private static final long serialVersionUID = -950814055653294252L;
    /**
     * Profile payload; stays null until the JSON is parsed into it.
     */
    public DataBean data;

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = 3037363361302249700L;
        public int level;
        /**
         * An int flag rather than a boolean.
         */
        public int isFollowed;//是否已关注该用户
        public String uuid;
        public String nickName;
        public String photo;
        /**
         * Kept as text, so it is shown as received rather than computed on.
         */
        public String fansNum;
        public String followNum;
        public String fantuanNum;//饭团
        public int playListNum;//片单数量
        public List<IdentificationBean> identificationList;//身份认证
        public ShareInfoBean shareInfo;
        public String params;

        public String city;//居住地
        public String province;
        public String age;
        /**
         * An int code.
         */
        public int sex;
        public String introduction;//介绍
        public String constellation;//星座
        public int accountType;//帐号类型

        public static class IdentificationBean implements JsonInterface {
            private static final long serialVersionUID = 4489859250809761468L;

            public String icon;//对应身份标识
            public String text;//对应身份文案
        }

        public static class ShareInfoBean implements JsonInterface {
            private static final long serialVersionUID = 7907676795608914704L;

            /**
             * 分享title
             */
            public String title;
            /**
             * 分享描述
             */
            public String desc;
            /**
             * 分享图
             */
            public String img;
            /**
             * 分享url
             */
            public String url;

        }

    }
}
