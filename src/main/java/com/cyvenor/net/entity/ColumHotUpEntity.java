package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ColumHotUpEntity extends JsonEntity{
    private static final long serialVersionUID = 1576526038113917776L;

    public List<Data> data;         //人气up主

    /**
     * One popular creator with a follow flag. An absent isFollow leaves the Java default 0, which
     * is the not-followed value.
     */
    public static class Data implements JsonInterface {
        private static final long serialVersionUID = 4623514999423093370L;
        public User user;
        public int isFollow;               // isFollow (integer): 0 是否关注，0 未关注,1 已关注
        public static class User implements JsonInterface {
            private static final long serialVersionUID = -3088947652660513698L;
            public String uuid;             // uuid (string): uuid ,
            public String nickName;         // nickName (string): 昵称 ,
            public String photo;            // photo (string): 头像 ,
            /**
             * Valid values start at 1, so 0 means the field was absent.
             */
            public int accountType;         // accountType (integer): 1 普通用户 2lv1 3lv2 4lv3 5lv4
            public String sign;             // sign (string): 签名 ,
            public int level;               // level (integer): 蘑菇等级 ,
        }
    }
}
