/*
 * Carries a result code together with a flag for whether that result has been reported; the fields
 * start as null and false.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class YLHResult implements Serializable , JsonInterface {

    private String code;
    public boolean hasReportYLHResult;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


}
