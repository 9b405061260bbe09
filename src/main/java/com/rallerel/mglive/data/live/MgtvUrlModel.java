/*
 * Mutable holder for three string values plus a TYPE_MGTV label, read and written only through
 * plain getters and setters, with no logic of its own.
 */
package com.rallerel.mglive.data.live;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

public class MgtvUrlModel implements IProguard {
    /**
     * Not read anywhere in this class; the three fields stay null until their setters run.
     */
    public static final String TYPE_MGTV = "MGTV";

    private String npuk;
    private String url;
    private String isothercdn;

    public String getNpuk() {
        return npuk;
    }

    public void setNpuk(String npuk) {
        this.npuk = npuk;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsothercdn() {
        return isothercdn;
    }

    public void setIsothercdn(String isothercdn) {
        this.isothercdn = isothercdn;
    }
}
