/*
 * Wraps a balance response whose payload sits in a nested data object with int credit and balance
 * and a credit link.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.io.Serializable;

public class ErlangLiveBalanceResultEntity extends JsonEntity {

    /**
     * data : {"credit":-1853487}
     */

    public DataBean data;

    /**
     * Serializable with its own serialVersionUID, separate from the outer class's.
     */
    public static class DataBean implements Serializable {
        /**
         * credit : -1853487
         */

        public int credit;
        public int balance;

        public String credit_url;

        private static final long serialVersionUID = 1758927897153423356L;
    }

    private static final long serialVersionUID = -6154640329250233026L;
}
