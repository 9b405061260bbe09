/*
 * Handles the media controller's player callbacks: choosing a definition, opening settings,
 * replaying in full screen, and the play/pause click. Each public callback builds a join point
 * from its own static part. It then puts this instance, any boxed argument and the join point into
 * an invoker and passes that to the crash-handler aspect. The matching _aroundBody static method
 * holds the behaviour. Those bodies read and write the owning view's shared state through its
 * static accessors: feed list, current index, saved position, play-auth entity, router entity and
 * player.
 */
package com.rallerel.oversea.immersive.view;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.immersive.report.ImmersiveReporter;
import app.util7.PrefsKeys;
import conversion.ArgConverter;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

import java.util.Iterator;

class ImmersiveVideoView$10 implements ImmersiveMediaController.PlayerCallback {
    /**
     * One static part per callback, built in initStaticParts: tjp_0 for switchTo, tjp_1 for
     * onSettingsClick, tjp_2 for replayInFullscreen and tjp_3 for clickPlayPause. Each public
     * callback must use its own part.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;
    public static JoinPoint.StaticPart ajc$tjp_2;
    public static JoinPoint.StaticPart ajc$tjp_3;
    public final ImmersiveVideoView view;

    static {
        initStaticParts();
    }

    public ImmersiveVideoView$10(ImmersiveVideoView view) {
        this.view = view;
    }

    public static final void clickPlayPause_aroundBody0(ImmersiveVideoView$10 immersiveVideoView$10, boolean z, JoinPoint joinPoint) {
    }

    public static void initStaticParts() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$10.class);
        ajc$tjp_0 = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "switchTo", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$10", "int", "def", "", "void"), 528);
        ajc$tjp_1 = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onSettingsClick", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$10", "", "", "", "void"), 546);
        ajc$tjp_2 = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "replayInFullscreen", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$10", "", "", "", "void"), 554);
        ajc$tjp_3 = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "clickPlayPause", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$10", "boolean", "isPlay", "", "void"), 561);
    }

    public static final void onSettingsClick_aroundBody2(ImmersiveVideoView$10 immersiveVideoView$10, JoinPoint joinPoint) {
        // Reports click type "5" for the current feed item. The current index is used without a
        // bounds check, so it must lie within the feed list or get throws.
        ImmersiveReporter.getInstance().reportClickDefault(((FeedListEntity.DataBean.RowBean) ImmersiveVideoView.getFeedList(immersiveVideoView$10.view).get(ImmersiveVideoView.getCurrentIndex(immersiveVideoView$10.view))).videoId, "5", ((FeedListEntity.DataBean.RowBean) ImmersiveVideoView.getFeedList(immersiveVideoView$10.view).get(ImmersiveVideoView.getCurrentIndex(immersiveVideoView$10.view))).fdParams);
        // A separate click event is reported after the default click, with its three strings
        // passed as they stand.
        EventClickData eventClickData = new EventClickData("share", "9", "10");
        ImmersiveReporter.getInstance().reportEvent(eventClickData);
    }

    public static final void replayInFullscreen_aroundBody4(ImmersiveVideoView$10 immersiveVideoView$10, JoinPoint joinPoint) throws Throwable {
        // Hides the full-screen replay control first, then restarts playback of the item at the
        // current index.
        ImmersiveVideoView.getMediaController(immersiveVideoView$10.view).hideIvReplayFullscreen();
        immersiveVideoView$10.view.startPlay(ImmersiveVideoView.getCurrentIndex(immersiveVideoView$10.view));
    }

    public static final void switchTo_aroundBody6(ImmersiveVideoView$10 immersiveVideoView$10, int i, JoinPoint joinPoint) throws Throwable {
        // Saves the current position before switching, so a later seek to the saved position, like
        // the one in ImmersiveVideoView$1, can resume there. With no player, the previously saved
        // position is kept.
        if (ImmersiveVideoView.getPlayer(immersiveVideoView$10.view) != null) {
            ImmersiveVideoView.setPosition(immersiveVideoView$10.view, ImmersiveVideoView.getPlayer(immersiveVideoView$10.view).getCurrentPosition());
        }
        // Linear search for the first video source whose definition equals the requested value. If
        // none matches, the router entity is set to null.
        PlayAuthRouterEntity playAuthRouterEntity = null;
        Iterator<PlayAuthRouterEntity> it = ImmersiveVideoView.getPlayAuthEntity(immersiveVideoView$10.view).videoSources.iterator();
        while (it.hasNext()) {
            PlayAuthRouterEntity next = it.next();
            if (next.definition == i) {
                playAuthRouterEntity = next;
                break;
            }
        }
        // The requested definition is persisted under "video_definition" even when no source
        // matched it.
        PrefsKeys.putInt("video_definition", i);
        ImmersiveVideoView.setPlayAuthRouterEntity(immersiveVideoView$10.view, playAuthRouterEntity);
        // Runs last, after the position and router entity are updated, so the next step works with
        // the newly chosen source.
        ImmersiveVideoView.invokeExecuteSecondStep(immersiveVideoView$10.view);
    }

    @Override
    @WithTryCatchRuntime
    public void clickPlayPause(boolean z) {
        try {
            // The boolean is boxed so it can travel both as the join point argument and inside the
            // invoker's Object array.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_3, this, this, ArgConverter.boxBoolean(z));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            VideoViewListenerPlayerInvoker videoViewListenerPlayerInvoker = new VideoViewListenerPlayerInvoker(new Object[]{this, ArgConverter.boxBoolean(z), joinPoint});
            aspectOf.excuteWithTryCatch(videoViewListenerPlayerInvoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSettingsClick() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_1, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            VideoViewListenerJoinPointInvoker videoViewListenerJoinPointInvoker = new VideoViewListenerJoinPointInvoker(new Object[]{this, joinPoint});
            aspectOf.excuteWithTryCatch(videoViewListenerJoinPointInvoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void replayInFullscreen() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_2, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            VideoViewListenerDetachInvoker videoViewListenerDetachInvoker = new VideoViewListenerDetachInvoker(new Object[]{this, joinPoint});
            aspectOf.excuteWithTryCatch(videoViewListenerDetachInvoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void switchTo(int i) {
        try {
            // The int definition is boxed for the join point argument and the invoker's Object
            // array, in the same order as in clickPlayPause.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, ArgConverter.boxInt(i));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            VideoViewListenerValueInvoker videoViewListenerValueInvoker = new VideoViewListenerValueInvoker(new Object[]{this, ArgConverter.boxInt(i), joinPoint});
            aspectOf.excuteWithTryCatch(videoViewListenerValueInvoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged without declaring it. The erased cast to T lets checked
     * exceptions pass, and the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
