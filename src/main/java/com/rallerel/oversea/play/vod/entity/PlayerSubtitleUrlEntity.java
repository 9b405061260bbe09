/*
 * A plain JsonEntity bean with public String and int fields and no behaviour.
 */
package com.rallerel.oversea.play.vod.entity;

import com.rallerel.imgo.entity.JsonEntity;

public class PlayerSubtitleUrlEntity extends JsonEntity {
    public String ver;
    public String info;
    public String idc;
    public int isothercdn;
    public String loc;
    public String status;
    public int t;
    public String ext;
}
