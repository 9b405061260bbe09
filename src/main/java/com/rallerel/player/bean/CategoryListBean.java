/*
 * Describes one section of a category list: titles, a more flag and link, play order, a reporting
 * parameter and a view-loaded flag, added to the display fields inherited from BaseCategoryBean.
 * The TYPE_ constants are int codes from -1 to 11, with 9 and 10 unused. Equality and hashing
 * depend on dataType alone.
 */
package com.rallerel.player.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class CategoryListBean extends BaseCategoryBean implements JsonInterface {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_HEAD = -1;
    public static final int TYPE_FILM = 1;
    public static final int TYPE_NEIGHBOR = 2;
    public static final int TYPE_PL = 3;
    public static final int TYPE_PROGRAM = 4;
    public static final int TYPE_STAR = 5;
    public static final int TYPE_BANNER = 6;
    public static final int TYPE_RELATE = 7;
    public static final int TYPE_GUSS = 8;
    public static final int TYPE_SERIAL = 11;

    /**
     * 列表标题
     */
    public String ltitle;
    public String mtitle;
    /**
     * 是否有更多
     */
    public int isMore;
    /**
     * 右上角提示
     */
    public RtitleTips rtitleTips;
    public String rtitle;
    /**
     * 剧集排序 0:顺序 1:逆序
     */
    public int playOrder;
    /**
     * 列表更多跳转地址
     */
    public String url;
    /**
     * 上报打点用
     */
    public String paramet;
    /**
     * 是否已经初始化完成
     */
    public boolean isViewLoad;

    public static class RtitleTips implements JsonInterface {
        public String font;
        public String color;
    }

    /**
     * Two beans are equal whenever their dataType matches, whatever their titles or other fields
     * hold; two sections with dataType 5, for example, count as one entry in a HashSet.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CategoryListBean && (obj == this || ((CategoryListBean) obj).dataType == dataType);
    }

    /**
     * Returning dataType gives equal beans the same hash code, matching equals.
     */
    @Override
    public int hashCode() {
        return dataType;
    }

    /**
     * Prints only a subset of fields; objectType, mtitle, rtitle, url, paramet and isViewLoad are
     * left out.
     */
    @Override
    public String toString() {
        return "CategoryListBean{" +
                "dataType=" + dataType +
                ", ltitle='" + ltitle + '\'' +
                ", isMore=" + isMore +
                ", displayType=" + displayType +
                ", isRefresh=" + isRefresh +
                ", playOrder=" + playOrder +
                '}';
    }
}
