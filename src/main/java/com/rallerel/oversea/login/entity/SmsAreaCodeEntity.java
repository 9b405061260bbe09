/*
 * Response listing SMS area codes; each entry holds a region name, a short name, an integer length
 * and an smsCode string.
 */
package com.rallerel.oversea.login.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public final class SmsAreaCodeEntity extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = 8804043596339158391L;
    /**
     * Stays null when the JSON has no data array, so callers must check it.
     */
    public List<DataEntity> data;

    public static final class DataEntity implements JsonInterface {

        private static final long serialVersionUID = -5490363025292749295L;
        public String name;
        public String short_name;
        public int length;
        public String smsCode;
    }

}
