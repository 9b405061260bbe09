/*
 * Models the library list response: a data block with a template, the total hit count, ad entries
 * and hit documents. Both entry beans extend BaseLibInfo, and their constructors set renderImgType
 * and isAdInfo, so entries in a mixed list can be told apart by those fields alone. Each entry
 * also carries its own load State, which starts at IDLE.
 */
package com.rallerel.oversea.inventory.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 片库列表数据
 */
public class ChannelLibraryEntity extends JsonEntity implements Serializable, JsonInterface {

    private static final long serialVersionUID = 8083960680506543975L;

    public String seqid;
    public DataBean data;

    public static class DataBean implements Serializable, JsonInterface {

        private static final long serialVersionUID = 4265856329575167621L;

        public String template;
        /**
         * 返回的总命中数
         */
        public int totalHits;

        public List<LibAdBean> advs;

        public List<HitDocsBean> hitDocs;

        /**
         * 广告投放数据。
         */
        public static class LibAdBean extends BaseLibInfo {
            private static final long serialVersionUID = -1565214119454290896L;
            /** 当前广告行。 */
            public String row;
            /** 广告的唯一标识。 */
            public String id;

            /**
             * Fixes the render type to "2" and marks the entry as an ad. "2" is the same string as
             * ChannelFilterNewEntity.DataBean.TYPE_AD.
             */
            public LibAdBean() {
                renderImgType = "2";
                isAdInfo = true;
            }
        }

        public static class HitDocsBean extends BaseLibInfo {
            private static final long serialVersionUID = 2612034377123154064L;

            public String img;
            /** 文字描述。 */
            public String title;
            public String ic;

            /** 跳转对应jumpKind URL中的参数。 */
            public String params;
            public String jumpKind;
            public String schema;
            public String clipId;
            public String subtitle;

            public String updateInfo;
            public String partId;
            public String playPartId;
            public String playUrl;
            public String views;

            public int fstlvlId;

            // 集数索引。
            public int pIndex;
            public String se_updateTime;

            /** 右上角文字信息显示。 */
            public RightCornerBean rightCorner;

            /**
             * Sets render type "1" and isAdInfo false. "1" is the same string as TYPE_HYPSOG in
             * the filter response.
             */
            public HitDocsBean() {
                renderImgType = "1";
                isAdInfo = false;
            }

            public static class RightCornerBean implements Serializable, JsonInterface {
                private static final long serialVersionUID = -8706347173277371409L;

                public String text;
                public String color;
            }
        }
    }

    public enum State implements JsonInterface{
        /**
         * 默认态
         */
        IDLE,
        /**
         * 加载中
         */
        LOADING,
        /**
         * 加载成功
         */
        SUCCEED,
        /**
         * 加载失败
         */
        FAILED
    }

    /**
     * Shared base for list entries. Subclass constructors fill renderImgType and isAdInfo. state
     * tracks loading per entry and uses this class's State, not RenderData.State, even though both
     * enums have the same constants.
     */
    public static class BaseLibInfo implements Serializable, JsonInterface {
        private static final long serialVersionUID = 5288620149386260363L;
        public String renderImgType;
        /** 是否广告实体。 */
        public boolean isAdInfo;

        public State state = State.IDLE;
    }
}
