/*
 * Root of an interactive video description: name, versions, global settings, control panel, and
 * lists of branches, media, overlays and time triggers. It also carries a URL for direct playback.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 交互式视频数据
 *
 */
public class InterativeVideoData implements Serializable, JsonInterface {

    public int version; // 版本
    public String name; // 交互视频名称
    public String description; // 交互视频简介
    public String iversion;
    public String aversion;
    public Global global;
    public ControlPanel controlPanel;
    public List<Branch> branches;
    public List<MediasItem> medias;
    public List<Overlay> overlays;
    public List<Timertrigger> timetriggers;

    public String sigleVideoPlayUrl; // 直接播放的url
}
