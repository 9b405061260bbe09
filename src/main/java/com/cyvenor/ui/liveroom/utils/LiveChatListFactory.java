/*
 * Turns live-room chat entries into colored SpannableStringBuilder lines and into barrage items
 * for the danmaku view. selectStyle picks a builder by entry type; each builder starts from an
 * empty SpannableStringBuilder, colors whole runs of text through append, and uses isStar to
 * choose between the highlight and the gray color. buildBarrage copies an entry into
 * MgtvDanmakuRenderInfo and asks getBaseDanmaku for an item, and setupBarrage creates and
 * configures such an item from a DanmakuContext and render info. Each wrapper method packs its
 * arguments and a JoinPoint from its static part into a closure, runs it through
 * LibTryCatchRuntimeAspect, and rethrows any Throwable it receives unchanged.
 */
package com.cyvenor.ui.liveroom.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.player.barrage.old.MgtvDanmakuRenderInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LiveChatListFactory {
    /**
     * Compared against data.role in checkStar: an entry with this role counts as a star whatever
     * its uuid is.
     */
    private static final int ADMIN_ROLE = 0x0b;
    /**
     * Each wrapper has one static part that it passes to Factory.makeJP. All of them are filled by
     * initJoinPoints from the static block below, so they are set before any wrapper can run.
     */
    private static JoinPoint.StaticPart getStyleJoinPoint;
    private static JoinPoint.StaticPart getSystemContextStyleJoinPoint;
    private static JoinPoint.StaticPart getContextStyleJoinPoint;
    private static JoinPoint.StaticPart isStarJoinPoint;
    private static JoinPoint.StaticPart getUserJoinStyleJoinPoint;
    private static JoinPoint.StaticPart getAttentionStarStyleJoinPoint;
    private static JoinPoint.StaticPart getGiftStyleJoinPoint;
    private static JoinPoint.StaticPart appendJoinPoint;
    private static JoinPoint.StaticPart getBarrageJoinPoint;
    private static JoinPoint.StaticPart getBaseDanmakuJoinPoint;

    static {
        // This runs once, at class initialization, which the JVM finishes before any static method
        // of this class executes, so no wrapper ever sees an unset static part.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each makeSJP call records the kind "method-execution", a method signature and, as its
        // last argument, the source line for that join point. In makeMethodSig the colon-separated
        // parameter type list and name list must stay in the same order as the real method's
        // parameters, or the join point describes a signature that does not exist.
        Factory factory = new Factory("LiveChatListFactory.java", LiveChatListFactory.class);
        getStyleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getStyle", "com.cyvenor.ui.liveroom.utils.LiveChatListFactory",
                "android.content.Context:com.cyvenor.ui.liveroom.bean.LiveChatDataEntity", "ctx:data", "",
                "android.text.SpannableStringBuilder"), 40);
        getSystemContextStyleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("", "getSystemContextStyle", "com.cyvenor.ui.liveroom.utils.LiveChatListFactory",
                "android.content.Context:com.cyvenor.ui.liveroom.bean.LiveChatDataEntity", "ctx:data", "",
                "android.text.SpannableStringBuilder"), 64);
        getContextStyleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("", "getContextStyle", "com.cyvenor.ui.liveroom.utils.LiveChatListFactory",
                "android.content.Context:com.cyvenor.ui.liveroom.bean.LiveChatDataEntity", "ctx:data", "",
                "android.text.SpannableStringBuilder"), 76);
        isStarJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "isStar", "com.cyvenor.ui.liveroom.utils.LiveChatListFactory",
                "com.cyvenor.ui.liveroom.bean.LiveChatDataEntity", "data", "", "boolean"), 97);
        getUserJoinStyleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("", "getUserJoinStyle", "com.cyvenor.ui.liveroom.utils.LiveChatListFactory",
                "android.content.Context:com.cyvenor.ui.liveroom.bean.LiveChatDataEntity", "ctx:data", "",
                "android.text.SpannableStringBuilder"), 108);
        getAttentionStarStyleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("", "getAttentionStarStyle", "com.cyvenor.ui.liveroom.utils.LiveChatListFactory",
                "android.content.Context:com.cyvenor.ui.liveroom.bean.LiveChatDataEntity", "ctx:data", "",
                "android.text.SpannableStringBuilder"), 123);
        getGiftStyleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("", "getGiftStyle", "com.cyvenor.ui.liveroom.utils.LiveChatListFactory",
                "android.content.Context:com.cyvenor.ui.liveroom.bean.LiveChatDataEntity", "ctx:data", "",
                "android.text.SpannableStringBuilder"), 135);
        appendJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("", "append", "com.cyvenor.ui.liveroom.utils.LiveChatListFactory",
                "android.text.SpannableStringBuilder:java.lang.CharSequence:java.lang.Object", "style:text:what", "",
                "void"), 154);
        getBarrageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getBarrage", "com.cyvenor.ui.liveroom.utils.LiveChatListFactory",
                "master.flame.danmaku.danmaku.model.android.DanmakuContext:com.cyvenor.ui.liveroom.bean.LiveChatDataEntity",
                "danmakuContext:entity", "", "master.flame.danmaku.danmaku.model.BaseDanmaku"), 169);
        getBaseDanmakuJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("", "getBaseDanmaku", "com.cyvenor.ui.liveroom.utils.LiveChatListFactory",
                "master.flame.danmaku.danmaku.model.android.DanmakuContext:com.rallerel.player.barrage.old.MgtvDanmakuRenderInfo",
                "danmakuContext:renderInfo", "", "master.flame.danmaku.danmaku.model.BaseDanmaku"), 188);
    }

    /**
     * Dispatches on data.type. 13 goes to the system style, 0 and 1 to the chat-content style, 2
     * and 3 to the gift style, 5 to the user-join style, and 17 to the attention-star style. For
     * example, an entry with type 3 falls through the first two tests and is matched by the third,
     * so it gets getGiftStyle's result.
     */
    static final SpannableStringBuilder selectStyle(Context ctx, LiveChatDataEntity data, JoinPoint thisJoinPoint) {
        // Start from an empty builder, so any type not listed below returns empty text rather than
        // null.
        SpannableStringBuilder result = new SpannableStringBuilder();

        if (data.type == 13) {
            result = getSystemContextStyle(ctx, data);
        } else if (data.type == 1
                || data.type == 0) {
            result = getContextStyle(ctx, data);
        } else if (data.type == 2
                || data.type == 3) {
            result = getGiftStyle(ctx, data);
        } else if (data.type == 5) {
            result = getUserJoinStyle(ctx, data);
        } else if (data.type == 17) {
            result = getAttentionStarStyle(ctx, data);
        }
        return result;
    }

    @WithTryCatchRuntime
    @NonNull
    public static SpannableStringBuilder getStyle(@NonNull Context ctx, @NonNull LiveChatDataEntity data) {
        try {
            GetStyleClosure closure = new GetStyleClosure(new Object[]{ctx, data, Factory.makeJP(getStyleJoinPoint, null, null, ctx, data)});
            SpannableStringBuilder result = (SpannableStringBuilder) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
            return result;
        } catch (Throwable thrown) {
            // rethrow never returns normally. The throw keyword is only there so the compiler
            // accepts that every path leaves the method; the original Throwable, checked or not,
            // is what propagates.
            throw rethrow(thrown);
        }
    }

    /**
     * Produces a single run, "<system_message>: <barrageContent>", with one span over all of it.
     * Because Java string concatenation is used, a null barrageContent shows up as the literal
     * text "null".
     */
    static final SpannableStringBuilder buildSystemStyle(Context ctx, LiveChatDataEntity data, JoinPoint thisJoinPoint) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        append(result, ctx.getString(R.string.system_message) + ": " + data.barrageContent,
                new ForegroundColorSpan(Color.parseColor("")));
        return result;
    }

    @WithTryCatchRuntime
    @NonNull
    private static SpannableStringBuilder getSystemContextStyle(@NonNull Context ctx, @NonNull LiveChatDataEntity data) {
        try {
            GetSystemContextStyleClosure closure = new GetSystemContextStyleClosure(new Object[]{ctx, data, Factory.makeJP(getSystemContextStyleJoinPoint, null, null, ctx, data)});
            SpannableStringBuilder result = (SpannableStringBuilder) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Colors the nickname prefix by star status. A star line colors both the prefix and the
     * message with the same highlight color. Any other line colors only "nickname: " in gray and
     * leaves the message text plain.
     */
    static final SpannableStringBuilder buildContextStyle(Context ctx, LiveChatDataEntity data, JoinPoint thisJoinPoint) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        // The highlight color is applied as two separate spans, one over the prefix and one over
        // the message, not as one span over the whole line.
        if (isStar(data)) {
            append(result, data.nickname + ": ",
                    new ForegroundColorSpan(ctx.getResources().getColor(com.teltenix.R.color.color_v60_mgtv)));
            append(result, data.barrageContent,
                    new ForegroundColorSpan(ctx.getResources().getColor(com.teltenix.R.color.color_v60_mgtv)));
        } else {
            append(result, data.nickname + ": ",
                    new ForegroundColorSpan(ctx.getResources().getColor(com.teltenix.R.color.base_middle_gray)));
            // A null or empty message is skipped, so a non-star line can end up as just "nickname:
            // ".
            if (!TextUtils.isEmpty(data.barrageContent)) {
                result.append(data.barrageContent);
            }
        }
        return result;
    }

    @WithTryCatchRuntime
    @NonNull
    private static SpannableStringBuilder getContextStyle(@NonNull Context ctx, @NonNull LiveChatDataEntity data) {
        try {
            GetContextStyleClosure closure = new GetContextStyleClosure(new Object[]{ctx, data, Factory.makeJP(getContextStyleJoinPoint, null, null, ctx, data)});
            SpannableStringBuilder result = (SpannableStringBuilder) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * True when the entry's role equals ADMIN_ROLE, or when the device uuid from DeviceUtil equals
     * the entry's uuid. TextUtils.equals treats two nulls as equal, so an entry with a null uuid
     * also matches when the device uuid is null.
     */
    static final boolean checkStar(LiveChatDataEntity data, JoinPoint thisJoinPoint) {
        return data.role == ADMIN_ROLE || TextUtils.equals(DeviceUtil.getUuid(), data.uuid);
    }

    @WithTryCatchRuntime
    public static boolean isStar(@NonNull LiveChatDataEntity data) {
        try {
            IsStarClosure closure = new IsStarClosure(new Object[]{data, Factory.makeJP(isStarJoinPoint, null, null, data)});
            boolean result = Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536)));
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Colors "nickname " with one span, then appends the localized user_join text without any
     * span, so only the name is colored.
     */
    static final SpannableStringBuilder buildUserJoinStyle(Context ctx, LiveChatDataEntity data, JoinPoint thisJoinPoint) {
        SpannableStringBuilder result = new SpannableStringBuilder();

        append(result, data.nickname + " ",
                new ForegroundColorSpan(Color.parseColor("")));
        result.append(ctx.getString(R.string.user_join));

        return result;
    }

    @WithTryCatchRuntime
    @NonNull
    private static SpannableStringBuilder getUserJoinStyle(@NonNull Context ctx, @NonNull LiveChatDataEntity data) {
        try {
            GetUserJoinStyleClosure closure = new GetUserJoinStyleClosure(new Object[]{ctx, data, Factory.makeJP(getUserJoinStyleJoinPoint, null, null, ctx, data)});
            SpannableStringBuilder result = (SpannableStringBuilder) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same shape as buildSystemStyle, but it reads data.content instead of barrageContent. A null
     * content therefore also renders as "null".
     */
    static final SpannableStringBuilder buildSystemContentStyle(Context ctx, LiveChatDataEntity data, JoinPoint thisJoinPoint) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        append(result, ctx.getString(R.string.system_message) + ": " + data.content,
                new ForegroundColorSpan(Color.parseColor("")));
        return result;
    }

    @WithTryCatchRuntime
    @NonNull
    private static SpannableStringBuilder getAttentionStarStyle(@NonNull Context ctx, @NonNull LiveChatDataEntity data) {
        try {
            GetAttentionStarStyleClosure closure = new GetAttentionStarStyleClosure(new Object[]{ctx, data, Factory.makeJP(getAttentionStarStyleJoinPoint, null, null, ctx, data)});
            SpannableStringBuilder result = (SpannableStringBuilder) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Colors "nickname: " with the highlight color or the gray color depending on isStar, then
     * appends data.tip with no span.
     */
    static final SpannableStringBuilder buildGiftStyle(Context ctx, LiveChatDataEntity data, JoinPoint thisJoinPoint) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (isStar(data)) {
            append(result, data.nickname + ": ",
                    new ForegroundColorSpan(ctx.getResources().getColor(com.teltenix.R.color.color_v60_mgtv)));
        } else {
            append(result, data.nickname + ": ",
                    new ForegroundColorSpan(ctx.getResources().getColor(com.teltenix.R.color.base_middle_gray)));
        }
        result.append(data.tip);
        return result;
    }

    @WithTryCatchRuntime
    @NonNull
    private static SpannableStringBuilder getGiftStyle(@NonNull Context ctx, @NonNull LiveChatDataEntity data) {
        try {
            GetGiftStyleClosure closure = new GetGiftStyleClosure(new Object[]{ctx, data, Factory.makeJP(getGiftStyleJoinPoint, null, null, ctx, data)});
            SpannableStringBuilder result = (SpannableStringBuilder) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Appends text and spans exactly the added characters. For example, if result already holds
     * "ab" (length 2), appending "cd" sets the span over [2, 4), and the earlier text keeps its
     * own styling.
     */
    static final void appendSpan(SpannableStringBuilder result, CharSequence text, Object what, JoinPoint thisJoinPoint) {
        // The start must be captured before the append, because afterwards result.length() already
        // includes the new text.
        int start = result.length();
        result.append(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of this run from
        // taking the same color. This is why the plain message text appended after a colored
        // prefix stays uncolored.
        result.setSpan(what, start, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @WithTryCatchRuntime
    private static void append(@NonNull SpannableStringBuilder result, @NonNull CharSequence text, @NonNull Object what) {
        try {
            AppendClosure closure = new AppendClosure(new Object[]{result, text, what, Factory.makeJP(appendJoinPoint, null, null, new Object[]{})});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds render info of type 4 from the entry's avatar, nickname and tip, and picks the star
     * or normal background with isStar. It returns null when no item could be created.
     */
    static final BaseDanmaku buildBarrage(DanmakuContext danmakuContext, LiveChatDataEntity data, JoinPoint thisJoinPoint) {
        MgtvDanmakuRenderInfo renderInfo = new MgtvDanmakuRenderInfo();
        renderInfo.type = 4;
        renderInfo.avatar = data.avatar;
        renderInfo.nickname = data.nickname;
        renderInfo.tip = data.tip;
        renderInfo.backgroundRes = (isStar(data) ? R.drawable.live_barrage_star_bg
                : R.drawable.live_barrage_nomal_bg);
        BaseDanmaku item = getBaseDanmaku(danmakuContext, renderInfo);
        if (item == null) {
            return null;
        }
        // This overrides whatever priority the item was given when it was created, so every chat
        // barrage ends up with priority 0.
        item.priority = 0;
        return item;
    }

    @Nullable
    @WithTryCatchRuntime
    public static BaseDanmaku getBarrage(@NonNull DanmakuContext danmakuContext, @NonNull LiveChatDataEntity data) {
        try {
            GetBarrageClosure closure = new GetBarrageClosure(new Object[]{danmakuContext, data, Factory.makeJP(getBarrageJoinPoint, null, null, danmakuContext, data)});
            BaseDanmaku result = (BaseDanmaku) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Asks the context's mDanmakuFactory for an item, returns null if the factory gives none, and
     * otherwise fills in the tag, shadow color, priority and time.
     */
    static final BaseDanmaku setupBarrage(DanmakuContext danmakuContext, MgtvDanmakuRenderInfo renderInfo, JoinPoint thisJoinPoint) {
        BaseDanmaku item = danmakuContext.mDanmakuFactory.createDanmaku(1, danmakuContext);
        if (item == null) {
            return null;
        }
        // The render info is carried on the item as its tag, which keeps the nickname, avatar, tip
        // and background with the item.
        item.tag = renderInfo;
        item.textShadowColor = -16777216;
        // Types 2 and 3 get priority 1 and every other type gets 0. For example, buildBarrage uses
        // type 4, which falls into the else branch and gets 0.
        if (renderInfo.type == 3) {
            item.priority = 1;
        } else if (renderInfo.type == 2) {
            item.priority = 1;
        } else {
            item.priority = 0;
        }
        // Every item gets the same fixed time value of 3000, whatever entry it came from.
        item.setTime(3000L);
        return item;
    }

    @Nullable
    @WithTryCatchRuntime
    private static BaseDanmaku getBaseDanmaku(@NonNull DanmakuContext danmakuContext, @NonNull MgtvDanmakuRenderInfo renderInfo) {
        try {
            GetBaseDanmakuClosure closure = new GetBaseDanmakuClosure(new Object[]{danmakuContext, renderInfo, Factory.makeJP(getBaseDanmakuJoinPoint, null, null, danmakuContext, renderInfo)});
            BaseDanmaku result = (BaseDanmaku) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
