package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.player.bean.CommentEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * Column article detail. It has a header (title, author, counts) followed by an ordered list of
 * content paragraphs.
 */
public class ColumPlayListEntity extends JsonEntity {
    /**
     * CSS property names, in the same name/value form that an Attr holds.
     */
    public static final String FONT_ALIGN = "text-align";
    public static final String FONT_BACKGROUND = "background-color";
    public static final String FONT_COLOR = "color";
    public static final String FONT_SIZE = "font-size";
    public static final String FONT_WEIGHT = "font-weight";
    public static final String FONT_STYLE = "font-style";
    public static final String FONT_LINE = "text-decoration-line";

    private static final long serialVersionUID = -7800924817533559466L;
    public Data data;

    public static class Data implements JsonInterface {
        private static final long serialVersionUID = -3741668306305247002L;
        public String title;
        public User user;
        public String image;               // image (string, optional): 列表页图片url ,
        public Image images;               /* images (ImageObj, optional): 大图地址信息 , */
        public String date;                /* date (string, optional): 日期 ,*/
        public String viewNum;             // viewNum (string, optional): 浏览量 ,
        public String praiseNum;           // praiseNum (string, optional): 点赞数 ,
        public String commentNum;          // commentNum (string, optional): 评论数 ,
        public List<Content> content;      /*content (Array[ContentObj], optional): 内容 ,*/
        /**
         * Uses 1/2, not 0/1. An absent field leaves 0, which is neither praised nor unpraised.
         */
        public int state;                   // state (integer, optional): 1 点赞,2 未点赞
        public ShareInfo shareInfo;    // shareInfo (object) = ["title","url","img","desc"],
        /**
         * Same 1/2 scheme. A 0 from a missing field matches neither value.
         */
        public int autoPlay;      // autoPlay (integer, optional): 1 自动播放,2 不自动播放
        public long articleId;             // articleId (integer, optional): articleId,专栏文章内容页用的 文章的id
        /**
         * 0 is also the default when the field is absent, so a missing field reads as not
         * followed.
         */
        public int isFollow;               // isFollow (integer): 0,未关注,1已关注

        public static class ShareInfo implements JsonInterface{
            private static final long serialVersionUID = 9036829282006300028L;
            public String title;
            public String url;
            public String img;
            public String desc;
        }
        public static class User implements JsonInterface{

            private static final long serialVersionUID = 63292124037668142L;
            public String uuid;                // uuid (string): 用户uuid ,
            public String nickName;            // nickName (string): 昵称 ,
            public String photo;               // photo (string): 头像 ,
            public int accountType; /* accountType (integer): 1 普通用户 2lv1 3lv2 4lv3 5lv4 */
            public String sign;               //  sign (string): 签名 ,
            public int level;                  // level (integer): 蘑菇等级

        }

        /**
         * One paragraph. Most fields are optional and only some are filled for a given type, so
         * check each for null before use.
         */
        public static class Content implements JsonInterface{

            private static final long serialVersionUID = -2904283680583156915L;

            public int type;
            public String text;       // text (string, optional): 段落文字 ,
            public String image;      // image (string, optional): 图片url,段落是图片或是视频的时候返回 ,
            public Image images;      // images (ImageObj, optional): 大图信息
            /**
             * Three blur values kept as strings that must be parsed before use. Their ranges
             * overlap: small and big share 10 to 20, and big and thick share 90 to 100.
             */
            public String small;      // small (string, optional): 高斯模糊用[0,20] ,
            public String big;        // big (string, optional): 高斯模糊用[10,100] ,
            public String thick;      // thick (string, optional): 高斯模糊用,[90,200] ,
            public String videoId;    // videoId (string, optional): 视频id ,
            public String videoTitle; // videoTitle (string, optional): 视频标题
            /**
             * Strings here, unlike the int fields of Image. Parse them before computing an aspect
             * ratio; "1080" and "720" give 1.5.
             */
            public String width;
            public String height;
            
            /**
             * Recommended articles reuse ColumRecommendEntity.Data, the same bean as the
             * standalone recommend list.
             */
            public List<ColumRecommendEntity.Data> recommends;
            public String color;
            public String viewNum;              // viewNum (string, optional): 浏览量 ,
            public String commentNum;           // commentNum (string, optional): 评论数
            public String praiseNum;            // praiseNum (string, optional): 赞数 ,
            public boolean isPraise;            // isPraise (boolean, optional): 是否点赞
            public CommentEntity.Data.Comment comment;     // comment (CommentObj, optional): 评论 ,
            public long   articleId;             // articleId (integer, optional): 专栏内容id ,
            public int    isFollow;              // isFollow (integer): 是否关注 ,0 未关注，1已关注
            /**
             * 0 means absent; it is not one of the three image kinds.
             */
            public int    imgType;               // imgType (integer, optional): 图片类型,1静图  2动图  3长图   ,
            public boolean imgAspectSwitch;        // imgAspectSwitch (boolean, optional): 图片宽高比开关,true打开,false关闭   ,
            public User user;                       // user (UserObj, optional): 用户信息对象 ,
            public List<AppContent> appContent;    // appContent (Array[AppContentObj], optional): 内容段落 ,
            public ShareInfo shareInfo;             // shareInfo (ShareInfoObj, optional): 分享信息 ,
            public String fullVideoId;            // fullVideoId (string, optional): 前台使用
            public boolean isCommentEmpty;        // isCommentEmpty (boolean, optional): 判断点击更多回复时，是否将评论置空 false是空，true非空,前台使用字段 ,
            public String title;    // title (string) = 投票名称 ,
        }

        public static class AppContent implements JsonInterface{

            private static final long serialVersionUID = 8350992517038658926L;

            public String text;              // text (string, optional): 段落内容 ,
            public List<Attr> attr;          // attr (Array[AttrObj], optional): 段落属性的组合，如果有数据的话这些属性都要返回，
        }

        /**
         * width and height are ints. 0 means missing, so check height before dividing by it.
         */
        public static class Image implements JsonInterface {

            private static final long serialVersionUID = 8168542308994739988L;

            public String url;                   // url (string, optional): 完整的图片地址 ,
            public int width;                  // width (integer, optional): 图片宽度 ,
            public int height;                 // height (integer, optional): 图片高度

        }

        /**
         * One style setting as a name/value pair. The FONT_* constants on the outer class are CSS
         * property names.
         */
        public static class Attr implements JsonInterface{
            private static final long serialVersionUID = -836269043932013633L;
            public String name;
            public String value;
        }
    }
}
