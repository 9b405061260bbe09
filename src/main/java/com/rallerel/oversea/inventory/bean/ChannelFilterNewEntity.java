/*
 * Holds the parsed response of the new filter request. It has a sequence id and a data block with
 * the channel identity, an image type, grouped filter rows that each hold tags, and search keys.
 * The two has-methods let callers check for content before reading the lists, and two constants
 * fix the filter counts.
 */
package com.rallerel.oversea.inventory.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 片库页新筛选接口响应体
 */
public class ChannelFilterNewEntity extends JsonEntity implements Serializable, JsonInterface {

    private static final long serialVersionUID = -5768430402650385950L;

    public String seqid;
    public DataBean data;

    public static class DataBean implements Serializable, JsonInterface {

        private static final long serialVersionUID = -3524086620868073685L;

        /**
         * These codes are strings, so any comparison against them must use string equality: "2",
         * not the number 2.
         */
        public static final String TYPE_SCROSSM = "0";
        public static final String TYPE_HYPSOG = "1";
        public static final String TYPE_AD = "2";//广告类型

        public String channelId;
        public String channelName;

        public String imgType;
        public List<ListItemsBean> listItems;
        public List<String> searchKeys;

        public static class ListItemsBean implements Serializable, JsonInterface {

            private static final long serialVersionUID = 3619822646186251471L;

            public String typeId;
            public String typeName;
            public String eName;
            public List<TagBean> items;

            public static class TagBean implements Serializable, JsonInterface {

                private static final long serialVersionUID = -110870675888710205L;
                public String tagId;
                public String tagName;
                public String link;
            }
        }
    }

    /**
     * Returns true only when data, its listItems list and at least one element all exist, so
     * callers can index listItems without further null checks.
     */
    public boolean hasListItems() {
        return data != null && data.listItems != null && !data.listItems.isEmpty();
    }

    public boolean hasSearchKey() {
        return data != null && data.searchKeys != null && !data.searchKeys.isEmpty();
    }

    public static final int SFILTER_COUNT = 4;
    /**
     * Always twice SFILTER_COUNT, so 8 while SFILTER_COUNT is 4; changing SFILTER_COUNT moves
     * both.
     */
    public static final int DFILTER_COUNT = SFILTER_COUNT * 2;

}
