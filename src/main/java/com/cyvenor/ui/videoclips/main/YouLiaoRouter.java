/*
 * Routes jump requests for the video clip feature to concrete pages or tab states. Each public or
 * private entry point builds an AspectJ join point from a descriptor prepared at class load, packs
 * its arguments into a closure and hands that closure to LibTryCatchRuntimeAspect, rethrowing
 * anything that escapes unchanged. The static final methods that take a trailing JoinPoint do the
 * real work, and every one that opens a page or sets a tab flag calls initRouter first.
 * checkOutsideJump and dispatchJump compare JumpAction.action against the same six constants, so
 * the outside-jump test and the routing stay in step.
 */
package com.cyvenor.ui.videoclips.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.h5.JumpAction;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.noah.compc_play.data.cache.CacheFeatureFlags;
import com.cyvenor.noah.pro_framework.medium.navigation.MediaNavigator;
import com.cyvenor.noah.pro_framework.service.report.bussiness.FollowReporter;
import com.cyvenor.noah.toolslib.StringUtils;
import com.cyvenor.ui.videoclips.follow.FollowDetailActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 有料页面路由转发
 */
public class YouLiaoRouter {
    /**
     * Action names read by both checkOutsideJump and dispatchJump; a new action has to be added to
     * both, or isOutsideJump would accept an action that dispatchJump then ignores (or the
     * reverse).
     */
    private static final String relationsAction = "noahrelations";
    private static final String homeAction = "noahhome";
    private static final String profileAction = "noahprofile";
    private static final String searchAction = "noahsearch";
    private static final String musicAction = "";
    private static final String msgAction = "";

    /**
     * Static join-point descriptors, one per wrapped method (0 navigationVideoPage, 1
     * gotoVideoClipsDetail, 2 gotoVideoClipsActivity, 3 gotoYouLiaoPage, 4 isOutsideJump, 5
     * doJump, 6 getNoahMsg, 7 goNoahMusic, 8 goNoahSearch, 9 getNoahProfile, 10 goRelations, 11
     * goNoahHome); assigned once in ajc$preClinit and read by Factory.makeJP in the matching
     * wrapper.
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

    static {
        // Runs while the class loads, so every descriptor is set before any wrapper can pass it to
        // Factory.makeJP.
        ajc$preClinit();
    }

    /**
     * Called at the start of every navigating body, so the injector runs init and then
     * initPlayList, in that order, before any page is opened or any tab flag is set.
     */
    private static void initRouter() {
        YouLiaoInjecter.getInstance().init();
        YouLiaoInjecter.getInstance().initPlayList();
    }

    /**
     * 跳转播放页
     */
    static final void forwardNavigation(String cid, String from, String pos, JoinPoint joinPoint) {
        initRouter();
        MediaNavigator.openVideoPage(cid, from, pos);
    }

