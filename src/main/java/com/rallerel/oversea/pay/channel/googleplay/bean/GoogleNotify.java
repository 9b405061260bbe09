/*
 * Holds errno, errmsg, sign and a nested DataBean in private fields, with read-only accessors for
 * the first three only; data has no accessor, and toString leaves it out.
 */
package com.rallerel.oversea.pay.channel.googleplay.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class GoogleNotify implements Serializable, JsonInterface {

    private String errno;
    private String errmsg;
    private String sign;
    private DataBean data;

    public String errmsg() {
        return errmsg;
    }

    public String errno() {
        return errno;
    }

    public String sign() {
        return sign;
    }


    public static class DataBean implements Serializable, JsonInterface {
    }

    @Override
    public String toString() {
        return "errno={" + errno + "};errmsg={" + errmsg + "};sign={" + sign + "};";
    }
}
