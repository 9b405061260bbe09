/*
 * Models the channel list configuration response as four nested levels: channels, filter groups
 * keyed by a first-level category, typed tag rows, and single tags with an id, a name and a link.
 * Nothing here validates or derives data, and fields left unset stay null.
 */
package com.rallerel.oversea.inventory.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 对应接口返回的实体
 */
public class ChannelListConfigEntity extends JsonEntity implements Serializable, JsonInterface {

    private static final long serialVersionUID = 8596909081353872104L;

    public String seqid;

    public List<DataBean> data;

    public static class DataBean implements Serializable, JsonInterface {

        private static final long serialVersionUID = 3788893403859113615L;

        public String channelId;
        public String channelName;
        public List<FilterItemsBean> items;

        public static class FilterItemsBean implements Serializable, JsonInterface {

            private static final long serialVersionUID = -7551212870725314573L;

            public String imgType;
            /**
             * fstlvlId is a String here but an int in HitDocsBean, so matching the two needs a
             * conversion.
             */
            public String fstlvlId;
            public String fstlvlName;
            public List<TagItemsBean> items;

            public static class TagItemsBean implements Serializable, JsonInterface {

                private static final long serialVersionUID = 1917941335899851807L;

                public String typeId;
                public String typeName;
                public String eName;
                public List<ItemsBean> items;

                public static class ItemsBean implements Serializable, JsonInterface {

                    private static final long serialVersionUID = -2883645320009859820L;

                    public String tagId;
                    public String tagName;
                    public String link;
                }
            }


        }

    }

}
