/*
 * Holds the shared descriptive fields of a vsr log record as public strings. The check, frame-time
 * and error records in this package each point to one instance through their common field.
 * toString renders all 23 fields for logging or debugging.
 */
package com.rallerel.media.report.entity.vsr;

import com.rallerel.media.report.entity.annotation.ScanMember;

@ScanMember
public class VsrCommonEntity {
    //    公共信息
    public String time;
    public String did;
    public String mod;
    public String sver;
    public String aver;
    public String ch;
    public String bdsv;
    public String suuid;
    public String psuuid;
    public String vsrsuuid;
    public String psdkv;
    public String appgn;
    public String vtp;
    public String svtp;
    public String proxy;
    public String logver;
    public String vid;
    public String devci;
    public String devmf;
    public String mf;
    public String plat;
    public String rdtp;
    public String vsrver;


    /**
     * String concatenation prints an unset field as the text null inside the quotes, so every
     * field always appears in the output.
     */
    @Override
    public String toString() {
        return "VsrCommonEntity{" +
                "time='" + time + '\'' +
                ", did='" + did + '\'' +
                ", mod='" + mod + '\'' +
                ", sver='" + sver + '\'' +
                ", aver='" + aver + '\'' +
                ", ch='" + ch + '\'' +
                ", bdsv='" + bdsv + '\'' +
                ", suuid='" + suuid + '\'' +
                ", psuuid='" + psuuid + '\'' +
                ", vsrsuuid='" + vsrsuuid + '\'' +
                ", psdkv='" + psdkv + '\'' +
                ", appgn='" + appgn + '\'' +
                ", vtp='" + vtp + '\'' +
                ", svtp='" + svtp + '\'' +
                ", proxy='" + proxy + '\'' +
                ", logver='" + logver + '\'' +
                ", vid='" + vid + '\'' +
                ", devci='" + devci + '\'' +
                ", devmf='" + devmf + '\'' +
                ", mf='" + mf + '\'' +
                ", plat='" + plat + '\'' +
                ", rdtp='" + rdtp + '\'' +
                ", vsrver='" + vsrver + '\'' +
                '}';
    }
}
