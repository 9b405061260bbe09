/*
 * Holds one page of a feed response read from JSON: paging counts, an extra block with background
 * colour, image, title and theme, and a list of rows that each describe a video with its clip,
 * playlist, uploader and cover image. Below the separator comment, each row also carries
 * client-side state: position, auto-play flag, like, collect and title-collapse flags, a
 * download-click flag, and a slot for detail data filled in later. The immersive feed updates this
 * state while a row is on screen. Every nested type implements JsonInterface and declares its own
 * serialVersionUID, so it parses and serializes together with the outer entity.
 */
package com.rallerel.oversea.immersive.entity;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class FeedListEntity extends JsonEntity {
    private static final long serialVersionUID = 7589560107524672927L;
    public DataBean data;

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = 4442225677766207340L;

        public int pageSize;
        public int pageCount;
        public int pageTotal;
        public int pageSource;

        public List<RowBean> rows;

        public Extra extra;

        public static class Extra implements JsonInterface {

            private static final long serialVersionUID = -5135912749001583922L;

            public String bgColor;
            public String bgImg;
            public String title;
            public int theme;

            @Override
            public String toString() {
                return "Extra{" +
                        "bgColor='" + bgColor + '\'' +
                        ", bgImg='" + bgImg + '\'' +
                        ", title='" + title + '\'' +
                        ", theme=" + theme +
                        '}';
            }
        }

        public static class RowBean implements JsonInterface {

            private static final long serialVersionUID = 976465891797660183L;

            public ClipBean clip;
            public PlaylistBean playlist;

            public String videoId;
            public String title;
            public String desc;
            /**
             * Play, like and comment counts are kept as the strings received and are not parsed to
             * numbers here.
             */
            public String playNum;
            public String likeNum;
            public String commentNum;
            public int type;
            public int metaType;
            public UserBean user;
            public String fdParams;

            /**
             * isCollect is the integer flag from the response; the boolean isCollected below is a
             * separate field for the collect state shown on screen.
             */
            public int isCollect;

            public ImagesBean images;

            // 相关视频vid，String类型
            public String relativeVid;

            public String adId;

            //----------------------------------------------------------------------------//
            //------------------------------沉浸流相关Data----------------------------------//
            //----------------------------------------------------------------------------//
            public int pos;

            /**
             * Defaults to true, so a freshly parsed row is eligible for auto-play until some code
             * clears the flag.
             */
            public boolean isAutoPlay = true;
            //点赞状态
            public boolean isLiked;
            //收藏状态
            public boolean isCollected;
            //标题展开/收起状态，默认为true
            public boolean isCollapsed = true;

            //点击下载
            public boolean isClickDownLoad;
            //自动补全Feed详情
            public boolean isRequestFeedInfo;

            //用于保存补全的Feed详情
            public FeedInfoEntity.DataBean mFeedInfo;

            public ClipInfo mClipInfo;


            public static class UserBean implements JsonInterface {
                private static final long serialVersionUID = -6317899043462315403L;

                public String uid;
                public String nickName;
                /**
                 * The follow state is a string flag; use isFollow and setFollow instead of
                 * comparing it directly.
                 */
                public String isFollowed;
                public String photo;
                public String authName;

                /**
                 * Only the exact string "1" counts as followed, so null, "0", an empty string or
                 * any other value reads as not followed.
                 */
                public boolean isFollow() {
                    return TextUtils.equals(isFollowed, "1");
                }

                /**
                 * Always writes "1" or "0", so a value set here reads back the same through
                 * isFollow.
                 */
                public void setFollow(boolean isFollow) {
                    this.isFollowed = isFollow ? "1" : "0";
                }
            }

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


    }// end DataBean

}
