package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.graphics.Bitmap;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into the bitmap callback of PropagandaPosterView$1 with the captured arguments.
public class PosterAnimatorBitmapInvoker extends JoinPointInvoker {
    public PosterAnimatorBitmapInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] captured = this.state;
        // Slot 0 is the PropagandaPosterView$1 instance, not the outer view; slot 1 is the Bitmap
        // it receives.
        PropagandaPosterView$1.handleBitmap((PropagandaPosterView$1) captured[0], (Bitmap) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
