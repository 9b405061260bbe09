/*
 * Keeps one shared list of shorts tabs, seeded from the API cache when the singleton is built.
 * saveTabListEntity refreshes the list and writes accepted data back to that cache. Each annotated
 * public method builds a join point from a static part set in initStaticParts. It then hands
 * LibTryCatchRuntimeAspect a closure holding this instance, its arguments and that join point. A
 * save whose item list is null or empty is ignored, so the last non-empty tab list stays in place.
 */
package com.rallerel.oversea.channel.selected.list;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ApiCacheManager;
import com.rallerel.oversea.channel.selected.data.ShortsAllListEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class ShortsTabDataManager {

    /**
     * 频道对应的api
     */
    public static final String TABS_URL = "https://mob.bz.cyvenor.com/odin/c1/channel/list-shorts-tabs";
    public static JoinPoint.StaticPart getTabListPart;
    public static JoinPoint.StaticPart saveTabListEntityPart;
    public static JoinPoint.StaticPart isEmptyPart;
    public static final ShortsTabDataManager INSTANCE;
    /**
     * The live list that getTabListBody returns itself rather than a copy, so a caller that
     * changes it changes the manager's tabs.
     */
    public List<ShortsAllListEntity.ItemList> itemList = new ArrayList<>();
    /**
     * Last accepted entity, or the cached one; null when nothing was cached and nothing has been
     * accepted since.
     */
    public ShortsAllListEntity entity;

    static {
        // Runs before INSTANCE is created, so the wrappers always find their static parts set.
        initStaticParts();
        INSTANCE = new ShortsTabDataManager();
    }

    public ShortsTabDataManager() {
        // Copies the cached entity's items into itemList. A cached entity with null data still
        // becomes entity while itemList stays empty.
        ShortsAllListEntity entity = (ShortsAllListEntity) ApiCacheManager.getInstance().get(TABS_URL);
        if (entity != null) {
            if (entity.data != null) {
                itemList.addAll(entity.data.getItemList());
            }
        }
        this.entity = entity;
    }

    /**
     * 初始化各方法的连接点
     */
    public static void initStaticParts() {
        // Each entry must match the name, parameter types and names, and return type of the
        // wrapper that passes it to makeJP.
        Factory factory = new Factory("ShortsTabDataManager.java", ShortsTabDataManager.class);
        getTabListPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTabList", "com.rallerel.oversea.channel.selected.list.ShortsTabDataManager", "", "", "",
                "java.util.List"), 47);
        saveTabListEntityPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "saveTabListEntity", "com.rallerel.oversea.channel.selected.list.ShortsTabDataManager",
                "com.rallerel.oversea.channel.selected.data.ShortsAllListEntity", "entity", "", "void"), 57);
        isEmptyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isEmpty", "com.rallerel.oversea.channel.selected.list.ShortsTabDataManager", "", "", "",
                "boolean"), 73);
    }

    public static ShortsTabDataManager getInstance() {
        return INSTANCE;
    }

    public static final List getTabListBody(ShortsTabDataManager manager, JoinPoint joinPoint) {
        // Unlike the channel list manager, this returns itemList itself, so edits made by callers
        // bypass both the cache and entity.
        return manager.itemList;
    }

    /**
     * 判断是否为空
     */
    public static final boolean isEmptyBody(ShortsTabDataManager manager, JoinPoint joinPoint) {
        return manager.itemList.isEmpty();
    }

    /**
     * 保存tab的数据
     */
    public static final void saveTabListEntityBody(ShortsTabDataManager manager, ShortsAllListEntity entity,
            JoinPoint joinPoint) {
        if (entity != null) {
            ShortsAllListEntity.Data data = entity.data;
            // 没有获取到数据不处理原本现存的内容
            if (data != null && data.getItemList() != null && !entity.data.getItemList().isEmpty()) {
                // Clearing before adding gives a full replace, never a merge. itemList stays a
                // different list from entity.data's item list, though the item objects are shared.
                manager.itemList.clear();
                manager.itemList.addAll(entity.data.getItemList());
                ApiCacheManager.getInstance().put(TABS_URL, entity);
                manager.entity = entity;
            }
        }
    }

    public ShortsAllListEntity getEntity() {
        return entity;
    }

    @WithTryCatchRuntime
    public List<ShortsAllListEntity.ItemList> getTabList() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(getTabListPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // Casts the aspect's Object result back to a List.
        return (List) aspect.excuteWithTryCatch(new ShortsTabGetListJoinPoint(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public boolean isEmpty() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(isEmptyPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(new ShortsTabIsEmptyJoinPoint(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public void saveTabListEntity(@Nullable ShortsAllListEntity entity) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(saveTabListEntityPart, this, this, entity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, entity, joinPoint};
        aspect.excuteWithTryCatch(new ShortsTabSaveJoinPoint(args).linkClosureAndJoinPoint(69648));
    }
}
