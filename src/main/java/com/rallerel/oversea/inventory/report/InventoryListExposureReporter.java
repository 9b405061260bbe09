/*
 * Collects exposure data per tagId and sends it later in batches. cache appends an item's
 * playPartId and clipId to the ReportContent for its tag, creating that entry on first use. report
 * walks every ReportContent and sends those with pending data, each of which then empties itself.
 * The public cache and report methods only build a join point and pass the work through
 * LibTryCatchRuntimeAspect; the static bodies addExposure, reportAll and sendAndReset do the real
 * work.
 */
package com.rallerel.oversea.inventory.report;

import app.core.AppContext;
import app.util7.CollectionUtils;
import channel.AppSession;
import com.rallerel.mpdt.statistics.bigdata.ExposureReporter;
import com.rallerel.oversea.search.bean.SearchMinoTroEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.HashMap;
import java.util.Map;

import joinpoints.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

/**
 * desc   : 片库列表页的曝光上报 记录tagId对应的列表下数据
 */
public class InventoryListExposureReporter {

    static {
        // Runs while the class loads, so both join point statics are set before cache or report
        // uses them.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("InventoryListExposureReporter.java", com.rallerel.oversea.inventory.report.InventoryListExposureReporter.class);
        cacheJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "cache", "com.rallerel.oversea.inventory.report.InventoryListExposureReporter", "java.lang.String:com.rallerel.oversea.search.bean.SearchMinoTroEntity$ItemData", "tagId:itemData", "", "void"), 25);
        reportJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "report", "com.rallerel.oversea.inventory.report.InventoryListExposureReporter", "", "", "", "void"), 45);
    }

    /**
     * Skips null items. Otherwise it creates contents on first use and reuses the tag's
     * ReportContent or makes a new one. It appends the item, and it stores a new entry in the map
     * only after appending. A null tagId is a valid HashMap key, so items with no tag share one
     * entry.
     */
    public static final void addExposure(InventoryListExposureReporter reporter, String tagId, SearchMinoTroEntity.ItemData itemData, JoinPoint joinPoint) {
        if (itemData == null) {
            return;
        }
        InventoryListExposureReporter.ReportContent temp;
        boolean isNew = false;
        if (reporter.contents == null) {
            reporter.contents = new HashMap<>();
        }
        temp = reporter.contents.get(tagId);
        if (temp == null) {
            isNew = true;
            temp = new InventoryListExposureReporter.ReportContent(tagId);
        }
        temp.appendItem(itemData);
        if (isNew) {
            reporter.contents.put(tagId, temp);
        }
    }

    /**
     * Returns early when CollectionUtils.isEmptyMap reports contents as empty. Otherwise it asks
     * every ReportContent to report, and each one does nothing if nothing is pending.
     */
    public static final void reportAll(InventoryListExposureReporter reporter, JoinPoint joinPoint) throws Throwable {
        if (CollectionUtils.isEmptyMap(reporter.contents)) {
            return;
        }
        for (Map.Entry<String, ReportContent> item : reporter.contents.entrySet()) {
            item.getValue().report();
        }
    }

    /**
     * Sends first and clears second, so unsent items are not dropped and the next cache call
     * starts fresh entries. If report throws, the clear step is skipped.
     */
    public void reportAndClear() {
        this.report();
        if (this.contents != null) {
            this.contents.clear();
        }
    }


    /**
     * Keyed by tagId; stays null until the first item is cached.
     */
    public HashMap<String, ReportContent> contents;//记录内容


    @WithTryCatchRuntime
    public void cache(String tagId, SearchMinoTroEntity.ItemData itemData) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(cacheJoinPoint, this, this, tagId, itemData);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, tagId, itemData, joinPoint};
            aspect.excuteWithTryCatch((new CacheAroundBody(args)).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @WithTryCatchRuntime
    public void report() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(reportJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch((new ReportAroundBody(args)).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Never returns normally. Callers put throw in front only so the compiler sees the path
        // end there.
        throw (T) thrown;
    }

    /**
     * Accumulates exposures for one tag. vids and plids are comma-joined lists built by
     * appendItem, and pending says whether anything is waiting to be sent.
     */
    public static class ReportContent {
        /**
         * Hides the outer class's reportJoinPoint, so report inside ReportContent uses the
         * ReportContent signature.
         */
        public static JoinPoint.StaticPart reportJoinPoint;

        static {
            initJoinPoints();
        }

        public static void initJoinPoints() {
            JoinPointFactory factory;
            reportJoinPoint = (factory = new JoinPointFactory("InventoryListExposureReporter.java", InventoryListExposureReporter.ReportContent.class)).makeStaticPart("method-execution", factory.makeMethodSignature("1", "report", "com.rallerel.oversea.inventory.report.InventoryListExposureReporter$ReportContent", "", "", "", "void"), 86);
        }

        /**
         * Sends nothing unless pending is set. Otherwise it builds a label such as
         * tagid=T&vids=p1,p2&plids=c1,c2 and sends it with the session's playId and catId under
         * code "109". It then resets both lists and the flag, so the same items are not sent
         * twice.
         */
        public static final void sendAndReset(InventoryListExposureReporter.ReportContent content, JoinPoint joinPoint) {
            if (!content.pending) {
                return;
            }

            StringBuilder sb = new StringBuilder("tagid=");
            sb.append(content.tagId);
            sb.append("&vids=");
            sb.append(content.vids);
            sb.append("&plids=");
            sb.append(content.plids);
            ExposureReporter.getInstance(AppContext.getContext()).sendExposureWithLabel(AppSession.getInstance().playId, AppSession.getInstance().catId, "", "109", sb.toString());
            content.vids = "";
            content.plids = "";
            content.pending = false;
        }

        public String vids = "";
        public String plids = "";
        public String tagId;
        public boolean pending = false;

        public ReportContent(String tagId) {
            this.tagId = tagId;
        }

        public void appendItem(SearchMinoTroEntity.ItemData itemData) {
            if (itemData == null) {
                return;
            }
            // A comma is added only when something is already pending, so the first item after a
            // reset starts without one: items p1 then p2 give "p1,p2". A null id is appended as
            // the text null.
            vids += pending ? ("," + itemData.playPartId) : itemData.playPartId;
            plids += pending ? ("," + itemData.clipId) : itemData.clipId;
            pending = true;
        }

        @WithTryCatchRuntime
        public void report() throws Throwable {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(reportJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch((new ReportContentAroundBody(args)).linkJoinPoint(69648));
        }
    }

    /**
     * Both fields are declared without initializers, so the values set by the static block at the
     * top of the class are not overwritten.
     */
    public static JoinPoint.StaticPart cacheJoinPoint;
    public static JoinPoint.StaticPart reportJoinPoint;
}
