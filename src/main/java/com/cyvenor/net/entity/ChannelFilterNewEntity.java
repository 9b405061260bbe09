/*
 * Response model for a newer filter shape: data holds channel fields, a list of tag groups and a
 * list of search keys. Two helpers report whether either list has content.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class ChannelFilterNewEntity extends JsonEntity implements JsonInterface, Serializable {
    public static final int DFILTER_COUNT = 8;
    public static final int SFILTER_COUNT = 4;
    private static final long serialVersionUID = -5768430402650385950L;
    public DataBean data;
    public String seqid;

    public boolean hasListItems() {
        // False when data or listItems is null or the list is empty; true only when there is at
        // least one element.
        return (this.data == null || this.data.listItems == null || this.data.listItems.isEmpty()) ? false : true;
    }

    public boolean hasSearchKey() {
        // Same rule, applied to searchKeys.
        return (this.data == null || this.data.searchKeys == null || this.data.searchKeys.isEmpty()) ? false : true;
    }

    public static class DataBean implements JsonInterface, Serializable {
        public static final String TYPE_AD = "2";
        public static final String TYPE_HYPSOG = "1";
        public static final String TYPE_SCROSSM = "0";
        private static final long serialVersionUID = -3524086620868073685L;
        public String channelId;
        public String channelName;
        public String imgType;
        public List<ListItemsBean> listItems;
        public List<String> searchKeys;

        public static class ListItemsBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = 3619822646186251471L;
            public String eName;
            public List<TagBean> items;
            /**
             * typeId is a string here, unlike the int typeId in ChannelFilterEntity.
             */
            public String typeId;
            public String typeName;

            public static class TagBean implements JsonInterface, Serializable {
                private static final long serialVersionUID = -110870675888710205L;
                public String link;
                public String tagId;
                public String tagName;
            }
        }
    }
}
