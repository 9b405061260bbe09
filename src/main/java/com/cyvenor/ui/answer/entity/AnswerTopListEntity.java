/*
 * Models the invite-friends ranking: a single user_info entry beside the ranked list, plus a rule
 * text in tag_name, with one UserInfo type for every entry. The outer toString returns the data
 * text, or the inherited text when data is null.
 */
package com.cyvenor.ui.answer.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * entity:邀请好友 排行榜
 */
public class AnswerTopListEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 5495432831464697550L;

    public TopListData data;
    @Override
    public String toString() {
        if (data != null) {
            return data.toString();
        }
        return super.toString();
    }

    public static class TopListData implements JsonInterface, Serializable {
        private static final long serialVersionUID = 9186173003451987875L;

        public UserInfo user_info;
        public List<UserInfo> list;
        public String tag_name;//规则说明

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer();
            if (user_info != null) {
                buffer.append(user_info.toString());
            }
            // The ranked list is not printed; only user_info and tag_name appear.
            buffer.append(tag_name);
            return buffer.toString();
        }
    }

    public static class UserInfo implements JsonInterface, Serializable {
        private static final long serialVersionUID = 3136080193312562319L;

        public String uid;// ID
        public String name;// 名称
        /**
         * index is the rank position as received; nothing here sorts list by it.
         */
        public int index;// 排名
        public String avatar;// 头像
        /**
         * content is the one UserInfo field left out of toString.
         */
        public String content;

        @Override
        public String toString() {
            return " uid:" + uid + " name:" + name + " index:" + index + " avatar:" + avatar;
        }
    }
}