    @WithTryCatchRuntime
    public static void navigationVideoPage(String cid, String from, String pos) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) null, (Object) null, new Object[]{});
            // The closure's argument array follows forwardNavigation's parameter order (cid, from,
            // pos), with the join point last, and the same pattern holds in every wrapper below.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new NavigationVideoPageClosure(new Object[]{cid, from, pos, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original Throwable, checked or not, without wrapping it;
            // the throw keyword here only satisfies the compiler's flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 上报后跳转播放页
     */
    static final void doGotoVideoClipsDetail(JumpAction jumpAction, JoinPoint joinPoint) {
        initRouter();

        // The jump is reported before navigation starts, so the report is still sent if opening
        // the page later fails; the sdid parameter goes straight through with no safeString call.
        FollowReporter.reportJump(jumpAction.params.get(""), "", jumpAction.params.get("sdid"));

        // Navigation re-enters through the public navigationVideoPage wrapper rather than calling
        // forwardNavigation directly, so this second hop also goes through the aspect.
        navigationVideoPage(StringUtils.safeString(jumpAction.params.get("")), "8", "");
    }

    @WithTryCatchRuntime
    public static void gotoVideoClipsDetail(JumpAction jumpAction) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, (Object) null, (Object) null, jumpAction);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GotoVideoClipsDetailClosure(new Object[]{jumpAction, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void doGotoVideoClipsActivity(JumpAction jumpAction, JoinPoint joinPoint) {
        initRouter();

        FollowReporter.reportJump(jumpAction.params.get(""), "", jumpAction.params.get("sdid"));

        // Reports exactly as doGotoVideoClipsDetail does, but opens the clips activity instead of
        // a single video page.
        MediaNavigator.openVideoClipsActivity(StringUtils.safeString(jumpAction.params.get("")));
    }

    @WithTryCatchRuntime
    public static void gotoVideoClipsActivity(JumpAction jumpAction) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, (Object) null, (Object) null, jumpAction);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GotoVideoClipsActivityClosure(new Object[]{jumpAction, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 跳转有料频道
     */
    static final void doGotoYouLiaoPage(Bundle data, JoinPoint joinPoint) {
        initRouter();

        // A missing key gives null here; a null Bundle would throw a NullPointerException on this
        // call.
        String subTabId = data.getString("");
        // The two-argument getString returns the default when the key is absent, so type is never
        // null and the equals checks below are safe.
        String type = data.getString("", "");
        // Example: type "feed" sets tab flag 2 and leaves CacheFeatureFlags.instance untouched;
        // any value other than "discover" or "feed" falls to the else branch.
        if ("discover".equals(type)) {
            CacheFeatureFlags.setTabFlag(4);
        } else if ("feed".equals(type)) {
            CacheFeatureFlags.setTabFlag(2);
        } else {
            // Only in this branch is subTabId stored, and it is written before the flag is set to
            // 1.
            CacheFeatureFlags.instance = subTabId;
            CacheFeatureFlags.setTabFlag(1);
        }
    }

    @WithTryCatchRuntime
    public static void gotoYouLiaoPage(Bundle bundle) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, (Object) null, (Object) null, bundle);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GotoYouLiaoPageClosure(new Object[]{bundle, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 是否是站外跳转
     */
    @WithTryCatchRuntime
    public static boolean isOutsideJump(JumpAction jumpAction) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, (Object) null, (Object) null, jumpAction);
            // The aspect returns an Object, which Conversions.booleanValue unboxes into the
            // primitive result.
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new IsOutsideJumpClosure(new Object[]{jumpAction, joinPoint}).linkClosureAndJoinPoint(65536)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final boolean checkOutsideJump(JumpAction jumpAction, JoinPoint joinPoint) {
        // A null action means "not an outside jump" rather than an error.
        if (jumpAction == null) {
            return false;
        }
        String action = jumpAction.action;
        // Short-circuit OR over the six constants; calling equals on each constant means a null
        // action string simply yields false.
        return relationsAction.equals(action) ||
                homeAction.equals(action) ||
                profileAction.equals(action) ||
                searchAction.equals(action) ||
                musicAction.equals(action) ||
                msgAction.equals(action);
    }

    @WithTryCatchRuntime
    public static void doJump(Context context, JumpAction jumpAction) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, (Object) null, (Object) null, context, jumpAction);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DoJumpClosure(new Object[]{context, jumpAction, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void dispatchJump(Context context, JumpAction jumpAction, JoinPoint joinPoint) {
        // A null jumpAction is ignored silently, matching checkOutsideJump's false for null.
        if (jumpAction == null) {
            return;
        }
        String action = jumpAction.action;
        // The branches are tested in order and the first match wins, so the order only matters if
        // two constants ever hold the same value; an action that matches none does nothing.
        if (relationsAction.equals(action)) {
            goRelations(context, jumpAction);
        } else if (homeAction.equals(action)) {
            goNoahHome(context, jumpAction);
        } else if (profileAction.equals(action)) {
            getNoahProfile(jumpAction);
        } else if (searchAction.equals(action)) {
            goNoahSearch(jumpAction);
        } else if (musicAction.equals(action)) {
            goNoahMusic(jumpAction);
        } else if (msgAction.equals(action)) {
            getNoahMsg();
        }
    }

    static final void doGetNoahMsg(JoinPoint joinPoint) {
        initRouter();
        MediaNavigator.openMessage();
    }

    @WithTryCatchRuntime
    private static void getNoahMsg() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, (Object) null, (Object) null);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GetNoahMsgClosure(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void openNoahMid(JumpAction jumpAction, JoinPoint joinPoint) {
        initRouter();
        // The mid value is passed as read, without the safeString call that the other targets use.
        MediaNavigator.openMusic(jumpAction.params.get("mid"));
    }

    @WithTryCatchRuntime
    private static void goNoahMusic(JumpAction jumpAction) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, (Object) null, (Object) null, jumpAction);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GoNoahMusicClosure(new Object[]{jumpAction, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void openNoahPage(JumpAction jumpAction, JoinPoint joinPoint) {
        initRouter();
        MediaNavigator.openSearch(StringUtils.safeString(jumpAction.params.get("")));
    }

    @WithTryCatchRuntime
    private static void goNoahSearch(JumpAction jumpAction) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, (Object) null, (Object) null, jumpAction);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GoNoahSearchClosure(new Object[]{jumpAction, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void openNoahUser(JumpAction jumpAction, JoinPoint joinPoint) {
        initRouter();
        // The profile is opened for the uid parameter after it passes through safeString.
        MediaNavigator.openProfile(StringUtils.safeString(jumpAction.params.get("uid")));
    }

    @WithTryCatchRuntime
    private static void getNoahProfile(JumpAction jumpAction) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, (Object) null, (Object) null, jumpAction);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GetNoahProfileClosure(new Object[]{jumpAction, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void openFollowDetail(Context context, JumpAction jumpAction, JoinPoint joinPoint) {
        initRouter();

        // The tab parameter goes through safeString before FollowDetailActivity.startWithTab
        // receives it.
        String tab = StringUtils.safeString(jumpAction.params.get("tab"));
        FollowDetailActivity.startWithTab(context, tab);
    }

    @WithTryCatchRuntime
    private static void goRelations(Context context, JumpAction jumpAction) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, (Object) null, (Object) null, context, jumpAction);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GoRelationsClosure(new Object[]{context, jumpAction, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 跳转到指定tab
    static final void startMainActivityJump(Context context, JumpAction jumpAction, JoinPoint joinPoint) {
        initRouter();
        String tab = jumpAction.params.get("tab");
        String cid = jumpAction.params.get("");
        // Builds an explicit Intent that reopens MainActivity and carries this jump as
        // outside-jump extras.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra_boot_outside", true);
        // The extra_outside_jump_type value 48 and the jump_position value 1 below are passed as
        // they are for MainActivity to interpret.
        intent.putExtra("extra_outside_jump_type", 48);

        Bundle bundle = new Bundle();
        bundle.putInt("jump_position", 1);
        bundle.putString("", StringUtils.safeString(cid));
        bundle.putString("", StringUtils.safeString(tab));
        // The nested Bundle travels under one extra, so the receiver reads cid, tab and
        // jump_position together from extra_outside_jump_data.
        intent.putExtra("extra_outside_jump_data", bundle);

        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task has the activities
        // above it finished and receives this intent, instead of a second copy being stacked on
        // top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @WithTryCatchRuntime
    private static void goNoahHome(Context context, JumpAction jumpAction) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, (Object) null, (Object) null, context, jumpAction);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GoNoahHomeClosure(new Object[]{context, jumpAction, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 初始化各方法切点的静态信息
    private static void ajc$preClinit() {
        // The Factory is tied to this class, and each makeSJP call below builds a method-execution
        // descriptor from a modifier string, method name, declaring type, parameter types and
        // names, and return type.
        Factory factory = new Factory("YouLiaoRouter.java", YouLiaoRouter.class);
        // In these signatures the modifier string "9" is the hexadecimal form of public plus
        // static (1 + 8), matching the public entry points.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "navigationVideoPage", "com.cyvenor.ui.videoclips.main.YouLiaoRouter", "java.lang.String:java.lang.String:java.lang.String", "", "", "void"), 54);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "gotoVideoClipsDetail", "com.cyvenor.ui.videoclips.main.YouLiaoRouter", "com.rallerel.imgo.h5.JumpAction", "jumpAction", "", "void"), 63);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("", "goRelations", "com.cyvenor.ui.videoclips.main.YouLiaoRouter", "android.content.Context:com.rallerel.imgo.h5.JumpAction", "context:jumpAction", "", "void"), 181);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("", "", "com.cyvenor.ui.videoclips.main.YouLiaoRouter", "android.content.Context:com.rallerel.imgo.h5.JumpAction", "context:jumpAction", "", "void"), 191);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "gotoVideoClipsActivity", "com.cyvenor.ui.videoclips.main.YouLiaoRouter", "com.rallerel.imgo.h5.JumpAction", "jumpAction", "", "void"), 74);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "gotoYouLiaoPage", "com.cyvenor.ui.videoclips.main.YouLiaoRouter", "android.os.Bundle", "outsideJumpData", "", "void"), 84);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isOutsideJump", "com.cyvenor.ui.videoclips.main.YouLiaoRouter", "com.rallerel.imgo.h5.JumpAction", "jumpAction", "", "boolean"), 102);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "doJump", "com.cyvenor.ui.videoclips.main.YouLiaoRouter", "android.content.Context:com.rallerel.imgo.h5.JumpAction", "context:jumpAction", "", "void"), 117);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("", "getNoahMsg", "com.cyvenor.ui.videoclips.main.YouLiaoRouter", "", "", "", "void"), 142);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("", "", "com.cyvenor.ui.videoclips.main.YouLiaoRouter", "com.rallerel.imgo.h5.JumpAction", "jumpAction", "", "void"), 151);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("", "", "com.cyvenor.ui.videoclips.main.YouLiaoRouter", "com.rallerel.imgo.h5.JumpAction", "jumpAction", "", "void"), 161);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("", "getNoahProfile", "com.cyvenor.ui.videoclips.main.YouLiaoRouter", "com.rallerel.imgo.h5.JumpAction", "jumpAction", "", "void"), 171);
    }

    // 原样抛出切面执行中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable propagates
        // unchanged and the RuntimeException return type is never actually produced.
        throw (T) thrown;
    }
}
