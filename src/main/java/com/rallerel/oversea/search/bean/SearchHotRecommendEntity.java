/*
 * Holds a hot-recommendation response as public fields. data has a title, a jump type, labelled
 * groups each holding text-only content entries, and a toplist of the same DataBean shape.
 */
package com.rallerel.oversea.search.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class SearchHotRecommendEntity extends JsonEntity
{
    private static final long serialVersionUID = 1836443051119110528L;

    public DataBean data;

    public static class DataBean implements JsonInterface
    {
        private static final long serialVersionUID = -7498780716181677409L;

        public int jumpType;
        public String title;
        /**
         * Being a DataBean itself, toplist may carry its own toplist, so code walking it can't
         * assume a fixed depth.
         */
        public DataBean toplist;
        public List<ItemList> list;

        public static class ItemList implements JsonInterface
        {
            private static final long serialVersionUID = 3000064442455588936L;

            public int value;
            public String label;
            public String act;
            /**
             * These are the entries of a group; each carries ids, names, image and play links, and
             * report strings as raw values.
             */
            public List<HotRecommendContent> listOnlyText;
        }

        public static class HotRecommendContent implements JsonInterface
        {
            private static final long serialVersionUID = 3000064442455588936L;

            public int partId;
            public String updateDesc;
            public String act;
            public String image;
            public String icon;
            public String playUrl;
            public int clipId;
            public String clipName;
            public String uuid;
            public int index;
            public String source;
            public String scheme;
            public String rpt;
        }

    }
}
