/*
 * Tracks, for each data type key, the range of pages loaded so far, so callers can ask which page
 * to fetch before or after it. savePageMsg widens the stored range, getPrePage and getNextPage
 * read its edges, and removePageMsg or clear drop it. Both getters return -1 when the type is
 * unknown or there is no page to load.
 */
package com.rallerel.oversea.play.details.data;

import android.util.SparseArray;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class PageDataManager {

    public final SparseArray<PageRecord> pageRecords = new SparseArray<>();

    /**
     * Lowest and highest loaded page for one data type, plus its total page count.
     */
    public static class PageRecord {
        public int minPage;
        public int maxPage;
        public int pageCount;
    }

    @WithTryCatchRuntime
    public void savePageMsg(int dataType, int curPage, int pageCount) {
        PageRecord record = pageRecords.get(dataType);
        // Only the first save for a type records pageCount; later saves only widen the range and
        // leave pageCount unchanged.
        if (record == null) {
            record = new PageRecord();
            record.minPage = curPage;
            record.maxPage = curPage;
            record.pageCount = pageCount;
        } else {
            // Pages are treated as contiguous, so saving 3 and then 5 gives min 3 and max 5 even
            // though page 4 was never saved.
            if (curPage < record.minPage) {
                record.minPage = curPage;
            }
            if (curPage > record.maxPage) {
                record.maxPage = curPage;
            }
        }
        pageRecords.put(dataType, record);
    }

    @WithTryCatchRuntime
    public void removePageMsg(int dataType) {
        PageRecord rc = pageRecords.get(dataType);
        if (rc != null) {
            pageRecords.remove(dataType);
        }
    }

    @WithTryCatchRuntime
    public int getPrePage(int dataType) {
        PageRecord rc = pageRecords.get(dataType);
        if (rc == null) {
            return -1;
        } else {
            final int prePage = rc.minPage - 1;
            // Pages start at 1, so minPage 1 gives 0 and returns -1, while minPage 3 returns 2.
            return prePage <= 0 ? -1 : prePage;
        }
    }

    @WithTryCatchRuntime
    public int getNextPage(int dataType) {
        PageRecord rc = pageRecords.get(dataType);
        if (rc == null) {
            return -1;
        } else {
            final int nextPage = rc.maxPage + 1;
            // maxPage 5 with pageCount 5 gives 6, which is past the end, so the result is -1.
            return nextPage <= rc.pageCount ? nextPage : -1;
        }
    }

    @WithTryCatchRuntime
    public void clear() {
        pageRecords.clear();
    }

}
