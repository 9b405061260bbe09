/*
 * Plain Serializable bean with four fields, each set and read through its own accessor. No
 * validation, copying or derived values happen here.
 */
package com.rallerel.oversea.lansaza.cling.cast.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DLNARendererSource implements Serializable, JsonInterface {

    private static final long serialVersionUID = 7948676798657309144L;

    /**
     * Java defaults apply until a setter runs: 0 for this int and null for the three strings.
     */
    private int isothercdn;
    private String status;
    private String info;
    private String svrip;

    public String getInfo() {
        return info;
    }

    public int getIsothercdn() {
        return isothercdn;
    }

    public String getStatus() {
        return status;
    }

    public String getSvrip() {
        return svrip;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsothercdn(int isothercdn) {
        this.isothercdn = isothercdn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSvrip(String svrip) {
        this.svrip = svrip;
    }
}
