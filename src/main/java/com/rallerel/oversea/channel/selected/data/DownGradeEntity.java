package com.rallerel.oversea.channel.selected.data;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * Answer of the shorts downgrade check: whether the shorts tab is to fall back to the channel
 * version for this user. Filled from JSON by field name; data may be null.
 */
public class DownGradeEntity extends JsonEntity implements Serializable, JsonInterface {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable, JsonInterface {
        /** 1 when the user is blocked from the v2 shorts tab; any other value keeps it. */
        private int isblock;

        public int getIsblock() {
            return isblock;
        }
    }
}
