/*
 * Same shape as VideoClipsRecommendEntity, with data holding a VideoClipsEntity list, except that
 * DataBean does not implement JsonInterface.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VideoClipsRelevantRecommendEntity extends JsonEntity implements JsonInterface {
    public DataBean data;

    public static class DataBean {
        public List<VideoClipsEntity> videos;
    }
}
