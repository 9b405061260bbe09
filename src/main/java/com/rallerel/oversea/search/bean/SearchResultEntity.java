/*
 * Models a search result response for Gson, with SerializedName mapping JSON keys onto fields.
 * data is a SearchResult holding the paging flag, query, report string, filter groups and Content
 * sections. Each Content has a type string and Data entries, and Data nests more Data through
 * several lists and a more entry, so the tree has no fixed depth. Section describes a download
 * entry whose down code sets caching and VIP status.
 */
package com.rallerel.oversea.search.bean;

import com.google.gson.annotations.SerializedName;
import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class SearchResultEntity extends JsonEntity
{
    private static final long serialVersionUID = -7498780716181677469L;

    public SearchResult data;

    public static class Item implements JsonInterface
    {
        private static final long serialVersionUID = 8684177897171563728L;
        public String name;
        public String value;
    }

    public static class FilterItem implements JsonInterface
    {
        private static final long serialVersionUID = -1778879783622727876L;
        public String name;
        public String param;
        public List<Item> items;
    }

    public static class Section implements JsonInterface
    {
        private static final long serialVersionUID = 5655645264786117039L;
        public String uid;
        public String clipId;
        public String text;
        public String act;
        public boolean show;
        public String url;
        public int down;
        public String dataType;
        public int displayType;
        public String fstlvlId;
        public String sobody;
        public String rpt;
        private int accountType;
        public String jumpKind;

        /**
         * down 2 marks the entry as not cacheable. Any other value is cacheable, including 0 when
         * the key is absent.
         */
        public boolean isCacheAble() {
            return down != 2;
        }

        /**
         * Only down 1 is VIP, so down 1 is both VIP and cacheable while down 2 is neither.
         */
        public boolean isVip() {
            return down == 1;
        }
    }

    public static class Corner implements JsonInterface
    {
        private static final long serialVersionUID = -7014407404011663388L;
        public String text;
        public String color;
        public String icon;
    }

    public static class Content implements JsonInterface
    {
        private static final long serialVersionUID = 2500008276507971263L;
        public String type;
        public String name;
        public String title;
        /**
         * Filled from the JSON key data.
         */
        @SerializedName("data")
        public List<Data> list;
        public int idx;
        /**
         * Not transient, so Gson reads and writes it like the parsed fields.
         */
        public boolean hasReportExposure;

        public static class Data implements JsonInterface
        {
            private static final long serialVersionUID = 1135101915066023692L;

            /**
             * Gson fills this from whichever of dataList, dataQcross, images or uperDataList is
             * present; when several appear, the last one read wins.
             */
            @SerializedName(value = "dataList", alternate = {"dataQcross", "images", "uperDataList"})
            public List<Data> dataList;
            public List<Data> dataJcross;

            /**
             * Also accepted as dataMore. As a full Data, it can hold its own lists.
             */
            @SerializedName(value = "more" , alternate = {"dataMore"})
            public Data more;
            public String jumpKind;
            public String title;
            public String scheme;
            public Corner rightTopCorner;
            public Corner leftTopCorner;
            public Corner rightDownCorner;
            public Corner leftDownCorner;
            public String orgQuery;
            public String hlTitle;
            public String img;
            public String adId;
            public String partId;
            public String clipId;
            public String rpt;
            public String act;
            public String icon;

            public String liveStatus;
            public String dataUrl;
            public List<String> desc;
            public String startTime;
            public String score;
            public String rightBottomCorner;
            public String btnTx;
            public String sobody;
            public Section download;
        }
    }

    public static class SearchResult implements JsonInterface
    {
        private static final long serialVersionUID = 4810377641212627787L;
        public boolean hasMore;
        public String title;
        public String moreUrl;
        public String query;
        public List<Content> contents;
        public String rpt;
        /**
         * Read from the lowercase JSON key svid.
         */
        @SerializedName(value = "svid")
        public String svId;

        /**
         * Filter groups arrive under the key listItems.
         */
        @SerializedName("listItems")
        public List<FilterItem> filterItems;
    }
}
