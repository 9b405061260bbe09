/*
 * Glide target that receives the cover requested by loadCoverWithGlide and then shows the owning
 * music notification. On success the bitmap goes through scaleBitmap with 50 dp, converted to
 * pixels, as both width and height, is cached in the owner's coverBitmap and drawn through
 * callDoShowNotification. On failure the notification is still drawn with a null cover, which
 * buildRemoteView replaces with a default drawable. The success path runs through the same
 * try-catch aspect as the owner's methods, using a join point prepared once in the static
 * initializer.
 */
package com.rallerel.oversea.ralnotix.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;
import app.util7.BitmapFileSaver;
import device.DensityUtils;
import org.aspectj.lang.JoinPoint;

class MgMusicNotification$1 extends SimpleTarget<Bitmap> {

    /**
     * Set by initJoinPoint when the class loads; makeJoinPoint needs it before onResourceReady can
     * run.
     */
    public static JoinPoint.StaticPart onResourceReadyJoinPoint;

    public MgMusicNotification$1(MgMusicNotification musicNotification, boolean isPlaying) {
        this.notification = musicNotification;
        this.isPlaying = isPlaying;
    }

    @WithTryCatchRuntime
    @Override
    public void onResourceReady(Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        try {
            // The target itself goes first so OnResourceReadyInvoker can cast args[0] back and
            // call handleResourceReady.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onResourceReadyJoinPoint, this, this, bitmap, transition);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, bitmap, transition, joinPoint};
            aspectOf.excuteWithTryCatch(new OnResourceReadyInvoker(args).linkJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // Shows the notification anyway; with a null cover buildRemoteView falls back to the
        // default drawable.
        MgMusicNotification.callDoShowNotification(notification, isPlaying, null);
    }


    /**
     * Captured when the load starts, so the drawn play state is the one passed to that
     * showNotification call.
     */
    public final MgMusicNotification notification;
    public final boolean isPlaying;

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("MgMusicNotification.java", MgMusicNotification$1.class);
        onResourceReadyJoinPoint = factory.staticPart(
                "method-execution",
                factory.methodSignature(
                        "1",
                        "onResourceReady",
                        "com.rallerel.oversea.ralnotix.notification.MgMusicNotification$1",
                        "android.graphics.Bitmap:com.bumptech.glide.request.transition.Transition",
                        "resource:transition",
                        "",
                        "void"
                ),
                112
        );
    }

    public static final void handleResourceReady(MgMusicNotification$1 notification$1, Bitmap bitmap, Transition transition, JoinPoint joinPoint) {
        int iconSize = DensityUtils.toPixelsFromDp(notification$1.notification.context, 50f);
        // Cached before drawing so a later showNotification without changeCoverImage reuses this
        // scaled bitmap instead of loading again.
        notification$1.notification.coverBitmap = BitmapFileSaver.scaleBitmap(bitmap, iconSize, iconSize);
        MgMusicNotification.callDoShowNotification(notification$1.notification, notification$1.isPlaying, notification$1.notification.coverBitmap);
    }


    static {
        initJoinPoint();
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
