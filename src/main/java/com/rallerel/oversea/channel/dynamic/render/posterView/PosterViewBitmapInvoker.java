/*
 * Stores an intercepted call's arguments and, when run, replays them into
 * PropagandaPosterView.adjustLogoSize, returning null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.graphics.Bitmap;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into PropagandaPosterView.adjustLogoSize with the captured arguments.
public class PosterViewBitmapInvoker extends JoinPointInvoker {
    public PosterViewBitmapInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // Expects the view in slot 0, the Bitmap in slot 1 and the JoinPoint in slot 2; another
        // order fails the casts.
        PropagandaPosterView.adjustLogoSize((PropagandaPosterView) captured[0], (Bitmap) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
