/*
 * Result of a gateway login attempt: token, identifiers, masked phone and descriptions, with
 * resultCode alone deciding success or cancellation.
 */
package com.rallerel.oversea.login.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public class GatewayLoginResultEntity implements JsonInterface {
    private static final long serialVersionUID = -2575103565651039613L;

    public int resultCode;

    public String token;
    public String openId;
    public String authType;
    public String authTypeDec;

    public String securityphone;

    public String resultDesc;
    public String desc;

    /**
     * Cancel and success each match one code; any other resultCode, including 0, is neither.
     */
    public boolean isCancel() {
        return 102121 == resultCode;
    }

    public boolean isSuccess() {
        return 103000 == resultCode;
    }

    /**
     * Only resultDesc is set, leaving resultCode at 0, so isSuccess and isCancel both return
     * false.
     */
    public GatewayLoginResultEntity(String message) {
        resultDesc = message;
    }

}
