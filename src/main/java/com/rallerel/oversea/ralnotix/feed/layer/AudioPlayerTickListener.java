/*
 * Turns each player tick into layer updates. It publishes position, duration and tick count
 * through the reused tickData on "video_tick_event", caches the view's current position in the
 * player manager, and forwards the tick to the play reporter. onTick boxes its three ints for the
 * join point and the closure arguments, then routes through LibTryCatchRuntimeAspect to
 * onTick_aroundBody0. The descriptor is prepared once at class load.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import conversions.ArgConverter;
import joinpoints.JoinPointFactory;
import player3.MgtvPlayer;

import org.aspectj.lang.JoinPoint;

class AudioPlayerTickListener implements MgtvPlayer.TickListener {
    public static JoinPoint.StaticPart onTickPoint;
    public final AudioPlayerLayer layer;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AudioPlayerLayer.java", AudioPlayerTickListener.class);
        onTickPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature("1", "onTick", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerTickListener",
                        "int:int:int",
                        "position:tickCount:tickDelay",
                        "",
                        "void"
                ),
                485
        );
    }

    public AudioPlayerTickListener(AudioPlayerLayer layer) { this.layer = layer; }

    @WithTryCatchRuntime
    @Override
    public void onTick(int position, int tickCount, int tickDelay) {
        try {
            // Three or more arguments need makeJoinPointArgs with an explicit array.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointArgs(onTickPoint, this, this, new Object[]{
                    ArgConverter.intObject(position),
                    ArgConverter.intObject(tickCount),
                    ArgConverter.intObject(tickDelay)
            });
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(position), ArgConverter.intObject(tickCount), ArgConverter.intObject(tickDelay), joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerTickClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onTick_aroundBody0(
            AudioPlayerTickListener outer,
            int position,
            int tickCount,
            int tickDelay,
            JoinPoint joinPoint
    ) throws Throwable {
        // Without a view nothing runs, not even the reporter tick.
        if (null == AudioPlayerLayer.getPlayerView(outer.layer)) return;
        int duration = AudioPlayerLayer.getPlayerView(outer.layer).getDuration();
        int fullPosition;
        // In preview mode the position is offset by the preview start. Example: a start of 30000
        // and a position of 5000 give a fullPosition of 35000; otherwise fullPosition equals
        // position.
        if (AudioPlayerLayer.getPlayerView(outer.layer).isPreviewMode()) {
            fullPosition = AudioPlayerLayer.getPlayerView(outer.layer).getPreviewStartTime() + position;
        } else {
            fullPosition = position;
        }
        // The same FrameBounds instance is mutated and put again on each tick: left is position,
        // right is duration, height is fullPosition and top is tickCount. tickDelay is not used.
        if (null != AudioPlayerLayer.getTickData(outer.layer) && null != AudioPlayerLayer.getEventDispatcher(outer.layer)) {
            AudioPlayerLayer.getTickData(outer.layer).left = position;
            AudioPlayerLayer.getTickData(outer.layer).right = duration;
            AudioPlayerLayer.getTickData(outer.layer).height = fullPosition;
            AudioPlayerLayer.getTickData(outer.layer).top = tickCount;
            AudioPlayerLayer.getEventDispatcher(outer.layer).put("video_tick_event", AudioPlayerLayer.getTickData(outer.layer));
            AudioPlayerLayer.logPositionPair(outer.layer, 3, "onVideoTick", "position=" + position + ", duration=" + duration + ", fullPosition=" + fullPosition + ", realDuration=" + AudioPlayerLayer.getPlayerView(outer.layer).getRealDuration() + ", tickCount=" + tickCount);
        }
        // The cached value comes from the view's getCurrentPosition, not from the tick's position
        // argument.
        if (null != AudioPlayerLayer.getMusicItem(outer.layer) && null != AudioPlayerLayer.getPlayerManagerOf(outer.layer)) {
            // 更新播放位置
            AudioPlayerLayer.getPlayerManagerOf(outer.layer).cachePosition(2, AudioPlayerLayer.getMusicItem(outer.layer).musicId, AudioPlayerLayer.getPlayerView(outer.layer).getCurrentPosition());
        }
        // The reporter may be built lazily on the first tick that finds a music item, audio task
        // and view.
        if (null != AudioPlayerLayer.getReporter(outer.layer)) {
            AudioPlayerLayer.getReporter(outer.layer).onPlayTick(position, tickCount);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
