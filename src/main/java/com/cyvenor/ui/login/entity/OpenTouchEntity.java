/*
 * Response holder whose nested data carries operation, uuid and touch_token strings; both classes
 * implement JsonInterface.
 */
package com.cyvenor.ui.login.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class OpenTouchEntity extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = -4779722682952289487L;
    public DataEntity data;

    public static final class DataEntity implements JsonInterface {

        private static final long serialVersionUID = 5617940749775307429L;

        public String operation;
        public String uuid;
        public String touch_token;
    }
}
