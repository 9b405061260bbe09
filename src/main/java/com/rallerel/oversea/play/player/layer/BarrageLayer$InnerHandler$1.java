/*
 * Glide target bound to a BarrageLayer.InnerHandler and one avatar key. onResourceReady wraps the
 * loaded bitmap in a closure and runs it through LibTryCatchRuntimeAspect. saveAvatarAdvice stores
 * the bitmap in RoleManager under the key. Unlike AvatarTarget, it updates no barrage item; it
 * only fills the shared avatar store.
 */
package com.rallerel.oversea.play.player.layer;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class BarrageLayer$InnerHandler$1 extends SimpleTarget<Bitmap> {
    /**
     * The key under which the loaded bitmap is saved; it is fixed by the constructor.
     */
    public final String avatar;
    public final BarrageLayer.InnerHandler handler;
    public static JoinPoint.StaticPart resourceReadyPoint;

    static {
        // Sets resourceReadyPoint at class load, before any onResourceReady call needs it.
        ajc$preClinit();
    }

    public BarrageLayer$InnerHandler$1(BarrageLayer.InnerHandler innerHandler, String str) {
        this.handler = innerHandler;
        this.avatar = str;
    }

    public static void ajc$preClinit() {
        JoinPointFactory Factory = new JoinPointFactory("BarrageLayer.java", BarrageLayer$InnerHandler$1.class);
        resourceReadyPoint = Factory.createPointcut("method-execution", Factory.createMethodSignature("1", "onResourceReady", "com.rallerel.oversea.play.player.layer.BarrageLayer$InnerHandler$1", "android.graphics.Bitmap:com.bumptech.glide.request.transition.Transition", "resource:transition", "", "void"), 2266);
    }

    @Override
    @WithTryCatchRuntime
    public void onResourceReady(Bitmap bitmap, @Nullable final Transition<? super Bitmap> transition) {
        try {
            // Passes the bitmap and the transition as the two join point arguments; the transition
            // may be null.
            JoinPoint join_point = JoinPointFactory.makeJoinPointVarargs(resourceReadyPoint, this, this, bitmap, transition);
            // Closure state is this target, the bitmap, the transition and the join point, in that
            // order.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AvatarReadyClosure(new Object[]{this, bitmap, transition, join_point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect lets escape, without wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * The transition and join point are ignored; only the avatar key and the bitmap reach
     * RoleManager.
     */
    public static final void saveAvatarAdvice(BarrageLayer$InnerHandler$1 innerHandler$1, Bitmap bitmap, Transition transition, JoinPoint joinPoint) {
        RoleManager.getInstance().saveAvatarBitmap(innerHandler$1.avatar, bitmap);
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
