/*
 * Supplies fixed base addresses through IRequestConstants, several of which share a host.
 */
package com.cyvenor.live.mglive.network;

/**
 * 接口请求地址
 */
public class DefaultRequestConstants implements IRequestConstants {

    /** 用户相关的接口domain */
    private static final String USER_URL = "http://user-api.example";

    /**
     * getFansDomain, getDyDomain, getResDomain and getMsgDomain return the same literal host, and
     * getLiveDomain and getCmsDomain return another, so moving one of them means editing each
     * getter that shares its host.
     */
    @Override
    public String getFansDomain() {
        return "http://tpl-api.example";
    }

    /** 用户相关的domain */
    @Override
    public String getUserDomain() {
        return USER_URL;
    }

    /** 支付相关的domain */
    @Override
    public String getPayDomain() {
        return "http://cash-api.example";
    }

    @Override
    public String getDyDomain() {
        return "http://tpl-api.example";
    }

    @Override
    public String getLiveDomain() {
        return "http://live-api.example";
    }

    @Override
    public String getCmsDomain() {
        return "http://live-api.example";
    }

    @Override
    public String getResDomain() {
        return "http://tpl-api.example";
    }

    @Override
    public String getMsgDomain() {
        return "http://tpl-api.example";
    }

    @Override
    public String getMqttReadDomain() {
        return "http://danmaku.example";
    }

    @Override
    public String getMqttReleaseDomain() {
        return "http://chat-provider.example";
    }

}
