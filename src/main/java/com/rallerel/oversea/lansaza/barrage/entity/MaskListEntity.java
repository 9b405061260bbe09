/*
 * List of mask pictures with a total count and duration.
 */
package com.rallerel.oversea.lansaza.barrage.entity;

import android.graphics.Bitmap;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * Description：弹幕蒙层Entity
 */
public class MaskListEntity implements JsonInterface {

    private static final long serialVersionUID = 3462625962866524390L;

    public int         totalPic;
    public float       duration;
    public List<Mask>  picList;

    /**
     * Each Mask pairs an image string and a float ptsTime with a Bitmap field kept next to them.
     */
    public static class Mask implements JsonInterface {

        private static final long serialVersionUID = 4732396198973577612L;

        public String image;
        public float  ptsTime;
        public Bitmap bitmap;
    }
}
