/*
 * Holds one live-room vote activity and decides how it should be shown. Entities come from chat
 * messages through createBy10001 (showType 0, a fixed icon) or createBy10011 (showType 1, a
 * countdown with times and two icons), or from getCloseEntity. The predicates isClose, isCloseH5,
 * isPermanent and isCountDown sort an entity by showType, autoJump, URL, icons and times, and
 * badData is true only when none of them holds. Each public method builds a join point from a
 * static part set in the static initializer and runs through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, while the checks and factories themselves sit in
 * the static *_aroundBody methods at the end.
 */
package com.rallerel.oversea.live.erlang.vote;

import android.text.TextUtils;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangChildMqttEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import aopruntime.JoinPointFactory;

import json.JsonUtils;

import app.vote.AutoOpenH5Prefs;
import app.vote.VoteIsPermanentAccessor;
import app.vote.VoteCountDownTimeAccessor;
import app.vote.VoteIsCloseAccessor;
import app.vote.VoteIsCloseH5Accessor;
import app.vote.VoteCanAutoJumpAccessor;
import app.vote.VoteCreateBy10011Invoker;
import app.vote.VoteBadDataAccessor;
import app.vote.VoteToStringInvoker;
import app.vote.VoteCreateBy10001Invoker;
import app.vote.VoteGetCloseEntityInvoker;
import app.vote.VoteIsSameInvoker;
import app.vote.VoteIsCountDownAccessor;

