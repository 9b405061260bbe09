/*
 * Plain fields for a subtitle address response: ver, status, info and ext strings, the short-named
 * t, idc and loc, and an isothercdn int.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 字幕CDN地址接口
 */
public class RalnotixPlayerSubtitleUrlEntity implements Serializable, JsonInterface {

    public String ver;
    public int t;
    public String info;
    public String status;
    public String ext;
    public String idc;
    public String loc;
    public int isothercdn;
}
