/*
 * Maps the idol-ranking entry response. data holds the user's uid, account and icon types, photo,
 * nickname, rank and a ranking message.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * @description:    爱豆榜入口接口
 */
public class ErlangLiveMyDevoteEntity extends JsonEntity {

    private static final long serialVersionUID = -9058748867911940753L;


    public DataBean data;

    public static class DataBean implements JsonInterface {


        private static final long serialVersionUID = 3798662255016890595L;
        /**
         * accountType : 2
         * iconType : 0
         * rank : > 10
         * content : 当前爱豆榜排行为>10名，努力追赶吧。
         */

        public String uid;
        public int accountType;
        public int iconType;
        public String photo;
        public String nickName;
        /**
         * A String because rank can hold text such as "> 10", not only a number.
         */
        public String rank;
        public String content;
    }
}
