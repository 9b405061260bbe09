/*
 * Mirrors a JSON payload as a JsonEntity wrapper whose data field holds a DataBean of plain public
 * counters, several of them with a String twin, such as all with allStr and like with likeStr.
 */
package com.rallerel.oversea.play.vod.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 点赞点踩实体类
 *
 */
public class DynamicInfoEntity extends JsonEntity implements Serializable, JsonInterface {

    private static final long serialVersionUID = 2104761601849408020L;
    /**
     * It has no initializer, so data stays null until whoever fills the object sets it.
     */
    public DataBean data;

    public static class DataBean  implements Serializable, JsonInterface {

        private static final long serialVersionUID = -1819924040792728106L;

        public int id;
        public int all;
        public int allVV;
        public int like;
        public String allStr;
        public String allVVStr;
        public String likeStr;
        public int pcWebVV;
        public int pcClientVV;
        public int padVV;
        public int mobileVV;
        public int unlike;
        public String unlikeStr;
        public int msitePadVV;
        public int msitePhoneVV;
        public int outsideVV;
    }
}
