/*
 * Holds one page of a feed list as data beans with public fields: page counters, an Extra block
 * with background, title, theme and share info, and a list of rows. Each row carries string ids
 * and counts, type flags, nested image, clip and playlist beans, and two further object fields,
 * mClipInfo and mFeedInfo. Fields are read and written directly, and the only logic is
 * Extra.toString.
 */
package com.cyvenor.ui.channel.immersive.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class FeedListEntity extends JsonEntity {

    private static final long serialVersionUID = 7589560107524672927L;

    public DataBean data;

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = 4442225677766207340L;

        public int pageCount;
        public int pageTotal;
        public int pageSource;
        public int pageSize;
        public Extra extra;
        public List<RowBean> rows;

        public static class RowBean implements JsonInterface {

            /**
             * Like every other field these start null, and a row can carry both, either or
             * neither.
             */
            public FloatInfoEntity mClipInfo;
            public FeedInfoEntity.DataBean mFeedInfo;

            private static final long serialVersionUID = 976465891797660183L;
            public String videoId;
            public String title;
            public String desc;
            //评论数
            public String commentNum;
            //播放量
            public String playNum;
            public int type;
            public String adId;
            public String fdParams;
            public int metaType;
            public RowBean.ImagesBean images;
            public RowBean.ClipBean clip;
            public RowBean.PlaylistBean playlist;
            /**
             * isCollect (int) and isCollected (boolean) are separate fields, so setting one leaves
             * the other unchanged.
             */
            public int isCollect;
            public boolean isCollected;
            public String relativeVid;
            //是否自动播放
            public boolean isAutoPlay = true;
            //是否折叠
            public boolean isCollapsed = true;
            /**
             * pos defaults to 0, so an unset value looks the same as an explicit 0.
             */
            public int pos;

            public static class ImagesBean implements JsonInterface {

                private static final long serialVersionUID = -6532303357229920139L;
                public String normal;
            }

            public static class PlaylistBean implements JsonInterface {

                private static final long serialVersionUID = -7883926034532940484L;
                public String plId;
            }

            public static class ClipBean implements JsonInterface {

                private static final long serialVersionUID = -7523929856214973051L;
                public String clipId;
                public String mppHasIntact;
            }

        }

        public static class Extra implements JsonInterface {

            private static final long serialVersionUID = -5135912749001583922L;
            public String bgColor;
            public String bgImg;
            public String title;
            public int theme;
            public ShareInfo shareInfo;

            /**
             * shareInfo is concatenated using its own toString, which ShareInfo does not override.
             * The output therefore shows its class name and hash code rather than its fields, or
             * "null" when it is unset.
             */
            @Override
            public String toString() {
                return "Extra{" +
                        "bgColor='" + bgColor + '\'' +
                        ", bgImg='" + bgImg + '\'' +
                        ", title='" + title + '\'' +
                        ", theme=" + theme +
                        ", shareInfo=" + shareInfo +
                        '}';
            }

            public static class ShareInfo implements JsonInterface {

                private static final long serialVersionUID = -3414720577059373055L;
                public String title;
                public String desc;
                public String url;
                public String image;
                public int share_wx_video;
            }
        }
    }
}
