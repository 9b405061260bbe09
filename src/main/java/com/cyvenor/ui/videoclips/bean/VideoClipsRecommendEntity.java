/*
 * Plain data holder whose nested DataBean carries one page of video entries with a page number and
 * a more flag.
 */
package com.cyvenor.ui.videoclips.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VideoClipsRecommendEntity extends JsonEntity implements JsonInterface {


    public DataBean data;

    public static class DataBean implements JsonInterface {
        public boolean more;
        public int pageNum;

        public List<VideoClipsBaseEntity> videos;


    }

}
