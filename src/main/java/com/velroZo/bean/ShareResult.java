/*
 * Serializable result of a share call: method name, status code, and a name-value pair as its
 * data.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class ShareResult implements Serializable,JsonInterface {
    public String methodName;
    public ShareInformation data;
    public int code;
    public static final class ShareInformation implements Serializable,JsonInterface{
        public String name;
        public String value;
    }
}
