/*
 * Picks items out of live-room data lists (the featured star, a stream source for a bitrate, the
 * default user, a gift or task material by ID) and computes message length, pixel dimensions,
 * resource URIs, orientation and a view's Activity. Each method marked @WithTryCatchRuntime is a
 * wrapper. It builds a JoinPoint from one of the static parts made in initStaticParts, packs its
 * arguments plus that JoinPoint into an array, and hands a callback object to
 * LibTryCatchRuntimeAspect. Callbacks such as AdapterLiveSourceCall unpack that array and run the
 * companion method holding the logic. The static parts are shared state and must exist before any
 * wrapper runs. Some logic methods call wrappers again, so one lookup can pass through the aspect
 * several times.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;
import com.rallerel.oversea.starter.ImgoApplication;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.erlang.bean.ErlangMaterialListEntity;

import java.util.List;

import aspectreflect.JoinPointFactory;
import aspectruntime.ArgConverter;
import app.core.AppContext;
import org.aspectj.lang.JoinPoint;
import app.util7.CollectionUtils;

/**
 * 自定义场景工具。
 */
public class ErlangSceneLiveUtils {
    /**
     * One static part per wrapper, each read by exactly one wrapper when it builds its JoinPoint,
     * so none may be null when its wrapper runs.
     */
    public static JoinPoint.StaticPart adapterLiveSourcePart;
    public static JoinPoint.StaticPart actStarEntityPart;
    public static JoinPoint.StaticPart defaultUserPart;
    public static JoinPoint.StaticPart actStarListPart;
    public static JoinPoint.StaticPart giftEntityPart;
    public static JoinPoint.StaticPart taskGiftEntityPart;
    public static JoinPoint.StaticPart validLiveSourcePart;
    public static JoinPoint.StaticPart msgLengthPart;
    public static JoinPoint.StaticPart secondCharPart;
    public static JoinPoint.StaticPart resourceDimensionPart;
    public static JoinPoint.StaticPart uriStrPart;

    static {
        // Runs once during class initialization, so every static part is set before any wrapper
        // can be reached.
        initStaticParts();
    }

