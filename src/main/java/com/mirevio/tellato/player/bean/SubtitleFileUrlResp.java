/*
 * A mutable data holder that implements JsonInterface. It has nullable String fields status, info,
 * ver, idc, ext and loc, and int fields t and isothercdn. Each field has a plain getter and
 * setter, and toString is the only other logic.
 */
package com.mirevio.tellato.player.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubtitleFileUrlResp implements JsonInterface {

    @Nullable
    private String status;

    @Nullable
    private String info;

    @Nullable
    private String ver;

    @Nullable
    private String idc;

    @Nullable
    private String ext;

    @Nullable
    private String loc;

    /**
     * The int fields stay 0 until set; isothercdn is an int here, while UrlRespData holds a field
     * of the same name as a String.
     */
    private int t;
    private int isothercdn;

    public final int getIsothercdn() {
        return this.isothercdn;
    }

    public final void setIsothercdn(int isothercdn) {
        this.isothercdn = isothercdn;
    }

    @Nullable
    public final String getExt() {
        return this.ext;
    }

    public final void setExt(@Nullable String ext) {
        this.ext = ext;
    }

    @Nullable
    public final String getIdc() {
        return this.idc;
    }

    public final void setIdc(@Nullable String idc) {
        this.idc = idc;
    }

    @Nullable
    public final String getInfo() {
        return this.info;
    }

    public final void setInfo(@Nullable String info) {
        this.info = info;
    }

    @Nullable
    public final String getLoc() {
        return this.loc;
    }

    public final void setLoc(@Nullable String loc) {
        this.loc = loc;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final int getT() {
        return this.t;
    }

    public final void setT(int t) {
        this.t = t;
    }

    @Nullable
    public final String getVer() {
        return this.ver;
    }

    public final void setVer(@Nullable String ver) {
        this.ver = ver;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints only status, info and t, leaving out ver, idc, ext, loc and isothercdn; a null
        // field appears as the text null inside the quotes.
        return "SubtitleFileUrlResp{status='" + this.status + "', info='" + this.info + "', t=" + this.t + "}";
    }
}
