/*
 * Carries one set of reporting parameters exchanged with JavaScript as a flat bean. It has no
 * logic: every field is a public String that stays null until assigned, and the caller fills in
 * whichever fields a given report needs.
 */
package com.cyvenor.data.aphone.core.webview;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * @description: 大数据SDK 提供给JS的Bean
 */
public class BigDataSDKJSParameter implements JsonInterface {
    /**
     * Fields without a comment are used as they stand, with no format rule enforced here.
     */
    public String logtype;

    public String syslang;//语言
    public String cf;//渠道来源
    public String ct;//客户端类型
    public String ch;//渠道
    public String termid;//终端ID
    public String uuid;//用户ID
    public String suuid;
    public String bdid;
    public String sessionid;//埋点上送的sessionID（字符串）
    public String pix;
    public String flag;
    public String label;
    public String cont;

    public String cid;//栏目ID
    public String pt;//播放类型
    public String vid;//播放视频ID
    public String td;
    public String idx;
    public String dc;
    public String did;
    public String pref;
    public String lastp;

    public String bsid;
    public String mod;
    public String abroad;//海外字段
    public String def;//清晰度
    public String ver;

    public String pay;//收费
    public String plid;
    public String fpid;

    public String cntp;
    public String sdkver;//SDK版本
    public String direct;
    public String url;

    public String lob;

    public String cdnip;//CDN IP

    public String ap;
    public String addr;
    public String submit;

    public String bftype;
    public String bid;

    /**
     * Durations, times and flags such as this one are still Strings, so whoever fills them decides
     * the number format.
     */
    public String vts;//视频时长
    public String uvip;//VIP
    public String cpt;//当前播放时间
    public String switcher;
    public String sptime;//播放时间
    public String ref;
    public String cpid;
    public String paid;
    public String isad;

    public String ht;
    public String istry;//是否试看

    /**
     * As a String this holds whatever representation the sender supplies; nothing here stamps it
     * automatically.
     */
    public String time;//发送数据时间
}
