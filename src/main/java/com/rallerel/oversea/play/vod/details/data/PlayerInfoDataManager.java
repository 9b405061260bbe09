/*
 * Keeps the category list for a video's details page and the set of data types that still wait for
 * a request. Incoming CategoryBean lists are filtered to a fixed set of data types and wrapped.
 * convertAndSaveData builds the wrappers from scratch, while refreshPartCategory keeps videos that
 * are already loaded. saveVideoData then fills or extends the videos of the wrapper whose dataType
 * matches. Callers add a data type with addVideoRequestTask and remove it with
 * removeVideoRequestTask, and isAllTaskDone reports when none are left. Each public method builds
 * a JoinPoint and runs through LibTryCatchRuntimeAspect; its logic sits in a static Body method
 * that takes the instance as its first argument.
 */
package com.rallerel.oversea.play.vod.details.data;

import android.text.TextUtils;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerRecommendEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.entity.PlayerVideoSubEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import conversion.ValueConversions;

import joinpoint.JoinPointFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;

import details2.PlayerInfoUpdateInvoker;
import details2.PlayerInfoReadInvoker;
import details2.PlayerInfoApplyInvoker;
import details2.PlayerInfoFindInvoker;
import details2.PlayerInfoCountInvoker;
import details2.PlayerInfoListSetInvoker;
import details2.PlayerInfoStartInvoker;
import details2.PlayerInfoStopInvoker;
import details2.PlayerInfoListGetInvoker;
import details2.PlayerInfoListUpdateInvoker;
import details2.PlayerInfoCategoryInvoker;
import details2.PlayerInfoInitInvoker;

import com.rallerel.oversea.play.vod.entity.CategoryWrapBean;
import playback.PlaybackStateInfo;

/**
 * Not synchronized: categories and taskTypes are plain ArrayList and HashSet, so callers must keep
 * all access on one thread or lock around it.
 */
public class PlayerInfoDataManager {
    /**
     * One static part per intercepted method, each assigned once by initJoinPointStaticParts; a
     * public method reads its part every time it builds a JoinPoint.
     */
    public static JoinPoint.StaticPart convertAndSaveDataStaticPart;
    public static JoinPoint.StaticPart filterNeedRemoveStaticPart;
    public static JoinPoint.StaticPart refreshPartCategoryStaticPart;
    public static JoinPoint.StaticPart isInValidCategoryStaticPart;
    public static JoinPoint.StaticPart addVideoRequestTaskStaticPart;
    public static JoinPoint.StaticPart removeVideoRequestTaskStaticPart;
    public static JoinPoint.StaticPart isAllTaskDoneStaticPart;
    public static JoinPoint.StaticPart saveVideoDataStaticPart;
    public static JoinPoint.StaticPart findCategoryByDataTypeStaticPart;
    public static JoinPoint.StaticPart getDataStaticPart;
    public static JoinPoint.StaticPart clearDataStaticPart;
    public static JoinPoint.StaticPart clearTaskStaticPart;
    /**
     * Wrappers in display order. getData hands out this same list, so changes made here show up in
     * any list a caller is holding.
     */
    public final List<CategoryWrapBean> categories = new ArrayList<>();
    //需要去请求的任务
    public final Set<Integer> taskTypes = new HashSet<>();

    static {
        // Runs when the class loads, so every static part is set before any instance method can
        // build a JoinPoint from it.
        initJoinPointStaticParts();
    }

    /**
     * A Set ignores duplicates, so adding the same type twice leaves one entry, and one
     * removeVideoRequestTask call clears it.
     */
    public static final void addVideoRequestTaskBody(PlayerInfoDataManager playerInfoDataManager, int i, JoinPoint joinPoint) {
        playerInfoDataManager.taskTypes.add(i);
    }

