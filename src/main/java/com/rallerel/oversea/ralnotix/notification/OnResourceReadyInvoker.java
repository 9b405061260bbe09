/*
 * Runs the body of MgMusicNotification$1.onResourceReady: unpacks the target, the loaded bitmap,
 * the Glide transition and the join point, in the order onResourceReady packs them, and calls
 * handleResourceReady, which scales, caches and draws the cover.
 */
package com.rallerel.oversea.ralnotix.notification;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OnResourceReadyInvoker extends JoinPointInvoker {
    public OnResourceReadyInvoker(Object[] args) {
        super(args);
    }
    @Override
    public Object invoke(Object[] argsArray) {
        MgMusicNotification$1 mgMusicNotification$1 = (MgMusicNotification$1) args[0];
        Bitmap bitmap = (Bitmap) args[1];
        Transition transition = (Transition) args[2];
        JoinPoint joinPoint = (JoinPoint) args[3];

        MgMusicNotification$1.handleResourceReady(mgMusicNotification$1, bitmap, transition, joinPoint);

        return null;
    }
}
