/*
 * Recommended star list: list holds star entries with profile text, counts and flags, mostly as
 * strings, plus medal objects, tags and three int fields.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播 推荐明星
 *
 */
public class ErlangStarListEntity extends JsonEntity {
    private static final long serialVersionUID = -6290370100870220751L;
    public List<StarEntity> list;

    /**
     * Medal with id, image and description text, held in StarEntity.medals.
     */
    public static final class MedalEntity extends JsonEntity {

        private static final long serialVersionUID = -5537208770782824845L;
        public String id;
        public String image;
        public String describe;

    }

    public static class StarEntity extends JsonEntity {

        private static final long serialVersionUID = 5250379911057338015L;
        public String uid;
        public String username;
        public String nickName;
        public String photo;
        public String cover;
        public String sex;
        public String rank;// 星位
        public String hots;
        public String hotValue;
        public String fund;// 公益基金
        /**
         * These flags are strings, not booleans, so callers compare their text; isFollowed below
         * is an int instead.
         */
        public String isOwner;// 是否房主
        public String isfans;// 是否为粉丝
        public String isShow;// 是否显示明星标示
        /**
         * Declared as ArrayList rather than List; null when the key is absent.
         */
        public ArrayList<MedalEntity> medals;// 勋章集合
        public ArrayList<String> tags;
        public String age;
        public String xingzuo;
        public String city;
        public String birthday;
        /**
         * fans and fansCount are separate string fields; neither is derived from the other here.
         */
        public String fans;// 粉丝的数量
        public String origin;// 来源
        public String seq;// 排行号
        public String fansCount;// 粉丝数量
        public String intr;
        public String ranking;// 排名
        public String video;
        public int userSelfLevel;
        public int isFollowed;
        public int role;
    }

}
