/*
 * Lists the subtitle tracks for one part, identified by partId, where each TitleBean gives a
 * track's url, display name and int language code.
 */
package com.rallerel.player.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 播放器字幕信息实体类
 */
public class PlayerSubtitleEntity extends JsonEntity {

    public static final int NONE = -9999;
    public String partId;
    public List<TitleBean> title;

    public static class TitleBean implements JsonInterface {
        public String url;
        public String name;
        public int language;
    }

}
