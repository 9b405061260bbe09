/*
 * JSON-serializable pair of a channel number and a token, filled by the constructor and left as
 * public mutable fields.
 */
package com.rallerel.oversea.push.domain.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public class PushLogReportEntity implements JsonInterface {

    public int   channel;
    public String token;

    public PushLogReportEntity(int channel, String token){
        this.channel = channel;
        this.token = token;
    }

}
