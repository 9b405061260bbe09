/*
 * Response holder for one follow check: data carries isFollowed as text and the current fansCount
 * as an int.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class VideoClipsFollowStatusFansEntity extends JsonEntity implements JsonInterface {
    public DataBean data;

    public static class DataBean implements JsonInterface {
        public String isFollowed;
        public int fansCount;
    }
}
