/*
 * Builds and sends click statistics for live-room screens. A report method gathers the page of
 * origin, the ids passed in and any event-specific fields into a string map. getValue turns that
 * map into one URL-encoded key=value string, which goes to the shared ClickEventReporter2 under an
 * event code. Methods marked @WithTryCatchRuntime do no reporting in their own body: they build an
 * AspectJ join point from a static part, pack their arguments and that join point into a closure,
 * and hand it to LibTryCatchRuntimeAspect.excuteWithTryCatch. The _aroundBody methods near the end
 * take the same values in the same order and do the map building and reporting. initJoinPoints
 * must fill every static part before any wrapped method runs, so the static initializer calls it
 * first.
 */
package com.rallerel.oversea.live.erlang.liveroom.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import conversion.ArgConverter;

import weaving.JoinPointFactory;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;

import closure.ReportBuyCoinClosure;
import closure.ReportClickSubscribeBannerClosure;
import closure.ReportCommonParamsClosure;
import closure.ReportDlnaClosure;
import closure.ReportFollowClosure;
import closure.ReportFullScreenClosure;
import closure.ReportGetValueClosure;
import closure.ReportGiftClosure;
import closure.ReportH5Closure;
import closure.ReportHeadClosure;
import closure.ReportLiveParamsClosure;
import closure.ReportLockBtnClosure;
import closure.ReportNormalClosure;
import closure.ReportNormalWithResultClosure;
import closure.ReportPlayOrPauseClosure;
import closure.ReportSendChatClosure;
import closure.ReportSendGiftClosure;
import closure.ReportSendYellingClosure;
import closure.ReportShareClosure;
import closure.ReportShutBtnClosure;
import closure.ReportStarLiveParamsClosure;
import closure.ReportSwitchBarrageClosure;
import closure.ReportSwitchGiftClosure;

/**
 * Has only static members, so callers use it without an instance; all shared state lives in the
 * static fields below.
 */
public class ErlangLiveClickEvent {

    /**
     * Each code is the decimal string of its own suffix and is passed as the first argument to
     * reportLiverClick or reportImClick; reportNormal and reportNormalWithResult also accept any
     * such string as pos and pass it straight through.
     */
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_8 = "8";
    public static final String CODE_9 = "9";
    public static final String CODE_10 = "10";
    public static final String CODE_11 = "11";
    public static final String CODE_12 = "12";
    public static final String CODE_13 = "13";
    public static final String CODE_14 = "14";
    public static final String CODE_15 = "15";
    public static final String CODE_16 = "16";
    public static final String CODE_17 = "17";
    public static final String CODE_18 = "18";
    public static final String CODE_19 = "19";
    public static final String CODE_20 = "20";
    public static final String CODE_21 = "21";
    public static final String CODE_22 = "22";
    public static final String CODE_23 = "23";
    public static final String CODE_24 = "24";
    public static final String CODE_25 = "25";
    public static final String CODE_26 = "26";
    public static final String CODE_27 = "27";
    public static final String CODE_28 = "28";
    /**
     * reportNormal compares pos against CODE_26, CODE_32 and CODE_33 to choose an extra fcv suffix
     * for those codes.
     */
    public static final String CODE_32 = "32";
    public static final String CODE_33 = "33";
    public static final String CODE_42 = "42";

    /**
     * Codes 48 to 52 go with DLNA, play or pause, shut button, lock button and live screen
     * reports, in that order.
     */
    public static final String CODE_48 = "48";
    public static final String CODE_49 = "49";
    public static final String CODE_50 = "50";
    public static final String CODE_51 = "51";
    public static final String CODE_52 = "52";

    /**
     * CODE_55 is sent by reportHostMsg, CODE_53 by reportLiveEvent53 and CODE_54 by
     * reportLiveRoomEnter.
     */
    public static final String CODE_55 = "55";
    public static final String CODE_53 = "53";
    public static final String CODE_54 = "54";

    /**
     * CODE_56 and CODE_56_ALT hold the same string, so either one matches "56". CODE_56 and
     * CODE_57 go through reportImClick rather than reportLiverClick, for star-live enter and exit.
     */
    public static final String CODE_56 = "56";
    public static final String CODE_56_ALT = "56";
    public static final String CODE_57 = "57";

