/*
 * Keeps one process-wide channel list for the shorts screen. The list is seeded from the API cache
 * when the singleton is built and written back to that cache whenever an entity with data is
 * saved. Each @WithTryCatchRuntime method builds an AspectJ join point, packs itself, its
 * arguments and that join point into a closure, and hands the closure to LibTryCatchRuntimeAspect
 * to run. Saving either replaces dataBeans outright or, when the operation preference is on and
 * data is already held, merges the new list in. In a merge, fixed beans (customPosition 0) move to
 * the front, matching beans are updated in place, vanished ones are dropped and new ones are
 * appended. getChannelData hands out a copy rather than dataBeans itself.
 */
package com.rallerel.oversea.channel.selected.list;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ApiCacheManager;
import com.rallerel.oversea.channel.selected.data.ChannelListEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

import app.util7.ParseUtils;
import app.util7.PrefsKeys;

public class ShorsListDataManager {

    /**
     * 频道对应的api
     */
    public static final String CHANNEL_LIST_URL = "https://mob.bz.cyvenor.com/odin/c1/channel/list-shorts";
    /**
     * Preference key read in saveChannelListEntityBody. When it is true and a list is already
     * held, new data is merged through sortDataBean instead of replacing dataBeans.
     */
    public static final String OPERATION_KEY = "key_operation";
    /**
     * Static join point parts, one per wrapped method, filled by initStaticParts. The matching
     * wrapper passes its part to Factory.makeJP on every call.
     */
    public static JoinPoint.StaticPart getChannelDataPart;
    public static JoinPoint.StaticPart saveChannelListEntityPart;
    public static JoinPoint.StaticPart saveAndGetChannelListEntityPart;
    public static JoinPoint.StaticPart checkDataBeanPart;
    public static JoinPoint.StaticPart sortDataBeanPart;
    public static JoinPoint.StaticPart forbidSortPart;
    public static JoinPoint.StaticPart updateLinkDataBeanPart;
    public static JoinPoint.StaticPart isEmptyPart;
    public static JoinPoint.StaticPart notifyRequestPart;
    /**
     * Single shared instance returned by getInstance; its constructor reads the API cache once,
     * when the class initialises.
     */
    public static final ShorsListDataManager INSTANCE;
    /**
     * Working list that every body reads and changes. Entries can be null: forbidSortBody skips
     * null beans, and checkDataBeanBody never reports a match for them.
     */
    public List<ChannelListEntity.DataBean> dataBeans = new ArrayList<>();
    /**
     * Last entity saved, or the one read from the cache. Its data list is always a separate list
     * from dataBeans, never the same object. It is null after clear, and after a save whose entity
     * or data was null.
     */
    @Nullable
    public ChannelListEntity entity;

    static {
        // Must run before INSTANCE is created, so the wrappers never find a static part still
        // null.
        initStaticParts();
        INSTANCE = new ShorsListDataManager();
    }

    /**
     * Seeds dataBeans from the entity cached under CHANNEL_LIST_URL. A cached entity with null
     * data is still kept as entity while dataBeans stays empty; with no cache entry, entity is
     * null.
     */
    public ShorsListDataManager() {
        ChannelListEntity entity = (ChannelListEntity) ApiCacheManager.getInstance().get(CHANNEL_LIST_URL);
        if (entity != null) {
            List<ChannelListEntity.DataBean> data = entity.data;
            if (data != null) {
                dataBeans.addAll(data);
            }
        }
        this.entity = entity;
    }