    // 为各个被切面包裹的方法创建切点的静态信息
    public static void initStaticParts() {
        // Each part records a method's name, declaring class, parameter types and names, and
        // return type as text, and these must match the real signatures; the two getActStar
        // entries differ only by java.util.List versus ErlangStarListEntity. Calling this method
        // again replaces every field with new objects.
        JoinPointFactory factory = new JoinPointFactory("ErlangSceneLiveUtils.java", ErlangSceneLiveUtils.class);
        adapterLiveSourcePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getAdapterLiveSource", "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils",
                "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity:java.lang.String",
                "entity:definition", "", "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity"),
                42);
        actStarEntityPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getActStar", "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils",
                "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity", "entity", "",
                "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity$StarEntity"), 75);
        uriStrPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getUriStrFromDrawableResId",
                "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils", "android.content.Context:int",
                "context:drawableResId", "", "java.lang.String"), 275);
        defaultUserPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getDefaultUser", "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils",
                "java.util.List", "userListBeans", "",
                "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity$UserListBean"), 87);
        actStarListPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getActStar", "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils",
                "java.util.List", "entity", "",
                "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity$StarEntity"), 108);
        giftEntityPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getGiftEntity", "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils",
                "long:java.util.List", "productId:entities", "",
                "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity$GiftListBean"), 131);
        taskGiftEntityPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getTaskGiftEntity", "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils",
                "java.lang.String:java.util.List", "productId:entities", "",
                "com.cyvenor.erlang.bean.ErlangMaterialListEntity$ErlangMaterialEntity"), 150);
        validLiveSourcePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "isVaildLiveSource", "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils",
                "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity", "entity", "", "boolean"), 213);
        msgLengthPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getMsgLength", "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils",
                "java.lang.String", "msg", "", "int"), 228);
        secondCharPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "isSecondChar", "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils", "char",
                "c", "", "boolean"), 249);
        resourceDimensionPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getResourceDimension", "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils",
                "int", "ids", "", "int"), 264);
    }

    /**
     * 获得当前活动的明星。
     *
     * @param act 当前明星列表集合
     * @return 元素
     */
    @Nullable
    @WithTryCatchRuntime
    public static ErlangStarListEntity.StarEntity getActStar(@Nullable List<ErlangStarListEntity.StarEntity> act)
            throws Throwable {
        // The JoinPoint carries the static part and the argument; args puts the argument first and
        // the JoinPoint last, the same order callbacks like ActStarEntityCall read from state, and
        // the aspect's returned Object is cast to the declared result type.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(actStarListPart, null, null, act);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {act, joinPoint};
        return (ErlangStarListEntity.StarEntity) aspect.excuteWithTryCatch(new ActStarListCall(args).linkJoinPoint(65536));
    }

    // getActStar(List) 的原始方法体
    public static final ErlangStarListEntity.StarEntity getActStarFromList(List act, JoinPoint joinPoint) {
        // Null or empty list gives null; otherwise the first star whose isOwner equals "1", else
        // the first element. E.g. [A "0", B "1", C "1"] gives B and [A "0", B null] gives A;
        // TextUtils.equals accepts a null isOwner, but a null element throws when its isOwner is
        // read.
        ErlangStarListEntity.StarEntity result = null;
        if (act != null && !act.isEmpty()) {
            for (ErlangStarListEntity.StarEntity item : (List<ErlangStarListEntity.StarEntity>) act) {
                if (TextUtils.equals(item.isOwner, "1")) {
                    result = item;
                    break;
                }
            }
            // 如果都不是，就拿第一个
            if (result == null) {
                result = (ErlangStarListEntity.StarEntity) act.get(0);
            }
        }
        return result;
    }

    /***
     * 获得当前活动的明星。
     * @param entity 实体类。
     * @return 当前活动的明星。
     */
    @Nullable
    @WithTryCatchRuntime
    public static ErlangStarListEntity.StarEntity getActStar(@Nullable ErlangStarListEntity entity) throws Throwable {
        // Same wrapper pattern as the List overload, with ActStarEntityCall as the callback.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(actStarEntityPart, null, null, entity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {entity, joinPoint};
        return (ErlangStarListEntity.StarEntity) aspect.excuteWithTryCatch(new ActStarEntityCall(args).linkJoinPoint(65536));
    }

    // getActStar(ErlangStarListEntity) 的原始方法体
    public static final ErlangStarListEntity.StarEntity getActStarFromEntity(ErlangStarListEntity entity, JoinPoint joinPoint)
            throws Throwable {
        // A null entity, a null list and an empty list all give null.
        if (entity == null || entity.list == null || entity.list.isEmpty()) {
            return null;
        }
        // Goes through the wrapped List overload, so this lookup passes the aspect a second time
        // with its own JoinPoint.
        return ErlangSceneLiveUtils.getActStar(entity.list);
    }

    /**
     * 根据码率获得url。
     *
     * @param entity     entity
     * @param definition 码率
     * @return 直播地址。
     */
    @Nullable
    @WithTryCatchRuntime
    public static ErlangLiveItemSourceEntity getAdapterLiveSource(@Nullable ErlangLiveSourceEntity entity, @Nullable String definition)
            throws Throwable {
        // Two-argument JoinPoint; args holds entity, definition and JoinPoint in the order
        // AdapterLiveSourceCall reads them.
        JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(adapterLiveSourcePart, null, null, entity, definition);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {entity, definition, joinPoint};
        return (ErlangLiveItemSourceEntity) aspect.excuteWithTryCatch(new AdapterLiveSourceCall(args).linkJoinPoint(65536));
    }

    // getAdapterLiveSource 的原始方法体
    public static final ErlangLiveItemSourceEntity findSourceByDefinition(ErlangLiveSourceEntity entity, String definition,
            JoinPoint joinPoint) {
        // Null entity or null/empty sources give null. An item whose definition matches and whose
        // url is non-empty wins at once; otherwise the last item with a url is kept, otherwise the
        // first item. E.g. [s0 def "2" no url, s1 def "3" url, s2 def "1" url]: definition "1"
        // gives s2, definition "4" also gives s2, and with no urls at all s0.
        ErlangLiveItemSourceEntity result = null;
        if (entity == null) {
            return result;
        }
        if (entity.sources != null && !entity.sources.isEmpty()) {
            for (ErlangLiveItemSourceEntity item : entity.sources) {
                // 只要有能播的，就使用这个兜底
                if (!TextUtils.isEmpty(item.url)) {
                    // Each playable item overwrites the fallback, so the fallback ends up as the
                    // last playable item seen before the loop stops.
                    result = item;
                }
                // 根据码率拿
                if (TextUtils.equals(item.definition, definition) && !TextUtils.isEmpty(item.url)) {
                    result = item;
                    // Stops only on a match that also has a url; a matching definition with an
                    // empty url keeps scanning.
                    break;
                }
            }
            if (result == null) {
                // Reached only when no source has a non-empty url, so this first source may itself
                // lack a url and callers must still check it.
                result = entity.sources.get(0);
            }
        }
        return result;
    }

    /**
     * 获得默认用户。
     *
     * @param userList 用户列表
     * @return 默认用户
     */
    @Nullable
    @WithTryCatchRuntime
    public static ErlangMgNightLiveGiftEntity.UserListBean getDefaultUser(@Nullable List<ErlangMgNightLiveGiftEntity.UserListBean> userList)
            throws Throwable {
        // Same wrapper pattern, with DefaultUserCall as the callback.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(defaultUserPart, null, null, userList);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {userList, joinPoint};
        return (ErlangMgNightLiveGiftEntity.UserListBean) aspect.excuteWithTryCatch(new DefaultUserCall(args).linkJoinPoint(65536));
    }

    // getDefaultUser 的原始方法体
    public static final ErlangMgNightLiveGiftEntity.UserListBean findDefaultUser(List userList, JoinPoint joinPoint) {
        // When CollectionUtils.isEmpty reports the list empty, returns null; otherwise the first
        // item whose isDefaultUser() is true, else the first element, e.g. [A false, B true] gives
        // B and [A false, B false] gives A.
        ErlangMgNightLiveGiftEntity.UserListBean result = null;
        if (CollectionUtils.isEmpty(userList)) {
            return result;
        }
        for (ErlangMgNightLiveGiftEntity.UserListBean item : (List<ErlangMgNightLiveGiftEntity.UserListBean>) userList) {
            if (item.isDefaultUser()) {
                result = item;
                break;
            }
        }
        // 如果都不是，就拿第一个
        if (result == null) {
            result = (ErlangMgNightLiveGiftEntity.UserListBean) userList.get(0);
        }
        return result;
    }

    /**
     * 获得当前礼物实体。
     *
     * @param productId   产品id
     * @param giftEntries 礼物
     */
    @Nullable
    @WithTryCatchRuntime
    public static ErlangMgNightLiveGiftEntity.GiftListBean getGiftEntity(long productId, @Nullable List<ErlangMgNightLiveGiftEntity.GiftListBean> giftEntries) {
        try {
            // Unlike the checked wrappers this one declares no throws clause: the catch takes
            // whatever the aspect call throws and rethrow passes it on unchanged; productId is
            // boxed as a Long for both the JoinPoint and args.
            JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(giftEntityPart, null, null, ArgConverter.boxLong(productId), giftEntries);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {ArgConverter.boxLong(productId), giftEntries, joinPoint};
            return (ErlangMgNightLiveGiftEntity.GiftListBean) aspect.excuteWithTryCatch(new GiftEntityCall(args).linkJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // getGiftEntity 的原始方法体
    public static final ErlangMgNightLiveGiftEntity.GiftListBean findGiftEntity(long productId, List giftEntries, JoinPoint joinPoint) {
        // Returns the first bean whose giftId equals productId, or null for a null/empty list or
        // no match; e.g. productId 7 over giftIds [3, 7, 7] returns the bean at index 1.
        if (giftEntries == null || giftEntries.isEmpty()) {
            return null;
        }
        for (ErlangMgNightLiveGiftEntity.GiftListBean bean : (List<ErlangMgNightLiveGiftEntity.GiftListBean>) giftEntries) {
            // 根据ID来获取当前使用的礼物
            if (productId == bean.giftId) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 获得日常任务中的实体。
     *
     * @param productId 产品id
     * @param entities  数据源
     */
    @Nullable
    @WithTryCatchRuntime
    public static ErlangMaterialListEntity.ErlangMaterialEntity getTaskGiftEntity(String productId, @Nullable List<ErlangMaterialListEntity.ErlangMaterialEntity> entities)
            throws Throwable {
        // Same wrapper pattern, with TaskGiftEntityCall as the callback.
        JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(taskGiftEntityPart, null, null, productId, entities);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {productId, entities, joinPoint};
        return (ErlangMaterialListEntity.ErlangMaterialEntity) aspect.excuteWithTryCatch(new TaskGiftEntityCall(args).linkJoinPoint(65536));
    }

    // getTaskGiftEntity 的原始方法体
    public static final ErlangMaterialListEntity.ErlangMaterialEntity findTaskGiftByProductId(String productId, List entities,
            JoinPoint joinPoint) {
        // Null or empty list gives null. A null or empty productId never matches, so the scan then
        // ends with null; otherwise the first item whose getMaterialId() equals productId wins.
        if (entities == null || entities.isEmpty()) {
            return null;
        }
        for (ErlangMaterialListEntity.ErlangMaterialEntity item : (List<ErlangMaterialListEntity.ErlangMaterialEntity>) entities) {
            // 根据ID来获取当前使用的礼物
            if (!TextUtils.isEmpty(productId) && TextUtils.equals(productId, item.getMaterialId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 是否是有效的直播地址。
     *
     * @param entity entity
     * @return true or false
     */
    @WithTryCatchRuntime
    public static boolean isVaildLiveSource(@Nullable ErlangLiveSourceEntity entity) throws Throwable {
        // The aspect hands back an Object, which unboxBoolean turns back into the primitive
        // result.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(validLiveSourcePart, null, null, entity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {entity, joinPoint};
        return ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new VaildLiveSourceCall(args).linkJoinPoint(65536)));
    }

    // isVaildLiveSource 的原始方法体
    public static final boolean hasPlayableSource(ErlangLiveSourceEntity entity, JoinPoint joinPoint) throws Throwable {
        // False for a null entity, and false when both activityId and cameraId are empty; one
        // non-empty ID is enough to go on.
        if (entity == null) {
            return false;
        }
        // 两个都为空，无法播放
        if (TextUtils.isEmpty(entity.activityId) && TextUtils.isEmpty(entity.cameraId)) {
            return false;
        }
        // Definition "1" is only a preference: given findSourceByDefinition's fallback, this is
        // true when at least one source has a non-empty url, and false when none does or sources
        // is null or empty; the lookup goes through the wrapped getAdapterLiveSource.
        ErlangLiveItemSourceEntity item = ErlangSceneLiveUtils.getAdapterLiveSource(entity, "1");
        return item != null && !TextUtils.isEmpty(item.url);
    }

    /**
     * 获得消息的长度。
     *
     * @param msg 信息
     * @return 长度
     */
    @WithTryCatchRuntime
    public static int getMsgLength(@Nullable String msg) throws Throwable {
        // Same wrapper pattern, with MsgLengthCall as the callback and the count unboxed from the
        // aspect's result.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(msgLengthPart, null, null, msg);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {msg, joinPoint};
        return ArgConverter.unboxInt(aspect.excuteWithTryCatch(new MsgLengthCall(args).linkJoinPoint(65536)));
    }

    // getMsgLength 的原始方法体
    public static final int computeMsgLength(String msg, JoinPoint joinPoint) throws Throwable {
        // Null and empty strings give 0 before any per-character work.
        if (msg == null || msg.length() <= 0) {
            return 0;
        }
        char[] mChars = msg.toCharArray();
        int msgCount = 0;
        // Counts UTF-16 units: each unit in a block isChineseChar accepts adds 2 and any other
        // adds 1, e.g. "Hi，你" gives 1+1+2+2 = 6, while a character outside the Basic Multilingual
        // Plane arrives as two surrogate units adding 1 each. Every unit goes through the wrapped
        // isSecondChar, so each builds its own JoinPoint and callback.
        for (char c : mChars) {
            // 中文、中文标点
            msgCount += isSecondChar(c) ? 2 : 1;
        }
        return msgCount;
    }

    /**
     * 是否中、韩、日文
     *
     * @param c char
     * @return true or false
     */
    @WithTryCatchRuntime
    private static boolean isSecondChar(char c) throws Throwable {
        // Private wrapper whose callback, CjkCharCall, runs isChineseChar; the char is boxed for
        // both the JoinPoint and args.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(secondCharPart, null, null, ArgConverter.boxChar(c));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {ArgConverter.boxChar(c), joinPoint};
        return ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new CjkCharCall(args).linkJoinPoint(65536)));
    }

    /**
     * 获得尺寸资源的真实像素值。
     *
     * @param ids ID
     * @return 真实尺寸
     */
    @WithTryCatchRuntime
    public static int getResourceDimension(int ids) {
        try {
            // Same rethrow arrangement as getGiftEntity, so callers need no throws clause; the ID
            // is boxed as an Integer.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resourceDimensionPart, null, null, ArgConverter.boxInt(ids));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {ArgConverter.boxInt(ids), joinPoint};
            return ArgConverter.unboxInt(aspect.excuteWithTryCatch(new ResourceDimensionCall(args).linkJoinPoint(65536)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // getResourceDimension 的原始方法体
    public static final int computeResourceDimension(int ids, JoinPoint joinPoint) {
        // Uses the application context's Resources, so the value follows the app-wide
        // configuration; getDimensionPixelSize rounds to whole pixels and throws
        // Resources.NotFoundException for an unknown ID.
        return AppContext.getContext().getResources().getDimensionPixelSize(ids);
    }

    /**
     * resourceId to uriString.
     *
     * @param context Context
     * @return uri
     */
    @WithTryCatchRuntime
    public static String getUriStrFromDrawableResId(Context context, int drawableResId) {
        try {
            // Same rethrow arrangement as getGiftEntity; args holds context, boxed ID and
            // JoinPoint in the order ResourceUriCall reads them.
            JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(uriStrPart, null, null, context, ArgConverter.boxInt(drawableResId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {context, ArgConverter.boxInt(drawableResId), joinPoint};
            return (String) aspect.excuteWithTryCatch(new ResourceUriCall(args).linkJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // getUriStrFromDrawableResId 的原始方法体
    public static final String buildResourceUri(Context context, int drawableResId, JoinPoint joinPoint) {
        return "android.resource://" + context.getResources().getResourcePackageName(drawableResId) + "/"
                + context.getResources().getResourceTypeName(drawableResId) + "/" + context.getResources().getResourceEntryName(drawableResId);
    }


    /**
     * 获得礼物价格。
     *
     * @param priceList 礼物价格
     * @param type      当前类型
     * @return 当前类型对应的价格展示文本。
     */
    public static String getPriceByCoinType(List<ErlangMgNightLiveGiftEntity.GiftListBean.PriceInfoBean> priceList, int type) {
        // Not routed through the aspect. Returns priceShow of the first item whose coinType equals
        // type, and an empty string for an empty list or no match, e.g. coinTypes [1, 2] with type
        // 3.
        if (CollectionUtils.isEmpty(priceList)) {
            return "";
        }
        for (ErlangMgNightLiveGiftEntity.GiftListBean.PriceInfoBean item : priceList) {
            if (item.coinType == type) {
                return item.priceShow;
            }
        }
        return "";
    }

    /**
     * 是不是中文字符。
     *
     * @param c ch
     * @return 是否是中文字符。
     */
    public static final boolean isChineseChar(char c, JoinPoint joinPoint) {
        // Reached through CjkCharCall. True when the block of c is one of the seven listed: CJK
        // ideographs, CJK symbols, general punctuation, or half- and full-width forms. So 你, 。,
        // the em dash and the full-width ！ return true, while Latin letters, ASCII punctuation,
        // Hangul syllables and Hiragana return false.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * 是否是横屏。
     *
     * @return 是否是横屏。
     */
    public static boolean isLandscape() {
        // Compares with ORIENTATION_LANDSCAPE only, using the application context's configuration,
        // so portrait and undefined orientations both give false.
        return AppContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * get activity from a view.
     *
     * @return Activity
     */
    @Nullable
    public static Activity getActivityFromView(@NonNull View view) {
        // Activity is itself a ContextWrapper, so the Activity check must come before unwrapping;
        // only one wrapper layer is removed, so a ContextThemeWrapper around an Activity resolves
        // but two nested wrappers fall through to the fallback.
        Context context = view.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            // Fallback when one unwrap does not reach an Activity; returns the application's top
            // Activity, which need not be the one hosting the view.
            return ImgoApplication.getApplication().getTopActivity();
        }
    }

    // 将受检异常原样抛出，无需在方法签名中声明
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the Throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type lets callers write throw rethrow(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
