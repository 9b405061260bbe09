/*
 * Response telling whether a captcha is required; Gson fills the nested data, and isNeed turns its
 * integer flag into a boolean.
 */
package com.rallerel.oversea.login.entity;

import com.google.gson.annotations.SerializedName;
import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class CaptchaSwitchEntity extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = -7157813277048677111L;

    public DataBean data;

    public boolean isNeed() {
        // False when data is missing; only need equal to 1 counts as required, so 0 or any other
        // value means no captcha.
        return data != null && 1 == data.need;
    }

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = -6759301229184939258L;

        /**
         * 是否需要验证码，0: 不需要，1: 需要
         */
        @SerializedName("need")
        public int need;
    }


}
