/*
 * Holds a search-suggestion response: a sequence id and groups, each with a type, name and title,
 * plus suggestion items carrying titles, a clip id and report strings.
 */
package com.rallerel.oversea.search.bean;

import com.google.gson.annotations.SerializedName;
import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class SearchSuggestionsEntity extends JsonEntity {

    public List<SuggestionBean> data;
    public String seqid;

    public static class SuggestionBean implements JsonInterface {

        public String type;
        public String name;
        public String title;
        /**
         * Filled from the JSON key idx.
         */
        @SerializedName("idx")
        public int id;
        public List<Item> data;

        /**
         * Transient, so Gson skips it; it only holds state set in code.
         */
        public transient boolean hasReportExposure;

        public static class Item implements JsonInterface {

            public String title;
            public String hlTitle;
            public String clipId;
            public String cRpt;
            public String sRpt;
            public String jumpKind;
        }

    }


}
