/*
 * Plain JSON bean of verification strings: request and app ids, result, suid, type and phone
 * number.
 */
package com.rallerel.oversea.login.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class VerifyData implements JsonInterface {

    public String reqId;
    public String appId;
    public String result;
    public String suid;
    public String type;
    public String phoneNum;

}
