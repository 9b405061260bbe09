/*
 * Response model for filter data: a list of DataBean, each with item groups of tags and two
 * JsonElement lists. Constructors and a field initializer start the lists empty, so freshly built
 * instances have no null lists. ItemBean.findTag locates a tag by id.
 */
package com.cyvenor.net.entity;

import com.google.gson.JsonElement;
import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelFilterEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = -3369391954195970038L;
    public List<DataBean> data;
    public String seqid;

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 2441650548920758911L;
        public List<JsonElement> ckeys;
        public int fstlvlId;
        public String fstlvlName;
        public List<ItemBean> items;
        public int ic;
        public int img_type;
        public int showVipHome;
        public String showVipHomeTagType;
        public int showVipList;
        public String show_tag_type1;
        public String show_tag_type2;
        /**
         * Filled by the initializer rather than the constructor, unlike ckeys and items; both run
         * on construction.
         */
        public List<JsonElement> skeys = new ArrayList<>();

        public static class ItemBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = 1741539133588723583L;
            public String eName;
            public List<TagBean> items;
            public int typeId;
            public String typeName;

            public static class TagBean implements JsonInterface, Serializable {
                private static final long serialVersionUID = 8129526043201963404L;
                public String link;
                public String tagId;
                public String tagName;
            }

            public ItemBean() {
                this.items = new ArrayList<>();
            }

            /**
             * Scans in order and returns the index of the first tag whose tagId equals the
             * argument, or -1 when none does. Null entries and null ids are skipped. For entries
             * with ids "3", a null entry and "7", findTag("7") gives 2.
             */
            public int findTag(String tagId) {
                // items can be replaced with null after construction, so this guard is still
                // needed.
                if (this.items == null) {
                    return -1;
                }
                for (int i = 0; i < this.items.size(); i++) {
                    if (this.items.get(i) != null && this.items.get(i).tagId != null && this.items.get(i).tagId.equals(tagId)) {
                        return i;
                    }
                }
                return -1;
            }
        }

        public DataBean() {
            this.items = new ArrayList<>();
            this.ckeys = new ArrayList<>();
        }
    }
}
