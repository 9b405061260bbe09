package com.cyvenor.task.http.data;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What TraceEventListener learns about one OkHttp call: the time of each network event
 * (elapsedRealtime, keyed by EVENT_*), the phase durations worked out from them (keyed by
 * TRACE_NAME_*), the URL, the remote address and the resolved DNS list.
 */
public class NetworkTraceBean {

    public static final String EVENT_CALL_START = "callStart";
    public static final String EVENT_CALL_END = "callEnd";
    public static final String EVENT_CALL_FAILED = "callFailed";
    public static final String EVENT_DNS_START = "dnsStart";
    public static final String EVENT_DNS_END = "dnsEnd";
    public static final String EVENT_DNS_FAILED = "dnsFailed";
    public static final String EVENT_CONNECT_START = "connectStart";
    public static final String EVENT_CONNECT_END = "connectEnd";
    public static final String EVENT_CONNECT_FAILED = "connectFailed";
    public static final String EVENT_SECURE_CONNECT_START = "secureConnectStart";
    public static final String EVENT_SECURE_CONNECT_END = "secureConnectEnd";
    public static final String EVENT_REQUEST_HEADERS_START = "requestHeadersStart";
    public static final String EVENT_REQUEST_HEADERS_END = "requestHeadersEnd";
    public static final String EVENT_REQUEST_BODY_START = "requestBodyStart";
    public static final String EVENT_REQUEST_BODY_END = "requestBodyEnd";
    public static final String EVENT_RESPONSE_HEADERS_START = "responseHeadersStart";
    public static final String EVENT_RESPONSE_HEADERS_END = "responseHeadersEnd";
    public static final String EVENT_RESPONSE_BODY_START = "responseBodyStart";
    public static final String EVENT_RESPONSE_BODY_END = "responseBodyEnd";

    public static final String TRACE_NAME_TOTAL = "total";
    public static final String TRACE_NAME_DNS = "dns";
    public static final String TRACE_NAME_SECURE_CONNECT = "secureConnect";
    public static final String TRACE_NAME_CONNECT = "connect";
    public static final String TRACE_NAME_REQUEST_HEADERS = "requestHeaders";
    public static final String TRACE_NAME_REQUEST_BODY = "requestBody";
    public static final String TRACE_NAME_RESPONSE_HEADERS = "responseHeaders";
    public static final String TRACE_NAME_RESPONSE_BODY = "responseBody";

    /**
     * Concurrent, because OkHttp reports events from its own threads.
     */
    private final Map<String, Long> networkEventsMap = new ConcurrentHashMap<>();
    private final Map<String, Long> traceItemList = new ConcurrentHashMap<>();
    private volatile String url;
    private volatile String remoteIp;
    private volatile String remotePort;
    private volatile List<String> dnsList;

    public Map<String, Long> getNetworkEventsMap() {
        return networkEventsMap;
    }

    public Map<String, Long> getTraceItemList() {
        return traceItemList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public void setRemotePort(String remotePort) {
        this.remotePort = remotePort;
    }

    public void setDnsList(List<String> dnsList) {
        this.dnsList = dnsList;
    }
}
