/*
 * Models the JSON response that lists a series' episodes for download: paging totals, series and
 * clip info, the episode list and the definitions offered. Each ListBean carries its own
 * downloadUrl list, one entry per definition with a file size and VIP flag, and DownloadItem
 * searches that list by definition number. DefinitionListBean entries describe the definition
 * choices themselves. Every nested type is Serializable with a fixed version id.
 */
package com.rallerel.oversea.offline.ui.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class DownloadListEntity extends JsonEntity implements Serializable, JsonInterface {

    private static final long serialVersionUID = 2543638366023744084L;
    /**
     * Left null unless set, as are all the lists and nested beans below.
     */
    public DataBean data;

    public static class DataBean implements Serializable, JsonInterface {

        private static final long serialVersionUID = 4720400708662544387L;

        public int total;
        public int pageTotal;
        public int pageSize;
        public int pageCount;
        public String seriesId;
        public PlInfoBean plInfo;
        public ClipInfoBean clipInfo;
        public List<ListBean> list;
        public List<DefinitionListBean> definitionList;
        
        public List<String> videoDomains;

        public static class DefinitionListBean implements Serializable, JsonInterface {
            private static final long serialVersionUID = 7212886831355433715L;
            public String name;
            public int definition;
            public String short_name;
            public String tips;
            public CornerLabelStyleBean cornerLabelStyle;
            public int needPay;



        }

        public static class ListBean implements Serializable, JsonInterface {

            private static final long serialVersionUID = 4170298785684278679L;

            public String name;
            public String desc;
            public String clipId;
            public String plId;
            /**
             * DownloadItem treats only 0 as offering no definitions, so cached (-1) episodes still
             * match their downloadUrl entries.
             */
            public int status; // 视频状态：0不可点，1可点， -1已缓存
            public String videoId;
            public int videoIndex;
            public String image;
            public int type; //1.视频  2.图集  3.直播
            public String sname;//分享名称
            public String ntitle;    // 标题
            public String nname;     // 副标题
            public String ndesc;     // 简介
            public String fname;
            public int isVip;
            /**
             * 角标
             */
            public CornerLabelStyleBean cornerLabelStyle;
            /**
             * 横版竖版，1为横版，2为竖版，如果字段为空值则默认为横版
             */
            public int screenMode;
            /**
             * DownloadItem scans this in order, and the first entry with a matching definition
             * wins.
             */
            public List<DownloadUrlBean> downloadUrl;

            public static class DownloadUrlBean implements Serializable, JsonInterface {

                private static final long serialVersionUID = -4891682679958446252L;
                public String name;

                /**
                 * Kept as text, so it must be parsed before any arithmetic.
                 */
                public String fileSize;

                /**
                 * DownloadItem compares this with ==; a request for definition 2 picks the first
                 * entry whose value is 2.
                 */
                public int definition;

                /**
                 * Only 1 marks the entry as VIP for DownloadItem.isVipDefinition.
                 */
                public int isVip;


            }
        }

        /**
         * Used by both DefinitionListBean and ListBean for a corner label; the accessors only read
         * and write the two strings.
         */
        public static class CornerLabelStyleBean implements Serializable, JsonInterface {

            private static final long serialVersionUID = -8412630540386816324L;

            public String color;
            public String font;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getFont() {
                return font;
            }

            public void setFont(String font) {
                this.font = font;
            }
        }

        public static class PlInfoBean implements Serializable, JsonInterface {
            private static final long serialVersionUID = -8330119486854089035L;
            public String image;
            /**
             * This is an int here but a String in ListBean and CollectionBean, so matching them
             * needs a conversion.
             */
            public int plId;
            public String plName;
        }

        public static class ClipInfoBean implements Serializable, JsonInterface {

            private static final long serialVersionUID = 6553569905992251509L;

            public String image;
            public String clipId;
            public String clipName;
        }
    }
}
