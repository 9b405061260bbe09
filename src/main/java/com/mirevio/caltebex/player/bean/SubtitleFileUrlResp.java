/*
 * Has no SerializedName annotations, so Gson matches each JSON key to the Java field name exactly,
 * t and isothercdn included.
 */
package com.mirevio.caltebex.player.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class SubtitleFileUrlResp implements JsonInterface {
    public int t;
    public String ext;
    public String ver;
    public String loc;
    public String info;
    public String idc;
    public int isothercdn;
    public String status;
}
