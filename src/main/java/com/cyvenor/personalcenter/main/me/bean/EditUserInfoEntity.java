/*
 * JSON response model for editing user info: the JsonEntity envelope plus data holding one
 * operation string.
 */
package com.cyvenor.personalcenter.main.me.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class EditUserInfoEntity extends JsonEntity {
    private static final long serialVersionUID = -9154523800028390331L;

    public DataBean data;

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = -5806687461095918356L;

        public String operation;
    }
}
