/*
 * Holds three debug strings, host, server and st. Each getter and setter passes its value through
 * unchanged, and st is never parsed, so callers compare it as text.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

public class DebugBean implements JsonInterface {

    private static final long serialVersionUID = -2741117225907726949L;
    /**
     * 请求线上还是线下（host:server）
     */
    private String host;
    private String server;

    /**
     * 请求实验还是非试验（st:1）
     */
    private String st;

    public String getHost() {
        return host;
    }

    public String getServer() {
        return server;
    }

    public String getSt() {
        return st;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setSt(String st) {
        this.st = st;
    }

}
