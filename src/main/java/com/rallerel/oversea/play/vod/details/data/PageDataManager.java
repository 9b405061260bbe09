/*
 * Tracks, per data type, the lowest and highest page numbers loaded so far and the total page
 * count, and from them derives the page to request when loading backward or forward. Pages start
 * at 1, and -1 means there is no page to request.
 */
package com.rallerel.oversea.play.vod.details.data;

import android.util.SparseArray;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 按数据类型缓存分页信息
 */
public class PageDataManager {

    public static class PageInfo {
        public int minPage;
        public int maxPage;
        public int totalPages;
    }

    /**
     * Keyed by data type; an entry is created on the first save and kept until it is removed or
     * cleared.
     */
    public final SparseArray<PageInfo> pageInfos = new SparseArray<>();

    // 保存页码信息到缓存
    @WithTryCatchRuntime
    public void savePageMsg(int dataType, int pageNo, int totalPages) {
        PageInfo pageInfo = pageInfos.get(dataType);
        if (pageInfo == null) {
            pageInfo = new PageInfo();
            pageInfo.minPage = pageNo;
            pageInfo.maxPage = pageNo;
            // totalPages is taken only from the first save for a type; later saves widen the
            // min/max range but never update it.
            pageInfo.totalPages = totalPages;
        } else {
            if (pageNo < pageInfo.minPage) pageInfo.minPage = pageNo;
            if (pageNo > pageInfo.maxPage) pageInfo.maxPage = pageNo;
        }
        // For an existing entry this puts back the same object that was changed in place.
        pageInfos.put(dataType, pageInfo);
    }

    // 删除缓存
    @WithTryCatchRuntime
    public void removePageMsg(int dataType) {
        if (pageInfos.get(dataType) != null) {
            pageInfos.remove(dataType);
        }
    }

    // 返回上一页的请求页码
    @WithTryCatchRuntime
    public int getPrePage(int dataType) {
        if (pageInfos.get(dataType) == null) {
            return -1;
        }
        PageInfo pageInfo = pageInfos.get(dataType);
        // E.g. with pages 3 to 5 loaded this returns 2; once page 1 is loaded there is nothing
        // before it.
        if (pageInfo.minPage > 1) {
            return pageInfo.minPage - 1;
        }
        return -1;
    }

    // 返回下一页的请求页码
    @WithTryCatchRuntime
    public int getNextPage(int dataType) {
        if (pageInfos.get(dataType) == null) {
            return -1;
        }
        PageInfo pageInfo = pageInfos.get(dataType);
        // E.g. with max page 5 of 8 total this returns 6, and at max page 8 it returns -1.
        if (pageInfo.maxPage < pageInfo.totalPages) {
            return pageInfo.maxPage + 1;
        }
        return -1;
    }

    // 清空缓存
    @WithTryCatchRuntime
    public void clear() {
        pageInfos.clear();
    }
}