    /**
     * CODE_59 is used by reportRecharge and CODE_60 by the subscribe-banner body; CODE_60_ALT
     * holds the same value as CODE_60.
     */
    public static final String CODE_59 = "59";
    public static final String CODE_60_ALT = "60";
    public static final String CODE_60 = "60";

    /**
     * Static parts stay null until initJoinPoints assigns them. Each wrapped method passes its own
     * static part to JoinPointFactory, so renaming or removing one means changing both
     * initJoinPoints and the method that reads it.
     */
    public static JoinPoint.StaticPart followJoinPoint;
    public static JoinPoint.StaticPart shareJoinPoint;
    public static JoinPoint.StaticPart lockBtnJoinPoint;
    public static JoinPoint.StaticPart shutBtnJoinPoint;
    public static JoinPoint.StaticPart giftJoinPoint;
    public static JoinPoint.StaticPart sendYellingJoinPoint;
    public static JoinPoint.StaticPart sendChatJoinPoint;
    public static JoinPoint.StaticPart sendGiftJoinPoint;
    public static JoinPoint.StaticPart buyCoinJoinPoint;
    public static JoinPoint.StaticPart headJoinPoint;
    public static JoinPoint.StaticPart switchBarrageJoinPoint;
    public static JoinPoint.StaticPart switchGiftJoinPoint;
    public static JoinPoint.StaticPart fullScreenJoinPoint;
    public static JoinPoint.StaticPart h5JoinPoint;
    public static JoinPoint.StaticPart normalJoinPoint;
    public static JoinPoint.StaticPart normalWithResultJoinPoint;
    public static JoinPoint.StaticPart createCommonParamsJoinPoint;
    public static JoinPoint.StaticPart getValueJoinPoint;
    public static JoinPoint.StaticPart playOrPauseJoinPoint;
    public static JoinPoint.StaticPart dlnaJoinPoint;
    public static JoinPoint.StaticPart subscribeBannerJoinPoint;
    public static JoinPoint.StaticPart createStarLiveParamsJoinPoint;
    public static JoinPoint.StaticPart createLiveParamsJoinPoint;

    /**
     * Page-of-origin values written into every map as fpn and fpid. They are public and mutable,
     * so a value set once is used by every later report until it is changed. The builders turn
     * null or empty into "", so the key is always present, e.g. "fpn=".
     */
    public static String fromPageName;
    public static String fromPageId;

    /**
     * Fetched once during class initialization with the application context and never reassigned,
     * so every report in this class goes through this one instance.
     */
    public static final ClickEventReporter2 statisticsReporter;

    static {
        // Must come before any use of the report methods: all the wrapped methods read the static
        // parts that this call fills in.
        initJoinPoints();
        fromPageName = "";
        fromPageId = "";
        // AppContext.getContext() must already return a usable context when this class is first
        // loaded, because the reporter instance is obtained here.
        statisticsReporter = ClickEventReporter2.getInstance(AppContext.getContext());
    }

