/*
 * Response holder for the follow state of several artists. data wraps artistList, and each entry
 * pairs an artistId with isFollowed, which is text rather than a boolean.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VideoClipsFollowStatusEntity extends JsonEntity implements JsonInterface {
    public DataEntity data;

    static public class DataEntity implements JsonInterface {
        public List<FollowStatus> artistList;

        static public class FollowStatus implements JsonInterface {
            public String artistId;
            public String isFollowed;
        }
    }
}
