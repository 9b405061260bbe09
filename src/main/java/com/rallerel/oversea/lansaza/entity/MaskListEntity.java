/*
 * Lists timed mask pictures: each entry pairs a float ptsTime with an image string. Nothing here
 * keeps totalPic equal to the size of picList.
 */
package com.rallerel.oversea.lansaza.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MaskListEntity implements JsonInterface {
    private static final long serialVersionUID = 3462625962866524390L;

    public float duration;
    public List<Mask> picList;
    public int totalPic;

    public static class Mask implements JsonInterface {
        private static final long serialVersionUID = 4732396198973577612L;

        public float ptsTime;
        public String image;
    }
}
