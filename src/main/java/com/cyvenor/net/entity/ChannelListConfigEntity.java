/*
 * Channel filter configuration as a four-level tree: each channel lists first-level groups, each
 * group lists tag types, and each type lists tags with an id, name and link. At every level the
 * children sit in a field named items, so the levels differ only by the class used. Every class is
 * Serializable, so the whole tree can be serialized along with the entity.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class ChannelListConfigEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 8596909081353872104L;
    public String seqid;
    public List<DataBean> data;

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 3788893403859113615L;

        public String channelId;
        public String channelName;

        public List<FilterItemsBean> items;

        public static class FilterItemsBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = -7551212870725314573L;
            public String fstlvlName;
            /**
             * Kept as a String here, while the library hit beans hold fstlvlId as an int, so
             * matching the two needs a conversion.
             */
            public String fstlvlId;
            public String imgType;

            public List<TagItemsBean> items;

            public static class TagItemsBean implements JsonInterface, Serializable {
                private static final long serialVersionUID = 1917941335899851807L;
                public String typeId;
                public String typeName;
                /**
                 * Stored as a string next to typeId and typeName.
                 */
                public String eName;

                public List<ItemsBean> items;

                public static class ItemsBean implements JsonInterface, Serializable {
                    private static final long serialVersionUID = -2883645320009859820L;
                    public String tagId;
                    public String tagName;
                    /**
                     * The tag's link, stored as a plain string with no parsing here.
                     */
                    public String link;
                }
            }
        }
    }
}
