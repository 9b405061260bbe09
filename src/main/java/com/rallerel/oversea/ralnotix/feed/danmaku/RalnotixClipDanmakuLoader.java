/*
 * Holds one shared loader wrapping at most one clip danmaku source, and offers init, barrage
 * requests, buffer lookup by playback position, and release. Each annotated public method packs
 * its receiver, its arguments and a new join point into a closure and runs it under
 * LibTryCatchRuntimeAspect. The static methods ending in Internal take the loader explicitly and
 * act on its source field. Until init has built a source, requests are dropped and lookups return
 * null. release destroys the source and clears it.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import aop.ArgConverter;
import aopfactory.JoinPointFactory;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpCallBack;
import app.http.trace.HttpClient;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class RalnotixClipDanmakuLoader {
    /**
     * Created on first getInstance. It is volatile so that the double-checked creation publishes a
     * fully constructed loader.
     */
    public static volatile RalnotixClipDanmakuLoader instance;
    public static JoinPoint.StaticPart initJoinPoint;
    public static JoinPoint.StaticPart getBufferListJoinPoint;
    public static JoinPoint.StaticPart requestBarrageJoinPoint;
    public static JoinPoint.StaticPart releaseJoinPoint;
    /**
     * Null before init and after release. Each Internal method and setCurrentPosition test it
     * before use.
     */
    public RalnotixClipDanmakuSource source;

    static {
        // The join point static parts must exist before any wrapper builds a join point, so they
        // are created when the class initializes.
        initJoinPoints();
    }

    /**
     * Follows source, then the buffer for the position, then its data, and returns null at the
     * first missing step. For example, a position with no buffered segment gives null, not an
     * empty list.
     */
    public static final List getBufferListInternal(RalnotixClipDanmakuLoader loader, long position, JoinPoint joinPoint) throws Throwable {

        if (loader.source == null) {
            return null;
        } else {
            MgtvDanmakusEntity buffer = loader.source.getBufferByPosition(position);
            if (buffer == null) {
                return null;
            } else {
                MgtvDanmakusEntity.Data data = buffer.data;
                if (data == null) {
                    return null;
                } else {
                    return data.items;
                }
            }
        }
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixClipDanmakuLoader.java", RalnotixClipDanmakuLoader.class);
        initJoinPoint = factory.createStaticPart("method-execution", factory.createSignature("1", "init", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuLoader", "app.http.trace.HttpClient:java.lang.String:java.lang.String:java.lang.String", "starter:vid:pid:cid", "", "void"), 44);
        getBufferListJoinPoint = factory.createStaticPart("method-execution", factory.createSignature("1", "getBufferList", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuLoader", "long", "videoCurrentPos", "", "java.util.List"), 49);
        requestBarrageJoinPoint = factory.createStaticPart("method-execution", factory.createSignature("1", "requestBarrage", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuLoader", "long:com.cyvenor.task.http.HttpCallBack", "time:callBack", "", "void"), 73);
        releaseJoinPoint = factory.createStaticPart("method-execution", factory.createSignature("1", "release", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuLoader", "", "", "", "void"), 86);
    }

    public static RalnotixClipDanmakuLoader getInstance() {
        // Only the first caller that sees null takes the lock. The second test stops two racing
        // callers from each creating an instance.
        if (instance == null) {
            synchronized (RalnotixClipDanmakuLoader.class) {
                if (instance == null) {
                    instance = new RalnotixClipDanmakuLoader();
                }
            }
        }

        return instance;
    }

    /**
     * Replaces the current source with a new one for these ids. Any previous source is destroyed
     * here before it is replaced.
     */
    public static final void initInternal(RalnotixClipDanmakuLoader loader, HttpClient starter, String vid, String pid, String cid, JoinPoint joinPoint) throws Throwable {

        if (loader.source != null) {
            loader.source.destroy();
        }
        loader.source = new RalnotixClipDanmakuSource(starter, vid, pid, cid);
    }

    /**
     * Clearing the field after destroy makes a second release find null and do nothing.
     */
    public static final void releaseInternal(RalnotixClipDanmakuLoader loader, JoinPoint joinPoint) throws Throwable {

        if (loader.source != null) {
            loader.source.destroy();
            loader.source = null;
        }

    }

    /**
     * With no source the request is dropped and the callback is not invoked here. Note that the
     * source takes the callback first and the time second.
     */
    public static final void requestBarrageInternal(RalnotixClipDanmakuLoader loader, long time, HttpCallBack callBack, JoinPoint joinPoint) throws Throwable {

        if (loader.source != null) {
            loader.source.request(callBack, time);
        }
    }

    /**
     * Not routed through the aspect: it calls the source directly, so anything the source throws
     * reaches the caller.
     */
    public void setCurrentPosition(int position) throws Throwable {

        if (this.source != null) {
            this.source.setCurrentPosition(position);
        }
    }

    @WithTryCatchRuntime
    public List<MgtvDanmakusEntity.ItemInfo> getBufferList(long videoCurrentPos) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createJoinPointOneArg(getBufferListJoinPoint, this, this, ArgConverter.boxLong(videoCurrentPos));
        // The closure array holds the loader, the boxed position and the join point, in that
        // order. The Object result is cast back to a List and may be null.
        Object result = LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new ClipDanmakuFetchAspect(new Object[]{this, ArgConverter.boxLong(videoCurrentPos), joinPoint})).linkClosureAndJoinPoint(69648));
        return (List) result;
    }

    @WithTryCatchRuntime
    public void init(HttpClient starter, String vid, String pid, String cid) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createJoinPointArrayArgs(initJoinPoint, this, this, new Object[]{starter, vid, pid, cid});
        // The four init arguments appear twice: as the join point's argument array, and again
        // between the loader and the join point in the closure array.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ClipDanmakuLoadAspect(new Object[]{this, starter, vid, pid, cid, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void release() {
        try {
        JoinPoint joinPoint = JoinPointFactory.createJoinPointNoArgs(releaseJoinPoint, this, this);
        // release declares no checked exceptions, so any Throwable from the aspect is caught and
        // passed to rethrow.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new ClipDanmakuCancelAspect(new Object[]{this, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, and the throw keyword only tells the compiler this path ends
            // here.
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void requestBarrage(long time, HttpCallBack<MgtvDanmakusEntity> callBack) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createJoinPointTwoArgs(requestBarrageJoinPoint, this, this, ArgConverter.boxLong(time), callBack);
        // The time is boxed both for the join point and for the closure array, and the callback is
        // passed through unchanged.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new ClipDanmakuHttpAspect(new Object[]{this, ArgConverter.boxLong(time), callBack, joinPoint})).linkClosureAndJoinPoint(69648));
    }

    /**
     * Lets a checked Throwable escape a woven method that declares none: the cast to T is erased,
     * so the original exception propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
