package com.ixtavio.acs.common.ext;

import java.util.Map;

/**
 * One request for an {@link INetExecutor}: method, timeouts in ms, headers, url and body.
 */
public class NetReqParams {
    public String httpMethod;
    public int connectTimeout;
    public int readTimeout;
    public Map<String, String> headerMap;
    public String url;
    public byte[] data;
}
