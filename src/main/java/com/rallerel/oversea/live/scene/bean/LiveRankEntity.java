/*
 * Wraps a list of DataBean rank records in data for JSON parsing. The record fields match
 * LiveMyDevoteEntity.DataBean, but the two types are separate, so a field added to one is not
 * added to the other.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class LiveRankEntity extends JsonEntity {
    private static final long serialVersionUID = 2383141405982765107L;

    public List<DataBean> data;

    public static class DataBean implements JsonInterface {


        private static final long serialVersionUID = 592054753317926972L;

        public int accountType;
        public String content;
        public String rank;
        public String photo;
        public String uid;
        public String nickName;
        public int iconType;
    }
}
