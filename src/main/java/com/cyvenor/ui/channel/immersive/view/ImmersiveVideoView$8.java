/*
 * Handles control-panel actions for the enclosing ImmersiveVideoView: switching definition, the
 * settings button and replay. Each public callback only builds a join point from its static part
 * and runs a closure through LibTryCatchRuntimeAspect, and the matching static body then works on
 * the view's fields. switchToBody keeps the current position, picks the source for the chosen
 * definition, stores the choice in preferences and continues through executeSecondStep. The other
 * two bodies report statistics or restart playback at the current feed index.
 */
package com.cyvenor.ui.channel.immersive.view;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.imgo.util.PrefUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.immersive.entity.FeedListEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ImmersiveVideoView$8 implements ImmersivePlayerControl.OnControlListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    final ImmersiveVideoView this$0;

    ImmersiveVideoView$8(ImmersiveVideoView immersiveVideoView) {
        this.this$0 = immersiveVideoView;
    }

    @Override
    @WithTryCatchRuntime
    public void switchTo(int definition) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(definition));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(definition), joinPoint};
            aspect.excuteWithTryCatch(new needJumperAnswerPage(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void switchToBody(ImmersiveVideoView$8 immersiveVideoView$8, int definition, JoinPoint joinPoint) {
        if (immersiveVideoView$8.this$0.player != null) {
            // The current position is stored on the view before the source changes. With no
            // player, the previously stored position stays as it was.
            immersiveVideoView$8.this$0.position = immersiveVideoView$8.this$0.player.getCurrentPosition();
        }
        PlayerSourceRouterEntity playerSourceRouterEntity = null;
        // A linear scan takes the first source whose definition matches and ignores any later
        // duplicates. If none matches, the entity stays null.
        for (PlayerSourceRouterEntity playerSourceRouterEntity2 : immersiveVideoView$8.this$0.sourceEntity.videoSources) {
            if (playerSourceRouterEntity2.definition == definition) {
                playerSourceRouterEntity = playerSourceRouterEntity2;
                break;
            }
        }
        // The definition is saved to preferences even when no source matched it.
        PrefUtils.putInt("video_definition", definition);
        // The chosen entity is set on the view before executeSecondStep is called. When nothing
        // matched, it is set to null.
        immersiveVideoView$8.this$0.routerEntity = playerSourceRouterEntity;
        immersiveVideoView$8.this$0.executeSecondStep();
    }

    @Override
    @WithTryCatchRuntime
    public void onSettingsClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new battleNewsReceived(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onSettingsClickBody(ImmersiveVideoView$8 immersiveVideoView$8, JoinPoint joinPoint) {
        // The row at feedIndex is fetched twice, once for its videoId and once for its fdParams.
        // feedIndex must be a valid index into feedList, or the get call throws.
        immersiveVideoView$8.this$0.immersiveStatReporter.reportAction(((FeedListEntity.DataBean.RowBean) immersiveVideoView$8.this$0.feedList.get(immersiveVideoView$8.this$0.feedIndex)).videoId, "5", ((FeedListEntity.DataBean.RowBean) immersiveVideoView$8.this$0.feedList.get(immersiveVideoView$8.this$0.feedIndex)).fdParams);
        // A separate click event goes to statisticsReporter after the action report, so one press
        // produces two reports.
        EventClickData eventClickData = new EventClickData("share", "9", "10");
        immersiveVideoView$8.this$0.statisticsReporter.reportClick(eventClickData);
    }

    @Override
    @WithTryCatchRuntime
    public void replayInFullscreen() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ReplayClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void replayInFullscreenBody(ImmersiveVideoView$8 immersiveVideoView$8, JoinPoint joinPoint) {
        // The completion panel is hidden first, and then playback restarts at the same feedIndex
        // rather than moving to the next row.
        immersiveVideoView$8.this$0.controlPanel.hideCompletion();
        immersiveVideoView$8.this$0.startPlay(immersiveVideoView$8.this$0.feedIndex);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImmersiveVideoView.java", ImmersiveVideoView$8.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "switchTo", "", "int", "", "", "void"), 514);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSettingsClick", "", "", "", "", "void"), 532);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "replayInFullscreen", "", "", "", "", "void"), 540);
    }

    static {
        ajc$preClinit();
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
