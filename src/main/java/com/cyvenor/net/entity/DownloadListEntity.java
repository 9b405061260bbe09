/*
 * Maps a download list for one album. plInfo and clipInfo describe the program and the clip,
 * definitionList gives the qualities on offer, and list gives a page of videos, each with its own
 * download entries. videoDomains and the paging counts come alongside. Every type here implements
 * Serializable as well as JsonInterface, so the whole tree can go through Java serialization.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class DownloadListEntity extends JsonEntity implements JsonInterface, Serializable {

    private static final long serialVersionUID = 2543638366023744084L;
    public DataBean data;

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 4720400708662544387L;
        public PlInfoBean plInfo;
        public ClipInfoBean clipInfo;
        /**
         * Entries here and each video's downloadUrl entries both carry an int definition, the
         * field the two lists share.
         */
        public List<DefinitionListBean> definitionList;
        public List<ListBean> list;
        public List<String> videoDomains;
        public int pageTotal;    //  总页数
        public int pageSize;    //  单页总数
        public int total;    //  视频总数
        public String seriesId;    //  专辑id

        public static class DefinitionListBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = 7212886831355433715L;
            public int definition;    //  清晰度索引值
            public String name;    //  清晰度名称全称 (360P低清,480P标清,720P高清,1080P超清)
            public String short_name;    //  清晰度名称简称
            public String tips;    //  vip标识，会员可播，非会员可播，超级体验包
            public int needPay;    //  需要支付费用
            /**
             * The same CornerLabelStyleBean type styles the corner label of a quality and of a
             * video.
             */
            public CornerLabelStyleBean cornerLabelStyle;
        }

        public static class ListBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = 4170298785684278679L;
            public String plId;    //  节目单ID
            public String videoId;    //  VideoID
            public String clipId;    //  片源ID
            public String desc;    //  视频描述
            public String image;    //  CP提供的视频首图地址
            public String name;    //  视频名称
            public String sname;    //  当前集数名称
            public String fname;    //  当前影片名称
            public String ndesc;    //  当前集数描述
            public String ntitle;    //  当前集数标题
            public String nname;    //  当前集数名称
            public int videoIndex;    //  在专辑中的索引值，当type= 0，clipId有值,videoIndex=0
            public int status;    //  是否支持分段下载
            public int isVip;    //  VIP标识
            public int type;    //  视频类型
            public int screenMode;    //  视频播放屏幕类型
            public CornerLabelStyleBean cornerLabelStyle;
            /**
             * Each video's own quality list is separate from definitionList, and nothing in this
             * class keeps the two in step.
             */
            public List<DownloadUrlBean> downloadUrl;

            public static class DownloadUrlBean implements JsonInterface, Serializable {
                private static final long serialVersionUID = -4891682679958446252L;
                public int definition;    //  标清(360p),高清(480p),超清(720p), 蓝光(1080p)
                public String name;    //  清晰度名称
                /**
                 * fileSize is a string, so comparing or summing sizes needs parsing first.
                 */
                public String fileSize;    //  文件大小
                public int isVip;    //  是否需要VIP,0表示免费，1表示VIP会员，2表示会员+超级体验包
            }
        }

        public static class CornerLabelStyleBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = -8412630540386816324L;
            public String font;
            public String color;

            /**
             * Only this nested type has accessors; they read and write the public fields directly,
             * so field access has the same effect.
             */
            public String getFont() {
                return font;
            }

            public void setFont(String font) {
                this.font = font;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }

        public static class PlInfoBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = -8330119486854089035L;
            /**
             * plId is an int here while ListBean.plId is a String, so matching a video to its
             * program needs a type conversion.
             */
            public int plId;    //  节目单id
            public String plName;    //  节目单名称(综艺名称)
            public String image;    //  首图
        }

        public static class ClipInfoBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = 6553569905992251509L;
            public String clipId;    //  视频片源id
            public String clipName;    //  视频片源名称
            public String image;    //  首图
        }
    }
}
