/*
 * Hook held by ClientConfig; modify takes a scheme, host, path and method and returns strings.
 */
package com.cyvenor.live.tools.network;

public interface IModifyRequest {
    boolean modifyIndex(String host);
    String[] modify(String schema, String host, String path, HttpMethod method);
}
