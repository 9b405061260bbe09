/*
 * Dispatches a preview request to a callback according to the effect type stored in a Bundle.
 * onPreview wraps the work in a join point and passes an OnPreviewClosure to the try-catch aspect,
 * which calls onPreviewBody. That body reads the type code, matches it against
 * ChannelEffectPreviewType values, and gives the callback a key-based provider over the same
 * bundle. The static join point part is built in the static initializer, before onPreview can run.
 */
package com.rallerel.oversea.channel.dynamic.business.preview;

import android.os.Bundle;

import aspectreflect.JoinPointFactory;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

public class ChannelEffectPreviewDelegate {
    public static JoinPoint.StaticPart onPreviewStaticPart;

    public interface Callback {
        void onEffect(ParamProvider provider, ChannelEffectPreviewType type);
    }

    public interface ParamProvider {
        <T> T get(String key);
    }

    @WithTryCatchRuntime
    public void onPreview(final Bundle extraBundle, final Callback callback) throws Throwable {
        // Runs the body through the try-catch aspect.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(onPreviewStaticPart, this, this, extraBundle, callback);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // OnPreviewClosure unpacks this array by position: delegate, bundle, callback, join point.
        Object[] args = {this, extraBundle, callback, joinPoint};
        aspect.excuteWithTryCatch(new OnPreviewClosure(args).linkJoinPoint(69648));
    }

    public static final void onPreviewBody(ChannelEffectPreviewDelegate channelEffectPreviewDelegate, Bundle extraBundle, Callback callback, JoinPoint joinPoint){
        // getInt yields 0 for a missing key, which matches POSTER, so a bundle without this key
        // still triggers the callback.
        int effectType = extraBundle.getInt("KEY_PREVIEW_EFFECT_TYPE");

        for (ChannelEffectPreviewType itemType : ChannelEffectPreviewType.values()) {
            // The callback runs once for each constant whose value matches; a code matching no
            // constant, such as 5, makes no call.
            if (effectType == itemType.value) {
                callback.onEffect(new ChannelEffectPreviewDelegate$1(channelEffectPreviewDelegate, extraBundle), itemType);
            }
        }
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ChannelEffectPreviewDelegate.java", ChannelEffectPreviewDelegate.class);
        onPreviewStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onPreview", "com.rallerel.oversea.channel.dynamic.business.preview.ChannelEffectPreviewDelegate", "android.os.Bundle:com.rallerel.oversea.channel.dynamic.business.preview.ChannelEffectPreviewDelegate$Callback", "extraBundle:callback", "", "void"), 16);
    }
}
