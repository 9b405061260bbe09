/*
 * Response wrapper whose data carries a single code string returned by an SMS check.
 */
package com.cyvenor.ui.fantuan.entity;

import com.rallerel.imgo.entity.JsonEntity;

public class SmsCheckResultEntity extends JsonEntity {

    private static final long serialVersionUID = 7288693654183818928L;
    public SmsCheckData data;

    public static class SmsCheckData {

        public String code;

    }
}
