/*
 * Holds an error code, an error message and a signature behind read-only accessors, plus a nested
 * data object whose class declares no fields.
 */
package com.cyvenor.ui.browser.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 说明：google sdk通知消费中间层
 */

public class GoogleNotify implements JsonInterface,Serializable {
   private String errno;
   private String errmsg;
   private String sign;
    private DataBean data;

    /**
     * The text form covers errno, errmsg and sign only; data is left out, and a null field prints
     * as null inside its braces.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("errno={").append(errno).append("};");
        sb.append("errmsg={").append(errmsg).append("};");
        sb.append("sign={").append(sign).append("};");
        return sb.toString();
    }

    public String errno(){
        return errno;
    }

    public String errmsg(){
        return errmsg;
    }

    public String sign(){
        return sign;
    }

    public static class DataBean implements JsonInterface ,Serializable  {

    }
}
