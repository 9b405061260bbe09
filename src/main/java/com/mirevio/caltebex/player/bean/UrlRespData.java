/*
 * Gson target for a URL reply whose keys match the field names exactly. Every field, isothercdn
 * included, is kept as a String.
 */
package com.mirevio.caltebex.player.bean;

import androidx.annotation.NonNull;

import com.mg.mgdc.interfaces.JsonInterface;

public class UrlRespData implements JsonInterface {

    public String status;
    public String info;
    public String isothercdn;
    public String pinfo;
    public String fmd5;

    /**
     * The output is labelled PlayerUrlEntity, not the class name. Null fields print as the text
     * null inside quotes, e.g. status='null'.
     */
    @Override
    public @NonNull
    String toString() {
        return "PlayerUrlEntity{" +
                "status='" + status + '\'' +
                ", info='" + info + '\'' +
                ", isothercdn='" + isothercdn + '\'' +
                ", pinfo='" + pinfo + '\'' +
                ", fmd5='" + fmd5 + '\'' +
                '}';
    }

}
