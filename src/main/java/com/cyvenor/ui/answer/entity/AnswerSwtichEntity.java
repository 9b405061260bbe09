/*
 * Holds a switch response nested as entity, SwitchBean and SwitchInfo, whose only value is the
 * boolean is_open. Each toString passes inward, and the outer one falls back to the inherited text
 * when data is null.
 */
package com.cyvenor.ui.answer.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * Entity:看我还能撑多久
 */
public class AnswerSwtichEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = -1937864353343598769L;

    public SwitchBean data;

    @Override
    public String toString() {
        if (data != null) {
            return data.toString();
        }
        return super.toString();
    }

    public static class SwitchBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = -2427670045945457587L;

        public SwitchInfo switch_info;

        @Override
        public String toString() {
            // Concatenating a null switch_info gives " switch_info:null", so this does not throw
            // when the inner object is missing.
            return " switch_info:" + switch_info;
        }
    }

    public static class SwitchInfo implements JsonInterface, Serializable {
        private static final long serialVersionUID = 6871309172208245545L;

        public boolean is_open;

        @Override
        public String toString() {
            return " is_open:" + is_open;
        }
    }
}
