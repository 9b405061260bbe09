/*
 * Plain field holder for one shadow entry. realPlayUrl is kept apart from url, and nothing here
 * derives one from the other.
 */
package com.rallerel.oversea.lansaza.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 直播多影子预览点时，影子列表数据类型
 *
 */

public class LiveShadowSourceEntity implements JsonInterface {

    public String videoFormat;
    public String sid;
    public String url;
    public String format;
    public String name;
    public int definition;
    // 真实的播放地址
    public String realPlayUrl;
    public String npuk;
}
