/*
 * Wraps a user list, timer and tip strings, and can size the user list to a fixed count.
 * createWithFakeData builds an instance with isFake set and count blank users, using penddingUsers
 * to pad an empty list. isEmpty reports whether there are any users at all, so padded placeholder
 * users count as present.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelStarEntity extends JsonEntity implements JsonInterface, Serializable {

    public DataBean data;
    public boolean isFake = false;

    /**
     * Starts with an empty list, so penddingUsers adds exactly count blank UsersBean objects;
     * count must not be negative.
     */
    public static ChannelStarEntity createWithFakeData(int count) {
        ChannelStarEntity entity = new ChannelStarEntity();
        entity.isFake = true;

        entity.data = new DataBean();
        entity.data.users = new ArrayList<>();

        entity.penddingUsers(count);

        return entity;
    }

    /**
     * True when data, the user list, or its contents are missing; blank padding users make this
     * false.
     */
    public boolean isEmpty() {
        return data == null || data.users == null || data.users.isEmpty() ;
    }

    // 将用户列表截断或用空用户补齐到指定数量
    public void penddingUsers(int count) {
        // Does nothing when data or users is null. count must not be negative, because then the
        // size check passes and subList throws.
        if (data != null && data.users != null) {
            if (data.users.size() > count) {
                // Copies the first count users into a new ArrayList instead of keeping the subList
                // view, e.g. 7 users with count 5 keep the first 5.
                data.users = new ArrayList<>(data.users.subList(0, count));
            } else {
                // Here size is at most count, so the absolute value equals count minus size, e.g.
                // 3 users with count 5 add 2 blank users; equal sizes add none.
                int len = Math.abs(data.users.size() - count);
                for (int i = 0; i < len; i++) {
                    DataBean.UsersBean user = new DataBean.UsersBean();
                    data.users.add(user);
                }
            }
        }
    }

    public static class DataBean implements JsonInterface, Serializable {
        public List<UsersBean> users;
        public TimerBean timer;

        public String tip1;
        public String tip2;

        public String tip3;
        public String tip4;

        public String tip5;
        public String tip6;

        public String tip7;
        public String tip8;

        public String tip9;
        public String tip10;

        public static class UsersBean implements JsonInterface, Serializable {

            public String uid;
            public String hotValue;
            public String photo;
            public String nickName;
            public String ranking;
            public String online;
            public String onlineCount;  // 在线人数
            public String role;     // 直播身份
            public String accountType; // 账号类型 企业号/个人号
        }

        public static class TimerBean implements JsonInterface, Serializable {

            public String startTime;
            public String entTime;
            public String currentTime;
            public String timerDes;
        }
    }


}
