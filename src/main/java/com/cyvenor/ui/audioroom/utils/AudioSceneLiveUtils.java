/*
 * Static helpers for the audio live room cover several checks: choosing a source with a url,
 * finding the owner star, finding a gift by id, measuring weighted message length, telling whether
 * a live has not begun, and resolving the host activity, the orientation and the weekday text.
 * Seven public helpers and the private isSecondChar do not compute inline. Each builds a JoinPoint
 * from a StaticPart prepared at class initialization and packs its arguments plus that join point
 * into a closure. It then hands the closure to LibTryCatchRuntimeAspect.excuteWithTryCatch, and
 * the closure calls the package-private static method that holds the real logic.
 */
package com.cyvenor.ui.audioroom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.DateParseUtil;
import com.rallerel.imgo.util.ParseUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.tools.toolkit.utils.DateUtils;
import com.cyvenor.ui.ImgoApplication;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.Date;
import java.util.List;

public class AudioSceneLiveUtils {
    /**
     * One StaticPart for each wrapped method describes that method for its join points. Each stays
     * null until initStaticParts runs.
     */
    private static JoinPoint.StaticPart adapterLiveSourcePart = null;
    private static JoinPoint.StaticPart actStarEntityPart = null;
    private static JoinPoint.StaticPart actStarListPart = null;
    private static JoinPoint.StaticPart giftEntityPart = null;
    private static JoinPoint.StaticPart validLiveSourcePart = null;
    private static JoinPoint.StaticPart msgLengthPart = null;
    private static JoinPoint.StaticPart secondCharPart = null;
    private static JoinPoint.StaticPart liveNotStartPart = null;

    static {
        // This runs once at class initialization, so every StaticPart is set before any wrapped
        // method can pass it to Factory.makeJP.
        initStaticParts();
    }

