/*
 * Stand-in for Getui's com.igexin.sdk.message.SetTagCmdMessage (the Getui push SDK, which no
 * registry serves).
 */
package com.igexin.sdk.message;

/** The result of setting tags: the request's serial number and the server's result code. */
public class SetTagCmdMessage extends GTCmdMessage {

    private String sn;
    private String code;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
