/*
 * A picture creative with url, type, background colour, content size, duration and a click list,
 * plus the inherited enc, sdk and sdk_domain. BootDataItem uses it for both flash_pic and
 * thumbnail_pic.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class FlashPic extends BootBaseReport implements Serializable, JsonInterface {
    public String url;
    public String type;
    public String bgColor;
    public int cWidth;
    public int cHeight;
    public int duration;
    public List<String> click;
}
