/*
 * Index of mask segments for a video: frame size, picture format, frame rate, duration and total
 * segment count, plus a segment list.
 */
package com.rallerel.oversea.lansaza.barrage.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * Description：弹幕蒙层索引Entity
 */
public class MaskIndexEntity implements JsonInterface {

    private static final long serialVersionUID = 2898325526042176394L;

    public float                 version;
    public int                   width;
    public int                   height;
    public String                picFormat;
    public float                 frameRate;
    public int                   totalSegment;
    public float                 duration;
    public List<SegmentListBean> segmentList;

    /**
     * Each segment gives a float pts start and end time and the URL of its mask.
     */
    public static class SegmentListBean implements JsonInterface {

        private static final long serialVersionUID = 6657048507455272311L;

        public float  ptsStartTime;
        public float  ptsEndTime;
        public String maskURL;
    }
}
