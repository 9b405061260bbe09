/*
 * Wraps one section of the members list: an int type code, plus either a single item or a list of
 * items. It also carries an optional title, a page number and a more-data flag, so one adapter can
 * branch on getType and read whichever payload that type carries.
 */
package com.cyvenor.ui.fantuan.grade;

import java.util.List;

/**
 * 成员界面列表按类型保存的数据集.
 */

public class FantuanDataHolder<T> {

    /**
     * Type codes stored in the type field; the holder only stores them, and callers decide what
     * each code means.
     */
    public static final int TYPE_100 = 100;
    public static final int TYPE_6 = 6;
    public static final int TYPE_5 = 5;
    public static final int TYPE_7 = 7;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final String TIME_LINE = "time_line";

    private int type;
    private String title;
    private T data;
    private List<T> dataList;
    private int page;
    /**
     * Starts false, so a holder reports no further page until setHasMore(true) is called; page
     * likewise starts at 0.
     */
    private boolean hasMore = false;

    /**
     * Sets only the single item; dataList stays null until setDataList is called.
     */
    public FantuanDataHolder(int type, T data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Sets only the list; data stays null here, so readers must know from the type which getter to
     * use.
     */
    public FantuanDataHolder(int type, List<T> dataList) {
        this.type = type;
        this.dataList = dataList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> datas) {
        this.dataList = datas;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

}
