/*
 * Response holder whose data wraps a list of VideoClipsEntity clips; data and videos stay null
 * until something assigns them.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VideoClipsRecommendEntity extends JsonEntity implements JsonInterface {

    public DataEntity data;

    public static class DataEntity implements JsonInterface {
        public List<VideoClipsEntity> videos;
    }

}
