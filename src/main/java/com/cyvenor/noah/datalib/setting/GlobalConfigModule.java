/*
 * Carries a set of global settings as a plain Java-serializable bean. Values are stored as given
 * and returned as stored. The one exception is the validMobile flag, which is kept as an int but
 * read and written as a boolean.
 */
package com.cyvenor.noah.datalib.setting;

import java.io.Serializable;
import java.util.List;

public class GlobalConfigModule implements Serializable {
    /**
     * A fixed value lets earlier serialized objects still load after compatible field changes;
     * changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3270482525060728645L;

    private String shareDestUrl;
    private List<String> shareList;
    private List<String> streamDomain;
    /**
     * Java serialization writes these elements along with this object, so they must be
     * serializable or writing fails.
     */
    private List<HttpDomainModule> httpDomains;
    private int validMobile;
    private String encode;
    private int enableCacheYouliao;
    private int enableCacheNoah;
    private boolean fpsEnable;
    private int fpsLimit;
    private int fpsTime;

    public String getShareDestUrl() {
        return shareDestUrl;
    }

    public void setShareDestUrl(String shareDestUrl) {
        this.shareDestUrl = shareDestUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object.
     */
    public List<String> getShareList() {
        return shareList;
    }

    public void setShareList(List<String> shareList) {
        this.shareList = shareList;
    }

    public List<String> getStreamDomain() {
        return streamDomain;
    }

    public void setStreamDomain(List<String> streamDomain) {
        this.streamDomain = streamDomain;
    }

    public List<HttpDomainModule> getHttpDomains() {
        return httpDomains;
    }

    public void setHttpDomains(List<HttpDomainModule> httpDomains) {
        this.httpDomains = httpDomains;
    }

    /**
     * True only when the stored int is exactly 1; 0, 2 or -1 all read as false.
     */
    public boolean isValidMobile() {
        return validMobile == 1;
    }

    /**
     * Stores 1 or 0, so a value set here reads back unchanged through isValidMobile.
     */
    public void setValidMobile(boolean validMobile) {
        this.validMobile = validMobile ? 1 : 0;
    }

    public String getEncode() {
        return encode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public int getEnableCacheYouliao() {
        return enableCacheYouliao;
    }

    public void setEnableCacheYouliao(int enableCacheYouliao) {
        this.enableCacheYouliao = enableCacheYouliao;
    }

    public int getEnableCacheNoah() {
        return enableCacheNoah;
    }

    public void setEnableCacheNoah(int enableCacheNoah) {
        this.enableCacheNoah = enableCacheNoah;
    }

    public boolean isFpsEnable() {
        return fpsEnable;
    }

    public void setFpsEnable(boolean fpsEnable) {
        this.fpsEnable = fpsEnable;
    }

    public int getFpsLimit() {
        return fpsLimit;
    }

    public void setFpsLimit(int fpsLimit) {
        this.fpsLimit = fpsLimit;
    }

    public int getFpsTime() {
        return fpsTime;
    }

    public void setFpsTime(int fpsTime) {
        this.fpsTime = fpsTime;
    }
}
