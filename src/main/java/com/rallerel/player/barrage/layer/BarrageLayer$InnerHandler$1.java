/*
 * Receives the bitmap from a Glide avatar load and stores it with RoleManager under the avatarKey
 * given at construction. onResourceReady does not save it directly. It builds an AspectJ join
 * point from the static part prepared when the class initializes. It then packs this instance, the
 * bitmap, the transition and that join point into a BitmapLoadInvoker and hands it to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The save itself sits in the static
 * saveAvatarOnResourceReady, whose parameters match that array. A failed load only defers to
 * SimpleTarget, so nothing is stored for that key.
 */
package com.rallerel.player.barrage.layer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.player.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 用作头像加载回调
 */
class BarrageLayer$InnerHandler$1 extends SimpleTarget<Bitmap> {
    /**
     * Set once in the static initializer, before any instance exists, and shared by all instances
     * as the static part of every join point made in onResourceReady.
     */
    private static JoinPoint.StaticPart onResourceReadyStaticPart = null;

    final BarrageLayer.InnerHandler handler;

    /**
     * Key under which saveAvatarOnResourceReady stores the loaded bitmap with RoleManager.
     */
    final String avatarKey;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        onResourceReadyStaticPart = (factory = new Factory("BarrageLayer.java", BarrageLayer$InnerHandler$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onResourceReady", "com.rallerel.player.barrage.layer.BarrageLayer$InnerHandler$1",
                "android.graphics.Bitmap:com.bumptech.glide.request.transition.Transition",
                "resource:glideAnimation", "", "void"), 1912);
    }

    BarrageLayer$InnerHandler$1(BarrageLayer.InnerHandler handler, String avatarKey) {
        super();
        this.handler = handler;
        this.avatarKey = avatarKey;
    }

    // Body of onResourceReady, run through the crash-guard aspect
    static final void saveAvatarOnResourceReady(BarrageLayer$InnerHandler$1 target, Bitmap resource,
            Transition glideAnimation, JoinPoint joinPoint) {
        RoleManager.getInstance().saveAvatarBitmap(target.avatarKey, resource);
    }

    @Override
    @WithTryCatchRuntime
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResourceReadyStaticPart, this, this, resource, glideAnimation);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Element order matches the parameters of saveAvatarOnResourceReady: target, bitmap,
            // transition, join point.
            Object[] args = {this, resource, glideAnimation, joinPoint};
            aspect.excuteWithTryCatch(new BitmapLoadInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable from the aspect path unchanged, checked or not. sneakyThrow
            // always throws, so this throw is never reached and only lets the catch block end in a
            // throw.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
