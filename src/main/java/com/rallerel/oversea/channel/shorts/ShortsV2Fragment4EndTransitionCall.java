/*
 * Calls ShortsV2Fragment$4.endTransition_aroundBody with a Bitmap and a Glide Transition taken
 * from the inherited state array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;

import org.aspectj.lang.JoinPoint;

public class ShortsV2Fragment4EndTransitionCall extends aspect.JoinPointInvoker {
    public ShortsV2Fragment4EndTransitionCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // The Transition is cast as a raw type, so its generic argument is not checked; slots run
        // target, Bitmap, Transition and JoinPoint.
        ShortsV2Fragment$4.endTransition_aroundBody(((ShortsV2Fragment$4)state[0]), ((Bitmap)state[1]), ((Transition)state[2]), ((JoinPoint)state[3]));
        return null;
    }
}
