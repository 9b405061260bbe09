/*
 * Describes one content category read from JSON: its type codes, titles, a request url, paging and
 * jump hints, and an optional RtitleTips style block. The type fields are plain ints, and the
 * constants below name their codes in groups by prefix: DATA_TYPE_, DISPLAY_TYPE_, OBJECT_TYPE_,
 * NB_ and DISPLAY_COMMENT_. Groups reuse numbers, for example -7 in both EMPTY_HEAD constants, so
 * a code is only unique within its own group. Hash-based collections key the bean on dataType
 * alone, and equality stays object identity.
 */
package com.rallerel.oversea.offline.ui.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class CategoryBean implements JsonInterface{

    /**
     * This is the only input to hashCode, so changing it while the bean sits in a HashSet, or
     * serves as a HashMap key, leaves the bean in the wrong bucket. An unset value reads as 0,
     * which matches DATA_TYPE_DEFAULT.
     */
    public int dataType;         // 分类类型
    /**
     * Unset reads as 0, and no DISPLAY_TYPE_ constant uses 0.
     */
    public int displayType;     // 显示类型
    /**
     * Unset reads as 0, which matches neither OBJECT_TYPE_ constant.
     */
    public int objectType;        //播放类型
    public String mtitle;       // 主标题
    public String ltitle;       // 左标题
    public String url;          // 接口地址
    public int isMore;          // 是否可以查看更多
    public String paramet;     // 加载分页数据的时候使用
    /**
     * This and skipDataType are held as text, unlike the int dataType, so any comparison with int
     * codes needs a parse first.
     */
    public String nextDataType; // 下一分页的类型
    public String skipDataType; // 页面跳转的类型
    /**
     * An unset field reads as 0, which is the default state on the scale above.
     */
    public int quickLocate;     // 快速定位：0默认状态，1有这个功能，-1没有这个功能
    /**
     * Any value other than 1 means not refreshable, including the unset 0.
     */
    public int isRefresh;       // 1表示可以刷新，不为1表示不可以
    public int playNextType;
    public int playOrder;
    
    public boolean showPreviewGuide;
    
    //用来更改标题的颜色，字体，然后跳转出去
    public RtitleTips rtitleTips;
    
    /**
     * Nested holder for the rtitleTips field: color and font as strings plus a url, each null
     * unless set.
     */
    public static class RtitleTips implements JsonInterface {
        /**
         * Pins the Java serialization version id for this nested type.
         */
        private static final long serialVersionUID = 8822895556933628057L;
        public String color;
        public String font;
        public String url;
    }
    
    /**
     * 默认类型
     */
    public static final int DATA_TYPE_DEFAULT = 0;
    /**
     * 电影频道
     */
    public static final int DATA_TYPE_FILM = 1;
    /**
     * 邻居频道
     */
    public static final int DATA_TYPE_NEIGHBOR = 2;
    /**
     * 电视剧频道
     */
    public static final int DATA_TYPE_PL = 3;
    /**
     * 综艺频道
     */
    public static final int DATA_TYPE_PROGRAM = 4;
    /**
     * 明星&&&明星频道
     */
    public static final int DATA_TYPE_STAR = 5;
    /**
     * 首页banner
     */
    @SuppressWarnings("unused")
    public static final int DATA_TYPE_BANNER = 6;
    /**
     * 猜你喜欢
     */
    public static final int DATA_TYPE_GUSS = 8;
    /**
     * 新套餐
     */
    @SuppressWarnings("unused")
    public static final int DATA_TYPE_NEW_PACKAGE = 9;
    /**
     * 套餐
     */
    @SuppressWarnings("unused")
    public static final int DATA_TYPE_PACKAGE = 12;
    /**
     * vip首页大卡片
     */
    @SuppressWarnings("unused")
    public static final int DATA_TYPE_VIP_RECOMMEND = 13;
    /**
     * vip频道
     */
    @SuppressWarnings("unused")
    public static final int DATA_TYPE_VIP = 14;
    /**
     * 资讯类型
     */
    public static final int DATA_TYPE_INFO = 15;
    /**
     * 预约信息
     */
    public static final int DATA_TYPE_APPOINTMENT = 30;
    /**
     * 追看
     */
    public static final int DATA_TYPE_CATCH_UP = 25;
    /**
     * 空头部
     */
    public static final int DATA_TYPE_EMPTY_HEAD = -7;
    
    /**竖屏视频**/
    public static final int DATA_TYPE_PORT_VIDEO = 26;
    
    /**
     * 芒果榜单
     */
    public static final int DATA_TYPE_MANGO_RANK = 19;
    /**
     * 精选视频
     */
    public static final int DATA_TYPE_MANGO_UGC = 18;
    /**
     * 芒果带货
     */
    public static final int DATA_TYPE_MANGO_OTHER = 20;
    /**
     * hometab推荐频道 =22
     */
    public static final int DATA_TYPE_RECOMMEND_LIST = 22;
    
    
    /**
     * 直接内容的显示类型
     */
    /**
     * 图文大卡片的显示类型 =1
     */
    public static final int DISPLAY_TYPE_IMGTXT_CARD = 1;
    /**
     * 图文数字大卡片的显示类型 =2
     */
    @SuppressWarnings("unused")
    public static final int DISPLAY_TYPE_NUM_CARD = 2;
    /**
     * 图文小卡片的显示类型 =3
     */
    @SuppressWarnings("unused")
    public static final int DISPLAY_TYPE_IMGTXT_TL = 3;
    /**
     * 图文宫格卡片的显示类型 =4
     */
    @SuppressWarnings("unused")
    public static final int DISPLAY_TYPE_IMGTXT_NINE = 4;
    /**
     * 无图卡片的显示类型 =5
     */
    @SuppressWarnings("unused")
    public static final int DISPLAY_TYPE_TXT_CARD = 5;
    /**
     * 单图头卡片的显示类型 =6
     */
    @SuppressWarnings("unused")
    public static final int DISPLAY_TYPE_SIN_HEAD = 6;
    /**
     * 卡片头的显示类型=7
     */
    @SuppressWarnings("unused")
    public static final int DISPLAY_TYPE_CARD_HEAD = 7;
    /**
     * 多列卡片的显示类型 =8
     */
    @SuppressWarnings("unused")
    public static final int DISPLAY_TYPE_IMGTXT_MUL = 8;
    /**
     * 多图竖图类型的显示类型=9
     */
    @SuppressWarnings("unused")
    public static final int 	DISPLAY_TYPE_PORTPIC_MUL = 9;
    /**
     * 多图横图类型的显示类型=10
     */
    @SuppressWarnings("unused")
    public static final int 	DISPLAY_TYPE_SIN_PIC = 10;
    /**
     * 带小标题的多图=11
     */
    @SuppressWarnings("unused")
    public static final int 	DISPLAY_TYPE_IMGTXT_TITLECARD = 11;
    /**
     * 大卡片竖图高一点=12
     */
    @SuppressWarnings("unused")
    public static final int 	DISPLAY_TYPE_BIGPIC_CARD = 12;
    /**
     * 大卡片竖图，高点=13
     */
    @SuppressWarnings("unused")
    public static final int 	DISPLAY_TYPE_PORTPIC_CARD = 13;
    /**
     * 多图大卡片的显示类型=14
     */
    @SuppressWarnings("unused")
    public static final int 	DISPLAY_TYPE_IMGTXT_FOUR = 14;
    /**
     * vip频道六个图标的显示类型=15
     */
    @SuppressWarnings("unused")
    public static final int 	DISPLAY_TYPE_PORTPIC_SIX = 15;
    /**
     * feed流的显示类型=16
     */
    public static final int 	DISPLAY_TYPE_FEED = 16;
    /**
     * vip卡片的显示类型=17
     */
    @SuppressWarnings("unused")
    public static final int 	DISPLAY_TYPE_VIP = 17;
    /**
     * 资讯的显示类型=18
     */
    public static final int 	DISPLAY_TYPE_INFO = 18;
    /**
     * 粉团显示类型=19
     */
    @SuppressWarnings("unused")
    public static final int 	DISPLAY_TYPE_FANTUAN = 19;
    /**
     * 芒果大卡显示类型
     */
    public static final int 	DISPLAY_TYPE_MANGO_UGC = 20;
    /**
     * 芒果榜单显示类型
     */
    public static final int 	DISPLAY_TYPE_MANGO_RANK = 24;
    /**
     * 追看的显示类型
     */
    public static final int 	DISPLAY_TYPE_CATCH_UP = 27;

    /**
     * 26 is also the value of DATA_TYPE_PORT_VIDEO, so a single switch mixing both groups would
     * not compile because of the duplicate case label.
     */
    public static final int DISPLAY_TYPE_CUT_LANDSCAPE = 26;

    /**
     * 新套餐的显示类型=23
     */
    public static final int DISPLAY_TYPE_NEW_PACKAGE = 23;
    /**
     * 汪星特显示类型 =22
     */
    @SuppressWarnings("unused")
    public static final int DISPLAY_TYPE_XYT_BANNER = 22;
    
    /**
     * 28 follows DISPLAY_TYPE_CATCH_UP (27); display codes 29 to 31 have no constant in this
     * class.
     */
    public static final int DISPLAY_TYPE_TAB_IMGTXT_LAND = 28;

    /**
     * 32 is the largest DISPLAY_TYPE_ value in the class, so any higher display code has no named
     * constant.
     */
    public static final int DISPLAY_TYPE_CUT_PORTRAIT = 32;
    /**
     * 空头部
     */
    public static final int DISPLAY_TYPE_EMPTY_HEAD = -7;
    
    /**
     * 普通视频、普通图片（pl剧、人气话题）
     */
    public static final int OBJECT_TYPE_NORMAL_VIDEO = 1;
    /**
     * 推荐单视频
     */
    public static final int OBJECT_TYPE_RECOMMEND_VIDEO = 2;
    
    /**
     * 评论 -评论对象类型
     */
    /**
     * 正片列表跟评论播放类型
     */
    public static final int     NB_POSITIVE_LIST       =   201;
    /**
     * 单视频推荐列表跟评论播放类型
     */
    public static final int     NB_SINGLE_LIST         =   202;
    /**
     * 播放列表跟评论播放类型
     */
    @SuppressWarnings("unused")
    public static final int     NB_PLAY_LIST           =   203;
    
    /**
     * 评论 -评论data数据类型
     */
    /**
     * 热门话题数据类型
     */
    public static final int     DISPLAY_COMMENT_HOT_TOPICS          =    -11;
    /**
     * 公告数据类型
     */
    public static final int     DISPLAY_COMMENT_NOTICE              =    -10;
    /**
     * 广告数据类型
     */
    public static final int     DISPLAY_COMMENT_AD                  =    100;
    /**
     * 头部的数据类型
     */
    public static final int		DISPLAY_COMMENT_HEADER				=	 -55;
    /**
     * 热门評論的头部的显示类型类型
     */
    public static final int		DISPLAY_COMMENT_HEADER_HOT				=	 -22;
    /**
     * 最新评论尾部的数据类型
     */
    public static final int		DISPLAY_COMMENT_FOOTER				=	 -77;
    /**
     * 热门评论尾部的数据类型
     */
    public static final int		DISPLAY_COMMENT_FOOTER_HOT			=	 -44;
    /**
     * 点赞类型
     */
    public static final int		DISPLAY_COMMENT_HOT			        =	 -33;
    /**
     * 最新評論的数据
     */
    public static final int		DISPLAY_COMMENT_NEW					=	 -66;
    /**
     * 无评论头部
     */
    public static final int     DISPLAY_NO_COMMENT					=	 -88;

    /**
     * Pins the Java serialization version id of CategoryBean.
     */
    private static final long serialVersionUID = -8611953135758993202L;
    /**
     * Only hashCode is overridden, so equals stays identity. Two beans with the same dataType hash
     * alike yet remain unequal, and a HashSet keeps both.
     */
    @Override
    public int hashCode() {
        // For example, a film category (dataType 1) hashes to 1 and an empty-head one (-7) hashes
        // to -7; Java collections accept negative hashes.
        return dataType;
    }
}
