/*
 * Reacts to the player's info events for the enclosing MultipleVideoLayer. onInfo passes what,
 * extra and a join point through LibTryCatchRuntimeAspect. onInfoAdvice switches on what: the two
 * buffering codes publish the selected item's play status, flagged pinned or not, into the
 * fragment's playlist data. Code 900 sends the load, buffer, seek, skip and start reports, logs
 * start time, loads video logos and queues a logo reset on the player view. Every path returns
 * false.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aspectinternal.ArgConverter;

import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;
import com.rallerel.oversea.lansaza.utils.VideoLogoManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import player3.MgtvPlayer;

/**
 * 缓冲状态与起播信息转发
 */
class MultipleVideoInfoListener implements MgtvPlayer.InfoListener {
    /**
     * Shared static part for onInfo, set once when the class loads.
     */
    public static JoinPoint.StaticPart infoJoinPoint;
    public final MultipleVideoLayer outer;

    private static void initJoinPoint() {
        aspectreflect.JoinPointFactory factory = new aspectreflect.JoinPointFactory("MultipleVideoLayer.java", MultipleVideoInfoListener.class);
        infoJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onInfo", "com.rallerel.oversea.ralnotix.feed.layer.MultipleVideoInfoListener", "int:int", "what:extra", "", "boolean"), 641);
    }

    @WithTryCatchRuntime
    @Override
    public boolean onInfo(int what, int extra) {
        try {
            JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPointWithTwoArgs(infoJoinPoint, this, this, ArgConverter.boxInt(what), ArgConverter.boxInt(extra));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, ArgConverter.boxInt(what), ArgConverter.boxInt(extra), joinPoint};
            // The boolean that comes back from the aspect is returned to the player as the result
            // of onInfo.
            return ArgConverter.toBoolean(aspectOf.excuteWithTryCatch(new MultipleVideoLayer5DInvoker(objArr).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public MultipleVideoInfoListener(MultipleVideoLayer outer) {
        this.outer = outer;
    }

    static {
        initJoinPoint();
    }

    public static final boolean onInfoAdvice(MultipleVideoInfoListener self, int what, int extra, JoinPoint joinPoint) throws Throwable {
        // Any other value of what matches no case and leaves the layer untouched.
        switch (what) {
            case 701:
                MultipleVideoLayer.logPositionAt(self.outer, 3, "onBufferingStart ,isPlaying=" + MultipleVideoLayer.isPlayingBound(self.outer));
                // Only a layer whose item is selected publishes its status; the new FeedItemHolder
                // replaces the previous value stored under "current_selected_play_status".
                if (MultipleVideoLayer.isSelectedAction(self.outer)) {
                    FeedItemHolder startStatus = new FeedItemHolder(MultipleVideoLayer.getMediaItem(self.outer), MultipleVideoLayer.getPlayStatus(self.outer));
                    startStatus.pinned = true;
                    com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost rootBinding = self.outer.feedFragment;
                    if (rootBinding != null) {
                        rootBinding.getPlaylistData().put("current_selected_play_status", startStatus);
                        // This break and the one after the if both leave the switch; the only
                        // difference is whether the holder was stored.
                        break;
                    }
                }
                break;
            case 702:
                MultipleVideoLayer.logPositionAt(self.outer, 3, "onBufferingEnd ,isPlaying=" + MultipleVideoLayer.isPlayingBound(self.outer));
                if (MultipleVideoLayer.isSelectedAction(self.outer)) {
                    FeedItemHolder endStatus = new FeedItemHolder(MultipleVideoLayer.getMediaItem(self.outer), MultipleVideoLayer.getPlayStatus(self.outer));
                    // pinned is true while buffering has started and false after it ends, so
                    // readers of "current_selected_play_status" see which phase was last reported.
                    endStatus.pinned = false;
                    com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost rootBinding2 = self.outer.feedFragment;
                    if (rootBinding2 != null) {
                        rootBinding2.getPlaylistData().put("current_selected_play_status", endStatus);
                        break;
                    }
                }
                break;
            case 900:
                // The five reports are sent only when the reporter, player view and media item all
                // exist; the steps after this block run either way.
                if (!(MultipleVideoLayer.getPlayReporterOf(self.outer) == null || MultipleVideoLayer.getPlayerView(self.outer) == null || MultipleVideoLayer.getMediaItem(self.outer) == null)) {
                    MultipleVideoLayer.getPlayReporterOf(self.outer).reportLoad(MultipleVideoLayer.getMediaItem(self.outer).mVideoTask, MultipleVideoLayer.getMediaItem(self.outer).videoId, false);
                    MultipleVideoLayer.getPlayReporterOf(self.outer).reportBuffer(MultipleVideoLayer.getMediaItem(self.outer).mVideoTask, MultipleVideoLayer.getMediaItem(self.outer).videoId, false);
                    MultipleVideoLayer.getPlayReporterOf(self.outer).reportSeek(MultipleVideoLayer.getMediaItem(self.outer).mVideoTask, MultipleVideoLayer.getPlayerView(self.outer).getPrepareCostMs(), MultipleVideoLayer.getMediaItem(self.outer).videoId, false);
                    // The skip report gets the sum of surface and frame prepare costs; for
                    // example, 40 and 25 send 65, while the seek report gets the single prepare
                    // cost.
                    MultipleVideoLayer.getPlayReporterOf(self.outer).reportSkip(MultipleVideoLayer.getMediaItem(self.outer).mVideoTask, MultipleVideoLayer.getPlayerView(self.outer).getSurfacePrepareCostMs() + MultipleVideoLayer.getPlayerView(self.outer).getFramePrepareCostMs(), MultipleVideoLayer.getMediaItem(self.outer).videoId, false);
                    MultipleVideoLayer.getPlayReporterOf(self.outer).reportStart(MultipleVideoLayer.getMediaItem(self.outer).mVideoTask, MultipleVideoLayer.getMediaItem(self.outer).videoId, false);
                }
                MultipleVideoLayer.logStartPlayTimeAction(self.outer);
                // Each 900 event installs a new VideoLogoManager for the current player view,
                // replacing the one the layer held before, and loads logos from the media task's
                // current router info.
                MultipleVideoLayer.setLogoManager(self.outer, new VideoLogoManager(MultipleVideoLayer.getPlayerView(self.outer)));
                MultipleVideoLayer.getLogoManager(self.outer).loadLogosFromResponse(MultipleVideoLayer.getMediaItem(self.outer).mVideoTask.getCurrentRouterInfo());
                MultipleVideoLayer.getPlayerView(self.outer).initUIExpandLayer();
                // Posting defers stopLogo to the view's message queue, so it runs after this
                // callback and initUIExpandLayer have returned, not immediately.
                MultipleVideoLayer.getPlayerView(self.outer).post(() -> self.stopLogo());
                break;
        }
        return false;
    }

    /**
     * Reads the layer's logo manager at run time, so it resets whichever manager is installed when
     * the posted task executes.
     */
    public final void stopLogo() {
        MultipleVideoLayer.getLogoManager(outer).reset();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
