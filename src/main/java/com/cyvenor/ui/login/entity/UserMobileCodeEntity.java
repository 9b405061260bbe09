/*
 * JSON entity whose payload nests an integer code and a text message inside a data object.
 */
package com.cyvenor.ui.login.entity;

import com.rallerel.imgo.entity.JsonEntity;

public class UserMobileCodeEntity extends JsonEntity {
    private static final long serialVersionUID = 4182711477469285503L;
    public UserMobileCodeData data;

    public static class UserMobileCodeData {
        public int code;
        public String message;
    }
}
