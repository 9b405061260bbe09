/*
 * Holds one clip's data in eight public mutable fields, which the constructor fills in parameter
 * order and which callers may also read or overwrite directly.
 */
package com.rallerel.oversea.immersive.entity;

import com.rallerel.imgo.entity.JsonEntity;

public class ClipInfo extends JsonEntity {

    private static final long serialVersionUID = 1210467551325268489L;

    public String clipId;
    public String clipName;
    public String clipImg;
    public String plId;
    public String videoId;
    public int type;
    public String mppHasIntact;
    public String relativeVid;

    /**
     * Seven of the eight parameters are Strings, so swapping two of them still compiles but stores
     * the values in the wrong fields.
     */
    public ClipInfo(String clipId, String clipName, String clipImg, String plId, String videoId,int type,String mppHasIntact,String relativeVid) {
        this.clipId = clipId;
        this.clipName = clipName;
        this.clipImg = clipImg;
        this.plId = plId;
        this.videoId = videoId;
        this.type = type;
        this.mppHasIntact = mppHasIntact;
        this.relativeVid = relativeVid;
    }
}
