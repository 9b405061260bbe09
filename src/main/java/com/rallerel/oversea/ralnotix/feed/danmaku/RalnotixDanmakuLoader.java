/*
 * Keeps one shared danmaku loader that owns at most one RalnotixDanmakuSource, and offers init,
 * requestBarrage, getBufferList and release. Each annotated public method wraps its receiver, its
 * arguments and a join point into a closure executed by LibTryCatchRuntimeAspect. The static
 * Internal methods do the work against the loader's source field. Nothing is requested or returned
 * until init has built a source, and release destroys and clears it.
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

public class RalnotixDanmakuLoader {
    /**
     * Lazily created. volatile lets the double-checked getInstance hand out a fully built loader.
     */
    public static volatile RalnotixDanmakuLoader instance;
    public static JoinPoint.StaticPart initJoinPoint;
    public static JoinPoint.StaticPart getBufferListJoinPoint;
    public static JoinPoint.StaticPart requestBarrageJoinPoint;
    public static JoinPoint.StaticPart releaseJoinPoint;
    /**
     * The one live source. It is replaced by init, cleared by release, and checked for null before
     * each use.
     */
    public RalnotixDanmakuSource source;

    static {
        // Builds the static parts at class load so the wrappers can create join points from them.
        initJoinPoints();
    }

    /**
     * Returns the items of the buffer that covers the position. It yields null when there is no
     * source, no buffer for that position, or a buffer without data.
     */
    public static final List getBufferListInternal(RalnotixDanmakuLoader loader, long position, JoinPoint joinPoint) throws Throwable {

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
        JoinPointFactory factory = new JoinPointFactory("RalnotixDanmakuLoader.java", RalnotixDanmakuLoader.class);
        initJoinPoint = factory.createStaticPart("method-execution", factory.createSignature("1", "init", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixDanmakuLoader", "app.http.trace.HttpClient:java.lang.String:java.lang.String:java.lang.String", "starter:vid:pid:cid", "", "void"), 44);
        getBufferListJoinPoint = factory.createStaticPart("method-execution", factory.createSignature("1", "getBufferList", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixDanmakuLoader", "long", "videoCurrentPos", "", "java.util.List"), 49);
        requestBarrageJoinPoint = factory.createStaticPart("method-execution", factory.createSignature("1", "requestBarrage", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixDanmakuLoader", "long:com.cyvenor.task.http.HttpCallBack", "time:callBack", "", "void"), 73);
        releaseJoinPoint = factory.createStaticPart("method-execution", factory.createSignature("1", "release", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixDanmakuLoader", "", "", "", "void"), 86);
    }

    public static RalnotixDanmakuLoader getInstance() {
        // A lock-free check first, then a second check under the class lock, so only one instance
        // is created even when callers race.
        if (instance == null) {
            synchronized (RalnotixDanmakuLoader.class) {
                if (instance == null) {
                    instance = new RalnotixDanmakuLoader();
                }
            }
        }

        return instance;
    }

    /**
     * Destroys any existing source before replacing it with a new one.
     */
    public static final void initInternal(RalnotixDanmakuLoader loader, HttpClient starter, String vid, String pid, String cid, JoinPoint joinPoint) throws Throwable {
        if (loader.source != null) {
            loader.source.destroy();
        }

        loader.source = new RalnotixDanmakuSource(starter, vid, pid, cid);
    }

    /**
     * After destroy the field is set to null, so calling release again is harmless and later
     * requests are dropped.
     */
    public static final void releaseInternal(RalnotixDanmakuLoader loader, JoinPoint joinPoint) throws Throwable {

        if (loader.source != null) {
            loader.source.destroy();
            loader.source = null;
        }

    }

    /**
     * The source receives the callback before the time. Without a source nothing is sent and the
     * callback is not called here.
     */
    public static final void requestBarrageInternal(RalnotixDanmakuLoader loader, long time, HttpCallBack callBack, JoinPoint joinPoint) throws Throwable {

        if (loader.source != null) {
            loader.source.request(callBack, time);
        }
    }

    /**
     * Bypasses the aspect and the join point, and forwards the position straight to the source
     * when one exists.
     */
    public void setCurrentPosition(int position) throws Throwable {

        if (this.source != null) {
            this.source.setCurrentPosition(position);
        }
    }

    @WithTryCatchRuntime
    public List<MgtvDanmakusEntity.ItemInfo> getBufferList(long videoCurrentPos) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createJoinPointOneArg(getBufferListJoinPoint, this, this, ArgConverter.boxLong(videoCurrentPos));
        // The closure gets the loader, the boxed position and the join point, in that order. The
        // List returned can be null.
        Object result = LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new DanmakuFetchAspect(new Object[]{this, ArgConverter.boxLong(videoCurrentPos), joinPoint})).linkClosureAndJoinPoint(69648));
        return (List) result;
    }

    @WithTryCatchRuntime
    public void init(HttpClient starter, String vid, String pid, String cid) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createJoinPointArrayArgs(initJoinPoint, this, this, new Object[]{starter, vid, pid, cid});
        // The starter and the three ids are packed once as join point arguments and once inside
        // the closure array, between the loader and the join point.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DanmakuLoadAspect(new Object[]{this, starter, vid, pid, cid, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void release() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createJoinPointNoArgs(releaseJoinPoint, this, this);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new DanmakuCancelAspect(new Object[]{this, joinPoint})).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void requestBarrage(long time, HttpCallBack<MgtvDanmakusEntity> callBack) throws Throwable {
        // Boxes the time for both the join point and the closure array, with the callback kept as
        // the last argument before the join point.
        JoinPoint joinPoint = JoinPointFactory.createJoinPointTwoArgs(requestBarrageJoinPoint, this, this, ArgConverter.boxLong(time), callBack);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new DanmakuHttpAspect(new Object[]{this, ArgConverter.boxLong(time), callBack, joinPoint})).linkClosureAndJoinPoint(69648));
    }
}
