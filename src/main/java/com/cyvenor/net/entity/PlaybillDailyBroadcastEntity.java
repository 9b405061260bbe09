/*
 * Describes a daily programme-schedule response as a list of DataBean tabs. Each tab has a
 * selected value, a tag name, a description and a list of DataListBean entries. Each entry holds
 * jump and display fields plus an optional RightTopBean corner label. Every field is public and
 * has no logic, so empty lists, nulls and zero ints pass through unchanged to whatever reads them.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 节目单接口
 *
 */

public class PlaybillDailyBroadcastEntity extends JsonEntity {

    private static final long serialVersionUID = -7739706884520418375L;

    public List<DataBean> data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 947347683747078981L;

        /**
         * An int rather than a boolean, and it reads 0 when absent.
         */
        public int selected;
        public String tagName;
        public String desc;
        public List<DataListBean> dataList;

        public static class DataListBean implements JsonInterface {
            private static final long serialVersionUID = -1208975646151658711L;

            public int dataType;
            public int isKd;
            public String jumpId;
            public String img;
            public int jumpKind;
            public String jumpUrl;
            public String tvChannelId;
            public int buttonType;
            public int dsId;
            public String childId;
            public String info;
            public String title;
            /**
             * Kept as a string, so any ordering or time arithmetic needs the reader to parse it
             * first.
             */
            public String beginTime;
            public String aid;
            public String streamId;
            public RightTopBean rightTop;//角标
            public String series;

            public static class RightTopBean implements JsonInterface {
                private static final long serialVersionUID = 3800289805199520725L;
                /**
                 * text : 角标一
                 * color : red|blue|xxx
                 */

                public String text;
                public String color;
            }
        }
    }
}
