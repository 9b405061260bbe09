/*
 * Holds a coin and life-card balance response. The outer entity wraps a GoldEntity, and its
 * toString returns that balance text, or the inherited text when data is null.
 */
package com.cyvenor.ui.answer.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class  AnswerGlodEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 3895476989750884419L;

    public GoldEntity data;

    @Override
    public String toString() {
        if (data != null) {
            return data.toString();
        }
        return super.toString();
    }

    public static class GoldEntity implements JsonInterface, Serializable {
        private static final long serialVersionUID = 709902819948483008L;

        public int free_coin;
        public int cost_coin;
        public int life_card_num;
        public int add_free_coin;
        public int add_life_card_num;

        @Override
        public String toString() {
            // All five counts are printed in declaration order, e.g. " free_coin:10 cost_coin:0
            // life_card_num:2 add_free_coin:5 add_life_card_num:1".
            return " free_coin:" + free_coin + " cost_coin:" + cost_coin + " life_card_num:" + life_card_num + " add_free_coin:" + add_free_coin + " add_life_card_num:" + add_life_card_num;
        }
    }
}
