/*
 * Holds one module entry of a video's category list as a JSON bean. It carries code constants for
 * data type, display type and object type, plus public fields for titles, paging and playback
 * options. The only behaviour is hashCode, which returns dataType.
 */
package com.rallerel.oversea.play.report.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public class CategoryBean implements JsonInterface {
    private static final long serialVersionUID = -8611953135758993202L;
    public static final int DATA_TYPE_DEFAULT = 0; // 默认
    public static final int DATA_TYPE_FILM = 1; // 电影
    public static final int DATA_TYPE_NEIGHBOR = 2; // 邻居
    public static final int DATA_TYPE_BANNER = 6; // 轮播图
    public static final int DATA_VIP_RECOMMEND = 13; // VIP荐

    public static final int DISPLAY_TYPE_IMGTXT_CARD = 1; //显示类型:图文卡片
    public static final int DISPLAY_TYPE_NUM_CARD = 2; //显示类型:数字卡片
    public static final int DATA_TYPE_VIP = 14; //显示类型:VIP开通/续费
    public static final int DATA_TYPE_INFO = 15; //显示类型:(Info)信息流
    public static final int DISPLAY_TYPE_VIP = 17; //显示类型:vip推荐
    public static final int DISPLAY_TYPE_INFO = 18;//显示类型:信息流

    /**
     * Display codes are compared with displayType, not with dataType. Values 8 and 9 appear both
     * here and among the data-type codes below.
     */
    public static final int DISPLAY_TYPE_SIN_PIC = 10; // 10:单图
    public static final int DISPLAY_TYPE_PORTPIC_MUL = 9; // 9:竖图多图
    public static final int DISPLAY_TYPE_IMGTXT_MUL = 8; // 8:图文多图

    public static final int DISPLAY_TYPE_FULLSCREEN_RECOMMEND = 30; // 30:猜你喜欢(全宽)

    /**
     * These codes go with objectType.
     */
    public static final int OBJECT_TYPE_NOT_VIDEO = 0; // 0:非影片
    public static final int OBJECT_TYPE_NORMAL_VIDEO = 1; // 1:普通影片
    public static final int OBJECT_TYPE_RECOMMEND_VIDEO = 2; // 2:推荐影片

    /**
     * These share the values 8 and 9 with DISPLAY_TYPE_IMGTXT_MUL and DISPLAY_TYPE_PORTPIC_MUL. A
     * check must therefore read the matching field, or a display-type 8 would look like a "guess"
     * data type.
     */
    public static final int DATA_TYPE_GUSS=8; //8:猜你喜欢
    public static final int DATA_TYPE_NEW_PACKAGE=9; //9:最新追更（上新提醒）

    public String url;

    public int isRefresh;
    public int isMore;
    public int playOrder; // 排序方式
    public int quickLocate; // 快速定位
    public int playNextType; // 播完即下类型
    public boolean showPreviewGuide; // whether show preview guide
    public String mtitle;
    public String ltitle;
    public RtitleTips rtitleTips;
    public String paramet;
    public int dataType;
    public int displayType;
    public int objectType;
    public String skipDataType;
    public String nextDataType;


    @Override
    public int hashCode() {
        // The hash depends only on dataType, and equals is not overridden. Hash-based collections
        // still tell beans apart by identity; beans with the same dataType simply land in the same
        // bucket.
        return dataType;
    }

    /**
     * Nested JSON bean of three strings, held in rtitleTips.
     */
    public static class RtitleTips implements JsonInterface {
        private static final long serialVersionUID = 8822895556933628057L;
        public String url;
        public String font;
        public String color;
    }

}
