/*
 * Response to a call action, whose data gives the caller's role and level, the coin amount, the
 * coin type and the display text.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class LiveCallResultEntity extends JsonEntity {


    private static final long serialVersionUID = 3507463788558484487L;
    public DataBean data;

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = 8570914984155287868L;
        public int role;
        public int level;
        public int coin;
        public int coinType;
        /**
         * coinShow is a ready-made display string kept next to the numeric coin value.
         */
        public String coinShow;
    }
}
