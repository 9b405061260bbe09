/*
 * Wraps the balance query response, whose data object holds credit, balance and a credit link.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.io.Serializable;

public class LiveBalanceResultEntity extends JsonEntity {


    /**
     * data : {"credit":-1,"balance":2,"credit_url":""}
     */

    private static final long serialVersionUID = -6154640329250233026L;
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * credit : -1    用户积分余额  无值显示--
         * balance : 2    用户余额，单位为分
         * credit_url : 积分兑换或积分充值页面
         */

        private static final long serialVersionUID = 1758927897153423356L;
        /**
         * The sample payload shows a credit of -1; per the note, a missing value is shown as --.
         */
        public int credit;
        /**
         * Balance is an int count of the smallest currency unit, so a balance of 2 means 0.02 of
         * the main unit.
         */
        public int balance;
        public String credit_url;
    }
}
