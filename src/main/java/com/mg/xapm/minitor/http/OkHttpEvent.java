/*
 * Monitoring event for one HTTP call: addresses, protocol, result code, payload sizes and
 * per-phase timings.
 */
package com.mg.xapm.minitor.http;

import com.mg.xapm.minitor.XAPMEvent;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.Map;

public class OkHttpEvent extends XAPMEvent {
    /**
     * These names are public static but not final, so any code can reassign them for every user.
     */
    public static String EVENT_CALL = "call";
    public static String EVENT_DNS = "dns";
    public static String EVENT_CONNECT = "connect";
    public static String EVENT_SECURE_CONNECT = "secureConnect";
    public static String EVENT_REQUEST = "request";
    public static String EVENT_RESPONSE = "response";
    public static String EVENT_RTT = "rtt";

    public String url;
    public String clientip;
    public String serverip;
    public String serverPort;
    public String domain;
    public String path;
    public String schema;
    public String msg;
    public String protocol;
    /**
     * Numeric fields start at 0 and the strings and mDnsList start as null until some code fills
     * them.
     */
    public int code;
    public long requestSize;
    public long responseSize;

    /**
     * Per-phase durations held as int, next to total, the round trip time and a status.
     */
    public int total;
    public int dns;
    public int tcp;
    public int tls;
    public int request;
    public int response;
    public int rtt;
    public int status;

    public List<String> mDnsList;
    /**
     * ConcurrentHashMap allows writes from several threads but rejects null keys and values, so a
     * span with no time cannot be stored.
     */
    public Map<String, Long> eventSpans = new ConcurrentHashMap<>();

    public OkHttpEvent(String url) {
        this.url = url;
    }
}
