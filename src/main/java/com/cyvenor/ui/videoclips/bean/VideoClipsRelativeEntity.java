/*
 * Plain data holder whose nested DataBean carries only a list of video entries, with no paging or
 * count fields.
 */
package com.cyvenor.ui.videoclips.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VideoClipsRelativeEntity extends JsonEntity implements JsonInterface {


    public DataBean data;

    public static class DataBean implements JsonInterface {
        public List<VideoClipsBaseEntity> videos;
    }
}
