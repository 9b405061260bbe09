/*
 * Entry point for loading extra channel data: the constructor links eleven AbstractExtraProcess
 * stages into a chain, and handler hands the render-data list to the head of that chain.
 * processSvideo, processUpgc and getADSdkSlideBannerCreative look up one stage by its ProcessTypes
 * key and call it directly. Each of these four public methods builds an AspectJ JoinPoint from a
 * static part prepared once in the static initializer, packs its arguments and the JoinPoint into
 * a closure, and runs that closure through LibTryCatchRuntimeAspect; the matching static dispatch
 * method holds the real work. clean goes straight to the chain.
 */
package com.cyvenor.ui.channel.extra;

import androidx.annotation.Nullable;

import com.teltenix.ads.api.loader.AdsLoaderView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * 业务频道的二次数据加载入口。<br/>
 * 这里通过串行的连续二次加载获得扩展数据，同时更新数据源。
 */
public class ExtraProcessHelper {

    /**
     * Static join-point descriptions, one per wrapped public method, filled in by initJoinPoints
     * before any instance exists; the makeJP calls below read them.
     */
    private static JoinPoint.StaticPart handlerJoinPoint = null;
    private static JoinPoint.StaticPart svideoJoinPoint = null;
    private static JoinPoint.StaticPart upgcJoinPoint = null;
    private static JoinPoint.StaticPart creativeJoinPoint = null;

    /**
     * Head of the stage chain; run, lookups by type and clean all start here.
     */
    private final AbstractExtraProcess processChain;

    static {
        // Must run before any wrapped method, since the four StaticPart fields stay null until
        // this call.
        initJoinPoints();
    }

    public ExtraProcessHelper() {
        // Nesting sets the run order: TopicExtraProcess is the head and AdsdkExtraProcess, with a
        // null child, ends the chain. Topic, PlaybillPs and Fantuan hand control to their child
        // only after their own request completes, so their loads run one after another.
        processChain = new TopicExtraProcess(
                new PlaybillPsExtraProcess(
                        new ChildMessageExtraProcess(
                                new FantuanExtraProcess(
                                        new ZhuiFeedExtraProcess(
                                                new UpgcExtraProcess(
                                                        new SvideoExtraProcess(
                                                                new GuessExtraProcess(
                                                                        new StarExtraProcess(
                                                                                new RankExtraProcess(
                                                                                        new AdsdkExtraProcess(null)))))))))));
    }

