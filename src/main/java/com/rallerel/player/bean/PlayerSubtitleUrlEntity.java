/*
 * Holds fields of the second-level subtitle reply, among them the location, a cloud marker, a
 * status and the dispatch info string.
 */
package com.rallerel.player.bean;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * @Title : 实体类
 */
public class PlayerSubtitleUrlEntity extends JsonEntity {

    /*
     * 字幕二级接口返回的oti不解析
     */
    public String loc;
    public String idc;
    public int isothercdn; // 200-云外，600-云内
    public int t;
    public String ver;
    public String status;
    public String info;      // 调度信息字串
    public String ext;
}
