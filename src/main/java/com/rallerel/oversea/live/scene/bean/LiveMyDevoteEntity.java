/*
 * Wraps one DataBean record (account type, content, rank, photo, uid, nickname, icon type) in data
 * for JSON parsing. Unlike LiveRankEntity, data here is a single object, not a list.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class LiveMyDevoteEntity extends JsonEntity {
    private static final long serialVersionUID = -9058748867911940753L;

    public DataBean data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 3798662255016890595L;

        public int accountType;
        public String content;
        public String rank;
        public String photo;
        public String uid;
        public String nickName;
        public int iconType;
    }
}
