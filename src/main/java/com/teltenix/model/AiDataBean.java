/*
 * Serializable, JSON-bound timed image data: a trigger time and duration, then items by size and
 * resolution, each with a sequence of images placed by offset, size and polygon points.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class AiDataBean implements Serializable, JsonInterface {

    @Deprecated
    public String zip;

    public long triggertime;
    public int duration;
    public List<AiItem> items;


    public static class AiItem implements Serializable, JsonInterface {
        public String size;
        public int resolution;
        public List<Seqs> seqs;
    }

    public static class Seqs implements Serializable, JsonInterface {
        public int gap;
        public String img;
        public int triggertime;
        public float ox;
        public float oy;
        public float oh;
        public float ow;
        /**
         * Package-private, unlike every other field here, so code outside this package cannot read
         * or set it directly.
         */
        int end;
        public float[] poly_points;
    }
}
