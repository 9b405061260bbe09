/*
 * Response model whose data object splits into an ad record and a politics record, both carrying
 * jump, image and channel fields. The outer class adds no interfaces of its own, while the nested
 * types implement JsonInterface.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class ChannelAdEntity extends JsonEntity {
    private static final long serialVersionUID = 4319048330112115943L;
    public DataBean data;
    public String seqid;
    public int serverTime;
    public int timestamp;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = -9012776631243520839L;
        public AdBean ad;
        public PoliticsBean politics;

        public static class AdBean implements JsonInterface {
            private static final long serialVersionUID = -3784183129048487241L;
            public int adCloseStrategy;
            public int adHeight;
            public int adHideStrategy;
            public String adManualClose;
            public int adPopStrategy;
            /**
             * adRefreshStrategy is a float while the other strategy fields are ints, and
             * adManualClose is a string, so each needs its own handling.
             */
            public float adRefreshStrategy;
            public String childId;
            public String imgUrl;
            public String jumpId;
            public String jumpKind;
            public String jumpUrl;
            public String moduleId;
            public String tvChannelId;
        }

        public static class PoliticsBean implements JsonInterface {
            private static final long serialVersionUID = -8697712599910482248L;
            public String childId;
            public String imgUrl;
            public String jumpId;
            public String jumpKind;
            public String jumpUrl;
            public String moduleId;
            public String tvChannelId;
            /**
             * width is the only numeric field in this record; it reads 0 when unset.
             */
            public int width;
        }
    }
}
