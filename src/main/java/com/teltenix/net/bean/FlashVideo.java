/*
 * A video creative with url, type, content size, duration and impression, midpoint and click
 * lists, plus the inherited enc fields. BootDataItem holds one as flash_video.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class FlashVideo extends BootBaseReport implements Serializable, JsonInterface {
    public String url;
    public String type;
    public int cWidth;
    public int cHeight;
    public int duration;

    public List<String> impression;
    public List<String> midpoint;
    public List<String> click;
}
