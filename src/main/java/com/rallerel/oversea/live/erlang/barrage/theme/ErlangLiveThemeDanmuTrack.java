/*
 * Keeps one barrage lane's state, namely its pixel offset, a busy flag and a closed flag, and
 * drives it with a Handler that posts an idle message. The constructor queues the first idle
 * message at once, and when it arrives handleMessage calls setInIdle(true). setInIdle and each
 * public mutator build an AspectJ JoinPoint and hand an invoker holding {this, arguments,
 * joinPoint} to LibTryCatchRuntimeAspect, while the static *Internal methods hold the state
 * changes. The TrackHost does the view work and gets delay callbacks through which it re-arms the
 * idle message; releaseInternal ends that loop by dropping the handler.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import java.lang.ref.WeakReference;

import aspectinternal.ConvertUtils;
import aspectreflect.JoinPointFactory;

/**
 * 弹幕轨道.
 * 控制弹幕堆积
 */
public class ErlangLiveThemeDanmuTrack {

    public static final int DEFAULT_CAPACITY = 3;
    public TrackHost host;
    /**
     * Set false by addViewInternal, set true by stopInternal, and set by addNextInternal to
     * whether the host accepted the next item.
     */
    public boolean busy;
    public boolean isClosed;
    public int index;
    /**
     * Null after releaseInternal; onTrackIdle and both delay callbacks check for null, so calls
     * arriving later do nothing.
     */
    public TrackHandler handler;
    /**
     * Holds the width argument; laneOffset is width times the constructor's index, e.g. width 40
     * and index 2 give 80, and that offset is what the host receives.
     */
    public int laneIndex;
    public int laneOffset;

    /**
     * The Handler is built here and binds to the calling thread's Looper; the first idle message
     * is queued before host is assigned, but that thread handles it only after the constructor
     * returns, by which time host is set.
     */
    public ErlangLiveThemeDanmuTrack(int width, int index, TrackHost host) {
        this.laneIndex = width;
        this.handler = new TrackHandler(this);
        this.handler.scheduleIdle();
        this.laneOffset = width * index;
        this.host = host;
    }

    static {
        // The static parts must exist before any method builds a JoinPoint from them, so they are
        // filled when the class loads.
        initJoinPoints();
    }

