/*
 * Plain data holder whose nested DataBean carries one page of video entries, paging state, a
 * follow count and a refresh time.
 */
package com.cyvenor.ui.videoclips.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class FollowEntity extends JsonEntity implements JsonInterface {


    public DataBean data;

    public static class DataBean implements JsonInterface {
        public boolean more;
        public int refreshTime;
        public int pageNum;
        public int followCount;
        public List<VideoClipsBaseEntity> videos;
    }
}