    /**
     * The args array matches reportFollow_aroundBody2's parameters, and that body sends the common
     * map under CODE_1. Anything excuteWithTryCatch throws leaves through the declared throws
     * Throwable.
     */
    @WithTryCatchRuntime
    public static final void reportFollow(@NonNull String cameraId, @NonNull String activityId) throws Throwable {
        // The two nulls are the this and target objects, which a static method does not have; the
        // arguments are recorded so the join point describes this call.
        JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(followJoinPoint, null, null, cameraId, activityId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {cameraId, activityId, joinPoint};
        // The closure gets the argument array with the join point as its last element, and
        // bindJoinPoint is applied before the closure is handed to the aspect.
        aspect.excuteWithTryCatch(new ReportFollowClosure(args).bindJoinPoint(65536));
    }

    /**
     * Unlike reportFollow, this declares no checked exception: any Throwable is caught and
     * rethrown through rethrowUnchecked, so callers need no try block. The matching body sends
     * CODE_7.
     */
    @WithTryCatchRuntime
    public static final void reportShare(@NonNull String cameraId, @NonNull String activityId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(shareJoinPoint, null, null, cameraId, activityId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {cameraId, activityId, joinPoint};
            aspect.excuteWithTryCatch(new ReportShareClosure(args).bindJoinPoint(65536));
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws and never returns; the throw keyword here only tells
            // the compiler that the catch block ends.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * status is boxed with ArgConverter.boxInt because the join point and the closure arguments
     * are Object arrays. The matching body adds it as a string and sends CODE_51.
     */
    @WithTryCatchRuntime
    public static final void reportLockBtn(@NonNull String cameraId, @NonNull String activityId, @NonNull int status) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(lockBtnJoinPoint, null, null,
                    new Object[]{cameraId, activityId, ArgConverter.boxInt(status)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order cameraId, activityId, status, joinPoint must match
            // reportLockBtn_aroundBody0's parameter list.
            Object[] args = {cameraId, activityId, ArgConverter.boxInt(status), joinPoint};
            aspect.excuteWithTryCatch(new ReportLockBtnClosure(args).bindJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Both ints are boxed in the same order as in reportShutBtn_aroundBody100's parameters; the
     * body sends CODE_50 with status and msgtype added.
     */
    @WithTryCatchRuntime
    public static final void reportShutBtn(@NonNull String cameraId, @NonNull String activityId, @NonNull int status, int msgType)
            throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(shutBtnJoinPoint, null, null,
                new Object[]{cameraId, activityId, ArgConverter.boxInt(status), ArgConverter.boxInt(msgType)});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {cameraId, activityId, ArgConverter.boxInt(status), ArgConverter.boxInt(msgType), joinPoint};
        aspect.excuteWithTryCatch(new ReportShutBtnClosure(args).bindJoinPoint(65536));
    }

    /**
     * Wraps failures the same way reportShare does; the matching body sends the plain common map
     * under CODE_6.
     */
    @WithTryCatchRuntime
    public static final void reportGift(@NonNull String cameraId, @NonNull String activityId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(giftJoinPoint, null, null, cameraId, activityId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {cameraId, activityId, joinPoint};
            aspect.excuteWithTryCatch(new ReportGiftClosure(args).bindJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * result and num are copied into the map under the same key names by the body, which sends
     * CODE_11.
     */
    @WithTryCatchRuntime
    public static final void reportSendYelling(@NonNull String cameraId, @NonNull String activityId, @NonNull String result, @NonNull String num) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(sendYellingJoinPoint, null, null,
                    new Object[]{cameraId, activityId, result, num});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {cameraId, activityId, result, num, joinPoint};
            aspect.excuteWithTryCatch(new ReportSendYellingClosure(args).bindJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The body adds result to the common map and sends CODE_10.
     */
    @WithTryCatchRuntime
    public static final void reportSendChat(@NonNull String cameraId, @NonNull String activityId, @NonNull String result) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(sendChatJoinPoint, null, null,
                    new Object[]{cameraId, activityId, result});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {cameraId, activityId, result, joinPoint};
            aspect.excuteWithTryCatch(new ReportSendChatClosure(args).bindJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Same four-argument shape as reportSendYelling, but the body sends CODE_12 and any Throwable
     * reaches the caller through the throws clause.
     */
    @WithTryCatchRuntime
    public static final void reportSendGift(@NonNull String cameraId, @NonNull String activityId, @NonNull String result, @NonNull String num)
            throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(sendGiftJoinPoint, null, null,
                new Object[]{cameraId, activityId, result, num});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {cameraId, activityId, result, num, joinPoint};
        aspect.excuteWithTryCatch(new ReportSendGiftClosure(args).bindJoinPoint(65536));
    }

    /**
     * The body adds result and num and sends CODE_16.
     */
    @WithTryCatchRuntime
    public static final void reportBuyCoin(@NonNull String cameraId, @NonNull String activityId, @NonNull String result, @NonNull String num)
            throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(buyCoinJoinPoint, null, null,
                new Object[]{cameraId, activityId, result, num});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {cameraId, activityId, result, num, joinPoint};
        aspect.excuteWithTryCatch(new ReportBuyCoinClosure(args).bindJoinPoint(65536));
    }

    /**
     * The body sends the plain common map under CODE_21.
     */
    @WithTryCatchRuntime
    public static final void reportHead(@NonNull String cameraId, @NonNull String activityId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(headJoinPoint, null, null, cameraId, activityId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {cameraId, activityId, joinPoint};
        aspect.excuteWithTryCatch(new ReportHeadClosure(args).bindJoinPoint(65536));
    }

    /**
     * open is boxed with ArgConverter.boxBoolean; the body maps true to switch=1 and false to
     * switch=2 and sends CODE_19.
     */
    @WithTryCatchRuntime
    public static final void reportSwitchBarrage(@NonNull String cameraId, @NonNull String activityId, boolean open) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(switchBarrageJoinPoint, null, null,
                new Object[]{cameraId, activityId, ArgConverter.boxBoolean(open)});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {cameraId, activityId, ArgConverter.boxBoolean(open), joinPoint};
        aspect.excuteWithTryCatch(new ReportSwitchBarrageClosure(args).bindJoinPoint(65536));
    }

    /**
     * Same switch mapping as reportSwitchBarrage, but sent under CODE_20.
     */
    @WithTryCatchRuntime
    public static final void reportSwitchGift(@NonNull String cameraId, @NonNull String activityId, boolean open) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(switchGiftJoinPoint, null, null,
                new Object[]{cameraId, activityId, ArgConverter.boxBoolean(open)});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {cameraId, activityId, ArgConverter.boxBoolean(open), joinPoint};
        aspect.excuteWithTryCatch(new ReportSwitchGiftClosure(args).bindJoinPoint(65536));
    }

    /**
     * The body sends the plain common map under CODE_22; any Throwable is rethrown unchecked.
     */
    @WithTryCatchRuntime
    public static final void reportFullScreen(@NonNull String cameraId, @NonNull String activityId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(fullScreenJoinPoint, null, null, cameraId, activityId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {cameraId, activityId, joinPoint};
            aspect.excuteWithTryCatch(new ReportFullScreenClosure(args).bindJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * @param cameraId   直播流地址
     * @param activityId 赛事id
     * @param url        跳转的url
     */
    @WithTryCatchRuntime
    public static final void reportH5(@NonNull String cameraId, @NonNull String activityId, @NonNull String url) throws Throwable {
        // url is stored in the map as given; getValue encodes the whole joined string once, and
        // the body sends it under CODE_17.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(h5JoinPoint, null, null,
                new Object[]{cameraId, activityId, url});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {cameraId, activityId, url, joinPoint};
        aspect.excuteWithTryCatch(new ReportH5Closure(args).bindJoinPoint(65536));
    }

    /**
     * Here pos is the event code itself rather than a field in the map; see
     * reportNormal_aroundBody26 for the suffix rule.
     */
    @WithTryCatchRuntime
    public static final void reportNormal(@NonNull String cameraId, @NonNull String activityId, @NonNull String pos) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(normalJoinPoint, null, null,
                    new Object[]{cameraId, activityId, pos});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {cameraId, activityId, pos, joinPoint};
            aspect.excuteWithTryCatch(new ReportNormalClosure(args).bindJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * pos is sent as the event code and result becomes a map entry.
     */
    @WithTryCatchRuntime
    public static final void reportNormalWithResult(@NonNull String cameraId, @NonNull String activityId, @NonNull String pos, @NonNull String result)
            throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(normalWithResultJoinPoint, null, null,
                new Object[]{cameraId, activityId, pos, result});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {cameraId, activityId, pos, result, joinPoint};
        aspect.excuteWithTryCatch(new ReportNormalWithResultClosure(args).bindJoinPoint(65536));
    }

    /**
     * isPlaying is inverted into a status string by the body, true giving 0 and false giving 1,
     * sent under CODE_49.
     */
    @WithTryCatchRuntime
    public static final void reportPlayOrPause(@NonNull String cameraId, @NonNull String activityId, boolean isPlaying) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(playOrPauseJoinPoint, null, null,
                    new Object[]{cameraId, activityId, ArgConverter.boxBoolean(isPlaying)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {cameraId, activityId, ArgConverter.boxBoolean(isPlaying), joinPoint};
            aspect.excuteWithTryCatch(new ReportPlayOrPauseClosure(args).bindJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The body sends the plain common map under CODE_48.
     */
    @WithTryCatchRuntime
    public static final void reportDLNA(@NonNull String cameraId, @NonNull String activityId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(dlnaJoinPoint, null, null, cameraId, activityId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {cameraId, activityId, joinPoint};
        aspect.excuteWithTryCatch(new ReportDlnaClosure(args).bindJoinPoint(65536));
    }

    /**
     * bannerId comes first in both the join point and the argument array, matching
     * reportClickSubscribeBanner_aroundBody86; that body builds its own map without fpn or fpid.
     */
    @WithTryCatchRuntime
    public static void reportClickSubscribeBanner(String bannerId, String activityId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(subscribeBannerJoinPoint, null, null, bannerId, activityId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {bannerId, activityId, joinPoint};
        aspect.excuteWithTryCatch(new ReportClickSubscribeBannerClosure(args).bindJoinPoint(65536));
    }

    /**
     * Not wrapped by the aspect itself, although createLiveParams and getValue are. It adds screen
     * to the live map and sends CODE_52.
     */
    public static final void reportLiveScreen(@NonNull String cameraId, @NonNull String activityId, String screen) throws Throwable {
        HashMap<String, String> params = createLiveParams(cameraId, activityId);
        params.put("screen", screen);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_52, value);
    }

    /**
     * @param roomId     直播间Id
     * @param activityId 赛事id
     */
    public static void reportStarLiveEnter(String roomId, String activityId) throws Throwable {
        // The star-live map already carries fcv=c_starmicrophonepop; this sends it through
        // reportImClick under CODE_56.
        HashMap<String, String> params = createStarLiveParams(roomId, activityId);
        String value = getValue(params);
        statisticsReporter.reportImClick(CODE_56, value);
    }

    /**
     * @param roomId     直播间Id
     * @param activityId 赛事id
     */
    public static void reportStarLiveExit(String roomId, String activityId) throws Throwable {
        // Same map as reportStarLiveEnter, sent under CODE_57.
        HashMap<String, String> params = createStarLiveParams(roomId, activityId);
        String value = getValue(params);
        statisticsReporter.reportImClick(CODE_57, value);
    }

    /**
     * Same map again, sent through reportImClick under CODE_42.
     */
    public static void reportStarLiveTab(String roomId, String activityId) throws Throwable {
        HashMap<String, String> params = createStarLiveParams(roomId, activityId);
        String value = getValue(params);
        statisticsReporter.reportImClick(CODE_42, value);
    }

    /**
     * Sends the live map unchanged under CODE_54.
     */
    public static final void reportLiveRoomEnter(@NonNull String cameraId, @NonNull String activityId, @NonNull String roomId)
            throws Throwable {
        HashMap<String, String> params = createLiveParams(cameraId, activityId);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_54, value);
    }

    /**
     * Sends the live map unchanged under CODE_53.
     */
    public static final void reportLiveEvent53(@NonNull String cameraId, @NonNull String activityId) throws Throwable {
        HashMap<String, String> params = createLiveParams(cameraId, activityId);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_53, value);
    }

    /**
     * Adds a fixed fcv of c_liverhostmsgpop to the live map and sends CODE_55.
     */
    public static final void reportHostMsg(@NonNull String cameraId, @NonNull String activityId, @NonNull String msg)
            throws Throwable {
        HashMap<String, String> params = createLiveParams(cameraId, activityId);
        params.put("fcv", "c_liverhostmsgpop");
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_55, value);
    }

    /**
     * Builds the same four fields as createCommonParams_aroundBody34 inline rather than through
     * the aspect, then adds screen and sends CODE_59.
     */
    public static final void reportRecharge(@NonNull String cameraId, @NonNull String activityId, @NonNull String screen)
            throws Throwable {
        HashMap<String, String> params = new HashMap<>();
        params.put("fpn", TextUtils.isEmpty(fromPageName) ? "" : fromPageName);
        params.put("fpid", TextUtils.isEmpty(fromPageId) ? "" : fromPageId);
        params.put("cameraid", cameraId);
        params.put("activityid", activityId);
        params.put("screen", screen);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_59, value);
    }

    //-------------------------------------底层参数组装-------------------------------------

    @NonNull
    @WithTryCatchRuntime
    private static final HashMap<String, String> createCommonParams(@NonNull String cameraId, @NonNull String activityId)
            throws Throwable {
        // Returns the map produced by the closure, whose arguments match
        // createCommonParams_aroundBody34; that builder makes a fresh map on each call, so callers
        // may add keys to it.
        JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(createCommonParamsJoinPoint, null, null, cameraId, activityId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {cameraId, activityId, joinPoint};
        // The raw HashMap cast assumes the aspect hands back the closure's result unchanged.
        return (HashMap) aspect.excuteWithTryCatch(new ReportCommonParamsClosure(args).bindJoinPoint(65536));
    }

    /**
     * The closure arguments match createLiveParams_aroundBody36, which stores the second value
     * under roomid rather than activityid.
     */
    @NonNull
    @WithTryCatchRuntime
    private static final HashMap<String, String> createLiveParams(@NonNull String cameraId, @NonNull String activityId)
            throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(createLiveParamsJoinPoint, null, null, cameraId, activityId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {cameraId, activityId, joinPoint};
        return (HashMap) aspect.excuteWithTryCatch(new ReportLiveParamsClosure(args).bindJoinPoint(65536));
    }

    @WithTryCatchRuntime
    private static HashMap<String, String> createStarLiveParams(String roomId, String activityId) throws Throwable {
        // roomId takes the first slot here, matching createStarLiveParams_aroundBody38's parameter
        // order.
        JoinPoint joinPoint = JoinPointFactory.makeTwoArgJoinPoint(createStarLiveParamsJoinPoint, null, null, roomId, activityId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {roomId, activityId, joinPoint};
        return (HashMap) aspect.excuteWithTryCatch(new ReportStarLiveParamsClosure(args).bindJoinPoint(65536));
    }

    /**
     * Uses the one-argument join point form because getValue has a single parameter. A null map is
     * allowed and ends up encoded as an empty string.
     */
    @NonNull
    @WithTryCatchRuntime
    private static final String getValue(@Nullable HashMap<String, String> param) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeOneArgJoinPoint(getValueJoinPoint, null, null, param);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {param, joinPoint};
        return (String) aspect.excuteWithTryCatch(new ReportGetValueClosure(args).bindJoinPoint(65536));
    }

    // Builds the static join point descriptors used by the woven report methods; the creation order assigns their ids.
    public static void initJoinPoints() {
        // The factory is keyed by source file name and class; every static part below comes from
        // it.
        JoinPointFactory
                factory = new JoinPointFactory("ErlangLiveClickEvent.java", ErlangLiveClickEvent.class);
        // Each signature string lists the method name, declaring class, colon-separated parameter
        // types, parameter names and return type; these must stay in step with the real method if
        // its parameters change.
        followJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportFollow", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String", "cameraId:activityId", "", "void"), 142);
        shareJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportShare", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String", "cameraId:activityId", "", "void"), 151);
        switchBarrageJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportSwitchBarrage", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String:boolean", "cameraId:activityId:open", "", "void"), 260);
        switchGiftJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportSwitchGift", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String:boolean", "cameraId:activityId:open", "", "void"), 274);
        fullScreenJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportFullScreen", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String", "cameraId:activityId", "", "void"), 287);
        h5JoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportH5", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String:java.lang.String", "cameraId:activityId:url", "", "void"), 299);
        normalJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportNormal", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String:java.lang.String", "cameraId:activityId:pos", "", "void"), 311);
        normalWithResultJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportNormalWithResult", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "cameraId:activityId:pos:result", "", "void"), 331);
        // The private builders and getValue describe HashMap or String return types rather than
        // void, matching their real return types.
        createCommonParamsJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("1a", "createCommonParams", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String", "cameraId:activityId", "", "java.util.HashMap"), 344);
        getValueJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("1a", "getValue", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.util.HashMap", "param", "", "java.lang.String"), 359);
        playOrPauseJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportPlayOrPause", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String:boolean", "cameraId:activityId:isPlaying", "", "void"), 384);
        dlnaJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportDLNA", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String", "cameraId:activityId", "", "void"), 394);
        lockBtnJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportLockBtn", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String:int", "cameraId:activityId:status", "", "void"), 161);
        // Lists bannerId before activityId, matching reportClickSubscribeBanner's parameter order.
        subscribeBannerJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("9", "reportClickSubscribeBanner", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String", "bannerId:activityId", "", "void"), 461);
        createStarLiveParamsJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("a", "createStarLiveParams", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String", "roomId:activityId", "", "java.util.HashMap"), 472);
        createLiveParamsJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("1a", "createLiveParams", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String", "cameraId:activityId", "", "java.util.HashMap"), 502);
        shutBtnJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportShutBtn", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String:int:int", "cameraId:activityId:status:msgtype", "", "void"), 172);
        giftJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportGift", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String", "cameraId:activityId", "", "void"), 183);
        sendYellingJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportSendYelling", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "cameraId:activityId:result:num", "", "void"), 195);
        sendChatJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportSendChat", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String:java.lang.String", "cameraId:activityId:result", "", "void"), 206);
        sendGiftJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportSendGift", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "cameraId:activityId:result:num", "", "void"), 220);
        buyCoinJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportBuyCoin", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "cameraId:activityId:result:num", "", "void"), 235);
        headJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("19", "reportHead", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent", "java.lang.String:java.lang.String", "cameraId:activityId", "", "void"), 248);
    }

    //-------------------------------------切面方法体-------------------------------------

    public static final void reportLockBtn_aroundBody0(String cameraId, String activityId, int status, JoinPoint joinPoint) throws Throwable {
        // Example: status 2 adds status=2 to the common map before it is encoded and sent under
        // CODE_51.
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        params.put("status", String.valueOf(status));
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_51, value);
    }

    /**
     * Sends the fpn, fpid, cameraid and activityid pairs with nothing added, under CODE_1.
     */
    public static final void reportFollow_aroundBody2(String cameraId, String activityId, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_1, value);
    }

    /**
     * Same common map as the follow body, sent under CODE_7.
     */
    public static final void reportShare_aroundBody4(String cameraId, String activityId, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_7, value);
    }

    /**
     * Example: status 1 and msgType 3 add status=1 and msgtype=3 before the map is sent under
     * CODE_50.
     */
    public static final void reportShutBtn_aroundBody100(String cameraId, String activityId, int status, int msgType, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        params.put("status", String.valueOf(status));
        params.put("msgtype", String.valueOf(msgType));
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_50, value);
    }

    /**
     * Sends the common map under CODE_6.
     */
    public static final void reportGift_aroundBody6(String cameraId, String activityId, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_6, value);
    }

    /**
     * HashMap accepts null values, so a null result or num is kept and later written by getValue
     * as "result=" or "num=".
     */
    public static final void reportSendYelling_aroundBody8(String cameraId, String activityId, String result, String num, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        params.put("result", result);
        params.put("num", num);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_11, value);
    }

    /**
     * Adds result only and sends CODE_10.
     */
    public static final void reportSendChat_aroundBody10(String cameraId, String activityId, String result, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        params.put("result", result);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_10, value);
    }

    /**
     * Same fields as the yelling body, sent under CODE_12.
     */
    public static final void reportSendGift_aroundBody12(String cameraId, String activityId, String result, String num, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        params.put("result", result);
        params.put("num", num);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_12, value);
    }

    /**
     * Same fields again, sent under CODE_16.
     */
    public static final void reportBuyCoin_aroundBody14(String cameraId, String activityId, String result, String num, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        params.put("result", result);
        params.put("num", num);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_16, value);
    }

    /**
     * Sends the common map under CODE_21.
     */
    public static final void reportHead_aroundBody16(String cameraId, String activityId, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_21, value);
    }

    /**
     * open=true gives switch=1 and open=false gives switch=2, sent under CODE_19.
     */
    public static final void reportSwitchBarrage_aroundBody18(String cameraId, String activityId, boolean open, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        params.put("switch", open ? "1" : "2");
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_19, value);
    }

    /**
     * Same mapping as the barrage switch, sent under CODE_20.
     */
    public static final void reportSwitchGift_aroundBody20(String cameraId, String activityId, boolean open, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        params.put("switch", open ? "1" : "2");
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_20, value);
    }

    /**
     * Sends the common map under CODE_22.
     */
    public static final void reportFullScreen_aroundBody22(String cameraId, String activityId, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_22, value);
    }

    /**
     * The url goes in as one value, and its characters are encoded together with the rest of the
     * joined string.
     */
    public static final void reportH5_aroundBody24(String cameraId, String activityId, String url, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        params.put("url", url);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_17, value);
    }

    // pos is the event code; popup codes get an extra fcv suffix on the encoded value
    public static final void reportNormal_aroundBody26(String cameraId, String activityId, String pos, JoinPoint joinPoint) throws Throwable {
        // The common map always has four keys, so value is empty only when getValue's encoding
        // step fails; in that case no suffix is added.
        String value = getValue(createCommonParams(cameraId, activityId));
        if (!TextUtils.isEmpty(value)) {
            // TextUtils.equals treats null as unequal to any code, so a null pos gets no suffix
            // and is still passed on as the code.
            if (TextUtils.equals(CODE_26, pos)) {
                value = value + "&fcv=c_nopointspop";
            } else if (TextUtils.equals(CODE_33, pos) || TextUtils.equals(CODE_32, pos)) {
                value = value + "&fcv=c_liverapptpop";
            }
        }
        // Example: pos "32" sends code 32 with "&fcv=c_liverapptpop" appended to the already
        // encoded value.
        statisticsReporter.reportLiverClick(pos, value);
    }

    // pos is the event code
    public static final void reportNormalWithResult_aroundBody28(String cameraId, String activityId, String pos, String result, JoinPoint joinPoint) throws Throwable {
        // Unlike reportNormal, no fcv suffix is chosen here; pos is always sent as given.
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        params.put("result", result);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(pos, value);
    }

    /**
     * Returns a new map on each call, so one report adding keys never affects another.
     */
    public static final HashMap<String, String> createCommonParams_aroundBody34(String cameraId, String activityId, JoinPoint joinPoint) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fpn", TextUtils.isEmpty(fromPageName) ? "" : fromPageName);
        params.put("fpid", TextUtils.isEmpty(fromPageId) ? "" : fromPageId);
        params.put("cameraid", cameraId);
        params.put("activityid", activityId);
        return params;
    }

    /**
     * Stores its second parameter under roomid and writes no activityid key.
     */
    public static final HashMap<String, String> createLiveParams_aroundBody36(String cameraId, String roomId, JoinPoint joinPoint) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fpn", TextUtils.isEmpty(fromPageName) ? "" : fromPageName);
        params.put("fpid", TextUtils.isEmpty(fromPageId) ? "" : fromPageId);
        params.put("cameraid", cameraId);
        params.put("roomid", roomId);
        return params;
    }

    /**
     * fcv is fixed for every star-live map, so all three star-live reports carry the same fcv
     * value.
     */
    public static final HashMap<String, String> createStarLiveParams_aroundBody38(String roomId, String activityId, JoinPoint joinPoint) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fpn", TextUtils.isEmpty(fromPageName) ? "" : fromPageName);
        params.put("fpid", TextUtils.isEmpty(fromPageId) ? "" : fromPageId);
        params.put("roomid", roomId);
        params.put("activityid", activityId);
        params.put("fcv", "c_starmicrophonepop");
        return params;
    }

    // Joins the entries as key=value pairs with '&' and URL-encodes the result
    public static final String getValue_aroundBody40(HashMap<String, String> params, JoinPoint joinPoint) {
        // Starts empty; a null map skips the loop and leaves it empty, which encodes to "".
        StringBuffer buffer = new StringBuffer();
        if (params != null) {
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            // HashMap order is not defined, so the pairs may come out in any order and readers
            // must match them by key.
            for (Map.Entry<String, String> entry : entrySet) {
                // A null or empty value is written as "key=". A null key, which HashMap allows,
                // comes out as the text "null" through string concatenation.
                buffer.append(entry.getKey() + "="
                        + (TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue()));
                buffer.append("&");
            }
        }
        // Drops the trailing '&' after the last pair. Example: {cameraid=c1, activityid=a9} gives
        // "cameraid=c1&activityid=a9", which encodes to "cameraid%3Dc1%26activityid%3Da9".
        if (buffer.length() != 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        String dstr = buffer.toString();
        try {
            // URLEncoder.encode with a charset name declares UnsupportedEncodingException; any
            // exception is printed and falls through to the empty return.
            return URLEncoder.encode(dstr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sends the common map under CODE_48.
     */
    public static final void reportDLNA_aroundBody56(String cameraId, String activityId, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_48, value);
    }

    /**
     * isPlaying=true adds status=0 and false adds status=1, sent under CODE_49.
     */
    public static final void reportPlayOrPause_aroundBody84(String cameraId, String activityId, boolean isPlaying, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = createCommonParams(cameraId, activityId);
        params.put("status", isPlaying ? "0" : "1");
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_49, value);
    }

    /**
     * Builds its own two-key map with no fpn or fpid, then sends CODE_60.
     */
    public static final void reportClickSubscribeBanner_aroundBody86(String bannerId, String activityId, JoinPoint joinPoint) throws Throwable {
        HashMap<String, String> params = new HashMap<>();
        params.put("activityid", activityId);
        params.put("bannerid", bannerId);
        String value = getValue(params);
        statisticsReporter.reportLiverClick(CODE_60, value);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, and the generic cast is erased at
        // run time, so checked throwables pass through undeclared and unchanged.
        throw (T) thrown;
    }
}
