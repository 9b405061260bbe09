/*
 * A mutable data holder that implements JsonInterface. It has five nullable String fields, status,
 * info, isothercdn, pinfo and fmd5, each with a plain getter and setter.
 */
package com.mirevio.tellato.player.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UrlRespData implements JsonInterface {

    @Nullable
    private String status;

    @Nullable
    private String info;

    /**
     * A String here, whereas SubtitleFileUrlResp stores a field of the same name as an int.
     */
    @Nullable
    private String isothercdn;

    @Nullable
    private String pinfo;

    @Nullable
    private String fmd5;

    @Nullable
    public final String getFmd5() {
        return this.fmd5;
    }

    public final void setFmd5(@Nullable String fmd5) {
        this.fmd5 = fmd5;
    }

    @Nullable
    public final String getInfo() {
        return this.info;
    }

    public final void setInfo(@Nullable String info) {
        this.info = info;
    }

    @Nullable
    public final String getIsothercdn() {
        return this.isothercdn;
    }

    public final void setIsothercdn(@Nullable String isothercdn) {
        this.isothercdn = isothercdn;
    }

    @Nullable
    public final String getPinfo() {
        return this.pinfo;
    }

    public final void setPinfo(@Nullable String pinfo) {
        this.pinfo = pinfo;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    @Override
    @NotNull
    public String toString() {
        // Includes all five fields; a null value prints as null inside the quotes, for example
        // status='null'.
        return "UrlRespData{status='" + this.status + "', info='" + this.info + "', isothercdn='" + this.isothercdn + "', pinfo='" + this.pinfo + "', fmd5='" + this.fmd5 + "'}";
    }
}