    public static void initJoinPointStaticParts() {
        // Each part records the method's name, declaring class, parameter type and name, and
        // return type, as passed to makeMethodSignature.
        JoinPointFactory factory = new JoinPointFactory("PlayerInfoDataManager.java", PlayerInfoDataManager.class);
        convertAndSaveDataStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "convertAndSaveData", "com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager", "java.util.List", "list", "", "void"), 35);
        filterNeedRemoveStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "filterNeedRemove", "com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager", "java.util.List", "list", "", "java.util.List"), 54);
        clearDataStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "clearData", "com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager", "", "", "", "void"), 199);
        clearTaskStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "clearTask", "com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager", "", "", "", "void"), 207);
        refreshPartCategoryStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "refreshPartCategory", "com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager", "java.util.List", "list", "", "void"), 75);
        isInValidCategoryStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "isInValidCategory", "com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager", "com.rallerel.oversea.play.report.entity.CategoryBean", "categoryBean", "", "boolean"), 100);
        addVideoRequestTaskStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "addVideoRequestTask", "com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager", "int", "dataType", "", "void"), 115);
        removeVideoRequestTaskStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "removeVideoRequestTask", "com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager", "int", "dataType", "", "void"), 123);
        isAllTaskDoneStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "isAllTaskDone", "com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager", "", "", "", "boolean"), 131);
        saveVideoDataStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "saveVideoData", "com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager", "com.rallerel.oversea.play.vod.entity.VideoInfoWrapBean", "bean", "", "void"), 139);
        findCategoryByDataTypeStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "findCategoryByDataType", "com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager", "int", "dataType", "", "com.rallerel.oversea.play.vod.entity.CategoryWrapBean"), 175);
        getDataStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getData", "com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager", "", "", "", "java.util.List"), 191);
    }

    /**
     * Drops every wrapper, including the videos held in each one.
     */
    public static final void clearDataBody(PlayerInfoDataManager playerInfoDataManager, JoinPoint joinPoint) {
        playerInfoDataManager.categories.clear();
    }

    public static final void clearTaskBody(PlayerInfoDataManager playerInfoDataManager, JoinPoint joinPoint) {
        playerInfoDataManager.taskTypes.clear();
    }

    /**
     * Rebuilds categories from list in order and skips any bean that isInValidCategory rejects.
     */
    public static final void convertAndSaveDataBody(PlayerInfoDataManager playerInfoDataManager, List list, JoinPoint joinPoint) throws Throwable {
        // All earlier wrappers are dropped, including their videos. Use refreshPartCategory to
        // keep loaded videos.
        playerInfoDataManager.clearData();
        //转换为 CategoryWrapBean 并保存
        for (int i = 0; i < list.size(); i++) {
            CategoryBean bean = (CategoryBean) list.get(i);
            if (playerInfoDataManager.isInValidCategory(bean)) {
                continue;
            }
            CategoryWrapBean wrapBean = new CategoryWrapBean();
            wrapBean.category = bean;
            wrapBean.displayType = bean.displayType;
            // position is the index in the incoming list, counting skipped beans. For example,
            // with input types [3, 1], type 3 is skipped and the wrapper for type 1 gets position
            // 1, not 0.
            wrapBean.position = i;

            playerInfoDataManager.categories.add(wrapBean);
        }
    }

    /**
     * Returns the saved wrappers whose dataType appears nowhere in list. The caller gets them
     * before a refresh, and neither list is changed. For example, saved types [1, 6] and new types
     * [6, 8] give the wrapper for 1.
     */
    public static final List filterNeedRemoveBody(PlayerInfoDataManager playerInfoDataManager, List list, JoinPoint joinPoint) {
        List needRemoveList = new ArrayList<>();

        // Nested scan, so the cost grows with saved count times new count; a match on dataType
        // alone is enough to keep a wrapper.
        for (CategoryWrapBean savedInfo : playerInfoDataManager.categories) {
            boolean needRemove = true;
            for (CategoryBean newInfo : (List<CategoryBean>) list) {
                if (savedInfo.category.dataType == newInfo.dataType) {
                    needRemove = false;
                    break;
                }
            }
            if (needRemove) {
                needRemoveList.add(savedInfo);
            }
        }

        return needRemoveList;
    }

    /**
     * Returns the first wrapper whose category has the given dataType, or null when there is none
     * or the list is empty.
     */
    public static final CategoryWrapBean findCategoryByDataTypeBody(PlayerInfoDataManager playerInfoDataManager, int i, JoinPoint joinPoint) {
        if (playerInfoDataManager.categories.size() == 0) {
            return null;
        }

        for (CategoryWrapBean wrapBean : playerInfoDataManager.categories) {
            if (wrapBean.category.dataType == i) {
                return wrapBean;
            }
        }
        return null;
    }

    /**
     * Returns the live field, not a copy.
     */
    public static final List getDataBody(PlayerInfoDataManager playerInfoDataManager, JoinPoint joinPoint) {
        return playerInfoDataManager.categories;
    }

    /**
     * True only when no requested data type is still pending, including when none was ever added.
     */
    public static final boolean isAllTaskDoneBody(PlayerInfoDataManager playerInfoDataManager, JoinPoint joinPoint) {
        return playerInfoDataManager.taskTypes.size() == 0;
    }

    /**
     * Private, so it has no try/rethrow wrapper; it declares Throwable, and the Body methods that
     * call it declare it too.
     */
    @WithTryCatchRuntime
    private boolean isInValidCategory(CategoryBean bean) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(isInValidCategoryStaticPart, this, this, bean);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, bean, joinPoint};
        // args holds the instance, the bean and the join point, in the order isInValidCategoryBody
        // takes them. The aspect's result comes back as an Object and is turned into a boolean.
        return ValueConversions.toBoolean(aspect.excuteWithTryCatch(new PlayerInfoCategoryInvoker(args).linkClosureAndJoinPoint(69648)));
    }

    public static final boolean isInValidCategoryBody(PlayerInfoDataManager playerInfoDataManager, CategoryBean categoryBean, JoinPoint joinPoint) {
        // only these data types are kept, every other one counts as invalid
        int dataType = categoryBean.dataType;
        // For example, dataType 8 gives false, so the bean is kept, while dataType 3 gives true,
        // so the bean is skipped.
        return dataType != 1 && dataType != 6 && dataType != 15 && dataType != 2 && dataType != 9 && dataType != 8
                && dataType != 13 && dataType != 14;
    }

    /**
     * Replaces the wrappers with ones built from list. A wrapper whose dataType was present before
     * takes over the old videos reference, so refreshed categories keep what they loaded.
     */
    public static final void refreshPartCategoryBody(PlayerInfoDataManager playerInfoDataManager, List list, JoinPoint joinPoint) throws Throwable {
        List<CategoryWrapBean> tempInfo = new ArrayList<>();

        for (CategoryBean bean : (List<CategoryBean>) list) {
            if (playerInfoDataManager.isInValidCategory(bean)) {
                continue;
            }
            CategoryWrapBean wrapBean = new CategoryWrapBean();
            wrapBean.category = bean;
            wrapBean.displayType = bean.displayType;
            // indexOf returns the first element equal to bean, so a bean that appears twice gets
            // the first index for both wrappers. Like convertAndSaveData, the index counts skipped
            // beans.
            wrapBean.position = list.indexOf(bean);

            //查看本地旧数据
            for (CategoryWrapBean oldWrap : playerInfoDataManager.categories) {
                // There is no break, so if several old entries share this dataType, the videos
                // of the last one wins.
                if (oldWrap.category.dataType == bean.dataType) {
                    //保存旧数据
                    wrapBean.videos = oldWrap.videos;
                }
            }

            // A bean with no old match keeps whatever videos a new CategoryWrapBean starts with.
            tempInfo.add(wrapBean);
        }

        //更新到最新的
        playerInfoDataManager.categories.clear();
        // New wrappers are built in a separate list first because the loop above still reads the
        // old categories to carry their videos over. Clearing earlier would lose every old
        // list.
        playerInfoDataManager.categories.addAll(tempInfo);
    }

    /**
     * taskTypes is a Set<Integer>, so the int is boxed and removes that value. Removing an absent
     * type does nothing.
     */
    public static final void removeVideoRequestTaskBody(PlayerInfoDataManager playerInfoDataManager, int i, JoinPoint joinPoint) {
        playerInfoDataManager.taskTypes.remove(i);
    }

    /**
     * Applies one playback update to the first wrapper whose dataType matches, and does nothing
     * when categories is empty or no type matches.
     */
    public static final void saveVideoDataBody(PlayerInfoDataManager playerInfoDataManager, PlaybackStateInfo playbackStateInfo, JoinPoint joinPoint) {
        if (playerInfoDataManager.categories.size() == 0) {
            return;
        }

        for (CategoryWrapBean cate : playerInfoDataManager.categories) {
            //找出更新的item
            if (cate.category.dataType != playbackStateInfo.dataType) {
                continue;
            }
            //更新item
            Object data = playbackStateInfo.data;
            // notifyType picks the merge: 0 replaces the videos with the new list, 1 puts the new
            // list in front, and 2 appends it. Any other value leaves the videos unchanged.
            if (data instanceof PlayerVideoSubEntity.VideoRecommendInfo) {
                int notifyType = playbackStateInfo.notifyType;
                if (notifyType == 0) {
                    cate.videos = ((PlayerVideoSubEntity.VideoRecommendInfo) data).list;
                } else if (notifyType == 1) {
                    // Inserting at index 0 keeps the new items in their own order ahead of the old
                    // ones. For example, old [c, d] and new [a, b] give [a, b, c, d].
                    cate.videos.addAll(0, ((PlayerVideoSubEntity.VideoRecommendInfo) data).list);
                } else if (notifyType == 2) {
                    cate.videos.addAll(((PlayerVideoSubEntity.VideoRecommendInfo) data).list);
                }
            } else if (data instanceof PlayerRecommendEntity) {
                // A recommendation result always replaces the list, and it may set the videos to
                // null or to an empty list.
                List<PlayerVideoSubBean> recommendList = ((PlayerRecommendEntity) data).data;
                cate.videos = recommendList;
                if (recommendList != null && recommendList.size() != 0) {
                    for (PlayerVideoSubBean subBean : cate.videos) {
                        // Copies plid into plId only when plid is non-empty, so a bean with no
                        // plid keeps the plId it had.
                        if (!TextUtils.isEmpty(subBean.plid)) {
                            subBean.plId = subBean.plid;
                        }
                    }
                }
            }

            // Stops after the first matching wrapper, even when the data was of neither handled
            // type.
            break;
        }
    }

    /**
     * Each public method builds its JoinPoint, puts the instance, any argument and the join point
     * in the order its Body method takes them, and passes them through the aspect.
     */
    @WithTryCatchRuntime
    public void addVideoRequestTask(int type) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(addVideoRequestTaskStaticPart, this, this, ValueConversions.toObject(type));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ValueConversions.toObject(type), joinPoint};
            aspect.excuteWithTryCatch(new PlayerInfoInitInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the aspect leave a method that declares none.
            // Its return type exists only so the line can be written as a throw.
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void clearData() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clearDataStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayerInfoStartInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void clearTask() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clearTaskStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayerInfoStopInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Fully replaces categories. Call it for a first load and refreshPartCategory when keeping
     * loaded videos matters.
     */
    @WithTryCatchRuntime
    public void convertAndSaveData(List<CategoryBean> list) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(convertAndSaveDataStaticPart, this, this, list);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, list, joinPoint};
            aspect.excuteWithTryCatch(new PlayerInfoListSetInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Meant for use before refreshPartCategory, because after it the dropped wrappers are no
     * longer in categories.
     */
    @WithTryCatchRuntime
    public List<CategoryWrapBean> filterNeedRemove(List<CategoryBean> list) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(filterNeedRemoveStaticPart, this, this, list);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, list, joinPoint};
            // The aspect's Object result is cast back to a List with no element check.
            return (List) aspect.excuteWithTryCatch(new PlayerInfoListGetInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public CategoryWrapBean findCategoryByDataType(int dataType) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(findCategoryByDataTypeStaticPart, this, this, ValueConversions.toObject(dataType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ValueConversions.toObject(dataType), joinPoint};
            return (CategoryWrapBean) aspect.excuteWithTryCatch(new PlayerInfoFindInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public List<CategoryWrapBean> getData() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getDataStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (List) aspect.excuteWithTryCatch(new PlayerInfoCountInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Typically checked after removeVideoRequestTask to see whether every requested type has
     * finished.
     */
    @WithTryCatchRuntime
    public boolean isAllTaskDone() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isAllTaskDoneStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ValueConversions.toBoolean(aspect.excuteWithTryCatch(new PlayerInfoReadInvoker(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void refreshPartCategory(List<CategoryBean> list) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(refreshPartCategoryStaticPart, this, this, list);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, list, joinPoint};
            aspect.excuteWithTryCatch(new PlayerInfoListUpdateInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void removeVideoRequestTask(int type) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(removeVideoRequestTaskStaticPart, this, this, ValueConversions.toObject(type));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ValueConversions.toObject(type), joinPoint};
            aspect.excuteWithTryCatch(new PlayerInfoUpdateInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * bean carries dataType, notifyType and the data payload that saveVideoDataBody reads.
     */
    @WithTryCatchRuntime
    public void saveVideoData(PlaybackStateInfo bean) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(saveVideoDataStaticPart, this, this, bean);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, bean, joinPoint};
            aspect.excuteWithTryCatch(new PlayerInfoApplyInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause.
        // At run time the cast is erased, and the original throwable, checked or not, is thrown
        // unchanged.
        throw (T) thrown;
    }
}
