/*
 * Data that the search result renderers draw from: a module's type, smod, title and position, plus
 * an array of ModuleData entries. ModuleData is a wide set of optional fields covering every kind
 * of card, and it can nest further ModuleData through more and data, so a card can hold its own
 * children. CcrossViewRender reads the first three entries of data and DVideoViewRender only the
 * first.
 */
package com.cyvenor.ui.search.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * @desc 用于搜索结果渲染使用的数据结构
 */
public class SearchResultRenderData implements JsonInterface {
    private static final long serialVersionUID = 2607472902455332179L;
    public String type;
    public String smod;
    public String title;
    public int idx;
    public int childModuleDataIndexId; // 子模块所对应的索引位置
    /**
     * DVideoViewRender treats a null or empty array as nothing to show.
     */
    public ModuleData[] data;

    /**
     * One card's fields. Any field left unset keeps the Java default of null, 0 or false, which
     * renderers read as absent; for example, videoCount 0 hides the play-list badge.
     */
    public static class ModuleData implements JsonInterface {
        private static final long serialVersionUID = -5917119367335924960L;

        public int btnType;
        public String img;
        public String title;
        public String source;
        public String partId;
        public String partName;
        public String clipId;
        public String pageType;

        public int openApp;

        public String noahId;
        public String dynamicId;
        public String feedId;

        public long startTime;

        public String hlTitle;
        public int videoCount;
        public List<String> desc;
        public String thirdId;
        public CornerTextBean rightTopCorner;//右上角角标

        public int accountType;
        public String activityId;
        public String jumpKind;
        public String dataType;
        public String dataUrl;
        public boolean show;
        public String adId;
        public PopuRankBean popuRank;
        public String rpt;
        public String act;
        public String uid;
        public String icon;
        public ButtonBean button;
        public String cid;
        public List<ImagePointBean> image;
        public String showType;
        public String rightBottomCorner;
        public ModuleData more;//更多
        /**
         * Child cards of this card, the same type one level down.
         */
        public ModuleData[] data;
        public String liveStatus;
        public String roomId;
        public String sourceLabel;
        public String orgQuery;//原始输入词
        public String url;
        public String smod;
        public String fantuanId;
        public boolean playIcon;//是否播放icon
        public String tvChannelId;
        public String sobody;

        public static class ImagePointBean implements JsonInterface {

            private static final long serialVersionUID = -8225463671576109002L;
            public String size;
            public String url;
            public Point point;

            /**
             * Position and size of an image area, as float x, y, w and h.
             */
            public static class Point implements JsonInterface {

                private static final long serialVersionUID = 5434895726566821071L;
                public float x;
                public float y;
                public float w;
                public float h;
            }

        }

        // 以下成员为用作数据加工使用,不是json转为bean的有效字段
        /** 是否已上报 */
        public transient boolean hasReportShow;
        /**
         * Being transient keeps this field and hasReportShow out of Java serialization and, by
         * default, out of Gson, so values set during processing are not written out.
         */
        public transient String queryString;

        /**
         * Prints queryString and a handful of fields, one per line; most other fields are left
         * out.
         */
        @Override
        public String toString() {
            return "queryString = " + queryString + "\n" +
                    "jumpKind   = " + jumpKind + "\n" +
                    "partId     = " + partId + "\n" +
                    "clipId     = " + clipId + "\n" +
                    "title      = " + title + "\n" +
                    "partName   = " + partName + "\n" +
                    "sobody   = " + sobody + "\n" +
                    "openApp   = " + openApp;
        }
    }
}
