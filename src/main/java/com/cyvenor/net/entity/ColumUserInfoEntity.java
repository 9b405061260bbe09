package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * Column header response: the owner's profile, share info, and whether the column is followed.
 */
public class ColumUserInfoEntity extends JsonEntity {
    private static final long serialVersionUID = 1273273062347605170L;
    public DataBean data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = -3434384783251693603L;

        public UserBean user;
        public ShareInfoBean shareInfo;
        /**
         * An absent field leaves 0, the not-followed value.
         */
        public int isFollow;         //是否关注该专栏，0未关注 1已关注

        public static class UserBean implements JsonInterface {
            private static final long serialVersionUID = -3066471821495707899L;

            public String uuid;               //uuid (string): uuid ,
            public String nickName;               //nickName (string): 昵称 ,
            public String photo;               //photo (string): 头像 ,
            /**
             * Valid values start at 1, so 0 means the field was absent.
             */
            public int accountType;               //accountType (integer): 1 普通用户 2lv1 3lv2 4lv3 5lv4
            public String sign;               //sign (string): 签名 /专栏时：该栏目最新文章投稿时间 ,
            public int level;              //level (integer): 蘑菇等级 ,
            public String bgImg;              //bgImg (String) = 专栏背景图片 ,
        }

        public static class ShareInfoBean implements JsonInterface {
            private static final long serialVersionUID = 2821473006986673431L;

            public String title;               //title (string) = 标题 ,
            public String url;               //url (string): 分享地址 ,
            public String img;               //img (string): 图片地址 ,
            public String desc;               //desc (string): 描述

        }
    }
}