import aopconversion.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class LiveVoteEntity implements JsonInterface {
    private static final int TYPE_PERMANENT = 0;
    private static final int TYPE_COUNT_DOWN = 1;

    /**
     * Each join point descriptor belongs to one wrapped method and is assigned in ajc$preClinit.
     * Which method it belongs to follows the signature it is built from, not its numeric suffix:
     * ajc$tjp_7 is isClose and ajc$tjp_0 is createBy10011.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;

    /**
     * 活动id
     */
    public String id;

    /**
     * 展示类型
     */
    public int showType;

    /**
     * 固定icon地址
     */
    public String permanentIcon;

    /**
     * 倒计时icon地址
     */
    public String voteSoonIcon;

    /**
     * 活动进行中icon地址
     */
    public String votingIcon;

    /**
     * 活动开始倒计时时间
     */
    public long beginVoteTime;

    /**
     * 活动结束倒计时时间
     */
    public long endVoteTime;

    /**
     * 活动开始时间 = endVoteTime - voteCountDownTime
     */
    public int voteCountDownTime;

    /**
     * 当前时间（秒）
     */
    public long systemCurrentTime;
    /**
     * H5地址
     */
    public String url;

    /**
     * 跳转标记，"-1" 表示关闭，"0" 表示关闭H5
     */
    public String autoJump;

    /**
     * 是否允许在竖屏显示该活动
     */
    public boolean allowShowVer;

    static {
        // This must run before any public method is used, because every wrapper reads one of the
        // static parts it assigns.
        ajc$preClinit();
    }

    @WithTryCatchRuntime
    public boolean isClose() {
        try {
            // The join point records this as both the executing object and the target. The args
            // array holds the instance first and the join point last, and the aspect's Object
            // result is unboxed by ArgConverter.
            JoinPoint joinPoint = JoinPointFactory.makeJP(ajc$tjp_7, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new VoteIsCloseAccessor(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unchanged. The helper only casts, so no throws
            // clause is needed.
            throw rethrowUnchecked(thrown);
        }
    }

    @WithTryCatchRuntime
    public boolean isCloseH5() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(ajc$tjp_8, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new VoteIsCloseH5Accessor(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @WithTryCatchRuntime
    public boolean canAutoJump() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(ajc$tjp_9, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new VoteCanAutoJumpAccessor(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Same wrapper shape as isClose. It rethrows through rethrow instead of rethrowUnchecked, and
     * the two behave identically.
     */
    @WithTryCatchRuntime
    public boolean isPermanent() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(ajc$tjp_5, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new VoteIsPermanentAccessor(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public boolean isCountDown() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(ajc$tjp_4, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new VoteIsCountDownAccessor(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public long getVoteCountDownTime() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(ajc$tjp_6, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The aspect returns a boxed value, and ArgConverter.longValue turns it back into the
            // long countdown computed in getVoteCountDownTime_aroundBody12.
            return ArgConverter.longValue(aspect.excuteWithTryCatch(new VoteCountDownTimeAccessor(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @WithTryCatchRuntime
    public boolean isSame(LiveVoteEntity otherVote) {
        try {
            // makeJPWithArg also records otherVote as the method argument. The args order is
            // instance, otherVote, then join point.
            JoinPoint joinPoint = JoinPointFactory.makeJPWithArg(ajc$tjp_3, this, this, otherVote);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, otherVote, joinPoint};
            return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new VoteIsSameInvoker(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @WithTryCatchRuntime
    public boolean badData() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(ajc$tjp_10, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new VoteBadDataAccessor(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * 构造一个关闭投票的实体
     */
    @WithTryCatchRuntime
    public static LiveVoteEntity getCloseEntity() {
        try {
            // A static factory has no instance, so the join point's this and target are null and
            // args carries only the join point.
            JoinPoint joinPoint = JoinPointFactory.makeJP(ajc$tjp_2, null, null);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {joinPoint};
            // The returned entity is a fresh object each call, so callers may change its fields
            // freely.
            return (LiveVoteEntity) aspect.excuteWithTryCatch(new VoteGetCloseEntityInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public static LiveVoteEntity createBy10001(ErlangLiveChatDataEntity mqttEntity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJPWithArg(ajc$tjp_1, null, null, mqttEntity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {mqttEntity, joinPoint};
            // The result is null when the message content does not parse, so callers must check
            // before use.
            return (LiveVoteEntity) aspect.excuteWithTryCatch(new VoteCreateBy10001Invoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public static LiveVoteEntity createBy10011(ErlangLiveChatDataEntity mqttEntity) throws Throwable {
        // Unlike the other wrappers, this one has no try/catch and declares throws Throwable, so
        // every caller has to handle Throwable itself.
        JoinPoint joinPoint = JoinPointFactory.makeJPWithArg(ajc$tjp_0, null, null, mqttEntity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {mqttEntity, joinPoint};
        return (LiveVoteEntity) aspect.excuteWithTryCatch(new VoteCreateBy10011Invoker(args).linkClosureAndJoinPoint(65536));
    }

    @Override
    @WithTryCatchRuntime
    public String toString() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(ajc$tjp_11, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (String) aspect.excuteWithTryCatch(new VoteToStringInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        // Each static part describes a method-execution join point by method name, declaring type,
        // parameter type and name, and return type.
        JoinPointFactory factory = new JoinPointFactory("LiveVoteEntity.java", LiveVoteEntity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "createBy10011", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity", "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity", "mqttEntity", "", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity"), 64);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "createBy10001", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity", "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity", "mqttEntity", "", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity"), 90);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "badData", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity", "", "", "", "boolean"), 191);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toString", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity", "", "", "", "java.lang.String"), 197);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getCloseEntity", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity", "", "", "", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity"), 110);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isSame", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity", "entity", "", "boolean"), 122);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isCountDown", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity", "", "", "", "boolean"), 139);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isPermanent", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity", "", "", "", "boolean"), 149);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getVoteCountDownTime", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity", "", "", "", "long"), 158);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isClose", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity", "", "", "", "boolean"), 170);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isCloseH5", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity", "", "", "", "boolean"), 178);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "canAutoJump", "com.rallerel.oversea.live.erlang.vote.LiveVoteEntity", "", "", "", "boolean"), 183);
    }

    /**
     * The nested checks go through the public wrappers, so each also runs through the aspect.
     * Example: a showType 1 entity with an empty votingIcon fails all three showType 0 checks and
     * fails isCountDown, so badData is true. A getCloseEntity result passes isClose, so badData is
     * false.
     */
    public static final boolean badData_aroundBody20(LiveVoteEntity entity, JoinPoint ajc$thisJoinPoint) throws Throwable {
        return (entity.isClose() || entity.isCloseH5() || entity.isPermanent() || entity.isCountDown()) ? false : true;
    }

    /**
     * allowShowVer is not part of the text.
     */
    public static final String toString_aroundBody22(LiveVoteEntity entity, JoinPoint ajc$thisJoinPoint) {
        return "LiveVoteEntity{id='" + entity.id + "', showType=" + entity.showType + ", permanentIcon='" + entity.permanentIcon + "', voteSoonIcon='" + entity.voteSoonIcon + "', votingIcon='" + entity.votingIcon + "', beginVoteTime=" + entity.beginVoteTime + ", endVoteTime=" + entity.endVoteTime + ", voteCountDownTime=" + entity.voteCountDownTime + ", systemCurrentTime=" + entity.systemCurrentTime + ", url='" + entity.url + "', autoJump='" + entity.autoJump + "'}";
    }

    /**
     * A null otherVote gives false. TextUtils.equals treats two null strings as equal.
     * systemCurrentTime, voteCountDownTime and allowShowVer are not compared, so two entities
     * built from the same countdown message at different seconds still match.
     */
    public static final boolean isSame_aroundBody6(LiveVoteEntity entity, LiveVoteEntity otherVote, JoinPoint ajc$thisJoinPoint) {
        return otherVote != null && TextUtils.equals(otherVote.id, entity.id) && TextUtils.equals(otherVote.autoJump, entity.autoJump) && TextUtils.equals(otherVote.permanentIcon, entity.permanentIcon) && TextUtils.equals(otherVote.voteSoonIcon, entity.voteSoonIcon) && TextUtils.equals(otherVote.votingIcon, entity.votingIcon) && otherVote.endVoteTime == entity.endVoteTime && otherVote.beginVoteTime == entity.beginVoteTime && otherVote.showType == entity.showType && TextUtils.equals(otherVote.url, entity.url);
    }

    /**
     * showType 0 with autoJump "-1" makes isClose true and isPermanent false. url and the icons
     * stay null.
     */
    public static final LiveVoteEntity getCloseEntity_aroundBody4(JoinPoint ajc$thisJoinPoint) {
        LiveVoteEntity entity = new LiveVoteEntity();
        entity.id = "7777777";
        entity.showType = 0;
        entity.autoJump = "-1";
        return entity;
    }

    public static final LiveVoteEntity createBy10001_aroundBody2(ErlangLiveChatDataEntity mqttEntity, JoinPoint ajc$thisJoinPoint) {
        // mqttEntity must be non-null because its content is read directly. A failed parse yields
        // null, which is handed back to the caller instead of an entity.
        ErlangChildMqttEntity voteMqttEntiry = JsonUtils.fromJson(mqttEntity.content, ErlangChildMqttEntity.class);
        if (voteMqttEntiry == null) {
            return null;
        }
        LiveVoteEntity entity = new LiveVoteEntity();
        entity.id = voteMqttEntiry.id;
        entity.permanentIcon = voteMqttEntiry.icon_url;
        entity.url = voteMqttEntiry.h5;
        entity.autoJump = voteMqttEntiry.auto_jump;
        // showType 0 puts this entity under isPermanent, isClose and isCloseH5. Because
        // systemCurrentTime stays 0, isCountDown is false for it.
        entity.showType = 0;
        entity.allowShowVer = voteMqttEntiry.isAllowPortraitShow();
        return entity;
    }

    public static final LiveVoteEntity createBy10011_aroundBody0(ErlangLiveChatDataEntity mqttEntity, JoinPoint ajc$thisJoinPoint) {
        ErlangVoteMqttEntiry voteMqttEntiry = JsonUtils.fromJson(mqttEntity.content, ErlangVoteMqttEntiry.class);
        if (voteMqttEntiry == null) {
            return null;
        }
        LiveVoteEntity entity = new LiveVoteEntity();
        // id is filled from the same h5 value as url below, so isSame compares that value twice
        // for these entities.
        entity.id = voteMqttEntiry.h5;
        entity.autoJump = voteMqttEntiry.j;
        // The current time is stamped in seconds when the message is turned into an entity.
        // getVoteCountDownTime subtracts it from endVoteTime, so a stale entity gives a countdown
        // that is too long.
        entity.systemCurrentTime = System.currentTimeMillis() / 1000;
        entity.beginVoteTime = voteMqttEntiry.b;
        entity.endVoteTime = voteMqttEntiry.e;
        entity.voteSoonIcon = voteMqttEntiry.ib;
        entity.votingIcon = voteMqttEntiry.iv;
        entity.url = voteMqttEntiry.h5;
        entity.voteCountDownTime = voteMqttEntiry.d;
        // showType 1 puts this entity under isCountDown and canAutoJump, and keeps all showType 0
        // checks false.
        entity.showType = 1;
        entity.allowShowVer = voteMqttEntiry.isAllowPortraitShow();
        return entity;
    }

    public static final boolean isCountDown_aroundBody8(LiveVoteEntity entity, JoinPoint ajc$thisJoinPoint) {
        // All of these must hold: showType 1, a non-zero endVoteTime and systemCurrentTime, and
        // non-empty voteSoonIcon, votingIcon and url. beginVoteTime and voteCountDownTime are not
        // checked.
        return entity.showType == 1 && entity.endVoteTime != 0 && entity.systemCurrentTime != 0 && !TextUtils.isEmpty(entity.voteSoonIcon) && !TextUtils.isEmpty(entity.votingIcon) && !TextUtils.isEmpty(entity.url);
    }

    public static final boolean isPermanent_aroundBody10(LiveVoteEntity entity, JoinPoint ajc$thisJoinPoint) {
        // Only autoJump "-1" is excluded. An entity with autoJump "0", a url and an icon is both
        // permanent and isCloseH5.
        return entity.showType == 0 && !TextUtils.isEmpty(entity.url) && !TextUtils.isEmpty(entity.permanentIcon) && !TextUtils.equals("-1", entity.autoJump);
    }

    public static final long getVoteCountDownTime_aroundBody12(LiveVoteEntity entity, JoinPoint ajc$thisJoinPoint) {
        // The remaining time is measured up to voteCountDownTime before the end. Example:
        // endVoteTime 1000, systemCurrentTime 900 and voteCountDownTime 60 give 40. With
        // systemCurrentTime 950 the result would be -10, which is clamped to 0.
        long countTime = (entity.endVoteTime - entity.systemCurrentTime) - entity.voteCountDownTime;
        if (countTime < 0) {
            return 0L;
        }
        return countTime;
    }

    public static final boolean isClose_aroundBody14(LiveVoteEntity entity, JoinPoint ajc$thisJoinPoint) {
        // This is true for the getCloseEntity result and for any showType 0 message whose autoJump
        // is "-1".
        return entity.showType == 0 && TextUtils.equals("-1", entity.autoJump);
    }

    public static final boolean isCloseH5_aroundBody16(LiveVoteEntity entity, JoinPoint ajc$thisJoinPoint) {
        // Like isClose but for autoJump "0". A null autoJump matches neither.
        return entity.showType == 0 && TextUtils.equals("0", entity.autoJump);
    }

    public static final boolean canAutoJump_aroundBody18(LiveVoteEntity entity, JoinPoint ajc$thisJoinPoint) {
        // The preference is read on every call, so the result for the same entity can change when
        // the setting changes.
        return entity.showType == 1 && AutoOpenH5Prefs.isAutoOpenH5Enabled();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
