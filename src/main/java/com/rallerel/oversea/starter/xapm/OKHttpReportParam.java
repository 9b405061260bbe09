package com.rallerel.oversea.starter.xapm;

import com.alibaba.fastjson.JSON;
import com.mg.xapm.minitor.http.OkHttpEvent;
import com.mg.xapm.util.IJson;

/**
 * The upload form of one finished request that the APM HTTP monitor measured: where it went,
 * how it ended and how long each phase took (milliseconds), as {@code ApmDataReporter} sends it.
 */
public class OKHttpReportParam implements IJson {

    public String url;
    public String domain;
    public String path;
    public String schema;
    public String protocol;
    public String clientip;
    public String serverip;
    public String serverPort;
    public String msg;
    public int code;
    public int status;
    public long requestSize;
    public long responseSize;
    public int total;
    public int dns;
    public int tcp;
    public int tls;
    public int request;
    public int response;
    public int rtt;
    /** When the event was taken, epoch milliseconds. */
    public long time;

    public OKHttpReportParam(OkHttpEvent event) {
        url = event.url;
        domain = event.domain;
        path = event.path;
        schema = event.schema;
        protocol = event.protocol;
        clientip = event.clientip;
        serverip = event.serverip;
        serverPort = event.serverPort;
        msg = event.msg;
        code = event.code;
        status = event.status;
        requestSize = event.requestSize;
        responseSize = event.responseSize;
        total = event.total;
        dns = event.dns;
        tcp = event.tcp;
        tls = event.tls;
        request = event.request;
        response = event.response;
        rtt = event.rtt;
        time = event.mTime;
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(this);
    }
}
