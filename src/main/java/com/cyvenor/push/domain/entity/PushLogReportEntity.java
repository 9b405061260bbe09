/*
 * Pairs one integer channel code with that channel's token. The factory builds one of these for
 * each stored handler when it collects token reports.
 */
package com.cyvenor.push.domain.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 推送token回传
 */
public class PushLogReportEntity implements JsonInterface {
    private static final long serialVersionUID = 2989263899346895004L;
    public int channel;
    public String token;

    public PushLogReportEntity(int channel, String token) {
        this.channel = channel;
        this.token = token;
    }
}
