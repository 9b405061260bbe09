/*
 * Live room rank list: data is a list of entries, each holding a user's id, nickname, photo, rank
 * text, account type, content and icon type.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 直播间 排行榜
 *
 */
public class ErlangLiveRankEntity extends JsonEntity {
    private static final long serialVersionUID = 2383141405982765107L;
    public List<DataBean> data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 592054753317926972L;
        public String uid;
        public String nickName;
        public String photo;
        /**
         * rank is text, so ordering by number needs parsing first.
         */
        public String rank;
        public int accountType;
        public String content;
        public int iconType;
    }
}
