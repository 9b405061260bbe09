/*
 * Response model built as a tree of nested types. Data holds a feed list and a hittop list, plus
 * strings and an int type. Each Feed carries one Fantuan and a list of Image, each Image has a
 * Point, and each Hittop carries a list of Rank. The nested types implement JsonInterface only,
 * and the outer class adds no interfaces.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ChannelFantuanEntity extends JsonEntity {
    private static final long serialVersionUID = 4724412176307838437L;
    public Data data;

    public static class Data implements JsonInterface {
        private static final long serialVersionUID = 4677212050073465465L;
        /**
         * Neither list is initialized, so both stay null until set.
         */
        public List<Feed> feedList;
        public List<Hittop> hittopList;
        public String hittopUrl;
        public String params;
        public String title;
        public int type;

        public static class Feed implements JsonInterface {
            private static final long serialVersionUID = -3014183925335820458L;
            public String content;
            public Fantuan fantuan;
            /**
             * feedId and state are ints and read 0 when unset.
             */
            public int feedId;
            public List<Image> images;
            public int state;
            public String title;

            public static class Fantuan implements JsonInterface {
                private static final long serialVersionUID = 8242537438982398194L;
                public int accountType;
                public String fantuanId;
                public String fantuanName;
            }

            public static class Image implements JsonInterface {
                private static final long serialVersionUID = 6886850402002663416L;
                public String big;
                /**
                 * Point holds four floats, while size next to it is a string.
                 */
                public Point point;
                public String size;
                public String small;
                public int type;

                public static class Point implements JsonInterface {
                    private static final long serialVersionUID = -1100666712598847293L;
                    public float h;
                    public float w;
                    public float x;
                    public float y;
                }
            }
        }

        public static class Hittop implements JsonInterface {
            private static final long serialVersionUID = 5503675758108050157L;
            public String name;
            public int periodId;
            public List<Rank> rankList;
            public int type;
            public String url;

            public static class Rank implements JsonInterface {
                private static final long serialVersionUID = -8614571143366130636L;
                public int accountType;
                public String fantuanId;
                public String fantuanName;
                public String photo;
                /**
                 * score is an int and scoreStr a string; they are set independently, and nothing
                 * here keeps them in step.
                 */
                public int score;
                public String scoreStr;
            }
        }
    }
}