    // AOP 织入：为各方法创建连接点的静态信息
    private static void initJoinPoints() {
        Factory factory = new Factory("ExtraProcessHelper.java", ExtraProcessHelper.class);
        // Each signature lists parameter types and parameter names as colon-separated strings and
        // must agree with the method it describes.
        handlerJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "handler", "com.cyvenor.ui.channel.extra.ExtraProcessHelper",
                        "java.util.List:com.cyvenor.ui.channel.center.ChannelHost", "renderDatas:center", "", "void"), 42);
        svideoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "processSvideo", "com.cyvenor.ui.channel.extra.ExtraProcessHelper",
                        "java.util.List:com.cyvenor.ui.channel.common.bean.RenderData:boolean",
                        "renderDatas:renderData:isSwitch", "", "void"), 50);
        upgcJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "processUpgc", "com.cyvenor.ui.channel.extra.ExtraProcessHelper",
                        "java.util.List:com.cyvenor.ui.channel.common.bean.RenderData", "renderDatas:renderData", "",
                        "void"), 61);
        creativeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "getADSdkSlideBannerCreative",
                        "com.cyvenor.ui.channel.extra.ExtraProcessHelper", "", "", "",
                        "com.teltenix.ads.api.loader.AdsLoaderView"), 74);
    }

    /**
     * Body of handler, reached through HelperHandlerClosure; it passes the whole list and host to
     * the chain head.
     */
    static final void dispatchHandler(ExtraProcessHelper helper, List<RenderData> renderDatas, ChannelHost center,
                                      JoinPoint joinPoint) {
        helper.processChain.process(renderDatas, center);
    }

    @WithTryCatchRuntime
    public final void handler(final List<RenderData> renderDatas, final ChannelHost center) {
        try {
            // The JoinPoint records this as both this and target, plus the two arguments, using
            // the static part from initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(handlerJoinPoint, this, this, renderDatas, center);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Slot order here is the order HelperHandlerClosure.run reads back, so the two must
            // change together.
            Object[] os = {this, renderDatas, center, joinPoint};
            aspect.excuteWithTryCatch(new HelperHandlerClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything escaping the aspect call is rethrown as-is, without wrapping, checked
            // throwables included.
            throw rethrow(throwable);
        }
    }

    static final void dispatchSvideo(ExtraProcessHelper helper, List<RenderData> renderDatas, RenderData renderData,
                                     boolean isSwitch, JoinPoint joinPoint) {
        // Finds the SVIDEO stage in the chain; the instanceof test also rejects a null result, so
        // a missing stage means nothing happens.
        AbstractExtraProcess process = helper.processChain.get(ProcessTypes.SVIDEO);
        if (process instanceof SvideoExtraProcess) {
            // Calls the stage directly, outside the chain's normal run, with isSwitch as its third
            // argument.
            process.get(renderDatas, renderData, isSwitch);
        }
    }

    @WithTryCatchRuntime
    public final void processSvideo(final List<RenderData> renderDatas, final RenderData renderData,
                                    final boolean isSwitch) {
        try {
            JoinPoint joinPoint = Factory.makeJP(svideoJoinPoint, this, this,
                    new Object[]{renderDatas, renderData, Conversions.booleanObject(isSwitch)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Five slots in the order HelperSvideoClosure.run reads them, with the flag boxed in
            // slot 3.
            Object[] os = {this, renderDatas, renderData, Conversions.booleanObject(isSwitch), joinPoint};
            aspect.excuteWithTryCatch(new HelperSvideoClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void dispatchUpgc(ExtraProcessHelper helper, List<RenderData> renderDatas, RenderData renderData,
                                   JoinPoint joinPoint) {
        AbstractExtraProcess process = helper.processChain.get(ProcessTypes.UPGC);
        if (process instanceof UpgcExtraProcess) {
            // UPGC is always fetched with false as the third argument, while processSvideo lets
            // the caller choose.
            process.get(renderDatas, renderData, false);
        }
    }

    @WithTryCatchRuntime
    public final void processUpgc(final List<RenderData> renderDatas, final RenderData renderData) {
        try {
            JoinPoint joinPoint = Factory.makeJP(upgcJoinPoint, this, this, renderDatas, renderData);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, renderDatas, renderData, joinPoint};
            aspect.excuteWithTryCatch(new HelperUpgcClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final AdsLoaderView getAdsdkCreative(ExtraProcessHelper helper, JoinPoint joinPoint) {
        AbstractExtraProcess process = helper.processChain.get(ProcessTypes.ADSDK);
        // If no AdsdkExtraProcess is found under ADSDK, the method returns null, which the
        // @Nullable getter passes on.
        if (process instanceof AdsdkExtraProcess) {
            return ((AdsdkExtraProcess) process).getSlideBannerCreative();
        }
        return null;
    }

    @Nullable
    @WithTryCatchRuntime
    public final AdsLoaderView getADSdkSlideBannerCreative() {
        try {
            JoinPoint joinPoint = Factory.makeJP(creativeJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, joinPoint};
            // The cast assumes the aspect hands back the closure's result, which is null when no
            // ads stage is found.
            return (AdsLoaderView) aspect.excuteWithTryCatch(new HelperCreativeClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Unlike the other public methods this is not run through the aspect, so exceptions from the
     * chain's clean propagate directly.
     */
    public final void clean() {
        processChain.clean();
    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave methods that declare none; the
        // caller's throw of the return value is never reached because this line always throws.
        throw (T) thrown;
    }

}
