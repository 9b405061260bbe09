/*
 * Response model for a tag-filtered library query: seqid, then data with the total hit count, a
 * cost value and the hit documents. Each hit carries clip and play-part ids, display text, a
 * duration, image, fstlvlId and a right-corner label. Unlike the library entity's hits, these have
 * no base class holding a render type or an ad flag.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class ChannelLibraryTagDataEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = -5714459341856324597L;
    public String seqid;
    public DataBean data;

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = -5178962781151373140L;
        public int totalHits;
        public int cost;
        public List<HitDocsBean> hitDocs;

        public static class HitDocsBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = 397840122648589094L;
            public String clipId;
            public String title;
            public String subtitle;
            public String duration;
            public String updateInfo;
            public String img;
            public String ic;
            public int fstlvlId;
            public String playPartId;
            /**
             * Its own nested class, separate from ChannelLibraryEntity's RightCornerBean with the
             * same two fields, so the two types can't be assigned to each other.
             */
            public RightCornerBean rightCorner;
            public static class RightCornerBean implements JsonInterface, Serializable {
                private static final long serialVersionUID = -446956872729311796L;
                public String text;
                public String color;
            }
        }
    }
}
