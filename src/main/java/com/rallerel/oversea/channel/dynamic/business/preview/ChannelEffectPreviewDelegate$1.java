/*
 * Supplies values from one Bundle by key to the preview callback. Each instance keeps the delegate
 * and bundle it was built with. get wraps the lookup in a join point and hands a GetClosure to the
 * try-catch aspect, which in turn calls getBody to do the actual Bundle.get.
 */
package com.rallerel.oversea.channel.dynamic.business.preview;

import android.os.Bundle;

import aspectreflect.JoinPointFactory;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

class ChannelEffectPreviewDelegate$1 implements ChannelEffectPreviewDelegate.ParamProvider {
    /**
     * Static, so it is shared by every instance; each get call pairs it with the current instance
     * and key.
     */
    public static JoinPoint.StaticPart getStaticPart;
    public final ChannelEffectPreviewDelegate delegate;
    public final Bundle extraBundle;

    public ChannelEffectPreviewDelegate$1(ChannelEffectPreviewDelegate delegate, Bundle bundle) {
        this.delegate = delegate;
        this.extraBundle = bundle;
    }

    static {
        // Must finish before any get call, since get reads getStaticPart.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ChannelEffectPreviewDelegate.java", ChannelEffectPreviewDelegate$1.class);
        getStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "get", "com.rallerel.oversea.channel.dynamic.business.preview.ChannelEffectPreviewDelegate$1", "java.lang.String", "key", "", "java.lang.Object"), 23);
    }

    @Override
    @WithTryCatchRuntime
    public <T> T get(String str) {
        try {
            // Runs the body through the try-catch aspect.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getStaticPart, this, this, str);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // GetClosure reads this array by position as provider, key, join point, so the order
            // must stay.
            Object[] args = {this, str, joinPoint};
            return (T) aspect.excuteWithTryCatch(new GetClosure(args).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves through rethrow unchanged instead of being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    public static final Object getBody(ChannelEffectPreviewDelegate$1 provider, String str, JoinPoint joinPoint) {
        // Bundle.get returns null for an absent key. The cast to T is unchecked, so a value of the
        // wrong type fails only where the caller uses it.
        return provider.extraBundle.get(str);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
