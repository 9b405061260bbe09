/*
 * Reacts to video-view info events for its SuperPlayerView: it measures buffering and seek stalls,
 * records time to first frame, drives the ticker and the player-state helper, and relays events to
 * an optional outer info listener. onInfo boxes what and extra and runs onInfoBody through the
 * same join-point and try-catch aspect path as the sibling listeners. Stall state spans calls: the
 * 701 branch sets the smooth-switch flag and a start tick that the 702 branch reads to compute the
 * cost.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.media.widget.IVideoView;
import com.rallerel.oversea.starter.ImgoApplication;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.log4.LogController;
import app.util7.StringUtils2;

class SuperPlayerView$2 implements IVideoView.OnInfoListener {
    public static org.aspectj.lang.JoinPoint.StaticPart onInfoJoinPoint;
    public final SuperPlayerView playerView;

    static {
        initJoinPoints();
    }

    public SuperPlayerView$2(SuperPlayerView superPlayerView) {
        this.playerView = superPlayerView;
    }

    private static void initJoinPoints() {
        aopreflect.JoinPointFactory factory = new aopreflect.JoinPointFactory("SuperPlayerView.java", SuperPlayerView$2.class);
        onInfoJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onInfo", "com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView$2", "int:int", "what:extra", "", "boolean"), 230);
    }

    public static final boolean onInfoBody(SuperPlayerView$2 listener, int what, int extra, org.aspectj.lang.JoinPoint joinPoint) {
        // Set before the switch, so every 900 event marks the break point as saved, whether or not
        // the first-frame branch below runs.
        if (what == 900) {
            SuperPlayerView.setBreakPointSaved(listener.playerView, true);
        }
        switch (what) {
            // Opens a stall: the flag and tick recorded here are what the 702 branch needs to
            // measure the cost, and the ticker and state helper stay paused until then.
            case 701:
                SuperPlayerView.setSmoothSwitchOn(listener.playerView, true);
                SuperPlayerView.setLastTickMs(listener.playerView, System.currentTimeMillis());
                if (SuperPlayerView.getTicker(listener.playerView) != null) {
                    SuperPlayerView.getTicker(listener.playerView).pause();
                }
                SuperPlayerView.getPlayerStateHelper(listener.playerView).markPaused();
                listener.playerView.notifyBufferStart(extra);
                break;
            case 702:
                // Cost is booked only when a 701 opened the stall; a lone 702 just resumes.
                // Example: tick 1000, now 1350 gives costMs 350; with extra 2 it counts as a seek
                // (type 1) adding 350 to seek cost, otherwise as a buffer (type 0).
                if (SuperPlayerView.isSmoothSwitchOn(listener.playerView)) {
                    // A tick of zero or less means no start was recorded, so cost falls back to 0
                    // instead of the whole current epoch time.
                    if (SuperPlayerView.getLastTickMs(listener.playerView) > 0) {
                        SuperPlayerView.getLastBufferTimeInfo(listener.playerView).costMs = System.currentTimeMillis() - SuperPlayerView.getLastTickMs(listener.playerView);
                    } else {
                        SuperPlayerView.getLastBufferTimeInfo(listener.playerView).costMs = 0L;
                    }
                    SuperPlayerView.getLastBufferTimeInfo(listener.playerView).type = 0;
                    if (extra == 2) {
                        SuperPlayerView.getLastBufferTimeInfo(listener.playerView).type = 1;
                        SuperPlayerView.incrementSeekCount(listener.playerView);
                        SuperPlayerView.addSeekCost(listener.playerView, SuperPlayerView.getLastBufferTimeInfo(listener.playerView).costMs);
                    } else {
                        SuperPlayerView.incrementBufferCount(listener.playerView);
                        SuperPlayerView.addBufferCost(listener.playerView, SuperPlayerView.getLastBufferTimeInfo(listener.playerView).costMs);
                    }
                    // Clearing the flag closes the stall, so a following 702 without a 701 books
                    // nothing and onStart may resume the ticker again.
                    SuperPlayerView.setSmoothSwitchOn(listener.playerView, false);
                }
                // The ticker resumes only if playback is running, so a stall that ends while
                // paused leaves it paused.
                if (SuperPlayerView.getTicker(listener.playerView) != null && listener.playerView.isPlaying()) {
                    SuperPlayerView.getTicker(listener.playerView).resume();
                }
                SuperPlayerView.getPlayerStateHelper(listener.playerView).markPlaying();
                listener.playerView.endBuffering(extra);
                break;
            default:
                // Only 900 is handled here; any other code leaves the nested switch and reaches
                // the outer-listener call at the end.
                switch (what) {
                    case 900:
                        // Done once per play: playStartCost sums prepare, surface and frame costs.
                        // Example: start 5000, now 5200 gives frame cost 200; with prepare 120 and
                        // surface 30, playStartCost is 350.
                        if (SuperPlayerView.isBeforeFirstFrameOf(listener.playerView)) {
                            SuperPlayerView.setFramePrepareCostOf(listener.playerView, System.currentTimeMillis() - SuperPlayerView.getPlayStartMs(listener.playerView));
                            SuperPlayerView.setPlayStartCostMs(listener.playerView, SuperPlayerView.getPrepareCostOf(listener.playerView) + SuperPlayerView.getSurfacePrepareCostOf(listener.playerView) + SuperPlayerView.getFramePrepareCostOf(listener.playerView));
                            SuperPlayerView.setBeforeFirstFrame(listener.playerView, false);
                        }
                        if (SuperPlayerView.getTicker(listener.playerView) != null) {
                            SuperPlayerView.getTicker(listener.playerView).start();
                        }
                        if (SuperPlayerView.getOuterInfoListener(listener.playerView) != null) {
                            SuperPlayerView.getOuterInfoListener(listener.playerView).onInfo(what, extra);
                        }
                        // While the app is in the background, any player type other than 2 is
                        // paused as soon as rendering starts.
                        if (!ImgoApplication.getApplication().isAppForeground() && 2 != SuperPlayerView.getPlayerTypeOf(listener.playerView)) {
                            listener.playerView.videoView.pause();
                        }
                        if (listener.playerView.videoView != null) {
                            long videoWidth = listener.playerView.videoView.getVideoWidth();
                            long videoHeight = listener.playerView.videoView.getVideoHeight();
                            LogController.logDebug("10", SuperPlayerView.getLogTagOf(listener.playerView), StringUtils2.joinWithArrow("PlayerCallBack", "onInfo", "MEDIA_INFO_RENDERING_START width:" + videoWidth + ",height:" + videoHeight));
                        }
                        if (SuperPlayerView.getViewCallback(listener.playerView) != null) {
                            SuperPlayerView.getViewCallback(listener.playerView).onRenderingStart();
                        }
                        LogController.logDebug("10", SuperPlayerView.getLogTagOf(listener.playerView), StringUtils2.joinWithArrow("PlayerCallBack", "onInfo", "OUT"));
                        // Returning here skips the notify at the end, so the outer listener hears
                        // a 900 event once, from the call above.
                        return true;
                }
        }
        // Reached for 701, 702 and every code other than 900; every path of the body returns true.
        if (SuperPlayerView.getOuterInfoListener(listener.playerView) != null) {
            SuperPlayerView.getOuterInfoListener(listener.playerView).onInfo(what, extra);
        }
        return true;
    }

    @Override // com.rallerel.media.widget.IVideoView.OnInfoListener
    @WithTryCatchRuntime
    public boolean onInfo(int what, int extra) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = aopreflect.JoinPointFactory.makeJoinPointWithArgs(onInfoJoinPoint, this, this, aopruntime.ArgConverter.intObject(what), aopruntime.ArgConverter.intObject(extra));
            // The aspect returns an Object, which is converted back to boolean for the listener's
            // return value.
            return aopruntime.ArgConverter.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SuperPlayerViewInfoInvoker(new Object[]{this, aopruntime.ArgConverter.intObject(what), aopruntime.ArgConverter.intObject(extra), joinPoint}).linkJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
