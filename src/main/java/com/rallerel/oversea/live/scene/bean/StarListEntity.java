/*
 * Holds a list of user profiles, each a StarEntity with follow state, counts, personal details,
 * level, owner flag, medals and tags. Most fields are strings even where the name suggests a
 * number or flag, such as fansCount, age and isOwner, so they must be parsed or compared as text.
 * Only isFollowed, role and userSelfLevel are ints.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.ArrayList;
import java.util.List;

public class StarListEntity extends JsonEntity {
    private static final long serialVersionUID = -6290370100870220751L;

    public List<StarEntity> list;

    public static class StarEntity extends JsonEntity {

        private static final long serialVersionUID = 5250379911057338015L;

        public int isFollowed;//1 已关注,0 未关注
        public String fans;
        public String video;
        public String birthday;
        public String xingzuo;
        public String hots;
        public String fansCount;
        public String hotValue;
        public String uid;
        public String nickName;
        public int role;
        public String photo;
        public String intr;
        public String ranking;
        /**
         * Unlike isFollowed, this fan flag is a string, so compare it as text.
         */
        public String isfans;
        public String age;
        public String cover;
        public String username;
        public String rank;
        public String sex;
        public String fund;
        public String seq;
        public String origin;
        public String city;
        public int userSelfLevel;
        public String isOwner;//是否是这个房间的房主
        public String isShow;

        /**
         * Declared as concrete ArrayList types, and null when the list was not filled.
         */
        public ArrayList<MedalEntity> medals;
        public ArrayList<String> tags;

    }

    public static final class MedalEntity extends JsonEntity {
        private static final long serialVersionUID = -5537208770782824845L;
        public String id;
        public String image;
        public String describe;
    }

}
