/*
 * Response model for a channel library page. data holds the total hit count, a template name, and
 * two lists: ads and hit documents. Both item kinds extend BaseLibInfo, and their instance
 * initializers preset renderImgType and isAdInfo, so items from either list can be told apart by
 * those fields. Each item also carries a RenderData.State that starts at IDLE.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.ui.channel.common.bean.RenderData;

import java.io.Serializable;
import java.util.List;

public class ChannelLibraryEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 8083960680506543975L;
    /**
     * Load states declared on the entity itself; BaseLibInfo tracks its state with
     * RenderData.State, not this enum.
     */
    public enum State implements JsonInterface {
        IDLE,
        LOADING,
        SUCCEED,
        FAILED,
    }

    public String seqid;
    public DataBean data;

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 4265856329575167621L;
        public int totalHits;
        public String template;
        public List<LibAdBean> advs;
        public List<HitDocsBean> hitDocs;

        public static class LibAdBean extends BaseLibInfo {
            private static final long serialVersionUID = -1565214119454290896L;
            {
                // 图片类型：1：普通封面(竖版) 2：banner(横版) 3：方形封面
                renderImgType = "2";
                // Runs on every construction, after BaseLibInfo's field initializers, so each ad
                // starts as a banner with isAdInfo true; the fields stay public and can be
                // reassigned later.
                isAdInfo = true;
            }
            public String id;
            public String row;
        }

        public static class HitDocsBean extends BaseLibInfo {
            private static final long serialVersionUID = 2612034377123154064L;
            {
                // 图片类型：1：普通封面(竖版) 2：banner(横版) 3：方形封面
                renderImgType = "1";
                // Each hit document starts as a portrait cover with isAdInfo false, the opposite
                // of LibAdBean.
                isAdInfo = false;
            }

            public String clipId;
            public int pIndex;
            public int fstlvlId;

            public String playPartId;
            public String partId;

            public String title;
            public String subtitle;
            public String views;
            public String updateInfo;
            public String se_updateTime;
            public String ic;

            public String jumpKind;
            public String playUrl;
            public String img;

            public String params;
            public RightCornerBean rightCorner;

            public static class RightCornerBean implements JsonInterface, Serializable {
                private static final long serialVersionUID = -8706347173277371409L;
                public String text;
                public String color;
            }
        }
    }

    public static class BaseLibInfo implements JsonInterface, Serializable {
        private static final long serialVersionUID = 5288620149386260363L;
        public String renderImgType;
        /**
         * Set per instance at construction; the subclass initializers leave it as IDLE.
         */
        public RenderData.State state = RenderData.State.IDLE;
        public boolean isAdInfo;
    }
}
