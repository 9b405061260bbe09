/*
 * Handles the player's periodic tick for the enclosing MultipleVideoLayer. onTick passes position,
 * tick count, tick delay and a join point through LibTryCatchRuntimeAspect. onTickAdvice works
 * only when a player view exists. It computes a full position that adds the preview start in
 * preview mode, then publishes position data under "video_tick_event". It also caches the view's
 * current position, forwards the tick to the reporter and advances the layer's play record count.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aspectinternal.ArgConverter;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import player3.MgtvPlayer;

/**
 * 播放 Tick 时进度与状态转发
 */
class MultipleVideoTickListener implements MgtvPlayer.TickListener {
    /**
     * Static part for onTick, created once when the class loads.
     */
    public static JoinPoint.StaticPart tickJoinPoint;
    public final MultipleVideoLayer outer;

    private static void initJoinPoint() {
        aspectreflect.JoinPointFactory factory = new aspectreflect.JoinPointFactory("MultipleVideoLayer.java", MultipleVideoTickListener.class);
        tickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onTick", "com.rallerel.oversea.ralnotix.feed.layer.MultipleVideoTickListener", "int:int:int", "position:tickCount:tickDelay", "", "void"), 764);
    }

    @WithTryCatchRuntime
    @Override
    public void onTick(int position, int tickCount, int tickDelay) {
        try {
            // Three arguments are passed to makeJoinPointWithArgArray as one boxed array; the
            // argument array below appends the join point after them.
            JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPointWithArgArray(tickJoinPoint, this, this, new Object[]{ArgConverter.boxInt(position), ArgConverter.boxInt(tickCount), ArgConverter.boxInt(tickDelay)});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, ArgConverter.boxInt(position), ArgConverter.boxInt(tickCount), ArgConverter.boxInt(tickDelay), joinPoint};
            aspectOf.excuteWithTryCatch(new MultipleVideoLayer8WithThreeValues(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public MultipleVideoTickListener(MultipleVideoLayer outer) {
        this.outer = outer;
    }

    static {
        initJoinPoint();
    }

    /**
     * tickDelay is received but not used here.
     */
    public static final void onTickAdvice(MultipleVideoTickListener self, int position, int tickCount, int tickDelay, JoinPoint joinPoint) throws Throwable {
        if (MultipleVideoLayer.getPlayerView(self.outer) != null) {
            int duration = MultipleVideoLayer.getPlayerView(self.outer).getDuration();
            // fullPosition starts as the raw position and differs from it only in preview mode.
            int fullPosition = position;
            // in preview mode the position is relative to the preview start
            if (MultipleVideoLayer.getPlayerView(self.outer).isPreviewMode()) {
                // For example, a position of 5000 with a preview start of 30000 gives a
                // fullPosition of 35000, while left below keeps the raw 5000.
                fullPosition += MultipleVideoLayer.getPlayerView(self.outer).getPreviewStartTime();
            }
            if (!(MultipleVideoLayer.getPlayState(self.outer) == null || MultipleVideoLayer.getMoonBox(self.outer) == null)) {
                // The play state object is reused as a carrier: left holds the raw position, right
                // the duration, height the full position and top the tick count. The same object
                // is put again on every tick.
                MultipleVideoLayer.getPlayState(self.outer).left = position;
                MultipleVideoLayer.getPlayState(self.outer).right = duration;
                MultipleVideoLayer.getPlayState(self.outer).height = fullPosition;
                MultipleVideoLayer.getPlayState(self.outer).top = tickCount;
                MultipleVideoLayer.getMoonBox(self.outer).put("video_tick_event", MultipleVideoLayer.getPlayState(self.outer));
                // The log line is written only when both the play state and the box exist.
                MultipleVideoLayer.logPositionTwoInfo(self.outer, 3, "onVideoTick", "position=" + position + ", duration=" + duration + ", fullPosition=" + fullPosition + ", realDuration=" + MultipleVideoLayer.getPlayerView(self.outer).getRealDuration() + ", tickCount=" + tickCount);
            }
            if (!(MultipleVideoLayer.getMediaItem(self.outer) == null || MultipleVideoLayer.getPlayerManagerOf(self.outer) == null)) {
                // The cached value is the view's getCurrentPosition(), not the position argument,
                // and it is stored only when both the media item and the player manager exist.
                MultipleVideoLayer.getPlayerManagerOf(self.outer).cachePosition(3, MultipleVideoLayer.getMediaItem(self.outer).videoId, MultipleVideoLayer.getPlayerView(self.outer).getCurrentPosition());
            }
            if (MultipleVideoLayer.getPlayReporterOf(self.outer) != null) {
                MultipleVideoLayer.getPlayReporterOf(self.outer).onPlayTick(position, tickCount);
            }
            // Runs on every tick that has a player view, whatever the other guards decided.
            MultipleVideoLayer.nextPlayRecordCount(self.outer);
        }
    }

    /**
     * Rethrows the original throwable unchanged by means of an erased generic cast, so no
     * checked-exception declaration is needed.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
