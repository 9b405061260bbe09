/*
 * Field holder for a play-URL response with five string fields and a toString that prints them
 * all.
 */
package com.rallerel.oversea.lansaza.entity;

import androidx.annotation.NonNull;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 播放地址接口返回值
 */
public class PlayerUrlEntity implements JsonInterface {
    private static final long serialVersionUID = -6634400423060799515L;

    public String status;
    public String info;
    public String pinfo;
    public String isothercdn;
    public String fmd5;

    @NonNull
    @Override
    public String toString() {
        // Prints isothercdn before pinfo, unlike the declaration order. Null fields show as 'null'
        // inside the quotes: status "0" with nothing else set gives PlayerUrlEntity{status='0',
        // info='null', ...}.
        return "PlayerUrlEntity{" +
                "status='" + status + '\'' +
                ", info='" + info + '\'' +
                ", isothercdn='" + isothercdn + '\'' +
                ", pinfo='" + pinfo + '\'' +
                ", fmd5='" + fmd5 + '\'' +
                '}';
    }
}