    /**
     * 初始化各方法的连接点
     */
    public static void initStaticParts() {
        // Each static part records the method's name, declaring type, parameter types and names,
        // and return type, and must match the wrapper that passes it to makeJP. Renaming or
        // re-signing a wrapper means updating its entry here.
        Factory factory = new Factory("ShorsListDataManager.java", ShorsListDataManager.class);
        getChannelDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getChannelData", "com.rallerel.oversea.channel.selected.list.ShorsListDataManager", "", "",
                "", "java.util.List"), 61);
        saveChannelListEntityPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("22", "saveChannelListEntity", "com.rallerel.oversea.channel.selected.list.ShorsListDataManager",
                "com.rallerel.oversea.channel.selected.data.ChannelListEntity", "entity", "", "void"), 71);
        saveAndGetChannelListEntityPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "saveAndGetChannelListEntity",
                "com.rallerel.oversea.channel.selected.list.ShorsListDataManager",
                "com.rallerel.oversea.channel.selected.data.ChannelListEntity", "entity", "", "void"), 94);
        // Parameter types and parameter names are each colon-separated, in order, for the
        // two-argument checkDataBean.
        checkDataBeanPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkDataBean", "com.rallerel.oversea.channel.selected.list.ShorsListDataManager",
                "com.rallerel.oversea.channel.selected.data.ChannelListEntity$DataBean:com.rallerel.oversea.channel.selected.data.ChannelListEntity$DataBean",
                "oldBean:newBean", "", "boolean"), 106);
        sortDataBeanPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("22", "sortDataBean", "com.rallerel.oversea.channel.selected.list.ShorsListDataManager",
                "java.util.List", "newDataBeans", "", "void"), 119);
        forbidSortPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("22", "forbidSort", "com.rallerel.oversea.channel.selected.list.ShorsListDataManager",
                "java.util.List", "newDataBeans", "", "void"), 157);
        updateLinkDataBeanPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("21", "updateLinkDataBean", "com.rallerel.oversea.channel.selected.list.ShorsListDataManager",
                "java.util.List", "dataBeans", "", "void"), 183);
        isEmptyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isEmpty", "com.rallerel.oversea.channel.selected.list.ShorsListDataManager", "", "", "",
                "boolean"), 199);
        notifyRequestPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "notifyRequest", "com.rallerel.oversea.channel.selected.list.ShorsListDataManager", "", "", "",
                "void"), 235);
    }

    /**
     * 判断是否相同，方便替换数据
     */
    public static final boolean checkDataBeanBody(ShorsListDataManager manager, ChannelListEntity.DataBean left,
            ChannelListEntity.DataBean right, JoinPoint joinPoint) {
        // A null on either side never matches. In sortDataBeanBody this means a null old bean is
        // removed, and a null new bean is left over and appended at the end.
        if (left != null && right != null) {
            return left.checkEquals(right);
        }
        return false;
    }

    /**
     * Packs [this, left, right, joinPoint] for the closure and unboxes the aspect's Object result
     * to a boolean.
     */
    @WithTryCatchRuntime
    private boolean checkDataBean(@Nullable ChannelListEntity.DataBean left, @Nullable ChannelListEntity.DataBean right)
            throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(checkDataBeanPart, this, this, left, right);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, left, right, joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(new ShorsListCheckBeanJoinPoint(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * 过滤掉固定存在的几个bean,放在最前面
     */
    public static final void forbidSortBody(ShorsListDataManager manager, List bean_list, JoinPoint joinPoint) {
        // A null list leaves dataBeans unchanged, including its old fixed beans.
        if (bean_list == null) {
            return;
        }
        // 把老数据里的需要置顶的数据先移除
        for (int i = 0; i < manager.dataBeans.size(); i++) {
            ChannelListEntity.DataBean bean = manager.dataBeans.get(i);
            // A bean counts as fixed only when customPosition parses to 0. Example: old [A(0),
            // B(2)] with new [C(0), D] ends as [C, B]; D is not added here.
            if (bean != null && ParseUtils.parseIntOrDefault(bean.customPosition, 1) == 0) {
                manager.dataBeans.remove(i);
                // Step back after a removal so the element that shifted into slot i is checked
                // too. Without this, the second of two adjacent fixed beans would be skipped.
                i--;
            }
        }
        // 再把新数据中的固定内容提前
        List extDataBean = new ArrayList<>();
        for (ChannelListEntity.DataBean bean : (List<ChannelListEntity.DataBean>) bean_list) {
            if (bean != null && ParseUtils.parseIntOrDefault(bean.customPosition, 1) == 0) {
                extDataBean.add(bean);
            }
        }
        // 把新提取出来的固定数据插入到前面
        manager.dataBeans.addAll(0, extDataBean);
    }

    /**
     * The returned list is new, but the bean objects are shared with dataBeans, so field changes
     * made through it still show in the manager.
     */
    public static final List getChannelDataBody(ShorsListDataManager manager, JoinPoint joinPoint) {
        // 浅拷贝一份内容返回，避免修改到原始数据
        return new ArrayList<>(manager.dataBeans);
    }

    /**
     * Synchronized on this instance. sortDataBean already holds the same lock when it calls this,
     * which Java's reentrant monitors allow.
     */
    @WithTryCatchRuntime
    private synchronized void forbidSort(@Nullable List<ChannelListEntity.DataBean> new_data) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(forbidSortPart, this, this, new_data);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, new_data, joinPoint};
        aspect.excuteWithTryCatch(new ShorsListFixedBeansJoinPoint(args).linkClosureAndJoinPoint(69648));
    }

    public static ShorsListDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * 判断是否为空
     */
    public static final boolean isEmptyBody(ShorsListDataManager manager, JoinPoint joinPoint) {
        return manager.dataBeans.isEmpty();
    }

    public static final void notifyRequestBody(ShorsListDataManager manager, JoinPoint joinPoint) {}

    /**
     * Only delegates to the private saveChannelListEntity wrapper, so the save runs under that
     * wrapper's lock and through its own aspect call.
     */
    public static final void saveAndGetChannelListEntityBody(ShorsListDataManager manager, ChannelListEntity entity,
            JoinPoint joinPoint) throws Throwable {
        manager.saveChannelListEntity(entity);
    }

    /**
     * 保存一份数据
     */
    public static final void saveChannelListEntityBody(ShorsListDataManager manager, ChannelListEntity entity,
            JoinPoint joinPoint) throws Throwable {
        // An entity with null data clears dataBeans and entity below, but leaves the cache entry
        // as it was.
        if (entity != null && entity.data != null) {
            boolean isOperation = PrefsKeys.getBoolean(OPERATION_KEY, false);
            // Merge only when the preference is on and something is already held. With an empty
            // list or the preference off, the new data replaces dataBeans outright.
            if (!manager.dataBeans.isEmpty() && isOperation) {
                manager.sortDataBean(entity.data);
            } else {
                manager.dataBeans.clear();
                manager.dataBeans.addAll(entity.data);
            }
            // 复制一份给entity
            entity.data = new ArrayList<>(manager.dataBeans);
            // entity.data was just swapped for a copy, so later changes to dataBeans do not alter
            // the list inside this cached entity.
            ApiCacheManager.getInstance().put(CHANNEL_LIST_URL, entity);
            manager.entity = entity;
            return;
        }
        manager.dataBeans.clear();
        manager.entity = null;
    }

    /**
     * 和排序的内容进行处理
     */
    public static final void sortDataBeanBody(ShorsListDataManager manager, List bean_list, JoinPoint joinPoint)
            throws Throwable {
        // A null list changes nothing, not even the fixed beans at the front.
        if (bean_list == null) {
            return;
        }
        // 需要排序的内容
        List need_sort = new ArrayList<>(bean_list);
        // Fixed beans go to the front of dataBeans first. They also stay in need_sort, so the loop
        // below meets them again at the head of the list.
        manager.forbidSort(need_sort);
        // 先和需要排序的列表循环比一下，如果有数据就更新，如果不存在了就移除
        int i = 0;
        outer:
        while (i < manager.dataBeans.size()) {
            ChannelListEntity.DataBean bean = manager.dataBeans.get(i);
            for (int j = 0; j < need_sort.size(); j++) {
                ChannelListEntity.DataBean new_bean = (ChannelListEntity.DataBean) need_sort.get(j);
                // Each new bean can match at most one old bean, because it is removed from
                // need_sort once used. A matched old bean keeps its position and object identity.
                if (manager.checkDataBean(bean, new_bean)) {
                    // 替换老数据
                    bean.copyData(new_bean);
                    // Set only on beans carried over from the previous list; beans appended below
                    // are not touched here.
                    bean.cache = true;
                    need_sort.remove(j);
                    i++;
                    continue outer;
                }
            }
            // 没找到就移除老位置
            manager.dataBeans.remove(i);
        }
        // 此时的need_sort内部只剩下刚刚刷新出来的数据
        if (!need_sort.isEmpty()) {
            // The leftovers are new beans with no old match. They go after all kept beans, in
            // their order in the new list.
            manager.dataBeans.addAll(need_sort);
        }
    }

    /**
     * 覆盖更新
     */
    public static final void updateLinkDataBeanBody(ShorsListDataManager manager, List items, JoinPoint joinPoint) {
        // A null list is ignored. An empty list clears dataBeans and caches an entity with an
        // empty data list.
        if (items == null) {
            return;
        }
        manager.dataBeans.clear();
        manager.dataBeans.addAll(items);
        // A fresh entity is built, so only data is cached; no other field of an earlier entity is
        // carried over.
        ChannelListEntity entity = new ChannelListEntity();
        entity.data = new ArrayList<>(manager.dataBeans);
        ApiCacheManager.getInstance().put(CHANNEL_LIST_URL, entity);
        manager.entity = entity;
    }

    /**
     * Synchronized, so saves through this wrapper are applied one at a time per instance. The
     * merge path re-takes the same lock in sortDataBean and forbidSort.
     */
    @WithTryCatchRuntime
    private synchronized void saveChannelListEntity(@Nullable ChannelListEntity entity) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(saveChannelListEntityPart, this, this, entity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, entity, joinPoint};
        aspect.excuteWithTryCatch(new ShorsListSaveJoinPoint(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private synchronized void sortDataBean(@Nullable List<ChannelListEntity.DataBean> bean_list) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(sortDataBeanPart, this, this, bean_list);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, bean_list, joinPoint};
        aspect.excuteWithTryCatch(new ShorsListSortJoinPoint(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Empties memory and removes the CHANNEL_LIST_URL cache entry, whereas saving an entity
        // without data leaves that cache entry in place.
        if (this.entity != null) {
            this.entity = null;
        }
        if (this.dataBeans != null) {
            this.dataBeans.clear();
        }
        ApiCacheManager.getInstance().remove(CHANNEL_LIST_URL);
    }

    /**
     * 获取缓存实体
     */
    @Nullable
    public ChannelListEntity getEntity() {
        return entity;
    }

    @WithTryCatchRuntime
    public List<ChannelListEntity.DataBean> getChannelData() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(getChannelDataPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // Casts the aspect's Object result back to a List.
        return (List) aspect.excuteWithTryCatch(new ShorsListGetDataJoinPoint(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public boolean isEmpty() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(isEmptyPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(new ShorsListIsEmptyJoinPoint(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public void notifyRequest() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(notifyRequestPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ShorsListNotifyJoinPoint(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void saveAndGetChannelListEntity(@Nullable ChannelListEntity entity) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(saveAndGetChannelListEntityPart, this, this, entity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, entity, joinPoint};
        aspect.excuteWithTryCatch(new ShorsListSaveAndGetJoinPoint(args).linkClosureAndJoinPoint(69648));
    }

    @Deprecated
    @WithTryCatchRuntime
    public synchronized void updateLinkDataBean(List<ChannelListEntity.DataBean> data) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(updateLinkDataBeanPart, this, this, data);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, data, joinPoint};
        aspect.excuteWithTryCatch(new ShorsListUpdateLinkJoinPoint(args).linkClosureAndJoinPoint(69648));
    }
}
