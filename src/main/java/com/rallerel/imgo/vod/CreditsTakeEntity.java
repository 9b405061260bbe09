/*
 * Result of taking credits, whose data member holds the credits just gained, a first-sign-in-today
 * flag and the resulting balance.
 */
package com.rallerel.imgo.vod;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class CreditsTakeEntity extends JsonEntity {

    private static final long serialVersionUID = -689909115606056591L;

    public DataBean data;

    public static class DataBean implements JsonInterface
    {
        private static final long serialVersionUID = -4746770225799969307L;
        public int credits; //本次获取积分
        public int firstSign; //今天是否首次签到 1为是
        public int balance; //积分余额
    }
}
