/*
 * JSON response whose data carries an operation name, a uuid and a touch token, all plain strings
 * set by deserialization.
 */
package com.rallerel.oversea.login.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class OpenTouchEntity extends JsonEntity implements JsonInterface{
    private static final long serialVersionUID = -4779722682952289487L;
    public DataEntity data;

    public static final class DataEntity implements JsonInterface{

        private static final long serialVersionUID = 5617940749775307429L;
        public String operation;
        public String uuid;
        /**
         * No SerializedName here, so this field name must match its JSON key as written.
         */
        public String touch_token;
    }
}