    // Join point descriptions handed to the try/catch runtime aspect
    private static void initStaticParts() {
        // Each signature string names the method, its parameter types and parameter names, and its
        // return type. Methods with several parameters join these with colons, as the
        // getGiftEntity part shows.
        Factory factory = new Factory("AudioSceneLiveUtils.java", AudioSceneLiveUtils.class);
        adapterLiveSourcePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getAdapterLiveSource", "com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils",
                "com.cyvenor.ui.liveroom.bean.LiveSourceEntity", "entity", "",
                "com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity"), 42);
        actStarEntityPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getActStar", "com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils",
                "com.rallerel.oversea.live.scene.bean.StarListEntity", "entity", "",
                "com.rallerel.oversea.live.scene.bean.StarListEntity$StarEntity"), 63);
        // Both getActStar overloads share a name, so only the parameter type string
        // (StarListEntity above, java.util.List here) tells their parts apart.
        actStarListPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getActStar", "com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils",
                "java.util.List", "entity", "", "com.rallerel.oversea.live.scene.bean.StarListEntity$StarEntity"), 75);
        giftEntityPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getGiftEntity", "com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils",
                "long:java.util.List", "productId:entities", "", "com.rallerel.oversea.live.scene.bean.LiveGiftEntity"), 93);
        validLiveSourcePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "isVaildLiveSource", "com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils",
                "com.cyvenor.ui.liveroom.bean.LiveSourceEntity", "entity", "", "boolean"), 137);
        msgLengthPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getMsgLength", "com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils",
                "java.lang.String", "msg", "", "int"), 153);
        secondCharPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("a", "isSecondChar", "com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils",
                "char", "c", "", "boolean"), 174);
        liveNotStartPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "isLiveNotStart", "com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils",
                "com.cyvenor.ui.liveroom.bean.LiveSourceEntity", "liveSourceEntity", "", "boolean"), 197);
    }

    /**
     * Returns the first source of entity with a non-empty url. It returns null when entity is
     * null, has no sources, or has no source with a url.
     */
    @Nullable
    @WithTryCatchRuntime
    public static LiveItemSourceEntity getAdapterLiveSource(@Nullable LiveSourceEntity entity) {
        try {
            // The this and target slots are null because the method is static, and the only
            // argument is entity.
            JoinPoint thisJoinPoint = Factory.makeJP(adapterLiveSourcePart, null, null, entity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The closure state holds the argument first and the join point last, the indices
            // AdapterLiveSourceJoinPoint reads back.
            Object[] args = {entity, thisJoinPoint};
            return (LiveItemSourceEntity) aspect.excuteWithTryCatch(
                    new AdapterLiveSourceJoinPoint(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // sneakyThrow never returns. Writing throw here only lets the method end without a
            // return value.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Scans in list order and stops at the first element whose url is non-empty, so later sources
     * with a url are ignored. The join point argument is not read.
     */
    static final LiveItemSourceEntity findFirstValidSource(LiveSourceEntity entity, JoinPoint thisJoinPoint) {
        LiveItemSourceEntity adapterEntity = null;
        if (entity != null) {
            if (entity.sources != null && !entity.sources.isEmpty()) {
                for (LiveItemSourceEntity sourceEntity : entity.sources) {
                    if (!TextUtils.isEmpty(sourceEntity.url)) {
                        adapterEntity = sourceEntity;
                        break;
                    }
                }
            }
        }
        return adapterEntity;
    }

    /**
     * Calls the public List overload of getActStar, so the search passes through the aspect a
     * second time. A null entity, or a null or empty list, yields null without that call.
     */
    static final StarListEntity.StarEntity findActStarFromEntity(StarListEntity entity, JoinPoint thisJoinPoint) {
        if (entity != null) {
            if (entity.list != null && !entity.list.isEmpty()) {
                return getActStar(entity.list);
            }
        }
        return null;
    }

    /**
     * Returns the owner star of a star list entity, or null.
     */
    @Nullable
    @WithTryCatchRuntime
    public static StarListEntity.StarEntity getActStar(@Nullable StarListEntity entity) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(actStarEntityPart, null, null, entity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {entity, thisJoinPoint};
            return (StarListEntity.StarEntity) aspect.excuteWithTryCatch(
                    new ActStarEntityJoinPoint(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the first star whose isOwner equals the string 1. TextUtils.equals is used, so a
     * null isOwner just fails to match. For example, isOwner values 0, 1, 1 return the second
     * element.
     */
    static final StarListEntity.StarEntity findActStarInList(List entities, JoinPoint thisJoinPoint) {
        if (entities != null && !entities.isEmpty()) {
            for (StarListEntity.StarEntity entity : (List<StarListEntity.StarEntity>) entities) {
                if (TextUtils.equals(entity.isOwner, "1")) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Same wrapping as the StarListEntity overload, with ActStarListJoinPoint as the closure.
     */
    @Nullable
    @WithTryCatchRuntime
    public static StarListEntity.StarEntity getActStar(@Nullable List<StarListEntity.StarEntity> entities) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(actStarListPart, null, null, entities);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {entities, thisJoinPoint};
            return (StarListEntity.StarEntity) aspect.excuteWithTryCatch(
                    new ActStarListJoinPoint(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Compares productId with each gift's gid and returns the first match. For example, productId
     * 7 over gids 3, 7, 7 returns the first gift with gid 7. A null or empty list gives null.
     */
    static final LiveGiftEntity findGiftByProductId(long productId, List giftEntities, JoinPoint thisJoinPoint) {
        if (giftEntities != null && !giftEntities.isEmpty()) {
            for (LiveGiftEntity giftEntity : (List<LiveGiftEntity>) giftEntities) {
                if (productId == giftEntity.gid) {
                    return giftEntity;
                }
            }
        }
        return null;
    }

    @Nullable
    @WithTryCatchRuntime
    public static LiveGiftEntity getGiftEntity(long productId, @Nullable List<LiveGiftEntity> giftEntities) {
        try {
            // The long is boxed with Conversions.longObject, both for the join point and for the
            // closure state, where GiftEntityJoinPoint unboxes it. The state order is id, list,
            // join point.
            JoinPoint thisJoinPoint = Factory.makeJP(giftEntityPart, null, null,
                    Conversions.longObject(productId), giftEntities);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {Conversions.longObject(productId), giftEntities, thisJoinPoint};
            return (LiveGiftEntity) aspect.excuteWithTryCatch(
                    new GiftEntityJoinPoint(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * First uses the view's context if it is an Activity. Otherwise, if the context is a
     * ContextWrapper whose base context is an Activity, it uses that; only one wrapper level is
     * unwrapped. In all other cases it falls back to the top activity reported by the application.
     */
    @Nullable
    public static Activity getHostActivity(@NonNull View view) {
        Activity activity = null;
        Context hostContext = view.getContext();
        if (hostContext instanceof Activity) {
            activity = (Activity) hostContext;
        } else if (hostContext instanceof ContextWrapper) {
            hostContext = ((ContextWrapper) hostContext).getBaseContext();
            if (hostContext instanceof Activity) {
                activity = (Activity) hostContext;
            }
        }
        if (activity == null) {
            activity = ImgoApplication.getsApplicationLike().getTopActivity();
        }
        return activity;
    }

    public static boolean isLandscape() {
        // The orientation comes from the application context's current configuration, not from the
        // window of any particular view.
        return ImgoApplication.getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True only when entity has an activityId or cameraId and a source with a non-empty url. The
     * check runs in hasPlayableSource, and the aspect's boxed Boolean is unboxed with
     * Conversions.booleanValue.
     */
    @WithTryCatchRuntime
    public static boolean isVaildLiveSource(@Nullable LiveSourceEntity entity) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(validLiveSourcePart, null, null, entity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {entity, thisJoinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(
                    new HasPlayableSourceJoinPoint(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Needs at least one of activityId and cameraId to be non-empty before it looks at sources.
     * The lookup goes through the public getAdapterLiveSource, so it is itself wrapped by the
     * aspect. The url check also covers a null result.
     */
    static final boolean hasPlayableSource(LiveSourceEntity entity, JoinPoint thisJoinPoint) {
        if (entity == null) {
            return false;
        }
        if (TextUtils.isEmpty(entity.activityId) && TextUtils.isEmpty(entity.cameraId)) {
            return false;
        }
        LiveItemSourceEntity itemSourceEntity = getAdapterLiveSource(entity);
        if (itemSourceEntity != null && !TextUtils.isEmpty(itemSourceEntity.url)) {
            return true;
        }
        return false;
    }

    /**
     * Weighted length: wide characters count 2, all others count 1, and null or empty input gives
     * 0.
     */
    @WithTryCatchRuntime
    public static int getMsgLength(@Nullable String msg) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(msgLengthPart, null, null, msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {msg, thisJoinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(
                    new MsgLengthJoinPoint(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Walks UTF-16 chars, so a character outside the basic plane adds one per surrogate. For
     * example, the message a中! sums 1 + 2 + 1 = 4, because only the ideograph falls in a wide
     * block.
     */
    static final int countMsgLength(String msg, JoinPoint thisJoinPoint) {
        int length = 0;
        if (msg != null && msg.length() > 0) {
            for (char c : msg.toCharArray()) {
                // Every character makes its own pass through the aspect via isSecondChar.
                if (isSecondChar(c)) {
                    length += 2;
                } else {
                    length += 1;
                }
            }
        }
        return length;
    }

    /**
     * A char is wide when its Unicode block is one of the listed CJK ideograph blocks, General
     * Punctuation, CJK Symbols and Punctuation, or Halfwidth and Fullwidth Forms. A Latin letter
     * returns false and an em dash returns true.
     */
    static final boolean isWideChar(char c, JoinPoint thisJoinPoint) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    /**
     * This private wrapper routes isWideChar through the aspect for countMsgLength. The char is
     * boxed with Conversions.charObject here and unboxed by IsSecondCharJoinPoint.
     */
    @WithTryCatchRuntime
    private static boolean isSecondChar(char c) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(secondCharPart, null, null, Conversions.charObject(c));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {Conversions.charObject(c), thisJoinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(
                    new IsSecondCharJoinPoint(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static boolean isNotMinor() {
        // Inverts the minor flag held by the AgeDataModel singleton.
        return !AgeDataModel.getInstance().isMinor();
    }

    @WithTryCatchRuntime
    public static boolean isLiveNotStart(LiveSourceEntity liveSourceEntity) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(liveNotStartPart, null, null, liveSourceEntity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {liveSourceEntity, thisJoinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(
                    new IsBeforeBeginJoinPoint(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final boolean isBeforeBeginTime(LiveSourceEntity liveSourceEntity, JoinPoint thisJoinPoint) {
        if (liveSourceEntity == null) return false;
        long beginTime = liveSourceEntity.beginTime == null ? 0 : DateParseUtil.parseToMillis(liveSourceEntity.beginTime);
        // servertime is parsed as an int and multiplied by 1000 below to match the units of the
        // parsed begin time.
        long curTime = liveSourceEntity.servertime == null ? 0 : ParseUtils.parseInt(liveSourceEntity.servertime, 0);
        long endTime = liveSourceEntity.endTime == null ? 0 : DateParseUtil.parseToMillis(liveSourceEntity.endTime);
        // If any of the three values is missing or zero, the method returns false. endTime is used
        // only in this check.
        if (beginTime == 0 || endTime == 0 || curTime == 0) return false;
        // Division by 1000 truncates toward zero. With server time 1000, a begin of 1000500 gives
        // -500 / 1000 = 0, which is false, while a begin of 1002000 gives -2, which is true.
        return (curTime * 1000 - beginTime) / 1000 < 0;
    }

    /**
     * Maps the day number that DateUtils.getDayOfWeek gives for now to a string resource. Values 1
     * to 6 pick week_day_1 to week_day_6, and 0 or any other value picks week_day_0.
     */
    public static String getWeekDayText() {
        Date date = new Date(System.currentTimeMillis());
        int weekDay = DateUtils.getDayOfWeek(date);
        int dayResId;
        switch (weekDay) {
            case 1:
                dayResId = R.string.week_day_1;
                break;
            case 2:
                dayResId = R.string.week_day_2;
                break;
            case 3:
                dayResId = R.string.week_day_3;
                break;
            case 4:
                dayResId = R.string.week_day_4;
                break;
            case 5:
                dayResId = R.string.week_day_5;
                break;
            case 6:
                dayResId = R.string.week_day_6;
                break;
            case 0:
            default:
                dayResId = R.string.week_day_0;
                break;
        }
        return AppContextHolder.getContext().getString(dayResId);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original throwable, checked or not, propagates unchanged.
        throw (T) thrown;
    }
}