    /**
     * Boxes inIdle, builds a join point from setInIdleJoinPoint and passes {this, inIdle,
     * joinPoint} to the aspect under the shared id 69648.
     */
    @WithTryCatchRuntime
    private void setInIdle(boolean inIdle) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setInIdleJoinPoint, this, this,
                    ConvertUtils.boxBoolean(inIdle));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, ConvertUtils.boxBoolean(inIdle), joinPoint};
            aspect.excuteWithTryCatch(new DanmuTrackIdleInvoker(args).withId(69648));
        } catch (Throwable throwable) {
            // This method declares no checked exceptions, so any Throwable from the aspect is
            // rethrown unchanged through sneakyThrow instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unlike setInIdle it declares throws Throwable, so nothing is caught; the array puts the
     * track first, then the entity, then the join point, the same positional layout the invokers
     * in this package read.
     */
    @WithTryCatchRuntime
    public void addView(ErlangLiveChatDataEntity chatDataEntity) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(addViewJoinPoint, this, this, chatDataEntity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args =
                new Object[]{this, chatDataEntity, joinPoint};
        aspect.excuteWithTryCatch(new DanmuTrackChatInvoker(args).withId(69648));
    }

    /**
     * Same wrapping with no arguments: the array holds only the track and its join point.
     */
    @WithTryCatchRuntime
    public void clear() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clearJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args =
                new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new DanmuTrackClearInvoker(args).withId(69648));
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * Same wrapping as clear, built from releaseJoinPoint.
     */
    @WithTryCatchRuntime
    public void release() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(releaseJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args =
                new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new DanmuTrackReleaseInvoker(args).withId(69648));
    }

    /**
     * Boxes the flag once for the join point and again for the invoker's array.
     */
    @WithTryCatchRuntime
    public void setIsClosed(boolean isClosed) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setIsClosedJoinPoint, this, this,
                ConvertUtils.boxBoolean(isClosed));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = new Object[]{this,
                ConvertUtils.boxBoolean(isClosed),
                joinPoint};
        aspect.excuteWithTryCatch(new DanmuTrackClosedInvoker(args).withId(69648));
    }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, is thrown as is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...) as an ending
     * statement. It never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart setInIdleJoinPoint;
    public static JoinPoint.StaticPart addViewJoinPoint;
    public static JoinPoint.StaticPart setIsClosedJoinPoint;
    public static JoinPoint.StaticPart clearJoinPoint;
    public static JoinPoint.StaticPart releaseJoinPoint;

    /**
     * Builds one method-execution static part for each of the five wrapped methods from its name,
     * declaring type, parameter type and name and return type, all tied to this class and source
     * file.
     */
    public static void initJoinPoints() {
        JoinPointFactory factory =
                new JoinPointFactory(
                        "ErlangLiveThemeDanmuTrack.java", ErlangLiveThemeDanmuTrack.class);
        setInIdleJoinPoint = factory
                .makeStaticPart("method-execution", factory
                                .makeMethodSignature("2", "setInIdle",
                                        "com.rallerel.oversea.live.erlang.barrage.theme.ErlangLiveThemeDanmuTrack",
                                        "boolean", "inIdle", "", "void"),
                        67
                );
        addViewJoinPoint = factory
                .makeStaticPart("method-execution", factory
                                .makeMethodSignature("1", "addView",
                                        "com.rallerel.oversea.live.erlang.barrage.theme.ErlangLiveThemeDanmuTrack",
                                        "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity",
                                        "chatDataEntity", "", "void"),
                        85
                );
        setIsClosedJoinPoint = factory
                .makeStaticPart("method-execution", factory
                                .makeMethodSignature("1", "setIsClosed",
                                        "com.rallerel.oversea.live.erlang.barrage.theme.ErlangLiveThemeDanmuTrack",
                                        "boolean", "isClosed", "", "void"),
                        104
                );
        clearJoinPoint = factory
                .makeStaticPart("method-execution", factory
                                .makeMethodSignature("1", "clear",
                                        "com.rallerel.oversea.live.erlang.barrage.theme.ErlangLiveThemeDanmuTrack",
                                        "", "", "", "void"),
                        117
                );
        releaseJoinPoint = factory
                .makeStaticPart("method-execution", factory
                                .makeMethodSignature("1", "release",
                                        "com.rallerel.oversea.live.erlang.barrage.theme.ErlangLiveThemeDanmuTrack",
                                        "", "", "", "void"),
                        128
                );
    }

    // 切面织入后实际执行的方法体
    public static final void stopInternal(ErlangLiveThemeDanmuTrack track, JoinPoint joinPoint) {
        // Cancels every pending message first, then marks the track busy, so no idle signal
        // arrives afterwards unless a delay callback re-arms it.
        track.onTrackIdle();
        track.busy = true;
    }

    public static final void releaseInternal(ErlangLiveThemeDanmuTrack track, JoinPoint joinPoint) {
        // Cancels pending messages, then drops the handler; later delay callbacks and onTrackIdle
        // see null, so no idle message can be scheduled again.
        track.onTrackIdle();
        track.handler = null;
    }

    public static final void setIsClosedInternal(ErlangLiveThemeDanmuTrack track, boolean isClosed,
            JoinPoint joinPoint) {
        // Only closing cancels pending messages; reopening schedules nothing new, so the next idle
        // signal waits for a delay callback.
        track.isClosed = isClosed;
        if (isClosed) {
            track.onTrackIdle();
        }
    }

    public static final void addViewInternal(ErlangLiveThemeDanmuTrack track,
            ErlangLiveChatDataEntity chatDataEntity, JoinPoint joinPoint) {
        // Clears busy before handing the entity to the host with this lane's offset and a
        // ViewDelayCallback; with no host the entity is dropped and busy stays false.
        track.busy = false;
        TrackHost host = track.host;
        if (host != null) {
            host.addView(chatDataEntity, track.laneOffset, new ViewDelayCallback(track));
        }
    }

    private void onTrackIdle() {
        // removeCallbacksAndMessages(null) removes every pending message and Runnable on this
        // handler, not only MSG_IDLE.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private TrackHandler getTrackHandler() {
        return this.handler;
    }

    public static final void addNextInternal(ErlangLiveThemeDanmuTrack track, boolean result,
            JoinPoint joinPoint) {
        // When result is false busy ends false; when true it becomes what host.addNext returns,
        // e.g. true in and false from the host gives false, and with no host it stays true.
        track.busy = result;
        if (result) {
            TrackHost host = track.host;
            if (host != null) {
                result = host.addNext(track.laneOffset, new NextDelayCallback(track));
            }
            track.busy = result;
        }
    }

    /**
     * The track passes its laneOffset and a callback the host calls to re-arm the idle message;
     * addNext's return value becomes busy.
     */
    public interface TrackHost {
        boolean addNext(int offset, TrackDelayCallback callback);

        void addView(ErlangLiveChatDataEntity chatDataEntity, int offset, TrackDelayCallback callback);
    }

    /**
     * Lets the host say how long to wait before the track's next idle signal.
     */
    public interface TrackDelayCallback {
        void scheduleDelay(long delayMillis);
    }

    /**
     * Given to host.addView; scheduleDelay re-arms this track's idle message after delayMillis,
     * replacing any pending one, and does nothing once the handler is gone.
     */
    public static class ViewDelayCallback implements TrackDelayCallback {

        public final ErlangLiveThemeDanmuTrack track;

        public ViewDelayCallback(ErlangLiveThemeDanmuTrack track) {
            this.track = track;
        }

        @Override
        public void scheduleDelay(long delayMillis) {
            TrackHandler trackHandler = track.getTrackHandler();
            if (trackHandler != null) {
                trackHandler.scheduleIdleDelayed(delayMillis);
            }
        }
    }

    /**
     * Acts the same as ViewDelayCallback; this is the one handed to host.addNext.
     */
    public static class NextDelayCallback implements TrackDelayCallback {

        public final ErlangLiveThemeDanmuTrack track;

        public NextDelayCallback(ErlangLiveThemeDanmuTrack track) {
            this.track = track;
        }

        @Override
        public void scheduleDelay(long delayMillis) {
            TrackHandler trackHandler = track.getTrackHandler();
            if (trackHandler != null) {
                trackHandler.scheduleIdleDelayed(delayMillis);
            }
        }
    }

    /**
     * Keeps at most one MSG_IDLE queued, because both schedule methods remove the pending one
     * before sending, e.g. a 500 ms delay followed by a 200 ms delay leaves only the 200 ms
     * message.
     */
    public class TrackHandler extends Handler {

        public static final int MSG_IDLE = 1;
        /**
         * Held weakly, so a queued message does not by itself keep the track reachable.
         */
        public WeakReference<ErlangLiveThemeDanmuTrack> trackRef;

        public TrackHandler(ErlangLiveThemeDanmuTrack track) {
            trackRef = new WeakReference<>(track);
        }

        public void scheduleIdle() {
            removeMessages(MSG_IDLE);
            sendEmptyMessage(MSG_IDLE);
        }

        public void scheduleIdleDelayed(long delayMillis) {
            removeMessages(MSG_IDLE);
            sendEmptyMessageDelayed(MSG_IDLE, delayMillis);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_IDLE:
                    // Skips the idle signal if no track is left to receive it.
                    if (trackRef == null || trackRef.get() == null) {
                        return;
                    }
                    // The call goes through setInIdle, so it too runs inside the aspect's
                    // try-catch wrapper.
                    trackRef.get().setInIdle(true);
                    break;
                default:
                    break;
            }
        }
    }

}
