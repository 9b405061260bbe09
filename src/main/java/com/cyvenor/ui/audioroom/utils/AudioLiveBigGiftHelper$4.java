package com.cyvenor.ui.audioroom.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class AudioLiveBigGiftHelper$4 implements Animation.AnimationListener {
    private static org.aspectj.lang.c.b onEndJP = null;
    final AudioLiveBigGiftHelper helper;
    final View view;
    final AnimationSet exitSet;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.b.b.e factory = new org.aspectj.b.b.e("AudioLiveBigGiftHelper.java", AudioLiveBigGiftHelper$4.class);
        onEndJP = factory.a("method-execution",
                factory.a("1", "onAnimationEnd", "",
                        "android.view.animation.Animation", "animation", "", "void"), 168);
    }

    AudioLiveBigGiftHelper$4(AudioLiveBigGiftHelper helper, View view, AnimationSet exitSet) {
        this.helper = helper;
        this.view = view;
        this.exitSet = exitSet;
    }

    @Override
    public void onAnimationStart(@NonNull Animation animation) {
    }

    static final void startSetAnim(AudioLiveBigGiftHelper$4 listener, Animation completedAnimation, org.aspectj.lang.c joinPoint) {
        listener.view.startAnimation(listener.exitSet);
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationEnd(@NonNull Animation animation) {
        try {
            org.aspectj.lang.c point = org.aspectj.b.b.e.a(onEndJP, this, this, animation);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, animation, point};
            aspect.excuteWithTryCatch(new AnimationEndClosure4(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onAnimationRepeat(@NonNull Animation animation) {
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
