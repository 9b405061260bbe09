/*
 * Holds a flatter video item with a subset of PlayerVideoBean's fields, plus source, and its own
 * copies of the small nested bean types. It has the same serialVersionUID value as PlayerVideoBean
 * but is a separate class with no link to it.
 */
package com.rallerel.oversea.play.report.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public class PlayerVideoSubBean implements JsonInterface {
    private static final long serialVersionUID = 1356667659107259105L;

    public int type;
    public String videoId;

    /**
     * source has no counterpart among PlayerVideoBean's fields.
     */
    public int source;
    public String name;
    public String title;
    public String info;
    public String desc;
    public String image;

    public int plcount;
    public int previewId;
    public String ntitle;

    public int cid;
    public String jumpKind;
    public String clipId;
    public String plid;
    public String plId;

    public int videoIndex;

    public int isPreview;
    public CornerLabelStyle cornerLabelStyle;

    public boolean isSidelightsAd;

    public String fdParams;

    public int rcType;


    public static class ImagesBean implements JsonInterface {
        private static final long serialVersionUID = -2523519879207780399L;

        public String normal;
    }

    public static class ClipBean implements JsonInterface {

        private static final long serialVersionUID = 290874492600400543L;
        public String clipId;
    }

    public static class BarBean implements JsonInterface {

        private static final long serialVersionUID = -2077183925639503557L;
        public String score;
        public String image;
        public String title;
        public String desc;
    }

    /**
     * Holds only font and color, without the img field of PlayerVideoBean.CornerLabelStyle.
     */
    public static class CornerLabelStyle implements JsonInterface {
        private static final long serialVersionUID = 123714307558231916L;
        public String font;
        public String color;
    }
}
