/*
 * Ad listener that overrides gotoMiniProgram so the call runs under LibTryCatchRuntimeAspect
 * instead of directly. A join point static part describing the method is built once, when the
 * class loads. Each call joins that part with the receiver and the four arguments. It packs them
 * with the join point into an array and hands a ClickableLinkSpan over that array to the aspect's
 * excuteWithTryCatch. Anything thrown comes back out unchecked.
 */
package com.rallerel.oversea.ralnotix.ad.inter;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopfactory.JoinPointFactory;

import adclosure.ClickableLinkSpan;

import org.aspectj.lang.JoinPoint;

public class BaseAdsListener extends AdsListener {

    public static JoinPoint.StaticPart gotoMiniProgramJoinPoint;

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BaseAdsListener.java", BaseAdsListener.class);
        // Describes gotoMiniProgram for the join point: its name, declaring class, colon-separated
        // parameter types and names, and void return. These strings must stay in step with the
        // real signature.
        gotoMiniProgramJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "gotoMiniProgram", "com.rallerel.oversea.ralnotix.ad.inter.BaseAdsListener", "com.teltenix.ads.api.AdsListener$MiniProgramType:java.lang.String:java.lang.String:com.teltenix.ads.api.AwayAppType", "type:orginId:path:awayapptype", "", "void"), 42);
    }
    static {
        initJoinPoints();
    }

    public static final void gotoMiniProgramBody(BaseAdsListener baseAdsListener, MiniProgramType type, String orginId, String path, AwayAppType awayAppType, JoinPoint joinPoint) {
    }

    @Override
    @WithTryCatchRuntime
    public void gotoMiniProgram(MiniProgramType type, String orginId, String path, AwayAppType awayAppType) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(gotoMiniProgramJoinPoint, this, this, new Object[]{type, orginId, path, awayAppType});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The slots follow the parameter order of gotoMiniProgramBody: receiver, the four
            // arguments, then the join point.
            Object[] args = new Object[6];
            args[0] = this;
            args[1] = type;
            args[2] = orginId;
            args[3] = path;
            args[4] = awayAppType;
            args[5] = joinPoint;
            aspect.excuteWithTryCatch(new ClickableLinkSpan(args).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
