/*
 * Holder for a gateway login result: token, openId, auth type details, phone and result code and
 * description, with checks on the code.
 */
package com.cyvenor.ui.login.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public class GatewayLoginResultEntity implements JsonInterface {

    private static final long serialVersionUID = -2575103565651039613L;
    public String token;
    public String openId;
    public String authType;
    public String authTypeDec;
    public String desc;
    public String securityphone;
    public int resultCode;
    public String resultDesc;

    /**
     * Only resultDesc is set, so resultCode stays 0 and both isSuccess and isCancel return false.
     */
    public GatewayLoginResultEntity(String desc) {
        this.resultDesc = desc;
    }


    public boolean isSuccess() {
        // Only 103000 counts as success; every other code, including the default 0, does not.
        return resultCode == 103000;
    }

    public boolean isCancel() {
        return resultCode == 102121;
    }
}
